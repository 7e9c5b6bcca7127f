package com.jalrirex.framework.base;

/**
 * 页面间 Intent 参数名
 */
public final class ExtraKeys {
    /** 来源页面 */
    public static final String SOURCE = "source";

    private ExtraKeys() {
    }
}
