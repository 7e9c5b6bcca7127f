package com.jalrirex.view.dialog

import android.graphics.Bitmap
import logging.Logger
import na.a_2
import share.ShareChannel

internal class ShareBitmapHandler(private val dialog: JalriRexShareDialog) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val token = a_2.a()
        // Logged in while a token exists and has not expired yet
        val loggedIn = token != null && !(token.b > 0 && token.b * 1000 + token.f < System.currentTimeMillis())
        Logger.d("Vkontakte>>>>>" +
                if (loggedIn) {
                    "已经登录"
                } else {
                    "没有登录！"
                }
        )
        val channel = ShareChannel.VKONTAKTE.getChannel()
        dialog.shareViaChannel(
                channel,
                dialog.buildShareUrl(dialog.requireArgs().getString("SHARE_URL"), channel),
                VkShareDialogLauncher(dialog, bitmap)
        )
    }
}
