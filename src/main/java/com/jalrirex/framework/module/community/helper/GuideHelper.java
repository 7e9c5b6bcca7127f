package com.jalrirex.framework.module.community.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.jalrirex.view.widget.bubble.ArrowDirection;
import com.jalrirex.view.widget.bubble.BubbleLayout;

/**
 * 发帖页的新手引导：在锚点旁弹出带箭头的气泡文字，点击或点外部消失
 */
public final class GuideHelper {

    private GuideHelper() {
    }

    /** 引导消失后的回调（用于接着显示下一个引导） */
    public interface OnGuideDismissListener {
        void onDismiss();
    }

    public static PopupWindow showGuide(Activity activity, View anchor, @StringRes int textRes, ArrowDirection direction) {
        return showGuideWithCallback(activity, anchor, textRes, direction, null);
    }

    public static PopupWindow showGuideWithCallback(Activity activity, View anchor, @StringRes int textRes,
                                                    ArrowDirection direction, OnGuideDismissListener listener) {
        if (activity == null || activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            if (listener != null) {
                listener.onDismiss();
            }
            return null;
        }
        BubbleLayout bubble = new BubbleLayout(activity);
        TextView textView = new TextView(activity);
        textView.setText(textRes);
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        bubble.addView(textView);
        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        bubble.setOnClickListener(v -> popup.dismiss());
        if (listener != null) {
            popup.setOnDismissListener(listener::onDismiss);
        }
        if (direction == ArrowDirection.BOTTOM) {
            // 箭头在下：气泡在锚点上方
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - bubble.getMeasuredHeight(), Gravity.START);
        } else {
            popup.showAsDropDown(anchor, 0, 0, Gravity.START);
        }
        return popup;
    }
}
