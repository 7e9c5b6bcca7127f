/*
 * Same three members as BusyBean and OfflineBean; WebSiteConfigBean holds one of these in its
 * online field.
 */
package com.im.sdk.bean.website;

import java.util.List;

public class OnlineBean {
    public EngagementBean engagement;
    public int status;
    public List<GalleryBean> gallery;

    @Override
    public String toString() {
        return "OnlineBean{" +
                "engagement=" + engagement +
                ", status=" + status +
                ", gallery=" + gallery +
                '}';
    }
}
