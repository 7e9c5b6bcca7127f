/*
 * Shows the result screen after an order is paid: it reads order data from the fragment arguments,
 * asks the server for the paid order's summary, and fills the layout with recipient, address,
 * amount and a title and tip chosen by payment method. onViewCreated reads the arguments before
 * any view work, because updateTipConstraints and the later text choices branch on paymentMethod.
 * It then either shows the failure state at once or calls loadOrderResult, which starts the order
 * request, the advert request and, when no credential URL was passed, the recommended-goods
 * request. Each request is timed under the page key "order_success" in PageTracer: startRequest
 * before the call, endRequest in its callback. The remaining methods send impression and click
 * events to several analytics trackers, and a click on a recommended item opens its product page.
 */
package com.jalrirex.framework.module.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.jalrirex.R;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.BannerBean;
import com.jalrirex.bean.product.ChannelProductBean;
import com.jalrirex.bean.product.GrowingGoodsBean;
import com.jalrirex.bean.response.cart.PayOkResponse;
import com.jalrirex.bean.response.product.TrendsProductResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.home.CmsAdvertising;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.bean.order.PayOrderInfo;
import com.jalrirex.framework.bean.order.PayStatusBean;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.cart.adapter.HomeRecommendGoodsAdapter;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.config.base.NetResult;
import com.jalrirex.framework.widget.AutoWeightLinearLayoutView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;
import com.jalrirex.view.dialog.GoRateJalriRexDialog;

import com.jalrirex.util.AfTracker;
import com.jalrirex.util.ProductTracker;
import com.jalrirex.util.RecommendSourceTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ResultObserver;
import com.jalrirex.framework.remote.model.AdvertRepository;
import com.jalrirex.framework.remote.model.RecommendRepository;
import com.jalrirex.util.StringUtils2;
import app.decoration.SpaceItemDecoration;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.PriceTypeUtils;
import app.deeplink.DeepLinkLauncher;
import com.jalrirex.util.PurchaseTracker;
import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.util.PageTracer;
import com.jalrirex.util.ResUtils;
import com.jalrirex.util.ScreenUtils2;
import com.jalrirex.util.OnViewClickListener;
import com.jalrirex.util.LogUtil;
import com.jalrirex.util.AnalyticsEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view field below is null until onViewCreated looks it up, so the helper methods are only
 * usable after that point.
 */
public class PaySuccessFragment extends ZFBaseFragment implements View.OnClickListener {

    /**
     * These fields are filled by readArguments; when the fragment has no arguments they keep their
     * defaults (null, and 0.0 for the amount).
     */
    public String orderSn;
    public String orderId;
    public String paymentMethod;
    public String credentialUrl;
    public double realPaymentAmount;
    /**
     * Starts as an empty list in onViewCreated, is replaced by the server's list in
     * applyPayOkResponse, and is read by trackBannerPromotions.
     */
    public List<BannerBean> banners;
    /**
     * When present, decides whether the point and coupon image banners are shown and which web
     * pages they open.
     */
    public PayStatusBean.FiveThInfo fiveThInfo;

    /**
     * This button belongs to the inflated error view, not to the fragment layout, so it is looked
     * up from that view.
     */
    public Button emptyCheckOrderButton;
    public ConstraintLayout paySuccessLayout;
    public TextView titleText;
    public TextView tipText;
    public Button checkOrderButton;
    public TextView orderPeopleText;
    public TextView orderAddressText;
    public TextView orderAmountText;
    public ConstraintLayout confirmAddressLayout;
    public AppCompatTextView confirmAddressTipText;
    public ConstraintLayout unpackingTipLayout;
    public AppCompatTextView unpackingTipText;
    /**
     * Made visible only when both the confirm-address block and the unpacking tip are visible.
     */
    public View spaceView;

    public RatioImageView pointBanner;
    public RatioImageView couponBanner;

    public LinearLayout autoWeightContainer;
    public AutoWeightLinearLayoutView autoWeightView;

