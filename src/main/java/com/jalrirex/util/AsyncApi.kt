package com.jalrirex.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 异步请求的描述：request 在后台线程执行，结果在主线程交给 onSuccess / onError
 */
class AsyncApi<T> {
    var request: (suspend CoroutineScope.() -> T)? = null
    internal var success: ((T) -> Unit)? = null
    internal var error: ((Throwable) -> Unit)? = null

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onError(block: (Throwable) -> Unit) {
        error = block
    }

    // issue 9: 9m
    internal var start: (() -> Unit)? = null
    internal var finish: (() -> Unit)? = null

    /** 请求开始前（主线程） */
    fun onStart(block: () -> Unit) {
        start = block
    }

    /** 请求失败（同 onError） */
    fun onFailed(block: (Throwable) -> Unit) {
        error = block
    }

    /** 请求结束（成功或失败之后） */
    fun onFinish(block: () -> Unit) {
        finish = block
    }
}

/** 与页面生命周期绑定的协程作用域：页面销毁时取消 */
private fun LifecycleOwner.createdScope(): CoroutineScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                scope.cancel()
            }
        }
    })
    return scope
}

/** 页面创建后执行一段异步代码 */
fun LifecycleOwner.apiWithAsyncCreated(block: suspend CoroutineScope.() -> Unit) {
    createdScope().launch { block() }
}

/** 页面创建后执行异步请求，结果回到主线程 */
fun <T> LifecycleOwner.apiWithAsyncCreated(init: AsyncApi<T>.() -> Unit) {
    val api = AsyncApi<T>().apply(init)
    val request = api.request ?: return
    createdScope().launch {
        try {
            val result = withContext(Dispatchers.IO) { request() }
            api.success?.invoke(result)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            api.error?.invoke(e)
        }
    }
}

// issue 9: 9m
/** 页面启动后执行异步请求：onStart、request（后台线程）、onSuccess/onError、onFinish，返回可取消的 Job */
fun <T> LifecycleOwner.apiWithAsyncStarted(init: AsyncApi<T>.() -> Unit): Job? {
    val api = AsyncApi<T>().apply(init)
    val request = api.request ?: return null
    return createdScope().launch {
        api.start?.invoke()
        try {
            val result = withContext(Dispatchers.IO) { request() }
            api.success?.invoke(result)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            api.error?.invoke(e)
        } finally {
            api.finish?.invoke()
        }
    }
}
