package com.jalrirex.framework.remote.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Buffer;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class RequestParamTest {

    private static JsonObject read(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
    }

    @Test
    public void businessParamsGoUnderDataUnlessHasDataIsOff() throws Exception {
        RequestParam param = new RequestParam();
        param.put("order_sn", "U123");
        param.put("page", 2);
        RequestBody body = param.createRequestBody();
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        JsonObject json = read(body);
        assertEquals("U123", json.getAsJsonObject("data").get("order_sn").getAsString());
        assertEquals("2", json.getAsJsonObject("data").get("page").getAsString());
        assertEquals("en", json.get("lang").getAsString());
        assertFalse(json.has("order_sn"));

        param.setHasData(false);
        json = read(param.createRequestBody());
        assertFalse(json.has("data"));
        assertEquals("U123", json.get("order_sn").getAsString());
        assertTrue(json.has("lang"));
    }
}
