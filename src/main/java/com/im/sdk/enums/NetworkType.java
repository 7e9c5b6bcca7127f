package com.im.sdk.enums;

/**
 * 网络类型（NetworkUtil.getNetworkType 的结果）
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
