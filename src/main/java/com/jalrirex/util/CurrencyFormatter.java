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

    // ---- 结算页：按汇率换算与格式化（exponentType 为价格小数位的配置方式，-1 为不配置） ----

    public static CurrencyFormatter get() {
        return INSTANCE;
    }

    /** 名称为 code 的币种（货到付款的币种），没有时为 null */
    public ExchangeBean getExchange(String code) {
        return CurrencyManager.getInstance().findExchange(code);
    }

    public ExchangeBean getCurrentExchange() {
        return CurrencyManager.getInstance().getCurrentExchange();
    }

    /** 美元价格按汇率(null 为当前币种)换算并格式化 */
    public String format(double amountDollar, int exponentType, ExchangeBean exchange, java.math.RoundingMode mode, boolean appendSign) {
        return CurrencyManager.getInstance().formatDoubleAmount(amountDollar, exchange, mode, appendSign, exponentType);
    }

    public String formatPrice(double amountDollar, ExchangeBean exchange, java.math.RoundingMode mode) {
        return format(amountDollar, -1, exchange, mode, true);
    }

    /** 美元价格换算为该币种的金额 */
    public double convert(double amountDollar, ExchangeBean exchange, java.math.RoundingMode mode, int exponentType) {
        return CurrencyManager.getInstance().formatToDouble(amountDollar, exchange, mode, exponentType);
    }

    /** 已换算好的金额加上币种符号 */
    public String formatAmount(double amount, ExchangeBean exchange, int exponentType) {
        return CurrencyManager.getInstance().formatDoubleAsPrice(amount, exchange, true, java.math.RoundingMode.FLOOR, exponentType);
    }

    /** 支付方式的优惠文案：discount 为折扣百分比，否则为金额(美元) */
    public String formatOffer(double value, boolean isDiscount, int exponentType) {
        return isDiscount ? NumberUtils.formatNumber(value) + "%" : format(value, exponentType, null, java.math.RoundingMode.FLOOR, true);
    }
}
