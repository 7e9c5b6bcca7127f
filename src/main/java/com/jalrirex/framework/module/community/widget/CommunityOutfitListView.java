package com.jalrirex.framework.module.community.widget;

import ad.DelPostEvent;
import ad.LikeMessageEvent;
import ad.LoginSuccessEvent;
import ad.LogoutEvent;
import ad.PostPhotosEvent;
import ad.ReportSuccessEvent;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bh.PostTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrirex.R;
import com.jalrirex.bean.community.gsonbean.OutfitsBean;
import com.jalrirex.bean.response.community.OutfitsResponse;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.adapter.OutfitsAdapter;
import com.jalrirex.view.widget.AbstractRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import j5.MessageToast;

import jp.EventBusHelper;
import jp.EventSubscriber;

import oi.SpacesItemDecoration;

import oj.ListMapper;

import org.greenrobot.eventbus.ThreadMode;

import qe.CommunityLikeApi;

import qg.ApiClient;

import tg.RequestParams;
import tg.ObserverCallback;

import ug.ApiResponse;

import ui.ListUtils;

import vg.UserManager;

import wb.PageParams;

import n6.ClickUtils;

import wg.CollectionUtils;

public class CommunityOutfitListView extends AbstractRecyclerView<OutfitsBean, OutfitsAdapter> implements OnItemChildClickListener {
    public static final int DEFAULT_FLAG = 0;
    public PageParams params;
    public CommunityPresenter presenter;
    public LikeMessageEvent pendingLike;

    @Override
    public final boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public final boolean isInitCheckNetwork() {
        return false;
    }

    public CommunityOutfitListView(@NonNull Context context) {
        super(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(context, adapter, view, position));
        itemAdapter.setOnItemChildClickListener(this);
        recyclerView.addOnScrollListener(new OutfitScrollListener());
    }


    private String reviewIdAt(int position) {
        return ((OutfitsBean) itemAdapter.getItemOrNull(position)).getReviewId();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacesItemDecoration();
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

    private void onItemClick(Context context, BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        OutfitsBean dataItem = (OutfitsBean) itemAdapter.getItemOrNull(position);
        if (dataItem == null) {
            return;
        }
        String reviewId = dataItem.getReviewId();

        PostTracker.trackPostClick(reviewId, "community_homepage", params.title, "community_homepage", "normal", null);

        Intent intent = new Intent(getContext(), CommunityPostDetailActivity.class);
        intent.putExtra("title", dataItem.getTitle());
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("IS_TOP_POST", dataItem.isTopPost());
        intent.putExtra("OPEN_DETAIL_FLAG", "recommend_zme_outfitid_" + reviewId);
        context.startActivity(intent);


    }

    @Override
    public final void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id != R.id.iv_fav
                && id != R.id.iv_like) {
            return;
        }

        if (!adyen.com.adyencse.encrypter.a_2.o()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("source_page", "community_homepage");
            context.startActivity(intent);
            return;
        }
        OutfitsBean dataItem = (OutfitsBean) itemAdapter.getItemOrNull(position);
        if (dataItem == null) {
            return;
        }

        ((OutfitsAdapter) itemAdapter).lastSelectedView = view;

        int likeFlag = dataItem.getLikeStatus() == 1 ? 0 : 1;
        String reviewId = dataItem.getReviewId();
        pendingLike = new LikeMessageEvent(reviewId, likeFlag == 1);
        CommunityLikeApi.likePost(reviewId, likeFlag, new ObserverCallback<Object>(context) {
            @Override
            public final void onSuccess(Object data) {
                ApiResponse apiResponse = (ApiResponse) data;
                if (apiResponse.isSuccess(true)) {
                    if (pendingLike != null) {
                        EventBusHelper.getDefault().post(pendingLike);
                        pendingLike = null;
                    }
                }
            }

            @Override
            public final void onError(@NonNull Throwable e) {
                super.onError(e);
                MessageToast toast = MessageToast.Companion.with(CommunityOutfitListView.this.context);
                toast.params.messageRes = 2131887057;
                toast.show();
            }
        });
    }

    @Override
    public final boolean onRequest(int page, int size) {
        if (params == null) {
            return false;
        }

        RequestParams requestParams = new RequestParams(false);
        requestParams.putData("directory", 60);
        requestParams.putData("type", "9");
        requestParams.putData("size", size);
        requestParams.putData("page", page);
        String userId = UserManager.Companion.getInstance().getUserId();
        requestParams.putData("userId", userId);


        ApiClient.getService().getOutfits(requestParams.createRequestBody())
                .map(CommunityOutfitListView::parseResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverCallback<OutfitsResponse>(context, false) {
                    @Override
                    public final void onSuccess(OutfitsResponse data) {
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
                        loader.refreshData(datasTmp, maxPageNumber);
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CommunityOutfitListView.this.onLoadFailed(true);
                    }
                });
        return true;
    }

    private static OutfitsResponse parseResponse(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            OutfitsResponse data = (OutfitsResponse) apiResponse.data;

            List<OutfitsBean> headList = data.getList();
            ListUtils.removeHidden(headList, (ListMapper<OutfitsBean, String>) bean -> bean.getReviewId());
            ListUtils.removeHidden(headList, (ListMapper<OutfitsBean, String>) bean -> bean.getUserId());

            List<OutfitsBean> otherList = data.getTopList();
            ListUtils.removeHidden(otherList, (ListMapper<OutfitsBean, String>) bean -> bean.getReviewId());
            ListUtils.removeHidden(otherList, (ListMapper<OutfitsBean, String>) OutfitsBean::getUserId);

            return data;
        }
        return null;
    }

    @Override
    public void setParams(Object o) {
        params = (PageParams) o;
        onRefresh();
        if (presenter == null) {
            presenter = new CommunityPresenter("community_homepage", params.title);
            presenter.bindRecyclerView(recyclerView, this::reviewIdAt);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUploadOutfitSuccess(OutfitsBean event) {
        if (event != null && itemAdapter != null) {
            ((OutfitsAdapter)itemAdapter).addData(0, event);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUploadOutfitSuccess(PostPhotosEvent event) {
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
            OutfitsBean dataItem = (OutfitsBean) itemAdapter.getItemOrNull(i);
            if (dataItem == null) {
                continue;
            }
            if (event.reviewId.equals(dataItem.getReviewId()) || event.userId.equals(dataItem.getUserId())) {
                itemAdapter.removeAt(i);
                itemAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onLikeMessageEvent(LikeMessageEvent event) {
        ha.Logger2.log("onLikeMessageEvent>>>>event=" + event);
        if (itemAdapter != null && event != null) {
            ((OutfitsAdapter) itemAdapter).updateLikeState(event.reviewId, event.liked);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onDelPostMessageEvent(DelPostEvent event) {
        onRefresh();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        if (itemAdapter != null) {
            UserManager.Companion.getInstance().getUserId();
            itemAdapter.notifyDataSetChanged();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        if (itemAdapter != null) {
            UserManager.Companion.getInstance().getUserId();
            itemAdapter.notifyDataSetChanged();
        }
        loader.onRequest(19);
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
