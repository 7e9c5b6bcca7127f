package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.response.community.CommunityVideoDetailResponse;
import com.jalrirex.bean.response.community.ReplyReviewsBean;
import com.jalrirex.bean.response.community.ReplyReviewsResponse;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.util.ImageLoader;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.view.widget.CustomListView;
import com.jalrirex.view.widget.scrollview.LoadMorScrollView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 社区视频详情：YouTube 播放器、视频描述、观看数与点赞数、视频里的商品（点开商品详情）、评论（滚到底加载更多、发表评论）；
 * 启动参数 videoBean（社区列表、视频列表、商品详情页的视频帖）
 */
public class CommunityVideoDetailActivity extends ZFBaseActivity {
    public TextView tvDesc;
    public TextView tvViews;
    public TextView tvLikeCount;
    public CustomListView clvGoodsList;
    public LinearLayout llGoodsList;
    public TextView tvReplyTitle;
    public CustomListView clvReplyReviews;
    public EditText etInputReply;
    public Button btnSendReply;
    public LoadMorScrollView loadMoreScrollView;
    public YouTubePlayerView youtubePlayerView;
    public View llInputReview;
    public MultiStateView multiStateView;

    public VideoBean videoBean;
    public final GoodsAdapter goodsAdapter = new GoodsAdapter();
    public final ReplyAdapter replyAdapter = new ReplyAdapter();
    public int curPage = 1;
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_video_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        videoBean = (VideoBean) getIntent().getSerializableExtra("videoBean");
        multiStateView.setLoadingViewResId(R.layout.view_page_loading);
        multiStateView.setErrorViewResId(R.layout.view_page_error);
        getLifecycle().addObserver(youtubePlayerView);
        clvGoodsList.setAdapter(goodsAdapter);
        clvGoodsList.setOnItemClickListener((parent, view, position, id) -> openGoods(goodsAdapter.getItem(position)));
        clvReplyReviews.setAdapter(replyAdapter);
        btnSendReply.setOnClickListener(v -> sendReply());
        loadMoreScrollView.setOnScrollViewLoadMoreListener(new LoadMorScrollView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestReplies(curPage + 1);
            }

