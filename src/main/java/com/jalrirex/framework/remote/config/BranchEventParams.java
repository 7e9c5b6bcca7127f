/*
 * Holds the parameters sent with a tracking event: registration, search and order details, plus
 * the user type captured when the object is created. toString lists every field for logging.
 */
package com.jalrirex.framework.remote.config;

import com.jalrirex.framework.remote.config.base.NetBaseBean;

import com.jalrirex.framework.remote.model.AppPreferenceManager;

public class BranchEventParams extends NetBaseBean {
    /**
     * Evaluated once per instance at construction, so later changes to the stored preference don't
     * update an existing object.
     */
    public String userType = getUserType();

    public String registerType;
    public String searchQuery;//搜索关键字
    public String searchType;
    public double totalPrice;//订单总金额
    public String orderSn;//订单号
    public double shipPrice;//运费
    public String couponCode;//使用折扣的折扣码
    public String payMethod;//支付方式

    /**
     * Reads the int preference _is_new_user, defaulting to 1 when absent, and returns it as a
     * decimal string, e.g. 0 becomes "0".
     */
    public static String getUserType() {
        return AppPreferenceManager.getForeverPreferenceManager().getInt("_is_new_user", 1) + "";
    }

    @Override
    public String toString() {
        return "BranchEventParams{" +
                "userType='" + userType + '\'' +
                ", registerType='" + registerType + '\'' +
                ", searchQuery='" + searchQuery + '\'' +
                ", searchType='" + searchType + '\'' +
                ", totalPrice=" + totalPrice +
                ", orderSn='" + orderSn + '\'' +
                ", shipPrice=" + shipPrice +
                ", couponCode='" + couponCode + '\'' +
                ", payMethod='" + payMethod + '\'' +
                '}';
    }
}
