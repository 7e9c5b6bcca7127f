package com.fz.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * ViewModel 里的协程请求：先发出加载中，再把 block 的结果（或异常）以 [Resource] 发给 liveData。
 * 同一个 ViewModel 的请求共用一个主线程作用域，ViewModel 清除时调用 [clear] 结束它们。
 */
object ViewModelRequests {

    private val scopes = WeakHashMap<ViewModel, CoroutineScope>()

    private fun scopeOf(viewModel: ViewModel): CoroutineScope = synchronized(scopes) {
        scopes.getOrPut(viewModel) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
    }

    @JvmStatic
    fun <T> launchRequest(viewModel: ViewModel, liveData: MutableLiveData<Resource<T>>, block: suspend () -> T?): Job {
        return scopeOf(viewModel).launch {
            liveData.value = Resource.loading()
            liveData.value = try {
                Resource.success(block())
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                Resource.error(e)
            }
        }
    }

    /** 结束该 ViewModel 未完成的请求 */
    @JvmStatic
    fun clear(viewModel: ViewModel) {
        synchronized(scopes) { scopes.remove(viewModel) }?.cancel()
    }
}
