package com.jalrirex.framework.module.browser;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 网页页面的宿主：调用方传入 "url" 与 "title"。网页内容的 fragment 不在本树中。
 */
public class BrowserActivity extends ZFBaseFragmentActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /** 要打开的网址 */
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    public static void startActivity(android.content.Context context, String title, String url) {
        context.startActivity(new android.content.Intent(context, BrowserActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url));
    }
}
