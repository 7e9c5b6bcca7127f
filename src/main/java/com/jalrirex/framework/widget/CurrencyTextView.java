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

    /** 价格(美元原价)按指定货币代码显示，如货到付款的货币 */
    public void setCurrencyByCode(String price, String currencyCode) {
        setText(CurrencyManager.getInstance().formatByCodeFloor(price, currencyCode, 2));
    }

    /** 货到付款等指定的汇率；null 为当前货币 */
    public com.jalrirex.bean.stystem.ExchangeBean exchange;
    /** 小数位数，-1 为货币默认 */
    public int decimals = -1;

    /** 已格式化好的价格文字 */
    public void setCurrencyText(String text) {
        setText(text);
    }

    /** 价格(美元原价)按汇率显示，汇率为 null 时按当前货币 */
    public void setPrice(double price, com.jalrirex.bean.stystem.ExchangeBean exchangeBean) {
        this.exchange = exchangeBean;
        setText(CurrencyManager.getInstance().formatFloor(price, exchangeBean, decimals < 0 ? 2 : decimals));
    }

    public void setPriceText(double price, com.jalrirex.bean.stystem.ExchangeBean exchangeBean) {
        setPrice(price, exchangeBean);
    }

    /** 按给定的舍入方式取整显示价格（礼品卡面值） */
    public void setRoundedCurrency(double price, java.math.RoundingMode mode) {
        setText(CurrencyManager.getInstance().formatDoubleAmountWithMode(price, null, mode, 0));
    }
}
