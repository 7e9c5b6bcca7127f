package com.jalrirex.bean.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ProductBeanTest {

    @Test
    public void promotePriceBelowShopPriceIsShown() {
        Gson gson = new Gson();
        ProductBean special = gson.fromJson("{\"shop_price\":\"20.00\",\"promote_price\":\"15.50\"}", ProductBean.class);
        ProductBean normal = gson.fromJson("{\"shop_price\":\"20.00\",\"promote_price\":\"0\"}", ProductBean.class);

        assertTrue(special.isSpecialPrice());
        assertEquals("15.50", special.getPrice());
        assertFalse(normal.isSpecialPrice());
        assertEquals("20.00", normal.getPrice());
    }
}