            @Override
            public void onBottomStateChanged(boolean isBottom) {
            }
        });
        if (videoBean == null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            return;
        }
        showVideo(videoBean);
        requestDetail();
    }

    /**
     * 视频的描述、观看数与点赞数
     */
    public void showVideo(VideoBean video) {
        String desc = !TextUtils.isEmpty(video.getDescription()) ? video.getDescription() : video.getTitle();
        tvDesc.setText(desc == null ? "" : desc);
        tvViews.setText(getString(R.string.community_video_views, video.getViewCount() == null ? "0" : video.getViewCount()));
        tvLikeCount.setText(video.getLikeCount() == null ? "0" : video.getLikeCount());
    }

    /**
     * 视频详情：视频信息与视频里的商品
     */
    public void requestDetail() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("reviewId", TextUtils.isEmpty(videoBean.getId()) ? videoBean.getReviewId() : videoBean.getId());
        ApiClient.getCommunityApi().getVideoDetail(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<com.jalrirex.framework.remote.ApiResult<CommunityVideoDetailResponse>>bindLifecycle(this))
                .subscribe(new RequestObserver<com.jalrirex.framework.remote.ApiResult<CommunityVideoDetailResponse>>(this) {
                    @Override
                    public void onSuccess(com.jalrirex.framework.remote.ApiResult<CommunityVideoDetailResponse> result) {
                        if (result == null || !result.isSuccess() || result.getResult() == null) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            return;
                        }
                        showDetail(result.getResult());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    public void showDetail(CommunityVideoDetailResponse detail) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        VideoBean info = detail.getVideoInfo();
        if (info != null) {
            showVideo(info);
            playVideo(info.getYoutubeId());
        }
        List<CommunityVideoDetailResponse.GoodsInfoBean> goods = detail.getGoodsList();
        goodsAdapter.setData(goods);
        llGoodsList.setVisibility(goods == null || goods.isEmpty() ? View.GONE : View.VISIBLE);
        requestReplies(1);
    }

    /** 视频的 id（评论按它取、发） */
    public String getReviewId() {
        return TextUtils.isEmpty(videoBean.getId()) ? videoBean.getReviewId() : videoBean.getId();
    }

    /**
     * 视频的评论：第 page 页，第一页替换，之后追加
     */
    public void requestReplies(int page) {
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("reviewId", getReviewId());
        params.put("pageSize", pageSize);
        params.put("curPage", page);
        params.put("type", "9");
        params.put("directory", "38");
        ApiClient.getApi().getReplyReviews(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<com.jalrirex.framework.remote.ApiResult<ReplyReviewsResponse>>bindLifecycle(this))
                .subscribe(new RequestObserver<com.jalrirex.framework.remote.ApiResult<ReplyReviewsResponse>>(this) {
                    @Override
                    public void onSuccess(com.jalrirex.framework.remote.ApiResult<ReplyReviewsResponse> result) {
                        ReplyReviewsResponse replies = result == null ? null : result.getResult();
                        if (replies == null) {
                            loadMoreScrollView.updateLoadMoreState(false);
                            return;
                        }
                        curPage = page;
                        replyAdapter.setData(replies.getList(), page == 1);
                        tvReplyTitle.setText(getString(R.string.community_video_comments_count, replies.getReplyCount()));
                        loadMoreScrollView.updateLoadMoreState(page < replies.getPageCount());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        loadMoreScrollView.updateLoadMoreState(false);
                    }
                });
    }

    /** 发表评论：内容为空时不发送；未登录时打开登录页 */
    public void sendReply() {
        String content = etInputReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!LoginChecker.checkLogin(true)) {
            return;
        }
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("reviewId", getReviewId());
        params.put("content", content);
        btnSendReply.setEnabled(false);
        ApiClient.getApi().addReplyReview(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<com.jalrirex.framework.remote.ApiResult<Object>>bindLifecycle(this))
                .subscribe(new RequestObserver<com.jalrirex.framework.remote.ApiResult<Object>>(this) {
                    @Override
                    public void onSuccess(com.jalrirex.framework.remote.ApiResult<Object> result) {
                        btnSendReply.setEnabled(true);
                        if (!result.isSuccess()) {
                            result.showErrorMessage(CommunityVideoDetailActivity.this);
                            return;
                        }
                        etInputReply.setText("");
                        requestReplies(1);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        btnSendReply.setEnabled(true);
                    }
                });
    }


    /**
     * 播放器准备好后载入 YouTube 视频
     */
    public void playVideo(String youtubeId) {
        if (TextUtils.isEmpty(youtubeId)) {
            return;
        }
        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.cueVideo(youtubeId, 0f);
            }
        });
    }

    public void openGoods(CommunityVideoDetailResponse.GoodsInfoBean goods) {
        if (goods != null) {
            ProductDetailActivity.start(this, goods.getGoodsId(), goods.getGoodsImg(), goods.getGoodsSn());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        youtubePlayerView.release();
    }

    /**
     * 视频的评论：昵称与内容
     */
    public static final class ReplyAdapter extends BaseAdapter {
        private final List<ReplyReviewsBean> data = new ArrayList<>();

        public void setData(List<ReplyReviewsBean> replies, boolean replace) {
            if (replace) {
                data.clear();
            }
            if (replies != null) {
                data.addAll(replies);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public ReplyReviewsBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_video_reply, parent, false);
            ReplyReviewsBean reply = getItem(position);
            ((TextView) view.findViewById(R.id.tv_video_reply_nickname)).setText(reply.getNickname());
            ((TextView) view.findViewById(R.id.tv_video_reply_content)).setText(reply.getContent());
            return view;
        }
    }

    /**
     * 视频里的商品：图片、标题与价格
     */
    public static final class GoodsAdapter extends BaseAdapter {
        private final List<CommunityVideoDetailResponse.GoodsInfoBean> data = new ArrayList<>();

        public void setData(List<CommunityVideoDetailResponse.GoodsInfoBean> goods) {
            data.clear();
            if (goods != null) {
                data.addAll(goods);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public CommunityVideoDetailResponse.GoodsInfoBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_video_goods, parent, false);
            CommunityVideoDetailResponse.GoodsInfoBean goods = getItem(position);
            ImageLoader.with(parent.getContext()).url(goods.getGoodsImg()).into((ImageView) view.findViewById(R.id.iv_video_goods_img)).show();
            ((TextView) view.findViewById(R.id.tv_video_goods_title)).setText(goods.getGoodsTitle());
            ((TextView) view.findViewById(R.id.tv_video_goods_price)).setText(goods.getShopPrice());
            return view;
        }
    }
}
