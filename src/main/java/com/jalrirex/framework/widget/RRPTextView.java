package com.jalrirex.framework.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrirex.framework.remote.model.CurrencyManager;

/**
 * 价格文字：可带前缀标签(RRP 等)，价格按当前货币格式化；标签与价格可各自设置颜色与字体
 */
public class RRPTextView extends AppCompatTextView {
    private String rrpText;
    private String price;
    private String currencyCode;
    private Typeface priceTypeface;
    private Typeface rrpTypeface;
    private int priceColor;
    private int rrpColor;

    public RRPTextView(Context context) {
        super(context);
    }

    public RRPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RRPTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRrpText(String rrpText) {
        this.rrpText = rrpText;
        render();
    }

    /** 价格(美元原价)，按当前货币显示 */
    public void setPriceCurrentcy(String price) {
        this.price = price;
        this.currencyCode = null;
        render();
    }

    public void setPriceTextStyle(Typeface typeface) {
        this.priceTypeface = typeface;
        render();
    }

    public void setRrpTextStyle(Typeface typeface) {
        this.rrpTypeface = typeface;
        render();
    }

    public void setPriceTextColor(int color) {
        this.priceColor = color;
        render();
    }

    public void setRrpAndPriceTextColor(int color) {
        this.rrpColor = color;
        this.priceColor = color;
        render();
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(rrpText)) {
            builder.append(rrpText).append(' ');
            style(builder, 0, builder.length(), rrpTypeface, rrpColor);
        }
        if (!TextUtils.isEmpty(price)) {
            int start = builder.length();
            if (TextUtils.isEmpty(currencyCode)) {
                builder.append(CurrencyManager.getInstance().formatDefault(com.jalrirex.util.ParseUtil2.parseDouble(price), 2));
            } else {
                builder.append(CurrencyManager.getInstance().formatByCodeFloor(price, currencyCode, 2));
            }
            style(builder, start, builder.length(), priceTypeface, priceColor);
        }
        setText(builder);
    }

    private static void style(SpannableStringBuilder builder, int start, int end, Typeface typeface, int color) {
        if (typeface != null) {
            builder.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setPriceCurrentcy(double price) {
        setPriceCurrentcy(String.valueOf(price));
    }

    /** 价格(美元原价)按指定货币代码显示 */
    public void setPriceCurrencyByCode(String price, String currencyCode) {
        this.price = price;
        this.currencyCode = currencyCode;
        render();
    }
}
