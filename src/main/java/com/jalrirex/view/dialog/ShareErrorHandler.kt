package com.jalrirex.view.dialog

internal class ShareErrorHandler(private val dialog: JalriRexShareDialog) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        dialog.showToast(2131887718)
    }
}
