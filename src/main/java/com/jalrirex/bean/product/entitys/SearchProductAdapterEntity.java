/*
 * Tracks product rows in search results by reusing the row handling of its parent and overriding
 * the two event builders. AppsFlyer events take their media source from the search, and GrowingIO
 * events add the keyword, the search source and the result count. The caller must set keyWord,
 * searchMediaSource, searchResultNum and this class's own afRank, because the builders read them
 * on each call.
 */
package com.jalrirex.bean.product.entitys;

import com.jalrirex.R;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.ProductBean;

import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.TrackValueUtils;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchProductAdapterEntity<T> extends CategoryProductAdapterEntity<T> {
    public String keyWord;
    public String searchMediaSource;
    public String searchResultNum;
    /**
     * This field hides the parent's afRank. The AppsFlyer builder here reads this one, so the rank
     * must be set through a SearchProductAdapterEntity reference or it goes out as 0.
     */
    public int afRank;

    public SearchProductAdapterEntity(int type, T value) {
        super(type, value);
        // Search lists mark product rows with type 1004, so the inherited getters and equals only
        // treat rows of that type as products.
        productItemType = 1004;
    }

    @Override
    public void addAppsFlyerParams(List<Map<String, Object>> params, ProductBean productBean) {
        if (productBean == null || params == null) {
            return;
        }
        try {
            Map<String, Object> event = new HashMap<>();
            String eventId = ResourceUtils.getString(R.string.appsflyer_event_id_for_product_list);
            event.put("_appflyer_key_id", eventId);

            event.put("af_content_id", productBean.getGoodsId());

            // An explicit media source takes priority. Otherwise the keyword is used, so "dress"
            // gives "search_dress" and a null keyword gives "search_null".
            String mediaSource = "";
            if (StringUtils2.isNotEmpty(searchMediaSource)) {
                mediaSource = searchMediaSource;
            } else {
                mediaSource = "search_" + keyWord;
            }
            event.put("af_inner_mediasource", mediaSource);
            event.put("af_sort", orderBy);
            event.put("af_rank", String.valueOf(afRank));

            PriceTypeUtils.putAfParams(event, afParamsBean);

            // As in the parent, the page name is added to the map that getEventParams returns
            // before it goes into extra_info.
            Map<String, Object> extraInfo = productBean.getEventParams();
            extraInfo.put(ResourceUtils.getString(R.string.growingio_list_page_name), mScreenName);
            JSONObject eventValue = new JSONObject(extraInfo);

            JSONArray extraInfoArray = new JSONArray();
            extraInfoArray.put(eventValue);
            event.put("extra_info", extraInfoArray);

            params.add(event);
        } catch (Exception e) {
        }
    }

    @Override
    public void addGrowingIoParams(List<JSONObject> params, ProductBean productBean) {
        if (productBean == null) {
            return;
        }
        try {
            GoodCatInfoBean catInfoBean = productBean.getGoodCatInfo();
            JSONObject event = new JSONObject();

            String eventId = ResourceUtils.getString(R.string.growingio_event_id_for_product_list_search);

            event.put("_growingio_key_id", eventId);
            event.put(ResourceUtils.getString(R.string.growingio_list_page_name), TrackValueUtils.formatValue(mScreenName));
            event.put(ResourceUtils.getString(R.string.growingio_list_breadcrumb), TrackValueUtils.formatValue(""));
            event.put(ResourceUtils.getString(R.string.growingio_goods_is_special_price), productBean.isSpecialPrice());
            event.put(ResourceUtils.getString(R.string.growingio_goods_category_name), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getCategoryName()) : "null");
            event.put(ResourceUtils.getString(R.string.growingio_goods_category_id), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getCategoryId()) : "null");
            event.put(ResourceUtils.getString(R.string.growingio_goods_brand_article_sn), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getArticleSn()) : "null");
            event.put(ResourceUtils.getString(R.string.growingio_goods_brand_name), catInfoBean != null ? TrackValueUtils.formatValue(catInfoBean.getBrandName()) : "null");

            String reviewCount = EventTracker.getInstance().getReviewCount(productBean.getGoodsId());
            event.put(ResourceUtils.getString(R.string.growingio_goods_comment_sum), TrackValueUtils.formatValue(reviewCount));
            event.put(ResourceUtils.getString(R.string.growingio_goods_name), TrackValueUtils.formatValue(productBean.getGoodsName()));
            event.put(ResourceUtils.getString(R.string.growingio_goods_id), TrackValueUtils.formatValue(productBean.getGoodsId()));

            event.put(ResourceUtils.getString(R.string.growingio_goods_search_keyword), TrackValueUtils.formatValue(keyWord));
            event.put(ResourceUtils.getString(R.string.growingio_goods_search_source), TrackValueUtils.formatValue("Text Search"));
            // searchResultNum is sent as the string the caller stored; nothing here counts any
            // results.
            event.put(ResourceUtils.getString(R.string.growingio_goods_search_result_num), TrackValueUtils.formatValue(searchResultNum));

            params.add(event);
        } catch (Exception e) {
        }
    }

}
