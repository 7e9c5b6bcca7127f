package com.jalrirex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 帖子时间：接口的 add_time 为秒数，显示为日期；为空或不是数字时显示空
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(String addTime) {
        if (addTime == null || addTime.isEmpty()) {
            return "";
        }
        try {
            long seconds = Long.parseLong(addTime.trim());
            return new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return addTime;
        }
    }
}
