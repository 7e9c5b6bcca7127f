package com.jalrirex.framework.module.product

import com.jalrirex.bean.product.ProductBean

/**
 * 搭配列表的选中状态
 */
object ProductSelection {
    /** 子商品（颜色）被选中：父商品随之选中该颜色的商品 */
    @JvmStatic
    fun syncChild(parent: ProductBean?, child: ProductBean?) {
        if (parent == null || child == null) return
        parent.setCheckState(child.getCheckState())
        parent.checkedGoodsId = child.goodsId
    }
}
