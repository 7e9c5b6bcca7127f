package com.jalrirex.bean.response.product;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ReviewListResponseTest {

    @Test
    public void averageRateHasOneDecimal() {
        ReviewListResponse response = new Gson().fromJson("{\"avg_rate_all\":\"4.66\"}", ReviewListResponse.class);
        ReviewListResponse empty = new Gson().fromJson("{}", ReviewListResponse.class);

        assertEquals("4.7", response.getAvgRate());
        assertEquals("0.0", empty.getAvgRate());
    }
}
