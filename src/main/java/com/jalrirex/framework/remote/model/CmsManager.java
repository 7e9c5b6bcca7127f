/*
 * Loads CMS content from the server (advertising slots chosen by a numeric id, home menus, page
 * components and recommended products) and reports banner impressions to two trackers. Each
 * network method fills a RequestParam, calls an ApiClient service, maps the response before
 * results are moved to the Android main thread, and hands the outcome to the caller's subscriber.
 * loadAdvertising is the shared pipeline; the slot loaders reuse it and differ only in slot id and
 * mapping function. Each banner impression goes both to AfTracker, with a map from
 * buildBannerParams, and to EventTracker through trackBannerEvent. One shared instance lives in
 * the nested InstanceHelper class.
 */
package com.jalrirex.framework.remote.model;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.im.sdk.utils.SafeSubscriber;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.response.product.TrendsProductResponse;
import com.jalrirex.framework.bean.home.CmsAdvertising;
import com.jalrirex.framework.bean.home.CmsAdvertisingPit;
import com.jalrirex.framework.bean.home.CmsMenu;
import com.jalrirex.framework.bean.home.CmsResponse;
import com.jalrirex.framework.bean.home.MenuData;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.growingio.entity.BannerImpClickEntity;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;

import com.jalrirex.util.FineCache;

import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.AfTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.config.RequestParamHelper;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.growingio.EventTracker;
import com.bumptech.glide.Glide;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.util.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jalrirex.framework.remote.ResultSubscriber;

import org.reactivestreams.Subscriber;

public class CmsManager {
    /**
     * Private so that getInstance is the only way to reach the manager.
     */
    private CmsManager() {
    }

    /**
     * Returns the instance held by InstanceHelper, which is created when that nested class is
     * first initialised.
     */
    public static CmsManager getInstance() {
        return InstanceHelper.manager;
    }

    /**
     * Only builds the request stream; the caller chooses threads and subscribes, unlike
     * loadAdvertising.
     */
    public Flowable<CmsResponse<List<CmsAdvertising>>> fetchAdvertising(int adverts_id, String category_id, boolean isRequestCatProducts) {
        return requestAdvertising(adverts_id, category_id, isRequestCatProducts);
    }

    /**
     * For example, slot 8 with category "" and the flag false sends adverts_id 8, category_id ""
     * and user_center "0"; the flag only switches user_center between "1" and "0".
     */
    public Flowable<CmsResponse<List<CmsAdvertising>>> requestAdvertising(int adverts_id, String category_id, boolean isRequestCatProducts) {
        RequestParam param = new RequestParam();
        param.setHasData(false);
        RequestParamHelper.addCommonParams(param);
        param.put("adverts_id", adverts_id);
        param.put("category_id", category_id);
        param.put("user_center", isRequestCatProducts ? "1" : "0");
        return ApiClient.cmsApi().getAdvertising(param.createRequestBody());
    }

