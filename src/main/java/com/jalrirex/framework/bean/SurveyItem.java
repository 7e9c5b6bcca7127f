package com.jalrirex.framework.bean;

import java.io.Serializable;

/**
 * 一条待提交的支付问卷答案: 答案, 订单号, 问卷场景
 */
public class SurveyItem implements Serializable {

    public String answer;
    public String orderSn;
    public SurveyType type;

    public SurveyItem(String answer, String orderSn, SurveyType type) {
        this.answer = answer;
        this.orderSn = orderSn;
        this.type = type;
    }
}
