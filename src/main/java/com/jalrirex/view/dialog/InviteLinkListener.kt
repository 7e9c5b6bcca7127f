package com.jalrirex.view.dialog

import com.appsflyer.CreateOneLinkHttpTask

/**
 * AppsFlyer OneLink 生成链接的回调：成功时把链接交给分享动作，失败时提示
 */
internal class InviteLinkListener(
    private val dialog: JalriRexShareDialog,
    private val action: (Boolean, String?) -> Unit
) : CreateOneLinkHttpTask.ResponseListener {
    override fun onResponse(link: String?) {
        dialog.activity?.runOnUiThread { action(true, link) }
    }

    override fun onResponseError(error: String?) {
        dialog.activity?.runOnUiThread {
            dialog.showError(error)
            action(false, null)
        }
    }
}
