package com.fz.common.model

/**
 * 一次请求的状态与结果：加载中、成功（data）、失败（error）
 */
data class Resource<T>(val status: Status, val data: T?, val error: Throwable?) {

    enum class Status { LOADING, SUCCESS, ERROR }

    val isSuccess: Boolean get() = status == Status.SUCCESS

    val isError: Boolean get() = status == Status.ERROR

    companion object {
        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(error: Throwable): Resource<T> = Resource(Status.ERROR, null, error)
    }
}
