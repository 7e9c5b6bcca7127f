package com.jalrirex.framework.module.community.live;

/**
 * 即构 SDK 的应用签名（测试环境与正式环境）；本地的 Zego 替身不校验签名
 */
public final class ZegoKeys {
    public static final byte[] TEST_APP_SIGN = new byte[32];
    public static final byte[] RELEASE_APP_SIGN = new byte[32];

    private ZegoKeys() {
    }
}
