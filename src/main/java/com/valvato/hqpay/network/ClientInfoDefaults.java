package com.valvato.hqpay.network;

/**
 * ClientInfoProvider 的默认取值: 非调试, 渠道 "android"
 */
public final class ClientInfoDefaults {

    private ClientInfoDefaults() {
    }

    public static boolean isDebug(ClientInfoInterceptor.ClientInfoProvider provider) {
        return false;
    }

    public static String getChannel(ClientInfoInterceptor.ClientInfoProvider provider) {
        return "android";
    }
}
