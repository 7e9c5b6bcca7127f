package com.jalrirex.view.dialog

import com.vk.sdk.dialogs.h_2
import com.jalrirex.R
import oa.a_2

internal class VkShareCallbackAdapter(private val dialog: JalriRexShareDialog) : h_2.a_2 {
    override fun a() {
        dialog.showToast(R.string.toast_share_success)
    }

    override fun b(error: a_2) {
        error.a?.let {
            dialog.showError(it.d)
        }
    }

    override fun c() {
        dialog.showToast(R.string.share_error)
    }
}
