/*
 * Wraps one GeShop page component, held in value, as an adapter row and turns it into analytics
 * payloads for Google Analytics, GrowingIO and AppsFlyer. The row type picks what is built: text
 * and banner rows give banner impressions, and rows carrying products give product impressions.
 * Page name, position, sort name and topic id are set beforehand through chained setters and read
 * into those payloads, so they must be set before the getters run. Each getter expects value to be
 * a non-null GeShopComponent.
 */
package com.jalrirex.framework.module.geshop;

import com.google.android.gms.analytics.ecommerce.Product;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.growingio.entity.BannerImpClickEntity;

import com.jalrirex.growingio.GrowingIoTracker;
import com.jalrirex.growingio.track.AppsFlyerTrackable;
import com.jalrirex.growingio.track.GaTrackable;
import com.jalrirex.growingio.track.GrowingIoTrackable;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils;
import com.jalrirex.util.TrackValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeShopAdapterBean<T> extends AdapterBean<T> implements GrowingIoTrackable, GaTrackable, AppsFlyerTrackable {
    /**
     * 文本组件
     */
    public static final int COMPONENT_TYPE_TEXT = 1;
    /**
     * 横滑Banner
     */
    public static final int COMPONENT_TYPE_HORIZONTAL_SCROLL_BANNER = 2;
    /**
     * 快捷图文
     */
    public static final int COMPONENT_TYPE_NAVIGATION = 4;
    /**
     * 商品列表组件
     */
    public static final int COMPONENT_TYPE_PRODUCTS = 8;
    /**
     * 商品过滤
     */
    public static final int COMPONENT_TYPE_PRODUCT_FILTER = 16;
    /**
     * 限时秒杀
     */
    public static final int COMPONENT_TYPE_SPIKE_PRODUCT = 32;

    /**
     * Pager 日志用
     */
    public String mScreenName;
    /**
     * Adapter Position
     */
    public int position;

    /**
     * 该类型在哪个Adapter
     */
    public int parentPosition;

    /**
     * 排序标识 日志用
     */
    public String sortName;
    /**
     * 专题ID
     */
    public String specialId;

    public GeShopAdapterBean(int type, T value) {
        super(type, value);
    }

    @Override
    public Product getGaProduct() {
        // No single product is reported; getGaProducts covers this row's products.
        return null;
    }

    @Override
    public List<Product> getGaProducts() {
        // Text, banner and navigation rows give an empty list; every other type, including product
        // filter and unknown codes, maps each entry of list to a Product.
        List<Product> products = new ArrayList<>();

        GeShopComponent geShopComponent = (GeShopComponent) value;
        switch (type) {
            case COMPONENT_TYPE_TEXT:
            case COMPONENT_TYPE_HORIZONTAL_SCROLL_BANNER:
            case COMPONENT_TYPE_NAVIGATION:
                break;
            default:
                List<GeShopComponent.ProductBean> list = geShopComponent.list;
                if (list != null && list.size() > 0) {
                    for (GeShopComponent.ProductBean productsBean : geShopComponent.list) {
                        Product product = new Product();
                        product.setId(productsBean.goods_id);
                        product.setName(productsBean.goods_title);
                        product.setCategory(productsBean.catename);
                        //添加位置
                        product.setPosition(position);
                        products.add(product);
                    }
                }
                break;
        }

        return products;
    }

    public String getEventKey() {
        return null;
    }

    @Override
    public List<JSONObject> getGrowingIoParams() {

        List<JSONObject> jsonObjects = new ArrayList<>();
        GeShopComponent geShopComponent = (GeShopComponent) value;
        // Text rows yield at most one banner entry from component_data, banner rows one entry per
        // banner item, and all other types one product impression per entry in list.
        switch (type) {
            case COMPONENT_TYPE_TEXT:
                GeShopComponent.ComponentData component_data = geShopComponent.component_data;
                if (component_data != null) {
                    BannerImpClickEntity bannerImpClickEntity = new BannerImpClickEntity();
                    bannerImpClickEntity.bannerId = component_data.ad_id;
                    bannerImpClickEntity.bannerName = component_data.ad_name;
                    bannerImpClickEntity.channelId = specialId;
                    bannerImpClickEntity.bannerFromPage = mScreenName;
                    bannerImpClickEntity.positionIdVar = geShopComponent.component_id;
                    bannerImpClickEntity.floorId = component_data.floor_id;
                    // positionVar carries the numeric component_type as text, e.g. 2 becomes "2".
                    bannerImpClickEntity.positionVar = String.valueOf(geShopComponent.component_type);
                    bannerImpClickEntity.positionName = geShopComponent.component_name;
                    JSONObject jsonObject = GrowingIoTracker.getInstance().toJson(bannerImpClickEntity);
                    GrowingIoTracker.getInstance().appendCommonProperties(jsonObject);
                    jsonObjects.add(jsonObject);
                }
                break;
            case COMPONENT_TYPE_HORIZONTAL_SCROLL_BANNER:
                packBannerGrowingIoData(jsonObjects, geShopComponent, geShopComponent.getDataList());
                break;
            default:
                List<GeShopComponent.ProductBean> list = geShopComponent.list;
                if (list != null && list.size() > 0) {
                    packRecentProductGrowingIoData(jsonObjects, geShopComponent, geShopComponent.list);
                }
                break;
        }
        return jsonObjects;
    }

    /**
     * Banner数据
     */
    public void packBannerGrowingIoData(List<JSONObject> jsonObjects, GeShopComponent geShopComponent, List<GeShopComponent.DataBean> list) {

        if (geShopComponent == null) {
            return;
        }
        // Null or empty banner data yields nothing; otherwise one entry is added per item.
        if (list == null || list.size() == 0) {
            return;
        }
        // Any exception ends the loop quietly; entries added before it stay in jsonObjects.
        try {
            for (GeShopComponent.DataBean dataBean : list) {
                BannerImpClickEntity bannerImpClickEntity = new BannerImpClickEntity();
                bannerImpClickEntity.bannerId = dataBean.ad_id;
                bannerImpClickEntity.bannerName = dataBean.ad_name;
                bannerImpClickEntity.channelId = specialId;
                bannerImpClickEntity.bannerFromPage = mScreenName;
                bannerImpClickEntity.positionIdVar = geShopComponent.component_id;
                bannerImpClickEntity.floorId = dataBean.floor_id;
                bannerImpClickEntity.positionVar = String.valueOf(geShopComponent.component_type);
                bannerImpClickEntity.positionName = geShopComponent.component_name;
                JSONObject jsonObject = GrowingIoTracker.getInstance().toJson(bannerImpClickEntity);
                GrowingIoTracker.getInstance().appendCommonProperties(jsonObject);
                jsonObjects.add(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 包装商品数据
     */
    public void packRecentProductGrowingIoData(List<JSONObject> jsonObjects, GeShopComponent geShopComponent, List<GeShopComponent.ProductBean> list) {

        if (list == null) {
            return;
        }
        try {
            for (GeShopComponent.ProductBean productsBean : list) {
                JSONObject jsonObject1 = new JSONObject();
                // Each entry is a goods impression whose keys come from string resources; the
                // floor is this row's position, and stock is always the fixed string "0".
                jsonObject1.put("_growingio_key_id", ResourceUtils.getString(R.string.EVENT_GOODSIMP));
                //浏览页面
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_GOODSPAGE_VAR), TrackValueUtils.formatValue(mScreenName));
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_MARKETTYPE_VAR), TrackValueUtils.formatValue(""));
                //可用库存数
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_STORAGENUM_VAR), "0");
                //物品四级分类
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_FORTHCAT_VAR), TrackValueUtils.formatValue(productsBean.category));
                //物品所属的SPU
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_SN_VAR), TrackValueUtils.formatValue(productsBean.goods_id));
                //物品名称
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_GOODSNAME_VAR), TrackValueUtils.formatValue(productsBean.goods_title));
                //物品唯一标识SKU
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_SKU_VAR), TrackValueUtils.formatValue(productsBean.goods_sn));
                //物品曝光所在楼层
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_FLOOR_VAR), position);
                //坑位标识
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_POSITION_VAR), TrackValueUtils.formatOptionalValue(""));
                // Every product from this method carries the fixed recommendation label "Recently
                // Viewed".
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_RECOMMENDTYPE_VAR), "Recently Viewed");
                //坑位推荐的标识
                jsonObject1.put(ResourceUtils.getString(R.string.EVENT_POSTTYPE_VAR), TrackValueUtils.formatOptionalValue(""));
                jsonObjects.add(jsonObject1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public List<Map<String, Object>> getAppsFlyerParams() {
        List<Map<String, Object>> list = new ArrayList<>();

        GeShopComponent geShopComponent = (GeShopComponent) value;
        // Only product list and flash sale rows report AppsFlyer impressions; the other types
        // return an empty list.
        switch (type) {
            case COMPONENT_TYPE_TEXT:
                break;
            case COMPONENT_TYPE_HORIZONTAL_SCROLL_BANNER:
                break;
            case COMPONENT_TYPE_NAVIGATION:
                break;
            case COMPONENT_TYPE_PRODUCTS:
                if (geShopComponent.list != null && geShopComponent.list.size() > 0) {
                    for (GeShopComponent.ProductBean productsBean : geShopComponent.list) {
                        // Every product gets the same rank, which is the row's position.
                        packTrendGoodsAppflyerMap(list, productsBean, position);
                    }
                }
                break;
            case COMPONENT_TYPE_PRODUCT_FILTER:
                break;
            case COMPONENT_TYPE_SPIKE_PRODUCT:
                if (geShopComponent.list != null && geShopComponent.list.size() > 0) {
                    for (GeShopComponent.ProductBean productsBean : geShopComponent.list) {
                        packTrendGoodsAppflyerMap(list, productsBean, position);
                    }
                }
                break;
            default:
        }
        return list;
    }

    /**
     * Adds one impression map per product that has a non-empty goods_sn; a null product, a null
     * list or an empty goods_sn adds nothing.
     */
    public void packTrendGoodsAppflyerMap(List<Map<String, Object>> list, GeShopComponent.ProductBean productsBean, int position) {
        if (productsBean == null) {
            return;
        }
        if (list == null) {
            return;
        }
        try {
            String sn = productsBean.goods_sn;
            // The topic id is prefixed, e.g. specialId "123" gives "native_topic_123"; a null
            // specialId gives "native_topic_null" through string concatenation.
            String af_inner_mediasource = "native_topic_" + specialId;
            Map<String, Object> val = productsBean.getTrackParams();
            if (StringUtils.isNotEmpty(sn)) {
                Map<String, Object> trackTrendGoodsMap = new HashMap<>();
                trackTrendGoodsMap.put("_appflyer_key_id", ResourceUtils.getString(R.string.event_name_impression));
                trackTrendGoodsMap.put("af_content_id", sn);
                trackTrendGoodsMap.put("af_inner_mediasource", af_inner_mediasource);                                      //专题id
                trackTrendGoodsMap.put("af_rank", String.valueOf(position));
                trackTrendGoodsMap.put("af_sort", sortName);              //筛选排序
                if (val != null) {
                    //添加浏览页面标识
                    val.put(ResourceUtils.getString(R.string.EVENT_GOODSPAGE_VAR), mScreenName);
                    JSONObject jsonObject = new JSONObject(val);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    trackTrendGoodsMap.put("extra_info", jsonArray);
                }
                list.add(trackTrendGoodsMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setters return this so a row can be configured in one chain before its tracking getters are
     * called.
     */
    public GeShopAdapterBean setScreenName(String screenName) {
        this.mScreenName = screenName;
        return this;
    }

    /**
     * 设置Adapter Position
     */
    public GeShopAdapterBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public GeShopAdapterBean setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
        return this;
    }


    public int getPosition() {
        return position;
    }

    public String getSortName() {
        return sortName;
    }

    public GeShopAdapterBean setSortName(String sortName) {
        this.sortName = sortName;
        return this;
    }

    public GeShopAdapterBean setSpecialId(String specialId) {
        this.specialId = specialId;
        return this;
    }

    /**
     * 商品行的第一件商品在组件商品中的序号
     */
    public int startIndex;
    /**
     * 组件在页面组件中的序号
     */
    public int componentIndex;

    public int getStartIndex() {
        return startIndex;
    }

    public GeShopAdapterBean setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public GeShopAdapterBean setComponentIndex(int componentIndex) {
        this.componentIndex = componentIndex;
        return this;
    }

    /**
     * Same as setSpecialId: the source name becomes the topic id used for channelId and
     * af_inner_mediasource.
     */
    public GeShopAdapterBean setSourceName(String sourceName) {
        return setSpecialId(sourceName);
    }
}
