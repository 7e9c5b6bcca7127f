/*
 * Supplies a fresh CountrySpinnerAdapter on every call, as a producer function.
 */
package com.jalrirex.framework.module.product.dialog

object CountrySpinnerAdapterProducer : () -> CountrySpinnerAdapter {
    override fun invoke() = CountrySpinnerAdapter()
}
