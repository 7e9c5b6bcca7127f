/*
 * Runs the shopping cart's client-side operations: adding goods to the cart, loading cart lists,
 * counts and recommendations, storing coupon preferences, and finding products similar to a cart
 * item. Every add overload funnels into postCartRequest. Those requests are built from a
 * RequestParam body, subscribed on the io scheduler and delivered on the Android main thread. A
 * successful add stores the returned session id, posts EventMessage 61 and re-fetches the cart
 * count, which goes out as a sticky CartCountEvent. A similar-product search shows the shared
 * loading dialog, asks BtsManager for an experiment policy, then runs either an image-based remote
 * vision search or a server SKU search; each branch ends by hiding that dialog. The image search
 * only runs after setHwSimilarSwitch has stored a nonzero value.
 */
package com.jalrirex.framework.remote.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valvato.view.dialog.LoadingDialogFragment;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzerSetting;
import com.jalrirex.R;
import com.jalrirex.bean.product.ChannelProductBean;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.bean.response.product.TrendsProductResponse;
import com.jalrirex.bean.response.product.UploadProductSearchImageResponse;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CartRecommendBean;
import com.jalrirex.framework.bean.cart.CartResultBean;
import com.jalrirex.framework.bean.cart.EditCartResponse;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.product.activity.HwSimilarProductActivity;
import com.jalrirex.framework.module.product.activity.SimilarProductActivity;
import com.jalrirex.framework.remote.config.RequestParam;

import com.jalrirex.googleanalytics.UserTracker;
import com.jalrirex.framework.base.ExtraKeys;
import com.jalrirex.framework.event.CartCountEvent;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.CartListMapper;
import com.jalrirex.framework.remote.TrendsProductMapper;
import com.jalrirex.framework.remote.ApiObserver;
import com.jalrirex.framework.remote.EmptyObserver;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.Logger;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.util.ToastUtils;
import com.jalrirex.framework.remote.ResultSubscriber;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide singleton reached through getInstance, whose only mutable instance state is the
 * loading dialog and the image-search switch.
 */
public class CartManager {

    /**
     * Built on the first getInstance call and then handed back to every later caller.
     */
    private static CartManager instance = null;

    /**
     * Shared by every similar-product search. searchSimilarProduct creates it when null, and
     * hideLoadingDialog dismisses it and sets it back to null, so the next search builds a fresh
     * fragment.
     */
    private LoadingDialogFragment loadingDialogFragment = null;
    /**
     * 0：关闭；
     * 1：开启
     */
    private int hwSimilarSwitch;

