package com.jalrirex.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 点赞等操作后在按钮上方飘出一段文字（如 "+1"），上移并淡出后移除
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    public static void showFloatingText(View anchor, String text, int color, int textSizeSp) {
        if (anchor == null || !(anchor.getRootView() instanceof ViewGroup)) {
            return;
        }
        final ViewGroup root = (ViewGroup) anchor.getRootView();
        final TextView floating = new TextView(anchor.getContext());
        floating.setText(text);
        floating.setTextColor(color);
        floating.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        floating.measure(spec, spec);
        int[] anchorXY = new int[2];
        int[] rootXY = new int[2];
        anchor.getLocationInWindow(anchorXY);
        root.getLocationInWindow(rootXY);
        int left = anchorXY[0] - rootXY[0] + (anchor.getWidth() - floating.getMeasuredWidth()) / 2;
        int top = anchorXY[1] - rootXY[1] - floating.getMeasuredHeight();
        floating.layout(left, top, left + floating.getMeasuredWidth(), top + floating.getMeasuredHeight());
        root.getOverlay().add(floating);
        floating.animate().translationY(-anchor.getHeight()).alpha(0f).setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        root.getOverlay().remove(floating);
                    }
                }).start();
    }
}
