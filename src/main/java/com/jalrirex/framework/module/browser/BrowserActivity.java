package com.jalrirex.framework.module.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrirex.framework.module.browser.base.BaseBrowserActivity;

/**
 * 网页页面：调用方传入 "url" 与 "title"（"catch_title" 为 true 时用网页自己的标题）
 */
public class BrowserActivity extends BaseBrowserActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CATCH_TITLE = "catch_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /** 要打开的网址 */
    @Override
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public boolean isCatchTitle() {
        return getIntent().getBooleanExtra(EXTRA_CATCH_TITLE, false);
    }

    public static void startActivity(Context context, String title, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url));
    }

    public static void start(Context context, String title, String url) {
        startActivity(context, title, url);
    }

    public static void start(Context context, String url) {
        startActivity(context, null, url);
    }

    /** 只有网址的打开方式 */
    public static final class Launcher {
        public static void start(Context context, String url) {
            BrowserActivity.start(context, url);
        }
    }
}
