package com.jalrirex.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** 是否已有全部权限 */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 权限的显示名称（系统给出的标签），取不到时为权限名本身 */
    public static String getPermissionName(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            CharSequence label = pm.getPermissionInfo(permission, 0).loadLabel(pm);
            return label != null ? label.toString() : permission;
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }
}
