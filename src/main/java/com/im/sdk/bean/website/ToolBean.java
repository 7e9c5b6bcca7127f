/*
 * Holds five strings for chat tools: email, print, mute, pop out and end chat. toString quotes
 * each one, so unset ones appear as 'null'.
 */
package com.im.sdk.bean.website;

public class ToolBean {
    public String email;
    public String print;
    public String mute;
    public String pop_out;
    public String end_chat;

    @Override
    public String toString() {
        return "ToolBean{" +
                "email='" + email + '\'' +
                ", print='" + print + '\'' +
                ", mute='" + mute + '\'' +
                ", pop_out='" + pop_out + '\'' +
                ", end_chat='" + end_chat + '\'' +
                '}';
    }
}
