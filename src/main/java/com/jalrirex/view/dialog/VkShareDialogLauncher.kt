/*
 * A callback run after the dialog's share-channel step. On success it builds a VK share dialog
 * with the share text, the bitmap attached as a JPEG, and a link, then shows it under the dialog's
 * child fragment manager. On failure it does nothing.
 */
package com.jalrirex.view.dialog

import android.graphics.Bitmap
import com.growingio.android.sdk.autoburry.VdsAgent
import com.vk.sdk.api.photo.VKImageParameters
import com.vk.sdk.api.photo.VKUploadImage
import com.vk.sdk.dialogs.VKShareDialog
import com.vk.sdk.dialogs.VKShareDialogBuilder

internal class VkShareDialogLauncher(private val dialog: JalriRexShareDialog, private val bitmap: Bitmap) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, url: String?) {
        if (success) {
            val vkShareDialogBuilder = VKShareDialogBuilder()
            vkShareDialogBuilder.run {
                // A null url becomes an empty string for the text only; setAttachmentLink below
                // still receives it as null.
                setText(dialog.getShareText(dialog.shareContent, url ?: ""))
                setAttachmentImages(arrayOf(VKUploadImage(bitmap, VKImageParameters().apply {
                    mImageType = VKImageParameters.VKImageType.Jpg
                    mJpegQuality = 1f
                })))
                setAttachmentLink(dialog.shareTitle, url)
            }

            vkShareDialogBuilder.setShareDialogListener(VkShareCallbackAdapter(dialog))
            val childFragmentManager = dialog.childFragmentManager
            val shareDialog = VKShareDialog(vkShareDialogBuilder)
            shareDialog.show(childFragmentManager, "VkontakteShareDialog")
            // After the dialog is shown, VdsAgent is given the same dialog, manager and tag.
            VdsAgent.showDialogFragment(shareDialog, childFragmentManager, "VkontakteShareDialog")
        }
    }
}
