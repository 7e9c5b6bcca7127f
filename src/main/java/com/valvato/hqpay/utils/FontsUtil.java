/*
 * Walks a view tree depth first and sets the typeface of each TextView, choosing the bold face
 * when the view's current typeface is bold and the regular face otherwise.
 */
package com.valvato.hqpay.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 对界面上的所有逻辑都进入字体替换
 */
public class FontsUtil {

    /**
     * 替换字体
     *
     * @param root     指定的视图控件
     * @param regular  字体，常规
     * @param bold     字体，粗体
     * @param fontType 字体样式，仅向子视图传递
     */
    public static void replaceFont(@NonNull View root, @NonNull Typeface regular, Typeface bold, int fontType) {
        if (root == null || regular == null)
            return;
        // Values outside 0 to 3, the range of the Typeface style constants, are reset to NORMAL.
        if (fontType < 0 || fontType > 3) {
            fontType = Typeface.NORMAL;
        }
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            if (textView.getTypeface() != null && textView.getTypeface().isBold()) {
                // The style passed is NORMAL, so the weight comes from the face supplied rather
                // than from synthetic bolding.
                textView.setTypeface(bold, Typeface.NORMAL);
            } else {
                textView.setTypeface(regular, Typeface.NORMAL);
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                replaceFont(child, regular, bold, fontType);
            }
        }
    }
}
