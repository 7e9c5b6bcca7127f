/*
 * Wraps a quick-pay response whose data may carry an address directly or inside a nested check
 * object. getAddress hides which of the two was filled.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.bean.AddressListBean;

import com.jalrirex.bean.BaseBean;

public class QuickPayResultBean extends BaseBean {

    public int error;
    public String msg;

    public QuickPayData data;

    /**
     * Prefers data.address, falls back to data.check.address_info, and returns null when data is
     * null or neither address is set.
     */
    public AddressListBean.AddressBean getAddress() {
        if (data != null && data.address != null) {
            return data.address;
        }

        if (data != null && data.check != null && data.check.address_info != null) {
            return data.check.address_info;
        }
        return null;
    }

    public static class QuickPayData extends BaseBean {
        public UserBean user;
        public int flag;
        public AddressListBean.AddressBean address;
        public QuickPayCheckBean check;
    }

    public static class QuickPayCheckBean extends BaseBean {
        public AddressListBean.AddressBean address_info;
    }
}
