/*
 * Holds an address reply whose address can arrive in one of two places. getAddress checks
 * data.address first, then data.check.address_info, and returns null when data or both paths are
 * missing. AddressData and AddressCheck are the nested holders those two paths read.
 */
package com.jalrirex.framework.bean.cart;

import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.bean.AddressListBean;

import com.jalrirex.bean.BaseBean;

public class AddressResponse extends BaseBean {
    public AddressData data;
    public String msg;
    public int error;

    public AddressListBean.AddressBean getAddress() {
        if (data != null && data.address != null) {
            return data.address;
        }
        if (data != null && data.check != null && data.check.address_info != null) {
            return data.check.address_info;
        }
        return null;
    }
    public static class AddressData extends BaseBean {
        public AddressListBean.AddressBean address;
        public AddressCheck check;
        public UserBean user;
        public int flag;
    }

    public static class AddressCheck extends BaseBean {
        public AddressListBean.AddressBean address_info;
    }
}