    /**
     * Holds one inflated recommend block, which is rebuilt each time a recommend response with
     * goods arrives.
     */
    public LinearLayout recommendGoodsLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ties this class to the page key "order_success", which every later startRequest,
        // endRequest, beginRender and report call uses.
        PageTracer.getInstance().register(PaySuccessFragment.class, "order_success");
        String screenName = ResUtils.getString(R.string.screen_name_order_success);
        // The same screen name is reported to two trackers: ProductTracker here, and
        // AnalyticsEvent below, as both the screen name and the screen class.
        ProductTracker.getInstance().trackScreenView(context, ResUtils.getString(R.string.screen_name_order_success), (String) null);
        AnalyticsEvent.Builder exposureBuilder = AnalyticsEvent.eventBuilder(context);
        exposureBuilder.screenName(screenName);
        exposureBuilder.screenClass(screenName);
        exposureBuilder.logScreenView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: updateTipConstraints reads paymentMethod, and loadOrderResult sends
        // orderSn.
        readArguments();

        // Created before any request starts, so the clear in loadOrderResult and the loop in
        // trackBannerPromotions always have a list, even if the advert result arrives before the
        // order result.
        banners = new ArrayList<>();

        View errorView = View.inflate(getContext(), R.layout.error_order_success, null);
        emptyCheckOrderButton = errorView.findViewById(R.id.btn_empty_check_your_order);
        // Registers the error view under state 1 of the base class's stateLayout; its button is
        // wired later in bindClickListeners.
        stateLayout.setViewForState(errorView, 1);

        paySuccessLayout = (ConstraintLayout) findViewById(R.id.cs_pay_success);
        titleText = (TextView) findViewById(R.id.tv_title);
        tipText = (TextView) findViewById(R.id.tv_tip);
        // Has to come after paySuccessLayout is found, because it clones that layout's
        // constraints.
        updateTipConstraints();

        orderPeopleText = (TextView) findViewById(R.id.tv_order_people);
        orderAddressText = (TextView) findViewById(R.id.tv_order_address);
        orderAmountText = (TextView) findViewById(R.id.tv_order_amount);
        confirmAddressLayout = (ConstraintLayout) findViewById(R.id.cs_pay_confirm_address);
        confirmAddressTipText = (AppCompatTextView) findViewById(R.id.tv_confirm_address_tip);
        confirmAddressTipText.setText(R.string.pay_confirm_address_tip);
        findViewById(R.id.tv_no_error).setVisibility(View.GONE);

        spaceView = findViewById(R.id.view_space);
        unpackingTipLayout = (ConstraintLayout) findViewById(R.id.cs_unpacking_tip);
        unpackingTipText = (AppCompatTextView) findViewById(R.id.tv_unpacking_tip);
        checkOrderButton = (Button) findViewById(R.id.btn_check_your_order);

        autoWeightContainer = (LinearLayout) findViewById(R.id.ll_auto_weight_view);
        autoWeightView = (AutoWeightLinearLayoutView) findViewById(R.id.auto_weight_view);

        couponBanner = (RatioImageView) findViewById(R.id.iv_coupon_banner);
        pointBanner = (RatioImageView) findViewById(R.id.iv_point_banner);

        recommendGoodsLayout = (LinearLayout) findViewById(R.id.ll_recommend_goods);

        PageTracer.getInstance().start("order_success");
        // Both buttons must already be found here: the error-view button and checkOrderButton.
        bindClickListeners();
        // 支付失败（OrderPaymentManager.onPayFailed 发出的结果 2）：显示失败，"查看订单"打开订单详情再次支付
        PayOrderInfo payOrderInfo = getArguments() != null ? getArguments().getParcelable("PAYMENT_PAY_ORDER_INFO") : null;
        // Pay state 2 sets the failure text, shows the error state and returns early, so no
        // request is made and no promotional banner is shown; the error view's button still opens
        // the order detail.
        if (payOrderInfo != null && payOrderInfo.getPayState() == 2) {
            ((TextView) errorView.findViewById(R.id.tv_pay_failed)).setText(R.string.soa_payfailed);
            stateLayout.showError();
            return;
        }
        loadOrderResult();

