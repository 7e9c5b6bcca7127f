/*
 * Holds a search list page: result count, paging, goods, category lists, activity titles, child
 * navigation, pictures, tracking parameters, guide words and a share map. Most fields are public
 * and read directly. The getters add a share URL lookup and a goods check.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.gsonbean.CategoryBean;
import com.jalrirex.framework.module.cart.bean.PromotionCatArrBean;
import com.jalrirex.framework.module.cart.bean.SpecifiedCatArrBean;

import app.review.MultiItemBean;

import java.util.List;
import java.util.Map;

public class SearchListResponse {
    public int result_num;
    public int total_page;
    public int cur_page;
    public List<PromotionCatArrBean> cat_name_list;
    public List<ProductBean> goods_list;
    public List<String> activity_title_list;
    private int data_source;
    public List<SpecifiedCatArrBean> show_cat_arr;
    public List<MultiItemBean> adapterBeans;
    public List<CategoryBean> child_nav;
    public List<String> pictures;
    public String activity_title;
    //AF 统计参数
    public AfParamsBean af_params;
    public AfParamsBean af_params_color;

    private List<String> guideWords;
    public AfParamsBean guideWordsBts;
    //分享链接
    public Map<String, String> share;
    public List<CategoryBean> oriChildNav;

    public List<String> getActivityTitleList() {
        return activity_title_list;
    }

    public List<PromotionCatArrBean> getCatNameList() {
        return cat_name_list;
    }

    public int getDataSource() {
        return data_source;
    }

    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public List<String> getGuideWords() {
        return guideWords;
    }

    public int getResultNum() {
        return result_num;
    }

    /**
     * 分享链接
     */
    public String getShareUrl() {
        // Returns "" when share is null, but null when the map has no "wap_url" key, so callers
        // still need to handle null.
        return share != null ? share.get("wap_url") : "";
    }

    public int getTotalPage() {
        return total_page;
    }

    public boolean hasGoods() {
        // True only for a non-null list with at least one product.
        return goods_list != null && goods_list.size() > 0;
    }

    public void setGoodsList(List<ProductBean> goods_list) {
        this.goods_list = goods_list;
    }
}
