/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base.module;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The load-more row of a BaseQuickAdapter: one extra row after the items (and footer), shown while
 * a listener is set, load-more is enabled and there are items. When that row (or one of the last
 * {@code preLoadNumber} rows) is bound in the Complete state, the listener is called (posted to the
 * RecyclerView) and the state becomes Loading; the caller then reports loadMoreComplete / End / Fail.
 * Tapping the row in the Fail (or Complete) state asks again. Both the 3.x API
 * (getLoadMoreModule()...) and the 2.x adapter methods (loadMoreComplete()...) drive this module.
 */
public class BaseLoadMoreModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private LoadMoreStatus status = LoadMoreStatus.Complete;
    private boolean enableLoadMore;
    private boolean loadEndMoreGone;
    private int preLoadNumber = 1;
    private BaseLoadMoreView loadMoreView;
    private LoadMoreView legacyLoadMoreView;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /** Sets the listener and enables load-more (as in both 2.x and 3.x). */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(true);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            status = LoadMoreStatus.Complete;
            adapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** 3.x load-more row. */
    public void setLoadMoreView(BaseLoadMoreView view) {
        loadMoreView = view;
        legacyLoadMoreView = null;
    }

    /** 2.x load-more row (what {@code BaseQuickAdapter.setLoadMoreView(LoadMoreView)} sets). */
    public void setLoadMoreView(LoadMoreView view) {
        legacyLoadMoreView = view;
        loadMoreView = null;
    }

    /** When to ask for more: once a row within the last {@code preLoadNumber} rows is bound. */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        status = LoadMoreStatus.Complete;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages; with {@code gone} the row disappears, else it shows its "end" state. */
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        loadEndMoreGone = gone;
        status = LoadMoreStatus.End;
        if (gone) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            adapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        status = LoadMoreStatus.Fail;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public boolean hasLoadMoreView() {
        if (listener == null || !enableLoadMore) {
            return false;
        }
        if (status == LoadMoreStatus.End && loadEndMoreGone) {
            return false;
        }
        return !adapter.getData().isEmpty();
    }

    private int getLoadMoreViewPosition() {
        return adapter.getHeaderLayoutCount() + adapter.getData().size() + adapter.getFooterLayoutCount();
    }

    // ---- used by BaseQuickAdapter --------------------------------------------------------

    /** New data was set: a load-more that was ended or failed starts over. */
    public void reset() {
        if (listener != null) {
            enableLoadMore = true;
            status = LoadMoreStatus.Complete;
        }
    }

    /** Called for every bound position. */
    public void autoLoadMore(int position) {
        if (!hasLoadMoreView() || status != LoadMoreStatus.Complete) {
            return;
        }
        if (position < adapter.getItemCount() - preLoadNumber) {
            return;
        }
        invokeLoadMoreListener();
    }

    /** Creates the load-more row; a tap on it retries after a failure. */
    public View createLoadMoreRow(ViewGroup parent) {
        View row;
        if (legacyLoadMoreView != null) {
            row = LayoutInflater.from(parent.getContext()).inflate(legacyLoadMoreView.getLayoutId(), parent, false);
        } else {
            row = currentLoadMoreView().getRootView(parent);
        }
        row.setOnClickListener(v -> {
            if (status == LoadMoreStatus.Fail || status == LoadMoreStatus.Complete) {
                status = LoadMoreStatus.Loading;
                adapter.notifyItemChanged(getLoadMoreViewPosition());
                invokeLoadMoreListener();
            }
        });
        return row;
    }

    /** Shows the current state on the load-more row. */
    public void bindLoadMoreRow(RecyclerView.ViewHolder holder, int position) {
        if (legacyLoadMoreView != null) {
            legacyLoadMoreView.setLoadMoreStatus(legacyStatus());
            com.chad.library.adapter.base.BaseViewHolder legacyHolder =
                    holder instanceof com.chad.library.adapter.base.BaseViewHolder
                            ? (com.chad.library.adapter.base.BaseViewHolder) holder
                            : new com.chad.library.adapter.base.BaseViewHolder(holder.itemView);
            legacyLoadMoreView.convert(legacyHolder);
        } else {
            BaseViewHolder viewHolder = holder instanceof BaseViewHolder
                    ? (BaseViewHolder) holder
                    : new BaseViewHolder(holder.itemView);
            currentLoadMoreView().convert(viewHolder, position, status);
        }
    }

    private void invokeLoadMoreListener() {
        status = LoadMoreStatus.Loading;
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.post(this::callListener);
        } else {
            callListener();
        }
    }

    private void callListener() {
        OnLoadMoreListener l = listener;
        if (l != null) {
            l.onLoadMore();
        }
    }

    private int legacyStatus() {
        switch (status) {
            case Loading:
                return LoadMoreView.STATUS_LOADING;
            case Fail:
                return LoadMoreView.STATUS_FAIL;
            case End:
                return LoadMoreView.STATUS_END;
            default:
                return LoadMoreView.STATUS_DEFAULT;
        }
    }

    private BaseLoadMoreView currentLoadMoreView() {
        if (loadMoreView == null) {
            loadMoreView = new SimpleLoadMoreView();
        }
        return loadMoreView;
    }

    /** Used when the app sets no load-more view: a spinner while loading, a retry text on failure. */
    private static final class SimpleLoadMoreView extends BaseLoadMoreView {

        @Override
        public View getRootView(ViewGroup parent) {
            Context context = parent.getContext();
            int height = (int) (48 * context.getResources().getDisplayMetrics().density);
            FrameLayout root = new FrameLayout(context);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            root.addView(new ProgressBar(context), center);
            TextView fail = new TextView(context);
            fail.setText("\u21bb");
            root.addView(fail, new FrameLayout.LayoutParams(center));
            return root;
        }

        @Override
        public View getLoadingView(BaseViewHolder holder) {
            return ((ViewGroup) holder.itemView).getChildAt(0);
        }

        @Override
        public View getLoadComplete(BaseViewHolder holder) {
            return null;
        }

        @Override
        public View getLoadEndView(BaseViewHolder holder) {
            return null;
        }

        @Override
        public View getLoadFailView(BaseViewHolder holder) {
            return ((ViewGroup) holder.itemView).getChildAt(1);
        }
    }
}
