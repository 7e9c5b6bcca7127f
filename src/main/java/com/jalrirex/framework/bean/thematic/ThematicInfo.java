/*
 * Themed-page header with id, title and share title, image and link; only the three share fields
 * have getters.
 */
package com.jalrirex.framework.bean.thematic;

@SuppressWarnings("unused")
public class ThematicInfo {

    private String specialId;
    private String specialTitle;
    private String shareTitle;
    private String shareImgUrl;
    private String shareUrl;

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
