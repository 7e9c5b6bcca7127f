/*
 * Holds the cash-on-delivery rounding switch and its digit count, both set together through the
 * constructor.
 */
package com.jalrirex.framework.bean.order;

public class CodRoundBean {
    //是否四舍五入位数（0未取整，1四舍五入）
    public int orientation;
    //四舍五入位数（0：不处理，1：保留整数，2：保留一位）
    public int digit;

    public CodRoundBean(int orientation, int digit) {
        this.orientation = orientation;
        this.digit = digit;
    }
}
