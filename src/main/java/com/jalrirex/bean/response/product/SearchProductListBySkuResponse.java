package com.jalrirex.bean.response.product;

import com.jalrirex.bean.product.ProductBean;

import java.util.List;

/**
 * 按 goods_sn 批量查询到的商品（以图搜图的结果页）
 */
public class SearchProductListBySkuResponse {
    public int status;
    public String msg;
    public List<ProductBean> goods_list;

    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
