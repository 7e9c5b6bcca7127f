package com.jalrirex.framework.remote;

import android.content.Context;

import com.alsanix.adapters.GsonFactory;
import com.fz.network.NetworkClient;
import com.jalrirex.MainApplication;
import com.jalrirex.framework.remote.config.ApiHost;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.http2.HttpClientBuilder;
import api.CollectionApi;
import api.PaymentSurveyApi;
import api.GoogleAdApi;
import api.UserApi;
import app.remote.api.CmsApi;
import api.CartApi;
import api.AddressApi;
import api.CommonApi;
import api.ProductApi;
import network.ApiFactory;
import network.GsonConverterFactory;
import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 接口客户端：各模块的 Retrofit 接口都由这里生成。
 * 地址取自 {@link ApiHost}（清单 meta-data，可由系统属性覆盖），OkHttpClient 由 HttpClientBuilder 生成，
 * Retrofit 经 network.ApiFactory 与 GsonFactory 的 Gson 创建。地址改变时重建并清空已生成的接口。
 */
public final class ApiClient {
    private static final long TIMEOUT_SECONDS = 30;

    private static ApiFactory factory;
    private static String factoryBaseUrl;
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ApiClient() {
    }

    /** 当前接口地址（以 / 结尾） */
    public static String getBaseUrl() {
        return ApiHost.getBaseUrl(context());
    }

    /** 按当前地址创建（并缓存）一个 Retrofit 接口实现 */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T create(Class<T> clazz) {
        ApiFactory apiFactory = getFactory();
        Object service = services.get(clazz);
        if (service == null) {
            service = apiFactory.create(apiFactory.getClient().getBaseUrl(), clazz, null, null);
            services.put(clazz, service);
        }
        return (T) service;
    }

    /** 收藏（心愿单）接口 */
    public static CollectionApi favoriteApi() {
        return create(CollectionApi.class);
    }

    /** 支付问卷接口 */
    public static PaymentSurveyApi paymentSurveyApi() {
        return create(PaymentSurveyApi.class);
    }

    /** Google 广告 s2s 深链接口 */
    public static GoogleAdApi googleAdApi() {
        return create(GoogleAdApi.class);
    }

    /** 用户（登录、用户信息）接口 */
    public static UserApi userApi() {
        return create(UserApi.class);
    }

    /** 通用接口（BTS 实验等） */
    public static ApiService getService() {
        return create(ApiService.class);
    }

    /** 订单支付接口（OrderPaymentManager） */
    public static ApiService getApi() {
        return create(ApiService.class);
    }

    /** CMS（页面、菜单、广告位）接口 */
    public static CmsApi cmsApi() {
        return create(CmsApi.class);
    }

    /** 购物车接口 */
    public static CartApi getCartService() {
        return create(CartApi.class);
    }

    /** 地址接口 */
    public static AddressApi addressApi() {
        return create(AddressApi.class);
    }

    /** 站内信接口 */
    public static app.remote.api.StationLetterApi stationLetterApi() {
        return create(app.remote.api.StationLetterApi.class);
    }

    /** 通用接口（初始化配置、汇率、验证码等） */
    public static CommonApi commonApi() {
        return create(CommonApi.class);
    }

    /** 系统接口：与 commonApi() 同一接口 */
    public static CommonApi systemApi() {
        return commonApi();
    }

    /** 商品（列表、详情、推荐）接口 */
    public static ProductApi productApi() {
        return create(ProductApi.class);
    }

    /** 商品接口：与 productApi() 同一接口 */
    public static ProductApi getProductApi() {
        return productApi();
    }

    /** GeShop 原生专题页接口（页面结构、组件异步信息） */
    public static app.remote.api.ActivityPageApi geShopApi() {
        return create(app.remote.api.ActivityPageApi.class);
    }

    public static synchronized ApiFactory getFactory() {
        String baseUrl = getBaseUrl();
        if (factory == null || !baseUrl.equals(factoryBaseUrl)) {
            NetworkClient client = NetworkClient.getBuilder()
                    .client(buildHttpClient(context()))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.Companion.create(GsonFactory.create2(), NetworkClient.JSON))
                    .baseUrl(baseUrl)
                    .build();
            factory = new ApiFactory(client);
            factoryBaseUrl = baseUrl;
            services.clear();
        }
        return factory;
    }

    static OkHttpClient buildHttpClient(Context context) {
        return new HttpClientBuilder(context, new OkHttpClient().newBuilder())
                .setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .setWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptorRequired(new LoggingInterceptor())
                .build();
    }

    private static Context context() {
        MainApplication app = MainApplication.getInstance();
        return app == null ? null : app.getApplicationContext();
    }

    /** 通用接口：与 getService() 同一接口 */
    public static ApiService getApiService() {
        return getService();
    }

    // issue 9 / 9dd
    /** 社区接口（商品详情页的穿搭弹框）：与 getService() 同一接口 */
    public static ApiService getCommunityApi() {
        return getService();
    }
}
