package com.jalrirex.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 多类型列表的条目：类型 + 数据
 */
open class TypedItem<T>(private val type: Int, val value: T?) : MultiItemEntity {
    override fun getItemType(): Int = type
}
