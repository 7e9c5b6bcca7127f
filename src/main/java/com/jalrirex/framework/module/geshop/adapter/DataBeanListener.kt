/*
 * Callback that receives a component data bean, possibly null, when it changes.
 */
package com.jalrirex.framework.module.geshop.adapter

import com.jalrirex.framework.module.geshop.entities.GeShopComponent

interface DataBeanListener {
    fun onDataBeanChanged(dataBean: GeShopComponent.DataBean?)
}
