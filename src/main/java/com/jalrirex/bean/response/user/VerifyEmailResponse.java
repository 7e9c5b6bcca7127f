package com.jalrirex.bean.response.user;

/**
 * 发送验证邮件接口 (user/send_verify_email) 的结果
 */
public class VerifyEmailResponse {
    public int error;
    public String msg;
}
