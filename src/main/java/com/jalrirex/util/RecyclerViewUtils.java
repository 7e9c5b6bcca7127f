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

    // issue 13 / 13h: 社区瀑布流（CategoryScrollListener、点赞的图标）
    /** 第一个可见项的位置（线性或瀑布流布局），没有时为 -1 */
    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager) {
            int[] first = ((androidx.recyclerview.widget.StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = -1;
            for (int position : first) {
                if (position >= 0 && (min < 0 || position < min)) {
                    min = position;
                }
            }
            return min;
        }
        return -1;
    }

    /** 把条目里的图标染成给定颜色（点赞后的图标） */
    public static void tintView(android.view.View view, int color) {
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setColorFilter(color);
        } else if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextColor(color);
        }
    }
}
