package com.jalrirex.adapter

/**
 * 按位置区间取列表数据（曝光上报取可见区间的条目）
 */
interface RangeDataSource {
    fun getRangeData(startPosition: Int, endPosition: Int): List<Any>

    fun getTag(): String?
}
