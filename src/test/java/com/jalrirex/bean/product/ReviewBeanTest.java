package com.jalrirex.bean.product;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ReviewBeanTest {

    @Test
    public void rateIsFormattedWithOneDecimal() {
        assertEquals("4.0", new Gson().fromJson("{\"rate_overall\":\"4\"}", ReviewBean.class).getFormattedRate());
        assertEquals("0.0", new Gson().fromJson("{}", ReviewBean.class).getFormattedRate());
    }
}
