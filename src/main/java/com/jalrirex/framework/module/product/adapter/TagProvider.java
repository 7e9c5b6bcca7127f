package com.jalrirex.framework.module.product.adapter;

import java.util.List;

/**
 * 商品列表 adapter 向曝光统计提供的信息：列表标识与某一区间的数据
 */
public interface TagProvider {
    String getTag();

    List getSubList(int startIndex, int endIndex);
}
