package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.gsonbean.CategoryBean;

import com.jalrirex.bean.product.AdapterBean;

import java.util.List;
import java.util.Map;

/**
 * 分类商品列表
 */
public class ProductsResponse {
    public int result_num;
    public int total_page;
    public int cur_page;
    public List<ProductBean> goods_list;
    public List<CategoryBean> child_nav;
    public List<CategoryBean> oriChildNav;
    public List<AdapterBean> adapterBeans;
    //AF 统计参数
    public AfParamsBean af_params;
    public AfParamsBean af_params_color;
    public AfParamsBean guideWordsBts;
    private List<String> guideWords;
    //分享链接
    public Map<String, String> share;

    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public int getResultCount() {
        return result_num;
    }

    public List<String> getGuideWords() {
        return guideWords;
    }

    public String getShareUrl() {
        return share != null ? share.get("wap_url") : "";
    }

    public boolean hasGoods() {
        return goods_list != null && !goods_list.isEmpty();
    }
}
