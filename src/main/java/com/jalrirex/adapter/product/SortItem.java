package com.jalrirex.adapter.product;

import com.jalrirex.enums.ProductSort;

/**
 * 排序项：文字与排序方式
 */
public final class SortItem {
    public final int sortResId;
    public final ProductSort sort;

    public SortItem(int sortResId, ProductSort sort) {
        this.sortResId = sortResId;
        this.sort = sort;
    }
}
