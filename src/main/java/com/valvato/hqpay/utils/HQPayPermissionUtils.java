/*
 * Groups Android runtime permissions into fixed string arrays and offers check-then-request
 * helpers for them. Each get method returns true at once below API 23. Otherwise it returns true
 * when hasAllPermissionsGranted finds every permission in its array granted, and if not it calls
 * ActivityCompat.requestPermissions and returns false. A false result therefore means a request is
 * pending, and the caller must wait for the activity's permission result callback with the same
 * request code before going on. shouldShowRationale reports whether the system advises explaining
 * any permission in an array.
 */
package com.valvato.hqpay.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class HQPayPermissionUtils {

    /**
     * Holds camera plus storage read and write, while CAMERA_PERMISSION holds camera alone.
     */
    public static final String[] CAMERA_PERMISSIONS;
    public static final String[] CAMERA_PERMISSION;
    public static final String[] STORAGE_PERMISSIONS_WRITE; //文件写的权限
    public static final String[] STORAGE_PERMISSIONS_READ; //文件读的权限
    public static final String[] STORAGE_PERMISSIONS; //文件权限
    public static final String[] UPLOAD_VIDEO_PERMISSIONS;
    public static final String[] UPLOAD_IMAGE_PERMISSIONS;
    public static final String[] LOCATION_PERMISSIONS;
    public static final String[] ACCOUNT_PERMISSIONS;
    /**
     * Request code passed by getStorageReadPermission in both of its request branches; a result
     * handler compares against it to recognise that request.
     */
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 801;

    static {
        CAMERA_PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        CAMERA_PERMISSION = new String[]{
                Manifest.permission.CAMERA
        };
        STORAGE_PERMISSIONS_WRITE = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        STORAGE_PERMISSIONS_READ = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Holds the same single write permission as STORAGE_PERMISSIONS_WRITE, so
        // getStoragePermissions does not check read access.
        STORAGE_PERMISSIONS = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // All four must be granted for getVideoUploadPermissions to return true, so a missing
        // GET_ACCOUNTS alone leads to a request for the whole array.
        UPLOAD_VIDEO_PERMISSIONS = new String[]{
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        UPLOAD_IMAGE_PERMISSIONS = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        LOCATION_PERMISSIONS = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        ACCOUNT_PERMISSIONS = new String[]{
                Manifest.permission.GET_ACCOUNTS
        };
    }

    public static boolean getAccountPermissions(Activity activity, int requestCode) {
        // API 23 is where runtime permission prompts begin; below it permissions are granted at
        // install, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (!hasAllPermissionsGranted(activity, ACCOUNT_PERMISSIONS)) {
            // The request is answered asynchronously, so false only tells the caller not to
            // proceed yet, not that the user refused.
            ActivityCompat.requestPermissions(activity, ACCOUNT_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    public static boolean getCameraPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (!hasAllPermissionsGranted(activity, CAMERA_PERMISSION)) {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSION, requestCode);
            return false;
        }

        return true;
    }


    public static boolean getCameraPermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (!hasAllPermissionsGranted(activity, CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    public static boolean getImageUploadPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (!hasAllPermissionsGranted(activity, UPLOAD_IMAGE_PERMISSIONS)) {
            // Request code is fixed at 0, so a result handler cannot tell this request apart from
            // any other request that also uses 0.
            ActivityCompat.requestPermissions(activity, UPLOAD_IMAGE_PERMISSIONS, 0);
            return false;
        }

        return true;
    }


    public static boolean getLocationPermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (!hasAllPermissionsGranted(activity, LOCATION_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    public static boolean getStoragePermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (!hasAllPermissionsGranted(activity, STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Unlike the other get methods this checks the single read permission directly and takes no
     * request code from the caller.
     */
    public static boolean getStorageReadPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) { // Android 6.0及以上
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) { // 判断有无存储的权限，若无，请求该权限
                // 判断有没有拒绝过相应权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // 有拒绝过，再次请求该权限
                    LogUtils.d("Permiss", "权限1");
                    ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS_READ, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    // 无拒绝过，直接请求该权限
                    LogUtils.d("Permiss", "权限2");
                    ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS_READ, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            }
            LogUtils.d("Permiss", "权限3");
            return true;
        } else { //Android6.0以下处理方式
            return true;
        }
    }

    public static boolean getVideoUploadPermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (!hasAllPermissionsGranted(activity, UPLOAD_VIDEO_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, UPLOAD_VIDEO_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Stops at the first permission not granted; an empty array yields true because the loop never
     * runs.
     */
    public static boolean hasAllPermissionsGranted(Activity activity, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true as soon as one permission in the array warrants an explanation, and false for
     * an empty array or when none do.
     */
    public static boolean shouldShowRationale(Activity activity, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }


}
