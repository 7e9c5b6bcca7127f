package com.jalrirex.framework.bean.cart;

/** 增值税税率列表中的一行 */
public class RateDataBean implements java.io.Serializable {
    public String title;
    public double tax_rate;
    public double tax_price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(double tax_rate) {
        this.tax_rate = tax_rate;
    }

    public double getTax_price() {
        return tax_price;
    }

    public void setTax_price(double tax_price) {
        this.tax_price = tax_price;
    }

}
