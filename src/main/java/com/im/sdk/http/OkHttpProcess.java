/*
 * Sends HTTP GET and POST requests and multipart uploads through one shared OkHttpClient and
 * reports each outcome to an IHttpCallback. Each public method fills a Request.Builder:
 * appendQueryParams sets the URL for GET, and getMediaType with createFormBody, createRequestBody,
 * createMultipartBody or Gson sets the POST body. Each then ends with addHeaders, which is the
 * step that calls build(). The async variants enqueue the call, so the callback runs on an OkHttp
 * worker thread. The Sync variants block the caller on execute() and call back on that same
 * thread.
 */
package com.im.sdk.http;

import com.google.gson.Gson;
import com.im.sdk.IMSdk;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ParseUtil;
import com.im.sdk.utils.SSLSocket;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final public class OkHttpProcess implements IHttpProcess {

  /**
   * Shared by every request this instance sends; supplied by the caller or built by createClient
   * with logging, 15-second timeouts and a custom socket factory.
   */
  public final OkHttpClient okHttpClient;

  /**
   * Serialises JSON bodies and any form or multipart value that is not a String or File.
   */
  public final Gson gson;

  @Override
  public void get(String url, Map<String, Object> params, IHttpCallback callback) {
    get(url, params, null, callback);
  }

  /**
   * Asynchronous GET: params become the query string, headers are added, and the call is enqueued.
   */
  @Override
  public void get(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback) {
    Request.Builder builder = new Request.Builder();

    url = appendQueryParams(url, params);

    builder.url(url).get();

    Request request = addHeaders(builder, headers);

    Call call = okHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        callback.onError(e);
      }

      // The body is read as a string for any HTTP status, so a 404 or 500 page also reaches
      // onResponse; only a failed call reaches onError.
      @Override public void onResponse(Call call, Response response) throws IOException {
        callback.onResponse(response.body().string());
      }
    });
  }

  @Override
  public void getSync(String url, Map<String, Object> params, IHttpCallback callback) {
    getSync(url, params, null, callback);
  }

  /**
   * Blocking GET: the calling thread waits in execute() until the response arrives or a client
   * timeout fires.
   */
  @Override
  public void getSync(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback) {
    Request.Builder builder = new Request.Builder();

    url = appendQueryParams(url, params);

    builder.url(url).get();

    Request request = addHeaders(builder, headers);
    Call call = okHttpClient.newCall(request);

    boolean success = false;
    String resStr = null;
    try {
      Response response = call.execute();
      // Only a 2xx status counts as success; otherwise the status reason text, such as Not Found
      // for a 404, becomes the error message.
      success = response != null && response.isSuccessful();
      if (success) {
        resStr = response.body().string();
      } else {
        resStr = response.message();
      }
    } catch (IOException e) {
      e.printStackTrace();
      resStr = e.getMessage();
    } finally {
      // The callback is chosen in finally, so one of onResponse or onError fires whether execute()
      // returned or threw an IOException.
      if (success) {
        callback.onResponse(resStr);
      } else {
        callback.onError(new Exception(resStr));
      }
    }
  }

  @Override
  public void post(String url, String mediaType, Map<String, Object> params, IHttpCallback callback) {
    post(url, mediaType, params, null, callback);
  }

  /**
   * Asynchronous POST of a map: the media type, defaulting to application/json, decides between
   * form encoding and a JSON body.
   */
  @Override public void post(String url, String mediaType, Map<String, Object> params, Map<String, String> headers,
      IHttpCallback callback) {
    RequestBody requestBody;

    MediaType mediaTypeO = getMediaType(mediaType);
    // MediaType.toString() gives back the text as it was passed, so only the exact string
    // application/x-www-form-urlencoded selects form encoding; with a parameter such as ;
    // charset=utf-8 appended, the body is sent as JSON.
    switch (mediaTypeO.toString()) {
      case "application/x-www-form-urlencoded":
        requestBody = createFormBody(params);
        break;
      default:
        requestBody = RequestBody.create(mediaTypeO, gson.toJson(params));
        break;
    }

    Request.Builder builder = new Request.Builder();

    builder.url(url).post(requestBody);

    Request request = addHeaders(builder, headers);

    Call call = okHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        callback.onError(e);
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        callback.onResponse(response.body().string());
      }
    });
  }

  /**
   * Same as the map POST, but the body may be any object: form encoding goes through
   * createRequestBody, which handles a map directly or reads the object's fields by reflection.
   */
  @Override public void post(String url, String mediaType, Object params, Map<String, String> headers,
      IHttpCallback callback) {
    RequestBody requestBody;

    MediaType mediaTypeO = getMediaType(mediaType);
    switch (mediaTypeO.toString()) {
      case "application/x-www-form-urlencoded":
        requestBody = createRequestBody(params);
        break;
      default:
        requestBody = RequestBody.create(mediaTypeO, gson.toJson(params));
        break;
    }

    Request.Builder builder = new Request.Builder();

    builder.url(url).post(requestBody);

    Request request = addHeaders(builder, headers);

    Call call = okHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        callback.onError(e);
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        callback.onResponse(response.body().string());
      }
    });
  }

  @Override
  public void postSync(String url, String mediaType, Map<String, Object> params, IHttpCallback callback) {
    postSync(url, mediaType, params, null, callback);
  }

  /**
   * Blocking POST: body selection matches the async map version and result handling matches
   * getSync.
   */
  @Override public void postSync(String url, String mediaType, Map<String, Object> params, Map<String, String> headers,
      IHttpCallback callback) {
    RequestBody requestBody;

    MediaType mediaTypeO = getMediaType(mediaType);
    switch (mediaTypeO.toString()) {
      case "application/x-www-form-urlencoded":
        requestBody = createFormBody(params);
        break;
      default:
        requestBody = RequestBody.create(mediaTypeO, gson.toJson(params));
        break;
    }

    Request.Builder builder = new Request.Builder();

    builder.url(url).post(requestBody);

    Request request = addHeaders(builder, headers);

    Call call = okHttpClient.newCall(request);

    boolean success = false;
    String resStr = null;
    try {
      Response response = call.execute();
      success = response != null && response.isSuccessful();
      if (success) {
        resStr = response.body().string();
      } else {
        resStr = response.message();
      }
    } catch (IOException e) {
      e.printStackTrace();
      // Also covers a failure while reading the body after a 2xx status, so that case is reported
      // through onError.
      success = false;
      resStr = e.getMessage();
    } finally {
      if (success) {
        callback.onResponse(resStr);
      } else {
        callback.onError(new Exception(resStr));
      }
    }
  }

  @Override public void uploadFile(String url, String mediaType, Map<String, Object> params, IHttpCallback callback) {
    uploadFile(url, mediaType, params, null, callback);
  }

  /**
   * Multipart form upload: mediaType is parsed as given, with no JSON default, and is used only as
   * the content type of File parts.
   */
  @Override public void uploadFile(String url, String mediaType, Map<String, Object> params,
      Map<String, String> headers, IHttpCallback callback) {
    MediaType mediaTypeO = MediaType.parse(mediaType);
    OkHttpClient client = okHttpClient;
    Request.Builder builder = new Request.Builder();
    builder.url(url).post(createMultipartBody(mediaTypeO, params));
    Request request = addHeaders(builder, headers);
    Call call = client.newCall(request);
    call.enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        callback.onError(e);
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        callback.onResponse(response.body().string());
      }
    });
  }

  public OkHttpProcess(OkHttpClient okHttpClient) {
    this.okHttpClient = okHttpClient;
    // Every body and form value this instance serialises uses this one Gson configuration.
    gson = GsonFactory.create2();
  }

  /**
   * Builds a new client per instance through createClient, so each OkHttpProcess made this way has
   * its own connection pool and dispatcher.
   */
  public OkHttpProcess() {
    this(createClient());
  }

  private static OkHttpClient createClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // Added as an application interceptor, so it sees each request once, before OkHttp's redirects
    // and retries.
    builder.addInterceptor(new NetLoggingInterceptor(IMSdk.netLogging));

    builder.connectTimeout(15, TimeUnit.SECONDS);
    builder.readTimeout(15, TimeUnit.SECONDS);
    builder.writeTimeout(15, TimeUnit.SECONDS);

    SSLSocketFactory sslSocketFactory = SSLSocket.getSocketFactory();
    // This overload takes both the socket factory and a trust manager; the platform trust manager
    // lets OkHttp build its certificate chain cleaner.
    builder.sslSocketFactory(sslSocketFactory, getDefaultTrustManager());

    return builder.build();
  }

  // Platform trust manager, so that server certificates are verified
  private static X509TrustManager getDefaultTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the platform's default trusted CA certificates.
      factory.init((KeyStore) null);
      // The first X509TrustManager found is returned; if none exists the method throws instead of
      // returning null.
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
    throw new IllegalStateException("No default X509TrustManager");
  }

  /**
   * Builds a urlencoded body: String values are sent as-is, every other value as JSON, e.g. id=5
   * and tags=["a","b"] before URL encoding, and a null value as the text null. A null or empty map
   * yields an empty form body.
   */
  public RequestBody createFormBody(Map<String, Object> params) {
    FormBody.Builder builder = new FormBody.Builder();
    if (params != null && !params.isEmpty()) {
      for (String key : params.keySet()) {
        Object objV = params.get(key);
        if (objV instanceof String) {
          builder.add(key, objV.toString());
        } else {
          builder.add(key, gson.toJson(objV));
        }
      }
    }
    return builder.build();
  }

  /**
   * Form body for any object: a Map goes to createFormBody; otherwise each field declared directly
   * on the runtime class, private and static ones included but inherited ones not, becomes a
   * name=value pair through ParseUtil.toString.
   */
  public RequestBody createRequestBody(Object body) {
    if (body instanceof Map) {
      return createFormBody((Map<String, Object>) body);
    }

    FormBody.Builder builder = new FormBody.Builder();

    if (body != null) {
      Field[] fields = body.getClass().getDeclaredFields();

      for (Field field : fields) {
        try {

          // Required to read private fields; a field that still cannot be read is logged and
          // skipped, so the rest of the body is still built.
          field.setAccessible(true);

          Object value = field.get(body);

          builder.add(field.getName(), ParseUtil.toString(value));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    return builder.build();
  }

  /**
   * Builds a multipart/form-data body; params must be non-null because its keys are iterated
   * directly. File values become file parts named after the file and typed with mediaTypeO,
   * Strings become plain fields, and anything else becomes a JSON text field.
   */
  public final RequestBody createMultipartBody(MediaType mediaTypeO, Map<String, Object> params) {
    MultipartBody.Builder builder = new MultipartBody.Builder();

    builder.setType(MultipartBody.FORM);

    Set<String> keys = params.keySet();
    for (String key : keys) {

      Object bodyItem = params.get(key);

      if (bodyItem instanceof File) {
        File file = (File) bodyItem;
        builder.addFormDataPart(key, file.getName(), RequestBody.create(mediaTypeO, file));
      } else if (bodyItem instanceof String) {
        //noinspection ConstantConditions
        builder.addFormDataPart(key, bodyItem.toString());
      } else {
        builder.addFormDataPart(key, gson.toJson(bodyItem));
      }
    }

    return builder.build();
  }

  public MediaType getMediaType(String mediaType) {
    // Falls back to application/json when ImUtils.isEmpty reports the argument empty.
    return MediaType.parse(ImUtils.isEmpty(mediaType) ? "application/json" : mediaType);
  }

  /**
   * addHeader appends rather than replaces, so a repeated name yields two headers; URL and method
   * must already be set because this builds the Request.
   */
  public Request addHeaders(Request.Builder builder, Map<String, String> headers) {

    if (headers != null && !headers.isEmpty()) {

      for (String key : headers.keySet()) {
        builder.addHeader(key, headers.get(key));
      }
    }

    return builder.build();
  }

  public String appendQueryParams(String url, Map<String, Object> params) {
    if (params != null && !params.isEmpty()) {
      StringBuilder strBuilder = new StringBuilder(url);
      if (strBuilder.indexOf("?") <= 0) {
        strBuilder.append("?");
      } else if (strBuilder.charAt(strBuilder.length() - 1) != '?'
          && strBuilder.charAt(strBuilder.length() - 1) != '&') {
        strBuilder.append("&");
      }

      for (String key : params.keySet()) {
        // A null value is appended as the text null.
        strBuilder.append(key).append("=").append(params.get(key)).append("&");
      }

      //删除最后一位 &
      strBuilder.deleteCharAt(strBuilder.length() - 1);

      url = strBuilder.toString();
    }
    return url;
  }
}
