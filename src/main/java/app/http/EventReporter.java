/*
 * Sends analytics data as JSON POST requests through HttpFacade and does not wait for the outcome:
 * every callback body is empty, so neither failures nor responses reach the caller. Event payloads
 * go to the event URL with the session token and trace id attached, while request timings go to a
 * separate URL. reportNativeEvent builds its payload and hands it to postEvent, and the two
 * helpers at the end only forward to existing methods. A JSONException while filling a payload is
 * only printed, and the request is still sent with whatever fields were set before it.
 */
package app.http;

import android.content.Context;

import com.valvato.hqpay.model.ApiResult;
import com.valvato.hqpay.model.NativePayEvent;
import com.valvato.hqpay.utils.UrlUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.AppConfig;
import com.jalrirex.util.Logger;

public class EventReporter {
    /**
     * Adds token and traceId to the caller's own object, so the passed JSONObject is changed and
     * any values it already held under those keys are overwritten.
     */
    public static void postEvent(Context context, final JSONObject param) {
        String token = AppSession.getToken();
        try {
            param.put("token", token);
            param.put("traceId" , AppSession.getTraceId());
        }catch(JSONException e) {
            e.printStackTrace();
        }
        HttpFacade.postRequest(UrlUtils.getEventUrl(), param, new ResponseCallback< String>() {
            @Override
            public void onError(IOException e) {

            }

            @Override
            public void onSuccess(ApiResult response, String extra) {

            }
        });
    }
    /**
     * Posts to the request-time URL instead of the event URL, and sends the token without a
     * traceId.
     */
    public static void reportRequestTime(long requestTime) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", AppSession.getToken());
            param.put("platform", 6);
            param.put("requestTime", requestTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpFacade.postRequest(UrlUtils.getRequestTimeUrl(), param, new ResponseCallback<String>() {
            @Override
            public void onError(IOException e) {

            }

            @Override
            public void onSuccess(ApiResult response, String extra) {

            }
        });
    }

    public static void reportLoadTime(long time) {
        String token =AppSession.getToken();
        Logger.log("load time (s):" + time);

        // Builds the payload itself instead of going through postEvent, so token and traceId are
        // set here. The time appears both as actionValue and as total inside a nested time object:
        // 3 gives actionValue 3 and time {"total":3}.
        JSONObject param = new JSONObject();
        try {
            JSONObject t = new JSONObject();
            t.put("total", time);

            param.put("token", token);
            param.put("traceId",AppSession.getTraceId());
            param.put("actionCode", "load");
            param.put("actionValue", time);
            param.put("time",t);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpFacade.postRequest(UrlUtils.getEventUrl(), param, new ResponseCallback<String>() {
            @Override
            public void onError(IOException e) {

            }

            @Override
            public void onSuccess(ApiResult response, String extra) {

            }
        });
    }

    public static void reportNativeEvent(Context context, NativePayEvent event) {
        if (event == null) {
            return;
        }

        JSONObject param = new JSONObject();
        try {
            param.put("actionCode", "nativeEvent");

            // FPS statistics from the session config are written into the caller's event before it
            // is serialized, so the event keeps them afterwards. With no config, the event's own
            // values are sent.
            AppConfig ac = AppSession.getAppConfig();
            if (ac != null){
                event.Highest_FPS = ac.highestFPS;
                event.Lowest_FPS = ac.lowestFPS;
                event.FPS_start_time = ac.startTimeFPS;
                event.fpsNum = ac.fpsNum;
                event.fpsCounter = ac.fpsCounter;
            }

            param.put("nativePayEvent", event.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // postEvent adds token and traceId, so this payload carries them without setting them
        // here.
        EventReporter.postEvent(context.getApplicationContext(), param);
    }

    /** 打点事件 (AppsAnalyticsUtils 的调用名): 同 postEvent, 带上 token 与 traceId 上报 */
    public static void actionEvent(Context context, JSONObject param) {
        postEvent(context, param);
    }

    /** 原生支付埋点 (AppsAnalyticsUtils 的调用名): 同 reportNativeEvent */
    public static void sendNativiePayEvent(Context context, NativePayEvent event) {
        reportNativeEvent(context, event);
    }
}
