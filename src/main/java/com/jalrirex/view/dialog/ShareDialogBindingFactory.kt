package com.jalrirex.view.dialog

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import databinding.ShareDialogBinding

internal class ShareDialogBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding = ShareDialogBinding.bind(fragment.requireView())
}
