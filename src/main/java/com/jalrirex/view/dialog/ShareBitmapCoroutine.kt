/*
 * A suspend function that turns the dialog's share image into a Bitmap. Glide first resolves the
 * image to a local file, and then that file is decoded.
 */
package com.jalrirex.view.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.jalrirex.MainApplication
import kotlinx.coroutines.CoroutineScope

internal class ShareBitmapCoroutine(private val dialog: JalriRexShareDialog) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val app = MainApplication.getInstance()
        val futureTarget = Glide.with(app).asFile().load(dialog.shareImage).submit()
        // get() blocks the current thread until Glide finishes the load, and it throws if the load
        // fails.
        val file = futureTarget.get()
        return BitmapFactory.decodeFile(file.absolutePath)
    }
}
