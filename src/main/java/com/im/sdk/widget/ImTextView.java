/*
 * A TextView that copies its text on long press and opens its links through
 * IMSdk.startBrowserView. Every setText runs replaceUrlSpan, which swaps each URLSpan in a
 * SpannableString for an ExtendUrlSpan over the same range. LinkMovementMethod makes taps reach
 * the span's onClick.
 */
package com.im.sdk.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.ImUtils;

public class ImTextView extends AppCompatTextView {

    public ImTextView(Context context) {
        this(context, null);
    }

    public ImTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this movement method, taps on link spans would not call their onClick.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CharSequence info = getText();
                if (TextUtils.isEmpty(info)){
                    // 空白不复制
                    return false;
                }
                ImUtils.copyTextToClipboard(getContext(), info.toString());
                // Returning true consumes the long press once the text has been copied.
                return true;
            }
        });
    }

    private void replaceUrlSpan(){
        CharSequence text = getText();
        // Text that is not a SpannableString, such as a plain String, keeps its original spans.
        if (text instanceof SpannableString){
            SpannableString spannableString = (SpannableString)text;
            try {
                URLSpan[] spans = spannableString.getSpans(0,spannableString.length(),URLSpan.class);
                // An empty span array skips the loop, so text without links stays unchanged.
                if (spans!=null && spans.length>0){
                    for (URLSpan span : spans) {
                        int start = spannableString.getSpanStart(span);
                        int end = spannableString.getSpanEnd(span);
                        // The old span is removed before the replacement is attached at the same
                        // start and end, so one handler is left per link.
                        spannableString.removeSpan(span);
                        ExtendUrlSpan c = new ExtendUrlSpan(span.getURL());
                        spannableString.setSpan(c, start, end, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The span rewrite runs after super.setText so that getText returns the text this view now
        // holds.
        super.setText(text, type);
        replaceUrlSpan();
    }

    /**
     * It is an inner class, so getContext resolves to the enclosing view's context.
     */
    public class ExtendUrlSpan extends URLSpan{

        public ExtendUrlSpan(String url) {
            super(url);
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            // The click is reported to VdsAgent before the link is opened.
            VdsAgent.onClick(this, widget);
            try {
                Context context = getContext();
                // With a null context nothing opens, and a failure to open is logged as a warning
                // instead of being thrown out of the click.
                if (context != null) {
                    IMSdk.startBrowserView(context,this.getURL());
                }
            } catch (Exception e) {
                LogUtil.w("URLSpan", "Exception" + e.getMessage(), new Object[0]);
            }
        }
    }
}
