package com.fz.common.view.utils

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * 在文字结束位置放一个图标（见 [TextViewUtils.setEndDrawable]）
 */
fun TextView.setDrawableEnd(@DrawableRes drawableRes: Int) = TextViewUtils.setEndDrawable(this, drawableRes)
