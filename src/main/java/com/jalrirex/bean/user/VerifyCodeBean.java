package com.jalrirex.bean.user;

import java.io.Serializable;

/**
 * common/send_verify_code 返回的验证码发送结果（接口的 result；应用内尚无读取其字段的调用方）
 */
public class VerifyCodeBean implements Serializable {
}
