package com.valvato.hqpay.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * 界面工具: 软键盘, 卡种图标地址
 */
public class DisplayUtils {

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 卡种图标地址: 配置文案 hqpay_card_image_url 中的 %s 换成卡种代码 (小写, 空格换成下划线)
     */
    public static String getCardImageUrl(Context context, String cardTypeCode) {
        if (cardTypeCode == null) {
            return "";
        }
        String pattern = ConfigUtils.getString(context, "hqpay_card_image_url");
        String code = cardTypeCode.trim().toLowerCase(Locale.US).replace(' ', '_');
        return pattern.contains("%s") ? String.format(Locale.US, pattern, code) : pattern + code;
    }
}
