package com.im.sdk.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.im.sdk.IMSdk;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.MultipartBody;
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

import k.b0;
import k.d0;
import k.f0;
import k.g0;
import k.h0;
import k.j_2;
import k.k_2;
import k.w;

final public class OkHttpProcess implements IHttpProcess {

  public final d0 okHttpClient;

  public final Gson gson;

  @Override
  public void get(String url, Map<String, Object> params, IHttpCallback callback) {
    get(url, params, null, callback);
  }

  @Override
  public void get(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback) {
    f0.a builder = new f0.a();

    url = appendQueryParams(url, params);

    builder.k(url).d();

    f0 request = addHeaders(builder, headers);

    j_2 call = okHttpClient.b(request);

    FirebasePerfOkHttpClient.enqueue(call, new k_2() {
      @Override public void onFailure(j_2 call, IOException e) {
        callback.onError(e);
      }

      @Override public void onResponse(j_2 call, h0 response) throws IOException {
        callback.onResponse(response.a().K());
      }
    });
  }

  @Override
  public void getSync(String url, Map<String, Object> params, IHttpCallback callback) {
    getSync(url, params, null, callback);
  }

  @Override
  public void getSync(String url, Map<String, Object> params, Map<String, String> headers, IHttpCallback callback) {
    f0.a builder = new f0.a();

    url = appendQueryParams(url, params);

    builder.k(url).d();

    f0 request = addHeaders(builder, headers);
    j_2 call = okHttpClient.b(request);

    boolean success = false;
    String resStr = null;
    try {
      h0 response = FirebasePerfOkHttpClient.execute(call);
      success = response != null && response.I();
      if (success) {
        resStr = response.a().K();
      } else {
        resStr = response.J();
      }
    } catch (IOException e) {
      e.printStackTrace();
      callback.onError(e);
    } finally {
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

  @Override public void post(String url, String mediaType, Map<String, Object> params, Map<String, String> headers,
      IHttpCallback callback) {
    g0 requestBody;

    b0 mediaTypeO = getMediaType(mediaType);
    switch (mediaTypeO.toString()) {
      case "application/x-www-form-urlencoded":
        requestBody = createFormBody(params);
        break;
      default:
        requestBody = g0.create(mediaTypeO, gson.toJson(params));
        break;
    }

    f0.a builder = new f0.a();

    builder.k(url).h(requestBody);

    f0 request = addHeaders(builder, headers);

    j_2 call = okHttpClient.b(request);

    FirebasePerfOkHttpClient.enqueue(call, new k_2() {
      @Override public void onFailure(j_2 call, IOException e) {
        callback.onError(e);
      }

      @Override public void onResponse(j_2 call, h0 response) throws IOException {
        callback.onResponse(response.a().K());
      }
    });
  }

  @Override public void post(String url, String mediaType, Object params, Map<String, String> headers,
      IHttpCallback callback) {
    g0 requestBody;

    b0 mediaTypeO = getMediaType(mediaType);
    switch (mediaTypeO.toString()) {
      case "application/x-www-form-urlencoded":
        requestBody = createRequestBody(params);
        break;
      default:
        requestBody = g0.create(mediaTypeO, gson.toJson(params));
        break;
    }

    f0.a builder = new f0.a();

    builder.k(url).h(requestBody);

    f0 request = addHeaders(builder, headers);

    j_2 call = okHttpClient.b(request);

    FirebasePerfOkHttpClient.enqueue(call, new k_2() {
      @Override public void onFailure(j_2 call, IOException e) {
        callback.onError(e);
      }

      @Override public void onResponse(j_2 call, h0 response) throws IOException {
        callback.onResponse(response.a().K());
      }
    });
  }

  @Override
  public void postSync(String url, String mediaType, Map<String, Object> params, IHttpCallback callback) {
    postSync(url, mediaType, params, null, callback);
  }

  @Override public void postSync(String url, String mediaType, Map<String, Object> params, Map<String, String> headers,
      IHttpCallback callback) {
    g0 requestBody;

    b0 mediaTypeO = getMediaType(mediaType);
    switch (mediaTypeO.toString()) {
      case "application/x-www-form-urlencoded":
        requestBody = createFormBody(params);
        break;
      default:
        requestBody = g0.create(mediaTypeO, gson.toJson(params));
        break;
    }

    f0.a builder = new f0.a();

    builder.k(url).h(requestBody);

    f0 request = addHeaders(builder, headers);

    j_2 call = okHttpClient.b(request);

    boolean success = false;
    String resStr = null;
    try {
      h0 response = FirebasePerfOkHttpClient.execute(call);
      success = response != null && response.I();
      if (success) {
        resStr = response.a().K();
      } else {
        resStr = response.J();
      }
    } catch (IOException e) {
      e.printStackTrace();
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

  @Override public void uploadFile(String url, String mediaType, Map<String, Object> params,
      Map<String, String> headers, IHttpCallback callback) {
    b0 mediaTypeO = b0.d(mediaType);
    d0 client = okHttpClient;
    f0.a builder = new f0.a();
    builder.k(url).h(createMultipartBody(mediaTypeO, params));
    f0 request = addHeaders(builder, headers);
    j_2 call = client.b(request);
    FirebasePerfOkHttpClient.enqueue(call, new k_2() {
      @Override public void onFailure(j_2 call, IOException e) {
        callback.onError(e);
      }

      @Override public void onResponse(j_2 call, h0 response) throws IOException {
        callback.onResponse(response.a().K());
      }
    });
  }

  public OkHttpProcess(d0 okHttpClient) {
    this.okHttpClient = okHttpClient;
    gson = GsonFactory.create2();
  }

  public OkHttpProcess() {
    this(createClient());
  }

  private static d0 createClient() {
    d0.b_2 builder = new d0.b_2();

    builder.a(new NetLoggingInterceptor(IMSdk.netLogging));

    builder.f(15, TimeUnit.SECONDS);
    builder.s(15, TimeUnit.SECONDS);
    builder.s(15, TimeUnit.SECONDS);

    SSLSocketFactory sslSocketFactory = SSLSocket.getSocketFactory();
    builder.v(sslSocketFactory, getDefaultTrustManager());

    return builder.c();
  }

  // Platform trust manager, so that server certificates are verified
  private static X509TrustManager getDefaultTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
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

  public g0 createFormBody(Map<String, Object> params) {
    w.a builder = new w.a();
    if (params != null && !params.isEmpty()) {
      for (String key : params.keySet()) {
        Object objV = params.get(key);
        if (objV instanceof String) {
          builder.a(key, objV.toString());
        } else {
          builder.a(key, gson.toJson(objV));
        }
      }
    }
    return builder.c();
  }

  public g0 createRequestBody(Object body) {
    if (body instanceof Map) {
      return createFormBody((Map<String, Object>) body);
    }

    w.a builder = new w.a();

    if (body != null) {
      Field[] fields = body.getClass().getDeclaredFields();

      for (Field field : fields) {
        try {

          field.setAccessible(true);

          Object value = field.get(body);

          builder.a(field.getName(), ParseUtil.toString(value));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    return builder.c();
  }

  public final g0 createMultipartBody(b0 mediaTypeO, Map<String, Object> params) {
    MultipartBody.Builder builder = new MultipartBody.Builder();

    builder.setType(MultipartBody.FORM);

    Set<String> keys = params.keySet();
    for (String key : keys) {

      Object bodyItem = params.get(key);

      if (bodyItem instanceof File) {
        File file = (File) bodyItem;
        builder.addFormDataPart(key, file.getName(), g0.create(mediaTypeO, file));
      } else if (bodyItem instanceof String) {
        //noinspection ConstantConditions
        builder.addFormDataPart(key, bodyItem.toString());
      } else {
        builder.addFormDataPart(key, gson.toJson(bodyItem));
      }
    }

    return builder.build();
  }

  public b0 getMediaType(String mediaType) {
    return b0.d(ImUtils.isEmpty(mediaType) ? "application/json" : mediaType);
  }

  public f0 addHeaders(f0.a builder, Map<String, String> headers) {

    if (headers != null && !headers.isEmpty()) {

      for (String key : headers.keySet()) {
        builder.a(key, headers.get(key));
      }
    }

    return builder.b();
  }

  public String appendQueryParams(String url, Map<String, Object> params) {
    if (params != null && !params.isEmpty()) {
      StringBuilder strBuilder = new StringBuilder(url);
      if (strBuilder.indexOf("?") <= 0) {
        strBuilder.append("?");
      }

      for (String key : params.keySet()) {
        strBuilder.append(key).append("=").append(params.get(key)).append("&");
      }

      //删除最后一位 &
      strBuilder.deleteCharAt(strBuilder.length() - 1);

      url = strBuilder.toString();
    }
    return url;
  }
}
