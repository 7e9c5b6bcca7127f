/*
 * Builds HTTP requests with OkHttp and passes their results to ResponseCallback implementations.
 * sendRequest appends "api/v1/" and an endpoint to the base URL and adds the session id to the
 * parameters. It then either posts them as a JSON body (type 2, handled by JsonCallback) or sends
 * them as GET query parameters (type 1, handled by FormCallback). postForm and postJson send to a
 * URL given by the caller and use inline callbacks; postForm builds its own client, while the
 * other paths use the session client and the session headers from newRequestBuilder. A single
 * lazily created instance owns the main-thread handler used to deliver results.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valvato.hqpay.error.ErrorResult;
import com.valvato.hqpay.model.ApiResult;
import com.valvato.hqpay.model.HqPayResponse;
import com.valvato.hqpay.utils.JsonUtils;
import com.valvato.hqpay.utils.UrlUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvato.hqpay.AppConfig;
import com.valvato.hqpay.network.ClientInfoDefaults;
import com.valvato.hqpay.network.ClientInfoInterceptor;
import com.jalrirex.util.Logger;
import com.valvato.hqpay.AppSession;

public class HttpManager
{

    /**
     * Content type of the JSON bodies sent by sendRequest and postJson.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created by getInstance on first use.
     */
    public static HttpManager instance;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread; the callback
     * classes reach it through getHandler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static accessor that lets callback classes in this package post to the handler of the
     * manager they hold.
     */
    public static Handler getHandler(HttpManager manager)
    {
        return manager.mainHandler;
    }

    public static String toHttpsUrl(String str)
    {
        if (!TextUtils.isEmpty(str) && !str.toLowerCase().startsWith("http"))
        {
            str = "https://" + str;
        }
        return str;
    }

    /**
     * A null builder gives the empty string, because toHttpsUrl leaves empty input unchanged.
     */
    public static String buildUrl(StringBuilder b)
    {
        if (b == null)
        {
            return toHttpsUrl("");
        }
        return toHttpsUrl(b.toString());
    }

    /**
     * Checks for an instance both before and after taking the class lock, and creates one only if
     * it is still missing.
     */
    public static HttpManager getInstance()
    {
        if (instance == null)
        {
            synchronized (HttpManager.class)
            {
                if (instance == null)
                {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * methodType 2 posts the parameters as a JSON body, and 1 sends them as query parameters on a
     * GET. Any other value builds the body but sends nothing, and the callback is never invoked.
     */
    public <T> void sendRequest(int methodType, final String request, JSONObject paramsJson,final Class<T> cls,final ResponseCallback<T> callback)
    {
        try
        {
            final StringBuilder uriBuilder=new StringBuilder();
            // If building the URL or the parameters throws, p stays empty and the error is only
            // printed; a type 2 request is then sent with an empty body.
            String p="";
            try
            {
                uriBuilder.append(UrlUtils.getBaseUrl());
                uriBuilder.append("api/");
                uriBuilder.append("v1/");
                uriBuilder.append(request);
                Logger.debug("==="+uriBuilder);
                // A null parameter object is replaced so that the session id can be added.
                if (paramsJson==null){
                    paramsJson=new JSONObject();
                }
                // The sid goes into both request kinds, so for type 1 it is also sent as a query
                // parameter.
                paramsJson.put("sid", AppSession.getSid());
                p=paramsJson.toString();
            }catch (Exception e){
                e.printStackTrace();
            }
            final String postRequest=p;
            // The body is created for both types but attached only in the POST case.
            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, p);
            switch (methodType)
            {
                case 2:
                    // JSON body request
                    final String requestUri=buildUrl(uriBuilder);
                    Request httpRequest = newRequestBuilder().post(requestBody).url(requestUri).build();
                    // JsonCallback receives the final URL for its failure log and the raw builder
                    // for its response log.
                    AppSession.getClient().newCall(httpRequest).enqueue(new JsonCallback(this, requestUri, postRequest, callback, uriBuilder, cls));
                    break;
                case 1:
                    // parameters are sent as query parameters
                    HttpUrl.Builder urlBuilder =HttpUrl.parse(buildUrl(uriBuilder)).newBuilder();
                    if (paramsJson!=null){
                        try
                        {
                            Iterator<String> itr=paramsJson.keys();
                            while (itr.hasNext()){
                                 String key=itr.next();
                                // If any key fails, the remaining keys are skipped, and the
                                // request goes out with the parameters added so far.
                                urlBuilder.addQueryParameter(key,paramsJson.getString(key));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    HttpUrl httpUrl=urlBuilder.build();
                    Request httpReq = newRequestBuilder().get().url(httpUrl).build();
                    // FormCallback receives the builder without the query string, and the
                    // parameters as JSON text, for logging.
                    AppSession.getClient().newCall(httpReq).enqueue(new FormCallback(this, uriBuilder, postRequest, callback, cls));
                    break;
            }
        }catch (final Exception e){
            e.printStackTrace();
            // Errors thrown while building or enqueuing reach onError on the main thread, so
            // callers get local errors and network failures the same way.
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (callback != null)
                    {
                        callback.onError(new ErrorResult(e.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * Posts requestParams, which must already be URL-encoded form text, as
     * application/x-www-form-urlencoded. It uses a new OkHttpClient instead of the session client
     * and sends no session headers. On success the callback gets a null ApiResult and the whole
     * body parsed into HqPayResponse.
     */
    public void postForm(final String requestUri,final String requestParams,final ResponseCallback callback){
        try{
            OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
            final AppConfig config = AppSession.getConfig();
            // The client-info interceptor is added only in a test environment; its provider
            // returns a fixed app name, version and IP, and no token.
            if(config!=null&&config.isTestEnv){
                newBuilder.addInterceptor(new ClientInfoInterceptor(new ClientInfoInterceptor.ClientInfoProvider() {
                    @Override
                    public String getToken() {
                        return null;
                    }

                    @Override
                    public boolean isDebug() {
                        return ClientInfoDefaults.isDebug(this);
                    }

                    @Override
                    public String getAppName() {
                        return "Checkout";
                    }

                    @Override
                    public String getChannel() {
                        return ClientInfoDefaults.getChannel(this);
                    }

                    @Override
                    public String getVersionName() {
                        return "1.9.7.9";
                    }

                    @Override
                    public String getIp() {
                        return "10.8.31.5";
                    }
                }));
            }
            OkHttpClient httpClient = newBuilder.build();

            MediaType postF = MediaType.parse("application/x-www-form-urlencoded");
            RequestBody requestBody = RequestBody.create(postF, requestParams);

            Request httpRequest = new Request.Builder().post(requestBody).url(toHttpsUrl(requestUri)).build();

            httpClient.newCall(httpRequest).enqueue(new Callback()
            {
                @Override
                public void onFailure(Call call, final IOException e)
                {
                    if (callback != null)
                    {
                        getHandler(HttpManager.this).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Unlike the other paths, this passes the raw IOException to
                                // onError instead of wrapping it in an ErrorResult.
                                callback.onError(e);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    try{
                        String responseString;
                        if (response.code() != 200)
                        {
                            Logger.info("App-HttpManager-CheckoutHttp", "response error.code:" + response.code() + ";msg:" + response.message());
                            // A non-200 status goes through this callback's own onFailure, so it
                            // is delivered on the main thread as the raw IOException.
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
                                    final String info=responseString;
                                    getHandler(HttpManager.this).post(new Runnable()
                                    {
                                        @Override
                                        public void run() {
                                            // Parsing into HqPayResponse happens inside the posted
                                            // runnable on the main thread, so the try/catch around
                                            // the post does not cover it.
                                            callback.onSuccess(null, JsonUtils.fromJson(info, HqPayResponse.class));
                                        }
                                    });
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        response.body().close();
                    }catch(Throwable e){
                        e.printStackTrace();
                        // Any Throwable, such as a failed body read, is reported with the fixed
                        // message "OutOfMemoryError".
                        onFailure(call, new IOException("OutOfMemoryError"));
                    }
                }
            });
        }catch (final Exception e){
            e.printStackTrace();
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (callback != null)
                    {
                        callback.onError(new ErrorResult(e.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * Posts paramsJson as a JSON body to the given URL with the session headers. Before sending,
     * it adds the session id, a fixed version string and, when a config exists, the configured
     * service URL. The response is split into an ApiResult and the "data" text.
     */
    public void postJson(final String requestUri, JSONObject paramsJson,final ResponseCallback<String> callback){
            try
            {
                String p="";
                // A null parameter object is replaced so the extra fields can still be added.
                if (paramsJson==null){
                    paramsJson=new JSONObject();
                }
                try
                {
                    paramsJson.put("sid", AppSession.getSid());
                    paramsJson.put("version", "1.9.7.9");
                    AppConfig appConfig = AppSession.getConfig();
                    if(appConfig != null){
                        paramsJson.put("url",appConfig.soaRequestUrl);
                    }
                    // If any put throws, p stays empty and an empty body is sent.
                    p = paramsJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String postRequest=p;
                RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, p);
                Request httpRequest = newRequestBuilder().post(requestBody).url(toHttpsUrl(requestUri)).build();
                AppSession.getClient().newCall(httpRequest).enqueue(new Callback(){
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        Logger.info("App-HttpManager-CheckoutHttp", "request uri:" + requestUri + "\n"+"postRequest param:"
                                + postRequest);
                        e.printStackTrace();
                        getHandler(HttpManager.this).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (callback != null)
                                {
                                    callback.onError(new ErrorResult(e.getMessage()));
                                }
                            }
                        });

                    }

                    @Override
                    public void onResponse(final Call call, final Response response){
                      try{
                          String responseString;
                          if (response.code() != 200)
                          {
                              Logger.info("App-HttpManager-CheckoutHttp", "response error.code:" + response.code() + ";msg:" + response.message());
                              // Non-200 statuses become an IOException with the status message,
                              // which is posted to onError as an ErrorResult.
                              onFailure(call, new IOException(response.message()));
                          }
                          else
                          {
                              Logger.info("App-HttpManager-CheckoutHttp", "postRequest url:" + requestUri + "\n"+"postRequest param:" + postRequest);
                              responseString = response.body().string();
                              Logger.info("App-HttpManager-CheckoutHttp", responseString);
                              if (callback != null)
                              {
                                  try
                                  {
                                      JSONObject responseJson=new JSONObject(responseString);

                                      int code=responseJson.optInt("code");
                                      final String message=responseJson.optString("message");
                                      final String data=responseJson.optString("data");
                                      final ApiResult wrapper=new ApiResult(code,message);

                                      // onSuccess is called directly on the OkHttp worker thread
                                      // here, not through the main handler, while errors are
                                      // posted to that handler. The data text goes through
                                      // JsonUtils.fromJson with String.class.
                                      callback.onSuccess(wrapper, JsonUtils.fromJson(data, String.class));
                                  }
                                  catch (Exception e)
                                  {
                                      // A parse failure here is only printed, so the callback
                                      // receives neither onSuccess nor onError.
                                      e.printStackTrace();
                                  }
                              }
                          }
                          response.body().close();
                      }catch (Throwable e){
                          e.printStackTrace();
                          onFailure(call, new IOException("OutOfMemoryError"));
                      }
                    }
                });
            }catch (final Exception e){
                e.printStackTrace();
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (callback != null)
                        {
                            callback.onError(new ErrorResult(e.getMessage()));
                        }
                    }
                });
            }
    }

    /**
     * Returns a builder that already holds every header from AppSession.getHeaders; callers add
     * the method and URL. A null or empty map leaves the builder without headers.
     */
    public Request.Builder newRequestBuilder(){
        //设置requestHeaders
        Headers.Builder newBuilder=new Headers.Builder();
        //Get headers
        Map<String,String> reqMap = AppSession.getHeaders();

        if(reqMap != null && !reqMap.isEmpty()){
            for(String key:reqMap.keySet()){
                Logger.debug("====="+key+"==="+reqMap.get(key));
                newBuilder.add(key,reqMap.get(key));
            }
        }

        Request.Builder requestBuilder= new Request.Builder()
                .headers(newBuilder.build());

        return requestBuilder;
    }
}
