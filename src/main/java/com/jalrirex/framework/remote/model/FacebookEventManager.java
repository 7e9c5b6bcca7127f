/*
 * Sends Facebook app events (add to cart, wishlist, checkout, purchase, registration, search,
 * product view) and Facebook user data, all gated by a switch record cached in FineCache.
 * saveTrackSwitch stores that record; isFbTrackEnabled and setUserData read it back on each call,
 * so a new switch applies to the next event without a restart. Each log method checks its input
 * and the switch, builds a Bundle, and passes it to the AppEventsLogger made in the constructor. A
 * single instance comes from the nested InstanceHelper class.
 */
package com.jalrirex.framework.remote.model;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.jalrirex.MainApplication;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.enums.UserGender;
import com.jalrirex.framework.bean.FbTrackSwitchData;

import com.jalrirex.util.FineCache;

import com.jalrirex.framework.remote.config.OrderParams;
import com.jalrirex.framework.remote.config.FacebookEventParams;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.Logger;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookEventManager {

    /**
     * Every event sends content type "product" and currency "USD", whatever currency the user has
     * chosen.
     */
    private static String EVENT_PARAM_CONTENT_TYPE_VALUE = "product";
    private static String EVENT_PARAM_CURRENCY_VALUE = "USD";
    /**
     * Created once from the application context and reused by every log method.
     */
    private AppEventsLogger logger;

    private FacebookEventManager() {
        logger = AppEventsLogger.newLogger(MainApplication.getAppContext());
    }

    public static FacebookEventManager getInstance() {
        return InstanceHelper.manager;
    }

    /**
     * Failures while storing are printed, not thrown, so callers cannot tell whether the switch
     * was saved.
     */
    public static void saveTrackSwitch(FbTrackSwitchData fbTrackSwitchData) {
        try {
            FineCache.put("config_group",
                    "fb_track_switch",
                    0,
                    fbTrackSwitchData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearUserData() {
        AppEventsLogger.clearUserData();
    }

    /**
     * Builds a JSON array with one {id, quantity, item_price} object per product; two products
     * give a two-element array and no products give "[]". An exception stops the loop, and the
     * items added so far are still returned.
     */
    public String buildContentsJson(FacebookEventParams... productParams) {
        JSONArray contentsArray = new JSONArray();
        try {
            for (FacebookEventParams productParam : productParams) {
                Logger.logWithTag("Facebook--商品信息", productParam.toString());
                JSONObject contentObj = new JSONObject();
                contentObj.put("id", productParam.sku);
                contentObj.put("quantity", productParam.quantity);
                contentObj.put("item_price", productParam.price);
                contentsArray.put(contentObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentsArray.toString();
    }

    /**
     * Returns null when nothing is stored or the read throws.
     */
    public final FbTrackSwitchData getTrackSwitch() {
        try {
            return FineCache.get("config_group",
                    "fb_track_switch", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tracking is on only when a switch is stored and its isFbEvent is 1; a missing switch means
     * off.
     */
    public final Boolean isFbTrackEnabled() {
        FbTrackSwitchData data = getTrackSwitch();
        return data != null && (data.isFbEvent == 1);
    }

    //Add to cart
    public void logAddToCart(FacebookEventParams productParam) {
        if (productParam != null && isFbTrackEnabled()) {
            Logger.logWithTag("Facebook--加购", productParam.toString());
            Bundle params = new Bundle();
            params.putString("fb_content_id", productParam.sku);
            params.putString("fb_content_type", EVENT_PARAM_CONTENT_TYPE_VALUE);
            params.putString("fb_currency", EVENT_PARAM_CURRENCY_VALUE);
            // The product price is sent as the event's value to sum.
            logger.logEvent("fb_mobile_add_to_cart",
                    productParam.price,
                    params);
        }
    }

    //Add to Wish List
    public void logAddToWishlist(FacebookEventParams productParam) {
        if (productParam != null && isFbTrackEnabled()) {
            Logger.logWithTag("Facebook--加入心愿单", productParam.toString());
            Bundle params = new Bundle();
            params.putString("fb_content_id", productParam.sku);
            params.putString("fb_content_type", EVENT_PARAM_CONTENT_TYPE_VALUE);
            params.putString("fb_currency", EVENT_PARAM_CURRENCY_VALUE);
            logger.logEvent("fb_mobile_add_to_wishlist",
                    productParam.price,
                    params);
        }
    }

    //Initiated Checkout  -进入结算页
    public void logInitiatedCheckout(OrderParams orderParam, FacebookEventParams... productParams) {
        // The varargs array must be non-null, but an empty array is accepted and sends "[]" as
        // fb_content.
        if (orderParam != null && productParams != null && isFbTrackEnabled()) {
            Logger.logWithTag("Facebook--进入结算页", orderParam.toString());
            Bundle params = new Bundle();
            params.putString("fb_content", buildContentsJson(productParams));
            params.putString("fb_content_type", EVENT_PARAM_CONTENT_TYPE_VALUE);
            params.putString("fb_currency", EVENT_PARAM_CURRENCY_VALUE);
            // 1 when a payment method is set, otherwise 0.
            params.putInt("fb_payment_info_available", SizeTipUtils.isNotEmpty(orderParam.payMethod) ? 1 : 0);
            params.putInt("fb_num_items", orderParam.goodsTotalNum);
            logger.logEvent("fb_mobile_initiated_checkout",
                    orderParam.totalPrice,
                    params);
        }
    }

    //  Purchase  --购买成功
    public void logPurchase(OrderParams orderParam, FacebookEventParams... productParams) {
        if (orderParam != null && productParams != null && isFbTrackEnabled()) {
            Logger.logWithTag("Facebook--购买成功", orderParam.toString());
            Bundle params = new Bundle();
            params.putString("fb_content", buildContentsJson(productParams));
            params.putString("fb_content_type", EVENT_PARAM_CONTENT_TYPE_VALUE);
            params.putString("fb_currency", EVENT_PARAM_CURRENCY_VALUE);
            params.putString("fb_order_id", orderParam.orderSn);
            params.putInt("fb_num_items", orderParam.goodsTotalNum);
            // Uses the SDK's purchase call, with the total converted to BigDecimal and the fixed
            // USD currency.
            logger.logPurchase(BigDecimal.valueOf(
                    orderParam.totalPrice), Currency.getInstance(EVENT_PARAM_CURRENCY_VALUE), params);
        }
    }

    //Complete Registration  -注册
    public void logRegistration(OrderParams orderParam) {
        if (orderParam != null && isFbTrackEnabled()) {
            Logger.logWithTag("Facebook--注册", orderParam.toString());
            Bundle params = new Bundle();
            params.putString("fb_registration_method", orderParam.registerType);
            logger.logEvent("fb_mobile_complete_registration",
                    params);
        }
    }

    //Search -执行搜索
    public void logSearch(OrderParams orderParam) {
        if (orderParam != null && isFbTrackEnabled()) {
            Logger.logWithTag("Facebook--执行搜索", orderParam.toString());
            Bundle params = new Bundle();
            // An empty query is replaced by "picture".
            String searchWord = SizeTipUtils.isNotEmpty(orderParam.searchQuery) ? orderParam.searchQuery : "picture";
            params.putString("fb_search_string", searchWord);
            // 1 when the search returned at least one result, otherwise 0.
            params.putInt("fb_success", orderParam.searchTotalNum > 0 ? 1 : 0);
            logger.logEvent("fb_mobile_search",
                    params);
        }
    }

    //View Content -查看商品
    public void logViewContent(FacebookEventParams productParam) {
        if (productParam != null && isFbTrackEnabled()) {
            Logger.logWithTag("Facebook--查看商品", productParam.toString());
            Bundle params = new Bundle();
            params.putString("fb_content_id", productParam.sku);//商品编号
            params.putString("fb_content_type", EVENT_PARAM_CONTENT_TYPE_VALUE);//商品类型
            params.putString("fb_currency", EVENT_PARAM_CURRENCY_VALUE);//币种
            logger.logEvent("fb_mobile_content_view",
                    productParam.price,
                    params);
        }
    }

    public void setUserData(UserBean curUserBean) {
        // Cleared first, so stale data is dropped even when one of the early returns below is
        // taken.
        clearUserData();/*清除原有的*/
        // Nothing is set for an invalid user or when no switch is stored.
        if (!LoginManager.getInstance().isUserValid()) return;
        FbTrackSwitchData data = getTrackSwitch();
        if (data == null) return;
        // User data needs both isFbEvent and isFbUserData to be 1; each field then has its own
        // flag and stays "" when that flag is off.
        if (data.isFbEvent == 1 && data.isFbUserData == 1) {
            String userEmail = "";
            if (data.isFbEmail == 1) {
                // With no bean the value comes from LoginManager; with a bean whose field is empty
                // it stays "" and does not fall back to LoginManager. The same rule applies to
                // each field below.
                if (curUserBean == null) {
                    userEmail = LoginManager.getInstance().getEmail();
                } else if (SizeTipUtils.isNotEmpty(curUserBean.getEmail())) {
                    userEmail = curUserBean.getEmail();
                }
            }

            String first_name = "";
            if (data.isFbFirstName == 1) {
                if (curUserBean == null) {
                    first_name = LoginManager.getInstance().getFirstname();
                } else if (SizeTipUtils.isNotEmpty(curUserBean.getFirstname())) {
                    first_name = curUserBean.getFirstname();
                }
            }

            String last_name = "";
            if (data.isFbLastName == 1) {
                if (curUserBean == null) {
                    last_name = LoginManager.getInstance().getLastname();
                } else if (SizeTipUtils.isNotEmpty(curUserBean.getLastname())) {
                    last_name = curUserBean.getLastname();
                }
            }

            String phone = "";
            if (data.isFbPhone == 1) {
                if (curUserBean == null) {
                    phone = LoginManager.getInstance().getPhone();
                } else if (SizeTipUtils.isNotEmpty(curUserBean.getPhone())) {
                    phone = curUserBean.getPhone();
                }
            }

            String birthday = "";
            if (data.isFbDateOfBirth == 1) {
                if (curUserBean == null) {
                    birthday = LoginManager.getInstance().getBirthday();
                } else if (SizeTipUtils.isNotEmpty(curUserBean.getBirthday())) {
                    birthday = curUserBean.getBirthday();
                }
            }

            String gender = "";
            if (data.isFbGender == 1) {
                if (curUserBean == null) {
                    gender = LoginManager.getInstance().getSex();
                } else if (SizeTipUtils.isNotEmpty(curUserBean.getSex())) {
                    gender = curUserBean.getSex();
                }
                // The raw value is always passed through UserGender.getCurUserGender, even when it
                // is still "".
                gender = UserGender.getCurUserGender(gender);
            }

            // The four trailing nulls leave city, state, zip and country unset.
            AppEventsLogger.setUserData(
                    userEmail,
                    first_name,
                    last_name,
                    phone,
                    birthday,
                    gender,
                    null,
                    null,
                    null,
                    null
            );
        }
    }

    /**
     * Holder for the single instance; the logger is created when this class is first initialised.
     */
    public static class InstanceHelper {
        public static FacebookEventManager manager = new FacebookEventManager();
    }

}
