/*
 * Forwards each call to the supplied ownerProducer and returns whatever owner it yields.
 */
package com.jalrirex.framework.module.product.dialog

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
