/*
 * Returns the ViewModelStore of the lazily held owner; the first call is what resolves that owner.
 */
package com.jalrirex.framework.module.product.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
