package com.jalrirex.bean.product;

/**
 * 带附加列表（属性、规格、标签）的商品：这些列表不在接口字段里，由界面填入后经 IProduct 读写
 */
public interface ProductExtras {
}
