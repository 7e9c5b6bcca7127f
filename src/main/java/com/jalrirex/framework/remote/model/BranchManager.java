package com.jalrirex.framework.remote.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import app.deeplink.DeepLinkLauncher;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.ParcelableHashSet;

import com.jalrirex.util.FineCache;

import com.jalrirex.util.EncodeUtils;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.framework.remote.config.AdLinkParams;
import com.jalrirex.framework.remote.config.BranchEventParams;
import com.jalrirex.framework.remote.config.FacebookEventParams;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.DeviceInfoUtils;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.Logger;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Reached through getInstance; the private constructor keeps other classes from creating more
 * instances.
 */
public class BranchManager {
    /**
     * Every link builder starts its result with this prefix, then appends actiontype, url and
     * source=deeplink query parameters.
     */
    private static String DEEP_LINK_PREF = ("shopapp://action?");
    /**
     * 2,592,000, which is the number of seconds in 30 days; it is passed to FineCache.put as the
     * lifetime of the saved ad parameters.
     */
    private int expire = (30 * 24 * 60 * 60);

    /**
     * 埋点统计的事件有:
     * ----------
     * 0.PURCHASE（购买）
     * 1.PROCESS_TO_PAY（订单）
     * 2.INITIATE_PURCHASE（创建订单）
     * 3.ADD_TO_CART（加购）
     * 4.VIEW_ITEM(查看商品）
     * 5.COMPLETE_REGISTRATION（注册）
     * 6.LOGIN（登录）
     * 7.SEARCH（搜索）
     * ----------
     */

    private static final String EVENT_LOGIN = "LOGIN";
    /**
     * A custom event name, used because PROCESS_TO_PAY is not one of the BRANCH_STANDARD_EVENT
     * values the other purchase events use.
     */
    private static final String EVENT_PROCESS_TO_PAY = "PROCESS_TO_PAY";

    /**
     * The five post event names accepted by trackPostEvent, which the Branch_Event_Post_Name
     * annotation below restricts callers to.
     */
    public static final String EVENT_POST_SHARE = "POST_SHARE";
    public static final String EVENT_POST_LIKE = "POST_LIKE";
    public static final String EVENT_POST_REVIEW = "POST_REVIEW";
    public static final String EVENT_POST_SAVE = "POST_SAVE";
    public static final String EVENT_POST_VIEW = "POST_VIEW";

    private String TAG = "BRANCH SDK";

