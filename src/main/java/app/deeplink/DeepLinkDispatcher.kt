/*
 * Turns an incoming Uri into a DeepLinkBean and passes it to the subclass's handle. dispatch
 * branches on the scheme. App schemes with host "action" build the bean from a JSON dp_params
 * value or, failing that, from the raw query pairs. Web URLs become an HTML5 bean unless they
 * contain a registered host. Any other scheme is URL-decoded and dispatched again, and the
 * redirectCount field, shared by every dispatch call on the instance, caps these re-dispatches at
 * three until setRedirectCount lowers it.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import com.fz.common.utils.getQueryParam
import com.fz.common.utils.urlDecode
import com.alsanix.adapters.GsonFactory
import com.google.gson.Gson
import com.jalrirex.deeplink.DeepLinkBean
import com.jalrirex.framework.module.system.activity.MainActivity
import java.io.StringReader

abstract class DeepLinkDispatcher : DeepLinkHandler {
    /**
     * Substrings tested by isKnownHost. Three are added at construction, and addHost appends more,
     * duplicates included.
     */
    private val hosts = mutableListOf<String>()
    private var redirectCount = 0

    init {
        addHost("app.link")
        addHost("goto.shop.example")
        addHost("shop.onelink.example")
    }

    fun addHost(ex: String) {
        hosts.add(ex)
    }

    fun isKnownHost(url: String): Boolean {
        hosts.forEach { ex ->
            if (url.contains(ex)) return true
        }
        return false
    }

    override fun canHandle(url: String?): Boolean {
        return DeepLinkMatcher.matches(this, url)
    }

    /**
     * Returns null when the URL text holds no "dp_params=", which lets dispatch fall back to
     * field-by-field query parsing.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun parseDpParams(uri: Uri): DeepLinkBean? {
        val url = uri.toString()
        if (url.contains("dp_params=")) {
            val dpParams = getQueryParam(uri, "dp_params")
            return parseBean(dpParams)
        }
        return null
    }

    /**
     * Never returns null. It tries the URL-decoded text first, then the raw text, and gives an
     * empty DeepLinkBean if both fail to parse.
     */
    fun parseBean(json: String): DeepLinkBean {
        val gson: Gson = GsonFactory.newBuilder().setLenient().create()
        return try {
            gson.fromJson(StringReader(json.urlDecode()), DeepLinkBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                gson.fromJson(StringReader(json), DeepLinkBean::class.java)
            } catch (ignore: Exception) {
                DeepLinkBean()
            }
        }
    }

    fun dispatch(context: Context, uri: Uri?) {
        uri ?: return
        try {
            var bean: DeepLinkBean? = null
            val scheme = uri.scheme
            when {
                "shopapp".equals(scheme, true) || "android-app".equals(scheme, true) -> {
                    // A missing host ends dispatch without handling anything.
                    val host = uri.host ?: return
                    if ("action" == host) {
                        bean = parseDpParams(uri) ?: DeepLinkBean().also {
                            it.parseQueryInto(uri.toString())
                        }
                    }
                }
                "http".equals(scheme, true) || "https".equals(scheme, true) -> {
                    val url = uri.toString()
                    // Links on registered hosts are left unhandled here rather than opened as web
                    // pages.
                    if (isKnownHost(url)) {
                        return
                    }
                    bean = DeepLinkBean()
                    bean.type = DeepLinkType.HTML5
                    bean.url = url
                }
                else -> {
                    // 未知scheme时先解码再重新分发，最多3次
                    if (redirectCount < 3) {
                        // Example: with redirectCount at 0, an unknown-scheme Uri is decoded and
                        // retried. Once three retries have been used, a further unknown scheme
                        // leaves bean null, so nothing is handled.
                        redirectCount++
                        dispatch(context, uri.decodeUri())
                        return
                    }
                }
            }
            bean?.let {
                handle(context, it)
                // With the "url" extra and the intent data cleared, a later read of MainActivity's
                // intent finds no link to dispatch again.
                if (context is MainActivity) {
                    context.intent?.apply {
                        removeExtra("url")
                        data = null
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including one thrown from handle, is rethrown with the Uri text in the
            // message.
            throw IllegalArgumentException("deeplink error:${e.localizedMessage},uri:$uri", e)
        }
    }

    fun setRedirectCount(decodeCount: Int) {
        redirectCount = decodeCount
    }

    companion object {
        fun Uri?.decodeUri(): Uri? {
            return this?.let { Uri.parse(it.toString().urlDecode()) }
        }
    }

}
