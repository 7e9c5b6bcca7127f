/*
 * Receives the decoded share bitmap and logs whether a VK token is still valid. It then asks the
 * dialog to share over the VK channel, using a URL built for that channel, and passes in a
 * launcher for the VK share dialog.
 */
package com.jalrirex.view.dialog

import android.graphics.Bitmap
import com.jalrirex.util.Logger
import com.vk.sdk.VKAccessToken

internal class ShareBitmapHandler(private val dialog: JalriRexShareDialog) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val token = VKAccessToken.currentToken()
        // Logged in while a token exists and has not expired yet
        val loggedIn = token != null && !(token.expiresIn > 0 && token.expiresIn * 1000 + token.created < System.currentTimeMillis())
        Logger.d("Vkontakte>>>>>" +
                if (loggedIn) {
                    "已经登录"
                } else {
                    "没有登录！"
                }
        )
        val channel = ShareChannel.VKONTAKTE.channel
        dialog.shareViaChannel(
                channel,
                dialog.buildShareUrl(dialog.requireArgs().getString("SHARE_URL"), channel),
                VkShareDialogLauncher(dialog, bitmap)
        )
    }
}
