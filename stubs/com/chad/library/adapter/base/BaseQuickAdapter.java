/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter over a list of items: each item row is inflated from the layout given to
 * the constructor (or chosen by item type in BaseMultiItemQuickAdapter) and filled in by
 * {@code convert(holder, item)}. Around the items it can show a header row, a footer row, an empty
 * view (when there are no items) and a load-more row (see BaseLoadMoreModule).
 *
 * <p>Serves both API generations the app uses: 2.x (setNewData, loadMoreComplete, setLoadMoreView,
 * setOnLoadMoreListener(listener, recyclerView), holders from com.chad.library.adapter.base) and 3.x
 * (setList, setNewInstance, getLoadMoreModule, addChildClickViewIds, getContext, holders from
 * ...base.viewholder). A subclass overrides the {@code convert} matching its holder class; the holder
 * class comes from the subclass's type argument, or, for a raw subclass, from its convert method.
 */
public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOAD_MORE_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private SpanSizeLookup spanSizeLookup;
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    private final BaseLoadMoreModule loadMoreModule = new BaseLoadMoreModule(this);
    private Class<?> holderClass;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    // ---- binding: the subclass fills in a row -------------------------------------------

    /** Fills in an item row; overridden by adapters using the 2.x holder. */
    protected void convert(BaseViewHolder helper, T item) {
    }

    /** Fills in an item row; overridden by adapters using the 3.x holder. */
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, T item) {
    }

    // ---- data ---------------------------------------------------------------------------

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when out of range. */
    public T getItem(int position) {
        return getItemOrNull(position);
    }

    public T getItemOrNull(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public Context getContext() {
        if (mContext == null && recyclerView != null) {
            mContext = recyclerView.getContext();
        }
        return mContext;
    }

    /** 2.x: uses {@code data} as the new list. */
    public void setNewData(List<T> data) {
        setNewInstance(data);
    }

    /** 3.x: uses {@code list} as the new list. */
    public void setNewInstance(List<T> list) {
        mData = list == null ? new ArrayList<T>() : list;
        loadMoreModule.reset();
        notifyDataSetChanged();
    }

    /** 3.x: replaces the content of the current list with {@code list}. */
    public void setList(Collection<? extends T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        try {
            mData.clear();
            mData.addAll(copy);
        } catch (UnsupportedOperationException readOnly) {
            mData = copy;
        }
        loadMoreModule.reset();
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void removeAt(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /** The list went from empty to non-empty or back: header/empty/load-more rows change too. */
    private void compatibilityDataSizeChanged(int size) {
        if (mData.size() == size) {
            notifyDataSetChanged();
        }
    }

    // ---- header, footer, empty view -----------------------------------------------------

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    public int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newFixedLayout(header.getContext(), LinearLayout.VERTICAL);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    /** 2.x: index -1 appends; orientation is that of the footer row (LinearLayout constants). */
    public int addFooterView(View footer, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = newFixedLayout(footer.getContext(), orientation);
        }
        int childCount = footerLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        footerLayout.addView(footer, index);
        notifyDataSetChanged();
        return index;
    }

    /** 2.x: replaces the first footer view (or adds it). */
    public int setFooterView(View footer) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            return addFooterView(footer);
        }
        footerLayout.removeViewAt(0);
        footerLayout.addView(footer, 0);
        notifyDataSetChanged();
        return 0;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** Shown instead of everything else while there are no items. */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    private void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            emptyLayout.setLayoutParams(params);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private static LinearLayout newFixedLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    // ---- RecyclerView --------------------------------------------------------------------

    /** 2.x: attaches this adapter to {@code recyclerView}. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** The RecyclerView this adapter is attached to, or null. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Span of each item row in a GridLayoutManager (header/footer/empty/load-more rows span all). */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        int loadMore = loadMoreModule.hasLoadMoreView() ? 1 : 0;
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + loadMore;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjusted = position - headers;
        if (adjusted < mData.size()) {
            return getDefItemViewType(adjusted);
        }
        adjusted -= mData.size();
        return adjusted < getFooterLayoutCount() ? FOOTER_VIEW : LOAD_MORE_VIEW;
    }

    /** View type of the item at a data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case LOAD_MORE_VIEW:
                holder = createBaseViewHolder(loadMoreModule.createLoadMoreRow(parent));
                break;
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(footerLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(emptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                break;
        }
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).attachAdapter(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        loadMoreModule.autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case LOAD_MORE_VIEW:
                loadMoreModule.bindLoadMoreRow(holder, position);
                break;
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                T item = getItem(position - getHeaderLayoutCount());
                if (holder instanceof com.chad.library.adapter.base.viewholder.BaseViewHolder) {
                    convert((com.chad.library.adapter.base.viewholder.BaseViewHolder) holder, item);
                } else if (holder instanceof BaseViewHolder) {
                    ((BaseViewHolder) holder).attachAdapter(this);
                    convert((BaseViewHolder) holder, item);
                }
                break;
        }
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    SpanSizeLookup lookup = spanSizeLookup;
                    return lookup == null ? 1 : lookup.getSpanSize(grid, position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    private static boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW;
    }

    // ---- creating holders -----------------------------------------------------------------

    /** Creates the holder of an item row; the default inflates the constructor's layout. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    final K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        Class<?> type = holderClass();
        if (type == com.chad.library.adapter.base.viewholder.BaseViewHolder.class) {
            return (K) new com.chad.library.adapter.base.viewholder.BaseViewHolder(view);
        }
        if (type == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create view holder " + type.getName(), e);
        }
    }

    /** Inflates a layout for {@code parent} without attaching it. */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * The holder class: the subclass's ViewHolder type argument, else the holder parameter of the
     * convert method a raw subclass overrides, else the 2.x holder.
     */
    private Class<?> holderClass() {
        if (holderClass != null) {
            return holderClass;
        }
        Class<?> found = null;
        for (Class<?> c = getClass(); found == null && c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                    if (raw instanceof Class && RecyclerView.ViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        found = (Class<?>) raw;
                        break;
                    }
                }
            }
        }
        for (Class<?> c = getClass(); found == null && c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.getName().equals("convert") && !method.isBridge() && params.length == 2
                        && RecyclerView.ViewHolder.class.isAssignableFrom(params[0])
                        && params[0] != RecyclerView.ViewHolder.class) {
                    found = params[0];
                    break;
                }
            }
        }
        holderClass = found != null ? found : BaseViewHolder.class;
        return holderClass;
    }

    // ---- clicks ---------------------------------------------------------------------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Takes a 2.x BaseQuickAdapter.OnItemChildClickListener or a 3.x listener.OnItemChildClickListener. */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Used by the 2.x holder's addOnClickListener. */
    final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** 3.x: child views (by id) of every item row whose clicks go to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    /** Item click and 3.x child clicks; like BRVAH, bound only if the listener is already set. */
    private void bindViewClickListener(final K holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                OnItemClickListener listener = onItemClickListener;
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        if (onItemChildClickListener != null) {
            for (int viewId : childClickViewIds) {
                View child = holder.itemView.findViewById(viewId);
                if (child == null) {
                    continue;
                }
                if (!child.isClickable()) {
                    child.setClickable(true);
                }
                child.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    OnItemChildClickListener listener = onItemChildClickListener;
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        listener.onItemChildClick(this, v, position - getHeaderLayoutCount());
                    }
                });
            }
        }
    }

    // ---- load more (2.x methods; 3.x code uses getLoadMoreModule()) ---------------------

    public BaseLoadMoreModule getLoadMoreModule() {
        return loadMoreModule;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreModule.setOnLoadMoreListener(listener::onLoadMoreRequested);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        loadMoreModule.setLoadMoreView(loadMoreView);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreModule.setEnableLoadMore(enable);
    }

    public boolean isLoadMoreEnable() {
        return loadMoreModule.isEnableLoadMore();
    }

    public void setPreLoadNumber(int preLoadNumber) {
        loadMoreModule.setPreLoadNumber(preLoadNumber);
    }

    public void loadMoreComplete() {
        loadMoreModule.loadMoreComplete();
    }

    public void loadMoreEnd() {
        loadMoreModule.loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        loadMoreModule.loadMoreEnd(gone);
    }

    public void loadMoreFail() {
        loadMoreModule.loadMoreFail();
    }

    // ---- 2.x listener types ---------------------------------------------------------------

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    // issue 14 / 14P: 2.x remove (the publish screen's photo and goods lists)
    /** 2.x: removes the data item at position (header rows not counted). */
    public void remove(int position) {
        removeAt(position);
    }
}
