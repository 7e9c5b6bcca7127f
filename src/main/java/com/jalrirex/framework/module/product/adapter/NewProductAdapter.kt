/*
 * Declares a bind adapter over adapter beans with any payload, starting from an empty list.
 */
package com.jalrirex.framework.module.product.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.gb.bind.adapter.GBBaseBindAdapter
import com.jalrirex.bean.product.AdapterBean

class NewProductAdapter : GBBaseBindAdapter<AdapterBean<Any>, BaseViewHolder>(ArrayList())
