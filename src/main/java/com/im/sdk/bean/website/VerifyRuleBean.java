/*
 * Three rule strings named email, other and num; ChatSurveyBean keeps one instance in its
 * verify_rule field, and all three are null until set.
 */
package com.im.sdk.bean.website;

public class VerifyRuleBean {
    public String email;
    public String other;
    public String num;

    @Override
    public String toString() {
        return "VerifyRuleBean{" +
                "email='" + email + '\'' +
                ", other='" + other + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
