package com.jalrirex.framework.bean;

/**
 * 支付问卷的场景: 支付成功后 / 支付失败 (或未完成) 后
 */
public enum SurveyType {
    PAY_SUCCESS,
    PAY_FAIL
}
