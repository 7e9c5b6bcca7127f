/*
 * A ClickableSpan that keeps the default link styling but draws no underline; clearing it after
 * super overrides that styling. A click only reports to VdsAgent.
 */
package com.jalrirex.framework.module.payment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public final class NoUnderlineClickableSpan extends ClickableSpan {
    public NoUnderlineClickableSpan() {
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    @Instrumented
    public final void onClick(View widget) {
        VdsAgent.onClick(this,widget);
    }
}
