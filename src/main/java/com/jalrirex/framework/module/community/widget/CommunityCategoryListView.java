package com.jalrirex.framework.module.community.widget;

import ad.LikeMessageEvent;
import ad.DelPostEvent;
import ad.PostPhotosEvent;
import ad.ReportSuccessEvent;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bc.CommunityListItem;

import bm.NumericMatcher;

import ck.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrirex.R;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.community.adapter.CommunityShowAdapter;
import com.jalrirex.view.widget.AbstractRecyclerView;

import hc.CommunityPostPage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.EventSubscriber;

import oi.StaggeredSpaceDecoration;

import oj.ListMapper;

import org.greenrobot.eventbus.ThreadMode;

import qe.CommunityLikeApi;

import qg.ApiClient;

import tg.RequestParams;
import tg.ObserverCallback;

import ug.ApiResponse;

import vg.UserManager;

import wb.CommunityItem;
import wb.PageParams;

import xe.LikeObserver;

import ui.ListUtils;

import n6.ClickUtils;
import n6.DensityUtils;

import p4.MathUtils;

import pj.LoginCheckUtils;

import bh.PostTracker;

public class CommunityCategoryListView extends AbstractRecyclerView<CommunityListItem, CommunityShowAdapter> implements OnItemChildClickListener {
    public static final int DEFAULT_FLAG = 0;
    public PageParams params;
    public CommunityPresenter presenter;
    public String categoryId;
    public String categoryName;
    public LikeMessageEvent pendingLike;

