/*
 * Adds named formatting shortcuts on top of the formatters inherited from CurrencyManager2, and
 * keeps the current exchange record in step with the exchange list. Each shortcut fixes a rounding
 * mode (FLOOR, UP or one the caller chooses). For text input it first parses with ParseUtil2; for
 * a currency code it resolves the bean with findExchangeBeanBySign. It then calls an inherited
 * formatter. findExchange and refreshCurrency search getExchangeBeans by exact name;
 * refreshCurrency also swaps the matching entry in as the current record.
 */
package com.jalrirex.framework.remote.model;

import androidx.annotation.NonNull;

import com.jalrirex.bean.stystem.ExchangeBean;

import com.jalrirex.util.ParseUtil2;

import java.math.RoundingMode;

public class CurrencyManager extends CurrencyManager2{
    private static CurrencyManager instance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static CurrencyManager getInstance() {
        if (instance == null) {
            instance = new CurrencyManager();
        }
        return instance;
    }


    /*格式化外部传进来的 价格下线值*/
    public String formatFloor(double price, ExchangeBean exchangeBean, int precision) {
        // FLOOR rounds toward negative infinity, so a price is never shown above its value.
        return formatDoubleAsPrice(price, exchangeBean, true, RoundingMode.FLOOR, precision);
    }

    /* 根据模式参数, 格式化外部传进来的 价格*/
    public String formatWithMode(double price, ExchangeBean exchangeBean, RoundingMode mode, int precision) {
        return formatDoubleAsPrice(price, exchangeBean, true, mode, precision);
    }

    /* 根据模式参数, 格式化外部传进来的 价格*/
    public String formatByCodeWithMode(double price, String currency, RoundingMode mode, int precision) {
        // The currency code is resolved to its exchange bean before formatting.
        return formatDoubleAsPrice(price, findExchangeBeanBySign(currency), true, mode, precision);
    }

    /*格式化外部传进来的 价格下线值*/
    public String formatByCodeFloor(String price, String currency, int precision) {
        // The price text is parsed to a double before the FLOOR path is taken.
        return formatByCodeWithMode(ParseUtil2.parseDouble(price), currency, RoundingMode.FLOOR, precision);
    }


    /*格式化外部传进来的 价格上线值*/
    public String formatUp(double price, ExchangeBean exchangeBean, int precision) {
        // UP rounds away from zero, so any extra fraction raises the last shown digit.
        return formatDoubleAsPrice(price, exchangeBean, true, RoundingMode.UP, precision);
    }


    /*格式化外部传进来的 价格上线值*/
    public String formatByCodeUp(String price, String currency, int precision) {
        return formatByCodeWithMode(ParseUtil2.parseDouble(price), currency, RoundingMode.UP, precision);
    }

    /**
     * 格式化一个数字
     */
    public double roundValue(double value, RoundingMode mode, int precision) {
        // Unlike the format methods that take a bean, this always uses the current exchange bean
        // from getExchangeBean.
        return formatToDouble(value, getExchangeBean(), mode, precision);
    }

    /**
     * 格式化一个数字 下限
     */
    public double roundFloor(double value, int precision) {
        // The value passes through toSafeDouble before rounding toward the floor.
        return roundValue(ParseUtil2.toSafeDouble(value), RoundingMode.FLOOR, precision);
    }


    /**
     * 格式化一个数字 下限
     */
    public String formatStringFloor(String value, int precision) {
        // Passes a null bean to the inherited formatter, so no specific currency is chosen by this
        // method.
        return formatDoubleAmountWithMode(ParseUtil2.parseDouble(value), null, RoundingMode.FLOOR, precision);
    }

    /**
     * 格式化一个数字 上限
     */
    public String formatStringUp(String value, int precision) {
        return formatDoubleAmountWithMode(ParseUtil2.parseDouble(value), null, RoundingMode.UP, precision);
    }

    public String formatDefault(double amount, int precision) {
        return formatWithExchange(amount, null, true, precision);
    }

    public String formatDoubleAmountWithMode(double amount, ExchangeBean exchangeBean, RoundingMode mode, int precision) {
        return formatDoubleAmount(amount, exchangeBean, mode, true, precision);
    }
    /**
     * 格式化一个数字
     */
    public String formatWithExchange(double value, ExchangeBean exchangeBean, boolean isToShowCurrencyName, int precision) {
        // Fixes the rounding mode to UP; formatDefault, formatByCode, formatRounded and the string
        // variants all arrive here.
        return formatDoubleAmount(value, exchangeBean, RoundingMode.UP, isToShowCurrencyName, precision);
    }

    /**
     * 格式化一个数字
     */
    public final String formatByCode(double value, String code, int precision) {
        ExchangeBean exchangeBean = findExchangeBeanBySign(code);
        return formatWithExchange(value, exchangeBean, true, precision);
    }

    /**
     * 格式化一个数字
     */
    public String formatRounded(double value, boolean isToShowCurrencyName, int precision) {
        return formatWithExchange(value, null, isToShowCurrencyName, precision);
    }

    /**
     * 格式化一个数字
     */
    public String formatStringDefault(@NonNull String value, int precision) {
        return formatDefault(ParseUtil2.parseDouble(value), precision);
    }

    /**
     * 格式化一个数字
     */
    public String formatStringByCode(@NonNull String value, String code, int precision) {
        return formatByCode(ParseUtil2.parseDouble(value), code, precision);
    }

    /**
     * 格式化一个数字 上限
     */
    public double roundUp(double value, int precision) {
        return roundValue(ParseUtil2.toSafeDouble(value), RoundingMode.UP, precision);
    }

    /** 当前币种 */
    public ExchangeBean getCurrentExchange() {
        return getExchangeBean();
    }

    /** 保存用户选择的币种 */
    public void saveExchange(ExchangeBean exchangeBean) {
        setExchangeBean(exchangeBean);
    }

    /** 用户是否手动选过币种 */
    public void setUserChanged(boolean changed) {
        // Stored in the persistent preferences under "currency_user_changed".
        AppPreferenceManager.getForeverPreferenceManager().putBoolean("currency_user_changed", changed);
    }

    /** 币种列表里名称为 name 的一项，没有时为 null */
    public ExchangeBean findExchange(String name) {
        // Matching is exact and case-sensitive, and the first match wins: with a list holding
        // "USD" and "EUR", "EUR" returns the second entry, while "eur", a null name or a null list
        // return null. Null entries are skipped.
        ExchangeBean[] beans = getExchangeBeans();
        if (beans == null || name == null) {
            return null;
        }
        for (ExchangeBean bean : beans) {
            if (bean != null && name.equals(bean.getName())) {
                return bean;
            }
        }
        return null;
    }

    /** 切换币种后按币种列表刷新当前币种 */
    public void refreshExchange() {
        // Only delegates; both names run the same refresh.
        refreshCurrency();
    }

    /** 按币种列表里的最新数据刷新当前币种（列表里没有当前币种时不变） */
    public void refreshCurrency() {
        // Leaves the current record unchanged when the name or the list is null, or when no entry
        // matches.
        String name = getCurrencyName();
        ExchangeBean[] beans = getExchangeBeans();
        if (beans == null || name == null) {
            return;
        }
        for (ExchangeBean bean : beans) {
            if (bean != null && name.equals(bean.getName())) {
                // Swapping in the list's own entry gives the current currency the list's latest
                // data; the loop stops at the first match.
                setExchangeBean(bean);
                return;
            }
        }
    }
}
