/*
 * Builds Google Analytics hits for screen views, ecommerce events (product clicks, impressions,
 * add-to-cart, checkout and transaction) and promotions, and sends each one through the APP
 * tracker from AnalyticsTrackers; it also sets Firebase Analytics consent. Static entry points
 * such as the thematic banner, live room and goods click helpers turn their inputs into Product or
 * Promotion objects and pass them to the instance methods through getInstance. The screen-view
 * methods put a prefix in front of the screen name, set that name, the user id and advertising-id
 * collection on the shared tracker, and then attach custom dimensions 1 to 4. Those tracker fields
 * persist, so later hits on the same tracker carry the last values set. Most send paths catch any
 * exception and print it, so a failed hit never reaches the caller.
 */
package analytics2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.franmontiel.persistentcookiejar.R;
import com.jalrirex.util.ResUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrirex.MainApplication;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.util.DeviceUtils;
import com.jalrirex.googleanalytics.AnalyticsTrackers;

import com.jalrirex.util.Logger;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class AnalyticsHelper {
    /**
     * Created lazily by getInstance. It is volatile so that, under double-checked locking, a
     * thread that sees a non-null reference also sees a fully constructed object.
     */
    public static volatile AnalyticsHelper instance;

    public AnalyticsHelper() {
    }

    /**
     * The first check runs without a lock, so the common path stays lock-free. The second check,
     * inside the lock, stops two racing threads from each creating an instance. The helper has no
     * per-instance fields, so any instance behaves the same.
     */
    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            synchronized (AnalyticsHelper.class) {
                if (instance == null) {
                    instance = new AnalyticsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Thematic Banner内的商品展示
     */
    public static void sendThematicBannerImpressions(String screenNamePrefix, String label, List<ProductBean>productBeans){
        // A null or empty list sends nothing. Otherwise each product becomes one Promotion with a
        // zero-based position string.
        if(productBeans != null && productBeans.size() > 0) {
            List<Promotion> promotions = new ArrayList<>();
            int position = 0;
            for (ProductBean productBean : productBeans) {
                // Example: label "sale" with products A and B gives positions "0" and "1" and
                // names "impression_thematic_banner_sale_A" and
                // "impression_thematic_banner_sale_B".
                Promotion product = new Promotion()
                                .setId(productBean.getId())
                                .setPosition("" + position)
                                .setName("impression_thematic_banner_" + label + "_" + productBean.getName())
                                .setCreative(productBean.getCreative());
                promotions.add(product);
                position ++;
            }

            // screenNamePrefix is passed on as the screen name, and sendPromotionGAScreen then
            // puts the app name and version segment in front of it.
            getInstance().sendPromotionGAScreen(null,screenNamePrefix,promotions);
        }
    }

    /**
     * 直播间详情：进入直播间时上报（直播 id、类型、名称与直播间的券或直播码）
     */
    public static void trackLiveDetails(String liveId, String liveType, String liveName, String code) {
        // The label is the four values joined by underscores. String concatenation turns any null
        // part into the text "null": id 12, type video, name Sale and code null give
        // "12_video_Sale_null".
        getInstance().sendGAEvent(MainApplication.getContext(), "Community_Live", "LiveDetails",
                liveId + "_" + liveType + "_" + liveName + "_" + code);
    }

    /**
     * 商品点击：商品 sn 与来源页（如直播间 community_live），附带的列表名、位置可为空
     */
    public static void trackGoodsClick(String goodsSn, String source, String listName, Integer position) {
        // Only the sn becomes the product id; source is used only as the fallback list name.
        Product product = new Product().setId(goodsSn);
        // A null position is left unset rather than sent as zero.
        if (position != null) {
            product.setPosition(position);
        }
        // Example: listName null and source "community_live" report the click under the list
        // "community_live".
        getInstance().sendProductClickGAEvent(MainApplication.getContext(), listName != null ? listName : source, product);
    }

    /**
     * 加入购物车事件
     */
    public void sendAddToCartGAEvent(String visitInId, Product product) {
        try {
            Logger.log("sendAddToCartGAEvent");
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            // ACTION_ADD marks the attached product as added to cart, and visitInId becomes the
            // event label.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD);
            eventBuilder.addProduct(product)
                    .setProductAction(productAction)
                    .setCategory("Ecommerce")
                    .setAction("AddToCart")
                    .setLabel(visitInId);
            // Any exception from building or sending, including a null tracker, is caught below
            // and only printed.
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.send(eventBuilder.build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * banner 点击
     */
    public void sendBannerClickGAEvent(Promotion promotion) {
        try {
            Logger.logWithTag("GAv4", "sendBannerClickGAEvent");
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            // The promotion is sent with ACTION_CLICK under category Ecommerce. The label is
            // fixed, so hits for different promotions differ only in their Promotion fields.
            eventBuilder.addPromotion(promotion)
                    .setPromotionAction(Promotion.ACTION_CLICK)
                    .setCategory("Ecommerce")
                    .setAction("InternalPromotions")
                    .setLabel("PromotionClick");
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.send(eventBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下定单1事件
     */
    public void sendCheckoutStep1GAEvent(Context context, List<Product> products, ProductAction productAction) {
        try {
            // A null list throws here and the catch below swallows it, so no hit is sent. An empty
            // list still sends an event with no products.
            Logger.logWithTag("GAv4", "sendCheckoutStep1EventToGA,buy goods count:" + products.size());
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            // The caller builds the ProductAction, so the checkout step and option are whatever it
            // set.
            eventBuilder.setProductAction(productAction);

            for (Product product : products) {
                eventBuilder.addProduct(product);
            }

            eventBuilder.setCategory("Ecommerce")
                    .setAction("Place Order")
                    .setLabel("Checkout Step1");
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.send(eventBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下定单步骤中各页面
     */
    public void sendCheckoutStepGAScreen(String screenName, List<Product> products, ProductAction productAction) {
        try {
            Logger.logWithTag("GAv4", "sendCheckoutStepGAScreen,buy goods count:" + products.size());
            // The prefix here is a literal string rather than the app-name resource, so it does
            // not follow changes to that resource.
            screenName = "JALRIREX/7.8.0/" + screenName;
            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
            for (Product product : products) {
                screenViewBuilder.addProduct(product);
            }

            Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);

            // Screen name, advertising-id collection and &uid are set on the shared tracker, so
            // they also apply to later hits sent through it until they are changed.
            mTracker.setScreenName(screenName);
            mTracker.enableAdvertisingIdCollection(true);


            String userId = UserManager.getInstance().getUserId();
            mTracker.set("&uid", userId);

            boolean isLogin = UserManager.getInstance().hasValidSession();

            String uuid = DeviceUtils.getDeviceId(MainApplication.getContext());
            String screenCts = DeviceUtils.getScreenCts();
            // Dimension 1 is the user id, 2 the device id, 3 "Login" or "Not Login" from the
            // session check, and 4 the screen value from DeviceUtils. Here dimension 1 is set even
            // when there is no valid session.
            mTracker.send(screenViewBuilder.setProductAction(productAction)
                    .setCustomDimension(1, userId)
                    .setCustomDimension(2, uuid)
                    .setCustomDimension(3, isLogin ? "Login" : "Not Login")
                    .setCustomDimension(4, screenCts)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送自定义事件，参数为事件类别、动作、标签
     */
    public void sendGAEvent(Context context, String eventCategory, String eventAction, String eventLabel) {
        try {
            Logger.logWithTag("GAv4", "sendGAEvent,eventCategory:" + eventCategory + ",eventAction:" + eventAction + ",eventLabel:" + eventLabel);
            Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventCategory)
                    .setAction(eventAction)
                    .setLabel(eventLabel)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送google analytics页面
     */
    public void sendGAScreenWithContext(Context context, String screenName, String gclid) {
        sendGAScreen(screenName, gclid);
    }


    /**
     * 发送google analytics页面
     */
    public void sendGAScreen(String screenName, String gclid) {
        try {
            Logger.logWithTag("GAv4", "sendGAScreen,screenName:" + screenName);
            // Example: screenName "Home" becomes the app-name string followed by "/7.8.0/Home".
            screenName = ResUtils.getString(R.string.app_name) + "/7.8.0/" + screenName;
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.setScreenName(screenName);
            tracker.enableAdvertisingIdCollection(true);
            String userId = UserManager.getInstance().getUserId();
            tracker.set("&uid", userId);

            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
            // Only a non-null, non-empty gclid is used. It is handed to setCampaignParamsFromUrl,
            // which reads campaign fields from it as a URL.
            if (gclid != null && !"".equals(gclid)) {
                screenViewBuilder.setCampaignParamsFromUrl(gclid);
            }
            // A valid session adds dimension 1 (the user id). Without one, dimension 1 is left off
            // and dimension 3 reads "Not Login". Dimensions 2 and 4 are sent in both cases.
            if (UserManager.getInstance().hasValidSession()) {
                tracker.send(screenViewBuilder
                        .setCustomDimension(1, userId)
                        .setCustomDimension(2, DeviceUtils.getDeviceId(MainApplication.getContext()))
                        .setCustomDimension(3, "Login")
                        .setCustomDimension(4, DeviceUtils.getScreenCts())
                        .build());
            } else {
                tracker.send(screenViewBuilder
                        .setCustomDimension(2, DeviceUtils.getDeviceId(MainApplication.getContext()))
                        .setCustomDimension(3, "Not Login")
                        .setCustomDimension(4, DeviceUtils.getScreenCts())
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计时事件，不做任何上报
     */
    public void sendTimingGAEvent(String eventCategory, String eventAction, String eventLabel, long eventValue) {
    }


    /**
     * 商品点击流
     */
    public void sendProductClickGAEvent(Context context,String listName, Product product) {
        try {
            Logger.logWithTag("GAv4", "sendProductClickGAEvent : " + listName);
            // The click is attributed to listName through the product action's list field.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
                    .setProductActionList(listName);

            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.addProduct(product)
                    .setProductAction(productAction)
                    .setCategory("Ecommerce")
                    .setAction("ProductClick")
                    .setLabel("Click");
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品点击流
     */
    public void sendProductClickEvent(String listName, Product product) {
        sendProductClickGAEvent(null,listName, product);
    }

    /**
     * 商品详情页面
     */
    public void sendProductDetailGAScreen(Activity activity, String screenName, String gclid, Product product) {
        try {
            Logger.logWithTag("GAv4", "sendProductDetailGAScreen");
            // The app name is read through the activity, so a null activity throws. The catch
            // below swallows it and nothing is sent.
            screenName = activity.getString(R.string.app_name) + "/7.8.0/" + screenName;
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.setScreenName(screenName);
            tracker.enableAdvertisingIdCollection(true);
            String userId = UserManager.getInstance().getUserId();
            Logger.log("userPresenter.readLoginUserId():" + userId);
            tracker.set("&uid", userId);

            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
            screenViewBuilder.addProduct(product);
            // ACTION_DETAIL marks this screen view as a product-detail view of the single product
            // added above.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_DETAIL);
            screenViewBuilder.setProductAction(productAction);
            if (gclid != null && !"".equals(gclid)) {
                screenViewBuilder.setCampaignParamsFromUrl(gclid);
            }
            // Same dimension split as sendGAScreen, except that the device id is read with the
            // activity as its context.
            if (UserManager.getInstance().hasValidSession()) {
                tracker.send(screenViewBuilder
                        .setCustomDimension(1, userId)
                        .setCustomDimension(2, DeviceUtils.getDeviceId(activity))
                        .setCustomDimension(3, "Login")
                        .setCustomDimension(4, DeviceUtils.getScreenCts())
                        .build());
            } else {
                tracker.send(screenViewBuilder
                        .setCustomDimension(2, DeviceUtils.getDeviceId(activity))
                        .setCustomDimension(3, "Not Login")
                        .setCustomDimension(4, DeviceUtils.getScreenCts())
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 商品展示
     */
    public void sendProductImpressionGAEvent(Context context, String screenName, List<Product> products) {
        try {
            // A null list throws and the catch swallows it. An empty list returns before the
            // tracker is touched.
            if (products.size() == 0) {
                return;
            }
            Logger.logWithTag("GAv4", "产品展示(如首页的分页商品列表数据、分类下的商品列表数据等)");
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            for (Product product : products) {
                // screenName doubles as the impression list name for every product.
                eventBuilder.addImpression(product, screenName);
            }

            eventBuilder.setCategory("Ecommerce")
                    .setAction("ProductImpression")
                    .setLabel("Impression");
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.send(eventBuilder.build());
            // The name is set after the send, so this hit does not carry it; it applies only to
            // later hits through the tracker.
            tracker.setScreenName(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 商品展示
     */
    public void sendProductImpressions(String screenName, List<Product> products) {
        sendProductImpressionGAEvent(null,screenName, products);
    }

    /**
     * 促销展示
     */
    public void sendPromotionGAScreen(@Nullable Context context,String screenName, List<Promotion> promotions) {
        try {
            Logger.logWithTag("GAv4", "sendPromotionGAScreen");
            // An empty list returns before the tracker's screen name or uid is changed.
            if (promotions.size() == 0) {
                return;
            }
            Logger.log("sendPromotionGAScreen>>>screenName:" + screenName);
            screenName = ResUtils.getString(R.string.app_name) + "/7.8.0/" + screenName;
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.setScreenName(screenName);
            tracker.enableAdvertisingIdCollection(true);
            String userId = UserManager.getInstance().getUserId();
            tracker.set("&uid", userId);

            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();

            for (Promotion promotion : promotions) {
                // All promotions go into one screen-view hit.
                screenViewBuilder.addPromotion(promotion);
            }
            // The device id comes from the cached value rather than from a Context, so this path
            // works with a null context.
            if (UserManager.getInstance().hasValidSession()) {
                tracker.send(screenViewBuilder
                        .setCustomDimension(1, userId)
                        .setCustomDimension(2, DeviceUtils.getCachedDeviceId())
                        .setCustomDimension(3, "Login")
                        .setCustomDimension(4, DeviceUtils.getScreenCts())
                        .build());
            } else {
                tracker.send(screenViewBuilder
                        .setCustomDimension(2, DeviceUtils.getCachedDeviceId())
                        .setCustomDimension(3, "Not Login")
                        .setCustomDimension(4, DeviceUtils.getScreenCts())
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 结帐事件
     */
    public void sendTransactionGAEvent(Context context,String screenName, List<Product> products, ProductAction productAction) {
        try {
            Logger.log("sendTransactionGAEvent,,buy goods count:" + products.size());
            HitBuilders.EventBuilder transactionEvent = new HitBuilders.EventBuilder();
            for (Product product : products) {
                transactionEvent.addProduct(product);
            }

            // The caller's ProductAction sets the kind of action. The method only adds the
            // products and the fixed category, action and label.
            transactionEvent.setProductAction(productAction)
                    .setCategory("Ecommerce")
                    .setAction("Transaction")
                    .setLabel("TransactionEvent");
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.send(transactionEvent.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void updateConsent(Context context,boolean analytics, boolean ads) {
        // In this EnumMap, analytics controls only ANALYTICS_STORAGE, while ads sets AD_STORAGE,
        // AD_USER_DATA and AD_PERSONALIZATION together. Example: analytics true and ads false
        // grants analytics storage and denies the three ad types.
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        consent.put(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
                analytics ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        consent.put(
                FirebaseAnalytics.ConsentType.AD_STORAGE,
                ads ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        consent.put(
                FirebaseAnalytics.ConsentType.AD_USER_DATA,
                ads ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        consent.put(
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                ads ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);

        // This call is not wrapped in try/catch, so unlike the send methods, a failure here
        // reaches the caller.
        FirebaseAnalytics.getInstance(context).setConsent(consent);
    }
}
