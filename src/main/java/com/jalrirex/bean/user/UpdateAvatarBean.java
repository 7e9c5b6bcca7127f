/*
 * Holds a url string, readable through getUrl, and an avaid_point string.
 */
package com.jalrirex.bean.user;

public class UpdateAvatarBean {

    private String avaid_point;
    private String url;

    public String getUrl() {
        return url;
    }

}