    public static CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }


    /**
     * Only the exact stored value 1 counts as enabled. A missing AUTO_COUPON key falls back to 0
     * and gives false, while resetCouponSettings writes 1 and turns it on.
     */
    public boolean isAutoCouponEnabled() {
        return AppPreferenceManager.getTempPreferenceManager().getInt("AUTO_COUPON", 0) == 1;


    }

    /**
     * Falls back to an empty string when nothing has been stored under COUPON_CODE.
     */
    public String getCouponCode() {
        return AppPreferenceManager.getTempPreferenceManager().getString("COUPON_CODE", "");
    }


    /**
     * A null user is ignored. The previous login is cleared before the new user is saved, then the
     * tracker gets the user id and EventMessage 59 is posted with the bean. Any exception is
     * printed and swallowed, so the steps after a failing one are skipped without the caller being
     * told.
     */
    public void saveLoginUser(UserBean userBean) {
        if (null == userBean) {
            return;
        }
        try {
            LoginManager.getInstance().clearLoginUser();
            LoginManager.getInstance().saveUser(userBean);
            UserTracker.getInstance().setUserId(userBean.getUserId());
            EventBus.getDefault().post(new EventMessage(59, userBean));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be a LifecycleOwner, because it is cast to one for the experiment lookup.
     * The loading dialog is shown only when the context is also a FragmentActivity. Policy "B"
     * leads to the image search with imageUrl and goodsId. Any other policy, or a failed lookup,
     * leads to the SKU search with goodsSn.
     */
    public void searchSimilarProduct(Context context, String goodsSn, String imageUrl, String goodsId) {
        Logger.debug("找相似商品sn>>>goodsSn=" + goodsSn + ";imageUrl=" + imageUrl + ";goodsId=" + goodsId);
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            // A dialog left over from a search that has not yet been hidden is reused instead of
            // replaced.
            if (loadingDialogFragment == null) {
                loadingDialogFragment = new LoadingDialogFragment();
                loadingDialogFragment.setCanceledOnTouchOutside(false);
            }
            if (loadingDialogFragment != null) {
                loadingDialogFragment.show(fragmentManager, "loading_dialog");
            }
        }
        BtsManager.getInstance().loadBtsResult((LifecycleOwner) context, "cartanhuawei", new RequestObserver<BtsResponse.BtsResultData>(context, false) {
            @Override
            public void onSuccess(BtsResponse.BtsResultData btsResultData) {
                super.onSuccess(btsResultData);
                // Calling equals on the literal keeps a null policy from throwing; null, "A" or
                // any other value all take the SKU branch.
                if ("B".equals(btsResultData.policy)) {
                    runHwSimilarSearch(CartManager.this, context, imageUrl, goodsId);
                } else {
                    runSimilarSkuSearch(CartManager.this, context, goodsSn);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // A failed experiment lookup still ends in the SKU search, so the user gets a
                // result screen or a toast either way.
                runSimilarSkuSearch(CartManager.this, context, goodsSn);
            }
        });
    }

    /**
     * When the switch is 0, the similar-product screen opens with a null product list and no image
     * work is done. An empty imageUrl only hides the dialog and opens nothing.
     */
    public final void searchHwSimilarProduct(Context context, String imageUrl, String goodsId) {
        if (hwSimilarSwitch == 0) {
            HwSimilarProductActivity.start(context, goodsId, null);
            hideLoadingDialog();
            return;
        }

        if (SizeTipUtils.isEmpty(imageUrl)) {
            hideLoadingDialog();
            return;
        }

        // Glide's submit().get() blocks until the bitmap is decoded, which is why the map runs on
        // the io scheduler. dontTransform asks for no transformation of the loaded image, and the
        // stream is tied to the context's lifecycle through AutoDisposeHelper.
        Flowable.just(imageUrl).map(s -> (Bitmap) Glide.with(context).asBitmap().apply(new RequestOptions().dontTransform()).load(s).submit().get()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDisposeHelper.bindLifecycle((LifecycleOwner) context)).subscribe(new RequestObserver<Bitmap>(context) {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The analyzer asks for at most 100 matches, with a fixed product set id and
                // region passed as they stand.
                MLRemoteProductVisionSearchAnalyzerSetting setting = new MLRemoteProductVisionSearchAnalyzerSetting.Factory().setLargestNumOfReturns(100).setProductSetId("jalrirex_products1").setRegion(1004).create();
                MLRemoteProductVisionSearchAnalyzer detector = MLAnalyzerFactory.getInstance().getRemoteProductVisionSearchAnalyzer(setting);
                MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
                // The analysis runs asynchronously. Exactly one of the two listeners opens the
                // screen, stops the analyzer and recycles the bitmap, so neither object may be
                // used after this call.
                detector.asyncAnalyseFrame(frame).addOnSuccessListener(results -> onSearchSuccess(goodsId, detector, bitmap, results)).addOnFailureListener(e -> onSearchFailure(goodsId, detector, bitmap, e));
            }

            private void onSearchSuccess(String goodsId, MLRemoteProductVisionSearchAnalyzer detector, Bitmap bitmap, List<MLProductVisionSearch> results) {
                // Matches from every result are flattened into one list in order, so two results
                // holding 3 and 5 products give 8 entries. A null or empty result list still
                // produces an empty, non-null list for the screen.
                ArrayList<MLVisionSearchProduct> productList = new ArrayList<>();
                if (SizeTipUtils.hasItems(results)) {
                    for (MLProductVisionSearch result : results) {
                        List<MLVisionSearchProduct> products = result.getProductList();
                        productList.addAll(products);
                    }
                }
                HwSimilarProductActivity.start(context, goodsId, productList);
                // The bitmap's only use was building the analysed frame, so recycling it after the
                // screen starts frees its memory without affecting the results.
                detector.stop();
                bitmap.recycle();
                dismissLoading(CartManager.this);
            }

            private void onSearchFailure(String goodsId, MLRemoteProductVisionSearchAnalyzer detector, Bitmap bitmap, Exception e) {
                // For a failure that is not an MLException, -1 and an empty message are logged
                // instead of the analyzer's error code and message.
                int errorCode = -1;
                String errorMessage = "";
                if (e instanceof MLException) {
                    MLException mlException = (MLException) e;
                    errorCode = mlException.getErrCode();
                    errorMessage = mlException.getMessage();
                }
                Logger.error("华为找相似数据异常>>>errorCode=" + errorCode + ";errorMessage=" + errorMessage);
                HwSimilarProductActivity.start(context, goodsId, null);
                detector.stop();
                bitmap.recycle();
                dismissLoading(CartManager.this);
            }

            // Reached when loading the bitmap fails. Only the dialog is hidden and no screen is
            // opened.
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                dismissLoading(CartManager.this);
            }
        });
    }


    /**
     * An empty SKU only hides the dialog. Otherwise the body carries just the sku, and the dialog
     * is hidden in onComplete or onError rather than in onResult.
     */
    public final void searchSimilarBySku(Context context, String productSku) {
        if (SizeTipUtils.isEmpty(productSku)) {
            hideLoadingDialog();
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.put("sku", productSku);
        ApiClient.getCartService().getSimilarProducts(requestParam.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResponse<ArrayList<UploadProductSearchImageResponse.ProductSearchData>>>(context, false) {
            @Override
            public void onResult(ApiResponse<ArrayList<UploadProductSearchImageResponse.ProductSearchData>> response) {
                // A null response and an empty result list both produce the same
                // no-similar-products toast.
                if (response == null || !SizeTipUtils.hasItems(response.result)) {
                    ToastUtils.show(context, R.string.cart_no_sim);
                } else {
                    SimilarProductActivity.start(context, response.result, true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastUtils.show(context, R.string.t0337);
                dismissLoading(CartManager.this);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoading(CartManager.this);
            }
        });
    }

    /**
     * Null or empty input is stored as an empty string, so this method never writes null under
     * COUPON_CODE.
     */
    public void setCouponCode(String couponCode) {
        if (!SizeTipUtils.isNotEmpty(couponCode)) {
            couponCode = "";
        }
        AppPreferenceManager.getTempPreferenceManager().putString("COUPON_CODE", couponCode);
    }

    /**
     * The three values are written in order: AUTO_COUPON, then NO_LOGIN_SELECT, then the coupon
     * code. An exception is printed, and any writes after it are skipped.
     */
    public void saveCouponState(int autoCoupon, String couponCode, int noLoginSelect) {
        try {
            AppPreferenceManager.getTempPreferenceManager().putInt("AUTO_COUPON", autoCoupon);
            AppPreferenceManager.getTempPreferenceManager().putInt("NO_LOGIN_SELECT", noLoginSelect);
            setCouponCode(couponCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHwSimilarSwitch(int hwSimilarSwitch) {
        this.hwSimilarSwitch = hwSimilarSwitch;
    }

    /**
     * A null response gives null. Otherwise each ChannelProductBean becomes a CartGoodsBean, and
     * its goods title fills both goods_name and goods_title. The market price string goes through
     * ParseUtil2 with 0.0 as the fallback. An absent or empty goods list still leaves goods_list
     * as an empty, non-null list.
     */
    public CartRecommendBean buildCartRecommend(TrendsProductResponse response) {
        if (null == response) {
            return null;
        }

        CartRecommendBean cartRecommendBean = new CartRecommendBean();
        cartRecommendBean.af_params = response.getAfParams();
        List<CartGoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.clear();
        if (SizeTipUtils.hasItems(response.getGoodsList())) {
            for (ChannelProductBean channelProductBean : response.getGoodsList()) {
                CartGoodsBean cartGoodsBean = new CartGoodsBean();
                cartGoodsBean.goods_id = channelProductBean.getGoodsId();
                cartGoodsBean.cat_id = channelProductBean.getCatId();
                cartGoodsBean.cat_name = channelProductBean.getCatName();
                cartGoodsBean.cat_level_column = channelProductBean.getCatLevelColumn();
                cartGoodsBean.goods_name = channelProductBean.getGoodsTitle();
                cartGoodsBean.goods_title = channelProductBean.getGoodsTitle();
                cartGoodsBean.goods_number = channelProductBean.getGoodsNumber();
                cartGoodsBean.goods_sn = channelProductBean.getGoodsSn();
                cartGoodsBean.shop_price = channelProductBean.getShopPrice();
                cartGoodsBean.market_price = ParseUtil2.parseDouble(channelProductBean.getMarketPrice(), 0.0);
                cartGoodsBean.wp_image = channelProductBean.getWpImage();
                goodsBeans.add(cartGoodsBean);
            }
        }
        cartRecommendBean.goods_list = goodsBeans;

        return cartRecommendBean;
    }

    public void requestCartRecommendPage(RequestParam requestParam, RequestObserver requestObserver) {
        // Responses pass through TrendsProductMapper before reaching the caller's observer on the
        // main thread.
        ApiClient.getCartService().getTrendsProducts(requestParam.createRequestBody()).map(TrendsProductMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestObserver);
    }

    public void fetchCartRecommend(RequestParam requestParam, ApiObserver<ApiResponse<CartRecommendBean>> observer) {
        ApiClient.getCartService().getCartRecommend(requestParam.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The cat_id is null here, and showTip becomes postCartRequest's check_goods flag, which
     * decides whether any toast is shown.
     */
    public void addGoodsByParam(Context context, RequestParam requestParam, boolean showTip, ResultSubscriber<OperateResponse> callback) {
        postCartRequest(context, null, showTip, requestParam, callback);
    }

    /**
     * Always passes show_tip true and check_goods false, so success and failure toasts appear and
     * filter_invalid_goods is sent as 0.
     */
    public void addGoodsWithNum(Context context, String catId, String goodsId, String manzengId, int num, ResultSubscriber<OperateResponse> callback) {
        addGoodsToCartFull(context, catId, true, false, goodsId, manzengId, num, callback);
    }

    /**
     * The request body is empty. The count is posted as a sticky CartCountEvent, so subscribers
     * that register later still receive the latest value. A failed response or a null count posts
     * nothing.
     */
    public void refreshCartCount(Context context, boolean showTip) {
        RequestParam params = new RequestParam();
        ApiClient.getCartService().getCartNum(params.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResponse<Integer>>(context, showTip) {
            @Override
            public void onResult(ApiResponse<Integer> response) {
                if (response.isSuccess() && null != response.result) {
                    EventBus.getDefault().postSticky(new CartCountEvent(response.result));
                }
            }
        });
    }

    /**
     * Sends the sku, plus manzeng_id only when it is not empty. The stream is bound to the given
     * lifecycle owner, and every toast is global, so no Context is needed.
     */
    public void addSkuToCartWithManzeng(LifecycleOwner lifecycleOwner, String sku, String manzengId, String source, ResultSubscriber<OperateResponse> callback) {
        RequestParam params = new RequestParam();
        params.put("sku", sku);
        if (StringUtils2.isNotEmpty(manzengId)) {
            params.put("manzeng_id", manzengId);
        }
        ApiClient.getCartService().addToCartBySku(params.createRequestBody()).map(apiResponse -> {
            // Any unsuccessful response, or a successful one with a null result, becomes
            // OperateResponse(-1, msg), so onNext checks a single error field.
            if (apiResponse.isSuccess()) {
                OperateResponse result = (OperateResponse) apiResponse.result;
                if (null != result) {
                    return result;
                }
            }
            return new OperateResponse(-1, apiResponse.msg);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDisposeHelper.bindLifecycle(lifecycleOwner)).subscribe(new EmptyObserver<OperateResponse, OperateResponse>(callback) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showTextGlobal(ResourceUtils.getString(R.string.t0347));
            }

            @Override
            public void onNext(OperateResponse operateResponse) {
                // On error 0, sess_id is stored without an emptiness check, then the success toast
                // and EventMessage 61 follow. super.onNext runs last, so the callback sees the
                // result after these side effects.
                if (operateResponse.error == 0) {
                    Logger.debug("购物车添加成功");
                    String sessId = operateResponse.sess_id;
                    Logger.debug("写入数据");
                    LoginManager.getInstance().setSessionId(sessId);
                    ToastUtils.showTextGlobal(ResourceUtils.getString(R.string.t0346));
                    EventBus.getDefault().post(new EventMessage(61));
                } else {
                    ToastUtils.showTextGlobal(ResourceUtils.getString(R.string.t0347) + " " + operateResponse.msg);
                }
                super.onNext(operateResponse);
            }
        });
    }

    public void addGoodsWithSource(Context context, String source, boolean showTip, String goodsId, ResultSubscriber<OperateResponse> callback) {
        addGoodsWithManzeng(context, source, showTip, goodsId, "", callback);
    }

    public void addGoodsNoManzeng(Context context, String goodsId, boolean showTip, ResultSubscriber<OperateResponse> callback) {
        addGoodsWithSource(context, "", showTip, goodsId, callback);
    }

    /**
     * Through addGoodsWithSource and addGoodsWithManzeng, this ends in addGoodsToCartFull with an
     * empty cat_id, filter_invalid_goods 0 and a quantity of 1.
     */
    public void addGoods(Context context, String goodsId, ResultSubscriber<OperateResponse> callback) {
        addGoodsWithSource(context, "", false, goodsId, callback);
    }

    /**
     * Builds goods_id, an optional manzeng_id, filter_invalid_goods as 1 or 0, and num. For
     * example, num 2 with check_goods true sends goods_id, filter_invalid_goods 1 and num 2.
     * cat_id never enters the body; it only chooses between addGoodsByParam and a direct
     * postCartRequest call, and both reach postCartRequest. show_tip becomes that method's
     * check_goods toast flag.
     */
    public void addGoodsToCartFull(Context context, String cat_id, boolean show_tip, boolean check_goods, String goods_id, String manzeng_id, int goods_num, ResultSubscriber<OperateResponse> callback) {
        RequestParam params = new RequestParam();
        params.put("goods_id", goods_id);
        if (StringUtils2.isNotEmpty(manzeng_id)) {
            params.put("manzeng_id", manzeng_id);
        }
        params.put("filter_invalid_goods", check_goods ? 1 : 0);

        params.put("num", goods_num);
        if (StringUtils2.isEmpty(cat_id)) {
            addGoodsByParam(context, params, show_tip, callback);
        } else {
            postCartRequest(context, cat_id, show_tip, params, callback);
        }
    }

    /**
     * Always adds one unit with filter_invalid_goods 0, and sends the coupon code exactly as
     * given.
     */
    public void addGoodsWithCoupon(Context context, boolean showTip, String goodsId, String couponCode, ResultSubscriber<OperateResponse> callback) {
        RequestParam params = new RequestParam();
        params.put("goods_id", goodsId);
        params.put("coupon_code", couponCode);
        params.put("filter_invalid_goods", 0);
        params.put("num", 1);
        addGoodsByParam(context, params, showTip, callback);
    }

    /**
     * After a reset, isAutoCouponEnabled returns true, the stored code is empty and
     * NO_LOGIN_SELECT is 0. An exception is printed, and the writes after it are skipped.
     */
    public void resetCouponSettings() {
        try {
            AppPreferenceManager.getTempPreferenceManager().putInt("AUTO_COUPON", 1);
            AppPreferenceManager.getTempPreferenceManager().putString("COUPON_CODE", "");
            AppPreferenceManager.getTempPreferenceManager().putInt("NO_LOGIN_SELECT", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutates the given response in place and returns it. Each goods entry gets the symbol
     * CurrencyManager looks up from its currency name. refreshCurrency runs once, and only when
     * the list has at least one entry. A null response is returned untouched.
     */
    public static ApiResponse addCurrencySymbols(ApiResponse apiResponse) throws Exception {
        if (null != apiResponse) {
            CartResultBean result = (CartResultBean) apiResponse.result;
            List<CartResultBean.GoodsListBean> goodsList = result.goods_list;
            if (null != goodsList && goodsList.size() > 0) {
                for (CartResultBean.GoodsListBean goods : goodsList) {
                    goods.currencySymbol = CurrencyManager.getInstance().getSignByName(goods.currency);
                }
                CurrencyManager.getInstance().refreshCurrency();

            }
        }
        return apiResponse;
    }

    /**
     * Works like addCurrencySymbols, but only for successful responses, and it walks
     * EditCartResponse.data. A null wrapper, null data or an empty list leaves the response
     * unchanged.
     */
    public static ApiResponse addEditCartCurrencySymbols(ApiResponse apiResponse) throws Exception {
        if (apiResponse.isSuccess()) {
            EditCartResponse editCartResponse = (EditCartResponse) apiResponse.result;
            if (null != editCartResponse) {
                CartResultBean cartResultBean = editCartResponse.data;
                if (null != cartResultBean) {
                    List<CartResultBean.GoodsListBean> goodsList = cartResultBean.goods_list;
                    if (null != goodsList && goodsList.size() > 0) {
                        for (CartResultBean.GoodsListBean goods : goodsList) {
                            goods.currencySymbol = CurrencyManager.getInstance().getSignByName(goods.currency);
                        }
                        CurrencyManager.getInstance().refreshCurrency();
                    }
                }
            }
        }
        return apiResponse;
    }

    public void addGoodsWithOptions(Context context, String goods_id, boolean check_goods, String fix_key, String goods_attr, int goods_num, ResultSubscriber<OperateResponse> callback) {
        addGoodsToCartFull(context, goods_id, check_goods, false, fix_key, goods_attr, goods_num, callback);
    }

    public void addGoodsWithManzeng(Context context, String manzeng_id, boolean filter_invalid_goods, String fix_key, String goods_attr, ResultSubscriber<OperateResponse> callback) {
        addGoodsToCartFull(context, manzeng_id, true, filter_invalid_goods, fix_key, goods_attr, 1, callback);
    }

    /**
     * The body comes entirely from requestParam. check_goods gates every toast on success, failure
     * and error, and the map step turns every failure into error -1 with the server message.
     */
    public void postCartRequest(Context context, String cat_id, boolean check_goods, RequestParam requestParam, ResultSubscriber<OperateResponse> callback) {
        ApiClient.getCartService().addToCartReactive(requestParam.createRequestBody()).map(apiResponse -> {
            if (apiResponse.isSuccess()) {
                OperateResponse result = apiResponse.getResult();
                if (null != result) {
                    return result;
                }
            }
            return new OperateResponse(-1, apiResponse.getMsg());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<OperateResponse, OperateResponse>(callback) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (check_goods) {
                    ToastUtils.showText(context, ResourceUtils.getString(R.string.t0347));
                }
            }

            @Override
            public void onNext(OperateResponse operateResponse) {
                // On success, a non-empty sess_id replaces the stored session, EventMessage 61 is
                // posted, and refreshCart re-fetches the count into a sticky CartCountEvent.
                // super.onNext runs after all of this, so the caller's callback sees the updated
                // state.
                if (operateResponse.error == 0) {
                    String sessId = operateResponse.sess_id;

                    if (StringUtils2.isNotEmpty(sessId)) {
                        Logger.debug("写入数据");
                        LoginManager.getInstance().setSessionId(sessId);
                    }

                    if (check_goods) {
                        ToastUtils.showText(context, ResourceUtils.getString(R.string.t0346));
                    }
                    EventBus.getDefault().post(new EventMessage(61));
                    CartManager.getInstance().refreshCart();
                } else {
                    if (check_goods) {
                        // The server's message is preferred; the generic failure text appears only
                        // when that message is empty.
                        ToastUtils.showText(context, SizeTipUtils.isNotEmpty(operateResponse.msg) ? operateResponse.msg : ResourceUtils.getString(R.string.t0347));
                    }
                }
                super.onNext(operateResponse);
            }
        });
    }

    /**
     * llHomeVisibility adds FLAG_ACTIVITY_CLEAR_TOP. A view's on-screen position goes out as
     * anim_x and anim_y, except when it is exactly (0,0), which adds neither extra. A null view
     * sets anim_open to false instead. Any exception while building or starting the intent is
     * printed and swallowed.
     */
    public static void startCartActivity(Context context, View view, boolean llHomeVisibility, String path) {
        try {
            Intent intent = new Intent(context, CartActivity.class);
            if (llHomeVisibility) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (view != null) {
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                if (loc[0] != 0 || loc[1] != 0) {
                    intent.putExtra("anim_x", loc[0]);
                    intent.putExtra("anim_y", loc[1]);
                }
            } else {
                intent.putExtra("anim_open", false);
            }
            intent.putExtra(ExtraKeys.SOURCE, path);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showColor becomes the clear-top flag, and the source path is an empty string.
     */
    public static void openCartWithAnim(Context context, View iv_cart, boolean showColor) {
        startCartActivity(context, iv_cart, showColor, "");
    }

    /**
     * With no view, the cart opens with anim_open false and a null source.
     */
    public static void openCart(Context context) {
        startCartActivity(context, null, false, null);
    }

    /**
     * Safe to call repeatedly: after the first dismissal the field is null, so later calls do
     * nothing until a new search creates a dialog.
     */
    public final void hideLoadingDialog() {
        if (loadingDialogFragment != null) {
            loadingDialogFragment.dismiss();
            loadingDialogFragment = null;
        }
    }

    /**
     * These static wrappers let the anonymous observers above call instance methods through
     * CartManager.this.
     */
    public static void runSimilarSkuSearch(CartManager cartManager, Context context, String goodsSn) {
        cartManager.searchSimilarBySku(context, goodsSn);
    }

    public static void dismissLoading(CartManager cartManager) {
        cartManager.hideLoadingDialog();
    }

    public static void runHwSimilarSearch(CartManager cartManager, Context context, String imageUrl, String goodsId) {
        cartManager.searchHwSimilarProduct(context, imageUrl, goodsId);
    }

    public void fetchCartData(RequestParam params, ApiObserver observer) {
        ApiClient.getCartService().getCartList(params.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Passes a null context and no tip; this is what postCartRequest calls after every successful
     * add.
     */
    public void refreshCart() {
        refreshCartCount(null, false);
    }

    public void fetchCartInfo(RequestParam params, ApiObserver observer) {
        ApiClient.getCartService().getCartInfo(params.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void requestCartGoods(RequestParam requestParam, RequestObserver observer) {
        // Results go through CartListMapper before reaching the observer.
        ApiClient.getCartService().getCartGoods(requestParam.createRequestBody()).map(CartListMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void requestCartSummary(RequestParam requestParam, RequestObserver observer) {
        ApiClient.getCartService().getCartSummary(requestParam.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sums the buy numbers of selected goods across modules, and an exception returns the partial
     * sum so far. For example, a type 1 module with selected items buying 2 and 3 gives 5, and a
     * type 2 module adds nothing.
     */
    public int countCartItems(List<CartResultBean.GoodsListBean> list) {
        int add_total = 0;
        try {
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    CartResultBean.GoodsListBean goodsListBean = list.get(i);

                    int goods_module_type = goodsListBean.goods_module_type;
                    if (goods_module_type == 2) {   // goods_module_type=2的数据不需要算进去
                        continue;
                    }
                    add_total += countValidGoods(goods_module_type, goodsListBean.cart_list);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return add_total;
    }


    /**
     * Only selected items count. In module type 9, an item buying 2 that is valid and an item
     * buying 1 with is_valid 0 give 2. The same items in a type 1 module give 3. An exception
     * returns the count so far.
     */
    public int countValidGoods(int goods_module_type, List<CartGoodsBean> list) {
        int add_num = 0;
        try {
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        boolean not_include = list.get(i).is_valid == 0;
                        not_include = not_include || list.get(i).isUnavailable();
                        // module type 9 leaves out invalid or unavailable goods
                        if (goods_module_type == 9) {
                            if (not_include) {
                                continue;
                            }
                        }
                        add_num += list.get(i).buy_number;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return add_num;
    }

    // 商品详情页（ProductDetailFragment）

    /** 按商品 id 加购 num 件（catId 为来源页面，showTip 时提示结果） */
    public void addToCart(Context context, String catId, boolean showTip, String goodsId, String manzengId, int num, ResultSubscriber<OperateResponse> callback) {
        // Takes the same path as addGoodsWithNum, but passes the caller's showTip through instead
        // of always showing toasts.
        addGoodsToCartFull(context, catId, showTip, false, goodsId, manzengId, num, callback);
    }

    /** 售罄商品：订阅到货提醒（goods_id、goods_sn），提示接口的回应 */
    public void openArrivalNotice(Context context, String goodsSn, String imageUrl, String goodsId) {
        // Sends goods_id and goods_sn. The result is shown only as a toast of the server message.
        RequestParam params = new RequestParam();
        params.put("goods_id", goodsId);
        params.put("goods_sn", goodsSn);
        ApiClient.getApiService().subscribeRestock(params.createRequestBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ApiResult<String>>(context) {
                    @Override
                    public void onSuccess(ApiResult<String> result) {
                        // Stays silent when the context or result is null, or when the message is
                        // empty.
                        if (context != null && result != null && StringUtils2.isNotEmpty(result.getMsg())) {
                            ToastUtils.showText(context, result.getMsg());
                        }
                    }
                });
    }
}
