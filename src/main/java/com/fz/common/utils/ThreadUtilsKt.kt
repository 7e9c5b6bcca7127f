package com.fz.common.utils

import android.os.Looper

/** 当前是否在主线程 */
fun Any?.isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
