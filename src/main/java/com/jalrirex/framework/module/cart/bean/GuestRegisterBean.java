/*
 * Response payload extending BaseResponse, with a numeric code, a message and a UserBean under
 * user_info.
 */
package com.jalrirex.framework.module.cart.bean;

import com.jalrirex.bean.user.UserBean;

import com.jalrirex.bean.BaseResponse;

public class GuestRegisterBean extends BaseResponse {
    public int code;

    public String msg;

    public UserBean user_info;
}
