package com.jalrirex.framework.module.community.widget;

import android.os.Bundle;

/**
 * 社区首页一个标签页（列表）的参数：标签名与附带的参数（分类页的 catId、catName）
 */
public class PageParams {
    public final String title;
    public final Bundle bundle;

    public PageParams(String title, Bundle bundle) {
        this.title = title;
        this.bundle = bundle;
    }
}
