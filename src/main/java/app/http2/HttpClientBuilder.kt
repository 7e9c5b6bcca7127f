/*
 * Collects OkHttpClient settings around a wrapped OkHttpClient.Builder and assembles the client in
 * build(). Simple setters forward straight to the builder. Cookies, certificates and interceptors
 * sit in fields that build() applies in this order: cookie jar, trusted certificates, application
 * interceptors, network interceptors, then dispatcher limits on the built client. build() clears
 * the builder's interceptor lists first, so calling it twice does not add them twice.
 */
package app.http2

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.jalrirex.framework.remote.LoggingInterceptor
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * context may be null, in which case build() installs no cookie jar of its own.
 */
class HttpClientBuilder(var context: Context?, val builder: OkHttpClient.Builder) {
    /**
     * Raw certificate bytes; when non-empty, build() makes the client trust only these
     * certificates for TLS.
     */
    private var pendingCertificates: List<ByteArray>? = null
    /**
     * Added ahead of every interceptor in interceptors; trailingInterceptor comes after them.
     */
    private var leadingInterceptor: Interceptor? = null
    private var trailingInterceptor: Interceptor? = null
    /**
     * applyCookieRules expands each spec into cookies, four strings per cookie.
     */
    private var cookieRules: List<CookieRuleSpec>? = null
    /**
     * Ready-made cookies; applyCookieRules keeps only those whose rule is enabled.
     */
    private val cookies: MutableList<CookieRule> = ArrayList()
    private val networkInterceptors: MutableList<Interceptor> = ArrayList()

    private var interceptors: MutableList<Interceptor>? = ArrayList()


