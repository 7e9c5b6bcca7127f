package com.jalrirex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按格式显示接口返回的时间（秒级时间戳）
 */
public final class DateFormats {

    private DateFormats() {
    }

    public static String format(long timeSeconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(timeSeconds * 1000L));
    }
}
