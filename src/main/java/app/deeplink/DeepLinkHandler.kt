package app.deeplink

import android.content.Context
import com.jalrirex.deeplink.DeepLinkBean

/**
 * 处理某一类 deep link
 */
interface DeepLinkHandler {
    fun canHandle(url: String?): Boolean = DeepLinkMatcher.matches(this, url)

    fun handle(context: Context, deepLinkBean: DeepLinkBean)
}
