package com.jalrirex.view.dialog

import android.graphics.Bitmap
import com.growingio.android.sdk.autoburry.VdsAgent
import com.vk.sdk.api.photo.VKImageParameters
import com.vk.sdk.api.photo.VKUploadImage
import com.vk.sdk.dialogs.VKShareDialog
import com.vk.sdk.dialogs.h_2

internal class VkShareDialogLauncher(private val dialog: JalriRexShareDialog, private val bitmap: Bitmap) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, url: String?) {
        if (success) {
            val vkShareDialogBuilder = h_2()
            vkShareDialogBuilder.run {
                d = dialog.getShareText(dialog.getShareContent(), url ?: "")
                c = arrayOf(VKUploadImage(bitmap, VKImageParameters().apply {
                    mImageType = VKImageParameters.c_2.Jpg
                    mJpegQuality = 1f
                }))
                a = dialog.getShareTitle()
                b = url
            }

            vkShareDialogBuilder.e = VkShareCallbackAdapter(dialog)
            val childFragmentManager = dialog.childFragmentManager
            val shareDialog = VKShareDialog(vkShareDialogBuilder)
            shareDialog.show(childFragmentManager, "VkontakteShareDialog")
            VdsAgent.showDialogFragment(shareDialog, childFragmentManager, "VkontakteShareDialog")
        }
    }
}
