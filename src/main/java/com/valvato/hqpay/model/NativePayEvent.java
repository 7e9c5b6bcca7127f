/*
 * Collects frame-rate, crash and payment timing values in public fields and turns them into a
 * JSONObject whose values are strings, apart from crash and stackTraceString. toJSON computes an
 * average FPS from fpsCounter and fpsNum and copies the other fields under camelCase keys.
 */
package com.valvato.hqpay.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePayEvent {

    public long fpsCounter;
    public long fpsNum;
    public long Highest_FPS;
    public long Lowest_FPS;

    public long FPS_start_time;
    public long FPS_end_time;
    public String crash;
    public String stackTraceString;

    public long payStartTime;
    public long payEndTime;
    public int payResult;
    public long payDuration;

    public JSONObject toJSON() {
        JSONObject result = new JSONObject();
        try {
            long FPS = 0L;
            // Integer division that runs only when both values are positive: fpsCounter 595 and
            // fpsNum 10 give 59, and a zero or negative in either leaves 0.
            if (fpsCounter > 0 && fpsNum > 0) {
                FPS = fpsCounter / fpsNum;
            }
            result.put("highestFps", String.valueOf(Highest_FPS));
            result.put("lowestFps", String.valueOf(Lowest_FPS));
            result.put("averageFps", String.valueOf(FPS));
            result.put("fpsStartTime", String.valueOf(FPS_start_time));
            result.put("fpsEndTime", String.valueOf(FPS_end_time));

            // Put as is rather than passed through String.valueOf; a null value removes the key,
            // so a null crash or stackTraceString leaves that key out.
            result.put("crash", crash);
            result.put("stackTraceString", stackTraceString);
            result.put("payStartTime", String.valueOf(payStartTime));
            result.put("payEndTime", String.valueOf(payEndTime));
            result.put("payResult", String.valueOf(payResult));
            result.put("payDuration", String.valueOf(payDuration));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
