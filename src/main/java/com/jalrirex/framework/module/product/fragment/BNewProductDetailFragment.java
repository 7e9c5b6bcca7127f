/*
 * Shows one product's detail page as a multi-type grid list and keeps it in step with several
 * independent network requests. On refresh, sendRequest resets the per-request "loaded" flags. It
 * then either binds a cached response or loads the detail, which is either fetched directly or
 * built from a cache response merged with a real-time response. bindProductDetail builds the
 * header items; once a goods sn is known it starts match-purchase (or outfits), review and post
 * requests. Each callback sets its flag and calls tryBuildPartialData or tryBuildProducts, which
 * append sections only when every needed flag is set, so completion order does not matter. The
 * same fragment also handles cart adds, favorites, coupons, arrival notices, share info and the
 * toolbar fade on scroll.
 */
package com.jalrirex.framework.module.product.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvato.hqpay.utils.ToastUtils;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.community.gsonbean.OutfitsBean;
import com.jalrirex.bean.coupon.CouponListBean;
import com.jalrirex.bean.favorite.AddToFavoriteResultBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.SizeTipEntity;
import com.jalrirex.bean.product.detail.ActivityInfo;
import com.jalrirex.bean.product.detail.AttrColorBean;
import com.jalrirex.bean.product.detail.AttrSizeBean;
import com.jalrirex.bean.product.detail.FloatWidow;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.Pictures;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.bean.product.detail.SpecificationBean;
import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.bean.response.community.OutfitsResponse;
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse;
import com.jalrirex.bean.response.product.ProductDetailResponse;
import com.jalrirex.bean.response.product.ProductPostListResponse;
import com.jalrirex.bean.response.product.ReviewsResponse;
import com.jalrirex.bean.response.user.DeleteFavoriteResponse;
import com.jalrirex.constant.AppConfigs;
import com.jalrirex.db.RecentViewGoods;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.bean.cart.AddOrCancelResponse;
import com.jalrirex.framework.bean.product.GroupPurchaseResponse;
import com.jalrirex.framework.bean.product.MatchPurchaseResponse;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.cart.activity.AddItemActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.product.activity.GroupPurchaseActivity;
import com.jalrirex.framework.module.product.activity.MatchPurchaseActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.activity.ProductReviewsActivity;
import com.jalrirex.framework.module.product.adapter.BNewProductDetailAdapter;
import com.jalrirex.framework.module.product.adapter.ProductDetailOutfitAdapter;
import com.jalrirex.framework.module.product.dialog.CoponsListDialog;
import com.jalrirex.framework.module.product.dialog.ProductDetailOutfitDialog;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.CdnRequestParam;
import com.jalrirex.framework.remote.config.NewCommunityRequestParam;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.config.base.CommunityRespondResult;
import com.jalrirex.framework.utils.ScrollSpeedGridManger;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;
import com.jalrirex.view.widget.CircleImageView;
import com.jalrirex.view.widget.GroupBuyTextView;

import ext.analytics.event.AnalyticsEvent;
import ext.app.core.module.product.DetailItemDecoration;
import ext.app.core.module.product.ProductDetailMenuHelper;
import ext.app.core.module.product.ProductDetailRepository;
import ext.app.core.module.product.ProductDetailTracker;
import ext.app.core.module.product.RecentViewHelper;
import ext.app.core.remote.ApiClient;
import ext.app.core.remote.manager.CartManager;
import ext.app.core.remote.manager.CountdownManager;
import ext.app.core.remote.manager.FavoriteManager;
import ext.app.core.remote.manager.GoodsConfigManager;
import ext.app.core.remote.manager.UserManager;
import ext.app.core.remote.observer.BaseObserver;
import ext.app.core.remote.observer.EmptyObserver;
import ext.app.core.util.CheckUtil;
import ext.app.data.model.ApiResponse;
import ext.app.db.RecentViewDao;
import ext.app.event.CollectEvent;
import ext.app.event.ProductInfoEvent;
import ext.app.growing.GrowingTracker;
import ext.app.net.ApiUrls;
import ext.app.screenshot.ScreenshotObserver;
import ext.app.share.model.ShareInfoProvider;
import ext.app.track.AfTracker;
import ext.app.track.GoodsEventTracker;
import ext.app.track.ScreenTracker;
import ext.app.ui.CartAnimUtil;
import ext.app.ui.TransitionUtil;
import ext.app.ui.ViewUtil;
import ext.base.rx.observer.SimpleObserver;
import ext.common.event.MessageEvent;
import ext.common.net.PageLoadMonitor;
import ext.common.net.ResponseMapper;
import ext.common.util.ClickUtil;
import ext.common.util.CollectionUtil;
import ext.common.util.NetworkUtil;
import ext.common.util.NotificationUtil;
import ext.common.util.NumberUtil;
import ext.common.util.ObjectUtil;
import ext.common.util.PermissionUtil;
import ext.common.util.ResourceUtil;
import ext.common.util.StringUtil;
import ext.common.widget.listener.SingleClickListener;
import ext.log.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for bottom-bar clicks, list item and child clicks, color and
 * size selection, options-menu callbacks and share data. Adapter items are AdapterBean values
 * whose integer type selects the row layout; the type numbers used here must match the adapter's.
 */
