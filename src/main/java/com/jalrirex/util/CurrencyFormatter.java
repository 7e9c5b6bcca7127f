package com.jalrirex.util;

import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.framework.remote.model.CurrencyManager;

/**
 * 按当前币种格式化价格（筛选的价格区间等）：币种标签、符号与换算后的价格
 */
public final class CurrencyFormatter {

    private static final CurrencyFormatter INSTANCE = new CurrencyFormatter();

    private CurrencyFormatter() {
    }

    public static CurrencyFormatter getInstance() {
        return INSTANCE;
    }

    /** 币种标签，如 USD */
    public String getCurrencyLabel() {
        ExchangeBean exchange = CurrencyManager.getInstance().getCurrentExchange();
        return exchange != null && exchange.name != null ? exchange.name : "";
    }

    /** 币种符号，如 $ */
    public String getCurrencySymbol() {
        ExchangeBean exchange = CurrencyManager.getInstance().getCurrentExchange();
        return exchange != null && exchange.sign != null ? exchange.sign : "";
    }

    /** 美元价格换算为当前币种并格式化 */
    public String formatPrice(double price, int precision) {
        return CurrencyManager.getInstance().formatDefault(price, precision);
    }
}
