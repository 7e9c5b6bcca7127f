package com.jalrirex.framework.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.framework.remote.config.ApiHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import server.StandInBackEnd;

/**
 * ApiClient, pointed by the base-URL setting at the stand-in back end, calls it through the app's
 * own factories (HttpClientBuilder, ApiFactory, GsonFactory).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    interface EchoApi {
        @POST("echo")
        Call<Echo> echo(@Body Map<String, Object> body);

        @GET("health")
        Call<Health> health();
    }

    static class Echo {
        String method;
        String path;
        String id;
        Fields body;
    }

    static class Fields {
        boolean flag;
        int count;
        double price;
    }

    static class Health {
        String status;
    }

    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void callsTheStandInAndParsesWithTheLenientGson() throws Exception {
        assertEquals(backEnd.server.baseUrl(), ApiClient.getBaseUrl());
        assertEquals("ok", ApiClient.create(EchoApi.class).health().execute().body().status);

        Map<String, Object> body = new HashMap<>();
        body.put("flag", "1");
        body.put("count", "");
        body.put("price", "12.5");
        Response<Echo> response = ApiClient.create(EchoApi.class).echo(body).execute();

        assertTrue(response.isSuccessful());
        Echo echo = response.body();
        assertEquals("POST", echo.method);
        assertEquals("/echo", echo.path);
        assertTrue(echo.body.flag);
        assertEquals(0, echo.body.count);
        assertEquals(12.5, echo.body.price, 0.0001);
        // what was posted is kept by the stand-in
        assertEquals(1, backEnd.server.store().list("echo").size());
    }

    @Test
    public void baseUrlComesFromTheManifestWithoutTheProperty() {
        System.clearProperty(ApiHost.PROPERTY);
        assertEquals("http://127.0.0.1:8080/", ApiHost.getBaseUrl(ApplicationProvider.getApplicationContext()));
    }
}
