package app.deeplink

import android.net.Uri

/**
 * 判断链接是否为应用能处理的 deep link：应用的 scheme，或不属于归因平台（Branch 等）的网页链接
 */
object DeepLinkMatcher {
    private val appSchemes = setOf("shopapp", "android-app")

    fun matches(handler: DeepLinkHandler, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme in appSchemes) return true
        if (scheme != "http" && scheme != "https") return false
        return !(handler is DeepLinkDispatcher && handler.isKnownHost(url))
    }
}
