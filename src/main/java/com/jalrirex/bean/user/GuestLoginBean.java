package com.jalrirex.bean.user;

/**
 * 游客登录接口 (guest/login) 的结果：游客的用户信息
 */
public class GuestLoginBean {
    public com.jalrirex.bean.user.UserBean user_info;
}
