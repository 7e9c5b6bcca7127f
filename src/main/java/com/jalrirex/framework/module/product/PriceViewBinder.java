package com.jalrirex.framework.module.product;

import android.view.View;

import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;

/**
 * 商品卡片的价格区：价格与 RRP 已由调用方填好；价格为空时不显示加购按钮
 */
public final class PriceViewBinder {
    private PriceViewBinder() {
    }

    public static void bindPriceViews(RRPTextView tvRRP, CurrencyTextView price, View addCart, View itemView) {
        boolean hasPrice = price.getText() != null && price.getText().length() > 0;
        addCart.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
    }

    /** 售价与划线原价排在一行：放不下时不显示原价 */
    public static void alignPrices(View rrp, View price, View itemView) {
        if (rrp.getVisibility() != View.VISIBLE) {
            return;
        }
        itemView.post(() -> {
            int width = itemView.getWidth();
            if (width > 0 && price.getWidth() + rrp.getWidth() > width) {
                rrp.setVisibility(View.GONE);
            }
        });
    }
}
