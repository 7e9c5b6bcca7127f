/*
 * Collects every amount of one checkout and derives the totals from them. Callers set the fee,
 * discount, point and exchange fields first, then call computeProductTotal, or
 * calculateGrandTotal, which runs it and then computeGrandTotal. The order matters because
 * computeGrandTotal reads productTotalPrice and computeTotalPriceDollar reads
 * productTotalPriceDollar. applyTax adds taxPrice onto grandTotalPrice in place, so it belongs
 * after the grand total and only once per computation. The arithmetic goes through BigDecimal
 * built from String.valueOf of each double, so a value such as 0.1 enters as written instead of as
 * its binary approximation.
 */
package com.jalrirex.bean.cart;

import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.order.CodRoundBean;
import com.jalrirex.framework.remote.model.CurrencyManager;

import common.base.util.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

public class CheckoutTotalPrice {
    public double couponPrice = 0D;        // 优惠总金额
    public double productTotalPrice = 0D;  // 商品总金额
    /**
     * Sum of unconverted shop prices times quantities, written by computeProductTotal.
     */
    public double productTotalPriceDollar = 0D;  // 商品总金额 默认美金
    public int zPoints;                    // 会员积分
    public double pointsTotalPrice = 0D;   // 积分抵扣抵现总额

    public double codCostPrice = 0D;       // cod手续费
    public double shippingInsurancePrice = 0D; // 运费保险费
    public double shippingCostPrice = 0D;  // 运费
    public double trackingNoCostPrice = 0D;    // 挂号费

    public double grandTotalPrice = 0D;    // 应付总额(扣除【优惠，积分抵现】后金额)
    /**
     * Written only by computeTotalPriceDollar.
     */
    public double totalPriceDollar;  // 应付总额美金(订单总额)

    public CodRoundBean discountRounding = null;   // 折扣Rounding时用到的数据结构

    public double taxPrice = 0D;           // 税费(增值税)
    public double taxRate = 0D;
    /**
     * Not computed here; it changes only through setOrderTotalPayablePrice.
     */
    public double orderTotalPayablePrice = 0D; // 订单总实付总额 orderTotalPrice+税费

    public double discountOfWestern;

    public String codCurrency;
    public double activitiesAmount;
    public boolean hasShipment;
    /**
     * Together with isCodMembership it decides whether codCostPrice enters the totals: the fee is
     * skipped only when both are true.
     */
    public boolean isCodPayment;

    public boolean isUsePoints;
    public double codMaxMoney;
    public double codMinMoney;
    public boolean isCodMembership;
    /**
     * Used by computeProductTotal to convert each unit price, so it should be set before
     * computing.
     */
    public ExchangeBean exchangeBean;

    /**
     * Created up front; getShowCheckoutTotalPrice recreates it if it was set to null.
     */
    public ShowCheckoutTotalPrice showCheckoutTotalPrice = new ShowCheckoutTotalPrice();

    //新用户立减金额
    public double newUserCouponAmount;
    //学生优惠
    public double studentDiscountAmount;

