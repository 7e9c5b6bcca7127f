package com.jalrirex.framework.remote.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 接口地址的设置：先看 Java 系统属性 {@value #PROPERTY}（测试与启动命令把它指向本机的替身服务器），
 * 再看清单里 application 的 meta-data {@value #META_DATA}；代码里不写死任何真实服务器地址。
 */
public final class ApiHost {
    public static final String PROPERTY = "jalrirex.api.baseUrl";
    public static final String META_DATA = "com.jalrirex.API_BASE_URL";
    /** 两处都没有设置时：本机替身服务器的默认端口 */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private ApiHost() {
    }

    public static String getBaseUrl(Context context) {
        String url = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(url) && context != null) {
            url = readMetaData(context);
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static String readMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
