package com.jalrirex.view.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 需要登录的分享：登录状态就绪后执行。登录回来后（afterLogin）继续用户选定的渠道分享。
 * 取分享奖励信息的接口不在本树中，这里只刷新登录状态。
 */
internal class ShareInfoRequest(
    private val refresh: Boolean,
    private val dialog: JalriRexShareDialog,
    private val afterLogin: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (dialog.view != null) {
                dialog.updateLoginState()
            }
            if (afterLogin && dialog.selectedChannel != ShareChannel.DEFAULT) {
                dialog.shareOnChannel(dialog.selectedChannel)
            }
        }
    }
}
