/*
 * Holds an access token, its refresh token, scope, session values and expires_in lifetime.
 */
package com.valvato.hqpay.model;

public class BaiduAccessToken {
    public String access_token;
    public String session_key;
    public long expires_in;
    public String refresh_token;
    public String scope;
    public String session_secret;
}
