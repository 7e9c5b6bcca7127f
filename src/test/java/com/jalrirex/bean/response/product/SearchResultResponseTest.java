package com.jalrirex.bean.response.product;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class SearchResultResponseTest {

    @Test
    public void hasResultsNeedsRecommendedWordAndGoods() {
        Gson gson = new Gson();
        assertTrue(gson.fromJson("{\"recWord\":\"dress\",\"goods_list\":[{\"goods_id\":\"1\"}]}",
                SearchResultResponse.class).hasResults());
        assertFalse(gson.fromJson("{\"recWord\":\"dress\",\"goods_list\":[]}",
                SearchResultResponse.class).hasResults());
        assertFalse(gson.fromJson("{\"goods_list\":[{\"goods_id\":\"1\"}]}",
                SearchResultResponse.class).hasResults());
    }
}
