package com.jalrirex.bean.response.user;

/**
 * 忘记密码接口 (user/forgetPassword) 的结果
 */
public class ForgetPasswordBean {
    public int error;
    public String msg;
}