    public <T> void loadAdvertising(int adverts_id,
                                    String category_id,
                                    boolean isRequestCatProducts,
                                    Function<? super CmsResponse<List<CmsAdvertising>>, ? extends T> fun,
                                    Subscriber<? super T> subscriber) {
        // map sits before observeOn, so the mapping function runs on the background thread that
        // emits the response, and only its result reaches the subscriber on the main thread.
        fetchAdvertising(adverts_id, category_id, isRequestCatProducts)
                .map(fun)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Slot 1: yields the first advertising block only when its first pit has an image that Glide
     * can download to a file; every other outcome yields null.
     */
    public void loadLockFloating(ResultSubscriber<CmsAdvertising> subscriber) {
        loadAdvertising(1, "", false, response -> {
            if (response.getData() != null) {
                // Only the first block of the response is considered; any later blocks are
                // ignored.
                CmsAdvertising menuData = response.getData().get(0);
                List<CmsAdvertisingPit> list = menuData.list;
                if (list != null && list.size() > 0) {
                    Logger.log("LockFloating>>>\u6d6e\u7a97menuData:" + menuData);
                    CmsAdvertisingPit pit = list.get(0);
                    String image = pit.image;
                    if (StringUtils2.isNotEmpty(image)) {
                        // The launcher count is updated before the image download, so it changes
                        // even when the download then fails.
                        SystemManager.getInstance().updateMainUserLauncherCount(pit.alertNum, pit.colId);
                        try {
                            // Blocks until Glide has the image as a local file; this is acceptable
                            // here because the mapping function runs off the main thread.
                            File file = Glide.with(MainApplication.getAppContext()).asFile().load(image).submit().get();
                            if (file != null && file.exists() && StringUtils2.isNotEmpty(file.getAbsolutePath())) {
                                return menuData;
                            }
                        } catch (Exception e) {
                            // A failed download is printed and falls through to the null result
                            // below.
                            e.printStackTrace();
                        }
                    }
                }
            }
            // RxJava's map does not accept null, so this case reaches the subscriber as an error
            // rather than as an item.
            return null;
        }, subscriber);
    }

    /**
     * Slot 2: yields the first block if it holds at least one pit; otherwise null, which reaches
     * the subscriber as an error.
     */
    public void loadSecondaryAdvertising(ResultSubscriber<CmsAdvertising> subscriber) {
        loadAdvertising(2, "", false, response -> {
            if (response.getData() != null) {
                CmsAdvertising menuData = response.getData().get(0);
                if (menuData.list != null && menuData.list.size() > 0) {
                    return menuData;
                }
            }
            return null;
        }, subscriber);
    }


    /**
     * Slot 0 with user_center "1": every block that has pits is wrapped in an AdapterBean with
     * 222. A response with no data gives an empty list instead of an error.
     */
    public void loadAdapterBeans(ResultSubscriber<List<AdapterBean>> subscriber) {
        loadAdvertising(0, "", true, response -> {
            List<AdapterBean> list = new ArrayList<>();
            if (response.getData() != null) {
                if (response.getData().size() > 0) {
                    for (CmsAdvertising advertising : response.getData()) {
                        if (advertising.list != null && advertising.list.size() > 0) {
                            // display_count is set to the pit count, so a block with 3 pits gets
                            // 3.
                            advertising.display_count = advertising.list.size();
                            list.add(new AdapterBean(222, advertising));
                        }
                    }
                }
            }
            return list;
        }, subscriber);
    }

    /**
     * adverts_id=8启动页加载
     */
    public void cacheBootAdvertising() {
        // Slot 8 (the boot screen ad) is only cached here, never shown. The SafeSubscriber
        // receives true when pits were cached and false when there were none or caching failed. A
        // response without data yields null, which map turns into an error.
        loadAdvertising(8, "", false, response -> {
            if (response.getData() != null && response.getData().size() != 0) {
                try {
                    CmsAdvertising advertising = response.getData().get(0);
                    final List<CmsAdvertisingPit> list = advertising.list;
                    final String userKey = MainApplication.getInstance().getUserKey();
                    // The cache key includes the user key, so each user has their own cached boot
                    // ads.
                    final String key = "AppBootAd" + userKey;
                    // The old list is removed before anything is pushed, so the cache holds only
                    // this response's pits, and a response with no pits leaves it empty.
                    FineCache.lremove("Advertising", key);
                    if (list != null && list.size() > 0) {
                        for (CmsAdvertisingPit pit : list) {
                            final String image = pit.image;
                            // Pits without an image are neither prefetched nor recorded.
                            if (StringUtils2.isNotEmpty(image)) {
                                //缓存到资源缓存地址
                                Glide.with(MainApplication.getAppContext())
                                        .load(image)
                                        .submit();
                                //记录资源缓存信息
                                FineCache.lpush("Advertising", key, null, 0, pit);
                            }
                        }
                        // true is returned only when the pit list was non-empty, even if no pit
                        // had an image.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the pit list is null or empty, or when caching threw an exception.
                return false;
            }
            return null;
        }, new SafeSubscriber<>());
    }

    /**
     * 根据状态加载广告
     */
    public void loadPitsByOrderStatus(int order_status, ResultSubscriber<List<CmsAdvertisingPit>> subscriber) {
        // Slot 15 filtered by order_status. The pits of all returned blocks are flattened into one
        // list in response order, so blocks with 2 and 3 pits give 5 pits. A null response or null
        // data gives an empty list.
        RequestParam param = new RequestParam();
        param.setHasData(false);
        RequestParamHelper.addCommonParams(param);
        param.put("adverts_id", 15);
        param.put("order_status", order_status);
        ApiClient.cmsApi().getAdvertising(param.createRequestBody())
                .map(response -> {
                    List<CmsAdvertisingPit> list = new ArrayList<>();
                    if (response != null && response.getData() != null) {
                        for (CmsAdvertising advertising : response.getData()) {
                            if (advertising.list != null) {
                                list.addAll(advertising.list);
                            }
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Unlike the CMS calls, this request adds no common parameters. The subscription is bound to
     * the owner's lifecycle through AutoDisposeHelper, so it is dropped when that lifecycle ends.
     * mapFun runs before results are moved to the main thread.
     */
    @MainThread
    public <T> void loadRecommendProducts(MenuData menuData,
                                          String channel_id,
                                          int page_index,
                                          int page_size,
                                          LifecycleOwner owner,
                                          String activityTag,
                                          Function<ApiResponse<TrendsProductResponse>, T> mapFun,
                                          ResultSubscriber<T> subscriber) {
        RequestParam param = new RequestParam();
        param.put("channel_id", channel_id);
        param.put("page", page_index);
        param.put("page_size", page_size);
        // An empty recommendType falls back to "4".
        param.put("type", StringUtils2.isEmpty(menuData.recommendType) ? "4" : menuData.recommendType);
        param.put("content", menuData.recommendContent);
        param.put("policy", 0);
        param.put("sku_sort", menuData.sku_sort);
        param.put("sku_limit", menuData.sku_limit);
        param.put("sku_ruleId", menuData.sku_ruleId);

        ApiClient.productApi().getRecommendProducts(param.createRequestBody())
                .map(mapFun)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(owner))
                .subscribe(subscriber);
    }

    //埋点:展示广告
    public void showBannerAndTrack(String channel_first, String channel_second, String goodsListShowPageName, @NonNull CmsAdvertisingPit advertising) {
        // Channel-level impression: channel_first becomes af_page_name and channel_second becomes
        // af_first_entrance. Passing false routes the EventTracker call to
        // trackChannelBannerImpression.
        AfTracker.getInstance().trackEvent(MainApplication.getAppContext(), ResourceUtils.getString(R.string.af_event_channel_banner_impression), buildBannerParams(channel_first, channel_second, advertising));
        trackBannerEvent(false, advertising, goodsListShowPageName);
    }


    //埋点:展示广告
    public void showBanners(@NonNull Context context, @NonNull CmsAdvertising advertising, @NonNull String goodsListShowPageName, @NonNull String bannerFromPage) {
        List<CmsAdvertisingPit> pitList = advertising.list;
        // A null or empty pit list tracks nothing; otherwise each pit is tracked once, in list
        // order.
        if (SizeTipUtils.isEmpty(pitList)) return;
        for (int i = 0; i < pitList.size(); i++) {
            this.showBanner(context, pitList.get(i), goodsListShowPageName, bannerFromPage);
        }
    }

    //埋点:展示广告
    public void showBanner(@NonNull Context context, @NonNull CmsAdvertisingPit advertising, @NonNull String goodsListShowPageName, @NonNull String bannerFromPage) {
        // goodsListShowPageName becomes af_page_name and no af_first_entrance is set, while
        // bannerFromPage goes only to the EventTracker entity.
        AfTracker.getInstance().trackEvent(context, ResourceUtils.getString(R.string.af_event_banner_impression), buildBannerParams(goodsListShowPageName, null, advertising));
        trackBannerEvent(true, advertising, bannerFromPage);
    }

    /**
     * Copies the pit's identifiers into one entity; isShowBanner chooses between the banner and
     * the channel-banner impression events.
     */
    public final void trackBannerEvent(boolean isShowBanner, @NonNull CmsAdvertisingPit advertising, String bannerFromPage) {
        BannerImpClickEntity entity = new BannerImpClickEntity();
        entity.bannerId = advertising.advertsId;
        entity.bannerName = advertising.name;
        entity.channelId = advertising.menuId;
        entity.bannerFromPage = bannerFromPage;
        entity.componentId = advertising.componentId;
        entity.colId = advertising.colId;
        if (isShowBanner) {
            EventTracker.getInstance().trackBannerImpression(entity);
        } else {
            EventTracker.getInstance().trackChannelBannerImpression(entity);
        }
    }


    /**
     * Builds a new map on each call. af_user_type comes from the persistent "_is_new_user"
     * preference and defaults to 1.
     */
    public final Map<String, Object> buildBannerParams(String channel_first, String channel_second, @NonNull CmsAdvertisingPit advertising) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("af_content_type", "banner impression");
        parms.put("af_banner_name", advertising.name);
        parms.put("af_channel_name", advertising.menuId);
        parms.put("af_ad_id", advertising.advertsId);
        parms.put("af_component_id", advertising.componentId);
        parms.put("af_col_id", advertising.colId);
        parms.put("af_user_type", AppPreferenceManager.getForeverPreferenceManager().getInt("_is_new_user", 1));
        // The two page keys are added only when they are non-null, so showBanner never sends
        // af_first_entrance.
        if (channel_first != null) parms.put("af_page_name", channel_first);
        if (channel_second != null) parms.put("af_first_entrance", channel_second);
        return parms;
    }


    //埋点:来源入口
    public void trackSourceEntry(String sndSourceId, String sndSourceName) {
        SourceEntryEvarEntity entity = new SourceEntryEvarEntity();
        // The first-level source name is fixed; only the second-level id and name come from the
        // caller.
        entity.firstSourceName = "\u4e2a\u4eba\u4e2d\u5fc3\u9996\u9875";
        entity.sndSourceId = sndSourceId;
        entity.sndSourceName = sndSourceName;
        EventTracker.getInstance().trackSourceEntry(entity);

    }

    /**
     * 首页频道（CMS 菜单）列表
     */
    public void loadMenus(ResultSubscriber<List<CmsMenu>> subscriber) {
        // A failed response or null data becomes an empty list, so the subscriber gets an item
        // rather than an error.
        RequestParam param = new RequestParam();
        param.setHasData(false);
        RequestParamHelper.addCommonParams(param);
        ApiClient.cmsApi().getMenu(param.createRequestBody())
                .map(response -> response.isSuccess() && response.getData() != null ? response.getData() : new ArrayList<CmsMenu>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 频道页面的组件（菜单块）
     */
    public void loadPage(String menuId, ResultSubscriber<List<MenuData>> subscriber) {
        // Same pattern as loadMenus, scoped by menu_id; failures or missing data give an empty
        // component list.
        RequestParam param = new RequestParam();
        param.setHasData(false);
        RequestParamHelper.addCommonParams(param);
        param.put("menu_id", menuId);
        ApiClient.cmsApi().getPage(param.createRequestBody())
                .map(response -> response.isSuccess() && response.getData() != null ? response.getData() : new ArrayList<MenuData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Holder for the single instance; getInstance reads its field.
     */
    public static class InstanceHelper {
        public static CmsManager manager = new CmsManager();
    }
}
