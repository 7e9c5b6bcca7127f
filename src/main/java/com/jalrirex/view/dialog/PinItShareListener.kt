package com.jalrirex.view.dialog

import com.jalrirex.R
import com.jalrirex.util.Logger
import com.pinterest.pinit.PinItListener
import org.greenrobot.eventbus.EventBus

/**
 * Pinterest 分享的回调：完成时提示成功并发出分享成功事件，出错时提示失败
 */
internal class PinItShareListener(
    private val dialog: JalriRexShareDialog,
    private val pin: String
) : PinItListener() {
    override fun onComplete(completed: Boolean) {
        Logger.debug("Pinterest share complete: $completed, $pin")
        if (completed) {
            dialog.showToast(R.string.toast_share_success)
            EventBus.getDefault().post(ShareSuccessEvent(ShareChannel.PINTEREST))
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onException(e: Exception) {
        Logger.error("Pinterest share failed: ${e.message}, $pin")
        dialog.showToast(R.string.share_error)
    }
}
