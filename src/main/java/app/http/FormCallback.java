/*
 * Receives the result of the GET requests that HttpManager.sendRequest sends for method type 1 and
 * passes it to the caller's ResponseCallback on the main thread. A 200 response is parsed as a
 * JSON object: "code" and "message" become an ApiResult, and the "data" text goes to
 * FormSuccessRunnable. Non-200 statuses, bodies that are not JSON objects and any thrown error all
 * go through onFailure, which posts a FormFailureRunnable. Both runnables read this object's
 * package-visible fields directly.
 */
package app.http;

import com.valvato.hqpay.model.ApiResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.jalrirex.util.Logger;

public class FormCallback implements Callback
{
    /**
     * Package-private so that the runnables posted to the main handler can read callback and
     * responseClass; urlBuilder and requestParams are used only for logging.
     */
    HttpManager manager;
    StringBuilder urlBuilder;
    String requestParams;
    ResponseCallback callback;
    Class responseClass;
    FormCallback(HttpManager manager,StringBuilder urlBuilder,String requestParams,ResponseCallback callback,Class responseClass){
        this.manager=manager;
        this.urlBuilder=urlBuilder;
        this.requestParams=requestParams;
        this.callback=callback;
        this.responseClass=responseClass;
    }

    @Override
    public void onFailure(Call call, final IOException e)
    {
        e.printStackTrace();
        Logger.info("App-HttpManager-CheckoutHttp", "postRequest url:" + urlBuilder.toString() + "\n"+"postRequest param:"
                + requestParams);
        // This runs on an OkHttp worker thread, so the error is handed to the manager's
        // main-looper handler before the caller sees it.
        HttpManager.getHandler(manager).post(new FormFailureRunnable(this,e));
    }

    @Override
    public void onResponse(Call call, final Response response)
            throws IOException
    {
        try
        {
            String responseString;
            if (response.code() != 200)
            {
                Logger.info("App-HttpManager-CheckoutHttp",
                        "response error.code:" + response.code() + ";msg:" + response.message());
                // A non-200 status becomes an IOException carrying the status message, so the
                // caller gets it through onError like a network failure; the body is still closed
                // below.
                onFailure(call, new IOException(response.message()));
            }
            else
            {
                Logger.info("App-HttpManager-CheckoutHttp", "postRequest url:" + urlBuilder.toString() + "\n"+"postRequest param:" + requestParams);
                // The body can be read only once, so the string is kept for both logging and
                // parsing.
                responseString = response.body().string();
                Logger.info("App-HttpManager-CheckoutHttp", responseString);
                // With no callback the body is still read and logged, but it is not parsed.
                if (callback != null)
                {
                    try
                    {
                        JSONObject responseJson=new JSONObject(responseString);

                        // optInt and optString fall back to 0 and an empty string for missing
                        // keys, so a response without "data" still reaches onSuccess, with empty
                        // data.
                        int code=responseJson.optInt("code");
                        final String message=responseJson.optString("message");
                        final String data=responseJson.optString("data");
                        final ApiResult wrapper=new ApiResult(code,message);

                        HttpManager.getHandler(manager).post(new FormSuccessRunnable(this,wrapper,data));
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
            response.body().close();
        } catch (Throwable e)
        {
            e.printStackTrace();
            // Any Throwable, whatever its real cause, is reported with the fixed message
            // "OutOfMemoryError".
            onFailure(call, new IOException("OutOfMemoryError"));
        }
    }
}
