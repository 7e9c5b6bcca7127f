package com.jalrirex.framework.module.stationletter.bean;

/**
 * 站内信未读总数（api/letter/unread-total 的 result）
 */
public class UnreadTotal {
    public int total; // 未读总数
}