    public CommunityCategoryListView(Context context) {
        super(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        itemAdapter.setOnItemClickListener(this::onItemClick);
        itemAdapter.setOnItemChildClickListener(this);
        recyclerView.addOnScrollListener(new CategoryScrollListener());
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        CommunityListItem listItem = (CommunityListItem) itemAdapter.getItemOrNull(position);
        if (listItem == null) {
            return;
        }

        Object value = listItem.value;
        if (value == null) {
            return;
        }

        CommunityItem item = (CommunityItem) value;
        try {
            if (item.getType() == 3) {
                VideoBean videoBean = new VideoBean();
                videoBean.setReviewId(item.getReviewId());
                videoBean.setNickname(item.getNickname());
                videoBean.setIsLiked(item.isLiked() ? 1 : 0);
                videoBean.setAvatar(item.getAvatar());
                videoBean.setVideoUrl(item.getVideoUrl());
                videoBean.setCoverUrl(item.getCoverUrl());
                videoBean.setContent(item.getContent());
                // Only plain integer strings are parsed, anything else counts as 0
                String likeCount = item.getLikeCount();
                videoBean.setLikeCount(StringUtils.isNotEmpty(likeCount) && new NumericMatcher("^-?[1-9]\\d*$").matches(likeCount)
                        ? Integer.parseInt(item.getLikeCount()) : 0);


                PostTracker.trackPostClick(videoBean.getReviewId(), "post_category", categoryName, "community_homepage", "video", null);
                Intent intent = new Intent(getContext(), CommunityVideoDetailActivity.class);
                intent.putExtra("videoBean", videoBean);
                context.startActivity(intent);

            } else {
                String reviewId = item.getReviewId();
                PostTracker.trackPostClick(reviewId, "post_category", categoryName, "community_homepage", "normal", null);
                Intent intent = new Intent(getContext(), CommunityPostDetailActivity.class);
                intent.putExtra("REVIEW_ID", reviewId);
                intent.putExtra("IS_TOP_POST", item.isTopPost());
                intent.putExtra("OPEN_DETAIL_FLAG", "recommend_zme_exploreid_" + reviewId);
                context.startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String reviewIdAt(int position) {
        CommunityListItem listItemOrNull = (CommunityListItem) itemAdapter.getItemOrNull(position);
        CommunityItem item = (CommunityItem) listItemOrNull.value;
        return item.getReviewId();
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new StaggeredSpaceDecoration(DensityUtils.dp2px(12));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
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
        if (id != R.id.iv_fav
                && id != R.id.iv_like) {
            return;
        }
        if (!LoginCheckUtils.check(context, true)) {
            return;
        }
        if (!adyen.com.adyencse.encrypter.a_2.o()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("source_page", "community_homepage");
            context.startActivity(intent);
            return;
        }
        CommunityListItem listItem = (CommunityListItem) itemAdapter.getItemOrNull(position);
        CommunityItem dataItem = (CommunityItem) listItem.value;
        ((CommunityShowAdapter) itemAdapter).selectedView = view;

        if (dataItem != null) {
            int status = dataItem.isLiked() ? 1 : 0;
            int likeFlag = status ^ 1;
            String reviewId = dataItem.getReviewId();
            pendingLike = new LikeMessageEvent(reviewId, likeFlag != 0);
            CommunityLikeApi.likePost(reviewId, likeFlag, new LikeObserver(this, context));
        }
    }

    @Override
    public final boolean onRequest(int page, int size) {
        if (params == null) {
            return true;
        }


        RequestParams requestParams = new RequestParams(checkNetwork);
        requestParams.put("directory", "76");
        requestParams.put("type", "9");
        requestParams.put("page", page);
        requestParams.put("size", size);
        requestParams.put("cat_id", categoryId);
        String userId = UserManager.Companion.getInstance().getUserId();
        requestParams.put("loginUserId", userId);
        ApiClient.getService().getCategoryPosts(requestParams.createRequestBody())
                .map(CommunityCategoryListView::parseResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverCallback<CommunityPostPage>(context, false) {
                    @Override
                    public final void onSuccess(CommunityPostPage data) {
                        if (data != null) {
                            List<CommunityListItem> listItems = data.getItems();
                            loader.refreshData(listItems, MathUtils.orDefault(1, data.getPageCount()));
                        } else {
                            CommunityCategoryListView.this.onLoadFailed(true);
                        }
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CommunityCategoryListView.this.onLoadFailed(true);
                    }
                });
        return true;
    }

    private static CommunityPostPage parseResponse(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return null;
        }

        CommunityPostPage postPage = (CommunityPostPage) apiResponse.data;
        if (postPage != null) {
            List<CommunityListItem> targetList = new ArrayList<>();

            List<CommunityItem> dataList = postPage.getPosts();

            ListUtils.removeHidden(dataList, (ListMapper<CommunityItem, String>) CommunityItem::getReviewId);
            ListUtils.removeBlocked(dataList, (ListMapper<CommunityItem, String>) CommunityItem::getUserId);
            if (dataList != null && dataList.size() > 0) {
                for (CommunityItem item : dataList) {
                    int communityType = item.getType() == 0 ? 1 : item.getType();
                    targetList.add(new CommunityListItem(communityType, item));
                }
            }
            postPage.setItems(targetList);
        }
        return postPage;

    }

    @Override
    public void setParams(Object o) {
        params = (PageParams) o;
        BaseBundle bundle = params.bundle;
        if (bundle != null) {
            categoryId = bundle.getString("catId");
            categoryName = bundle.getString("catName");
        }
        if (presenter == null) {
            presenter = new CommunityPresenter("post_category", categoryName);
            presenter.bindRecyclerView(recyclerView, this::reviewIdAt);
        }
        onRefresh();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReportSuccessEvent(ReportSuccessEvent event) {
        if (event.type == 4) {
            loader.onRequest(17);
            return;
        }
        int itemCount = itemAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            CommunityListItem listItem = (CommunityListItem) itemAdapter.getItemOrNull(i);
            if (listItem == null) {
                continue;
            }
            Object value = listItem.value;
            if (value instanceof CommunityItem) {
                CommunityItem dataItem = (CommunityItem) value;
                if (event.reviewId.equals(dataItem.getReviewId()) || event.userId.equals(dataItem.getUserId())) {
                    itemAdapter.removeAt(i);
                    itemAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onDelPostMessageEvent(DelPostEvent event) {
        onRefresh();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onPostPhotos(PostPhotosEvent event) {
        onRefresh();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onRecevieMessage(LikeMessageEvent event) {
        if (itemAdapter != null && event != null) {
            ((CommunityShowAdapter) itemAdapter).updateLikeStatus(event.reviewId, event.liked);
        }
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
}
