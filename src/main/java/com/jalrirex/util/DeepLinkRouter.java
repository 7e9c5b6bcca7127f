package com.jalrirex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 深链跳转: 把链接交给本应用里声明了能打开它的页面
 */
public final class DeepLinkRouter {

    private DeepLinkRouter() {
    }

    /**
     * 打开深链 uri; newTask 为 true 时在新任务栈中打开. 本应用没有页面能打开它时返回 false
     */
    public static boolean route(Context context, Uri uri, boolean newTask) {
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
