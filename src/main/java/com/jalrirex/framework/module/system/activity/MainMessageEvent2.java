package com.jalrirex.framework.module.system.activity;

import android.content.Context;

import com.jalrirex.R;

/**
 * 首页（MainActivity）的导航消息：分类 deep link 没有分类 id 时，切换到底部导航的分类标签
 */
public final class MainMessageEvent2 {

    private MainMessageEvent2() {
    }

    public static void navigateToHome(Context context) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).selectTab(R.id.tab_main_category);
        }
    }
}
