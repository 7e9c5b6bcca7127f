/*
 * Groups visitor email, access token, current session id and visitor name as four public string
 * fields.
 */
package com.im.sdk.bean;

public class AccessTokenBean {
    public String email;
    public String accessToken;
    public String curSessionId;
    public String visitorName;
}
