package com.jalrirex.framework.module.product.helper;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link OutfitPresenter.View} 的默认做法：不分页（一次请求全部搭配商品）、默认动画、无分隔、首次加载先查网络
 */
public final class OutfitListDefaults {
    private OutfitListDefaults() {
    }

    public static boolean isEnableLoadMore(OutfitPresenter.View view) {
        return false;
    }

    public static RecyclerView.ItemAnimator createItemAnimator(OutfitPresenter.View view) {
        return new DefaultItemAnimator();
    }

    public static RecyclerView.ItemDecoration createItemDecoration(OutfitPresenter.View view) {
        return null;
    }

    public static boolean isInitCheckNetwork(OutfitPresenter.View view) {
        return true;
    }
}