public class BNewProductDetailFragment extends BaseRecyclerViewFragment<BNewProductDetailAdapter> implements
        View.OnClickListener,
        BNewProductDetailAdapter.SelectionListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        ShareInfoProvider,
        ProductDetailMenuHelper.Callback {
    /**
     * Current goods id. It is replaced when the user picks another color or size, and it is the
     * key for productDetailCache and most requests.
     */
    public String productId;
    public String gaScreenName = "";
    public String openFlag;
    /**
     * When empty, bindProductDetail treats the next bind as a first load and starts the side
     * requests once the response supplies the sn.
     */
    public String goodsSn;//选择的商品 sn
    /**
     * Taken from the goods stock number on each bind; addToCart clamps the requested quantity to
     * it.
     */
    public int maxQuantity;
    /**
     * Sale state parsed with a default of 1. A value of 0 makes addToCart open related goods
     * instead of adding to the cart.
     */
    public int canAddCart;

    // 针对 appsflyer 传参
    public int afRank;
    /**
     * Last quantity passed to addItemsToCart. The full-gift dialog callback and the add-to-cart
     * success tracking read it later, after the method has returned.
     */
    public int quantity;
    public ProductDetailMenuHelper menuHelper;
    public AfParamsBean afParams;
    public RecentViewHelper recentViewHelper;
    public ScreenshotObserver screenshotObserver;
    /**
     * Computed in onCreate before the layout manager is created, because createLayoutManager
     * passes it on.
     */
    public int decorationGap;
    public int screenWidth;
    public ProductDetailBean productDetail;
    public AlertDialog fullGiftDialog;
    /**
     * When true, the detail is always fetched directly with no real-time merge, nothing is saved
     * to recent views, and cart adds go through the full-gift path.
     */
    public boolean isManzeng = false;
    public String productImg;
    public ReviewsResponse reviewsData; //评论数据
    public ProductPostListResponse postListData; //post数据
    public GoodCatInfoBean goodCatInfo;
    /**
     * Guards the recommend section so it is appended at most once per refresh; sendRequest clears
     * it.
     */
    public boolean productsBuilt = false; // 商品列表已经组装过

    public LinearLayout bottomLayout;
    public ArrayList<String> imageUrls;
    public AppCompatTextView stockTextView;
    public LinearLayout notifyMeLayout;
    public Button addCartButton;
    public View cartView;
    public Toolbar toolbar;
    public CircleImageView smallPicView;
    public GroupBuyTextView groupBuyView;
    public MatchPurchaseResponse matchPurchaseData;       //搭配购数据
    public ProductDetailTracker trackHelper;

    /**
     * Created in onCreate as a ConcurrentHashMap. Entries are written only when the key is absent,
     * so the first response bound for an id stays until an event clears or removes it.
     */
    public Map<String, ProductDetailResponse> productDetailCache;     //缓存的商品详情数据
    /**
     * The two halves that mergeAndBind combines; both are reset to null on each refresh.
     */
    public ProductDetailResponse realTimeDetail;
    public ProductDetailResponse cachedDetail;
    public String goodsCode;
    public String goodsName;
    public String shopPrice;
    public String cateName;
    public String goodsImage;
    public String manzengId;
    public boolean btsTestB;
    public boolean btsTestC;
    public boolean isAttrChanged;
    public String sortType;

    /**
     * Completion flags for the side sections. Each is set only by its own callback and all are
     * cleared by sendRequest on refresh.
     */
    public boolean reviewsLoaded = false;
    public boolean postsLoaded = false;
    public boolean realTimeLoaded = false;
    public boolean matchLoaded = false;
    public boolean outfitsLoaded = false;
    /**
     * Set by color or size selection so the next uncached detail load shows a loading view;
     * sendRequest clears it after one use.
     */
    public boolean needShowLoading = false;

    public List<ProductBean> recommendProducts;
    public AfParamsBean recommendAfParams;
    public OutfitsResponse outfitsData;      // 搭配
    public boolean recommendLoaded = false;
    public boolean pushPermissionPending = false;
    /**
     * Set by flyImageToSmallPic after a successful cart add and consumed by
     * scrollToRecommendSection, so one add causes at most one jump.
     */
    public boolean pendingScroll = false;
    /**
     * Never reset by refresh, so the collocation impression is logged at most once per fragment
     * instance.
     */
    public boolean collocationImpressionSent = false;
    public CouponListBean couponList;
    /**
     * Created on the first coupon click and reused; loadCoupons pushes fresh data into it with
     * refreshData.
     */
    public CoponsListDialog couponDialog;
    /**
     * Id of the coupon the user last tried to claim. loadCoupons matches against it to report the
     * coupon as received.
     */
    public String couponId;
    public ArrayList<BtsParamsToJalrirexPHP> btsParams;
    /**
     * Read from the arguments with "0" as the default and sent with the real-time request.
     */
    public String deliverTimePolicy;

    /**
     * ConcurrentHashMap rejects null keys, so productId must be non-null whenever this is called.
     */
    public final boolean hasCachedDetail(Map<String, ProductDetailResponse> map, String key) {
        return map.containsKey(key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public boolean showCartIcon() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid has three spans. The span lookup set in onCreate gives type 24 rows one span
        // each and every other row the full width, so recommended goods sit three to a row.
        return new ScrollSpeedGridManger(mContext, 3, this.decorationGap, this.screenWidth);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DetailItemDecoration();
    }

    @NonNull
    @Override
    public BNewProductDetailAdapter createAdapter() {
        return new BNewProductDetailAdapter();
    }

    /**
     * 每次加载完成数据后，检查是否可以添加部分 item
     */
    public void tryBuildPartialData() {
        // Later sections are appended after the header rows, so nothing may be added until a
        // detail has been bound.
        if(productDetail == null) {
            return;
        }

        // Either match or outfits is enough because requestMatchPurchase sets matchLoaded only
        // when it has data to show, and otherwise requests outfits, which sets outfitsLoaded.
        if(reviewsLoaded && postsLoaded && (matchLoaded || outfitsLoaded)) {
            List<AdapterBean> items = buildPostAdapterItems();
            int oldLength = mAdapter.getItemCount();
            mAdapter.addData(items);
            // Only the newly added range is notified, so the header rows already on screen are not
            // rebound.
            mAdapter.notifyItemRangeChanged(oldLength, items.size());
            // The flag passed to the base class stays true while recommendations are still
            // pending.
            appendData(null, !recommendLoaded);
            LogUtil.d("sendRequest>>>buildData");
        }
        // Always falls through to the recommend check, so whichever request finishes last triggers
        // the final build.
        tryBuildProducts();
    }

    /**
     * 评论数据、post 数据、推荐商品列表、搭配相关数据是否加载完了，都完成了则构建推荐列表
     */
    public void tryBuildProducts() {
        // Needs every side flag, not just recommendLoaded, so that recommended goods always land
        // below reviews, posts and match or outfits.
        if(recommendLoaded && reviewsLoaded && postsLoaded && (matchLoaded || outfitsLoaded)) {
            if(recommendProducts != null && recommendProducts.size() > 0 && !productsBuilt) {
                productsBuilt = true;
                int oldLength = mAdapter.getItemCount();
                List<AdapterBean> items = new ArrayList<>();
                // The type 23 header carries the number of recommended goods; each product then
                // gets its own type 24 row.
                items.add(new AdapterBean(23, Integer.valueOf(recommendProducts.size())));
                for(ProductBean productBean : recommendProducts) {
                    // Logs one impression per product before the list-level and attribution
                    // events.
                    trackHelper.trackRecommendItem(false, productBean);
                    items.add(new AdapterBean(24, productBean));
                }
                trackHelper.trackRecommendList(recommendProducts);
                trackHelper.trackRecommendAf(recommendAfParams, recommendProducts);
                mAdapter.addData(items);
                mAdapter.notifyItemRangeChanged(oldLength, items.size());
            }
            // Passes false because no further sections are expected after this point.
            appendData(null, false);
            // Runs even when there are no recommendations; it does nothing unless a cart add set
            // pendingScroll.
            scrollToRecommendSection();
        }
    }

    /**
     * 构建 item 数据
     */
    public List<AdapterBean> buildPostAdapterItems() {
        // Order is posts, then reviews, then one collocation block. Match purchase (27) takes
        // priority over outfits (28), so at most one of them is added.
        List<AdapterBean> items = new ArrayList<>();
        // 沟通圈单品投稿 ; 位置位于评论上面
        if(postListData != null && postListData.hasData()) {
            items.add(new AdapterBean(22, postListData.getPostList()));
        }
        if(reviewsData != null && reviewsData.hasReviews()) {
            items.add(new AdapterBean(21, reviewsData));
        }
        // 搭配
        if(matchPurchaseData != null && matchPurchaseData.isShow()) {
            // prepareData runs before the bean is handed to the adapter, each time the items are
            // built.
            matchPurchaseData.prepareData();
            items.add(new AdapterBean(27, matchPurchaseData));
        } else if(outfitsData != null && outfitsData.hasListData()) {
            items.add(new AdapterBean(28, outfitsData.list));
        }
        return items;
    }

    @Override
    public boolean sendRequest() {
        LogUtil.d("sendRequest>>>0");
        // Flags and detail state are reset only on refresh. Later pages would only reach the
        // recommend request below.
        if(isRefresh()) {
            if(recommendProducts != null) {
                recommendProducts.clear();     //清除推荐数据
            }
            recommendLoaded = false;
            reviewsLoaded = false;
            matchLoaded = false;
            realTimeLoaded = false;
            postsLoaded = false;
            outfitsLoaded = false;
            productsBuilt = false;
            realTimeDetail = null;
            cachedDetail = null;
            productDetail = null;
            // 先检查缓存
            if(hasCachedDetail(productDetailCache, productId)) {
                // A cached response skips the real-time request. bindProductDetail then starts the
                // side requests itself if goodsSn is empty, as after a color or size change.
                bindProductDetail(productDetailCache.get(productId), true);
            } else {
                loadProductDetail(needShowLoading);
                needShowLoading = false;
                // Started alongside the detail request. mergeAndBind waits for both before
                // binding, whichever arrives first.
                requestRealTimeDetail();
                // Side data starts at once only when the sn is already known, for example from the
                // arguments or a previous bind. Otherwise bindProductDetail starts it after the
                // response supplies the sn.
                loadSideData(StringUtil.isNotEmpty(goodsSn));
            }
            // 拉取团购信息和优惠券
            requestGroupPurchase();
            loadCoupons(productId);
        }
        if(isFirstPage()) {
            requestRecommendGoods();
        }
        return true;
    }

    @Override
    public void onSizeGuideClick() {
        // Reads the field once into a local, so the null check and the use see the same object.
        final ProductDetailBean productDetailBean = productDetail;
        if(productDetailBean != null) {
            openBrowser(productDetailBean.getSizeGuideUrl(), ResourceUtil.getString(R.string.text_sizes_guides));
        }
    }

    @Override
    public void onColorSelected(String str) {
        recentViewHelper.start();
        LogUtil.d("用户切换商品Color");
        isAttrChanged = true;
        goodsSn = null;
        productId = str;
        needShowLoading = true;
        refresh();
    }

    @Override
    public void onSizeSelected(String str) {
        recentViewHelper.start();
        LogUtil.d("用户切换商品Size");
        isAttrChanged = true;
        goodsSn = null;
        productId = str;
        needShowLoading = true;
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stockTextView = (AppCompatTextView) findViewById(R.id.tv_stock);
        notifyMeLayout = (LinearLayout) findViewById(R.id.btn_notify_me);

        // The stock label stays hidden until updateStockUi decides from real stock values.
        stockTextView.setVisibility(View.GONE);

        addCartButton = (Button) findViewById(R.id.btn_add_cart);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        cartView = findViewById(R.id.rl_cart);
        // Hidden here and never shown again in this class.
        cartView.setVisibility(View.GONE);

        groupBuyView = (GroupBuyTextView) findViewById(R.id.tv_group_rule);

        // 给布局注册监听事件
        addCartButton.setOnClickListener(this);
        cartView.setOnClickListener(this);
        notifyMeLayout.setOnClickListener(this);

        // A zero change duration lets notifyItemRangeChanged rebind rows without the default
        // cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        // 假数据
        List<AdapterBean> initItems = new ArrayList<>();
        // Placeholder banner built from the image passed in the arguments, so the page shows a
        // picture before the detail arrives.
        initItems.add(new AdapterBean(11, new ArrayList<>(Arrays.asList(new Pictures(productImg)))));
        initItems.add(new AdapterBean(12));
        setInitData(initItems, 1);

        toolbar = mHost.getToolbar();
        smallPicView = (CircleImageView) toolbar.findViewById(R.id.iv_small_pic);
        // Posted so the toolbar background exists after layout. mutate keeps the alpha change from
        // affecting other users of the same drawable.
        toolbar.post(() -> toolbar.getBackground().mutate().setAlpha(0));
        //滑动代码 进行透明度改变
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Debounces the collocation impression check: it runs 200 ms after scrolling stops
                // and is cancelled if scrolling resumes.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendMessageDelayed(4352, 200L);  // 停止滑动后检查搭配购曝光
                } else {
                    removeMessage(4352);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                View topView = mRecyclerView.getLayoutManager().findViewByPosition(0);
                if(topView != null) {
                    int top = topView.getTop();
                    // Fades the title over the first 300 px. Example: the first row's top at -150
                    // gives 150/300 = 0.5, and anything past -300 stays at 1. Once row 0 leaves
                    // the layout it has no view, so the last alpha is kept.
                    float alpha = Math.min(1, Math.abs(top) / 300f);
                    updateTitleAlpha(alpha);
                }
                // The group-buy badge folds while content scrolls up (dy > 0) and unfolds when it
                // scrolls back down.
                if (groupBuyView.getVisibility() != View.VISIBLE) return;
                if (dy > 0) {
                    groupBuyView.collapse();
                } else if (dy < 0) {
                    groupBuyView.expand();
                }
            }
        });
        // 页面统计
        PageLoadMonitor.getInstance().markViewCreated("goods_detail");
    }

    /**
     * ViewUtil derives a toolbar color from the alpha and passes it back; the callback recolors
     * the menu icons and fades the small product picture by the same amount.
     */
    public final void updateTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        ViewUtil.updateToolbarAlpha(
                mActivity,
                toolbar,
                (argb, theme) -> {
                    if(menuHelper != null) {
                        menuHelper.setMenuColor(argb.intValue());
                    }

                    smallPicView.setAlpha(alpha);
                },
                true,
                alpha,
                new MenuItem[0]
        );
    }


    @Override
    public void handleMessage(Message msg) {
        // Sent by the scroll listener when scrolling stops. It looks through the visible adapter
        // positions for a match-purchase row (type 27).
        if(msg.what == 4352) {
            // 检查搭配购是否已曝光，只上报一次
            if(collocationImpressionSent) {
                return;
            }
            RecyclerView recyclerView = mRecyclerView;
            if(recyclerView == null) {
                return;
            }
            if(mAdapter == null) {
                return;
            }
            int firstVisible = ViewUtil.findFirstVisibleItem(recyclerView);
            int lastVisible = ViewUtil.findLastVisibleItem(mRecyclerView);

            for(int i = firstVisible; i < lastVisible; i++) {
                AdapterBean bean = (AdapterBean) mAdapter.getItem(i);
                if(bean != null && bean.type == 27) {
                    AfTracker.getInstance().logEvent("af_recommend_collocation_impression");
                    collocationImpressionSent = true;
                    return;
                }
            }
            return;
        }
        super.handleMessage(msg);
    }

    @Override
    public void postRunnable(Runnable runnable) {
        ViewGroup recyclerView = mRecyclerView;
        if(recyclerView != null) {
            recyclerView.post(runnable);
        } else {
            super.postRunnable(runnable);
        }
    }

    /**
     * 加载商品详情
     */
    public void loadProductDetail(boolean withLoading) {
        if(withLoading) {
            showLoading();
        }
        // Direct request when full-gift mode is on or the detail cache is disabled.
        // requestRealTimeDetail returns early under the same condition, so only one path ever
        // runs.
        if(isManzeng || !AppConfigs.detailCacheEnabled) {
            RequestParam param = new RequestParam(false);
            param.put("goods_id", productId);
            if(isManzeng) {
                // An empty manzeng_id is sent when no id was passed in.
                param.put("manzeng_id", StringUtil.isNotEmpty(manzengId) ? manzengId : "");
            }
            if(btsParams != null) {
                param.put("bts_test", btsParams);
            }
            param.put("size_tips_bts", 1);
            PageLoadMonitor.getInstance().startMainRequest("goods_detail", ApiUrls.get("goods/detail"));
            ProductDetailRepository.getInstance().requestDetail(this, param, new BaseObserver<ProductDetailResponse>() {
                @Override
                public void onSuccess(ProductDetailResponse data) {
                    LogUtil.d("sendRequest>>>requestProductDetail");
                    // The direct response is complete, so it is bound at once with no merge.
                    bindProductDetail(data, true);
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }
            });
        } else {
            loadCachedDetail(withLoading);
        }
    }

    /**
     * 请求实时商品详情
     */
    public final void requestRealTimeDetail() {
        // 如果缓存关了，先不请求实时库存
        if (isManzeng || !AppConfigs.detailCacheEnabled) return;
        RequestParam param = new RequestParam();
        param.put("goods_id", productId);
        param.put("ab_test_ship_desc", deliverTimePolicy);
        PageLoadMonitor.getInstance().startRequest("goods_detail", "realTime", ApiUrls.get("goods/detail_real_time"));
        ApiClient.main()
                .getDetailRealTime(param.createRequestBody())
                .map(ResponseMapper.create())
                .map(ApiResponse::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new BaseObserver<ProductDetailResponse>() {
                    @Override
                    public void onSuccess(ProductDetailResponse data) {
                        // Set on both success and error, so a failed real-time call still lets the
                        // cached half bind unmerged.
                        realTimeLoaded = true;
                        PageLoadMonitor.getInstance().endRequest("goods_detail", "realTime");
                        realTimeDetail = data;
                        LogUtil.d("sendRequest>>>requestDetailRealTime");
                        // Binds only if the cache response has already arrived; otherwise the
                        // cache callback does the bind.
                        mergeAndBind(cachedDetail, realTimeDetail);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        realTimeLoaded = true;
                        if (!PageLoadMonitor.getInstance().failRequest("goods_detail", "realTime", e)) {
                            PageLoadMonitor.getInstance().endRequest("goods_detail", "realTime");
                        }
                        mergeAndBind(cachedDetail, realTimeDetail);
                    }
                });
    }

    /**
     * 加载保存的商品详情
     */
    public void loadCachedDetail(boolean withLoading) {
        CdnRequestParam param = new CdnRequestParam();
        param.put("goods_id", productId);
        if (btsParams != null)
            param.put("bts_test", btsParams);
        param.put("size_tips_bts", 1);
        PageLoadMonitor.getInstance().startMainRequest("goods_detail", ApiUrls.get("goods/detail_cache"));

        ApiClient.main()
                .getDetailCache(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Returns null for an unsuccessful HTTP status or a failed body. RxJava 2 does
                    // not allow null from map, so these cases reach onError and handleError
                    // instead of onSuccess.
                    if (response.isSuccessful()) {
                        ApiResponse body = response.body();
                        if (body != null && body.isSuccess()) {
                            return (ProductDetailResponse) body.getResult();
                        }
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new BaseObserver<ProductDetailResponse>() {
                    @Override
                    public void onSuccess(ProductDetailResponse productDetailResponse) {
                        cachedDetail = productDetailResponse;
                        LogUtil.d("sendRequest>>>requestProductDetailCache");
                        mergeAndBind(cachedDetail, realTimeDetail);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        handleError(e);
                    }
                });
    }

    /**
     * 绑定缓存数据和实时数据，合并后展示
     */
    public void mergeAndBind(ProductDetailResponse cached, ProductDetailResponse realtime) {
        // Binds only when the cache half is present and the real-time call has finished. Example:
        // the cache arrives first while realTimeLoaded is false, so nothing happens; the real-time
        // reply then merges into it and binds. If real-time failed, realtime is null and the cache
        // binds as is. The merge changes the cached object, and that object is what
        // bindProductDetail stores in productDetailCache.
        if (cached != null && realTimeLoaded) {
            if (realtime != null) {
                cached.mergeRealTime(realtime);
            }
            bindProductDetail(cached, true);
        }
    }

    public final void requestMatchPurchase() {
        RequestParam param = new RequestParam();
        // Keyed by goods sn, so it can only run after the sn is known.
        param.put("goods_sn", goodsSn);
        PageLoadMonitor.getInstance().startMainRequest("goods_detail", ApiUrls.get("goods/detail"));
        ApiClient.main()
                .getMatchPurchase(param.createRequestBody())
                .map(ApiResponse::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposeOnDestroy())
                .subscribe(new BaseObserver<MatchPurchaseResponse>() {
                    @Override
                    public void onSuccess(MatchPurchaseResponse data) {
                        matchPurchaseData = data;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The decision is made in onComplete so it runs after onSuccess has stored
                        // the data. When nothing is shown, the outfits request takes over, and its
                        // completion is what unblocks tryBuildPartialData.
                        if (matchPurchaseData != null && matchPurchaseData.isShow()) {
                            //有搭配购数据则不请求outfits
                            matchLoaded = true;
                            tryBuildPartialData();
                            return;
                        }
                        //请求outfits
                        requestOutfitGoods();
                    }
                });
    }

    public void requestOutfitGoods() {
        NewCommunityRequestParam newCommunityRequestParam = new NewCommunityRequestParam();
        newCommunityRequestParam.put("sku", goodsSn);
        ApiClient.community()
                .getOutfits(newCommunityRequestParam.createRequestBody())
                .map(ResponseMapper.create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposeOnDestroy())
                .subscribe(new BaseObserver<CommunityRespondResult<OutfitsResponse>>() {
                    @Override
                    public void onSuccess(CommunityRespondResult<OutfitsResponse> data) {
                        outfitsData = data.getData();
                        LogUtil.d("sendRequest>>>requestOutfitGoodsReview");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Marked loaded on completion even when the result has no list, so an
                        // empty outfits reply still lets the later sections build.
                        outfitsLoaded = true;
                        tryBuildPartialData();
                    }
                });
    }

    public final void requestRecommendGoods() {
        //商品推荐
        CdnRequestParam param = new CdnRequestParam();
        param.put("goods_id", productId);
        if (btsParams != null) {
            param.put("bts_test", btsParams);
        }
        param.put("detail_test_b", 1);
        PageLoadMonitor.getInstance().startRequest("goods_detail", "detail_recommend", ApiUrls.get("goods/same_cate_goods"));
        ApiClient.main()
                .getRecommendGoods(param.createRequestBody())
                .map(ResponseMapper.create())
                .map(response -> {
                    // A failed or empty result maps to null, which RxJava 2 turns into an error,
                    // so recommendLoaded stays false.
                    if(response.isSuccess()) {
                        ProductDetailResponse body = response.getResult();
                        if(body != null) {
                            return body;
                        }
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new BaseObserver<ProductDetailResponse>() {
                    @Override
                    public void onSuccess(ProductDetailResponse data) {
                        PageLoadMonitor.getInstance().endRequest("goods_detail", "detail_recommend");
                        recommendLoaded = true;
                        ProductDetailBean productDetailBean = data.getData();
                        // With no data object, recommendProducts keeps whatever it held;
                        // sendRequest has already emptied it on refresh.
                        if(productDetailBean != null) {
                            recommendProducts = productDetailBean.getRecommendGoods();
                            recommendAfParams = productDetailBean.getAfParams();
                        }
                        // Only the recommend check runs here; the header rows do not depend on
                        // recommendations.
                        tryBuildProducts();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!PageLoadMonitor.getInstance().failRequest("goods_detail", "detail_recommend", e)) {
                            PageLoadMonitor.getInstance().endRequest("goods_detail", "detail_recommend");
                        }
                        super.onError(e);
                    }
                });
    }

    public final void loadPosts() {
        PageLoadMonitor.getInstance().startRequest("goods_detail", "show", "do?site=zafulcommunity");
        ProductDetailRepository.getInstance().requestPosts(goodsSn, new SimpleObserver<ProductPostListResponse>() {
            @Override
            public void onNext(ProductPostListResponse data) {
                PageLoadMonitor.getInstance().endRequest("goods_detail", "show");
                postListData = data;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // postsLoaded is set in onComplete, not in onNext, so an empty stream still counts
                // as finished.
                postsLoaded = true;
                tryBuildPartialData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!PageLoadMonitor.getInstance().failRequest("goods_detail", "show", e)) {
                    PageLoadMonitor.getInstance().endRequest("goods_detail", "show");
                }
            }
        });
    }


    public final void requestReviews() {
        PageLoadMonitor.getInstance().startRequest("goods_detail", "review", ApiUrls.get("review/get_goods_review_list"));
        ProductDetailRepository.getInstance().requestReviews(goodsSn, new SimpleObserver<ReviewsResponse>() {
            @Override
            public void onNext(ReviewsResponse data) {
                PageLoadMonitor.getInstance().endRequest("goods_detail", "review");
                reviewsData = data;
                if (data != null) {
                    // The review count reaches the adapter as soon as it is known, before the
                    // review section is built.
                    mAdapter.setReviewCount(data.getReviewCount());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                reviewsLoaded = true;
                tryBuildPartialData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!PageLoadMonitor.getInstance().failRequest("goods_detail", "review", e)) {
                    PageLoadMonitor.getInstance().endRequest("goods_detail", "review");
                }
            }
        });
    }

    /**
     * 请求团购信息
     */
    public final void requestGroupPurchase() {
        ProductDetailRepository.getInstance().requestGroupPurchase(productId, new SimpleObserver<GroupPurchaseResponse>() {
            @Override
            public void onNext(GroupPurchaseResponse data) {
                // Called with whatever the repository emits; showGroupBuy hides the badge for a
                // null or not-to-show reply.
                showGroupBuy(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 展示团购规则入口
     */
    public void showGroupBuy(GroupPurchaseResponse response) {
        if (groupBuyView != null) {
            if (response != null && response.isShow()) {
                groupBuyView.setVisibility(View.VISIBLE);
                // The listener captures this response, so a later reply replaces both the
                // visibility and the link.
                groupBuyView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        openBrowser(response.jump_url, response.title);
                    }
                });
            } else {
                groupBuyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 滚动到推荐位置
     */
    public void scrollToRecommendSection() {
        // Disabled entirely in the C test group.
        if (btsTestC) return;

        if (mAdapter != null && pendingScroll) {
            pendingScroll = false;
            int outfitCount = outfitsData != null && CollectionUtil.isNotEmpty(outfitsData.list) ? 1 : 0;
            int recommendCount = recommendProducts != null ? recommendProducts.size() : 0;
            int recommendTitleCount = recommendCount > 0 ? 1 : 0;
            // Counts back from the end of the list to the first row after the header rows.
            // Example: 20 items, one outfits row and 9 recommended goods (so one title row) give
            // 20 - 1 - 1 - 9 = 9. A negative result means the counts do not fit the list, and no
            // scroll happens.
            int offset = mAdapter.getItemCount() - outfitCount - recommendTitleCount - recommendCount;

            if (offset >= 0) {
                scrollToPosition(offset);
                // The jump lands below the header, so the toolbar is set fully opaque once the
                // scroll has been laid out.
                postRunnable(() -> updateTitleAlpha(1f));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(recentViewHelper != null) {
            recentViewHelper.stop();
        }

        if(screenshotObserver != null) {
            // Paired with startScreenshotObserver in onStart, so screenshots are watched only
            // while the page is visible.
            screenshotObserver.stopObserve();
        }
    }

    public final void animateCollectIcon(View view, boolean uncollect) {
        if(view instanceof LottieAnimationView) {
            final LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
            // Padding and the static image are cleared so the Lottie asset draws on its own. The
            // uncollect and collect animations are separate assets chosen by the flag.
            lottieAnimationView.setPaddingRelative(0, 0, 0, 0);
            lottieAnimationView.setImageResource(0);
            lottieAnimationView.setAnimation(uncollect ? "detail_uncollect.json" : "detail_collect.json");
            lottieAnimationView.playAnimation();
        }
    }

    public final void handleUnfavorite(DeleteFavoriteResponse response) {
        // An error code of 0 means success. The event carries this page as its source so
        // onCollectMessage here ignores it while other pages drop their caches.
        if(response.getError() == 0) {
            if(productDetail != null) {
                productDetail.setCollectStatus(0);
            }

            postEvent(new CollectEvent("PRODUCT_DETAIL", 22));
        } else {
            showMessage(response.getMessage());
        }
    }

    public void addToCart() {
        int minQuantity = 1;
        // With no stock (maxQuantity below 1) or a sale state of 0, the button opens related
        // goods, matching the label updateStockUi gave it.
        if ((maxQuantity < minQuantity) || canAddCart == 0) {
            CartManager.getInstance().findRelated(mContext, goodsSn);
            return;
        }

        hideKeyboard();

        // Clamps the adapter quantity into 1..maxQuantity. Example: with maxQuantity 5, a quantity
        // of 0 becomes 1 and a quantity of 8 becomes 5.
        int quantity = mAdapter.getQuantity();
        if(quantity <= 0) {
            quantity = minQuantity;
        }

        if(quantity > maxQuantity) {
            quantity = maxQuantity;
        }
        addItemsToCart(quantity);
    }

    /**
     * 启动截屏监听
     */
    public final void startScreenshotObserver() {
        // Watches only when storage permission is granted; otherwise screenshot sharing is
        // silently off. Any exception from the observer is swallowed.
        if(PermissionUtil.hasPermissions(mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            try {
                if(screenshotObserver != null) {
                    // A detected screenshot path is handed to the menu helper, which offers to
                    // share it.
                    screenshotObserver.setListener(path -> {
                        if(menuHelper != null) {
                            menuHelper.showScreenshotShare(path);
                        }
                    });

                    screenshotObserver.startObserve();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showCouponDialog() {
        if (productDetail == null) {
            return;
        }
        // An empty coupon list shows a toast instead of an empty dialog.
        if (couponList == null || couponList.getCoupons() == null || couponList.getCoupons().size() == 0) {
            showToast(R.string.no_more_coupons);
            return;
        }
        if (couponDialog == null) {
            couponDialog = new CoponsListDialog();
            // Data is set only when the dialog is first created; later lists arrive through
            // refreshData in loadCoupons.
            couponDialog.setData(couponList);
        }
        couponDialog.show(getFragmentManager(), "coupon click");
        // The listener is set again on every show and replaces the previous one.
        couponDialog.setOnCouponClickListener(new CoponsListDialog.OnCouponClickListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onCouponClick(CouponListBean.CouponBean couponBean) {
                // Only coupons with status 1 react to a click; others are ignored, including for
                // tracking.
                if (couponBean.getStatus() == 1) {
                    couponId = couponBean.getCouponId();
                    if (UserManager.getInstance().isLogin()) {

                        // An empty id or "0" is not sent to the server.
                        if (!TextUtils.isEmpty(couponId)
                                && !"0".equals(couponId)) {
                            RequestParam requestParam = new RequestParam();
                            requestParam.put("couponId", couponId);
                            ApiClient.main()
                                    .receiveCoupon(requestParam.createRequestBody())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<ApiResponse<DetailCouponReceiveResponse>>() {
                                        @Override
                                        public void onSuccess(ApiResponse<DetailCouponReceiveResponse> state) {
                                            // Coupons are reloaded after every claim reply so the
                                            // dialog shows updated states. The state code then
                                            // picks the toast: 1, 3, 4, 5 and 6 each have their
                                            // own message, and anything else asks the user to try
                                            // again.
                                            int couponState = state.getResult().getState();
                                            // 领取后刷新优惠券列表
                                            loadCoupons(productId);
                                            if (couponState == 1) {
                                                ToastUtils.showToast(BNewProductDetailFragment.this.getContext(), R.string.coupon_claim_success);
                                            } else if (couponState == 3) {
                                                ToastUtils.showToast(BNewProductDetailFragment.this.getContext(), R.string.coupon_status_claimed);
                                            } else if (couponState == 4) {
                                                ToastUtils.showToast(BNewProductDetailFragment.this.getContext(), R.string.coupon_status_pending_tips);
                                            } else if (couponState == 5) {
                                                ToastUtils.showToast(BNewProductDetailFragment.this.getContext(), R.string.coupon_status_expired_tips);
                                            } else if (couponState == 6) {
                                                ToastUtils.showToast(BNewProductDetailFragment.this.getContext(), R.string.no_more_coupons);
                                            } else {
                                                ToastUtils.showToast(BNewProductDetailFragment.this.getContext(), R.string.coupon_claim_again);
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            super.onError(e);
                                            BNewProductDetailFragment.this.showToast(R.string.coupon_claim_again);
                                        }
                                    });
                        }
                    } else {
                        // Users who are not logged in are sent to login with request code 224;
                        // onActivityResult reloads the coupons when they come back. The claim is
                        // not retried automatically.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("source_page", "goods_page");
                        BNewProductDetailFragment.this.startActivityForResult(intent, 224);
                    }
                    //点击统计
                    try {
                        GrowingTracker.getInstance().trackCoupon(true, ResourceUtil.getString(R.string.screen_name_goods_detail), couponBean.getCouponName());
                    } catch(Exception e) {
                    }

                }
            }
        });

        //曝光统计
        try {
            // One impression per coupon each time the dialog opens. Tracking errors are swallowed
            // so they cannot block the dialog.
            for(CouponListBean.CouponBean bean : couponList.getCoupons()) {
                if(bean != null) {
                    GrowingTracker.getInstance().trackCoupon(false, ResourceUtil.getString(R.string.screen_name_goods_detail), bean.getCouponName());
                }
            }
        } catch(Exception e) {
        }
    }

    /**
     * Animation for add product ito cart
     */
    public final void flyImageToSmallPic() {
        // The flag is set before the animation so the scroll that runs when the animation ends, or
        // at once when there is no cart icon, knows a cart add asked for it.
        pendingScroll = true;
        final ImageView imageView = menuHelper.getCartIconView();
        if(imageView != null) {
            CartAnimUtil.flyToCart(
                    (ViewGroup) getContentView(),
                    smallPicView,
                    imageView,
                    true,
                    () -> {
                        scrollToRecommendSection();

                        // Only the C test group refreshes the cart badge after the fly animation.
                        if(menuHelper != null && btsTestC) {
                            menuHelper.refreshCartCount();
                        }
                    });
        } else {
            scrollToRecommendSection();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code resumes the action that needed login: 224 reloads coupons, 222 retries
        // the cart add and 333 continues the arrival-notice subscription. Cancelled results do
        // nothing.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 224) {
                loadCoupons(productId);
            } else if(requestCode == 222) {
                addToCart();
            } else if (requestCode == 333) {
                showPushPermissionDialog();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        PageLoadMonitor.getInstance().register(BNewProductDetailFragment.class, "goods_detail");
        Bundle bundle = getArguments();
        // Screen width and decoration gap must be set before the base class creates the layout
        // manager that uses them.
        screenWidth = MainApplication.getScreenWidth();
        decorationGap = ViewUtil.getDecorationGap(mContext);
        // A new cache per fragment instance, so cached details do not outlive this page.
        productDetailCache = new ConcurrentHashMap<>();
        if(bundle != null) {
            productId = bundle.getString("productId");
            // Missing keys fall back to the defaults given here; productId has no default and
            // stays null if absent.
            openFlag = bundle.getString("open_product_detail_flag", "unknow mediasource");
            productImg = bundle.getString("productImg");
            gaScreenName = bundle.getString("gaScreenName");
            manzengId = bundle.getString("manzengId");
            isManzeng = bundle.getBoolean("isManzeng", false);
            afParams = bundle.getParcelable("_af_params_key");
            goodCatInfo = bundle.getParcelable("_goods_cat_key");
            sortType = bundle.getString("SORT");
            goodsSn = bundle.getString("goods_sn");
            afRank = bundle.getInt("af_rank");
            btsTestB = bundle.getBoolean("BTS_B", false);
            btsTestC = bundle.getBoolean("BTS_C", false);
            btsParams = bundle.getParcelableArrayList("bts_params_to_php");
            deliverTimePolicy = bundle.getString("bts_deliver_time_policy", "0");
        }
        mAdapter.setSelectionListener(this);
        // 推荐商品占一列，其余 item 占满整行
        mAdapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            if(mAdapter.getItemViewType(i) == 24) {
                return 1;
            }
            return gridLayoutManager.getSpanCount();
        });
        mAdapter.setManzeng(isManzeng);
        // The helpers receive the ids known at creation time; later color or size changes update
        // only productId on the fragment and recentViewHelper.setGoods.
        menuHelper = new ProductDetailMenuHelper(this, productId, manzengId, openFlag);
        menuHelper.setBtsTest(btsTestB || btsTestC);
        recentViewHelper = new RecentViewHelper(mContext, productId);
        trackHelper = new ProductDetailTracker(mActivity, afParams, gaScreenName, openFlag, afRank);
        screenshotObserver = ScreenshotObserver.create(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // 刷新购物车数量
        CartManager.getInstance().requestCartCount();
        mAdapter.setOutfitListener(new ProductDetailOutfitAdapter.OutfitListener() {
            @Override
            public void onOutfitClick(View view, OutfitsBean data) {
                // An outfit click opens the community post by its review id; a goods click opens a
                // dialog for the current sn and that review.
                String reviewId = data.getReviewId();
                Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                intent.putExtra("REVIEW_ID", reviewId);
                BNewProductDetailFragment.this.startActivity(intent);
            }

            @Override
            public void onGoodsClick(View view, OutfitsBean data) {
                ProductDetailOutfitDialog.Builder builder = ProductDetailOutfitDialog.builder(
                        mContext,
                        BNewProductDetailFragment.this.getFragmentManager());
                builder.setGoodsSn(goodsSn);
                builder.setReviewId(data.getReviewId());
                builder.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Logged before super.onDestroy while goodsSn still holds the last bound sn.
        AfTracker.getInstance().logEventWithValue("af_exit_product", "exit productdetail", goodsSn);
        super.onDestroy();
        if(menuHelper != null) {
            menuHelper.release();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.createMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return menuHelper.onMenuItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从通知设置页返回后重新订阅到货提醒
        if (pushPermissionPending) {
            pushPermissionPending = false;
            subscribePush();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarted on every start because onStop stops it.
        startScreenshotObserver();
    }

    /**
     * 缓存清理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectMessage(CollectEvent message) {
        // 如果由本页收藏的变化而通知，则不需要执行缓存清理
        if(!"PRODUCT_DETAIL".equals(message.source)) {
            int messageId = message.type;
            if (messageId == 22 || messageId == 23) {
                productDetailCache.clear();
            } else {
                productDetailCache.remove(productId);
            }
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull MessageEvent data) {
        int messageId = data.what;
        // Two message ids clear the whole cache and reload the page, a group of ids only refresh
        // the cart count, one rebinds all rows, and one reports a share channel passed as a String
        // in obj.
        if(messageId == 59 || messageId == 62) {
            productDetailCache.clear();
            refresh();
        } else if(messageId == 60
                || messageId == 63
                || messageId == 66
                || messageId == 67
                || messageId == 68) {
            // 刷新购物车数量
            CartManager.getInstance().requestCartCount();
        } else if(messageId == 64) {
            mAdapter.notifyDataSetChanged();
        } else if(messageId == 80) {
            shareProduct((String) data.obj);
        }
    }

    public final void showPushPermissionDialog() {
        // Subscribes at once when notifications are already enabled; otherwise asks the user to
        // open settings and lets onResume finish the subscription.
        if (subscribePush()) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.open_push_messgae)
                .setPositiveButton(R.string.text_yes, (dialog, which) -> {
                    pushPermissionPending = true;
                    NotificationUtil.openSettings(this, 444);
                })
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }

    public final boolean subscribePush() {
        // Returns true as soon as the request is sent, not when it succeeds; the outcome is shown
        // later in a dialog or toast.
        boolean notificationEnabled = NotificationUtil.isEnabled(MainApplication.getInstance());
        if(notificationEnabled) {
            ApiClient.main()
                    .subscribeArrivalNotice(new RequestParam()
                            .put("goods_id", productId)
                            .createRequestBody()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(autoDispose())
                    .subscribe(new BaseObserver<ApiResponse<String>>(mContext) {
                        @Override
                        public void onSuccess(ApiResponse<String> data) {

                            new AlertDialog.Builder(mContext)
                                    .setTitle(R.string.text_product_push_title)
                                    .setMessage(R.string.text_product_push_msg)
                                    .setPositiveButton(R.string.dialog_ok, null)
                                    .show();

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            BNewProductDetailFragment.this.showToast(R.string.tip_data_failed);
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.rl_cart) {
            CartManager.getInstance().openCart(mContext, v, false);
        } else if(i == R.id.btn_add_cart) {
            // Ignored until a detail has been bound, since addToCart needs the bound stock values.
            if(productDetail != null) {
                addToCart();
            }
        } else if (i == R.id.btn_notify_me) {
            if (UserManager.getInstance().isLogin()) {
                showPushPermissionDialog();
            } else {
                // Request code 333 brings the user back to showPushPermissionDialog after a
                // successful login.
                launchForResult(LoginActivity.class, 333);
            }
            GoodsEventTracker.trackNotifyMe(cateName, isAttrChanged, openFlag, goodsSn, productDetail.getNotifyInfo(), sortType);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = adapter.getItemViewType(position);

        // Type 24 rows are recommended goods. A fast repeat tap is dropped to avoid opening the
        // same page twice.
        if(type == 24) {
            // 防止快速点击
            if (ClickUtil.isFastClick()) {
                return;
            }
            final AdapterBean adapterBean = (AdapterBean) adapter.getItem(position);
            ProductBean productBean = (ProductBean) adapterBean.value;

            // This local productId belongs to the tapped recommendation and hides the field of the
            // same name; the field is untouched.
            String productId = productBean.getGoodsId();

            if(StringUtil.isNotEmpty(productId)) {
                LogUtil.d("用户点击了推荐列表中的商品");
                trackHelper.trackRecommendClick(productBean);
                trackHelper.trackRecommendAfClick(productBean);
                trackHelper.trackRecommendItem(true, productBean);
                GoodsEventTracker.trackGoodsClick(productBean.getGoodsSn(), "goods_page", "goods_page", "recommend productdetail");
                SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
                sourceEntryEvarEntity.goodsSourceType = "推荐相关";
                sourceEntryEvarEntity.goodSourceName = "recommend productdetail";
                GrowingTracker.getInstance().setSourceEntry(sourceEntryEvarEntity);

                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("title", productBean.getGoodsTitle());
                intent.putExtra("gaScreenName", ResourceUtil.getString(R.string.screen_name_product_detail_recommend));
                intent.putExtra("productImg", productBean.getGoodsImg());
                // Passes on the current detail's attribution params, or null if no detail is
                // bound.
                intent.putExtra("_af_params_key", productDetail != null ? productDetail.getAfParams() : null);
                intent.putExtra("open_product_detail_flag", "recommend productdetail");
                TransitionUtil.startWithTransition(mActivity, intent, view, R.string.transition_Animation);
                // Opening another detail page is also announced as MessageEvent 74 on the event
                // bus.
                postEvent(new MessageEvent(74));
            }
        } else if(type == 21) {
            Intent intent = new Intent(mContext, ProductReviewsActivity.class);
            intent.putExtra("productId", productId);
            LogUtil.d("sku：" + goodsSn);
            intent.putExtra("goods_sn", goodsSn);
            startActivity(intent);
        } else if (type == 27) {
            openMatchPurchase();
        } else if(type == 13) {
            Intent intent = new Intent(mContext, GroupPurchaseActivity.class);
            intent.putExtra("GOODS_ID", productId);
            intent.putExtra("GOODS_IMAGE", goodsImage);
            startActivity(intent);
        }
    }

    public final void openMatchPurchase() {
        // Needs a goods sn, so a tap before the first bind does nothing.
        if (StringUtil.isNotEmpty(goodsSn)) {
            Intent intent = new Intent(mContext, MatchPurchaseActivity.class);
            intent.putExtra("GOODS_SN", goodsSn);
            startActivity(intent);
            AfTracker.getInstance().logEvent("af_recommend_collocation_click");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch(view.getId()) {
            case R.id.rl_description: {
                ProductDetailBean detail = productDetail;
                if(detail != null) {
                    String url = detail.getDescriptionUrl();
                    // The description page opens only when the bound detail has a URL; the screen
                    // is tracked on two analytics channels.
                    if(url != null) {
                        openBrowser(url, ResourceUtil.getString(R.string.text_product_description));
                        //统计
                        ScreenTracker.getInstance().trackScreen(getContext(), ResourceUtil.getString(R.string.screen_name_product_description), (String) null);
                        AnalyticsEvent.Builder event = AnalyticsEvent.with(mActivity);
                        event.setScreenName(ResourceUtil.getString(R.string.screen_name_product_description));
                        event.setScreenClass(ResourceUtil.getString(R.string.screen_name_product_description));
                        event.sendScreen();
                    }
                }
                break;
            }
            case R.id.rl_free_shipping_tips:
                startActivity(new Intent(mContext, AddItemActivity.class));
                break;
            case R.id.iv_collect:
                toggleCollect(view);
                break;
            case R.id.rl_shipping_tips:
                final ProductDetailBean productDetailBean = productDetail;
                if(productDetailBean != null) {
                    String str = productDetailBean.getShippingTipsUrl();
                    if(!TextUtils.isEmpty(str)) {
                        openBrowser(str, ResourceUtil.getString(R.string.txt_shipping_tips));
                    }
                }
                break;
            case R.id.rl_stats:
                final ProductDetailBean productDetailBean2 = productDetail;
                if(productDetailBean2 != null) {
                    String str2 = productDetailBean2.getModelStatsUrl();
                    if(str2 != null) {
                        openBrowser(str2, ResourceUtil.getString(R.string.text_model_state));
                    }
                }
                break;
            case R.id.ll_reviews_ratting:
            // Both the rating row and the fold icon open the full review list for the current
            // product.
            case R.id.iv_model_fold: {
                Intent intent = new Intent(mContext, ProductReviewsActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("goods_sn", goodsSn);
                startActivity(intent);
                break;
            }
            case R.id.btn_buy_together: {
                openMatchPurchase();
                break;
            }
            case R.id.ll_coupons: {
                AnalyticsEvent.Builder event = AnalyticsEvent.with(mContext);
                event.setEvent("productdetail_colletion_coupons");
                event.setLabel("Click ProductDetail Coupons Times");
                event.send();
                showCouponDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 商品收藏 或 取消收藏
     */
    public final void toggleCollect(View view) {
        final ProductDetailBean detail = productDetail;
        if(detail != null) {
            // Branches on the status held by the bound detail. If nothing is bound, the tap is
            // ignored.
            if(detail.isCollected()) {
                PageLoadMonitor.getInstance().startRequest("goods_detail", "collecton", ApiUrls.get("collection/del_collection"));
                FavoriteManager.getInstance().removeFavorite(productId, new BaseObserver<DeleteFavoriteResponse>(mContext) {
                    @Override
                    public void onSuccess(DeleteFavoriteResponse response) {
                        PageLoadMonitor.getInstance().endRequest("goods_detail", "collecton");
                        handleUnfavorite(response);
                        // Animates only if the handler actually cleared the status, which happens
                        // only for an error code of 0.
                        if(!productDetail.isCollected()) {
                            animateCollectIcon(view, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (!PageLoadMonitor.getInstance().failRequest("goods_detail", "collecton", e)) {
                            PageLoadMonitor.getInstance().endRequest("goods_detail", "collecton");
                        }
                    }
                });
            } else {
                LogUtil.d("添加收藏");
                PageLoadMonitor.getInstance().startRequest("goods_detail", "collecton", ApiUrls.get("collection/add_collection"));
                FavoriteManager.getInstance().addFavorite(productId, new BaseObserver<AddOrCancelResponse>(mContext) {
                    @Override
                    public void onSuccess(AddOrCancelResponse response) {
                        PageLoadMonitor.getInstance().endRequest("goods_detail", "collecton");
                        handleFavorite(response);
                        // Animates and vibrates for 100 ms only when handleFavorite actually set
                        // the status to collected.
                        if(productDetail.isCollected()) {
                            animateCollectIcon(view, false);
                            ((Vibrator) BNewProductDetailFragment.this.getActivity().getSystemService("vibrator")).vibrate(100L);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (!PageLoadMonitor.getInstance().failRequest("goods_detail", "collecton", e)) {
                            PageLoadMonitor.getInstance().endRequest("goods_detail", "collecton");
                        }
                        BNewProductDetailFragment.this.showToast(R.string.request_failed);
                    }
                });
            }
        }
    }

    /**
     * 处理添加收藏结果
     */
    public void handleFavorite(AddOrCancelResponse response) {
        LogUtil.d("添加收藏成功");
        // A null response or null data falls through to a generic failure toast. When data is
        // present, the returned session id is stored even if the add failed.
        if(response != null) {
            AddToFavoriteResultBean favoriteResultBean = response.getData();
            if(ObjectUtil.isNotNull(favoriteResultBean)) {
                if(StringUtil.isNotEmpty(favoriteResultBean.getSessionId())) {
                    UserManager.getInstance().setSessionId(favoriteResultBean.getSessionId());
                }
                if(response.getError() == 0) {
                    if(productDetail != null) {
                        productDetail.setCollectStatus(1);
                    }
                    showToast(R.string.wish_success);
                    // Posted with this page as the source; other pages clear their caches on type
                    // 23 while this one ignores its own event.
                    postEvent(new CollectEvent("PRODUCT_DETAIL", 23));
                    trackHelper.trackAddToWishlist(goodsSn, productDetail.getCatId(), shopPrice, goodsCode, isAttrChanged, sortType);
                } else {
                    String errorMsg = response.getMsg();
                    showMessage(errorMsg);
                }
                return;
            }
        }
        showToast(R.string.tip_data_failed);
    }

    public final void loadCoupons(@NonNull String productId) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goods_id", productId);
        ApiClient.main()
                .getGoodsCoupons(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new BaseObserver<ApiResponse<CouponListBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<CouponListBean> couponListBean) {
                        try {
                            couponList = couponListBean.getResult();
                            // The coupon row is shown only for a non-empty list. An open dialog
                            // gets the new list, and a coupon whose id matches the last claimed
                            // one is reported as received.
                            if (couponList != null) {
                                boolean bShowCoupons = false;
                                if (couponList.getCoupons() != null && couponList.getCoupons().size() != 0) {
                                    bShowCoupons = true;
                                }
                                mAdapter.setShowCoupons(bShowCoupons);
                                //刷新Coupons
                                if (couponDialog != null) {
                                    couponDialog.refreshData(couponList);
                                }
                                // 已领取优惠券统计
                                if (bShowCoupons) {
                                    for (CouponListBean.CouponBean bean : couponList.getCoupons()) {
                                        if (couponId != null && couponId.equals(bean.getCouponId())) {
                                            GrowingTracker.getInstance().trackCouponReceived(ResourceUtil.getString(R.string.screen_name_goods_detail), bean.getCouponName());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public String getSku() {
        // The share getters return an empty string while no detail is bound or the nested value is
        // missing.
        String sku = "";
        if (productDetail != null) {
            AttrSizeBean attrSizeBean = productDetail.getSelectedSize();
            if (attrSizeBean != null) {
                sku = attrSizeBean.getSku();
            }
        }
        return sku;
    }

    @Override
    public String getShopPrice() {
        String price = "";
        if (productDetail != null) {
            GoodsBean detail = productDetail.getGoodsInfo();
            if (detail != null) {
                price = detail.getShopPrice();
            }

        }
        return price;
    }

    @Override
    public String getShareTitle() {
        String name = "";
        if (productDetail != null) {
            GoodsBean detail = productDetail.getGoodsInfo();
            if (detail != null) {
                name = detail.getGoodsTitle();
                // Falls back to the goods name when the title is empty.
                if (StringUtil.isEmpty(name)) {
                    name = detail.getGoodsName();
                }
            }

        }
        return name;
    }

    @Override
    public String getGoodsSn() {
        String sn = "";
        if (productDetail != null) {
            GoodsBean detail = productDetail.getGoodsInfo();
            if (detail != null) {
                sn = detail.getGoodsSn();
            }

        }
        return sn;
    }

    @Override
    public String getShareImage() {
        String photoId = "";
        if (productDetail != null) {
            List<Pictures> list = productDetail.getPictures();
            if (list != null && list.size() > 0) {
                // Uses the first picture as the share image.
                photoId = list.get(0).getImageUrl();
            }
        }
        return photoId;
    }

    @Override
    public String getShareTags() {
        String tags = "";
        if (productDetail != null) {
            tags = productDetail.getShareTags();

        }
        return tags;
    }

    /**
     * 搭配购、评论、post 数据，与商品详情分开请求
     */
    public void loadSideData(boolean show) {
        // All three requests need goodsSn; callers pass false when the sn is not yet known.
        if(show) {
            requestMatchPurchase();
            requestReviews();
            loadPosts();
        }
    }

    /**
     * 绑定商品详细信息
     */
    public void bindProductDetail(ProductDetailResponse data, boolean show) {
        // Hides loading before any checks, so a null or failed response still clears the spinner.
        hideLoading();
        if(data == null) {
            return;
        }
        PageLoadMonitor.getInstance().endMainRequest("goods_detail");
        // A failed response shows the error view and the server message, and leaves productDetail
        // as it was.
        if(data.isFailed()) {
            showErrorView();
            showMessage(data.getMessage());
        } else {
            productDetail = data.getData();

            // Returns with productDetail now null, so later taps that need a bound detail do
            // nothing.
            if (productDetail == null) {
                return;
            }

            //没有缓存的数据，放入缓存
            if (!hasCachedDetail(productDetailCache, productId)) {
                productDetailCache.put(productId, data);
            }

            trackViewItem();
            GoodsConfigManager.getInstance().update(productDetail.getGoodsConfig());
            // Whether first time
            boolean firstLoad = StringUtil.isEmpty(goodsSn);
            GoodsBean goods = productDetail.getGoodsInfo();
            FloatWidow floatWindow = null;

            if(goods != null) {
                if (show) {
                    // Stock UI uses the sale state parsed with a default of 1, so a missing state
                    // counts as sellable.
                    updateStockUi(goods.getGoodsNumber(), NumberUtil.toInt(goods.getSaleState(), 1).intValue());
                }
                floatWindow = goods.getFloatWindow();
                //处理销售时间
                GoodsBean.DiscountDetail discountDetail = goods.getDiscountDetail();
                if (discountDetail != null) {
                    String time = discountDetail.getEndTime();
                    // The end time is converted in place by CountdownManager and the shared
                    // countdown is started.
                    discountDetail.setEndTime(CountdownManager.getInstance().convertTime(time));
                    CountdownManager.getInstance().start();
                }
                // Init data
                canAddCart = NumberUtil.toInt(goods.getSaleState(), 1);
                goodsName = goods.getGoodsName();
                shopPrice = goods.getShopPrice();
                cateName = goods.getCateName();
                goodsSn = goods.getGoodsSn();
                goodsCode = goods.getGoodsCode();
                maxQuantity = goods.getGoodsNumber();
                this.mAdapter.setBusinessWay(productDetail.getBusinessWay());
                this.mAdapter.setGoodsSn(goodsSn);
                // Announces sn, id and stock to other subscribers on the event bus after every
                // successful bind.
                postEvent(new ProductInfoEvent(goodsSn, productId, maxQuantity));
                trackHelper.setGoodsSn(goodsSn);
            }

            List<Pictures> pictureList = productDetail.getPictures();
            //展示商品图片
            if(pictureList != null && pictureList.size() > 0) {
                if(imageUrls == null) {
                    imageUrls = new ArrayList<>();
                }
                goodsImage = pictureList.get(0).getImageUrl();
                // The first picture also becomes the toolbar thumbnail that fades in with
                // scrolling.
                smallPicView.setImageUrl(goodsImage);
                LogUtil.d("商品展示框图片链接:" + this.goodsImage);
                for(Pictures entity : pictureList) {
                    imageUrls.add(entity.getImageUrl());
                }
            }
            // 是否收藏
            this.mAdapter.setCollected(productDetail.isCollected());
            //展示数据
            buildDetailItems(floatWindow, pictureList);
            recentViewHelper.setGoods(productId, goodsName);
            bottomLayout.setVisibility(View.VISIBLE);
            // specifications
            SpecificationBean specificationBean = productDetail.getSpecification();
            mAdapter.setProductId(productId);
            // The size guide row is shown only when the detail has a guide URL.
            this.mAdapter.setShowSizeGuide(StringUtil.isNotEmpty(productDetail.getSizeGuideUrl()));

            if (specificationBean != null) {
                mAdapter.setSpecifications(specificationBean.getSpecList());
                mAdapter.setSpecDescription(specificationBean.getSpecDesc());
            }

            recentViewHelper.start();
            if (!isManzeng) {
                try {
                    // Saved to the local recent-view table except in full-gift mode. Failures are
                    // printed and ignored so they cannot stop the bind.
                    LogUtil.d("将最近浏览商品保存至本地数据库");
                    RecentViewGoods recentViewGoods = new RecentViewGoods();
                    recentViewGoods.setGoodsId(productId);
                    recentViewGoods.setGoodsName(goodsName);
                    recentViewGoods.setShopPrice(shopPrice);
                    recentViewGoods.setCateName(goods.getCateName());
                    recentViewGoods.setOriginalImg(goodsImage);
                    recentViewGoods.cat_level_column = goodCatInfo;
                    recentViewGoods.setIs_cod(goods.getIsCod());
                    recentViewGoods.setMarket_price(goods.getMarketPrice());
                    recentViewGoods.setShopPrice(goods.getShopPrice());
                    recentViewGoods.setGoodsSn(goods.getGoodsSn());
                    recentViewGoods.setPrice_type(goods.getPriceType());
                    RecentViewDao.save(recentViewGoods);
                } catch(Exception e) {
                    e.printStackTrace();

                }
            }
            // 首次拿到 goods_sn 时请求搭配购、评论、post 数据
            loadSideData(firstLoad);
            // 启动截屏监听
            startScreenshotObserver();
        }
    }

    /**
     * 展示更新库存信息
     */
    public final void updateStockUi(int stock, int canAddCart) {
        // The button stays enabled in every state because addToCart itself switches to related
        // goods when the item cannot be sold. Example: a stock of 0 shows out-of-stock even if the
        // sale state allows adding.
        addCartButton.setEnabled(true);
        if (stock < 1) {
            stockTextView.setVisibility(View.VISIBLE);
            notifyMeLayout.setVisibility(View.VISIBLE);
            stockTextView.setText(R.string.text_out_of_stock);
            addCartButton.setText(R.string.text_find_related);
        } else if (canAddCart == 0) {
            stockTextView.setVisibility(View.VISIBLE);
            notifyMeLayout.setVisibility(View.VISIBLE);
            stockTextView.setText(R.string.text_sold_out);
            addCartButton.setText(R.string.text_find_related);
        } else {
            notifyMeLayout.setVisibility(View.GONE);
            stockTextView.setVisibility(View.GONE);
            addCartButton.setText(ResourceUtil.getString(R.string.text_add_to_cart));
        }
    }

    /**
     * 绑定 item 数据
     */
    public final void buildDetailItems(FloatWidow floatWindow, List<Pictures> pictureList) {
        List<AdapterBean> items = new ArrayList<>();

        //展示商品顶部图片
        if(pictureList != null && pictureList.size() > 0) {
            // Replaces the placeholder banner set in onViewCreated with the real pictures.
            final AdapterBean bannerViewItem = new AdapterBean(11, pictureList);
            items.add(bannerViewItem);
        }

        //展示活动 item
        if(floatWindow != null && floatWindow.getShowType() != 0) {
            final AdapterBean adapterBean = new AdapterBean(14, floatWindow);
            items.add(adapterBean);
        } else {
            ActivityInfo activityInfo = productDetail.getActivityInfo();
            if(activityInfo != null && StringUtil.isNotEmpty(activityInfo.getTitle())) {
                final AdapterBean adapterBean = new AdapterBean(15, activityInfo);
                items.add(adapterBean);
            }
        }

        // The title row is always present, so a bound detail never yields an empty list.
        final AdapterBean detailTitleItem = new AdapterBean(16, productDetail);
        items.add(detailTitleItem);

        //颜色 item
        List<AttrColorBean> colors = productDetail.getColorList();
        if(colors != null && colors.size() > 0) {
            // Each color and size entry is enabled and given the current attribute and business
            // way so the adapter can mark the selection.
            for (AttrColorBean attrColorBean : colors) {
                attrColorBean.setEnabled(true);
                attrColorBean.setCurrentAttr(productDetail.getCurrentAttr());
                attrColorBean.setBusinessWay(productDetail.getBusinessWay());
            }
            final AdapterBean adapterBean = new AdapterBean(17, colors);
            items.add(adapterBean);
        }

        //size 数据
        List<AttrSizeBean> sizes = productDetail.getSizeList();
        if(sizes != null && sizes.size() > 0) {
            for (AttrSizeBean sizeBean : sizes) {
                sizeBean.setEnabled(true);
                sizeBean.setCurrentAttr(productDetail.getCurrentAttr());
                sizeBean.setBusinessWay(productDetail.getBusinessWay());
            }
            final AdapterBean adapterBean = new AdapterBean(18, sizes);
            items.add(adapterBean);
            AttrSizeBean attrSizeBean = productDetail.getSelectedSize();
            // The size tip row appears only when the selected size has tip items or tip text.
            if (attrSizeBean != null &&
                    (
                            (attrSizeBean.getSizeTip() != null && CheckUtil.hasContent(attrSizeBean.getSizeTip().getItems()))
                                    || CheckUtil.hasText(attrSizeBean.getSizeTipText()))
                    ) {
                SizeTipEntity sizeTipEntity = new SizeTipEntity();
                sizeTipEntity.attrSizeBean = attrSizeBean;
                final AdapterBean sizeTipItem = new AdapterBean(26, sizeTipEntity);
                items.add(sizeTipItem);
            }
        }

        if (StringUtil.isNotEmpty(productDetail.getSellingPoint())) {
            final AdapterBean descItem = new AdapterBean(25, productDetail.getSellingPoint());
            items.add(descItem);
        }

        // The replenish row is added when either the text or the info object is present.
        if (StringUtil.isNotEmpty(productDetail.getReplenishText()) || productDetail.getReplenishInfo() != null) {
            items.add(new AdapterBean(20, productDetail));
        }

        PageLoadMonitor.getInstance().startRender("goods_detail");
        // Replaces the whole list with the header rows, dropping any sections appended by an
        // earlier bind; tryBuildPartialData then adds them again if their data is ready.
        setData(true, items, !recommendLoaded);
        PageLoadMonitor.getInstance().endRender("goods_detail");
        LogUtil.d("sendRequest>>>buildDetailData");
        tryBuildPartialData();
    }

    // 添加产品到购物车
    public void addItemsToCart(int quantity) {
        // Stored in the field first because the dialog callback runs after this method returns.
        this.quantity = quantity;
        if(isManzeng) {
            int isFull = productDetail.getGoodsInfo().getIsFull();
            // An isFull value of 1 asks for confirmation before adding the gift; the dialog is
            // built once and always adds the quantity stored in the field at the moment of the
            // tap.
            if(isFull == 1) {
                if(fullGiftDialog == null) {
                    fullGiftDialog = new AlertDialog.Builder(getContext())
                            .setMessage(R.string.cart_add_full_gift_msg)
                            .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                                dialog.dismiss();
                                addManzengToCart(this.quantity);
                            })
                            .setNegativeButton(R.string.text_cancel, null)
                            .create();
                }
                fullGiftDialog.show();

            } else {
                addManzengToCart(quantity);
            }
        } else {
            // Add to cart
            addNormalToCart(quantity);
        }
    }

    public final void addNormalToCart(@NonNull int quantity) {
        //正常购物单品
        CartManager.getInstance().addToCart(mContext, "goods_detail", btsTestB, productId, manzengId, quantity, new BaseObserver<OperateResponse>(mContext) {
            @Override
            public void onSuccess(OperateResponse response) {
                // Only an error code of 0 starts the fly animation and success tracking; other
                // codes are left to the observer.
                if(response.error == 0) {
                    LogUtil.d("购物车添加成功");
                    //刷新购物车数据
                    flyImageToSmallPic();
                    //添加购物车成功统计
                    GrowingTracker.getInstance().trackAddToCart(productId, BNewProductDetailFragment.this.quantity, productDetail);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });
        //加购统计
        ProductDetailBean detail = productDetail;
        GoodsBean goodsBean = detail != null ? detail.getGoodsInfo() : null;
        trackHelper.trackAddToCart(goodsBean, goodsSn, shopPrice, quantity, goodsCode, isAttrChanged, sortType);
        trackHelper.trackAddToCartAf(quantity, goodsSn, goodsName, cateName, goodsCode, NumberUtil.toDouble(shopPrice).doubleValue());
    }

    public void addManzengToCart(@NonNull int quantity) {
        CartManager.getInstance().addFullGiftToCart(this, goodsSn, manzengId, "goods_detail", new BaseObserver<OperateResponse>() {
            @Override
            public void onSuccess(OperateResponse response) {
                // 标记已加入满赠商品
                if (productDetail != null) {
                    if(productDetail.getGoodsInfo() != null) {
                        productDetail.getGoodsInfo().setIsFull(1);
                    }
                }
                //刷新购物车数据
                flyImageToSmallPic();
                //添加购物车成功统计
                GrowingTracker.getInstance().trackAddToCart(productId, BNewProductDetailFragment.this.quantity, productDetail);
            }
        });
        //加购统计
        ProductDetailBean detail = productDetail;
        GoodsBean goodsBean = detail != null ? detail.getGoodsInfo() : null;
        trackHelper.trackAddToCart(goodsBean, goodsSn, shopPrice, quantity, goodsCode, isAttrChanged, sortType);
        trackHelper.trackAddToCartAf(quantity, goodsSn, goodsName, cateName, goodsCode, NumberUtil.toDouble(shopPrice).doubleValue());
    }

    /**
     * 跳转url地址
     */
    public final void openBrowser(String url, String title) {
        // A null or empty URL is ignored, so callers can pass optional URLs straight through.
        if(StringUtil.isNotEmpty(url)) {
            BrowserActivity.start(mContext, title, url);
        }
    }

    /**
     * 上报分享渠道
     */
    public final void shareProduct(String channel) {
        // 网络检查
        if (!NetworkUtil.check(this, true)) {
            return;
        }

        // The seid comes from the bound detail, so nothing is sent before a bind; the reply is
        // discarded.
        if(productDetail != null) {
            RequestParam requestParam = new RequestParam();
            requestParam.put("goods_id", productId);
            requestParam.put("seid", productDetail.getSeid());
            requestParam.put("share_channel", channel);
            ApiClient.main()
                    .reportShare(requestParam.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(autoDispose())
                    .subscribe(new EmptyObserver<>());
        }
    }

    public void handleError(Throwable e) {
        // Closes the main-request timing as failed, or ends it normally if the monitor does not
        // record the failure. An empty render is then marked so the page-load record is complete.
        if (!PageLoadMonitor.getInstance().failMainRequest("goods_detail", e)) {
            PageLoadMonitor.getInstance().endMainRequest("goods_detail");
        }
        PageLoadMonitor.getInstance().startRender("goods_detail");
        PageLoadMonitor.getInstance().endRender("goods_detail");
    }

    public void trackViewItem() {
        // A separate attribute-switch event is logged first when the user reached this product by
        // changing color or size.
        if (isAttrChanged) {
            trackHelper.trackAttrSwitch(goodsSn, goodsName, cateName);
        }

        trackHelper.trackViewItem(goodsSn, goodsName, cateName);
        trackHelper.trackGoodsView(productDetail.getGoodsInfo(), goodsSn, shopPrice, isAttrChanged, sortType);

        try {
            AnalyticsEvent.Builder event = AnalyticsEvent.with(mContext);
            event.setEvent("view_item");
            AnalyticsEvent.Builder params = AnalyticsEvent.params();
            params.setItemId(goodsSn);
            params.setItemName(goodsName);
            params.setItemCategory(goodsCode);
            // The value is parsed from the shop price string and always reported in USD; analytics
            // errors are printed and ignored.
            params.setValue(NumberUtil.toDouble(shopPrice));
            params.setCurrency("USD");
            event.setParams(params.build());
            event.send();
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        GrowingTracker.getInstance().trackGoodsView(productId, productDetail);
    }

}
