/*
 * Shows community items (topics, posts, videos and banners) in a two-column staggered grid,
 * fetched one page at a time from the community list endpoint. Hidden posts and blocked users are
 * removed, and pinned items are placed before regular ones. The list is then handed to the base
 * class through applyPagedData. setParams must come first, because requestData does nothing while
 * params is null. Taps open screens chosen by item type. A like tap posts a LikeMessageEvent after
 * the server accepts it, and this view's own subscriber receives that event to update the adapter.
 * Bus events are received only while the view is attached to a window.
 */
package com.jalrirex.framework.module.community.widget;

import analytics.ExposureManager;
import analytics.PostTracker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.decoration.StaggeredSpacingItemDecoration;
import app.deeplink.DeepLinkLauncher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.community.CommunityListItem;
import com.jalrirex.bean.community.CommunityShowsBean;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.response.community.CommunityHomeShowsResponse;
import com.jalrirex.framework.event.DelPostEvent;
import com.jalrirex.framework.event.LikeMessageEvent;
import com.jalrirex.framework.event.LoginEvent;
import com.jalrirex.framework.event.PostPhotosEvent;
import com.jalrirex.framework.event.ReportSuccessEvent;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.community.activity.ListOfTopicsDetailActivity;
import com.jalrirex.framework.module.community.adapter.CommunityShowAdapter;
import com.jalrirex.framework.module.product.helper.ExposureTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParams;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.widget.AbstractRecyclerView;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.EventHub;
import com.jalrirex.util.ListUtils;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.ResUtils;
import com.jalrirex.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityShowListView extends AbstractRecyclerView<CommunityShowAdapter>
        implements OnItemChildClickListener {

    public static final int defaultIndex = 0;
    /**
     * Set only by setParams. Its title is sent with click tracking and with the exposure tracker.
     */
    public PageParams params;
    /**
     * The like state waiting for server confirmation. It is posted and cleared on success, and
     * left as it is on error. A later like tap replaces it.
     */
    public LikeMessageEvent pendingUpdate;
    /**
     * Created once, on the first setParams call, and bound to the RecyclerView for impression
     * tracking.
     */
    public ExposureTracker exposureTracker;

    @Override
    @NonNull
    public CommunityShowAdapter getAdapter() {
        return new CommunityShowAdapter();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between the two columns on
        // its own to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new StaggeredSpacingItemDecoration(ResUtils.getDimensionPixelSize(R.dimen.dp_x2));
    }

    public CommunityShowListView(Context context) {
        super(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Taps on a whole row go to onItemClick. Taps on child views go to onItemChildClick, which
        // acts only on the like and video view ids.
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this);

        recyclerView.addOnScrollListener(new CategoryScrollListener());
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Debounces repeated taps so one tap cannot open two detail screens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        CommunityListItem item = (CommunityListItem) this.adapter.getItemOrNull(position);
        if (item == null) return;

        // Each list item is expected to wrap a CommunityShowsBean, as requestData builds them.
        CommunityShowsBean u = (CommunityShowsBean) item.value;
        if (u == null) return;

        // 2 opens a topic by id, 1 opens a post by review id, 3 opens the video player and 4
        // handles a banner. Any other type does nothing.
        final int type = u.getType();
        if (type == 2) {
            String id = u.getId();
            Intent intent = new Intent(context, ListOfTopicsDetailActivity.class);
            intent.putExtra("TOPICS_ID", id);
            context.startActivity(intent);
        } else if (type == 1) {
            String id = u.getReviewId();
            PostTracker.trackPostClick(id, "community_homepage", params.title, "community_homepage", "normal", null);
            Intent intent = new Intent(getContext(), CommunityPostDetailActivity.class);
            intent.putExtra("REVIEW_ID", id);
            intent.putExtra("IS_TOP_POST", u.isTop());
            // The flag is a fixed prefix plus the review id, so id "55" gives
            // "recommend_zme_exploreid_55".
            intent.putExtra("OPEN_DETAIL_FLAG", "recommend_zme_exploreid_" + id);
            context.startActivity(intent);
        } else if (u.getType() == 3) {
            VideoBean videeoBean = new VideoBean();
            videeoBean.setReviewId(u.getReviewId());
            videeoBean.setVideoUrl(u.getVideoUrl());
            videeoBean.setLikeStatus(u.isLiked() ? "1" : "0");
            videeoBean.setNickname(u.getNickname());
            videeoBean.setTitle(u.getTitle());
            videeoBean.setDescription(u.getContent());
            videeoBean.setAvatar(u.getAvatar());
            String viewCount = u.getViewNum();
            int count = 0;
            // count is only a flag for whether the text may be parsed. An optional minus followed
            // by a non-zero digit is accepted, so "1234" gives 1234. Strings such as "0", "007",
            // "1.5" or an empty string give 0.
            if (StringUtils.isNotEmpty(viewCount) && viewCount.matches("^-?[1-9]\\d*$")) {
                count = 1;
            }
            videeoBean.setViewCount(String.valueOf((count != 0) ? Integer.parseInt(u.getViewNum()) : 0));
            PostTracker.trackPostClick(u.getReviewId(), "community_homepage", params.title, "community_homepage", "video", null);
            Intent intent = new Intent(getContext(), CommunityVideoDetailActivity.class);
            intent.putExtra("videoBean", videeoBean);
            context.startActivity(intent);
        } else if (u.getType() == 4) {
            // Creates the shared ExposureManager lazily under a class lock before its static
            // trackBanner call. The same guard appears where banners are bound in requestData.
            synchronized (ExposureManager.class) {
                if (ExposureManager.instance == null) {
                    ExposureManager.instance = new ExposureManager();
                }
            }
            // Passes false here, on a banner tap. requestData passes true when a banner arrives in
            // fetched data.
            ExposureManager.trackBanner(false, u);
            HashMap<String, Object> map = new HashMap<>();
            map.put("af_content_type", "banner impression");
            map.put("af_banner_name", u.getTitle());
            map.put("af_channel_name", "");
            map.put("af_ad_id", u.getBannerId());
            map.put("af_component_id", "");
            map.put("af_col_id", "");
            map.put("af_first_entrance", "community_homepage");
            // If no stored "_is_new_user" value exists, 1 is reported.
            map.put("af_user_type", AppPreferenceManager.getForeverValueOrDefault("_is_new_user", 1));
            map.put("af_page_name", "community_homepage");
            AfTracker.getInstance().trackEvent(context, context.getString(R.string.ad_app_flyers_key), map);
            String link = u.getDeeplinkUrl();
            // A banner with no deep link is still tracked but opens nothing.
            if (!TextUtils.isEmpty(link)) {
                DeepLinkLauncher.openDeepLinkUrl(context, link, false);
            }
        }
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        // Paging by scrolling is turned off, so the list holds only the page fetched by
        // requestData.
        return false;
    }

    @Override
    public final boolean needNetworkCheck() {
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach mean bus events reach only a view that is
        // on screen.
        registerBus();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterBus();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View childView, int position) {
        int childId = childView.getId();
        if (childId != R.id.iv_community_item_community_me_like &&
                childId != R.id.community_item_community_video) {
            return;
        }
        // If LoginChecker.check fails, the tap is dropped. If the check passes but no user is
        // logged in, the login screen is opened with this page as its source.
        if (!LoginChecker.check(context, true)) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("source_page", "community_homepage");
            context.startActivity(intent);
            return;
        }

        CommunityShowsBean item = (CommunityShowsBean) ((CommunityListItem) this.adapter.getItemOrNull(position)).value;
        if (item == null) return;

        ((CommunityShowAdapter) this.adapter).selectedView = childView;
        final boolean isLike = item.isLiked();
        final String id = item.getReviewId();
        // The event carries the toggled state. For example, if the item is already liked, the
        // request sends 0 and the event carries liked=false.
        pendingUpdate = new LikeMessageEvent(id, !isLike);
        TopicRequestManager.getInstance().likePost(id, isLike ? 0 : 1, new RequestObserver<ApiResponse<Object>>(context) {
            @Override
            public final void onSuccess(ApiResponse<Object> obj) {

                ApiResponse response = obj;
                // If the response is not a success, no event is posted and the shown like state
                // stays as it was.
                if (!response.isSuccess(true)) {
                    return;
                }
                // Posting and then clearing makes sure a confirmed change is broadcast only once.
                // The broadcast reaches this view's onRecevieMessage and any other subscribers.
                if (pendingUpdate != null) {
                    EventHub.getDefault().post(pendingUpdate);
                    pendingUpdate = null;
                }
            }

            @Override
            public final void onError(@NonNull Throwable e) {
                super.onError(e);
                // Only a toast is shown. pendingUpdate is kept until the next like tap replaces
                // it.
                Toast.makeText(CommunityShowListView.this.context, R.string.request_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecevieMessage(LikeMessageEvent message) {
        if (adapter == null || message == null) {
            return;
        }
        // Updates by review id, so a like made on another screen is reflected here too.
        this.adapter.updateLikeStatus(message.reviewId, message.liked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent message) {
        // A login triggers loadData with the same argument used for report type 4.
        loadData(17);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostPhotos(PostPhotosEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccessEvent(ReportSuccessEvent event) {
        // Type 4 reloads through loadData. Any other type removes the first item whose review id
        // or user id matches. Because of the break, a user with three posts in the list loses only
        // one of them for each event.
        if (event.type == 4) {
            loadData(17);
        } else {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                CommunityListItem listDataItem = (CommunityListItem) adapter.getItemOrNull(i);
                if (listDataItem == null) continue;
                final Object object = listDataItem.value;
                if (object instanceof CommunityShowsBean) {
                    CommunityShowsBean item = (CommunityShowsBean) object;
                    if (event.reviewId.equals(item.getReviewId())
                            || event.userId.equals(item.getUserId())) {
                        adapter.removeAt(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPostMessageEvent(DelPostEvent event) {
        onRefresh();
    }

    /**
     * Runs inside map on the io thread. It filters the regular list and the pinned list in place
     * and returns the same response object. It returns null when the response is not a success.
     */
    private static CommunityHomeShowsResponse convertResponse(ApiResponse<CommunityHomeShowsResponse> response) {
        if (response.isSuccess()) {
            CommunityHomeShowsResponse listData = response.result;
            List<CommunityShowsBean> items = listData.getList();
            ListUtils.removeHidden(items, CommunityShowsBean::getReviewId);
            ListUtils.removeBlocked(items, CommunityShowsBean::getUserId);

            items = listData.getTopList();
            ListUtils.removeHidden(items, CommunityShowsBean::getReviewId);
            ListUtils.removeBlocked(items, CommunityShowsBean::getUserId);
            return listData;
        }
        return null;
    }

    @Override
    public final boolean requestData() {
        // The page number is read from the base class's pageIndex when the request is built.
        int curPage = pageIndex;
        if (params == null) {
            // Returning false tells the base class no request was started. This happens until
            // setParams has run.
            return false;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putData("directory", "70");
        requestParams.putData("type", "9");
        requestParams.putData("userId", UserManager.getInstance().getUserId());
        requestParams.putData("pageSize", pageSize);
        requestParams.putData("curPage", curPage);
        // The request and convertResponse run on the io scheduler, and the observer callbacks run
        // on the main thread.
        ApiClient.getService().requestCommunityList(requestParams.createRequestBody())
                .map(CommunityShowListView::convertResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<CommunityHomeShowsResponse>(context, false) {
                    @Override
                    public final void onSuccess(CommunityHomeShowsResponse obj) {
                        CommunityHomeShowsResponse data = obj;
                        if (data == null) {
                            // A missing result is reported to the base class through
                            // updateViewState(true), the same call used on error.
                            CommunityShowListView.this.updateViewState(true);
                            return;
                        }
                        
                        final List<CommunityListItem> list = new ArrayList<>();
                        
                        List<CommunityShowsBean> top = data.getTopList();
                        List<CommunityShowsBean> items = data.getList();
                        
                        // Pinned items go first. A pinned item with type 0 is given type 1, so it
                        // is shown and clicked as a post.
                        if (CollectionUtils.isNotEmpty(top)) {
                            for (CommunityShowsBean item : top) {
                                list.add(new CommunityListItem(item.getType() == 0 ? 1 : item.getType(), item));
                            }
                        }
                        
                        if (CollectionUtils.isNotEmpty(items)) {
                            for (CommunityShowsBean it : items) {
                                list.add(new CommunityListItem(it.getType(), it));
                                // Each banner in the fetched page is reported to ExposureManager
                                // with true as it is added.
                                if (it.getType() == 4) {
                                    synchronized (ExposureManager.class) {
                                        if (ExposureManager.instance == null) {
                                            ExposureManager.instance = new ExposureManager();
                                        }
                                    }
                                    ExposureManager.trackBanner(true, it);
                                }
                            }
                        }
                        int total = data.getPageCount();
                        // The page count from the response is passed on as the total for the base
                        // class.
                        applyPagedData(list, total);
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CommunityShowListView.this.updateViewState(true);
                    }
                });
        return true;
    }

    @Override
    public void setParams(Object params) {
        this.params = (PageParams) params;
        // Every call refreshes the list, but the tracker below is built only once. A later title
        // change therefore does not change its list_name.
        this.onRefresh();
        if (exposureTracker == null) {
            exposureTracker = new ExposureTracker("community_homepage", Collections.<String, Object>singletonMap("list_name", this.params.title));
            exposureTracker.track(recyclerView, this::getItemIdAt);
        }
    }

    /**
     * Called by the exposure tracker with an adapter position. It returns the item's review id as
     * the exposure key. For a type 4 item, each call also sends a banner impression event through
     * AfTracker.
     */
    private String getItemIdAt(int index) {
        CommunityListItem item = (CommunityListItem) adapter.getItemOrNull(index);
        CommunityShowsBean data = (CommunityShowsBean) item.value;

        if (item.type == 4) { // TYPE_BANNER
            HashMap<String, Object> map = new HashMap<>();
            map.put("_appflyer_key_id", getContext().getString(R.string.ad_app_flyers));
            map.put("af_content_type", "banner impression");
            map.put("af_banner_name", data.getTitle());
            map.put("af_channel_name", "");
            map.put("af_page_name", "community_homepage");
            map.put("af_ad_id", data.getBannerId());
            map.put("af_component_id", "");
            map.put("af_col_id", "");
            map.put("af_user_type", AppPreferenceManager.getForeverValueOrDefault("_is_new_user", 1));

            AfTracker.getInstance().trackEvent(MainApplication.getInstance(), getContext().getString(R.string.ad_app_flyers), map);
        }
        return data.getReviewId();
    }
}
