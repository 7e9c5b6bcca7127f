/*
 * Public-field holder for a payment-completion result: contact, points and address text, order
 * counts and status, banners, and two optional payment objects. getPayInfoText reduces the two
 * payment objects to a single code string, and toString prints the plain fields.
 */
package com.jalrirex.bean.response.cart;

import com.jalrirex.bean.product.BannerBean;
import com.jalrirex.framework.bean.order.PayOrderInfo;
import com.jalrirex.framework.bean.order.PayStatusBean;

import java.util.List;

public class PayOkResponse {

    public int is_show_popup;
    public String contact_us;
    public String points;
    public String user_name;
    public String phone;
    public String address;
    public String account;
    public int is_use_point;
    public PayOrderInfo mPayOrderInfo;
    public PayStatusBean.PayInfoBean mPayInfoBean;

    public String order_count;
    public List<BannerBean> banners;
    public int order_status;
    public int confirm_btn_show;

    public String order_part_hint;

    // Prefers the pay info, falls back to the order info.
    public String getPayInfoText() {
        // Checks mPayInfoBean first and returns its pay channel code. Only when it is null does it
        // use mPayOrderInfo's pay code. With both null the result is an empty string, not null.
        return mPayInfoBean != null ? mPayInfoBean.getPayChannelCode() : mPayOrderInfo != null ? mPayOrderInfo.getPayCode() : "";
    }

    @Override
    public String toString() {
        // Omits mPayOrderInfo, mPayInfoBean and order_count. confirm_btn_show is an int but is
        // printed between single quotes.
        return "PayOkResponse{"
            + "is_show_popup="
            + is_show_popup
            + ", contact_us='"
            + contact_us
            + '\''
            + ", points='"
            + points
            + '\''
            + ", user_name='"
            + user_name
            + '\''
            + ", phone='"
            + phone
            + '\''
            + ", address='"
            + address
            + '\''
            + ", account='"
            + account
            + '\''
            + ", is_use_point="
            + is_use_point
            + ", banners="
            + banners
            + ", order_status="
            + order_status
            + ", confirm_btn_show='"
            + confirm_btn_show
            + "'"
            + ", order_part_hint='"+order_part_hint
            + "'}";
    }
}
