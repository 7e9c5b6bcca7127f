/*
 * Shows outfit posts in a two-column staggered grid, with load-more and network checking turned
 * off. setParams stores the page parameters, refreshes and starts exposure tracking once.
 * requestData sends the request, parseResponse strips hidden entries on the I/O thread, and
 * onSuccess joins pinned and regular outfits into one page for applyPagedData. Like taps go to the
 * server and, on success, are broadcast as a LikeMessageEvent that every registered list applies.
 * While the view is attached, bus events for uploads, reports, deletes and login changes insert,
 * remove or reload rows.
 */
package com.jalrirex.framework.module.community.widget;

import analytics.PostTracker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.decoration.StaggeredSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrirex.R;
import com.jalrirex.bean.community.gsonbean.OutfitsBean;
import com.jalrirex.bean.response.community.OutfitsResponse;
import com.jalrirex.framework.event.DelPostEvent;
import com.jalrirex.framework.event.LikeMessageEvent;
import com.jalrirex.framework.event.LoginEvent;
import com.jalrirex.framework.event.LogoutEvent;
import com.jalrirex.framework.event.PostPhotosEvent;
import com.jalrirex.framework.event.ReportSuccessEvent;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.adapter.OutfitsAdapter;
import com.jalrirex.framework.module.product.helper.ExposureTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParams;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.widget.AbstractRecyclerView;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.EventHub;
import com.jalrirex.util.ListUtils;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityOutfitListView extends AbstractRecyclerView<OutfitsAdapter> implements OnItemChildClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Supplies the title used in tracking; while it is null, requestData returns false without
     * sending a request.
     */
    public PageParams params;
    public ExposureTracker presenter;
    /**
     * Holds a like change awaiting server success; each new tap replaces it, and it is cleared
     * once posted.
     */
    public LikeMessageEvent pendingLike;

    @Override
    public final boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public final boolean needNetworkCheck() {
        return false;
    }

    public CommunityOutfitListView(@NonNull Context context) {
        super(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The lambda passes along the constructor's context, which onItemClick uses to start the
        // detail screen.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(context, adapter, view, position));
        adapter.setOnItemChildClickListener(this);
        // Reuses the category listener to rebalance columns when scrolling stops at the top.
        recyclerView.addOnScrollListener(new CategoryScrollListener());
    }


    private String reviewIdAt(int position) {
        // Outfit ids serve as review ids here; a row is expected at the tracked position.
        return ((OutfitsBean) adapter.getItemOrNull(position)).getId();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Uses the decoration's default spacing, unlike the category list's explicit 12 dp.
        return new StaggeredSpacingItemDecoration();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    @NonNull
    public OutfitsAdapter getAdapter() {
        return new OutfitsAdapter();
    }

    /**
     * Logs the click with params.title as the list name, then opens the post detail screen for the
     * tapped outfit with its title, top flag and an id-based detail flag. Fast repeat taps and
     * missing rows are ignored.
     */
    private void onItemClick(Context context, BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        OutfitsBean dataItem = (OutfitsBean) adapter.getItemOrNull(position);
        if (dataItem == null) {
            return;
        }
        String reviewId = dataItem.getId();

        PostTracker.trackPostClick(reviewId, "community_homepage", params.title, "community_homepage", "normal", null);

        Intent intent = new Intent(getContext(), CommunityPostDetailActivity.class);
        intent.putExtra("title", dataItem.getTitle());
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("IS_TOP_POST", dataItem.isTop());
        intent.putExtra("OPEN_DETAIL_FLAG", "recommend_zme_outfitid_" + reviewId);
        context.startActivity(intent);


    }

    @Override
    public final void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id != R.id.img_like) {
            return;
        }

        if (!com.jalrirex.util.LoginChecker.isLoggedIn()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("source_page", "community_homepage");
            context.startActivity(intent);
            return;
        }
        OutfitsBean dataItem = (OutfitsBean) adapter.getItemOrNull(position);
        if (dataItem == null) {
            return;
        }

        ((OutfitsAdapter) adapter).lastSelectedView = view;

        // Only a stored value of 1 counts as liked: 1 gives 0 (unlike), while 0 or any other value
        // gives 1 (like).
        int likeFlag = dataItem.getLiked() == 1 ? 0 : 1;
        String reviewId = dataItem.getId();
        pendingLike = new LikeMessageEvent(reviewId, likeFlag == 1);
        TopicRequestManager.getInstance().likePost(reviewId, likeFlag, new RequestObserver<ApiResponse<Object>>(context) {
            @Override
            public final void onSuccess(ApiResponse<Object> data) {
                ApiResponse apiResponse = data;
                // Posting waits for server success, so rows change only once the like is
                // confirmed; onLikeMessageEvent in each attached list then applies it.
                if (apiResponse.isSuccess(true)) {
                    if (pendingLike != null) {
                        EventHub.getDefault().post(pendingLike);
                        pendingLike = null;
                    }
                }
            }

            @Override
            public final void onError(@NonNull Throwable e) {
                // Failure only shows a toast; pendingLike stays set until the next tap replaces
                // it.
                super.onError(e);
                Toast.makeText(CommunityOutfitListView.this.context, R.string.request_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final boolean requestData() {
        int page = pageIndex;
        int size = pageSize;
        if (params == null) {
            return false;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.putData("directory", 60);
        requestParams.putData("type", "9");
        requestParams.putData("size", size);
        requestParams.putData("page", page);
        String userId = UserManager.getInstance().getUserId();
        requestParams.putData("userId", userId);


        ApiClient.getService().getOutfits(requestParams.createRequestBody())
                .map(CommunityOutfitListView::parseResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<OutfitsResponse>(context, false) {
                    @Override
                    public final void onSuccess(OutfitsResponse data) {
                        // Pinned outfits go first, then the regular list. Null data still calls
                        // applyPagedData, with an empty list and a page count of 1.
                        List<OutfitsBean> datasTmp = new ArrayList<>();
                        int maxPageNumber = 1;
                        if (data != null) {
                            if (CollectionUtils.isNotEmpty(data.getTopList())) {
                                datasTmp.addAll(data.getTopList());
                            }
                            if (CollectionUtils.isNotEmpty(data.getList())) {
                                datasTmp.addAll(data.getList());
                            }

                            maxPageNumber = data.getPageCount();
                        }
                        applyPagedData(datasTmp, maxPageNumber);
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CommunityOutfitListView.this.updateViewState(true);
                    }
                });
        return true;
    }

    /**
     * Runs on the I/O thread. For a successful reply it removes hidden entries from both the
     * regular and pinned lists, checking each by outfit id and by user id, and returns the
     * response. An unsuccessful reply gives null, which onSuccess treats as an empty page.
     */
    private static OutfitsResponse parseResponse(ApiResult<OutfitsResponse> apiResponse) {
        if (apiResponse.isSuccess()) {
            OutfitsResponse data = apiResponse.result;

            List<OutfitsBean> headList = data.getList();
            ListUtils.removeHidden(headList, OutfitsBean::getId);
            ListUtils.removeHidden(headList, OutfitsBean::getUserId);

            List<OutfitsBean> otherList = data.getTopList();
            ListUtils.removeHidden(otherList, OutfitsBean::getId);
            ListUtils.removeHidden(otherList, OutfitsBean::getUserId);

            return data;
        }
        return null;
    }

    @Override
    public void setParams(Object o) {
        // The refresh starts before the tracker is created, and the tracker is created only on the
        // first call, keeping that call's title.
        params = (PageParams) o;
        onRefresh();
        if (presenter == null) {
            presenter = new ExposureTracker("community_homepage", Collections.<String, Object>singletonMap("list_name", params.title));
            presenter.track(recyclerView, this::reviewIdAt);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadOutfitSuccess(OutfitsBean event) {
        if (event != null && adapter != null) {
            ((OutfitsAdapter)adapter).addData(0, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadOutfitSuccess(PostPhotosEvent event) {
        onRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccessEvent(ReportSuccessEvent event) {
        if (event.type == 4) {
            loadData(17);
            return;
        }
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            OutfitsBean dataItem = (OutfitsBean) adapter.getItemOrNull(i);
            if (dataItem == null) {
                continue;
            }
            if (event.reviewId.equals(dataItem.getId()) || event.userId.equals(dataItem.getUserId())) {
                adapter.removeAt(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeMessageEvent(LikeMessageEvent event) {
        Logger.log("onLikeMessageEvent>>>>event=" + event);
        if (adapter != null && event != null) {
            ((OutfitsAdapter) adapter).updateLikeState(event.reviewId, event.liked);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPostMessageEvent(DelPostEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        if (adapter != null) {
            UserManager.getInstance().getUserId();
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent loginSuccessEvent) {
        if (adapter != null) {
            UserManager.getInstance().getUserId();
            adapter.notifyDataSetChanged();
        }
        loadData(19);
    }

    @Override
    public final void onAttachedToWindow() {
        // Bus registration lasts only between attach and detach, so events posted while the view
        // is detached are missed.
        super.onAttachedToWindow();
        registerBus();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBus();
    }
}
