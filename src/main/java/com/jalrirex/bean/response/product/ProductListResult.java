/*
 * Holds a product list page: a page count, a goods list and a separately set list of adapter
 * items. The getters return the stored lists themselves.
 */
package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.ProductBean;

import app.review.MultiItemBean;

import java.util.List;

public class ProductListResult {
    private int totalPage;
    private List<ProductBean> goods_list ;
    private List<MultiItemBean> adapterBeans;
    public List<MultiItemBean> getAdapterBeans() {
        return adapterBeans;
    }


    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public void setAdapterBeans(List<MultiItemBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
    }
}