        if (fiveThInfo != null) {
            int width = ScreenUtils2.getScreenWidth();
            // Keeps a 343:276 aspect ratio. For example, a width of 1080 gives 1080 * 276 / 343 =
            // 869.04, which is cut to a height of 869.
            int height = (int) (width * 276.0F / 343.0F);
            if (fiveThInfo.isPointBannerShown()) {
                pointBanner.setVisibility(View.VISIBLE);
                pointBanner.loadImage(fiveThInfo.point_image_url, width, height);
                pointBanner.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Opens the banner's web URL in the in-app browser with an empty title.
                        BrowserActivity.start(activity, "",
                                fiveThInfo.point_web_url);
                    }
                });
            }
            if (fiveThInfo.isCouponBannerShown()) {
                couponBanner.setVisibility(View.VISIBLE);
                couponBanner.loadImage(fiveThInfo.coupon_image_url, width, height);
                couponBanner.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        BrowserActivity.start(activity, "",
                                fiveThInfo.coupon_web_url);
                    }
                });
            }
        }
    }

    /**
     * Fetches the order-success adverts. A null result returns before anything is touched; a
     * non-empty list shows the weighted image row; any other non-null result hides it. In both
     * non-null cases the banner promotions are then tracked.
     */
    public final void loadAdvertising() {
        PageTracer.getInstance().startRequest("order_success", "app-adverts/adverts");
        AdvertRepository.getInstance().getOrderSuccessAdverts(new ResultObserver<CmsAdvertising>(context, false) {
            @Override
            public void onResult(CmsAdvertising cmsAdvertising) {
                PageTracer.getInstance().endRequest("order_success");
                if (cmsAdvertising == null) {
                    return;
                }
                if (cmsAdvertising.list != null && cmsAdvertising.list.size() > 0) {
                    // The impression is recorded before the views are bound, using the slot label
                    // that is also passed on click.
                    AdvertRepository.getInstance().trackAdvertsImpression(context, cmsAdvertising, "购物车推荐位");
                    autoWeightContainer.setVisibility(View.VISIBLE);
                    autoWeightView.setItems(cmsAdvertising.list, new AutoWeightLinearLayoutView.ItemBinder<CmsAdvertisingPit, RatioImageView>() {
                        @Override
                        public void onClick(View v) {
                            // Reads the pit stored on the clicked view under
                            // R.id.recycler_view_item_id; a view without that tag is ignored.
                            CmsAdvertisingPit cmsAdvertisingPit = (CmsAdvertisingPit) v.getTag(R.id.recycler_view_item_id);
                            if (cmsAdvertisingPit == null) {
                                return;
                            }
                            // Opens the pit's link through the deep-link launcher first, then
                            // records the click against the same slot label used for the
                            // impression.
                            DeepLinkLauncher.INSTANCE.openUrl(context, cmsAdvertisingPit.getLink());
                            AdvertRepository.getInstance().trackAdvertClick("homepage", "pay_success", "购物车推荐位", cmsAdvertisingPit);
                        }

                        @Override
                        public int getItemWidth(CmsAdvertisingPit pit) {
                            return pit.width;
                        }

                        @Override
                        public int getItemHeight(CmsAdvertisingPit pit) {
                            return pit.height;
                        }

                        @Override
                        public void bindItem(RatioImageView imageView, CmsAdvertisingPit pit) {
                            imageView.setImageUrl(pit.image);
                        }
                    });
                } else {
                    autoWeightContainer.setVisibility(View.GONE);
                }

                // Reports whatever banners holds at this moment; the order and advert requests run
                // side by side, so this may still be the empty list from onViewCreated.
                trackBannerPromotions();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // endRequest is called here only when handleError returns false.
                if (!PageTracer.getInstance().handleError("order_success", e)) {
                    PageTracer.getInstance().endRequest("order_success");
                }
            }
        });
    }

    /**
     * Reads the order data; a missing key leaves its field null, except the amount, which falls
     * back to 0.0.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderSn = arguments.getString("ORDER_SN");
            realPaymentAmount = arguments.getDouble("REAL_PAYMENT_ORDER_AMOUNT", 0.0);
            orderId = arguments.getString("orderId");
            paymentMethod = arguments.getString("PAYMENT_METHOD");
            credentialUrl = arguments.getString("CREDENTIAL_URL");
            fiveThInfo = arguments.getParcelable("FiveThInfo");
        }
    }

    public final void bindClickListeners() {
        emptyCheckOrderButton.setOnClickListener(this);
        checkOrderButton.setOnClickListener(this);
    }

    /**
     * Shows the loading state, clears banners, and posts order_sn to cart/payok; the result is
     * handled on the main thread. The advert and recommend requests are started right after
     * subscribing, without waiting for this result.
     */
    public final void loadOrderResult() {
        stateLayout.showLoading();
        banners.clear();

        RequestParam requestParam = new RequestParam();
        requestParam.put("order_sn", orderSn);

        PageTracer.getInstance().startRequest("order_success", ApiClient.getBaseUrl() + "cart/payok");
        // Runs the network call on the io scheduler and delivers to the main thread; the
        // as(bindLifecycle()) step ties the subscription to the base fragment's lifecycle helper.
        ApiClient.getService().payOk(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResultObserver<NetResult<PayOkResponse>>(getContext(), false) {
                    @Override
                    public void onResult(NetResult<PayOkResponse> netResult) {
                        PageTracer.getInstance().endRequest("order_success");
                        // Rendering is timed from the end of the request until report at the end
                        // of this callback, on both the success and the failure paths.
                        PageTracer.getInstance().beginRender("order_success");
                        // Content is shown only when the call succeeded and carries a result body;
                        // a success flag with a null body still shows the error state.
                        if (netResult.isSuccess() && netResult.result != null) {
                            stateLayout.showContent();
                            applyPayOkResponse(netResult.result);
                        } else {
                            stateLayout.showError();
                        }
                        PageTracer.getInstance().report("order_success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!PageTracer.getInstance().handleError("order_success", e)) {
                            PageTracer.getInstance().endRequest("order_success");
                        }
                        // The error path also begins rendering and reports, so each order request
                        // ends with one report whatever its outcome.
                        PageTracer.getInstance().beginRender("order_success");
                        stateLayout.showError();
                        PageTracer.getInstance().report("order_success");
                    }
                });

        loadAdvertising();
        // TextUtils.isEmpty treats both null and "" as empty, so recommendations load unless a
        // credential URL was passed.
        if (TextUtils.isEmpty(credentialUrl)) {
            loadRecommendGoods();
        }
    }

    /**
     * Requests the first page of 20 home-goods recommendations, with an empty channel and policy
     * and the device's AppsFlyer UID. Unlike the other requests, its onError does not call
     * super.onError.
     */
    public final void loadRecommendGoods() {
        RequestParam requestParam = new RequestParam();
        requestParam.put("channel_id", "");
        requestParam.put("page", 1);
        requestParam.put("page_size", 20);
        requestParam.put("policy", "");
        requestParam.put("appsFlyerUID", AppsFlyerLib.getInstance().getAppsFlyerUID(context));

        PageTracer.getInstance().startRequest("order_success", ApiClient.getBaseUrl() + "recommend/get_home_goods");
        RecommendRepository.getInstance().getHomeGoods(requestParam, new ResultObserver<NetResult<TrendsProductResponse>>(context, false) {
            @Override
            public void onResult(NetResult<TrendsProductResponse> response) {
                PageTracer.getInstance().endRequest("order_success");
                // All checks must hold. For example, a successful response with an empty goods
                // list hides the block.
                boolean isHasGoods = response != null && response.isSuccess() && response.result != null && response.result.getGoodsList() != null && response.result.getGoodsList().size() > 0;
                if (isHasGoods) {
                    recommendGoodsLayout.setVisibility(View.VISIBLE);
                    // Clearing first keeps a repeat response from stacking a second block under
                    // the first.
                    recommendGoodsLayout.removeAllViews();

                    final List<ChannelProductBean> goods_list = response.result.getGoodsList();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_recommend_goods, null);
                    TextView tvNum = view.findViewById(R.id.tv_num);
                    // The header shows the goods count; with 20 goods, the items string is
                    // formatted with "20".
                    tvNum.setText(ResUtils.format(R.string.items, String.valueOf(response.result.getGoodsList().size())));
                    recommendGoodsLayout.addView(view);
                    RecyclerView recommendProductList = view.findViewById(R.id.rv_recommend);
                    recommendProductList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // Adds the spacing decoration only when none is present, so the item gaps are
                    // never applied twice.
                    if (recommendProductList.getItemDecorationCount() == 0) {
                        recommendProductList.addItemDecoration(new SpaceItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen._9sdp),
                                context.getResources().getDimensionPixelOffset(R.dimen._12sdp)));
                    }
                    HomeRecommendGoodsAdapter adapter = new HomeRecommendGoodsAdapter(context, goods_list);
                    // The listener captures goods_list and the response's af params, so position
                    // indexes the same list the adapter shows.
                    adapter.setOnItemClickListener((adapter1, view1, position) -> openProductDetail(view1,
                            goods_list.get(position), response.result.getAfParams()));
                    recommendProductList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // One arrival of goods sends four separate impression events: GA products,
                    // view_item_list, an AppsFlyer impression, and per-item growing events.
                    trackProductImpressions(response.result.getGoodsList());
                    trackViewItemList(response.result.getGoodsList());
                    trackRecommendImpression(response.result);
                    trackGrowingGoodsList(response.result.getGoodsList());
                } else {
                    recommendGoodsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (!PageTracer.getInstance().handleError("order_success", e)) {
                    PageTracer.getInstance().endRequest("order_success");
                }
            }
        });
    }

    /**
     * Cash on delivery (matched without regard to case) hides the tip and pins the title's bottom
     * to the parent's bottom. Any other value, including null, shows the tip and pins the title
     * above it. The constraint set is cloned from the layout and written back with applyTo.
     */
    public final void updateTipConstraints() {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(paySuccessLayout);

        if ("Cod".equalsIgnoreCase(paymentMethod)) {
            cs.setVisibility(R.id.tv_tip, View.GONE);
            cs.connect(R.id.tv_title, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            cs.setVisibility(R.id.tv_tip, View.VISIBLE);
            cs.connect(R.id.tv_title, ConstraintSet.BOTTOM, R.id.tv_tip, ConstraintSet.TOP);
        }

        cs.applyTo(paySuccessLayout);
    }

    /**
     * Fills the order views from the server response. Everything runs in one try block, so an
     * exception partway leaves the later views unset and skips the purchase tracking.
     */
    public final void applyPayOkResponse(PayOkResponse orderInfo) {
        try {
            // A null banner list from the server becomes an empty list, so trackBannerPromotions
            // can always loop over it.
            banners = orderInfo.banners != null ? orderInfo.banners : new ArrayList<BannerBean>();

            //商品评价弹框
            if (orderInfo.is_show_popup == 1) {
                GoRateJalriRexDialog.Builder dialogBuilder = GoRateJalriRexDialog
                        .newBuilder(context, getFragmentManager());
                dialogBuilder.setContactUs(orderInfo.contact_us);
                dialogBuilder.show();
            }

            StringBuilder peopleAndPhone = new StringBuilder();
            peopleAndPhone.append(orderInfo.user_name)
                    .append("  ")
                    .append(orderInfo.phone);
            orderPeopleText.setText(peopleAndPhone.toString());
            orderAddressText.setText(orderInfo.address);
            orderAmountText.setText(orderInfo.account);
            // The confirm-address block is shown only when confirm_btn_show is 1; the unpacking
            // tip is shown only when the hint is non-empty.
            confirmAddressLayout.setVisibility(orderInfo.confirm_btn_show == 1 ? View.VISIBLE : View.GONE);
            unpackingTipLayout.setVisibility(StringUtils2.isNotEmpty(orderInfo.order_part_hint) ? View.VISIBLE : View.GONE);
            // Reads back the visibility just set, so the spacer appears only between two visible
            // blocks.
            boolean showSpaceView = confirmAddressLayout.getVisibility() == View.VISIBLE && unpackingTipLayout.getVisibility() == View.VISIBLE;
            spaceView.setVisibility(showSpaceView ? View.VISIBLE : View.GONE);
            unpackingTipText.setText(StringUtils2.isNotEmpty(orderInfo.order_part_hint) ? orderInfo.order_part_hint : "");

            // Three cases: cash on delivery and online payment share the thank-you title but use
            // different tips; any other method gets the order-success title and a
            // points-and-review tip.
            if ("Cod".equalsIgnoreCase(paymentMethod)) {
                titleText.setText(ResUtils.getString(R.string.pay_success_appreciate));
                tipText.setText(ResUtils.getString(R.string.pay_success_cod));
            } else if ("PAY_ONLINE".equalsIgnoreCase(paymentMethod)) {
                titleText.setText(ResUtils.getString(R.string.pay_success_appreciate));
                tipText.setText(ResUtils.getString(R.string.pay_success_pending));
            } else {
                StringBuilder sb = new StringBuilder();
                // The points line is added only when is_use_point is 0. For example, with
                // is_use_point 1 the tip holds only the review-code line.
                if (orderInfo.is_use_point == 0) {
                    sb.append(ResUtils.format(R.string.order_success_get_points, orderInfo.points)).append("\n");
                }
                sb.append(ResUtils.getString(R.string.order_success_review_get_code));
                titleText.setText(ResUtils.getString(R.string.order_success_title));
                tipText.setText(sb);
            }

            // Reports the amount passed in the arguments, not one from the server response; it is
            // 0.0 when that argument was missing.
            PurchaseTracker.track(realPaymentAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The content button and the error-view button both open the order detail, so a failed
        // payment can be retried from there.
        if (id == R.id.btn_check_your_order || id == R.id.btn_empty_check_your_order) {
            openOrderDetail();
        }
    }

    /**
     * Opens the order detail for orderId and then finishes the host activity, so back does not
     * return to this screen; any exception is only printed.
     */
    public final void openOrderDetail() {
        try {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finishActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********
     *  专题位置
     **************/

    public final void trackBannerPromotions() {
        String key;
        String name;
        String creative;
        String position;
        List promotionBuilders = new ArrayList<>();
        List<Promotion> promotionList = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            BannerBean item = banners.get(i);
            key = item.name;
            creative = item.image;
            position = String.valueOf(i);
            name = "impression_paysuccess_banner_" + i + "_" + key;

            AnalyticsEvent.Builder promotion = AnalyticsEvent.itemBuilder();
            promotion.itemId(key);
            promotion.itemName(name);
            promotion.creativeName(creative);
            promotion.creativeSlot(position);
            promotionBuilders.add(promotion.build());

            Promotion promotion1 = new Promotion();
            promotion1.setId(item.banner_id);
            promotion1.setName(name);
            promotion1.setCreative(creative);
            promotion1.setPosition(position);
            promotionList.add(promotion1);
        }
        // The promotion impressions are sent under the account screen name, not the order-success
        // one.
        String screenName = ResUtils.getString(R.string.screen_name_account);
        ProductTracker.getInstance().trackPromotionImpressions(context, screenName, promotionList);
        AnalyticsEvent.Builder builder = AnalyticsEvent.eventBuilder(context);
        builder.promotions(promotionBuilders);
        builder.eventName("view_item_list");
        builder.log();
    }

    /**
     * Sends GA product impressions with 1-based positions, using the goods SN as the product id; a
     * null or empty list sends nothing.
     */
    public final void trackProductImpressions(List<ChannelProductBean> list) {
        try {
            if (list != null && list.size() > 0) {
                List<Product> productList = new ArrayList<>();
                String name;
                String creative;
                String category;
                Product product;
                for (int i = 0; i < list.size(); i++) {
                    ChannelProductBean bean = list.get(i);
                    name = bean.getGoodsTitle();
                    creative = bean.getGoodsSn();
                    category = bean.getCategoryName();
                    product = new Product();
                    product.setId(creative);
                    product.setName(name);
                    product.setCategory(category);
                    product.setPosition(i + 1);
                    productList.add(product);
                }

                ProductTracker.getInstance().trackProductImpressions(getContext(), ResUtils.getString(R.string.screen_name_order_success), productList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GA product click for one recommended item, always at position 1 whatever its place
     * in the list.
     */
    public final void trackProductSelection(ChannelProductBean bean) {
        if (bean == null) {
            return;
        }
        try {
            String name = bean.getGoodsTitle();
            String creative = bean.getGoodsSn();
            String category = bean.getCategoryName();
            Product product = new Product();
            product.setId(creative);
            product.setName(name);
            product.setCategory(category);
            product.setPosition(1);
            String screenName = ResUtils.getString(R.string.screen_name_order_success);
            ProductTracker.getInstance().trackProductClick(context, screenName, product);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs select_content for the clicked item, priced at its shop price in USD, with the item
     * list named after the order-success recommend block.
     */
    public final void trackSelectContent(ChannelProductBean bean) {
        if (bean == null) {
            return;
        }
        try {
            AnalyticsEvent.Builder selectContentBuilder = AnalyticsEvent.eventBuilder(context);
            selectContentBuilder.itemListName(ResUtils.getString(R.string.screen_name_order_success_recommend_goods));

            AnalyticsEvent.Builder productBuilder = AnalyticsEvent.itemBuilder();
            productBuilder.itemCategory(bean.getCategoryName());
            productBuilder.itemName(bean.getGoodsTitle());
            productBuilder.itemId(bean.getGoodsSn());
            productBuilder.currency("USD");
            productBuilder.price(bean.getShopPrice());

            selectContentBuilder.item(productBuilder.build());
            selectContentBuilder.contentType(ResUtils.getString(R.string.screen_name_order_success));
            selectContentBuilder.itemId(bean.getGoodsSn());
            selectContentBuilder.eventName("select_content");
            selectContentBuilder.log();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs view_item_list for all recommended goods with 1-based indexes, priced in USD at the
     * shop price.
     */
    public final void trackViewItemList(List<ChannelProductBean> list) {
        try {
            if (list != null && list.size() > 0) {
                List productBuilderList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ChannelProductBean bean = list.get(i);

                    AnalyticsEvent.Builder productBuilder = AnalyticsEvent.itemBuilder();
                    productBuilder.itemCategory(bean.getCategoryName());
                    productBuilder.itemName(bean.getGoodsTitle());
                    productBuilder.itemId(bean.getGoodsSn());
                    productBuilder.index(i + 1);
                    productBuilder.currency("USD");
                    productBuilder.price(bean.getShopPrice());
                    productBuilderList.add(productBuilder.build());
                }
                AnalyticsEvent.Builder itemListBuilder = AnalyticsEvent.eventBuilder(context);
                itemListBuilder.eventName("view_item_list");
                itemListBuilder.itemListName(ResUtils.getString(R.string.screen_name_order_success));
                itemListBuilder.items(productBuilderList);
                itemListBuilder.log();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a growing click for the item, then sets the source entry that later events use,
     * marking the goods as coming from the purchase-page recommendation.
     */
    public final void trackSourceEntry(ChannelProductBean bean) {
        trackGrowingGoods(true, bean);
        SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
        sourceEntryEvarEntity.goodsSourceType = "推荐相关";
        sourceEntryEvarEntity.goodSourceName = "recommend_purchasepage";
        EventTracker.getInstance().setSourceEntry(sourceEntryEvarEntity);
    }

    /**
     * Records four kinds of click tracking before launching the product page. A null bean does
     * nothing, and any exception, including a failed launch, is only printed.
     */
    public void openProductDetail(View view, ChannelProductBean bean, AfParamsBean afParamsBean) {
        if (bean == null) {
            return;
        }
        try {
            trackProductSelection(bean);
            trackSelectContent(bean);

            trackSourceEntry(bean);
            RecommendSourceTracker.trackGoodsClick(bean.getGoodsSn(), "pay_success", "pay_success", "recommend_purchasepage");

            LogUtil.debug("跳转至产品详情,cart_coupon:" + bean);

            Intent intent = new Intent(getContext(), ProductDetailActivity.class);

            intent.putExtra("productImg", bean.getGoodsImg());
            intent.putExtra("productId", bean.getGoodsId());
            intent.putExtra("title", bean.getGoodsTitle());
            intent.putExtra("goods_sn", bean.getGoodsSn());
            intent.putExtra("gaScreenName", ResUtils.getString(R.string.screen_name_order_success_recommend_goods));

            // The category id and af params go along so the product page can continue the
            // attribution begun here.
            intent.putExtra("_goods_cat_key", bean.getCatId());
            intent.putExtra("_af_params_key", afParamsBean);
            intent.putExtra("open_product_detail_flag", "recommend_order_pay_success");

            // Starts the product page with a shared-element transition from the clicked item view.
            ActivityTransitionHelper.startActivityWithTransition(getActivity(), intent, view, R.string.transition_Animation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one AppsFlyer impression event for all recommended goods: a comma-joined SN list plus
     * each item's tracking map.
     */
    public final void trackRecommendImpression(TrendsProductResponse trendsProduct) {
        if (trendsProduct == null) {
            return;
        }
        try {
            List<ChannelProductBean> channelProductList = trendsProduct.getGoodsList();
            if (channelProductList == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            List<Map> productList = new ArrayList<>();

            ChannelProductBean channelProduct;
            Map item;

            for (int i = 0; i < channelProductList.size(); i++) {
                channelProduct = channelProductList.get(i);
                sb.append(channelProduct.getGoodsSn()).append(",");

                // Each item's tracking map gets an extra entry naming the order-success page.
                item =  channelProduct.getTrackGoodsMap();
                item.put(ResUtils.getString(R.string.EVENT_GOODSPAGE_VAR), ResUtils.getString(R.string.screen_name_order_success));
                productList.add(item);
            }

            // Removes the trailing comma; for example, SNs A1 and B2 give "A1,B2".
            // loadRecommendGoods calls this only when the list has items, so there is always a
            // comma to remove.
            String productId = sb.toString().substring(0, sb.toString().length() - 1);
            Map<String, Object> values = new HashMap<>();
            values.put("af_content_id", productId);
            values.put("af_inner_mediasource", "recommend_purchasepage");
            // Adds the response's af params to the event values.
            PriceTypeUtils.putAfParams(values, trendsProduct.getAfParams());

            AfTracker.getInstance().trackEventWithItems(context, ResUtils.getString(R.string.event_name_impression), values, productList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a non-click growing event for each item; a null or empty list sends nothing.
     */
    public final void trackGrowingGoodsList(List<ChannelProductBean> list) {
        try {
            if (list != null && list.size() > 0) {
                for (ChannelProductBean bean : list) {
                    trackGrowingGoods(false, bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps one product to a growing goods bean under the order-success page and recommend-source
     * names; isClick chooses between a click and an impression, and a null bean is skipped.
     */
    public final void trackGrowingGoods(boolean isClick, ChannelProductBean bean) {
        if (bean != null) {
            GrowingGoodsBean goodsBean = new GrowingGoodsBean();
            goodsBean.setCatId(bean.getCatId());
            goodsBean.setGoodsId(bean.getGoodsId());
            goodsBean.setGoodsName(bean.getGoodsTitle());
            goodsBean.setGoodsSn(bean.getGoodsSn());
            goodsBean.setBrandName("");
            goodsBean.setMarketType(bean.getMarketType());
            goodsBean.setPageName(ResUtils.getString(R.string.screen_name_order_success));
            goodsBean.setMarketType("");
            goodsBean.setActivityName("");
            goodsBean.setSourceName(ResUtils.getString(R.string.screen_name_order_success_recommend_goods));
            goodsBean.setSearchWord("");
            EventTracker.getInstance().trackGoods(isClick, goodsBean);
        }
    }
}
