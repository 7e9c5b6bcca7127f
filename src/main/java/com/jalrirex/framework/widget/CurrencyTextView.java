package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.util.ParseUtil2;

/**
 * 按当前货币显示价格(美元原价)的文字
 */
public class CurrencyTextView extends AppCompatTextView {
    public CurrencyTextView(Context context) {
        super(context);
    }

    public CurrencyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 价格小数位的显示方式：这里总按货币的两位小数显示 */
    public void setConfigPriceExponentType(int type) {
    }

    public void setCurrency(String price) {
        setText(CurrencyManager.getInstance().formatDefault(ParseUtil2.parseDouble(price), 2));
    }

    public void setCurrency(double price) {
        setCurrency(String.valueOf(price));
    }

    /** 划线价 */
    public void strikeThrough() {
        setPaintFlags(getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** 按给定的舍入方式取整显示价格（礼品卡面值） */
    public void setRoundedCurrency(double price, java.math.RoundingMode mode) {
        setText(CurrencyManager.getInstance().formatDoubleAmountWithMode(price, null, mode, 0));
    }
}
