/*
 * Wraps a row of the category product list. When the row's type equals productItemType, it turns
 * the row's ProductBean into tracking data for three services: a Google Analytics Product,
 * AppsFlyer event maps and GrowingIO JSON events. The get methods check the row type, cast value
 * and hand off to the add methods, which each append at most one event to the caller's list. The
 * public fields must be set before tracking is read, because every call builds its events from
 * them. Equality is narrowed to product rows that share a goods SN.
 */
package com.jalrirex.bean.product.entitys;

import com.google.android.gms.analytics.ecommerce.Product;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.ProductBean;

import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.TrackValueUtils;
import com.jalrirex.growingio.track.GaTrackable;
import com.jalrirex.growingio.track.GrowingIoTrackable;
import com.jalrirex.growingio.track.AppsFlyerTrackable;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryProductAdapterEntity<T> extends AdapterBean<T> implements AppsFlyerTrackable, GaTrackable, GrowingIoTrackable {
    /**
     * The row type that marks a product row; it is 0 here, and subclasses can reassign it in their
     * constructor. Every tracking method and equals compares type with this field.
     */
    public int productItemType = 0;
    public String categoryId;
    public String mScreenName;
    /**
     * Sent as af_rank through String.valueOf, so a rank of 7 goes out as "7".
     */
    public int afRank;
    public AfParamsBean afParamsBean;
    public String orderBy;

    public CategoryProductAdapterEntity(int type, T value) {
        super(type, value);
    }

    @Override
    public List<Product> getGaProducts() {
        return null;
    }

    @Override
    public Product getGaProduct() {
        // A product row whose value is not a ProductBean throws ClassCastException here, because
        // this cast has no try block; any other row type returns null.
        if (type == productItemType) {
            ProductBean productBean = (ProductBean) value;

            Product product = new Product();
            product.setId(productBean.getGoodsSn());
            product.setName(productBean.getGoodsTitle());
            product.setCategory(productBean.getCatName());
            // The position is always 0, not the row's place in the list.
            product.setPosition(0);
            return product;
        }
        return null;
    }

    @Override
    public List<Map<String, Object>> getAppsFlyerParams() {
        List<Map<String, Object>> params = new ArrayList<>();
        if (type == productItemType) {
            // The catch drops any failure from the cast or the event building, so the caller then
            // gets an empty list.
            try {
                addAppsFlyerParams(params, (ProductBean) value);
            } catch (Exception e) {
            }
        }
        return params;
    }

    @Override
    public List<JSONObject> getGrowingIoParams() {
        List<JSONObject> params = new ArrayList<>();
        // The cast is done here, outside the try block inside addGrowingIoParams, so a
        // non-ProductBean value throws to the caller.
        if (type == productItemType) {
            addGrowingIoParams(params, (ProductBean) value);
        }
        return params;
    }

    public void addGrowingIoParams(List<JSONObject> params, ProductBean productBean) {
        // A null product adds nothing and leaves params unchanged.
        if (productBean == null) {
            return;
        }

        try {
            GoodCatInfoBean catInfoBean = productBean.getGoodCatInfo();
            JSONObject event = new JSONObject();

            // The event id and every property key come from string resources, so renaming a key
            // only means changing resources.
            String eventId = ResourceUtils.getString(R.string.growingio_event_id_for_product_list);

            event.put("_growingio_key_id", eventId);
            event.put(ResourceUtils.getString(R.string.growingio_list_page_name), TrackValueUtils.formatValue(mScreenName));
            // The breadcrumb is always sent as the formatted empty string.
            event.put(ResourceUtils.getString(R.string.growingio_list_breadcrumb), TrackValueUtils.formatValue(""));
            event.put(ResourceUtils.getString(R.string.growingio_goods_is_special_price), productBean.isSpecialPrice());
            // Without category info, this and the next three properties hold the literal text
            // "null".
            event.put(ResourceUtils.getString(R.string.growingio_goods_category_name), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getCategoryName()) : "null");
            event.put(ResourceUtils.getString(R.string.growingio_goods_category_id), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getCategoryId()) : "null");
            event.put(ResourceUtils.getString(R.string.growingio_goods_brand_article_sn), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getArticleSn()) : "null");
            event.put(ResourceUtils.getString(R.string.growingio_goods_brand_name), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getBrandName()) : "null");
            // The review count is looked up by goods id in the EventTracker singleton, not read
            // from the product itself.
            String reviewCount = EventTracker.getInstance().getReviewCount(productBean.getGoodsId());
            event.put(ResourceUtils.getString(R.string.growingio_goods_comment_sum), TrackValueUtils.formatValue(reviewCount));
            event.put(ResourceUtils.getString(R.string.growingio_goods_name), TrackValueUtils.formatValue(productBean.getGoodsTitle()));
            event.put(ResourceUtils.getString(R.string.growingio_goods_id), TrackValueUtils.formatValue(productBean.getGoodsId()));

            // The attribute, color, size and size-tip ids are sent as formatted empty lists,
            // because a list row has no selected variant.
            event.put(ResourceUtils.getString(R.string.growingio_goods_attr_id), TrackValueUtils.formatListValue(""));
            event.put(ResourceUtils.getString(R.string.growingio_goods_color_id), TrackValueUtils.formatListValue(""));
            event.put(ResourceUtils.getString(R.string.growingio_goods_size_id), TrackValueUtils.formatListValue(""));
            event.put(ResourceUtils.getString(R.string.growingio_goods_size_tip_id), TrackValueUtils.formatListValue(""));

            // The event is added only after every put succeeds; any exception skips it and is
            // ignored.
            params.add(event);
        } catch (Exception e) {
        }
    }

    public void addAppsFlyerParams(List<Map<String, Object>> params, ProductBean productBean) {
        // A null product or a null list returns with nothing added.
        if (productBean == null || params == null) {
            return;
        }
        try {
            Map<String, Object> event = new HashMap<>();
            String eventId = ResourceUtils.getString(R.string.appsflyer_event_id_for_product_list);
            event.put("_appflyer_key_id", eventId);

            event.put("af_content_id", productBean.getGoodsId());
            // The media source is built from the category id, so id 12 gives "category_12" and a
            // null id gives "category_null".
            event.put("af_inner_mediasource", "category_" + categoryId);
            event.put("af_sort", orderBy);
            event.put("af_rank", String.valueOf(afRank));

            // PriceTypeUtils adds the price-type fields from afParamsBean into the same map.
            PriceTypeUtils.putAfParams(event, afParamsBean);

            // The page name is added to the map that getEventParams returns before the map is
            // wrapped as JSON; if that map is null, the exception is caught below and no event is
            // added.
            Map<String, Object> extraInfo = productBean.getEventParams();
            extraInfo.put(ResourceUtils.getString(R.string.growingio_list_page_name), mScreenName);
            JSONObject eventValue = new JSONObject(extraInfo);

            // extra_info is sent as a JSON array that holds this single object.
            JSONArray extraInfoArray = new JSONArray();
            extraInfoArray.put(eventValue);
            event.put("extra_info", extraInfoArray);

            params.add(event);
        } catch (Exception e) {
            // Unlike the GrowingIO builder, a failure here is printed before the event is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdapterBean<?> that = (AdapterBean<?>) o;

        if (type != that.type) return false;
        // Rows of any other type never equal a different instance, even when their type and value
        // match; only the identity check above can return true for them.
        if (type != productItemType) return false;
        ProductBean thisItem = (ProductBean) this.value;
        ProductBean otherItem = (ProductBean) that.value;
        // A missing product or goods SN makes the rows unequal. Otherwise only the goods SN is
        // compared, so two rows with the same SN and different prices or titles count as equal.
        if (otherItem == null || thisItem == null || thisItem.getGoodsSn() == null) {
            return false;
        }
        return thisItem.getGoodsSn().equals(otherItem.getGoodsSn());
    }
}
