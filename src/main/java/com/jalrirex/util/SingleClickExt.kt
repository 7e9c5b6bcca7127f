package com.jalrirex.util

import android.os.SystemClock
import android.view.View

/** 防重复点击：两次点击间隔不足 500ms 时忽略 */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            listener(it)
        }
    }
}
