/*
 * Shows one community category's posts in a two-column staggered grid and keeps them in step with
 * app-wide events. setParams reads the category id and name, starts exposure tracking once and
 * refreshes. requestData then sends a page request; parseResponse filters and wraps the reply on
 * the I/O thread, and applyPagedData renders it on the main thread. Taps open a video or post
 * detail screen, and like taps send a request whose success is broadcast as a LikeMessageEvent
 * that this and other registered lists apply to their rows. Bus subscriptions exist only between
 * attach and detach.
 */
package com.jalrirex.framework.module.community.widget;

import analytics.PostTracker;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.decoration.StaggeredSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrirex.R;
import com.jalrirex.bean.community.CommunityListItem;
import com.jalrirex.bean.community.CommunityShowsBean;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.response.community.CommunityTabCategoryResponse;
import com.jalrirex.framework.event.DelPostEvent;
import com.jalrirex.framework.event.LikeMessageEvent;
import com.jalrirex.framework.event.PostPhotosEvent;
import com.jalrirex.framework.event.ReportSuccessEvent;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.community.adapter.CommunityShowAdapter;
import com.jalrirex.framework.module.product.helper.ExposureTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParams;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.widget.AbstractRecyclerView;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.EventHub;
import com.jalrirex.util.ListUtils;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.MathUtils;
import com.jalrirex.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityCategoryListView extends AbstractRecyclerView<CommunityShowAdapter> implements OnItemChildClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set by setParams; while it is null, requestData sends nothing.
     */
    public PageParams params;
    /**
     * Created on the first setParams call only, so it keeps the category name seen at that time.
     */
    public ExposureTracker presenter;
    public String categoryId;
    /**
     * Used as the list name in click and exposure tracking; it stays null if the bundle lacks
     * catName.
     */
    public String categoryName;
    /**
     * Holds a like change waiting for server confirmation. A newer tap replaces it, success posts
     * and clears it, and an error leaves it in place.
     */
    public LikeMessageEvent pendingLike;

    public CommunityCategoryListView(Context context) {
        super(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this);
        // Rebalances the staggered columns when scrolling settles at the top.
        recyclerView.addOnScrollListener(new CategoryScrollListener());
    }

    /**
     * Opens the tapped post: type 3 items go to the video screen with a VideoBean copied from the
     * row, and all others go to the post detail screen by review id. Fast repeat taps, missing
     * rows and rows without a value are dropped.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        CommunityListItem listItem = (CommunityListItem) adapter.getItemOrNull(position);
        if (listItem == null) {
            return;
        }

        Object value = listItem.value;
        if (value == null) {
            return;
        }

        CommunityShowsBean item = (CommunityShowsBean) value;
        try {
            if (item.getType() == 3) {
                VideoBean videoBean = new VideoBean();
                videoBean.setReviewId(item.getReviewId());
                videoBean.setNickname(item.getNickname());
                // VideoBean stores the like state as 1 or 0 rather than as a boolean.
                videoBean.setIsLiked(item.isLiked() ? 1 : 0);
                videoBean.setAvatar(item.getAvatar());
                videoBean.setVideoUrl(item.getVideoUrl());
                videoBean.setCoverUrl(item.getAndroidListpic());
                videoBean.setContent(item.getContent());
                // Only plain integer strings are parsed, anything else counts as 0
                String likeCount = item.getLikeCount();
                videoBean.setLikeCount(StringUtils.isNotEmpty(likeCount) && likeCount.matches("^-?[1-9]\\d*$")
                        ? item.getLikeCount() : "0");


                PostTracker.trackPostClick(videoBean.getReviewId(), "post_category", categoryName, "community_homepage", "video", null);
                Intent intent = new Intent(getContext(), CommunityVideoDetailActivity.class);
                intent.putExtra("videoBean", videoBean);
                context.startActivity(intent);

            } else {
                String reviewId = item.getReviewId();
                PostTracker.trackPostClick(reviewId, "post_category", categoryName, "community_homepage", "normal", null);
                Intent intent = new Intent(getContext(), CommunityPostDetailActivity.class);
                intent.putExtra("REVIEW_ID", reviewId);
                intent.putExtra("IS_TOP_POST", item.isTop());
                // The flag is a fixed prefix followed by the review id, e.g. review 55 gives
                // recommend_zme_exploreid_55.
                intent.putExtra("OPEN_DETAIL_FLAG", "recommend_zme_exploreid_" + reviewId);
                context.startActivity(intent);

            }
        } catch (Exception e) {
            // Any exception while building the intent or launching the screen is printed, so the
            // tap does nothing instead of crashing.
            e.printStackTrace();
        }

    }

    /**
     * Maps an adapter position to its review id for exposure tracking; it expects a filled row at
     * that position.
     */
    private String reviewIdAt(int position) {
        CommunityListItem listItemOrNull = (CommunityListItem) adapter.getItemOrNull(position);
        CommunityShowsBean item = (CommunityShowsBean) listItemOrNull.value;
        return item.getReviewId();
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Converts 12 dp of spacing to pixels for the current screen density.
        return new StaggeredSpacingItemDecoration(DensityUtils.dp2px(12));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap handling is off, so CategoryScrollListener triggers the column rebalancing.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    @NonNull
    public CommunityShowAdapter getAdapter() {
        return new CommunityShowAdapter();
    }


    @Override
    public final void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id != R.id.iv_community_item_community_me_like
                && id != R.id.community_item_community_video) {
            return;
        }
        if (!LoginChecker.check(context, true)) {
            return;
        }
        // Second gate: if the user is still not logged in, this opens the login screen tagged with
        // this page as the source and stops.
        if (!LoginChecker.isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("source_page", "community_homepage");
            context.startActivity(intent);
            return;
        }
        CommunityListItem listItem = (CommunityListItem) adapter.getItemOrNull(position);
        CommunityShowsBean dataItem = (CommunityShowsBean) listItem.value;
        ((CommunityShowAdapter) adapter).selectedView = view;

        if (dataItem != null) {
            int status = dataItem.isLiked() ? 1 : 0;
            // XOR flips the current state: liked (1) gives 0 to unlike, and not liked (0) gives 1
            // to like.
            int likeFlag = status ^ 1;
            String reviewId = dataItem.getReviewId();
            // Stored on the view rather than captured, so the callback posts whichever change is
            // pending when the reply arrives.
            pendingLike = new LikeMessageEvent(reviewId, likeFlag != 0);
            TopicRequestManager.getInstance().likePost(reviewId, likeFlag, new RequestObserver<ApiResponse<Object>>(context) {
                @Override
                public final void onSuccess(ApiResponse<Object> response) {
                    // The event is broadcast only after the server accepts, so every registered
                    // list, this one included through onRecevieMessage, updates the row. Clearing
                    // it prevents a second post.
                    if (response.isSuccess(true) && pendingLike != null) {
                        EventHub.getDefault().post(pendingLike);
                        pendingLike = null;
                    }
                }

                @Override
                public final void onError(@NonNull Throwable e) {
                    // Failure only shows a toast; no event is posted, so the row keeps its old
                    // like state.
                    super.onError(e);
                    android.widget.Toast.makeText(context, R.string.request_failed, android.widget.Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final boolean requestData() {
        int page = pageIndex;
        int size = pageSize;
        if (params == null) {
            return true;
        }


        RequestParams requestParams = new RequestParams();
        requestParams.put("directory", "76");
        requestParams.put("type", "9");
        requestParams.put("page", page);
        requestParams.put("size", size);
        requestParams.put("cat_id", categoryId);
        String userId = UserManager.getInstance().getUserId();
        requestParams.put("loginUserId", userId);
        // Parsing and filtering run on the I/O thread before the result is delivered on the main
        // thread.
        ApiClient.getService().getCategoryPosts(requestParams.createRequestBody())
                .map(CommunityCategoryListView::parseResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<CommunityTabCategoryResponse>(context, false) {
                    @Override
                    public final void onSuccess(CommunityTabCategoryResponse data) {
                        if (data != null) {
                            List<AdapterBean> listItems = data.getAdapterBeans();
                            // Hands the wrapped rows and the total, converted through
                            // MathUtils.toInt, to the base class paging logic.
                            applyPagedData(listItems, MathUtils.toInt(1, data.getTotal()));
                        } else {
                            // Null data here and errors in onError both end in
                            // updateViewState(true).
                            CommunityCategoryListView.this.updateViewState(true);
                        }
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CommunityCategoryListView.this.updateViewState(true);
                    }
                });
        return true;
    }

    /**
     * Turns the raw reply into adapter rows. Hidden reviews and blocked users are removed from the
     * list, each remaining post is wrapped in a CommunityListItem keyed by its type, and the
     * wrapped list is stored back on the response. A null reply returns null, and a null result is
     * passed through unchanged.
     */
    private static CommunityTabCategoryResponse parseResponse(ApiResponse<CommunityTabCategoryResponse> apiResponse) {
        if (apiResponse == null) {
            return null;
        }

        CommunityTabCategoryResponse postPage = apiResponse.result;
        if (postPage != null) {
            List<AdapterBean> targetList = new ArrayList<>();

            List<CommunityShowsBean> dataList = postPage.getList();

            ListUtils.removeHidden(dataList, CommunityShowsBean::getReviewId);
            ListUtils.removeBlocked(dataList, CommunityShowsBean::getUserId);
            if (dataList != null && dataList.size() > 0) {
                for (CommunityShowsBean item : dataList) {
                    // Type 0 is shown with item type 1, while other types keep their value; e.g. 3
                    // stays 3 and opens the video screen on tap.
                    int communityType = item.getType() == 0 ? 1 : item.getType();
                    targetList.add(new CommunityListItem(communityType, item));
                }
            }
            // Set even when nothing survives filtering, so onSuccess gets an empty list rather
            // than null.
            postPage.setAdapterBeans(targetList);
        }
        return postPage;

    }

    @Override
    public void setParams(Object o) {
        // Expects a PageParams; its bundle supplies catId and catName when present.
        params = (PageParams) o;
        BaseBundle bundle = params.bundle;
        if (bundle != null) {
            categoryId = bundle.getString("catId");
            categoryName = bundle.getString("catName");
        }
        // The tracker is bound to the list once, so later calls change the category but not the
        // tracked list name.
        if (presenter == null) {
            presenter = new ExposureTracker("post_category", Collections.<String, Object>singletonMap("list_name", categoryName));
            presenter.track(recyclerView, this::reviewIdAt);
        }
        // Starts a reload for the newly set category.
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
            CommunityListItem listItem = (CommunityListItem) adapter.getItemOrNull(i);
            if (listItem == null) {
                continue;
            }
            Object value = listItem.value;
            if (value instanceof CommunityShowsBean) {
                CommunityShowsBean dataItem = (CommunityShowsBean) value;
                if (event.reviewId.equals(dataItem.getReviewId()) || event.userId.equals(dataItem.getUserId())) {
                    adapter.removeAt(i);
                    // Stops after one removal, so the loop never reads past the shrunken list;
                    // other rows by the same user stay until a reload.
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPostMessageEvent(DelPostEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostPhotos(PostPhotosEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecevieMessage(LikeMessageEvent event) {
        if (adapter != null && event != null) {
            ((CommunityShowAdapter) adapter).updateLikeStatus(event.reviewId, event.liked);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Registering on attach and unregistering on detach means events posted while the view is
        // off screen are not received.
        super.onAttachedToWindow();
        registerBus();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBus();
    }
}
