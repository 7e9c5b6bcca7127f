package com.jalrirex.framework.module.address.fragment;

/**
 * 地址联想的初始化（SearchSmartFragment 进入时调用）。联想由后端 address/get_google_state 代为查询，
 * 客户端没有要建立的谷歌地址会话，因此无事可做。
 */
public final class SmartSearchHelper {

    private SmartSearchHelper() {
    }

    public static void init() {
    }
}
