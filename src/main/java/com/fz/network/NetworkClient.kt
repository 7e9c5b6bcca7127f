package com.fz.network

import com.alsanix.adapters.GsonFactory
import network.GsonConverterFactory
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 网络请求客户端：持有 OkHttpClient、默认地址与 Retrofit 的适配/转换工厂，
 * 按 host 生成 Retrofit 接口实现；给了 type 与 typeAdapter 时，该类型用这个 Gson 适配器解析。
 */
class NetworkClient private constructor(
    val client: OkHttpClient,
    val baseUrl: String?,
    private val callAdapterFactories: List<CallAdapter.Factory>,
    private val converterFactories: List<Converter.Factory>
) {

    fun <T> create(host: String?, clazz: Class<T>, type: Type?, typeAdapter: Any?): T {
        val url = if (host.isNullOrBlank()) baseUrl else host
        requireNotNull(url) { "no host and no base url" }
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(if (url.endsWith("/")) url else "$url/")
        for (factory in callAdapterFactories) {
            retrofit.addCallAdapterFactory(factory)
        }
        if (type != null && typeAdapter != null) {
            // 指定类型的适配器优先于默认的转换工厂
            val gson = GsonFactory.create(mapOf(type to typeAdapter))
            retrofit.addConverterFactory(GsonConverterFactory.create(gson, JSON))
        }
        for (factory in converterFactories) {
            retrofit.addConverterFactory(factory)
        }
        return retrofit.build().create(clazz)
    }

    class Builder {
        private var client: OkHttpClient? = null
        private var baseUrl: String? = null
        private val callAdapterFactories = ArrayList<CallAdapter.Factory>()
        private val converterFactories = ArrayList<Converter.Factory>()

        fun client(client: OkHttpClient) = apply { this.client = client }

        fun baseUrl(baseUrl: String?) = apply { this.baseUrl = baseUrl }

        fun addCallAdapterFactory(factory: CallAdapter.Factory?) = apply { factory?.let { callAdapterFactories.add(it) } }

        fun addConverterFactory(factory: Converter.Factory?) = apply { factory?.let { converterFactories.add(it) } }

        fun build() = NetworkClient(client ?: OkHttpClient(), baseUrl, callAdapterFactories.toList(), converterFactories.toList())
    }

    companion object {
        @JvmField
        val JSON: MediaType = MediaType.get("application/json; charset=utf-8")

        /** 每次取得一个新的 Builder */
        @JvmStatic
        val builder: Builder
            get() = Builder()
    }
}
