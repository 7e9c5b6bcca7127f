package com.valvato.hqpay.widget.topsnackbar;

import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvato.hqpay.R;

/**
 * 从顶部 (锚点视图下方) 出现的提示条, 显示一段时间后消失; 文案里的链接 (如客服) 可点击
 */
public class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static TSnackbar current;

    private final View anchor;
    private final TextView view;
    private final int duration;

    private TSnackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        view = new TextView(anchor.getContext());
        view.setId(R.id.hqpay_snackbar_text);
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        int padding = (int) (12 * anchor.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF323232);
    }

    public static TSnackbar make(View anchor, CharSequence text, int duration) {
        return new TSnackbar(anchor, text, duration);
    }

    public TSnackbar setTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public View getView() {
        return view;
    }

    /** 显示在锚点视图所在页面的内容区顶部、锚点下方 */
    public void show() {
        if (current != null) {
            current.dismiss();
        }
        ViewGroup content = anchor.getRootView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = anchor.getBottom();
        content.addView(view, params);
        current = this;
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (current == this) {
            current = null;
        }
    }
}
