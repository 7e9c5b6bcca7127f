package com.jalrirex.util;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 持有标题栏的页面 (Activity / Fragment): 子页面通过它取标题栏并设置标题
 */
public interface ToolbarHost {

    Toolbar getToolbar();

    default void setTitle(@NonNull CharSequence title) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    default void setTitle(int titleId) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setTitle(toolbar.getContext().getString(titleId));
        }
    }

    default void setToolbarTitle(String title) {
        setTitle(title == null ? "" : title);
    }

    default void setLogo(@NonNull Drawable logo) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setLogo(logo);
        }
    }

    /** 标题栏固定并展开 */
    default void expandToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            if (params instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) params).setScrollFlags(0);
            }
        }
    }

    /** 标题栏随内容滚动隐藏 */
    default void disableScroll() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            if (params instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) params).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            }
        }
    }

    /** 标题或菜单变化后重新布局标题栏 */
    default void refreshToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.requestLayout();
        }
    }

    default void initHost() {
        ToolbarHelper.bind(this);
    }
}
