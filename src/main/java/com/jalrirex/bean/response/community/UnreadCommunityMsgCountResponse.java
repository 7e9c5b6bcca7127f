/*
 * Public unread total and an int tips_type.
 */
package com.jalrirex.bean.response.community;

public class UnreadCommunityMsgCountResponse {
    public int total;
    public int tips_type;
}