    /**
     * Applied to the built client's dispatcher only when greater than 1; maxRequestsPerHost
     * follows the same rule.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private var maxRequests = 128
    @Suppress("MemberVisibilityCanBePrivate")
    private var maxRequestsPerHost = 64

    companion object {
        /**
         * Throws NullPointerException for a null context and keeps only its application context,
         * so the builder does not hold the caller's own context object.
         */
        fun create(context: Context?): HttpClientBuilder {
            if (context == null) {
                throw NullPointerException("context == null")
            }
            return HttpClientBuilder(context.applicationContext, OkHttpClient().newBuilder())
        }
    }

    /**
     * A null interceptor is ignored; the others run in the order they were added.
     */
    fun addInterceptor(interceptor: Interceptor?): HttpClientBuilder {
        if (interceptor != null) {
            interceptors!!.add(interceptor)
        }
        return this
    }

    fun build(): OkHttpClient {
        //reset interceptors
        builder.interceptors().clear()
        builder.networkInterceptors().clear()
        //cookies
        context?.apply {
            // hasNoCookies() is true when cookie rules exist, so only in that case does a
            // persistent jar replace any jar given to setCookieJar.
            if (hasNoCookies()) {
                val persistor = SharedPrefsCookiePersistor(this)
                val cookieCache = SetCookieCache()
                applyCookieRules(cookieCache = cookieCache)
                val cookieJar: CookieJar = PersistentCookieJar(cookieCache, persistor)
                builder.cookieJar(cookieJar)
            }
        }

        // Any failure is printed and swallowed, which leaves the builder's default trust settings.
        if (null != pendingCertificates) {
            pendingCertificates!!.apply {
                if (isNotEmpty()) {
                    try {
                        val list = ArrayList<InputStream>()
                        for (bytes in pendingCertificates!!) {
                            list.add(ByteArrayInputStream(bytes))
                        }
                        installCertificates(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Application interceptors are added leadingInterceptor first, then the list in insertion
        // order, then trailingInterceptor.
        leadingInterceptor?.apply {
            builder.addInterceptor(this)
        }

        interceptors?.apply {
            if (size > 0) {
                for (interceptor in interceptors!!) {
                    builder.addInterceptor(interceptor)
                }
            }
        }

        trailingInterceptor?.apply {
            builder.addInterceptor(this)
        }

        if (networkInterceptors.size > 0) {
            for (interceptor in networkInterceptors) {
                builder.addNetworkInterceptor(interceptor)
            }
        }
        // Forced on here, so a false passed to setRetryOnConnectionFailure never reaches the built
        // client.
        builder.retryOnConnectionFailure(true)

        val build = builder.build()
        //set config
        if (maxRequests > 1) {
            build.dispatcher().setMaxRequests(maxRequests)
        }
        if (maxRequestsPerHost > 1) {
            build.dispatcher().setMaxRequestsPerHost(maxRequestsPerHost)
        }
        return build

    }

    /**
     * A timeout of zero or less becomes 20000 in the given unit, e.g. (0, MILLISECONDS) gives 20 s
     * but (0, SECONDS) gives 20000 s.
     */
    fun setConnectTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder {
        builder.connectTimeout(if (timeout <= 0) 20000 else timeout, unit)
        return this
    }

    /**
     * Null leaves the builder's connection specs unchanged; setHostnameVerifier and setProxy below
     * treat null the same way.
     */
    fun setConnectionSpecs(connectionSpecs: List<ConnectionSpec>?): HttpClientBuilder {
        connectionSpecs?.apply {
            builder.connectionSpecs(this)
        }
        return this
    }

    /**
     * Ignored for null, and replaced in build() whenever cookie rules exist.
     */
    fun setCookieJar(cookieJar: CookieJar?): HttpClientBuilder {
        cookieJar?.apply {
            builder.cookieJar(cookieJar)
        }
        return this
    }

    /**
     * Returns true when either cookies or cookieRules has entries.
     */
    fun hasNoCookies(): Boolean {
        return cookies.isNotEmpty() || (cookieRules?.isNotEmpty() == true)
    }

    fun setHostnameVerifier(hostnameVerifier: HostnameVerifier?): HttpClientBuilder {
        hostnameVerifier?.apply {
            builder.hostnameVerifier(hostnameVerifier)
        }
        return this
    }

    fun setProxy(proxy: Proxy?): HttpClientBuilder {
        proxy?.apply {
            builder.proxy(this)
        }
        return this
    }

    //Sets the default read timeout for new connections.
    fun setReadTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder {
        // Uses the same 20000 fallback as setConnectTimeout.
        builder.readTimeout(if (timeout <= 0) 20000 else timeout, unit)
        return this
    }

    fun setRetryOnConnectionFailure(retryOnConnectionFailure: Boolean): HttpClientBuilder {
        builder.retryOnConnectionFailure(retryOnConnectionFailure)
        return this
    }

    /**
     * Collects the enabled CookieRule cookies and the persistent spec cookies into one list, then
     * adds them to cookieCache in a single call.
     */
    fun applyCookieRules(cookieCache: CookieCache) {
        // apply cookie.
        val persistentCookies = ArrayList<Cookie>()
        if (this.cookies.isNotEmpty()) {
            for (cookieRule in this.cookies) {
                val cookie = cookieRule.getCookie()
                if (cookieRule.isEnabled()) {
                    persistentCookies.add(cookie)
                }
            }
        }
        // apply cookie.
        if (this.cookieRules?.size ?: 0 > 0) {
            for (rule in this.cookieRules!!) {
                // Specs with null or empty parts produce no cookies.
                if (rule.hasParts() == false) {
                    continue
                }

                // parts are stored as consecutive groups of host, name, value, path
                val parts = rule.getParts()!!
                var i = 0
                val partSize = parts.size
                // parts must hold whole groups of four: 8 strings give cookies at i = 0 and 4,
                // while 6 strings throw ArrayIndexOutOfBoundsException at i = 4.
                while (i < partSize) {
                    val host = parts[i]
                    val name = parts[i + 1]
                    val value = parts[i + 2]
                    val path = parts[i + 3]
                    // create cookie
                    val cookieBuilder = Cookie.Builder().let {
                        it.name(name).value(value).path(path)
                    }
                    // A domain cookie also matches subdomains of host; a host-only cookie matches
                    // host exactly.
                    if (rule.isDomain()) {
                        cookieBuilder.domain(host)
                    } else {
                        cookieBuilder.hostOnlyDomain(host)
                    }
                    if (rule.isSecure()) {
                        cookieBuilder.secure()
                    }
                    // add cookie into the list
                    if (rule.isPersistent()) {
                        persistentCookies.add(cookieBuilder.build())
                    }
                    i += 4
                }
            }
        }
        cookieCache.addAll(persistentCookies)
    }

    class CookieRule(private val enabled: Boolean, private val cookie: Cookie) {

        fun getCookie(): Cookie {
            return cookie
        }

        fun isEnabled(): Boolean {
            return enabled
        }

    }

    /**
     * Describes cookies as flat parts plus flags for domain matching, Secure and persistence; the
     * internal constructor limits creation to this module.
     */
    class CookieRuleSpec internal constructor(
        private val persistent: Boolean,
        private val parts: Array<String>?,
        private val domain: Boolean,
        private val secure: Boolean
    ) {

        fun isDomain(): Boolean {
            return domain
        }

        fun getParts(): Array<String>? {
            return parts
        }

        fun isSecure(): Boolean {
            return secure
        }

        fun hasParts(): Boolean {
            return parts?.isNotEmpty() == true
        }

        fun isPersistent(): Boolean {
            return persistent
        }
    }

    /**
     * Loads each stream into an empty key store under the aliases "0", "1" and so on, builds a TLS
     * context that trusts only that store, and hands its socket factory to the builder.
     */
    private fun installCertificates(certificates: List<InputStream?>) {
        try {
            // Load CAs from an InputStream
            // (could be from a resource or ByteArrayInputStream or ...)
            val cf = CertificateFactory.getInstance("X.509")
            // Create a KeyStore containing our trusted CAs
            var keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null initialises an empty store, which must happen before any entry can
            // be set.
            keyStore.load(null)
            // Only an IOException stops the loop here, keeping the certificates already added; a
            // CertificateException reaches the outer catch, and then no socket factory is set.
            try {
                for (i in certificates.indices) {
                    val certStream = certificates[i]
                    val cerAlias = i.toString()
                    keyStore.setCertificateEntry(cerAlias, cf.generateCertificate(certStream))
                    certStream!!.close()
                }
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            tmf.init(keyStore)

            // Create an SSLContext that uses our TrustManager
            val context = SSLContext.getInstance("TLS")
            val trustManagers = tmf.trustManagers
            context.init(null, trustManagers, SecureRandom())
            setSslSocketFactory(context.socketFactory, trustManagers[0] as X509TrustManager)
        } catch (emall: Exception) {
            emall.printStackTrace()
        }
    }

    fun setSslSocketFactory(
        sslSocketFactory: SSLSocketFactory?,
        trustManager: X509TrustManager?
    ): HttpClientBuilder {
        if (sslSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }

        return this
    }

    /**
     * Appends a LoggingInterceptor by default to the same list that addInterceptor uses, after the
     * interceptors already added.
     */
    fun addInterceptorRequired(interceptor: Interceptor = LoggingInterceptor()): HttpClientBuilder {
        //提供默认的 网络请求log
        interceptors!!.add(interceptor)
        return this
    }

    fun setWriteTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder {
        builder.writeTimeout(if (timeout <= 0) 20000 else timeout, unit)
        return this
    }
}
