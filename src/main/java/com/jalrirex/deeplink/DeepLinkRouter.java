package com.jalrirex.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalrirex.util.LogUtil;

/**
 * 应用内 deep link 跳转：把 jalrirex:// 链接交给本应用中声明了该链接的页面（清单 intent-filter）。
 * 没有页面能处理时只记录日志。
 */
public final class DeepLinkRouter {

    private DeepLinkRouter() {
    }

    /** 打开 deep link，返回是否有页面接收 */
    public static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            LogUtil.debug("no page for deep link: " + url);
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
