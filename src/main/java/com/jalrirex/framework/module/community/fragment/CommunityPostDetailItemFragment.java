/*
 * Shows one post's detail page, with a bottom bar for like, save, comments and related goods,
 * inside a host activity and possibly a parent fragment that pages between posts. A load runs as a
 * chain: startRequest fetches experiment parameters, then requestReviewDetail fetches the post,
 * and handleReviewDetail builds the row list before requestReplyReviews and requestRelatedPosts
 * fill in the rest. All rows live in adapterBeans, which these async callbacks edit in place and
 * then pass whole to setDataList. The row type codes are 1 for the detail, 2 for recommended
 * goods, 3 for the related-posts header, 4 for each related post and 5 for the reply block. Like,
 * save and follow changes go to the server first and update reviewDetail only on success, and
 * EventBus events keep the like state in step across pages.
 */
package com.jalrirex.framework.module.community.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fz.xrecyclerview.SlopeRecyclerView;
import com.google.ads.conversiontracking.R;
import com.jalrirex.MainApplication;
import com.jalrirex.adapter.community.NewCommunityPostDetailAdapter;
import com.jalrirex.bean.community.ReviewDetailBean;
import com.jalrirex.bean.community.ReviewPicBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.bean.response.community.PostDetailRelateShowResponse;
import com.jalrirex.bean.response.community.ReplyReviewsResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostReviewEjectActivity;
import com.jalrirex.framework.module.community.activity.CommunitySimilarGoodsActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.BranchManager;
import com.jalrirex.framework.remote.model.BtsManager;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;
import com.jalrirex.view.dialog.JalriRexShareDialog;
import com.jalrirex.view.widget.bubble.BubbleLayout;

import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.util.DrawableUtils;
import com.jalrirex.util.PriceTypeUtils;
import app.decoration.SpaceItemDecoration;
import com.jalrirex.framework.remote.config.UrlConstants;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.event.CollectEvent;
import com.jalrirex.framework.event.FollowEvent;
import com.jalrirex.framework.event.PostLikeEvent;
import com.jalrirex.framework.event.RefreshEvent;
import com.jalrirex.framework.event.ReviewLikeEvent;
import com.jalrirex.framework.event.ShowGuideEvent;
import com.jalrirex.framework.module.community.helper.ReviewRelatedManager;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.module.community.helper.RecommendTracker;
import com.jalrirex.framework.module.community.helper.PostExposureHelper;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ScreenUtils2;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子详情单个页面
 */
