/*
 * Holds a virtual category product page: result count, categories, price list, goods, tracking
 * parameters, a share map and adapter items. setCategory replaces the category list, getShareUrl
 * reads the share map and hasGoods checks the goods.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.gsonbean.CategoryBean;

import app.review.MultiItemBean;

import java.util.List;
import java.util.Map;

public class VirtualCategoriesProductsResponse {

    private int result_num;
    private List<CategoryBean> category;
    private List<CategoryBean> price_list;
    private List<ProductBean> goods_list;
    public AfParamsBean af_params;
    public Map<String, String> share;
    public AfParamsBean guideWordsBts;

    private List<MultiItemBean> adapterBeans;

    @Override
    public String toString() {
        // af_params_color is declared further down the class; field order does not matter for this
        // reference.
        return "VirtualCategoriesProductsResponse{" +
                "result_num=" + result_num +
                ", category=" + category +
                ", price_list=" + price_list +
                ", goods_list=" + goods_list +
                ", adapterBeans=" + adapterBeans  +
                ", af_params_color=" + af_params_color +
                '}';
    }
    public List<MultiItemBean> getAdapterBeans() {
        return adapterBeans;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }


    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public List<CategoryBean> getPriceList(){return price_list;}

    public int getResultNum() {
        return result_num;
    }

    public String getShareUrl() {
        // Returns "" without a share map and null when the map lacks "wap_url".
        return share != null ? share.get("wap_url") : "";
    }

    public boolean hasGoods() {
        // True only when goods_list is non-null and not empty.
        return goods_list != null && goods_list.size() > 0;
    }
    public void setAdapterBeans(List<MultiItemBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
    }

    public AfParamsBean af_params_color;

    public void setCategory( List<CategoryBean> category) {
        this.category = category;
    }
}
