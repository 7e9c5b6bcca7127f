/*
 * Root of the website data: survey texts, a closed flag that defaults to false, and the site
 * configuration.
 */
package com.im.sdk.bean.website;

public class WebSiteBean {
    public SurveyBean survey;
    public boolean isClosed;
    public WebSiteConfigBean webSiteConfig;

    @Override
    public String toString() {
        return "DataBean{" +
                "survey=" + survey +
                ", isClosed=" + isClosed +
                ", webSiteConfig=" + webSiteConfig +
                '}';
    }
}
