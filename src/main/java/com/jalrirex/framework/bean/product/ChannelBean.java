/*
 * Pairs a channel id with its display title, both public strings.
 */
package com.jalrirex.framework.bean.product;

/**
 * 频道数据实体
 */

public class ChannelBean {
    public String channel_id;
    public String title;
}
