package com.jalrirex.framework.module.payment;

import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.util.CurrencyFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 结算页的价格明细(美元)：商品小计、运费、运费险、货到付款手续费、税费，减去优惠券、积分、学生优惠与运费减免；
 * payAmount 为按结算币种换算后的应付金额
 */
public class PriceDetail {
    public double subtotalAmount;
    public double shippingAmount;
    public double shippingDiscountAmount;
    public double insuranceAmount;
    public double codFeeAmount;
    public double taxAmount;
    public double couponAmount;
    public double pointsAmount;
    public double studentDiscountAmount;
    public double firstOrderCouponAmount;
    public double orderAmount;
    public double payAmount;
    public double codMinAmount;
    public double codMaxAmount;
    public String priceInfo;
    public String codTip;
    /** 显示用的币种，null 为当前币种 */
    public ExchangeBean exchange;

    /**
     * 由结算信息与当前的选择算出明细
     *
     * @param usePoints 积分抵扣的点数（0 为不用）
     */
    public static PriceDetail from(CheckoutInfoBean info, CheckoutInfoBean.ShippingListBean shipping, boolean insurance,
                                   int usePoints, boolean cod, ExchangeBean exchange) {
        PriceDetail detail = new PriceDetail();
        CheckoutInfoBean.CartTotal total = info.total;
        detail.exchange = exchange;
        if (total != null) {
            detail.subtotalAmount = total.goods_price;
            detail.couponAmount = total.coupon_amount;
            detail.studentDiscountAmount = total.student_discount_amount;
            detail.insuranceAmount = insurance ? total.insure_fee : 0;
        }
        if (shipping != null) {
            detail.shippingAmount = shipping.ship_price;
        }
        if (cod && info.cod != null) {
            detail.codFeeAmount = info.is_cod_service == 1 ? 0 : info.cod.fee;
            detail.codMinAmount = info.cod.min;
            detail.codMaxAmount = info.cod.max;
        }
        detail.pointsAmount = usePoints * 0.02;
        detail.firstOrderCouponAmount = com.jalrirex.util.ParseUtil2.parseDouble(info.first_order_Coupon_amount);
        detail.orderAmount = detail.subtotalAmount + detail.shippingAmount + detail.insuranceAmount + detail.codFeeAmount
                + detail.taxAmount - detail.couponAmount - detail.pointsAmount - detail.studentDiscountAmount
                - detail.shippingDiscountAmount;
        if (detail.orderAmount < 0) {
            detail.orderAmount = 0;
        }
        // 各项相加后按分四舍五入（同下单与收银台所收的金额），再显示与换算
        detail.orderAmount = BigDecimal.valueOf(detail.orderAmount).setScale(2, RoundingMode.HALF_UP).doubleValue();
        detail.payAmount = CurrencyFormatter.get().convert(detail.orderAmount, exchange, RoundingMode.FLOOR, -1);
        detail.priceInfo = info.notice_msg;
        return detail;
    }

    /** 明细中各项的显示文字 */
    public FormattedPrices format() {
        FormattedPrices prices = new FormattedPrices();
        prices.priceInfo = priceInfo;
        prices.codTip = codTip;
        prices.subtotal = price(subtotalAmount);
        prices.shipping = price(shippingAmount);
        prices.insurance = price(insuranceAmount);
        prices.firstOrderCoupon = price(firstOrderCouponAmount);
        prices.points = price(pointsAmount);
        prices.coupon = price(couponAmount);
        prices.shippingDiscount = price(shippingDiscountAmount);
        prices.codFee = price(codFeeAmount);
        prices.studentDiscount = price(studentDiscountAmount);
        prices.total = price(orderAmount);
        return prices;
    }

    private String price(double amountDollar) {
        return CurrencyFormatter.get().formatPrice(amountDollar, exchange, RoundingMode.FLOOR);
    }

    public static class FormattedPrices {
        public String priceInfo;
        public String codTip;
        public String subtotal;
        public String shipping;
        public String insurance;
        public String firstOrderCoupon;
        public String points;
        public String coupon;
        public String shippingDiscount;
        public String codFee;
        public String studentDiscount;
        public String total;
    }
}
