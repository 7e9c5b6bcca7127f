/*
 * Reports any sharing failure with the generic share-error toast and ignores the throwable.
 */
package com.jalrirex.view.dialog

import com.jalrirex.R

internal class ShareErrorHandler(private val dialog: JalriRexShareDialog) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        dialog.showToast(R.string.share_error)
    }
}