public class CommunityPostDetailItemFragment extends BaseRecyclerViewFragment<NewCommunityPostDetailAdapter> implements ReviewRelatedManager.ReviewRelatedListener,
        NewCommunityPostDetailAdapter.RelatedGoodsListener, NewCommunityPostDetailAdapter.PostActionListener {
    /**
     * ButterKnife binding created in onViewCreated; it is released in onDestroy, not in
     * onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Built once by createAdapter, so a recreated view gets the same adapter with its listeners
     * already attached.
     */
    public NewCommunityPostDetailAdapter postAdapter;

    /**
     * Id of the shown post, sent as the key of every request here; onCreate reads it from the
     * REVIEW_ID argument only when it is still empty, so a value set before onCreate is kept.
     */
    public String reviewId;

    /**
     * Data of the latest detail response; null before the first response, and handleReviewDetail
     * assigns it before checking success, so a response without data sets it back to null. Most
     * actions return early while it is null.
     */
    public ReviewDetailBean reviewDetail;

    /**
     * Recreated on every onViewCreated; it reports back through the ReviewRelatedListener
     * callbacks such as onRequestStart and onRequestEnd.
     */
    public ReviewRelatedManager relatedManager;

    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_wish_num)
    public TextView tvWish;
    @BindView(R.id.tv_related_goods)
    public TextView tvRelatedGoods;
    /**
     * Made visible by refreshBottomBar once a detail is available.
     */
    @BindView(R.id.mBottomLayout)
    public ViewGroup mBottomLayout;
    /**
     * Overlay icon that onImageDoubleClick moves to the tapped image and showLikeStable pops and
     * then hides.
     */
    @BindView(R.id.ivLikeStable)
    public ImageView ivLikeStable;

    /**
     * Cached so that repeated createItemDecoration calls return the same decoration.
     */
    public SpaceItemDecoration itemDecoration;

    /**
     * Created in onCreate in the same branch that reads reviewId; it receives each detail response
     * and each goods click.
     */
    public RecommendTracker recommendTracker;

    /**
     * Built lazily and reused; playLikeAnimation replaces its update listener on every play.
     */
    public ValueAnimator likeAnimator;

    /**
     * Model of the list behind the adapter. Detail, goods and related rows are appended, the reply
     * block is inserted right after the detail row, and after each change the whole list goes to
     * setDataList.
     */
    public List<AdapterBean> adapterBeans = new ArrayList<>();

    /**
     * Index of the detail row in adapterBeans, -1 until the first full load; handleReplyReviews
     * inserts the reply block at this index plus one.
     */
    public int reviewDetailIndex = -1;

    /**
     * Holds at most one entry, cleared and refilled on each non-null experiment response and
     * otherwise left as it was; it goes to the detail request, relatedManager and the
     * similar-goods screen.
     */
    public ArrayList<BtsParamsToJalrirexPHP> btsParams = new ArrayList<>(1);

    // 列表中点赞的事件，在请求成功后再发送
    public PostLikeEvent pendingLikeEvent;

    // 第一次进入当前页面时，列表里点击的位置
    public int currentIndex;

    // 帖子曝光统计
    public PostExposureHelper exposureHelper;

    /**
     * Entry tag from the OPEN_DETAIL_FLAG argument, default "recommend_zme_unknow_entrance"; it is
     * passed on to the next post detail and recorded as the goods source name on goods clicks.
     */
    public String openDetailFlag;

    /**
     * Toolbar of the host activity; onViewCreated casts mActivity to CommunityPostDetailActivity
     * to get it.
     */
    public Toolbar toolbar;

    /**
     * True while the current load should build the list; false makes a load only refresh the
     * bottom bar. Once set, only startRequest(false) clears it, and while it is true
     * onRequestRefresh ignores refresh requests.
     */
    public boolean isFirstRequest;
    /**
     * Last header alpha from scrollListener, from 0 to 1; the host reads it through getHeaderAlpha
     * or getPageInfo.
     */
    public float headerAlpha;

    /**
     * Guide bubble over the related-goods button; it is dismissed and cleared in onDestroyView so
     * it does not outlive the view.
     */
    public PopupWindow guidePopup;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_community_post_detail_item;
    }

    /**
     * Reads the page arguments; getArguments() is used without a null check, so the fragment must
     * be created with a bundle. CURRENT_REVIEW_INDEX is 0 when absent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StringUtils2.isEmpty(reviewId)) {
            reviewId = getArguments().getString("REVIEW_ID", "");
            // Tracker key is built from the id; for reviewId "123" it is
            // "recommend_zme_postdetail_bottom_123".
            recommendTracker = new RecommendTracker(mContext, "recommend_zme_postdetail_bottom_" + reviewId, reviewId);
        }
        currentIndex = getArguments().getInt("CURRENT_REVIEW_INDEX");
        openDetailFlag = getArguments().getString("OPEN_DETAIL_FLAG",
                "recommend_zme_unknow_entrance");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        // Stops any running animation on the overlay icon before the view is torn down.
        ivLikeStable.clearAnimation();
        super.onDestroyView();
        if (guidePopup != null) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }

    /**
     * Sets up the view side of the page: views are bound, the shared toolbar starts fully
     * transparent, and the related-goods manager and exposure tracking are attached to the list.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        toolbar = ((CommunityPostDetailActivity) mActivity).getToolbar();
        // The colour is set first and then its drawable is mutated, so setting alpha 0 on it
        // changes only this toolbar's background and not other users of the same drawable state.
        toolbar.setBackgroundColor(ResourceUtils.getColor(com.im.sdk.R.color.colorPrimary));
        //noinspection ConstantConditions
        toolbar.getBackground().mutate().setAlpha(0);

        // A change duration of 0 makes item updates, such as changed counts or follow state,
        // redraw without the default cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // scrollListener drives the header alpha; it is reset to 0 here because the new page
        // starts scrolled to the top.
        recyclerView.addOnScrollListener(scrollListener);
        ((CommunityPostDetailActivity) mActivity).setToolbarAlpha(0);

        // A new manager for each view, keyed as "recommend_zme_postdetail_" plus the post id.
        relatedManager = new ReviewRelatedManager(this, reviewId, "recommend_zme_postdetail_" + reviewId);
        relatedManager.setListener(this);

        // Exposure tracking is bound once per fragment instance; rows map to a post id through
        // getPostReviewId, so only related-post rows yield an id.
        if (exposureHelper == null) {
            exposureHelper = new PostExposureHelper("post_detail", null);
            exposureHelper.bindRecyclerView(recyclerView, position -> getPostReviewId(position));
        }
    }

    /**
     * Returns the id of a related post at a list position, or null for any row whose value is not
     * a PostEntity, such as the detail row at position 0.
     */
    private String getPostReviewId(int position) {
        if (!(adapter.getData().get(position).value instanceof PostDetailRelateShowResponse.PostEntity))
            return null;
        PostDetailRelateShowResponse.PostEntity entity = (PostDetailRelateShowResponse.PostEntity) adapter.getData().get(position).value;
        return entity.getReviewId();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @NonNull
    @Override
    public NewCommunityPostDetailAdapter createAdapter() {
        if (postAdapter == null) {
            postAdapter = new NewCommunityPostDetailAdapter();
            postAdapter.setRelatedGoodsListener(this);
            postAdapter.setPostActionListener(this);
        }
        return postAdapter;
    }

    @Override
    public boolean onRequestRefresh() {
        if (isFirstRequest)
            return false;
        startRequest(true);
        return true;
    }

    /**
     * Fetches experiment parameters, then always calls requestReviewDetail from both the success
     * and error paths, so the detail loads even when the experiment request fails. isFirst chooses
     * between a full build with the loading view and a bottom-bar-only refresh.
     */
    public final void startRequest(boolean isFirst) {
        Logger.debug("sendRequestDetail>>>isFirstRequest:" + isFirst + ",reviewId:" + reviewId + ",Fragment>>" + this);
        isFirstRequest = isFirst;
        if (isFirstRequest) {
            showLoadingView();
        }
        BtsManager.getInstance().requestBts(this, "zmeanhuawei", new RequestObserver<BtsResponse.BtsResultData>() {
            @Override
            public void onResponse(BtsResponse.BtsResultData result) {
                super.onResponse(result);
                // A null result keeps the previous btsParams instead of clearing them.
                if (result != null) {
                    btsParams.clear();
                    btsParams.add(new BtsParamsToJalrirexPHP(result.getPlancode(), result.getPolicy()));
                }
                requestReviewDetail();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                requestReviewDetail();
            }
        });
    }

    /**
     * Requests the post detail using fixed type and directory codes, the login user id and the
     * post id; bts_test is added only when experiment parameters exist. The subscription is tied
     * to fragment destruction, and any error shows the load-failed view, even on a bottom-bar
     * refresh.
     */
    public final void requestReviewDetail() {
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("type", "9");
        params.put("directory", "35");
        params.put("rotation", "1");
        params.put("loginUserId", LoginManager.getInstance().getUserId());
        params.put("reviewId", reviewId);
        if (SizeTipUtils.isNotEmpty(btsParams)) {
            params.put("bts_test", btsParams);
        }
        params.put("huaweiSwitch", TopicRequestManager.getInstance().getHuaweiSwitch());
        ApiClient.getApi().getReviewDetail(params.createRequestBody()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindDestroyLifecycle())
                .subscribe(new RequestObserver<ApiResult<ReviewDetailBean>>() {
                    @Override
                    public void onResponse(ApiResult<ReviewDetailBean> result) {
                        handleReviewDetail(result);
                        // The tracker gets the same result after handleReviewDetail has run.
                        recommendTracker.setReviewDetail(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        showLoadFailed(true);
                    }
                });
    }

    /**
     * Applies a detail response. A refresh only updates the bottom bar. A full load also shows the
     * content, adds the detail row and the optional goods row, fires the view tracking, prepares
     * relatedManager, tells the parent fragment, and starts the reply and related-post requests.
     */
    public void handleReviewDetail(ApiResult<ReviewDetailBean> result) {
        Logger.debug("sendRequestDetail>>getReviewDetailSuccess>isFirstRequest:" + isFirstRequest + ",reviewId:" + reviewId + ",Fragment>>" + this);
        reviewDetail = result.getData();
        if (result.isSuccess(true)) {
            // A successful response with no data counts as a failure here.
            if (reviewDetail == null) {
                showToast(R.string.request_failed);
                showErrorView();
                return;
            }
            refreshBottomBar();
            // Refreshes stop here, so an existing list is never rebuilt by a RefreshEvent.
            if (!isFirstRequest)
                return;
            showContentView();
            // For a top post the top view is pushed below the status bar and action bar, e.g. 63
            // px status bar plus a 147 px action bar gives a 210 px margin; a negative status bar
            // height gives 0. scrollListener also skips header fading for such posts.
            if (reviewDetail.isTop()) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getTopView().getLayoutParams();
                int statusHeight = MainApplication.getStatusBarHeight();
                layoutParams.topMargin = statusHeight < 0 ? 0 : statusHeight + mContext.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
            }
            // 详情信息
            AdapterBean<ReviewDetailBean> detailBean = new AdapterBean<>(1, reviewDetail);
            adapterBeans.add(detailBean);
            // On a fresh list the detail row is the first bean, so this is 0.
            reviewDetailIndex = adapterBeans.indexOf(detailBean);

            List<?> goodsData = reviewDetail.getRecommendList();

            // The goods row is added only when the list is a SlopeRecyclerView. The rollback
            // position is set to 1, raised to 2 when the goods row is added, and later raised to 3
            // by showRelatedPosts.
            if (recyclerView instanceof SlopeRecyclerView) {
                SlopeRecyclerView slopeRecyclerView = (SlopeRecyclerView) recyclerView;
                slopeRecyclerView.setScrollToTopInvalidate(false);
                slopeRecyclerView.setScrollRollbackPositionRefresh(1);
                // 推荐信息
                if (SizeTipUtils.isNotEmpty(goodsData)) {
                    adapterBeans.add(new AdapterBean<>(2, goodsData));
                    slopeRecyclerView.setScrollRollbackPositionRefresh(2);
                }
            }

            // The detail is shown before the reply and related-post requests start.
            setDataList(adapterBeans);

            int reviewType = reviewDetail.getType();

            // Tracking is wrapped so that a failure in any tracker cannot stop the setup below;
            // type 0 is reported as "shows" and any other type as "outfits".
            try {
                EventTracker.getInstance().trackPostView(reviewId, reviewType == 0 ? "shows" : "outfits");

                Map<String, Object> params = new HashMap<>();
                params.put("af_content_id", reviewId);
                AfTracker.getInstance().trackEvent(getActivity(), ResourceUtils.getString(R.string.af_community_post_detail), params);
                BranchManager.getInstance().trackPostEvent(getActivity(), "POST_VIEW", reviewId, reviewType == 0 ? "shows" : "outfits", false, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            relatedManager.setReviewType(reviewType);
            relatedManager.setBtsParams(btsParams);
            // Related goods stay unloaded until toggleRelatedGoods turns loading on.
            relatedManager.setLoadingEnabled(false);

            // Only a CommunityPostDetailMainFragment parent is told, together with the list
            // position this page was opened from.
            if (getParentFragment() instanceof CommunityPostDetailMainFragment) {
                ((CommunityPostDetailMainFragment) getParentFragment()).onReviewDetailLoaded(reviewDetail, currentIndex);
            }

            // Both requests run in parallel. Replies go to a fixed index after the detail and
            // related posts are appended, so the final order is detail, replies, goods, header,
            // posts whichever answer comes first.
            requestReplyReviews();
            requestRelatedPosts();
        } else if (isFirstRequest) {
            showErrorView();
        }
    }

    /**
     * Loads the first page of up to 4 replies. It runs after a full load and after the comment
     * screen returns RESULT_OK. A non-success result is routed to onError, which leaves the list
     * and comment count unchanged.
     */
    public final void requestReplyReviews() {
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("reviewId", reviewId);
        params.put("pageSize", 4);
        params.put("curPage", 1);
        params.put("loginUserId", LoginManager.getInstance().getUserId());
        params.put("type", "9");
        params.put("directory", "38");
        ApiClient.getApi().getReplyReviews(params.createRequestBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new RequestObserver<ApiResult<ReplyReviewsResponse>>(mContext, false) {
                    @Override
                    public void onResponse(ApiResult<ReplyReviewsResponse> result) {
                        if (result.isSuccess()) {
                            handleReplyReviews(result.getData());
                        } else {
                            onError(new Exception("fail"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads related posts using the paging fields of the base class. The map step turns an
     * unsuccessful or empty response into null, and RxJava 2 does not allow null values, so such
     * responses end in onError instead of reaching showRelatedPosts.
     */
    public final void requestRelatedPosts() {
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("type", "9");
        params.put("directory", "67");
        params.put("pageSize", pageSize);
        params.put("curPage", curPage);
        params.put("loginUserId", LoginManager.getInstance().getUserId());
        params.put("reviewId", reviewId);

        ApiClient.getApi().getRelatedPosts(params.createRequestBody())
                .map(result -> {
                    if (result.isSuccess()) {
                        PostDetailRelateShowResponse data = result.getData();
                        if (data != null) {
                            return data;
                        }
                    }
                    return null;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindDestroyLifecycle())
                .subscribe(new RequestObserver<PostDetailRelateShowResponse>() {
                    @Override
                    public void onResponse(PostDetailRelateShowResponse data) {
                        showRelatedPosts(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fades the host header in as the detail row scrolls up, skipped for top posts and whenever
     * position 0 is not laid out, in which case the last alpha stays. Fading starts once the row's
     * top has moved headerHeight - 500 px and is complete 500 px later; e.g. with an 800 px
     * header, a top of 550 gives |550 - 300| / 500 = 0.5, a top of 900 gives 1, and a top below
     * 300 gives 0.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (reviewDetail == null || reviewDetail.isTop()) {
                return;
            }
            View view = recyclerView.getLayoutManager().findViewByPosition(0);
            if (view == null) {
                return;
            }
            View headerView = view.findViewById(R.id.mHeaderLayout);
            // Without a header view, 300 is used, so startAnimateTop is -200 and even an
            // unscrolled row gives an alpha of 200 / 500 = 0.4.
            float headerHeight = headerView != null ? headerView.getMeasuredHeight() : 300f;
            float top = Math.abs(view.getTop());
            float startAnimateTop = headerHeight - 500;
            float alpha = Math.abs(top - startAnimateTop);
            float temp = top >= startAnimateTop ? Math.min(1f, alpha / 500) : 0f;
            headerAlpha = temp;
            ((CommunityPostDetailActivity) mActivity).setHeaderAlpha(temp);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 79 == requestCode) {
            requestReplyReviews();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        if (itemDecoration == null)
            itemDecoration = new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.item_space));
        return itemDecoration;
    }

    @OnClick({R.id.tv_comment, R.id.tv_related_goods, R.id.tv_like, R.id.tv_wish_num})
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.tv_comment:
                openCommentEject(false);
                break;
            case R.id.tv_related_goods:
                toggleRelatedGoods();
                break;
            case R.id.tv_like:
                if (!LoginChecker.check(mContext, true)) {
                    return;
                }
                if (!LoginManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Selection and the wobble play only when liking. likePost still toggles, so
                // tapping a liked post unlikes it, and refreshBottomBar sets the real state once
                // the server answers.
                if (!tvLike.isSelected()) {
                    tvLike.setSelected(true);
                    playLikeAnimation();
                }
                likePost();
                break;
            case R.id.tv_wish_num:
                if (!LoginChecker.check(mContext, true)) {
                    return;
                }
                if (!LoginManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Saving changes no local state until the server answers.
                collectPost();
                break;
            default:
                break;

        }
    }

    /**
     * Flips the related-goods button. If related goods are already loaded, the panel follows the
     * new selection; otherwise loading is enabled, and onRequestStart and onRequestEnd then guard
     * the bottom bar, with the end clearing the selection.
     */
    public final void toggleRelatedGoods() {
        tvRelatedGoods.setSelected(!tvRelatedGoods.isSelected());

        relatedManager.setBtsParams(btsParams);
        if (relatedManager.hasRelated()) {
            relatedManager.setGoodsSelected(tvRelatedGoods.isSelected());
        } else {
            relatedManager.setLoadingEnabled(true);
        }
    }

    @Override
    public void onLikeClick() {
        if (reviewDetail == null) {
            return;
        }
        if (!LoginChecker.checkLogin(true)) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        addAttention();
    }

    @Override
    public void onCommentClick() {
        Intent mapAllIntent = new Intent(mContext, JalriRexStyleActivity.class);
        mapAllIntent.putExtra("USER_ID", reviewDetail.getUserId());
        startActivity(mapAllIntent);
    }

    @Override
    public void onRequestStart() {
        setBottomBarEnabled(false);
    }

    @Override
    public void onRequestEnd() {
        // The selection is cleared and the bar re-enabled when loading ends.
        tvRelatedGoods.setSelected(false);
        setBottomBarEnabled(true);
    }

    @Override
    public void onFollowStateChange(boolean isFollowed) {
        openCommentEject(isFollowed);
    }

    @Override
    public void onRelatedMoreClick() {
        openSimilarGoods();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowMessageEvent(@NonNull ReviewLikeEvent event) {
        if (adapter != null) {
            adapter.setCurrentUserId(LoginManager.getInstance().getUserId());
            adapter.updateReviewLikeState(event.getId(), event.getStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull PostLikeEvent event) {
        if (adapter != null) {
            adapter.setCurrentUserId(LoginManager.getInstance().getUserId());
            adapter.updatePostLikeState(event.getReviewId(), event.isLiked());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull ShowGuideEvent event) {
        if (event.isConsumed())
            return;
        event.setConsumed(true);
        if (tvRelatedGoods != null) {
            showGuidePopup(tvRelatedGoods);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull RefreshEvent event) {
        startRequest(false);
    }

    /**
     * Renders the comment, like and save counts and states from reviewDetail. Counts above 999
     * show as "999+"; 0 or a count that cannot be parsed formats an empty value and trims the
     * result. E.g. likeCount "1500" gives "999+", and "abc" gives the bare label. Status 1 selects
     * the button and picks the "selected" format string.
     */
    public final void refreshBottomBar() {
        if (reviewDetail == null)
            return;

        mBottomLayout.setVisibility(View.VISIBLE);
        // comment
        refreshCommentCount(reviewDetail.getCommentCount());
        // like
        boolean isLiked = reviewDetail.getLikeStatus() == 1;
        String formatStringLike = isLiked ? ResourceUtils.getString(R.string.af_community_total_like_selected) : ResourceUtils.getString(R.string.af_community_total_like);
        String totalLikeString;
        String likeCount = isZeroCount(reviewDetail.getLikeCount()) ? "0" : reviewDetail.getLikeCount();
        int likeCountInt = ParseUtil2.toInt(likeCount, 0);
        if (likeCountInt > 0) {
            String tempCount = likeCountInt > 999 ? "999+" : String.valueOf(likeCountInt);
            totalLikeString = String.format(formatStringLike, tempCount);
        } else {
            totalLikeString = String.format(formatStringLike, "").trim();
        }
        tvLike.setText(totalLikeString);
        tvLike.setSelected(isLiked);

        // wish
        boolean isWished = reviewDetail.getWishStatus() == 1;
        String formatStringWish = isWished ? ResourceUtils.getString(R.string.af_community_total_wish_selected) : ResourceUtils.getString(R.string.af_community_total_wish);
        String totalWishString;
        String wishCount = isZeroCount(reviewDetail.getWishCount()) ? "0" : reviewDetail.getWishCount();
        int wishCountInt = ParseUtil2.toInt(wishCount, 0);
        if (wishCountInt > 0) {
            String tempCount = wishCountInt > 999 ? "999+" : String.valueOf(wishCountInt);
            totalWishString = String.format(formatStringWish, tempCount);
        } else {
            totalWishString = String.format(formatStringWish, "").trim();
        }
        tvWish.setText(totalWishString);
        tvWish.setSelected(isWished);

    }

    /**
     * Enables or disables the like, comment and save buttons. Enabled like and save get their
     * normal icons and the selector colour so the selected state still shows; disabled ones get
     * grey icons and a fixed colour. The comment button changes only its enabled state.
     */
    public final void setBottomBarEnabled(boolean enabled) {
        tvLike.setEnabled(enabled);
        tvComment.setEnabled(enabled);
        tvWish.setEnabled(enabled);

        if (enabled) {
            Drawable drawableLike = getResources().getDrawable(R.drawable.ic_score_like);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawableLike, null, null);
            tvLike.setTextColor(getResources().getColorStateList(R.color.selector_community_like_wish));

            Drawable drawableWish = getResources().getDrawable(R.drawable.ic_score_wish);
            tvWish.setCompoundDrawablesWithIntrinsicBounds(null, drawableWish, null, null);
            tvWish.setTextColor(getResources().getColorStateList(R.color.selector_community_like_wish));
        } else {
            Drawable drawableLike = getResources().getDrawable(R.drawable.ic_score_like_disable);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawableLike, null, null);
            tvLike.setTextColor(ResourceUtils.getColor(R.color.black4_20));

            Drawable drawableWish = getResources().getDrawable(R.drawable.ic_wish_disable);
            tvWish.setCompoundDrawablesWithIntrinsicBounds(null, drawableWish, null, null);
            tvWish.setTextColor(ResourceUtils.getColor(R.color.black4_20));
        }
    }

    /**
     * Formats the comment count, with 0 or an unparsable value giving an empty placeholder, e.g.
     * "1234" gives "999+". Unlike the like and save labels, this string is not trimmed. The view
     * may not be bound yet, so a null tvComment is skipped.
     */
    public final void refreshCommentCount(String count) {
        if (tvComment != null) {
            String formatStringComment = ResourceUtils.getString(R.string.af_community_total_comment);
            count = isZeroCount(count) ? "0" : count;
            int commentCount = ParseUtil2.toInt(count, 0);
            String tempCount = "";
            if (commentCount > 0) {
                tempCount = commentCount > 999 ? "999+" : String.valueOf(commentCount);
            }
            String totalCommentString = String.format(formatStringComment, tempCount);
            tvComment.setText(totalCommentString);
        }
    }

    /**
     * True only for the exact string "0"; null and "00" give false.
     */
    public final boolean isZeroCount(String count) {
        return "0".equals(count);
    }

    /**
     * Toggles saving the post. The request asks for the opposite of the current wishStatus. On
     * success the same flip is worked out again from the still-unchanged status, the count moves
     * by one when numeric (e.g. "7" becomes "8" on save), and the bottom bar is redrawn.
     * Non-numeric counts are kept as they are.
     */
    public void collectPost() {
        if (reviewDetail != null) {
            // collect
            int statusCollect = reviewDetail.getWishStatus() == 1 ? 0 : 1;
            BranchManager
                    .getInstance().trackPostEvent(getActivity(), "POST_SAVE",
                            reviewId, reviewDetail.getType() == 0 ? "shows" : "outfits",
                            statusCollect == 1, null);
            RequestObserver<ApiResult<Object>> observer = new RequestObserver<ApiResult<Object>>(getContext(), true) {
                @Override
                public void onResponse(ApiResult<Object> result) {
                    if (result != null && result.isSuccess(false)) {
                        int status = reviewDetail.getWishStatus() == 1 ? 0 : 1;

                        if (status == 1) {
                            showToast(R.string.saved);
                        } else {
                            // Unsaving shows the server message only when it is not blank.
                            if (SizeTipUtils.isNotBlank(result.getMsg())) {
                                showToast(result.getMsg());
                            }
                        }

                        // The flag lives in the forever preferences, so EventMessage 84 is posted
                        // only on the first save while the flag stays set.
                        boolean isCollected = AppPreferenceManager.getForeverPreferenceManager().getBoolean("is_community_post_collected", false);
                        //曾经加入收藏
                        if (status == 1 && !isCollected) {
                            AppPreferenceManager.getForeverPreferenceManager().putBoolean("is_community_post_collected", true);
                            postEvent(new EventMessage(84));
                        }
                        // Broadcasts the new save state and post type so other screens can update.
                        postEvent(new CollectEvent(reviewId, status, reviewDetail.getType()));
                        String count = reviewDetail.getWishCount();
                        if (StringUtils2.isNumber(count)) {
                            int number = Integer.parseInt(count);
                            count = String.valueOf(status == 0 ? number - 1 : number + 1);
                        }
                        reviewDetail.setWishCount(count);
                        reviewDetail.setWishStatus(status);
                        refreshBottomBar();
                    } else {
                        showToast(R.string.operation_failed);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    showToast(R.string.request_failed);
                }
            };
            TopicRequestManager.getInstance().collectPost(this, reviewId, String.valueOf(statusCollect), observer);
        }
    }

    /**
     * Toggles the like of this post. Local state changes only after a successful response: the
     * count moves by one when numeric, e.g. "12" becomes "11" on unlike, then the bottom bar is
     * redrawn and a PostLikeEvent is posted, which this fragment also receives.
     */
    public void likePost() {
        if (reviewDetail != null) {
            // like
            int likeStautas = reviewDetail.getLikeStatus() == 1 ? 0 : 1;
            BranchManager
                    .getInstance().trackPostEvent(getActivity(), "POST_LIKE",
                            reviewId, reviewDetail.getType() == 0 ? "shows" : "outfits",
                            likeStautas == 1, null);
            TopicRequestManager.getInstance().likePost(reviewId, likeStautas, new RequestObserver<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse result) {
                    if (result != null && result.isSuccess(false)) {
                        int status = reviewDetail.getLikeStatus() == 1 ? 0 : 1;
                        String count = reviewDetail.getLikeCount();
                        if (StringUtils2.isNumber(count)) {
                            int number = Integer.parseInt(count);
                            count = String.valueOf(status == 0 ? number - 1 : number + 1);
                        }
                        reviewDetail.setLikeCount(count);
                        reviewDetail.setLikeStatus(status);
                        refreshBottomBar();

                        boolean isLiked = reviewDetail.getLikeStatus() == 1;
                        PostLikeEvent event = new PostLikeEvent(reviewId, isLiked);
                        postEvent(event);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    showToast(R.string.request_failed);
                }
            });
        }
    }

    /**
     * Sends the opposite of the author's current follow status. On success the status is flipped
     * locally and the whole adapter is notified, so the detail row rebinds with the new state.
     */
    private void addAttention() {
        int oldState = reviewDetail.getFollowStatus();
        int state = oldState == 1 ? 0 : 1;
        String reviewUserId = reviewDetail.getUserId();
        TopicRequestManager.getInstance().follow(reviewUserId, state, new RequestObserver<ApiResult>(mContext) {
            @Override
            public void onResponse(ApiResult result) {
                if (result != null && result.isSuccess(true)) {
                    showToast(result.getMsg());
                    int currentState = reviewDetail.getFollowStatus() == 1 ? 0 : 1;
                    reviewDetail.setFollowStatus(currentState);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                showToast(R.string.request_failed);
            }
        });
    }


    @Override
    public void onGoodsClick(ReviewDetailBean.GoodsInfoBean item, View itemView, int position) {
        if (item != null && !StringUtils2.isEmpty(item.getGoodsId())) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("productImg", item.getImgUrl());
            intent.putExtra("goods_sn", item.getGoodsSn());
            intent.putExtra("productId", item.getGoodsId());
            intent.putExtra("title", item.getGoodsTitle());
            intent.putExtra("open_product_detail_flag", "recommend_zme_postdetail_" + reviewId);
            ActivityTransitionHelper.startActivityWithTransition(getActivity(),
                    intent,
                    itemView.findViewById(R.id.mIvHeader),
                    R.string.transition_product_img_view);

            // 统计二次曝光事件
            TopicRequestManager.getInstance().reportGoodsExposure(reviewId, item.getGoodsSn());
            GoodsTracker.trackGoodsClick(item.getGoodsSn(), "post_detail",null, null);

            SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
            sourceEntryEvarEntity.goodsSourceType = "社区相关";
            sourceEntryEvarEntity.goodSourceName = openDetailFlag;
            EventTracker.getInstance().setSourceEntry(sourceEntryEvarEntity);
        }
        recommendTracker.onGoodsClick(item, itemView, position);
    }

    @Override
    public void onPostClick(PostDetailRelateShowResponse.PostEntity entity) {
        Logger.debug("进入详情页面");
        if (!LoginChecker.checkLogin(true)) {
            return;
        }
        openPostDetail(entity);
    }

    @Override
    public void onPostImageClick(PostDetailRelateShowResponse.PostEntity entity) {
        if (!LoginChecker.check(mContext, true)) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        if (entity != null) {
            boolean isLiked = entity.isLiked() == true;
            String reviewId = entity.getReviewId();

            pendingLikeEvent = new PostLikeEvent(reviewId, !isLiked);
            TopicRequestManager.getInstance().likePost(reviewId, isLiked ? 0 : 1, new RequestObserver<ApiResponse>(mContext) {
                @Override
                public void onResponse(ApiResponse result) {
                    if (result != null && result.isSuccess(true)) {
                        postEvent(new FollowEvent());
                        // 请求成功后再发送点赞事件
                        if (pendingLikeEvent != null) {
                            postEvent(pendingLikeEvent);
                            pendingLikeEvent = null;
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    showToast(R.string.request_failed);
                }
            });
        }
    }

    /**
     * Replaces the reply block: the first type-5 row is removed, and a new one goes right after
     * the detail row, e.g. at index 1 when the detail is at 0. With no data, no list, or no detail
     * row yet, no block is added and the count shows as 0.
     */
    public final void handleReplyReviews(ReplyReviewsResponse data) {
        // remove old replies
        for (Iterator<AdapterBean> itr = adapterBeans.iterator(); itr.hasNext(); ) {
            AdapterBean item = itr.next();
            if (item.type == 5) {
                itr.remove();
                break;
            }
        }
        String comment = "0";
        if (data != null && data.getList() != null && !adapterBeans.isEmpty()) {
            comment = String.valueOf(data.getReplyCount());
            adapterBeans.add(reviewDetailIndex + 1, new AdapterBean<>(5, data));
        }
        refreshCommentCount(comment);
        setDataList(adapterBeans);
    }

    /**
     * Appends a header row carrying the post type (0 when no detail) and one row per related post.
     * It is ignored until the detail row exists, and data must not be null. Each call appends, and
     * nothing removes earlier related rows.
     */
    public void showRelatedPosts(PostDetailRelateShowResponse data) {
        if (adapterBeans.isEmpty()) {
            return;
        }
        List<PostDetailRelateShowResponse.PostEntity> postList = data.getList();

        if (postList != null && postList.size() > 0) {
            if (reviewDetail != null) {
                adapterBeans.add(new AdapterBean<>(3, reviewDetail.getType()));
            } else {
                adapterBeans.add(new AdapterBean<>(3, 0));
            }
            if (recyclerView instanceof SlopeRecyclerView) {
                ((SlopeRecyclerView) recyclerView).setScrollRollbackPositionRefresh(3);
            }
            for (PostDetailRelateShowResponse.PostEntity post : postList) {
                adapterBeans.add(new AdapterBean<>(4, post));
            }
        }
        setDataList(adapterBeans);
    }

    /**
     * Starts the comment screen for result code 79 so that onActivityResult can reload replies;
     * the transition override must follow startActivityForResult to apply to that launch.
     */
    public final void openCommentEject(boolean isFollowed) {
        Intent intent = new Intent(getContext(), CommunityPostReviewEjectActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("REVIEW_TYPE", reviewDetail != null ? reviewDetail.getType() : 0);
        intent.putExtra("keyboard", isFollowed);
        startActivityForResult(intent, 79);
        // 自定义转场动画 底部弹出功能页面
        mActivity.overridePendingTransition(R.anim.post_review_eject_enter, R.anim.post_detail_stay);
    }

    /**
     * Tracks the click under the current post's id, then opens the clicked post with the same
     * entry flag. It is flagged as a top post unless its sort value is "999".
     */
    public final void openPostDetail(PostDetailRelateShowResponse.PostEntity entity) {
        if (entity != null) {
            com.jalrirex.framework.module.product.helper.Analytics.trackPostClick(this.reviewId, "post_detail", null, null, "normal", null);
            String reviewId = entity.getReviewId();
            Intent intent = new Intent(getContext(), CommunityPostDetailActivity.class);
            intent.putExtra("REVIEW_ID", reviewId);
            boolean isTopPost = !"999".equals(entity.getSort());
            intent.putExtra("IS_TOP_POST", isTopPost);
            intent.putExtra("OPEN_DETAIL_FLAG", openDetailFlag);
            startActivity(intent);
        }
    }

    /**
     * Opens similar goods for this post, passing its type (0 without detail) and the current
     * experiment parameters.
     */
    public void openSimilarGoods() {
        Intent intent = new Intent(mActivity, CommunitySimilarGoodsActivity.class);
        intent.putExtra("reviewId", reviewId);
        intent.putExtra("postType", reviewDetail != null ? reviewDetail.getType() : 0);
        intent.putExtra("bts_test", btsParams);
        startActivity(intent);
    }

    /**
     * Opens the share dialog, but only when logged in, with a loaded detail and at least one
     * picture. The first picture is the share image, and an empty title falls back to a generic
     * post label.
     */
    public void sharePost() {
        if (!LoginChecker.checkLogin(true)) {
            showToast(R.string.not_logged);
            return;
        }
        if (reviewDetail == null) {
            return;
        }
        List<ReviewPicBean> imageUrlList = reviewDetail.getPicList();
        if (imageUrlList == null || imageUrlList.size() <= 0) {
            return;
        }

        final String reviewId = this.reviewId;
        final String title = reviewDetail.getTitle();
        final String description = StringUtils2.isEmpty(title) ? getString(R.string.af_community_post) : title;
        UrlConstants.Links urlConfig = null;
        final String shareUrl = urlConfig.buildCommunityUrl(reviewDetail.getUserId(), reviewId);

        final String imageUrl = imageUrlList.get(0).getPicUrl();

        // log
        Logger.info("Community Detail - Share url = ", shareUrl);
        Logger.info("Community Detail - Share Image url = ", imageUrl);

        // This link is used as the page URL, while shareUrl serves as the share, link and short
        // link.
        String branchUrl = BranchManager.buildUserStyleLinkType2(reviewId);

        JalriRexShareDialog.Builder builder = JalriRexShareDialog.newBuilder(mContext, getActivity().getSupportFragmentManager());
        builder.setEventCategory("Community");
        builder.setPageName("Community - Detail");
        builder.setEventLabel("Community Detail - Share");
        builder.setTitle(ResourceUtils.getString(R.string.browse_activity_share_title_default));
        builder.setImageUrl(imageUrl);
        builder.setContent(description);
        builder.setShareUrl(shareUrl);
        builder.setSource("post_detail");
        builder.setPostId(reviewId);
        builder.setLinkUrl(shareUrl);
        builder.setShortLink(shareUrl);
        builder.setEventLabel("Community_Post_Detail");
        builder.setContentIds(reviewId);
        builder.setPageUrl(branchUrl);
        builder.setPostType(reviewDetail.getType() == 0 ? "shows" : "outfits");
        builder.show();
    }

    /**
     * Plays the like wobble: over 500 ms the animated value goes 10, 0, -15, 0, and each frame
     * sets a rotated copy of the selected icon. The listener is replaced on every play so it
     * captures the drawables fetched for this call.
     */
    public final void playLikeAnimation() {
        final Activity activity = mActivity;
        Drawable normalDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_score_like);
        Drawable selectedDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_score_like_selected);

        if (likeAnimator == null) {
            likeAnimator = ValueAnimator.ofFloat(10, 0, -15, 0);
            likeAnimator.setDuration(500);
        }
        likeAnimator.removeAllUpdateListeners();
        likeAnimator.addUpdateListener(animation -> {

            updateLikeDrawable(normalDrawable, selectedDrawable, animation);
        });
        likeAnimator.start();
    }

    /**
     * Sets the like icon for one frame, skipping frames after the views are unbound. The last
     * frame, fraction 1, restores the normal icon; the others rotate the selected icon by the
     * current animated value.
     */
    private void updateLikeDrawable(Drawable normalDrawable, Drawable selectedDrawable, ValueAnimator animation) {
        if (tvLike == null) {
            return;
        }
        Drawable drawable;
        if (animation.getAnimatedFraction() == 1) {
            drawable = normalDrawable;
            tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        } else {
            drawable = DrawableUtils.rotate(selectedDrawable, ((Float) animation.getAnimatedValue()).floatValue(), 0, selectedDrawable.getBounds().height());
            tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    @Override
    public void onImageDoubleClick(View itemView) {
        if (!LoginChecker.check(mContext, true)) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        int location[] = new int[2];
        itemView.getLocationOnScreen(location);
        int top = location[1] + itemView.getHeight() / 2;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivLikeStable.getLayoutParams();
        layoutParams.topMargin = top;

        showLikeStable();

        // 双击时强制点赞
        if (!tvLike.isSelected()) {
            tvLike.setSelected(true);
            playLikeAnimation();
            likePost();
        }
    }

    /**
     * Pops the overlay icon: scale up to 1.25 over 100 ms, then restoreLikeIcon scales it back to
     * 1 over 100 ms, and scheduleHideLikeStable hides it 300 ms later. The device vibrates for 100
     * ms at the same time.
     */
    public final void showLikeStable() {
        ivLikeStable.setVisibility(View.VISIBLE);
        ivLikeStable.animate()
                .scaleX(1.25f)
                .scaleY(1.25f)
                .setDuration(100)
                .setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        })
                .start();
        ivLikeStable.animate()
                .scaleX(1.25f)
                .scaleY(1.25f)
                .setDuration(100)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    restoreLikeIcon();
                })
                .start();

        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    private void restoreLikeIcon() {
        // The view may have been unbound by the time the animation ends, so null is checked here
        // and in the two steps after it.
        if (ivLikeStable != null) {
            ivLikeStable.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(100)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> {
                        scheduleHideLikeStable();
                    })
                    .start();
        }
    }

    private void scheduleHideLikeStable() {
        if (ivLikeStable != null) {
            ivLikeStable.postDelayed(() -> {
                hideLikeStable();
            }, 300);
        }
    }

    private void hideLikeStable() {
        if (ivLikeStable != null) {
            ivLikeStable.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the guide bubble above the anchor for 4.5 s, replacing any guide still showing. The
     * popup is measured unconstrained, and when that is at least the screen width it is narrowed
     * to the screen width minus a margin on each side.
     */
    public final void showGuidePopup(View anchor) {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_community_post_guide, null);
        popupView.setOnClickListener(v -> {onPopupViewClick(v);});
        guidePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, with outside touch on, tapping outside can dismiss
        // the popup.
        guidePopup.setBackgroundDrawable(new ColorDrawable(0));
        guidePopup.setOutsideTouchable(true);
        BubbleLayout bubbleLayout = (BubbleLayout) popupView.findViewById(R.id.mBubbleLayout);
        TextView tvContent = (TextView) popupView.findViewById(R.id.tvContent);
        tvContent.setText(getString(R.string.af_community_detail_guide_tip));
        guidePopup.setContentView(popupView);
        guidePopup.setFocusable(true);
        popupView.measure(0, 0);
        int contentWidth = popupView.getMeasuredWidth();
        int contentHeight = popupView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int parentWidth = ScreenUtils2.getScreenWidth();
        // change the popup window width
        int marginHor = ResourceUtils.getDimensionPixelSize(R.dimen.margin_common);
        if (contentWidth >= parentWidth) {
            guidePopup.setWidth(parentWidth - marginHor * 2);
        } else {
            guidePopup.setWidth(contentWidth);
        }
        int bubbleMargin = ResourceUtils.getDimensionPixelSize(R.dimen.text_margin);
        int arrowPos;
        // Puts the bubble arrow under the anchor's centre. E.g. with an anchor 200 px wide, a 32
        // px margin and an 8 px bubble margin: in RTL it is 100 - 32 - 8 = 60, and in LTR 100 - 32
        // + 8 = 76, counted from the other edge, so a 300 px popup gives 224.
        if (LayoutDirectionUtils.isRtl()) {
            arrowPos = anchor.getMeasuredWidth() / 2  - marginHor - bubbleMargin;
        } else {
            arrowPos = anchor.getMeasuredWidth() / 2 - marginHor + bubbleMargin;
            arrowPos = guidePopup.getWidth() - arrowPos;
        }
        bubbleLayout.setArrowPosition(arrowPos);

        int[] location1 = new int[2];
        anchor.getLocationOnScreen(location1);
        // Places the popup so its bottom meets the anchor's top, inset by marginHor from the end
        // edge, or from the start edge in RTL.
        int startY = location1[1] - contentHeight;
        if (LayoutDirectionUtils.isRtl()) {
            guidePopup.showAtLocation(anchor, Gravity.START | Gravity.TOP, marginHor, startY);
        } else {
            guidePopup.showAtLocation(anchor, Gravity.END | Gravity.TOP, marginHor, startY);
        }
        postDelayed(() -> dismissGuidePopup(), 4500);
    }

    private void dismissGuidePopup() {
        // Runs 4.5 s after showing and has no effect if the popup is already gone.
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
    }

    /**
     * Tapping the bubble itself dismisses it.
     */
    private void onPopupViewClick(View view) {

        if (guidePopup != null) {
            guidePopup.dismiss();
        }
    }

    /**
     * 更新相关商品浮窗中的index
     *
     * @param currentIndex 浮窗的index
     */
    public void updateRelatedIndex(int currentIndex) {
        // relatedManager is created in onViewCreated, so calls made before that are dropped.
        if (relatedManager != null)
            relatedManager.setCurrentIndex(currentIndex);
    }

    public float getHeaderAlpha() {
        return headerAlpha;
    }

    // 以下为帖子详情主页面（CommunityPostDetailMainFragment）切换页面时调用的成员

    /**
     * 本页的页面状态（标题栏透明度），切到本页时宿主据此恢复标题栏
     */
    public float getPageInfo() {
        return headerAlpha;
    }

    /**
     * 主页面切换到第 page 页：更新相关商品浮窗中的 index
     */
    public void updatePage(int page) {
        updateRelatedIndex(page);
    }

    /**
     * 大图预览里点了“查看商品”：打开相关商品浮窗
     */
    public void onPicPreviewClicked() {
        // Opens the panel only when it is not already open, so a repeated preview tap never closes
        // it.
        if (tvRelatedGoods != null && !tvRelatedGoods.isSelected()) {
            toggleRelatedGoods();
        }
    }
}
