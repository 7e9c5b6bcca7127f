/*
 * Holds thirteen public display strings, each null until assigned. ChatSurveyBean keeps one
 * instance in its chatting field.
 */
package com.im.sdk.bean.website;

public class ChattingBean {
    public String title;
    public String more_message;
    public String start_chat;
    public String join_success;
    public String send_message_fail;
    public String pre_agent_name;
    public String after_agent_name;
    public String month;
    public String confirm_message;
    public String confirm_yes;
    public String confirm_no;
    public String upload_limit;
    public String upload_pop;

    /**
     * Every value is wrapped in single quotes, so an unassigned field prints as 'null' rather than
     * blank. For example, with only title set to "Hi", the output begins title='Hi',
     * more_message='null'.
     */
    @Override
    public String toString() {
        return "ChattingBean{" +
                "title='" + title + '\'' +
                ", more_message='" + more_message + '\'' +
                ", start_chat='" + start_chat + '\'' +
                ", join_success='" + join_success + '\'' +
                ", send_message_fail='" + send_message_fail + '\'' +
                ", pre_agent_name='" + pre_agent_name + '\'' +
                ", after_agent_name='" + after_agent_name + '\'' +
                ", month='" + month + '\'' +
                ", confirm_message='" + confirm_message + '\'' +
                ", confirm_yes='" + confirm_yes + '\'' +
                ", confirm_no='" + confirm_no + '\'' +
                ", upload_limit='" + upload_limit + '\'' +
                ", upload_pop='" + upload_pop + '\'' +
                '}';
    }
}
