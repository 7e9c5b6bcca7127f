package com.fz.common.view.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * ViewUtilsKt 扩展函数的实现。
 */
internal object ViewExtensions {

    /** 渐显/渐隐；结束后显示或隐藏 View，回调交给 [AnimationCallbacks] */
    fun animateWithListener(view: View, isVisible: Boolean, duration: Long, callbackBlock: (AnimationCallbacks<View>.() -> Unit)?) {
        animateWithDelay(view, isVisible, 0, duration, callbackBlock)
    }

    fun animateWithDelay(view: View, isVisible: Boolean, delay: Int, duration: Long, callbackBlock: (AnimationCallbacks<View>.() -> Unit)?) {
        val callbacks = AnimationCallbacks<View>()
        callbackBlock?.invoke(callbacks)
        val userEnd = callbacks.endCallback
        callbacks.endCallback = { v ->
            if (!isVisible) v.visibility = View.GONE
            userEnd?.invoke(v)
        }
        if (isVisible) {
            if (view.visibility != View.VISIBLE) view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        ViewCompat.animate(view).cancel()
        ViewCompat.animate(view)
            .alpha(if (isVisible) 1f else 0f)
            .setStartDelay(delay.toLong())
            .setDuration(duration)
            .setListener(AnimationListenerAdapter(callbacks))
            .start()
    }

    fun getViewColor(view: View, resourceId: Int): Int = ContextCompat.getColor(view.context, resourceId)

    fun getViewDimensionPixelSize(view: View?, resourceId: Int): Int =
        view?.resources?.getDimensionPixelSize(resourceId) ?: 0

    fun getViewDrawable(view: View?, resourceId: Int): Drawable? =
        view?.let { ContextCompat.getDrawable(it.context, resourceId) }

    fun inflateView(context: Context, resource: Int): View = LayoutInflater.from(context).inflate(resource, null)

    fun inflateViewInGroup(parent: ViewGroup, resource: Int): View =
        LayoutInflater.from(parent.context).inflate(resource, parent, false)

    /** null、空字符串、空集合、空 Map、空数组都算空 */
    fun isEmptyObject(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        else -> false
    }

    fun isLaidOut(view: View): Boolean = ViewCompat.isLaidOut(view)

    fun setEnabledState(view: View?, isEnabled: Boolean) {
        view?.isEnabled = isEnabled
    }

    fun setWidth(view: View?, widthPx: Int) {
        view ?: return
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.width = widthPx
        view.layoutParams = lp
    }

    fun setHeight(view: View?, heightPx: Int) {
        view ?: return
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPx)
        lp.height = heightPx
        view.layoutParams = lp
    }

    fun setPaddingAll(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        view?.setPadding(left, top, right, bottom)
    }

    private inline fun margins(view: View?, block: (ViewGroup.MarginLayoutParams) -> Unit) {
        val lp = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        block(lp)
        view.layoutParams = lp
    }

    fun setMarginLeft(view: View?, px: Int) = margins(view) { it.leftMargin = px }

    fun setMarginTop(view: View?, px: Int) = margins(view) { it.topMargin = px }

    fun setMarginRight(view: View?, px: Int) = margins(view) { it.rightMargin = px }

    fun setMarginBottom(view: View?, px: Int) = margins(view) { it.bottomMargin = px }

    /** 空 View 时什么也不做 */
    fun setOnClickListenerSafe(view: View?, listener: View.OnClickListener?) {
        view?.setOnClickListener(listener)
    }

    fun setClickListenerOnViews(owner: Any?, listener: View.OnClickListener?, vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }

    fun setPaddingLeft(view: View?, px: Int) {
        view ?: return
        view.setPadding(px, view.paddingTop, view.paddingRight, view.paddingBottom)
    }

    fun setPaddingTop(view: View?, px: Int) {
        view ?: return
        view.setPadding(view.paddingLeft, px, view.paddingRight, view.paddingBottom)
    }

    /** 外边距，单位 dp */
    fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        view ?: return
        val r = view.resources
        setMarginsPx(view, r.dpToPx(left), r.dpToPx(top), r.dpToPx(right), r.dpToPx(bottom))
    }

    fun setMarginsPx(view: View?, left: Int, top: Int, right: Int, bottom: Int) =
        margins(view) { it.setMargins(left, top, right, bottom) }

    fun setVisible(view: View?, isVisible: Boolean) {
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
