package com.jalrirex.view.dialog

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.jalrirex.R
import org.greenrobot.eventbus.EventBus

/**
 * Facebook 分享对话框的回调：成功时提示并发出分享成功事件后关闭，失败时提示
 */
class FacebookShareCallback(private val dialog: JalriRexShareDialog) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result?) {
        dialog.showToast(R.string.toast_share_success)
        EventBus.getDefault().post(ShareSuccessEvent(ShareChannel.FACEBOOK))
        dialog.dismissAllowingStateLoss()
    }

    override fun onCancel() {
        dialog.showToast(R.string.share_error)
    }

    override fun onError(error: FacebookException?) {
        dialog.showError(error?.message)
    }
}