    /**
     * Throws NullPointerException with the given message for a null list; an empty list yields 0
     * for both totals. Returns the converted total, which is also stored in productTotalPrice.
     */
    public final double computeProductTotal(List<CartGoodsBean> goods) {
        Objects.requireNonNull(goods, "Goods must be not null.");

        BigDecimal productPriceD = new BigDecimal("0");
        BigDecimal productPrice = new BigDecimal("0");
        productTotalPrice = 0;
        productTotalPriceDollar = 0;

        for (CartGoodsBean goodsBean : goods) {
            double price = NumberUtils.parseDouble(goodsBean.shop_price);
            int number = NumberUtils.parseInt(goodsBean.goods_number);
            // Unconverted line total; e.g. shop_price "9.99" and goods_number "2" add 19.98.
            productPriceD = productPriceD.add(new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(String.valueOf(number))));
            // 汇率转换后的单价
            double shopPrice = CurrencyManager.getInstance().formatToDouble(price, exchangeBean, RoundingMode.UP, 1);
            productPrice = productPrice.add(new BigDecimal(String.valueOf(shopPrice)).multiply(new BigDecimal(String.valueOf(number))));
        }
        productTotalPrice = productPrice.doubleValue();
        productTotalPriceDollar = productPriceD.doubleValue();
        return productTotalPrice;
    }

    /**
     * @return 计算 总金额-优惠-积分抵现+运费 公式计算后的应付总额（不包含增值税）
     */

    public final double computeGrandTotal() {

        // Starts from the converted product total, so computeProductTotal must run first;
        // otherwise the previous or zero value is used.
        grandTotalPrice = productTotalPrice;
        BigDecimal bgGrand = new BigDecimal(String.valueOf(grandTotalPrice));
        bgGrand = bgGrand.subtract(new BigDecimal(String.valueOf(couponPrice)));
        bgGrand = bgGrand.subtract(new BigDecimal(String.valueOf(pointsTotalPrice)));
        bgGrand = bgGrand.add(new BigDecimal(String.valueOf(shippingCostPrice)));
        // cod 会员支付不计手续费
        if (!isCodPayment || !isCodMembership) {
            bgGrand = bgGrand.add(new BigDecimal(String.valueOf(codCostPrice)));
        }

        bgGrand = bgGrand.add(new BigDecimal(String.valueOf(shippingInsurancePrice)));
        // Worked example: product 100, coupon 10, points 5, shipping 8, COD fee 2, insurance 1,
        // tracking 0, activities 3 and student 0 give 100-10-5+8+2+1+0-3-0 = 93.
        bgGrand = bgGrand.add(new BigDecimal(String.valueOf(trackingNoCostPrice)));
        // 活动折扣
        bgGrand = bgGrand.subtract(new BigDecimal(String.valueOf(activitiesAmount)));
        // 学生优惠立减
        bgGrand = bgGrand.subtract(new BigDecimal(String.valueOf(studentDiscountAmount)));

        // No lower bound is applied, so deductions larger than the charges give a negative total.
        grandTotalPrice = bgGrand.doubleValue();
        return grandTotalPrice;
    }

    /**
     * computeProductTotal() + computeGrandTotal()
     * 根据商品列表计算填充对应金额参数
     */
    public final double calculateGrandTotal(List<CartGoodsBean> goods) {
        computeProductTotal(goods);
        computeGrandTotal();
        return grandTotalPrice;
    }

    /**
     * 计算增值税
     *
     * @return 订单总额 orderTotalPrice+税费
     */
    public final double applyTax() {
        // Each call adds taxPrice again; e.g. 93 with tax 7.44 becomes 100.44 after one call and
        // 107.88 after two. orderTotalPayablePrice is not touched.
        grandTotalPrice = new BigDecimal(String.valueOf(grandTotalPrice)).add(new BigDecimal(String.valueOf(taxPrice))).doubleValue();
        return grandTotalPrice;
    }

    /**
     * 计算美金应付总额
     */
    public final double computeTotalPriceDollar() {
        // Applies the same formula as computeGrandTotal to the unconverted product sum; the
        // coupon, point, fee and discount fields are added or subtracted as stored, without
        // conversion.
        totalPriceDollar = productTotalPriceDollar;    // 默认美金
        BigDecimal bgOrder = new BigDecimal(String.valueOf(totalPriceDollar));
        bgOrder = bgOrder.subtract(new BigDecimal(String.valueOf(couponPrice)));
        bgOrder = bgOrder.subtract(new BigDecimal(String.valueOf(pointsTotalPrice)));
        bgOrder = bgOrder.add(new BigDecimal(String.valueOf(shippingCostPrice)));

        // cod 会员支付不计手续费
        if (!isCodPayment || !isCodMembership) {
            bgOrder = bgOrder.add(new BigDecimal(String.valueOf(codCostPrice)));
        }

        bgOrder = bgOrder.add(new BigDecimal(String.valueOf(shippingInsurancePrice)));
        bgOrder = bgOrder.add(new BigDecimal(String.valueOf(trackingNoCostPrice)));
        bgOrder = bgOrder.subtract(new BigDecimal(String.valueOf(activitiesAmount)));
        bgOrder = bgOrder.subtract(new BigDecimal(String.valueOf(studentDiscountAmount)));

        totalPriceDollar = bgOrder.doubleValue();
        return totalPriceDollar;
    }

    //活动减免的金额
    public double getActivitiesAmount() {
        return activitiesAmount;
    }

    public String getCodCurrency() {
        return codCurrency;
    }

    public CodRoundBean getDiscountRounding() {
        return discountRounding;
    }

    /**
     * 转换成需要支持cod的币种
     */
    public double convertToCodCurrency(double amount) {

        // Uses the default exchange entry when no COD currency is set, otherwise the entry found
        // by that sign.
        ExchangeBean bean;
        if (codCurrency == null) {
            bean = CurrencyManager.getInstance().getDefaultExchangeBean();
        } else {
            bean = CurrencyManager.getInstance().findExchangeBeanBySign(codCurrency);
        }
        if (bean != null && bean.getRate() > 0.0) {
            // Divides by the rate and rounds up to the bean's exponet digits; e.g. 100 with rate
            // 3.75 and exponet 2 gives 26.67, since 100/3.75 = 26.666….
            return new BigDecimal(String.valueOf(amount)).divide(new BigDecimal(String.valueOf(bean.getRate())), bean.exponet, RoundingMode.UP).doubleValue();
        }

        // With no bean, or a rate of zero or less, the amount is returned unchanged.
        return amount;
    }

    /**
     * @return 应付总额(含运费)
     */
    public double getGrandTotalPrice() {
        return grandTotalPrice;
    }

    public double getPointsTotalPrice() {
        return pointsTotalPrice;
    }

    /**
     * @return 产品总额
     */
    public double getProductTotalPrice() {
        return productTotalPrice;
    }

    public ShowCheckoutTotalPrice getShowCheckoutTotalPrice() {
        // Covers a null passed to setShowCheckoutTotalPrice, so callers always get an instance.
        if (showCheckoutTotalPrice == null) {
            showCheckoutTotalPrice = new ShowCheckoutTotalPrice();
        }
        return showCheckoutTotalPrice;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public boolean isCodPayment() {
        return isCodPayment;
    }

    public void setActivitiesAmount(double activitiesAmount) {
        this.activitiesAmount = activitiesAmount;
    }

    public void setCodCostPrice(double codCostPrice) {
        this.codCostPrice = codCostPrice;
    }

    public void setCodCurrency(String codCurrency) {
        this.codCurrency = codCurrency;
    }

    //是否是cod 会员支付
    public void setCodMembership(boolean codMembership) {
        isCodMembership = codMembership;
    }

    //设置cod支付标记
    public void setCodPayment(boolean codPayment) {
        isCodPayment = codPayment;
    }

    @Override
    public String toString() {
        return "CheckoutTotalPrice{" +
                "couponPrice=" + couponPrice +
                ", productTotalPrice=" + productTotalPrice +
                ", productTotalPriceDollar=" + productTotalPriceDollar +
                ", zPoints=" + zPoints +
                ", pointsTotalPrice=" + pointsTotalPrice +
                ", codCostPrice=" + codCostPrice +
                ", shippingInsurancePrice=" + shippingInsurancePrice +
                ", shippingCostPrice=" + shippingCostPrice +
                ", trackingNoCostPrice=" + trackingNoCostPrice +
                ", grandTotalPrice=" + grandTotalPrice +
                ", totalPriceDollar=" + totalPriceDollar +
                ", discountRounding=" + discountRounding +
                ", taxPrice=" + taxPrice +
                ", taxRate=" + taxRate +
                ", orderTotalPayablePrice=" + orderTotalPayablePrice +
                ", discountOfWestern=" + discountOfWestern +
                ", codCurrency='" + codCurrency + '\'' +
                ", activitiesAmount=" + activitiesAmount +
                ", isCodPayment=" + isCodPayment +
                ", showCheckoutTotalPrice=" + showCheckoutTotalPrice +
                '}';
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDiscountRounding(CodRoundBean discountRounding) {
        this.discountRounding = discountRounding;
    }

    /**
     * Takes effect only on the next computeProductTotal call; totals already computed keep the old
     * rate.
     */
    public void setExchangeBean(ExchangeBean exchangeBean) {
        this.exchangeBean = exchangeBean;
    }

    public void setHasShipment(boolean hasShipment) {
        this.hasShipment = hasShipment;
    }


    public void setOrderTotalPayablePrice(double orderTotalPayablePrice) {
        this.orderTotalPayablePrice = orderTotalPayablePrice;
    }

    public void setShippingCostPrice(double shippingCostPrice) {
        this.shippingCostPrice = shippingCostPrice;
    }

    public void setShippingInsurancePrice(double shippingInsurancePrice) {
        this.shippingInsurancePrice = shippingInsurancePrice;
    }

    public void setShowCheckoutTotalPrice(ShowCheckoutTotalPrice showCheckoutTotalPrice) {
        this.showCheckoutTotalPrice = showCheckoutTotalPrice;
    }

    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setZPoints(int zPoints) {
        this.zPoints = zPoints;
    }

    /**
     * Display strings for the checkout summary; this class only stores and returns them and does
     * no formatting.
     */
    public static class ShowCheckoutTotalPrice {
        public String showGrandTotalPrice;
        public String showPayablePrice;
        public String showCodDiscountPrice;
        public String showTaxPrice;
        public String showProductsPrice;

        public String showInsurancePrice;
        public String showShipmentPrice;
        public String showPointsPrice;
        public String showCouponPrice;
        public String showActivitiesPrice;
        public String showCodCostPrice;
        public String showNewUserCouponAmount;
        public String showStudentStudentDiscount;

        public String getShowActivitiesPrice() {
            return showActivitiesPrice;
        }

        public String getShowCodCostPrice() {
            return showCodCostPrice;
        }

        public String getShowCodDiscountPrice() {
            return showCodDiscountPrice;
        }

        public String getShowCouponPrice() {
            return showCouponPrice;
        }

        public String getShowGrandTotalPrice() {
            return showGrandTotalPrice;
        }

        public String getShowInsurancePrice() {
            return showInsurancePrice;
        }

        public String getShowPayablePrice() {
            return showPayablePrice;
        }

        public String getShowPointsPrice() {
            return showPointsPrice;
        }

        public String getShowProductsPrice() {
            return showProductsPrice;
        }

        public String getShowShipmentPrice() {
            return showShipmentPrice;
        }

        public String getShowTaxPrice() {
            return showTaxPrice;
        }

        @Override
        public String toString() {
            return "ShowCheckoutTotalPrice{" +
                    "showGrandTotalPrice='" + showGrandTotalPrice + '\'' +
                    ", showPayablePrice='" + showPayablePrice + '\'' +
                    ", showCodDiscountPrice='" + showCodDiscountPrice + '\'' +
                    ", showTaxPrice='" + showTaxPrice + '\'' +
                    ", showProductsPrice='" + showProductsPrice + '\'' +
                    ", showInsurancePrice='" + showInsurancePrice + '\'' +
                    ", showShipmentPrice='" + showShipmentPrice + '\'' +
                    ", showPointsPrice='" + showPointsPrice + '\'' +
                    ", showCouponPrice='" + showCouponPrice + '\'' +
                    ", showActivitiesPrice='" + showActivitiesPrice + '\'' +
                    '}';
        }
    }
}
