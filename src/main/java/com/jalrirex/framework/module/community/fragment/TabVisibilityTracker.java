package com.jalrirex.framework.module.community.fragment;

import com.jalrirex.util.Logger;

/**
 * 相似商品页分类标签栏的显示与隐藏（只有一个分类时隐藏标签栏），记入日志
 */
final class TabVisibilityTracker {

    private TabVisibilityTracker() {
    }

    static void onTabsShown() {
        Logger.debug("community similar: category tabs shown");
    }

    static void onTabsHidden() {
        Logger.debug("community similar: category tabs hidden");
    }
}
