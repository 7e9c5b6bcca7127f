/*
 * Holds the reply to placing an order: ids, amounts, payment links and time left, blacklist hit
 * data, the store-flow flag, product stats and a nested block of pre-payment details.
 */
package com.jalrirex.framework.bean.order;

import com.jalrirex.bean.order.HackerOrderBean;

import com.jalrirex.bean.BaseBean;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CreatedOrderBean extends BaseBean {
    public static final int STATUS_FAIL = 6;
    public String order_id;
    public String pay_method;
    public double order_amount;//订单价格
    public long pay_left_time;
    //0为store流程，1为clearancing流程
    public int flag;
    //黑名单命中点
    public HackerOrderBean hacker_point;
    public String msg;
    public int error;

    public String order_sn;
    public String pay_url;
    public String praise_rate;//商品好评率
    public int recent_sales;//商品7日售出数量
    public int recent_collect;//商品7日收藏数量
    public double multi_order_amount;//用户支付的金额
    public PayBeforeInfoBean pay_before_info;//支付前验证信息
    //货到付款显示
    public int cod_orientation;//是否需要进行四舍五入（0未取整，1四舍五入）

    // Pre-payment details nested in the order reply: payment mode, wallet-password link, payment
    // link and token.
    public static class PayBeforeInfoBean {
        public int pay_mode;
        public String wallet_password_url;
        public String pay_url;
        public String pay_token;
    }
}
