package com.jalrirex.bean.stystem;

import java.io.Serializable;

/**
 * 币种及汇率：rate 为 1 美元可换的本币数，exponet 为小数位数，
 * position、thousandSign、decimalSign、isZero 决定价格的显示格式
 */
public class ExchangeBean implements Serializable {
    public String name;
    public String code;
    public String sign;
    public String symbol;
    public double rate;
    public int exponet;
    public String position;
    public String thousandSign;
    public String decimalSign;
    public String isZero;
    /** 商品价格的小数位数，-1 表示与 exponet 相同 */
    @com.google.gson.annotations.SerializedName("goods_exponet")
    public int goodsExponent = -1;
    private String decimalPadding;

    // 列表中的选中状态，仅界面使用
    private transient boolean selected;

    public ExchangeBean() {
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code != null ? code : name;
    }

    public String getSign() {
        return sign;
    }

    public String getSymbol() {
        return symbol != null ? symbol : sign;
    }

    public double getRate() {
        return rate;
    }

    public int getExponet() {
        return exponet;
    }

    public String getPosition() {
        return position;
    }

    /**
     * 换算用的汇率：未配置（<= 0）时按 1 处理，避免除零
     */
    public double exchangeRate() {
        return rate > 0 ? rate : 1d;
    }

    /** 千位分隔符（为空时不分组） */
    public String thousandFormat() {
        return thousandSign;
    }

    /**
     * "1" 表示整数价格要补齐 ".00"
     */
    public String decimalPadding() {
        return decimalPadding;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // 同一币种（按名称）视为相同
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExchangeBean)) return false;
        ExchangeBean that = (ExchangeBean) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ExchangeBean{name='" + name + "', sign='" + sign + "', rate=" + rate + ", exponet=" + exponet + '}';
    }
}
