package com.valvato.hqpay.model;

/**
 * 输入框校验规则: 正则表达式(或 luhn / securityCode / postCode / cpfRule 等特殊规则名),
 * 错误类型(埋点用), 不通过时的提示语; reverse 为 true 时匹配即不通过.
 */
public class ExpressionRule {

    public String regularExpression;
    public String expressType;
    public String message;
    public boolean reverse;

    public ExpressionRule(String regularExpression, String expressType, String message) {
        this(regularExpression, expressType, message, false);
    }

    public ExpressionRule(String regularExpression, String expressType, String message, boolean reverse) {
        this.regularExpression = regularExpression;
        this.expressType = expressType;
        this.message = message;
        this.reverse = reverse;
    }
}
