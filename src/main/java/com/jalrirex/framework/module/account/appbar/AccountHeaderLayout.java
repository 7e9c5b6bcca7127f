package com.jalrirex.framework.module.account.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 个人中心顶部：用户信息与入口随列表滚动收起
 */
public class AccountHeaderLayout extends AppBarLayout {
    public AccountHeaderLayout(Context context) {
        super(context);
    }

    public AccountHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
