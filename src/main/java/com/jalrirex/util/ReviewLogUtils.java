package com.jalrirex.util;

/**
 * 社区帖子浏览日志：记下打开过的帖子
 */
public final class ReviewLogUtils {

    private ReviewLogUtils() {
    }

    public static void i(String reviewId, String msg) {
        Logger.debug("ReviewLog", "review " + reviewId + ": " + msg);
    }
}
