/*
 * Wraps a NetworkClient and creates request classes through it; the secondary constructor builds
 * that client from an OkHttp client, base URL and optional adapter and converter factories.
 */
package network

import com.fz.network.NetworkClient
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

/**
 * 使用Retrofit创建Api请求类的工厂类
 */
open class ApiFactory(var client: NetworkClient) {

    constructor(
        httpClient: OkHttpClient,
        baseUrl: String,
        adapterFactory: CallAdapter.Factory?,
        factory: Converter.Factory?
    ) : this(
        NetworkClient.builder
            .client(httpClient)
            .addCallAdapterFactory(adapterFactory)
            .addConverterFactory(factory)
            .baseUrl(baseUrl)
            .build())

    /**
     * Delegates to whatever client holds at call time, since client is a var.
     */
    open fun <T> create(host: String, clazz: Class<T>, type: Type?, typeAdapter: Any?) =
        client.create(host, clazz, type, typeAdapter)
}
