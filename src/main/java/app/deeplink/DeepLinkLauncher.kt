/*
 * Entry points that resolve a Context to its activity and start a DeepLinkNavigator with either a
 * bean or a URL string. Each one does nothing when its bean or URL is null, or when getActivity
 * returns null.
 */
package app.deeplink

import android.content.Context
import com.jalrirex.deeplink.DeepLinkBean
import com.jalrirex.util.getActivity

/**
 * Deep Link处理
 */
object DeepLinkLauncher {

    @JvmStatic
    fun openDeepLink(context: Context?, deepLinkBean: DeepLinkBean?) {

        // Inside run, this is the non-null bean. The navigator gets a new DeepLinkBean built from
        // it rather than the caller's instance.
        deepLinkBean?.run {

            val activity = context.getActivity()
            if (activity == null) return

            //打开具体页面
            DeepLinkNavigator(activity, DeepLinkBean(this)).navigate()
        }
    }



    /**
     * @param context
     * @param url 跳转的url
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (url == null) return
        val activity = context.getActivity()
        if (activity != null) {
            DeepLinkNavigator(activity, url).navigate()
        }
    }

    /**
     * [isExternalDeepLink] 是否为外部的deep link
     */
    @JvmStatic
    fun openDeepLinkUrl(context: Context?, url: String?, isExternalDeepLink: Boolean) {
        if (url == null) return
        val activity = context.getActivity()
        if (activity != null) {
            // The external flag is set on the navigator before navigate runs.
            DeepLinkNavigator(activity, url)
                    .externalDeepLink(isExternalDeepLink)
                    .navigate()
        }
    }
}
