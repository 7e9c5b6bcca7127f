package com.jalrirex.framework.module.community.widget;

import helper.DimenUtils;

import ad.DelPostEvent;
import ad.LikeMessageEvent;
import ad.LoginSuccessEvent;
import ad.PostPhotosEvent;
import ad.ReportSuccessEvent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import listitem.CommunityListItem;

import tracker.AppsFlyerTracker;
import tracker.ExposureManager;
import tracker.PostTracker;

import matcher.NumericMatcher;

import text.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.community.activity.ListOfTopicsDetailActivity;
import com.jalrirex.framework.module.community.adapter.CommunityShowAdapter;
import com.jalrirex.view.widget.AbstractRecyclerView;

import listdata.ListData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bus.EventDispatcher;
import bus.EventHandler;

import org.greenrobot.eventbus.ThreadMode;

import re.ItemMapper;

import user.AppSettings;
import user.UserManager;

import model.CommunityItem;
import model.PageParams;

import collection.CollectionUtils;

import converter.ItemConverter;

import common.ClickUtils;
import common.ResUtils;
import check.LoginCheckUtils;
import api.CommunityLikeApi;
import http.ApiClient;
import network.ObserverCallback;
import network.RequestParams;
import response.ApiResponse;
import ui.ListUtils;
import decoration.SpacingItemDecoration;
import toast.ToastBuilder;

