/*
 * Bundles five groups of text strings: form, verify rules, chatting, tool and SDK messages.
 * toString embeds each group's own toString and prints null for any group that is unset.
 */
package com.im.sdk.bean.website;

public class ChatSurveyBean {
    public FillInBean fill_in;
    public VerifyRuleBean verify_rule;
    public ChattingBean chatting;
    public ToolBean tool;
    public IMSdkBean IM_SDK;

    @Override
    public String toString() {
        return "ChatSurveyBean{" +
                "fill_in=" + fill_in +
                ", verify_rule=" + verify_rule +
                ", chatting=" + chatting +
                ", tool=" + tool +
                ", IM_SDK=" + IM_SDK +
                '}';
    }
}
