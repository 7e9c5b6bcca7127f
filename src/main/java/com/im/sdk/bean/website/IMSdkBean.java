/*
 * Holds eighteen public message strings, covering input checks, email and rating submission,
 * network errors, chat transfer and site-closed notices. ChatSurveyBean keeps one instance in its
 * IM_SDK field.
 */
package com.im.sdk.bean.website;

public class IMSdkBean {
    /**
     * Spelled alloction_cs both here and in the toString label; keep the two in step if either
     * changes.
     */
    public String alloction_cs;
    public String choose_yes_no;
    public String customer_end_talk;
    /**
     * Kept separate from input_empty below, so the email check and the general empty-input check
     * each carry their own text.
     */
    public String email_input_empty;
    public String input_empty;
    public String network_error;
    public String no_more;
    public String rating_input_empty;
    /**
     * Success and failure texts for sending email are two independent fields; setting one leaves
     * the other null.
     */
    public String send_email_success;
    public String send_email_failure;
    public String send_order;
    public String submit_end_talk;
    public String submit_order;
    public String submit_rated;
    public String submit_rating;
    public String submit_send_email;
    public String transfer_cs;
    public String website_closed;

    /**
     * Each value is quoted, so a missing entry shows as 'null'. For example, with only
     * website_closed set to "X", the output ends website_closed='X'.
     */
    @Override
    public String toString() {
        return "IMSdkBean{" +
                "alloction_cs='" + alloction_cs + '\'' +
                ", choose_yes_no='" + choose_yes_no + '\'' +
                ", customer_end_talk='" + customer_end_talk + '\'' +
                ", email_input_empty='" + email_input_empty + '\'' +
                ", input_empty='" + input_empty + '\'' +
                ", network_error='" + network_error + '\'' +
                ", no_more='" + no_more + '\'' +
                ", rating_input_empty='" + rating_input_empty + '\'' +
                ", send_email_success='" + send_email_success + '\'' +
                ", send_email_failure='" + send_email_failure + '\'' +
                ", send_order='" + send_order + '\'' +
                ", submit_end_talk='" + submit_end_talk + '\'' +
                ", submit_order='" + submit_order + '\'' +
                ", submit_rated='" + submit_rated + '\'' +
                ", submit_rating='" + submit_rating + '\'' +
                ", submit_send_email='" + submit_send_email + '\'' +
                ", transfer_cs='" + transfer_cs + '\'' +
                ", website_closed='" + website_closed + '\'' +
                '}';
    }
}
