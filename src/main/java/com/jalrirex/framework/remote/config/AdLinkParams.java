package com.jalrirex.framework.remote.config;

import java.io.Serializable;

/**
 * 广告链接带来的归因参数 (Branch 深链): 品牌 linkid, utm 来源 / 活动 / 媒介, 客户 id, 分享编号
 */
public class AdLinkParams implements Serializable {

    public String linkid;
    public String utm_source;
    public String utm_campaign;
    public String utm_medium;
    public String postback_id;
    public String aff_mss_info;

    @Override
    public String toString() {
        return "AdLinkParams{linkid='" + linkid + "', utm_source='" + utm_source + "', utm_campaign='" + utm_campaign
                + "', utm_medium='" + utm_medium + "', postback_id='" + postback_id + "', aff_mss_info='" + aff_mss_info + "'}";
    }
}
