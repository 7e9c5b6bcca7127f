package com.im.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天 SDK 的杂项：消息时间的显示
 */
public final class Utils {
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private Utils() {
    }

    /** 消息时间（毫秒）显示为 yyyy-MM-dd HH:mm */
    public static String format(long time) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date(time));
    }
}
