/*
 * Binds ShareDialogBinding to the fragment's current view; requireView throws if no view exists
 * yet.
 */
package com.jalrirex.view.dialog

import androidx.fragment.app.Fragment
import com.jalrirex.databinding.ShareDialogBinding

internal class ShareDialogBindingFactory : (Fragment) -> ShareDialogBinding {
    override fun invoke(fragment: Fragment): ShareDialogBinding = ShareDialogBinding.bind(fragment.requireView())
}