    /**
     * Wraps a web URL in an actiontype=5 deep link. The URL is first marked with is_app=1 unless
     * it already has that parameter, and is then URL-encoded in full.
     */
    public static String buildUrlDeepLink(String url) {
        try {
            if (SizeTipUtils.isNotEmpty(url) && !url.contains("is_app=")) {//添加上参数
                if (url.contains("?")) {
                    url += "&is_app=1";
                } else {
                    url += "?is_app=1";
                }
            }
            // A null url makes URLEncoder.encode throw, so the catch below logs it and the method
            // returns an empty string.
            return DEEP_LINK_PREF + "actiontype=5&url=" + URLEncoder.encode(url, "UTF-8") + "&source=deeplink";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The name argument and the id after "4," are inserted as given, without URL encoding.
     */
    public static String buildNamedLinkType4(String goodsid, String name) {
        return DEEP_LINK_PREF + "actiontype=6&url=4," + goodsid + "&name=" + name + "&source=deeplink";
    }
    /**
     * Same actiontype=6 form as the other user-style builders, with the fixed name UserStyle and
     * "2," before the user id.
     */
    public static String buildUserStyleLinkType2(String userid) {
        return DEEP_LINK_PREF + "actiontype=6&url=2," + userid + "&name=UserStyle&source=deeplink";
    }

    /**
     * The giftId parameter is appended only when voucherId is non-empty; otherwise the link
     * carries just the goods id.
     */
    public static String buildGiftLink(String goodsId, String voucherId) {
        if (SizeTipUtils.isNotEmpty(voucherId)) {
            return DEEP_LINK_PREF + "actiontype=3&url=" + goodsId + "&source=deeplink&giftId=" + voucherId;
        } else {
            return DEEP_LINK_PREF + "actiontype=3&url=" + goodsId + "&source=deeplink";
        }
    }

    /**
     * Both taskType and name are inserted without encoding.
     */
    public static String buildNamedLinkType15(String taskType, String name) {
        return DEEP_LINK_PREF + "actiontype=15&url=" + taskType + "&name=" + name + "&source=deeplink";
    }

    /**
     * listids is placed after "3," as given; a comma-separated list therefore keeps its commas
     * inside the url value.
     */
    public static String buildNamedLinkType3(String listids, String name) {
        return DEEP_LINK_PREF + "actiontype=6&url=3," + listids + "&name=" + name + "&source=deeplink";
    }

    /**
     * The only actiontype=6 builder that passes its value through EncodeUtils.encode before
     * appending it.
     */
    public static String buildEncodedUserStyleLink(String style) {
        return DEEP_LINK_PREF + "actiontype=6&url=6," + EncodeUtils.encode(style) + "&name=UserStyle&source=deeplink";
    }

    /**
     * Unlike buildEncodedUserStyleLink, this puts style into the link unencoded, after "1,".
     */
    public static String buildUserStyleLinkType1(String style) {
        return DEEP_LINK_PREF + "actiontype=6&url=1," + style + "&name=UserStyle&source=deeplink";
    }

    /**
     * Holder class: the JVM creates the manager the first time this class is initialised, which
     * happens on the first getInstance call.
     */
    public static class InstanceHelper {
        public static BranchManager manager = new BranchManager();
    }

    private BranchManager() {

    }

    public static BranchManager getInstance() {
        return InstanceHelper.manager;
    }

    /**
     * Result handler for the session started in startSession, wired through
     * createReferralCallback.
     */
    private void onInitResult(Activity activity, JSONObject referringParams, @Nullable BranchError error) {
        Log.d(TAG, "error:" + error + ",referringParams=" + referringParams);
        // On success the params are handled with isRefreshInstall true, so the link is opened even
        // if its branch_dp was handled before.
        if (error == null) {
            handleReferringParams(activity, true, referringParams);
        } else {
            Logger.debug(TAG, error.getMessage());
            // On failure the activity's intent extras and data are cleared, so a later pass does
            // not read the same stale link data.
            clearIntentData(activity);
        }
    }

    /**
     * 加购事件
     */
    public void trackAddToCart(Context appContext, FacebookEventParams product) throws Exception {
        // Each tracker that takes parameter objects throws a plain Exception when they are null
        // instead of sending an incomplete event.
        if (product == null) throw new Exception("create BranchEventParams or BranchProductParams");
        Logger.debug("BRANCH--加购", product.toString());
        // The currency is always USD, and the product goes in as one content item built by
        // buildContentItems.
        new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                .setCurrency(CurrencyType.USD)
                .addContentItems(buildContentItems(product))
                .addCustomDataProperty("UserType", BranchEventParams.getUserType())
                .logEvent(appContext);
    }

    /**
     * 订单事件
     */
    public void trackInitiatePurchase(Context appContext, BranchEventParams branchEventParams, FacebookEventParams... products) throws Exception {
        // products is a varargs array, so it is null only when a caller passes null explicitly; an
        // empty call gives an empty array and passes this check.
        if (branchEventParams == null || products == null)
            throw new Exception("create BranchEventParams or BranchProductParams");
        Logger.debug("BRANCH--创建订单成功", branchEventParams.toString());
        new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE)
                .setCurrency(CurrencyType.USD)
                .setShipping(branchEventParams.shipPrice)
                .setCoupon(branchEventParams.couponCode)
                .setRevenue(branchEventParams.totalPrice)
                .setTransactionID(branchEventParams.orderSn)
                .addContentItems(buildContentItems(products))
                .addCustomDataProperty("UserType", branchEventParams.userType)
                .logEvent(appContext);
    }

    /**
     * 登录事件
     */
    public void trackLogin(Context appContext) {
        Logger.debug("BRANCH--用户登录成功", BranchEventParams.getUserType());
        // A custom LOGIN event; login_type is always reported as "email", whatever way the user
        // signed in.
        new BranchEvent(EVENT_LOGIN).setDescription("User Login")
                .addCustomDataProperty("login_type", "email")
                .addCustomDataProperty("userid", MainApplication.getCurrentUserId())
                .addCustomDataProperty("UserType", BranchEventParams.getUserType())
                .logEvent(appContext);
    }

    /**
     * 记录Branch用户登录
     */
    public void recordLoginUser() {
        Logger.debugFlag("BRANCH--记录用户登入", LoginManager.getInstance().isUserValid());
        // The Branch identity is set only for a valid logged-in user; otherwise the call is
        // skipped.
        if (LoginManager.getInstance().isUserValid()) {
            Branch.getInstance().setIdentity(MainApplication.getCurrentUserId());
        }
    }

    /**
     * 记录Branch用户登出
     */
    public void recordLogout() {
        Logger.debug("BRANCH--记录用户登出", "用户登出");
        Branch.getInstance().logout();
    }

    /**
     * SOURCE retention means this check runs only in lint and the IDE; at run time any string
     * still reaches trackPostEvent.
     */
    @StringDef(value = {EVENT_POST_LIKE, EVENT_POST_SAVE, EVENT_POST_REVIEW, EVENT_POST_SHARE, EVENT_POST_VIEW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Branch_Event_Post_Name {

    }

    /**
     * 帖子事件
     */
    public void trackPostEvent(Context appContext, @Branch_Event_Post_Name String eventName, String postId, String postType, boolean isForward, String shareTo) {
        // An empty event name sends nothing; otherwise every post event carries post_id,
        // post_type, userid and UserType.
        if (SizeTipUtils.isNotEmpty(eventName)) {
            BranchEvent event = new BranchEvent(eventName)
                    .addCustomDataProperty("post_id", postId)
                    .addCustomDataProperty("post_type", postType)
                    .addCustomDataProperty("userid", MainApplication.getCurrentUserId())
                    .addCustomDataProperty("UserType", BranchEventParams.getUserType());
            // Only like, save and share add an extra property. For like and save, isForward maps
            // to "1" or "0", and share records shareTo. Review, view and any other name add
            // nothing more.
            switch (eventName) {
                case EVENT_POST_LIKE:
                    event.addCustomDataProperty("like_type", isForward ? "1" : "0");
                    break;
                case EVENT_POST_SAVE:
                    event.addCustomDataProperty("save_type", isForward ? "1" : "0");
                    break;
                case EVENT_POST_REVIEW:
                    break;
                case EVENT_POST_SHARE:
                    event.addCustomDataProperty("share_type", shareTo);
                    break;
                case EVENT_POST_VIEW:
                    break;
            }
            event.logEvent(appContext);
        }
    }

    /**
     * 确认订单事件
     */
    public void trackProcessToPay(Context appContext, FacebookEventParams... products) throws Exception {
        // Unlike trackInitiatePurchase, no order totals are sent here, only the content items and
        // the user type.
        if (products == null) throw new Exception("create BranchEventParams or BranchProductParams");
        Logger.debug("BRANCH--获取订单信息成功", "获取订单信息成功");
        new BranchEvent(EVENT_PROCESS_TO_PAY)
                .setCurrency(CurrencyType.USD)
                .addContentItems(buildContentItems(products))
                .addCustomDataProperty("UserType", BranchEventParams.getUserType())
                .logEvent(appContext);
    }

    /**
     * 支付成功事件
     */
    public void trackPurchase(Context appContext, BranchEventParams branchEventParams, FacebookEventParams... products) throws Exception {
        // Throws before logging when either the order params or the product array is null.
        if (branchEventParams == null || products == null)
            throw new Exception("create BranchEventParams or BranchProductParams");
        Logger.debug("BRANCH--购买成功", branchEventParams.toString());
        // The order number becomes the transaction id, and totalPrice becomes the revenue.
        new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                .setTransactionID(branchEventParams.orderSn)
                .setCurrency(CurrencyType.USD)
                .setRevenue(branchEventParams.totalPrice)
                .addContentItems(buildContentItems(products))
                .addCustomDataProperty("UserType", branchEventParams.userType)
                .addCustomDataProperty("pay_method", branchEventParams.payMethod)
                .setShipping(branchEventParams.shipPrice)
                .setCoupon(branchEventParams.couponCode)
                .logEvent(appContext);
    }

    /**
     * 注册事件
     */
    public void trackRegistration(Context appContext, BranchEventParams branchEventParams) throws Exception {
        // userid comes from MainApplication at call time, not from branchEventParams.
        if (branchEventParams == null) throw new Exception("create BranchEventParams");
        Logger.debug("BRANCH--注册成功", branchEventParams.toString());
        new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                .addCustomDataProperty("register_type", branchEventParams.registerType)
                .addCustomDataProperty("UserType", branchEventParams.userType)
                .addCustomDataProperty("userid", MainApplication.getCurrentUserId())
                .logEvent(appContext);
    }

    /**
     * 搜索事件
     */
    public void trackSearch(Context appContext, BranchEventParams branchEventParams) throws Exception {
        if (branchEventParams == null) throw new Exception("create BranchEventParams");
        Logger.debug("BRANCH--执行搜索", branchEventParams.toString());
        new BranchEvent(BRANCH_STANDARD_EVENT.SEARCH)
                .setSearchQuery(branchEventParams.searchQuery)
                .addCustomDataProperty("searchType", branchEventParams.searchType)
                .addCustomDataProperty("UserType", branchEventParams.userType)
                .logEvent(appContext);
    }

    /**
     * 查看商品事件
     */
    public void trackViewItem(Context appContext, FacebookEventParams product) throws Exception {
        // Same content-item form as trackAddToCart, but without a currency set on the event
        // itself.
        if (product == null)
            throw new Exception("create BranchEventParams or BranchProductParams");
        Logger.debug("BRANCH--查看商品", product.toString());
        new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                .addContentItems(buildContentItems(product))
                .addCustomDataProperty("UserType", BranchEventParams.getUserType())
                .logEvent(appContext);
    }

    /**
     * Removes the three stored ad-attribution keys; saveAdParams calls this before it caches a new
     * set. Any exception is only printed.
     */
    public void clearAdPreferences() {
        try {
            AppPreferenceManager.getForeverPreferenceManager().remove("media_source");
            AppPreferenceManager.getForeverPreferenceManager().remove("campaign");
            AppPreferenceManager.getForeverPreferenceManager().remove("af_sub1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by onInitResult on a Branch error so that a failed link is not processed again from the
     * same intent.
     */
    public final void clearIntentData(Activity activity) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // The cast selects the Bundle overload of replaceExtras, since a bare null would
                // be ambiguous between its overloads.
                intent.replaceExtras((Bundle) null); // if you don't want any extras
                intent.setData(null); //if you don't want the data
            }
        }
    }

    /**
     * Reads what saveAdParams stored under the same group and key; it returns null when nothing is
     * cached or when the read throws.
     */
    public AdLinkParams getAdLinkParams() {
        try {
            return (AdLinkParams) FineCache.get("ad_link_params", "branch_ad_all_params", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The returned listener keeps the activity so that onInitResult can open deep links in it and
     * clear its intent.
     */
    public Branch.BranchReferralInitListener createReferralCallback(Activity activity) {
        return (referringParams, error) -> onInitResult(activity, referringParams, error);
    }

    /**
     * Each product becomes one BranchUniversalObject tagged as a commerce product, priced in USD
     * and identified by goodsId; the list keeps the argument order.
     */
    public final ArrayList<BranchUniversalObject> buildContentItems(FacebookEventParams... products) {
        ArrayList<BranchUniversalObject> contentItems = new ArrayList<>();
        for (FacebookEventParams product : products) {
            Logger.debug("BRANCH--商品信息", product.toString());
            // A null element in products throws at product.toString() above, before anything is
            // added.
            contentItems.add(new BranchUniversalObject()
                    .setContentMetadata(new ContentMetadata()
                            .setPrice(product.price, CurrencyType.USD)
                            .setQuantity(product.quantity)
                            .setSku(product.sku)
                            .setProductName(product.goodsTitle)
                            .setProductBrand(product.goodsCatName)
                            .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT))
                    .setCanonicalIdentifier(product.goodsId));
        }
        return contentItems;
    }

    /**
     * Goods id, title and category are filled with empty strings.
     */
    public FacebookEventParams newSimpleProductParams(double price, double quantity, String sku) {
        return newProductParams(price, quantity, sku, "", "", "");
    }

    public FacebookEventParams newProductParams(double price, double quantity, String sku, String
            goodsId, String goodsTitle, String goodsCatName) {
        FacebookEventParams params = new FacebookEventParams();
        params.price = price;
        params.quantity = quantity;
        params.sku = sku;
        params.goodsId = goodsId;
        params.goodsTitle = goodsTitle;
        params.goodsCatName = goodsCatName;
        return params;
    }

    /**
     * The three strings are parallel comma-separated lists; entry i of price and quantity is
     * paired with entry i of skuid, so they need at least as many entries.
     */
    public FacebookEventParams[] parseProductParams(String skuid, String price, String quantity) {
        String[] skuArr = skuid.split(",");
        int length = skuArr.length;
        // split drops trailing empty strings, so a skuid of ",," gives length 0 and the method
        // returns null; an empty skuid gives one empty sku.
        if (length < 1) return null;
        String[] priArr = price.split(",");
        String[] quaArr = quantity.split(",");
        FacebookEventParams[] result = new FacebookEventParams[length];
        for (int i = 0; i < result.length; i++) {
            // For skuid "a,b", price "9.5,3" and quantity "1,2", this builds (9.5, 1.0, "a") and
            // (3.0, 2.0, "b").
            result[i] = newSimpleProductParams(ParseUtil2.parseDouble(priArr[i]), ParseUtil2.parseDouble(quaArr[i]), skuArr[i]);
        }
        return result;
    }

    /**
     * Only the getAutoInstance call is made here; the returned instance is discarded.
     */
    public void initAutoSession(Context appContext) {
        Branch.getAutoInstance(appContext);
    }

    /**
     * Re-reads the params of the most recent session; passing false means an already handled
     * branch_dp is not opened again.
     */
    public void handleLatestParams(Activity activity) {
        JSONObject latestReferringParams = Branch.getInstance().getLatestReferringParams();
        Log.d("TAG", "Data: " + latestReferringParams);
        handleReferringParams(activity, false, latestReferringParams);
    }

    /**
     * Does nothing for null or empty params. Otherwise it records branch_dp in a persisted set
     * and, when the link is new or isRefreshInstall is true, saves ad params and opens the link.
     */
    public void handleReferringParams(Activity activity, boolean isRefreshInstall, @Nullable JSONObject referringParams) {
        if (referringParams != null && referringParams.length() > 0) {
            Log.d(TAG, "referringParams=" + referringParams.toString());
            Logger.debug(TAG, "referringParams=" + referringParams.toString());
            // optString returns an empty string for a missing key, and that empty string is added
            // to the set too, so later params without branch_dp are skipped unless
            // isRefreshInstall is true.
            String branch_dp = referringParams.optString("branch_dp");
            //存储branch_dp数据
            ParcelableHashSet dps = (ParcelableHashSet) AppPreferenceManager.getForeverValue("branch_dp", ParcelableHashSet.class);
            if (dps == null)
                dps = new ParcelableHashSet();
            // The set is written back before the link is opened, so a repeat call with the same
            // branch_dp and isRefreshInstall false stops here.
            if (isRefreshInstall || !dps.contains(branch_dp)) {
                dps.add(branch_dp);
                AppPreferenceManager.putForeverValue("branch_dp", dps);
                // Ad params are saved whether or not a link is opened, since saveAdParams has its
                // own checks for which keys are present.
                saveAdParams(referringParams);
                // The string goes through Uri.parse and back to a string before it is opened and
                // tracked with source "branch".
                if (SizeTipUtils.isNotEmpty(branch_dp)) {
                    Uri data = Uri.parse(branch_dp);
                    DeepLinkLauncher.openDeepLinkUrl(activity, data.toString(), true);
                    GoodsTracker.trackDeepLink("branch", data.toString());
                }
                // optBoolean defaults to false, so the first-session event is sent through
                // AfTracker only when Branch sets the flag to true.
                boolean is_first_session = referringParams.optBoolean("+is_first_session");
                try {
                    if (is_first_session) {
                        AfTracker.getInstance().trackEvent(MainApplication.getContext(), ResourceUtils.getString(R.string.app_server_name_wei), PriceTypeUtils.jsonToMap(referringParams));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a Branch session for this activity, with the callback from createReferralCallback and
     * the intent's data URI, or null when the activity has no intent.
     */
    public void startSession(Activity activity) {
        // Branch init
        Branch.sessionBuilder(activity).withCallback(createReferralCallback(activity)).withData(activity.getIntent() != null ? activity.getIntent().getData() : null).init();
    }

    /**
     * Forgets every handled branch_dp, so handleReferringParams will treat the next link with any
     * of those values as new.
     */
    public void clearReferringCache() {
        AppPreferenceManager.removeForeverValue("branch_dp");
    }

    /**
     * Stores campaign fields only when at least one of the six is non-empty; a params object
     * without any of them leaves the earlier cached values in place.
     */
    public final void saveAdParams(JSONObject referringParams) {
        try {
            String linkID = referringParams.optString("linkid");//品牌信息 id
            String utm_source = referringParams.optString("utm_source");//品牌
            String utm_campaign = referringParams.optString("utm_campaign");//活动信息
            String utm_medium = referringParams.optString("utm_medium");//平台信息
            String postback_id = referringParams.optString("postback_id");//客户id,如501
            String aff_mss_info = referringParams.optString("aff_mss_info");//分享编号
            if (SizeTipUtils.isNotEmpty(linkID) || SizeTipUtils.isNotEmpty(utm_source)
                    || SizeTipUtils.isNotEmpty(utm_campaign) || SizeTipUtils.isNotEmpty(utm_medium) || SizeTipUtils.isNotEmpty(postback_id) || SizeTipUtils.isNotEmpty(aff_mss_info)) {
                // The old preference keys are removed first, so the ad data stored in preferences
                // does not mix with the new set.
                clearAdPreferences();
                AdLinkParams branchMParams = new AdLinkParams();
                branchMParams.linkid = !SizeTipUtils.isNotEmpty(linkID) ? "" :linkID;
                branchMParams.utm_source = !SizeTipUtils.isNotEmpty(utm_source) ? "" :utm_source;
                branchMParams.utm_campaign = !SizeTipUtils.isNotEmpty(utm_campaign) ? "" :utm_campaign;
                branchMParams.utm_medium = !SizeTipUtils.isNotEmpty(utm_medium) ? "" :utm_medium;
                branchMParams.postback_id = !SizeTipUtils.isNotEmpty(postback_id) ? "" :postback_id;
                branchMParams.aff_mss_info = !SizeTipUtils.isNotEmpty(aff_mss_info) ? "" :aff_mss_info;
                Log.d(TAG, "M AD PARAMS=" + branchMParams.toString());
                // Cached for expire; getAdLinkParams and applyRequestMetadata read it back under
                // the same group and key.
                FineCache.put("ad_link_params", "branch_ad_all_params", expire, branchMParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads manifest meta-data and cached ad data, and attaches them to every Branch request; an
     * exception anywhere aborts the remaining setters and is only logged.
     */
    public void applyRequestMetadata(Application app) {
        try {
            // If the manifest has no meta-data bundle, info.metaData is null, the next line
            // throws, and no request metadata is set at all.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo("com.jalrirex", PackageManager.GET_META_DATA);
            String appStoreName = info.metaData.getString("AF_STORE");
            // AF_PRE_INSTALL_NAME is used only when AF_STORE is missing or empty.
            if (TextUtils.isEmpty(appStoreName)) {
                appStoreName = info.metaData.getString("AF_PRE_INSTALL_NAME");
            }
            Logger.print("Branch#setRequestMetadata() 应用商店名称: " + appStoreName);
            if (appStoreName != null) {
                Branch.getInstance().setRequestMetadata("app_store", appStoreName);
            }
            Branch.getInstance().setRequestMetadata("fz_app_name", "STOREAPP");
            Branch.getInstance().setRequestMetadata("fz_platform", "android");

            // The preference value is only a fallback; it is replaced below whenever a cached
            // AdLinkParams exists.
            String linkId = AppPreferenceManager.getForeverString("af_sub1", "");
            AdLinkParams branchMParams = BranchManager.getInstance().getAdLinkParams();
            // The cached linkid replaces the preference value even when it is empty, so af_sub1
            // "x" together with a cached empty linkid leaves fz_linkid unset.
            if (branchMParams != null) linkId = branchMParams.linkid;
            if (SizeTipUtils.isNotEmpty(linkId))
                Branch.getInstance().setRequestMetadata("fz_linkid", linkId);
            // custom_user_id is attached only when DeviceInfoUtils returns a non-empty id.
            String userId = DeviceInfoUtils.getCustomUserId(MainApplication.getContext());
            if (SizeTipUtils.isNotEmpty(userId))
                Branch.getInstance().setRequestMetadata("custom_user_id", userId);
        } catch (Exception e) {
            Logger.print("Branch#setRequestMetadata() 设置应用商店名称失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
