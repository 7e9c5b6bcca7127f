package com.jalrirex.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的可见位置
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /** 最后一个可见项的位置，没有线性布局管理器时为 -1 */
    public static int findLastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        return -1;
    }
}