public class CommunityShowListView extends AbstractRecyclerView<CommunityListItem, CommunityShowAdapter>
        implements OnItemChildClickListener {

    public static final int defaultIndex = 0;
    public PageParams params;
    public LikeMessageEvent pendingUpdate;
    public ExposureTracker exposureTracker;

    @Override
    @NonNull
    public CommunityShowAdapter getAdapter() {
        return new CommunityShowAdapter();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacingItemDecoration(ResUtils.getDimen(R.dimen.dp_x2));
    }

    public CommunityShowListView(Context context) {
        super(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this);

        recyclerView.addOnScrollListener(new ScrollListener());
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        CommunityListItem item = this.adapter.getItemOrNull(position);
        if (item == null) return;

        CommunityItem u = (CommunityItem) item.value;
        if (u == null) return;

        final int type = u.getType();
        if (type == 2) {
            String id = u.getTopicId();
            Intent intent = new Intent(context, ListOfTopicsDetailActivity.class);
            intent.putExtra("TOPICS_ID", id);
            context.startActivity(intent);
        } else if (type == 1) {
            String id = u.getReviewId();
            PostTracker.trackPostClick(id, "community_homepage", params.title, "community_homepage", "normal", null);
            Intent intent = new Intent(getContext(), CommunityPostDetailActivity.class);
            intent.putExtra("REVIEW_ID", id);
            intent.putExtra("IS_TOP_POST", u.isTop());
            intent.putExtra("OPEN_DETAIL_FLAG", "recommend_zme_exploreid_" + id);
            context.startActivity(intent);
        } else if (u.getType() == 3) {
            VideoBean videeoBean = new VideoBean();
            videeoBean.setReviewId(u.getReviewId());
            videeoBean.setVideoUrl(u.getVideoUrl());
            videeoBean.setLikeStatus(u.isLiked() ? 1 : 0);
            videeoBean.setNickname(u.getNickname());
            videeoBean.setTitle(u.getTitle());
            videeoBean.setDescription(u.getDescription());
            videeoBean.setAvatar(u.getAvatar());
            String viewCount = u.getViewCount();
            int count = 0;
            if (StringUtils.isNotEmpty(viewCount) && new NumericMatcher("^-?[1-9]d*$").matches(viewCount)) {
                count = 1;
            }
            videeoBean.setViewCount((count != 0) ? Integer.parseInt(u.getViewCount()) : 0);
            PostTracker.trackPostClick(u.getReviewId(), "community_homepage", params.title, "community_homepage", "video", null);
            Intent intent = new Intent(getContext(), CommunityVideoDetailActivity.class);
            intent.putExtra("videoBean", videeoBean);
            context.startActivity(intent);
        } else if (u.getType() == 4) {
            synchronized (ExposureManager.class) {
                if (ExposureManager.instance == null) {
                    ExposureManager.instance = new ExposureManager();
                }
            }
            ExposureManager.trackBanner(false, u);
            HashMap<String, Object> map = new HashMap<>();
            map.put("af_content_type", "banner impression");
            map.put("af_banner_name", u.getBannerName());
            map.put("af_channel_name", "");
            map.put("af_ad_id", u.getAdId());
            map.put("af_component_id", "");
            map.put("af_col_id", "");
            map.put("af_first_entrance", "community_homepage");
            map.put("af_user_type", AppSettings.instance.preferenceManager.getInt("_is_new_user", 1));
            map.put("af_page_name", "community_homepage");
            AppsFlyerTracker.getInstance().trackEvent(context, context.getString(R.string.ad_app_flyers_key), map);
            String link = u.getLink();
            if (!TextUtils.isEmpty(link)) {
                DimenUtils.openLink(context, link);
            }
        }
    }

    @Override
    public final boolean isAutoLoadMore() {
        return false;
    }

    @Override
    public final boolean isInitCheckNetwork() {
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEventBus();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View childView, int position) {
        int childId = childView.getId();
        if (childId != R.id.post_view &&
                childId != R.id.grid_thumb) {
            return;
        }
        if (!LoginCheckUtils.canProceed(context, true)) {
            return;
        }
        if (!adyen.com.adyencse.encrypter.a_2.o()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("source_page", "community_homepage");
            context.startActivity(intent);
            return;
        }

        CommunityItem item = (CommunityItem) ((CommunityListItem) this.adapter.getItemOrNull(position)).value;
        if (item == null) return;

        ((CommunityShowAdapter) this.adapter).selectedView = childView;
        final boolean isLike = item.isLiked();
        final String id = item.getReviewId();
        pendingUpdate = new LikeMessageEvent(id, !isLike);
        CommunityLikeApi.likePost(id, isLike ? 0 : 1, new ObserverCallback(context) {
            @Override
            public final void onSuccess(Object obj) {

                ApiResponse response = (ApiResponse) obj;
                if (!response.isSuccess(true)) {
                    return;
                }
                if (pendingUpdate != null) {
                    EventDispatcher.getInstance().send(pendingUpdate);
                    pendingUpdate = null;
                }
            }

            @Override
            public final void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastBuilder builder = ToastBuilder.Companion.with(CommunityShowListView.this.context);
                builder.params.messageRes = R.string.action_failed;
                builder.show();
            }
        });
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onRecevieMessage(LikeMessageEvent message) {
        if (adapter == null || message == null) {
            return;
        }
        this.adapter.updateLikeStatus(message.postId, message.isLiked);
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent message) {
        loader.onRequest(17);
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onPostPhotos(PostPhotosEvent event) {
        onRefresh();
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onReportSuccessEvent(ReportSuccessEvent event) {
        if (event.type == 4) {
            loader.onRequest(17);
        } else {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                CommunityListItem listDataItem = adapter.getItemOrNull(i);
                if (listDataItem == null) continue;
                final Object object = listDataItem.value;
                if (object instanceof CommunityItem) {
                    CommunityItem item = (CommunityItem) object;
                    if (event.reviewId.equals(item.getReviewId())
                            || event.userId.equals(item.getUserId())) {
                        adapter.removeAt(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onDelPostMessageEvent(DelPostEvent event) {
        onRefresh();
    }

    private static ListData convertResponse(ApiResponse response) {
        if (response.isSuccess()) {
            ListData listData = (ListData) response.data;
            List<CommunityItem> items = listData.getItems();
            ListUtils.filterByKey(items, CommunityItem::getReviewId);
            ListUtils.distinctByKey(items, CommunityItem::getUserId);

            items = listData.getTopItems();
            ListUtils.filterByKey(items, new ItemConverter(1));
            ListUtils.distinctByKey(items, new ItemMapper(2));
            return listData;
        }
        return null;
    }

    @Override
    public final boolean onRequest(int curPage, int pageSize) {
        if (params == null) {
            return false;
        }
        RequestParams requestParams = new RequestParams(requestTag);
        requestParams.putData("directory", "70");
        requestParams.putData("type", "9");
        requestParams.putData("userId", UserManager.Companion.getInstance().getUserId());
        requestParams.putData("pageSize", pageSize);
        requestParams.putData("curPage", curPage);
        ApiClient.getService().requestCommunityList(requestParams.createRequestBody())
                .map(CommunityShowListView::convertResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverCallback(context, false) {
                    @Override
                    public final void onSuccess(Object obj) {
                        ListData data = (ListData) obj;
                        if (data == null) {
                            CommunityShowListView.this.showError(true);
                            return;
                        }
                        
                        final List<CommunityListItem> list = new ArrayList<>();
                        
                        List<CommunityItem> top = data.getTopItems();
                        List<CommunityItem> items = data.getItems();
                        
                        if (CollectionUtils.isNotEmpty(top)) {
                            for (CommunityItem item : top) {
                                list.add(new CommunityListItem(item.getType() == 0 ? 1 : item.getType(), item));
                            }
                        }
                        
                        if (CollectionUtils.isNotEmpty(items)) {
                            for (CommunityItem it : items) {
                                list.add(new CommunityListItem(it.getType(), it));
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
                        int total = data.getTotal();
                        loader.refreshData(list, total);
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CommunityShowListView.this.showError(true);
                    }
                });
        return true;
    }

    @Override
    public void setParams(Object params) {
        this.params = (PageParams) params;
        this.onRefresh();
        if (exposureTracker == null) {
            exposureTracker = new ExposureTracker("community_homepage", this.params.title);
            exposureTracker.attach(recyclerView, this::getItemIdAt);
        }
    }

    private String getItemIdAt(int index) {
        CommunityListItem item = adapter.getItemOrNull(index);
        CommunityItem data = (CommunityItem) item.value;

        if (item.type == 4) { // TYPE_BANNER
            HashMap<String, Object> map = new HashMap<>();
            map.put("_appflyer_key_id", getContext().getString(R.string.ad_app_flyers));
            map.put("af_content_type", "banner impression");
            map.put("af_banner_name", data.getBannerName());
            map.put("af_channel_name", "");
            map.put("af_page_name", "community_homepage");
            map.put("af_ad_id", data.getAdId());
            map.put("af_component_id", "");
            map.put("af_col_id", "");
            map.put("af_user_type", AppSettings.instance.preferenceManager.getInt("_is_new_user", 1));

            AppsFlyerTracker.getInstance().trackEvent(MainApplication.getInstance(), getContext().getString(R.string.ad_app_flyers), map);
        }
        return data.getReviewId();
    }
}
