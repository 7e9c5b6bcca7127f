package com.jalrirex.framework.bean.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class CartGoodsBeanTest {

    @Test
    public void unavailableWhenOffSaleOrOutOfStock() {
        Gson gson = new Gson();
        CartGoodsBean ok = gson.fromJson("{\"is_on_sale\":1,\"stock_number\":2}", CartGoodsBean.class);
        CartGoodsBean offSale = gson.fromJson("{\"is_on_sale\":0,\"stock_number\":2}", CartGoodsBean.class);
        CartGoodsBean noStock = gson.fromJson("{\"is_on_sale\":1,\"stock_number\":0}", CartGoodsBean.class);

        assertFalse(ok.isUnavailable());
        assertTrue(offSale.isUnavailable());
        assertTrue(noStock.isUnavailable());
    }

    @Test
    public void subtotalIsPriceTimesQuantityWithoutFloatDrift() {
        CartGoodsBean goods = new Gson().fromJson("{\"shop_price\":\"0.1\",\"goods_number\":3}", CartGoodsBean.class);

        assertEquals(0.3, goods.getSubtotal(), 0.0);
    }
}
