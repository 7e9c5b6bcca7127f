package com.jalrirex.framework.module.payment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 配送方式说明中的"工作日"链接文字：不带下划线
 */
public class ClickableLinkSpan extends ClickableSpan {
    private final Object adapter;

    public ClickableLinkSpan(Object adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
