/*
 * Wraps a typed home-page item for a list adapter and turns it into impression records for two
 * outputs: AF maps and Gio JSON events. getAfImpressions and getGioImpressions both skip cached
 * data and treat type 109 as a single channel product. For other types they read a MenuData's
 * banner list and recently viewed goods. Helpers append one record per item to the caller's list.
 * They read the public fields channelId, afPageName, mScreenName, bannerFromPage, afParamsBean and
 * mediaSource, so those must be set before impressions are collected.
 */
package com.jalrirex.framework.bean.home;

import android.text.TextUtils;

import com.jalrirex.bean.coupon.CmsCouponBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ChannelProductBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.db.RecentViewGoods;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.growingio.entity.BannerImpClickEntity;

import core.app.base.analytics.AfImpressionProvider;
import core.app.base.analytics.GioImpressionProvider;
import core.app.coupon.CouponManager;
import core.app.tracking.EventTracker;
import core.app.utils.PriceTypeUtils;
import core.app.utils.TrackValueUtils;
import core.tools.util.ParseUtil2;
import core.tools.util.ResourceUtils;
import core.tools.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CmsHomeAdapterBean<T> extends AdapterBean<T> implements AfImpressionProvider, GioImpressionProvider {

    /**
     * Written into every banner impression map and every banner event.
     */
    public String channelId;
    /**
     * Rank reported for a type-109 product in getAfImpressions; history goods use their 1-based
     * list position instead.
     */
    public int channelProductRank;

    /**
     * Handed to PriceTypeUtils.addAfParams for every product impression map.
     */
    public AfParamsBean afParamsBean;

    /**
     * Copied into each banner event's bannerFromPage.
     */
    public String bannerFromPage;
    /**
     * Inner media source used for channel products only; recently viewed goods always report
     * recommend_history instead.
     */
    public String mediaSource = "recommend_homepage";
    /**
     * Page name put on every banner impression unless reassigned.
     */
    public String afPageName = "homepage";
    /**
     * Screen name added to each Gio product event and also put into each product's extra info map
     * for AF impressions.
     */
    public String mScreenName;

    public CmsHomeAdapterBean(int type, T value) {
        super(type, value);
    }

    /**
     * Equal only when both beans have the same runtime class, the same type and equal non-null
     * values. A null value matches nothing but the same instance. Channel, rank and tracking
     * fields take no part in the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AdapterBean adapterBean = (AdapterBean) obj;
        if (adapterBean == null) return false;
        if (type != adapterBean.type) return false;
        Object object = adapterBean.value;
        // Comparison calls the other bean's value.equals, so value classes need their own equals
        // for two separately built beans to match.
        return object != null && object.equals(value);
    }

    @Override
    public List<Map<String, Object>> getAfImpressions() {
        List<Map<String, Object>> extraInfos = new ArrayList<>();

        // Cached data yields an empty list, never null.
        if (!isCacheData) {
            // Type 109 is read as a single ChannelProductBean ranked by channelProductRank.
            if (type == 109) {
                Object item = (ChannelProductBean) value;
                addProductImpression(extraInfos, item, channelProductRank);

            } else {

                // Any other type contributes only when its value is MenuData: first one map per
                // banner, then one per recently viewed product.
                if (value instanceof MenuData) {

                    MenuData menuData = (MenuData) value;
                    List<MenuListData> bannerData = menuData.list;

                    if (bannerData != null && bannerData.size() > 0) {
                        addBannerImpressions(extraInfos, menuData, bannerData);
                    }

                    List<RecentViewGoods> recentViewGoods = menuData.historyGoods;

                    if (recentViewGoods != null && recentViewGoods.size() > 0) {
                        // Ranks follow list position from 1, so three history goods get ranks 1, 2
                        // and 3, independent of channelProductRank.
                        for (int i = 0; i < recentViewGoods.size(); i++) {
                            Object o = recentViewGoods.get(i);
                            addProductImpression(extraInfos, o, i + 1);
                        }
                    }
                }
            }
        }
        return extraInfos;
    }

    @Override
    public List<JSONObject> getGioImpressions() {
        List<JSONObject> list = new ArrayList<>();

        // Uses the same cache and type checks as getAfImpressions, but builds JSON events, and
        // history goods go to the helper as one list.
        if (!isCacheData) {
            if (type == 109) {
                Object item = value;
                addChannelProductTracking(list, (ChannelProductBean) item);

            } else {

                if (value instanceof MenuData) {

                    MenuData menuData = (MenuData) value;
                    List<MenuListData> bannerData = menuData.list;

                    if (bannerData != null && bannerData.size() > 0) {
                        addBannerClickEntities(list, menuData, bannerData);
                    }

                    List<RecentViewGoods> recentViewGoods = menuData.historyGoods;

                    if (recentViewGoods != null && recentViewGoods.size() > 0) {
                        addHistoryGoodsTracking(list, menuData, recentViewGoods);
                    }
                }
            }
        }

        return list;
    }

    public void addBannerImpressions(List<Map<String, Object>> extraInfos, MenuData menuData
            , List<MenuListData> bannerData) {

        // A null or empty banner list adds nothing.
        if (bannerData == null || bannerData.size() == 0) {
            return;
        }

        // Each banner map carries the banner name and ad id plus the channel, page, component and
        // column ids.
        for (MenuListData item : bannerData) {
            Map<String, Object> map = new HashMap<>();
            map.put("_appflyer_key_id", ResourceUtils.getString(2131886532));
            map.put("af_content_type", "banner impression");
            map.put("af_banner_name", item.name);
            map.put("af_channel_name", channelId);
            map.put("af_page_name", afPageName);
            map.put("af_ad_id", item.ad_id);

            map.put("af_component_id", menuData.component_id);
            map.put("af_col_id", item.col_id);

            // The user type is read from persistent preferences once per banner, with 1 as the
            // fallback value.
            Object obj = AppPreferenceManager.getForeverValueOrDefault("_is_new_user", 1);
            map.put("af_user_type", obj);

            extraInfos.add(map);
        }
    }

    public void addBannerClickEntities(List<JSONObject> list, MenuData menuData
            , List<MenuListData> bannerData) {

        // Unlike addBannerImpressions, this also returns early when menuData is null, because each
        // entity reads its component id.
        if (menuData == null || bannerData == null || bannerData.size() == 0) {
            return;
        }

        // One try wraps the whole loop, so an exception on any banner drops that banner and every
        // later one, while events already appended stay in the list.
        try {

            for (MenuListData item : bannerData) {
                BannerImpClickEntity its = new BannerImpClickEntity();

                its.bannerId = item.ad_id;
                its.bannerName = item.name;
                its.channelId = channelId;
                its.bannerFromPage = bannerFromPage;
                its.componentId = menuData.component_id;
                its.colId = item.col_id;

                // Coupon status stays an empty string unless the banner names a coupon that
                // CouponManager finds; that coupon's integer status is then stored as text.
                String couponStatus = "";
                if (!TextUtils.isEmpty(item.coupon_id)) {
                    CmsCouponBean couponBean = CouponManager.getCoupon(item.coupon_id);

                    if (couponBean != null) {
                        int status = couponBean.getCouponStatus();
                        couponStatus = ParseUtil2.intToString(status);
                    }
                }
                its.couponStatus = couponStatus;

                // EventTracker turns the entity into a JSON event and adds its common properties
                // before the event is appended.
                JSONObject jsonObject = EventTracker.getInstance().buildBannerEvent(its);
                EventTracker.getInstance().addCommonProperties(jsonObject);
                list.add(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    public void addHistoryGoodsTracking(List<JSONObject> list, MenuData menuData
            , List<RecentViewGoods> historyGoods) {

        // A null list adds nothing; an empty list passes the check but its loop adds nothing
        // either.
        if (historyGoods == null) {
            return;
        }

        // As with banners, one try covers the loop, so a failure stops all remaining products but
        // keeps earlier events.
        try {

            for (RecentViewGoods item : historyGoods) {
                JSONObject obj = new JSONObject();

                obj.put("_growingio_key_id", ResourceUtils.getString(2131886115));
                obj.put(ResourceUtils.getString(2131886118), TrackValueUtils.textValue(mScreenName));
                obj.put(ResourceUtils.getString(2131886125), TrackValueUtils.textValue(""));
                obj.put(ResourceUtils.getString(2131886174), "0");

                // Missing category info falls back to empty category values instead of skipping
                // the product.
                GoodCatInfoBean catLevelColumn = item.cat_level_column;

                obj.put(ResourceUtils.getString(2131886112), TrackValueUtils.textValue((catLevelColumn != null ? catLevelColumn.getCatIdOne() : "")));
                obj.put(ResourceUtils.getString(2131886175), TrackValueUtils.textValue((catLevelColumn != null ? catLevelColumn.getCatIdOther() : "")));
                obj.put(ResourceUtils.getString(2131886168), TrackValueUtils.textValue((catLevelColumn != null ? catLevelColumn.getCatIdThree() : "")));
                obj.put(ResourceUtils.getString(2131886108), TrackValueUtils.textValue((catLevelColumn != null ? catLevelColumn.getCatName() : "")));

                // The activity type is looked up by the product's goods SN.
                String activityType = EventTracker.getInstance().getActivityType(item.getGoodsSn());
                obj.put(ResourceUtils.getString(2131886171), TrackValueUtils.textValue(activityType));

                obj.put(ResourceUtils.getString(2131886116), TrackValueUtils.textValue(item.getGoodsId()));
                obj.put(ResourceUtils.getString(2131886167), TrackValueUtils.textValue(item.getGoodsSn()));
                // Every product in the list reports the same position, the menu's curPosition, or
                // "0" when menuData is null.
                obj.put(ResourceUtils.getString(2131886111), TrackValueUtils.numberValue(menuData != null ? String.valueOf(menuData.curPosition) : "0"));
                obj.put(ResourceUtils.getString(2131886142), TrackValueUtils.numberValue(""));

                // A fixed source label separates these events from channel products, which use
                // their own label.
                obj.put(ResourceUtils.getString(2131886156), "Recently Viewed");

                obj.put(ResourceUtils.getString(2131886147), TrackValueUtils.numberValue(""));

                list.add(obj);
            }
        } catch (Exception e) {
        }

    }

    public void addChannelProductTracking(List<JSONObject> list, ChannelProductBean item) {

        // A null product adds nothing.
        if (item == null) {
            return;
        }

        try {

            GoodCatInfoBean catLevelColumn = item.getCatLevelColumn();
            JSONObject obj = new JSONObject();

            obj.put("_growingio_key_id", ResourceUtils.getString(2131886115));
            obj.put(ResourceUtils.getString(2131886118), TrackValueUtils.textValue(mScreenName));
            obj.put(ResourceUtils.getString(2131886125), TrackValueUtils.textValue(""));
            // The position comes from the product itself, unlike history goods, which share the
            // menu position.
            obj.put(ResourceUtils.getString(2131886174), item.getPosition());

            // Without category info, these four entries hold the literal text "null" rather than
            // the empty values used for history goods.
            obj.put(ResourceUtils.getString(2131886112), catLevelColumn != null ? TrackValueUtils.textValue(catLevelColumn.getCatName()) : "null");
            obj.put(ResourceUtils.getString(2131886175), catLevelColumn != null ? TrackValueUtils.textValue(catLevelColumn.getCatIdThree()) : "null");
            obj.put(ResourceUtils.getString(2131886168), catLevelColumn != null ? TrackValueUtils.textValue(catLevelColumn.getCatIdOther()) : "null");
            obj.put(ResourceUtils.getString(2131886108), catLevelColumn != null ? TrackValueUtils.textValue(catLevelColumn.getCatIdOne()) : "null");

            String activityType = EventTracker.getInstance().getActivityType(item.getGoodsSn());
            obj.put(ResourceUtils.getString(2131886171), TrackValueUtils.textValue(activityType));
            obj.put(ResourceUtils.getString(2131886116), TrackValueUtils.textValue(item.getGoodsId()));
            obj.put(ResourceUtils.getString(2131886167), TrackValueUtils.textValue(item.getGoodsSn()));
            obj.put(ResourceUtils.getString(2131886111), TrackValueUtils.numberValue(""));
            obj.put(ResourceUtils.getString(2131886142), TrackValueUtils.numberValue(""));

            obj.put(ResourceUtils.getString(2131886156), "Home Trend Recommend");

            obj.put(ResourceUtils.getString(2131886147), TrackValueUtils.numberValue(""));

            list.add(obj);
        } catch (Exception e) {
        }
    }

    public void addProductImpression(List<Map<String, Object>> extraInfos
            , Object item, int rank) {

        // Returns without change when the product or the target list is null.
        if (item == null || extraInfos == null) {
            return;
        }

        try {
            String goodSn = "";
            String mediaSource = "";
            Map<String, Object> goodParam = null;

            // Only ChannelProductBean and RecentViewGoods set a goods SN; any other type leaves it
            // empty, so no map is added.
            if (item instanceof ChannelProductBean) {
                ChannelProductBean todayRecommend = (ChannelProductBean) item;
                goodSn = todayRecommend.getGoodsSn();
                mediaSource = this.mediaSource;
                goodParam = todayRecommend.getExtraInfoMap();

            } else if (item instanceof RecentViewGoods) {
                RecentViewGoods recentViewGoods = (RecentViewGoods) item;
                goodSn = recentViewGoods.getGoodsSn();
                mediaSource = "recommend_history";
                goodParam = recentViewGoods.getExtraInfoMap();
            }

            // Products with an empty SN are skipped, so the returned list can be shorter than the
            // input.
            if (StringUtils2.isNotEmpty(goodSn)) {
                Map<String, Object> map = new HashMap<>();
                map.put("_appflyer_key_id", ResourceUtils.getString(2131886540));
                map.put("af_content_id", goodSn);
                map.put("af_inner_mediasource", mediaSource);
                // The rank is stored as text, so rank 3 becomes "3".
                map.put("af_rank", String.valueOf(rank));
                PriceTypeUtils.addAfParams(map, afParamsBean);

                // The screen name is put into the map returned by getExtraInfoMap, which is then
                // wrapped as a one-element JSON array under extra_info.
                if (goodParam != null) {
                    goodParam.put(ResourceUtils.getString(2131886118), mScreenName);
                    JSONObject jsonObject = new JSONObject(goodParam);
                    JSONArray productsArr = new JSONArray();
                    productsArr.put(jsonObject);
                    map.put("extra_info", productsArr);
                }

                extraInfos.add(map);
            }

        } catch (Exception e) {
            // The exception is printed and swallowed, so a failed product adds no map, while the
            // caller's loop still goes on to later items.
            e.printStackTrace();
        }
    }

}
