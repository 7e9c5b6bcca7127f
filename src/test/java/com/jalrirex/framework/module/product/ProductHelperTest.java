package com.jalrirex.framework.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jalrirex.bean.fullsale.GiftGoodsBean;
import com.jalrirex.bean.product.detail.SameGoodsBean;
import com.jalrirex.bean.response.community.CommunityVideoDetailResponse;

import org.junit.Test;

import java.util.Arrays;

public class ProductHelperTest {

    @Test
    public void discountLabelFromPricesWhenNoDiscountGiven() {
        SameGoodsBean goods = new Gson().fromJson(
                "{\"goods_id\":\"1\",\"shop_price\":\"7.00\",\"market_price\":\"10.00\",\"goods_number\":\"3\"}", SameGoodsBean.class);

        assertTrue(goods.isOnSale());
        assertEquals("-30%", goods.getPromoteLabel());
        assertEquals(3, goods.getStockCount());
        assertTrue(goods.isEnabled());
    }

    @Test
    public void soldOutWhenStockIsZeroOrOffSale() {
        GiftGoodsBean noStock = new Gson().fromJson("{\"goods_id\":\"2\",\"goods_number\":0,\"is_on_sale\":1}", GiftGoodsBean.class);
        GiftGoodsBean offSale = new Gson().fromJson("{\"goods_id\":\"3\",\"goods_number\":5,\"is_on_sale\":0}", GiftGoodsBean.class);

        assertFalse(noStock.isEnabled());
        assertFalse(offSale.isEnabled());
        assertTrue(ProductUtils.isSoldOut(offSale));
    }

    @Test
    public void readsJsonNamesOfSerializedFields() {
        // GoodsInfoBean keeps the price under @SerializedName("price")
        CommunityVideoDetailResponse.GoodsInfoBean goods = new Gson().fromJson(
                "{\"goods_id\":\"9\",\"price\":\"12.5\"}", CommunityVideoDetailResponse.GoodsInfoBean.class);

        assertEquals("12.5", goods.getDisplayPrice());
        assertEquals(12.5, goods.getPriceValue(), 0.0001);
    }

    @Test
    public void attrListSetByScreenIsKeptAndCopied() {
        SameGoodsBean source = new SameGoodsBean();
        SameGoodsBean target = new SameGoodsBean();
        source.setAttrList(Arrays.asList("S", "M"));

        target.copyFrom(source);

        assertEquals(Arrays.asList("S", "M"), target.getAttrList());
        assertTrue(target.getUpdateTime() > 0);
    }
}
