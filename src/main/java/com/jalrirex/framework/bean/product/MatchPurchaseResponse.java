package com.jalrirex.framework.bean.product;

import com.jalrirex.bean.product.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * goods/get_collocation_buy 返回的搭配购商品
 */
public class MatchPurchaseResponse implements Serializable {
    private List<ProductBean> goods_list;

    public List<ProductBean> getGoodsList() {
        return goods_list;
    }

    public void setGoodsList(List<ProductBean> goodsList) {
        this.goods_list = goodsList;
    }

    /** 搭配商品（与 getGoodsList() 同一列表） */
    public List<ProductBean> getProducts() {
        return goods_list;
    }

    // 商品详情页（ProductDetailFragment）的搭配购

    /** 接口回应里的搭配购；失败时为空的搭配购 */
    public static MatchPurchaseResponse parse(com.jalrirex.framework.remote.ApiResult<MatchPurchaseResponse> result) {
        if (result != null && result.isSuccess() && result.getResult() != null) {
            return result.getResult();
        }
        return new MatchPurchaseResponse();
    }

    /** 有搭配商品 */
    public boolean hasMatch() {
        return goods_list != null && !goods_list.isEmpty();
    }

    /** 展示前去掉空的商品 */
    public void prepare() {
        if (goods_list != null) {
            goods_list.removeIf(product -> product == null);
        }
    }

    //搭配购总价与原价
    public String shop_price;
    public String market_price;
}
