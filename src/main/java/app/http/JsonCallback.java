/*
 * Receives the result of the JSON-body POSTs that HttpManager.sendRequest sends for method type 2
 * and passes it to the caller's ResponseCallback on the main thread. A 200 response is parsed as a
 * JSON object: "code" and "message" become an ApiResult, and the "data" text goes to
 * JsonSuccessRunnable, which may convert it to responseClass. Non-200 statuses, bodies that are
 * not JSON objects and any Throwable all go to onFailure, which logs the URI and parameters and
 * posts a JsonFailureRunnable. Both runnables read this object's package-visible fields.
 */
package app.http;

import com.valvato.hqpay.model.ApiResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.jalrirex.util.Logger;

public class JsonCallback implements Callback
{

    /**
     * requestUri is the final URL and is logged on failure; urlBuilder holds the unprefixed
     * address and is logged on every response.
     */
    String requestUri;
    String requestParams;
    ResponseCallback callback;
    Class responseClass;
    StringBuilder urlBuilder;
    HttpManager manager;

    public JsonCallback(HttpManager manager,String requestUri, String requestParams,ResponseCallback callback,StringBuilder urlBuilder,Class respondClass)
    {
        this.manager=manager;
        this.requestUri = requestUri;
        this.requestParams=requestParams;
        this.callback=callback;
        this.urlBuilder=urlBuilder;
        this.responseClass=respondClass;
    }

    @Override
    public void onFailure(Call call, final IOException exception)
    {
        Logger.info("App-HttpManager-CheckoutHttp", "request uri:" + requestUri + "\n"+"postRequest param:"
                + requestParams);
        exception.printStackTrace();
        // This is called on an OkHttp worker thread, so the error is posted to the manager's
        // main-looper handler before the callback sees it.
        HttpManager.getHandler(manager).post(new JsonFailureRunnable(this,exception));
    }

    @Override
    public void onResponse(Call call, final Response response)
    {
        // Logged before the status check, so non-200 responses are logged here as well.
        Logger.info("App-HttpManager-CheckoutHttp", "postRequest url:" + urlBuilder.toString() + "\n"+"postRequest param:" + requestParams);
        try
        {
            String responseString;
            if (response.code() != 200)
            {
                Logger.info("App-HttpManager-CheckoutHttp",
                        "response error.code:" + response.code() + ";msg:" + response.message());
                // A non-200 status becomes an IOException with the status message and goes to
                // onError; the body is still closed below.
                onFailure(call, new IOException(response.message()));
            }
            else
            {
                responseString = response.body().string();
                Logger.info("App-HttpManager-CheckoutHttp", responseString);
                if (callback != null)
                {
                    try
                    {
                        JSONObject responseJson=new JSONObject(responseString);

                        // optInt and optString return 0 and an empty string for missing keys, so a
                        // response without "data" still reaches onSuccess, with empty data.
                        int code=responseJson.optInt("code");
                        final String message=responseJson.optString("message");
                        final String data=responseJson.optString("data");
                        final ApiResult wrapper=new ApiResult(code,message);

                        HttpManager.getHandler(manager).post(new JsonSuccessRunnable(this,wrapper,data));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // A body that is not a JSON object is reported to onError as an
                        // IOException that wraps the parse exception.
                        onFailure(call, new IOException(e));
                    }
                }
            }
            // Reached after both the error branch and the success branch, so the body is closed in
            // either case unless an earlier step throws.
            response.body().close();
        } catch (Throwable e)
        {
            e.printStackTrace();
            // Any Throwable is reported with the fixed message "OutOfMemoryError", whatever its
            // cause.
            onFailure(call, new IOException("OutOfMemoryError"));
        }
    }
}
