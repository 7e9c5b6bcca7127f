package com.jalrirex.util

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * Java 风格调用的扩展方法集合
 */
object Extensions {
    @JvmStatic
    fun <T> apiWithAsyncStarted(owner: LifecycleOwner, init: AsyncApi<T>.() -> Unit): Job? = owner.apiWithAsyncStarted(init)

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun takeIfNotEmpty(text: CharSequence?): CharSequence? = if (text.isNullOrEmpty()) null else text
}
