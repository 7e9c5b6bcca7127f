/*
 * Callback that receives the view a filter control was clicked on.
 */
package com.jalrirex.framework.module.geshop.activity

import android.view.View

interface FilterClickListener {
    fun onClick(view: View)
}
