package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrirex.framework.remote.config.ApiHost;
import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.error.ErrorResult;
import com.valvato.hqpay.model.ApiResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.StandInBackEnd;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.StandInServer;

/**
 * 支付 SDK 的 HTTP 层: JSON 请求到达替身服务器, 回调拿到解析后的结果; 错误应答走 onError
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private StandInServer server;

    /** toCashier 的 data */
    public static class Cashier {
        public String sid;
        public String orderSn;
        public String amount;
        public String currency;
    }

    static class Recorder<T> implements ResponseCallback<T> {
        volatile boolean done;
        ApiResult result;
        T data;
        IOException error;

        @Override
        public void onSuccess(ApiResult result, T data) {
            this.result = result;
            this.data = data;
            done = true;
        }

        @Override
        public void onError(IOException e) {
            error = e;
            done = true;
        }

        void await() throws InterruptedException {
            StandInBackEnd.await(() -> done);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.startDefault(0);
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiHost.PROPERTY);
        AppSession.setSid(null);
        server.stop();
    }

    @Test
    public void jsonRequestReachesStandInAndIsParsed() throws Exception {
        AppSession.setSid("SID1001");
        Recorder<Cashier> recorder = new Recorder<>();
        HttpFacade.request("toCashier", new JSONObject(), Cashier.class, recorder);
        recorder.await();

        assertNull(recorder.error);
        assertEquals(0, recorder.result.getCode());
        assertNotNull(recorder.data);
        assertEquals("SID1001", recorder.data.sid);
        assertEquals("U2026121000001", recorder.data.orderSn);
        assertEquals("25.99", recorder.data.amount);
    }

    @Test
    public void errorAnswerReachesFailureCallback() throws Exception {
        AppSession.setSid("UNKNOWN");
        Recorder<Cashier> recorder = new Recorder<>();
        HttpFacade.request("toCashier", new JSONObject(), Cashier.class, recorder);
        recorder.await();

        assertNull(recorder.data);
        assertTrue(recorder.error instanceof ErrorResult);
    }
}
