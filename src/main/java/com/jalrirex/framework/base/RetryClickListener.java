package com.jalrirex.framework.base;

import android.view.View;

import com.jalrirex.base.fragment.BaseFragment;

/**
 * 空页面、错误页面的点击重试
 */
public final class RetryClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    public RetryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRetry();
    }
}
