/*
 * Maps the outcomes of the VK share dialog to user feedback: a success toast on completion and the
 * share-error toast on cancel. An error is shown only when it carries an API error.
 */
package com.jalrirex.view.dialog

import com.vk.sdk.api.VKError
import com.vk.sdk.dialogs.VKShareDialogBuilder
import com.jalrirex.R

internal class VkShareCallbackAdapter(private val dialog: JalriRexShareDialog) : VKShareDialogBuilder.VKShareDialogListener {
    override fun onVkShareComplete(postId: Int) {
        dialog.showToast(R.string.toast_share_success)
    }

    override fun onVkShareError(error: VKError) {
        error.apiError?.let {
            dialog.showError(it.errorMessage)
        }
    }

    override fun onVkShareCancel() {
        dialog.showToast(R.string.share_error)
    }
}
