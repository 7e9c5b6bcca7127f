/*
 * Site configuration: the online, busy, offline and FAQ display settings plus id, name, logo,
 * integer status, language and window id. WebSiteBean holds one of these in its webSiteConfig
 * field.
 */
package com.im.sdk.bean.website;

public class WebSiteConfigBean {
    /**
     * The online, busy and offline beans share the same shape: engagement settings, a status and a
     * gallery list.
     */
    public OnlineBean online;
    public BusyBean busy;
    public OfflineBean offline;
    public FaqBean faq;
    public String _id;
    public String name;
    public String logo;
    /**
     * A primitive int, so it is 0 when unset, just like the status fields of the nested beans.
     */
    public int status;
    public String language;
    public String window_id;

    @Override
    public String toString() {
        return "WebSiteConfigBean{" +
                "online=" + online +
                ", busy=" + busy +
                ", offline=" + offline +
                ", faq=" + faq +
                ", _id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", status=" + status +
                ", language='" + language + '\'' +
                ", window_id='" + window_id + '\'' +
                '}';
    }
}
