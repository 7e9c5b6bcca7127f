package com.jalrirex.framework.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 商品条目的价格行：售价与原价(RRP)同在一行，放不下时原价只占剩余宽度、超出处省略
 */
public final class PriceViewHelper {

    private PriceViewHelper() {
    }

    public static void adjust(final TextView rrpView, final TextView priceView, final View itemView) {
        if (rrpView == null || priceView == null || itemView == null) {
            return;
        }
        rrpView.setSingleLine(true);
        rrpView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.post(() -> {
            int available = itemView.getWidth() - itemView.getPaddingLeft() - itemView.getPaddingRight() - priceView.getWidth();
            if (available > 0 && rrpView.getWidth() > available) {
                rrpView.setMaxWidth(available);
            }
        });
    }
}
