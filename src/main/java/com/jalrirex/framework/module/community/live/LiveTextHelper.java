package com.jalrirex.framework.module.community.live;

import android.content.Context;
import android.text.TextUtils;

import com.jalrirex.R;

import java.util.Locale;
import java.util.UUID;

/**
 * 直播间的文字：游客 id、观看数与点赞数的缩写、未读消息提示、房间里显示的用户名
 */
public final class LiveTextHelper {

    private LiveTextHelper() {
    }

    /** 未登录用户进房间用的游客 id */
    public static String createGuestId() {
        return "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** 观看数：1000 以上缩写为 K，百万以上为 M */
    public static String formatViewNumber(int viewNumber) {
        return formatCount(viewNumber);
    }

    /** 计数缩写：999、1.2K、3.4M */
    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(Math.max(count, 0));
        }
        if (count < 1000000) {
            return trimZero(String.format(Locale.US, "%.1f", count / 1000f)) + "K";
        }
        return trimZero(String.format(Locale.US, "%.1f", count / 1000000f)) + "M";
    }

    /** 评论列表下方的未读提示：“N 条新消息” */
    public static String formatUnreadCount(Context context, int unreadCount) {
        return context.getResources().getQuantityString(R.plurals.live_unread_messages, unreadCount,
                unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
    }

    /** 房间里显示的用户名：没有昵称时为游客 */
    public static String formatUserName(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return com.jalrirex.MainApplication.getContext().getString(R.string.live_guest_name);
        }
        return nickname.trim();
    }

    private static String trimZero(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
