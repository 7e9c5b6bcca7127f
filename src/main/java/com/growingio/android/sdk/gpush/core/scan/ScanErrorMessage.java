/*
 * Maps scan failure codes, for message preview and for registering a push test device, to fixed
 * user-facing messages and shows them in an error dialog over the foreground activity. The
 * single-argument setters look up the message for a known code and delegate to the two-argument
 * setters, which choose dialog type 2 for preview or 1 for register and call showDialog.
 * showDialog posts the dialog build to the UI thread with whatever touch config was last stored
 * through setTouchConfig. Once one dialog has been attempted, the shared flag suppresses later
 * dialogs until resetState clears it.
 */
package com.growingio.android.sdk.gpush.core.scan;

import android.app.Activity;

import com.growingio.android.sdk.collection.CoreInitialize;
import com.growingio.android.sdk.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScanErrorMessage {
    public static final String TAG = "ScanErrorMessage";

    public static final int NO_ERROR = 0;
    public static final int PREVIEW_QRCODE_INFO_ERROR = -1001;   //二维码信息错误
    public static final int PREVIEW_SERVER_ERROR = -1002;        //服务器出错
    public static final int PREVIEW_DIALOG_LOAD_ERROR = -1003;   //App端弹窗加载错误
    public static final int PREVIEW_DIALOG_TIMEOUT_ERROR = -1004;   //App端弹窗加载超时

    public static final String PREVIEW_QRCODE_INFO_ERROR_MSG = "二维码携带信息缺少字段messageId，请尝试重新生成二维码并扫码";
    public static final String PREVIEW_SERVER_ERROR_MSG = "请求预览数据出错，请尝试重新扫码";
    public static final String PREVIEW_DIALOG_LOAD_ERROR_MSG = "弹窗加载出错，请尝试重新扫码";
    public static final String PREVIEW_DIALOG_TIMEOUT_ERROR_MSG = "弹窗显示超时，请确认设置的超时时间并尝试重新扫码";

    public static final int REGISTER_QRCODE_INFO_ERROR = -1005;  //二维码信息错误
    public static final int REGISTER_QRCODE_EXPIRATION_ERROR = -1006;   //二维码过期
    public static final int REGISTER_SERVER_ERROR = -1007;       //服务器出错
    public static final int REGISTER_PUSHTOKEN_ERROR = -1008;    //无法正常获取pushtoken

    public static final String REGISTER_QRCODE_INFO_ERROR_MSG = "二维码携带信息缺少字段(如authToken,userId)，请尝试重新生成二维码并扫码";
    public static final String REGISTER_QRCODE_EXPIRATION_ERROR_MSG = "二维码过期，请尝试重新生成二维码并扫码";
    public static final String REGISTER_SERVER_ERROR_MSG = "注册推送测试机出错，请尝试重新扫码";
    public static final String REGISTER_PUSHTOKEN_ERROR_MSG = "无法获取推送令牌，请确认本机已经成功注册推送";

    /**
     * Source-only marker annotations that carry no list of allowed values, so they document intent
     * but do not restrict which int a caller passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PreviewError {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface RegisterError {}

    /**
     * Set by showDialog after its first attempt and read by getState; volatile so a flag set on
     * one thread is visible to callers on others.
     */
    public static volatile boolean sAlreadyShowedErrorDialog = false;
    /**
     * Handed to every dialog builder as is; stays null until setTouchConfig is called, so it must
     * be set before the error for the dialog to use it.
     */
    public static String sTouchConfig;

    public static boolean getState() {
        return sAlreadyShowedErrorDialog;
    }

    public static void resetState() {
        sAlreadyShowedErrorDialog = false;
    }

    /**
     * Codes not listed here, including NO_ERROR, fall through the switch and show nothing.
     */
    public static void setPreviewError(@PreviewError int error) {
        switch (error) {
            case PREVIEW_DIALOG_LOAD_ERROR:
                setPreviewError(PREVIEW_DIALOG_LOAD_ERROR, PREVIEW_DIALOG_LOAD_ERROR_MSG);
                break;
            case PREVIEW_QRCODE_INFO_ERROR:
                setPreviewError(PREVIEW_QRCODE_INFO_ERROR, PREVIEW_QRCODE_INFO_ERROR_MSG);
                break;
            case PREVIEW_SERVER_ERROR:
                setPreviewError(PREVIEW_SERVER_ERROR, PREVIEW_SERVER_ERROR_MSG);
                break;
            case PREVIEW_DIALOG_TIMEOUT_ERROR:
                setPreviewError(PREVIEW_DIALOG_TIMEOUT_ERROR, PREVIEW_DIALOG_TIMEOUT_ERROR_MSG);
                break;
        }
    }

    /**
     * As with preview errors, an unknown code is silently ignored, so nothing is shown and the
     * flag stays unchanged.
     */
    public static void setRegisterError(@RegisterError int error) {
        switch (error) {
            case REGISTER_QRCODE_INFO_ERROR:
                setRegisterError(REGISTER_QRCODE_INFO_ERROR, REGISTER_QRCODE_INFO_ERROR_MSG);
                break;
            case REGISTER_SERVER_ERROR:
                setRegisterError(REGISTER_SERVER_ERROR, REGISTER_SERVER_ERROR_MSG);
                break;
            case REGISTER_QRCODE_EXPIRATION_ERROR:
                setRegisterError(REGISTER_QRCODE_EXPIRATION_ERROR, REGISTER_QRCODE_EXPIRATION_ERROR_MSG);
                break;
            case REGISTER_PUSHTOKEN_ERROR:
                setRegisterError(REGISTER_PUSHTOKEN_ERROR, REGISTER_PUSHTOKEN_ERROR_MSG);
                break;
        }
    }

    // dialog type 2: preview
    public static void setPreviewError(int error, String message) {
        showDialog(2, message);
    }

    // dialog type 1: register
    public static void setRegisterError(int error, String message) {
        showDialog(1, message);
    }

    public static void setTouchConfig(String config) {
        sTouchConfig = config;
    }

    public static void showDialog(final int type, final String errorMsg) {
        if (!sAlreadyShowedErrorDialog) {
            Activity activity = CoreInitialize.coreAppState().getForegroundActivity();
            if (activity != null) {
                // The build is posted to the UI thread, so errors can be reported from a
                // background thread; the activity captured here is the one that was in front at
                // call time.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new ScanErrorDialog.Builder(activity).withType(type).withErrorMessage(errorMsg).withTouchConfig(sTouchConfig).show();
                    }
                });

            } else {
                Logger.d(TAG, "can't get foreground activity");
            }
            // The flag is set even when no activity was found, so an error raised with no
            // foreground activity is only logged, and later errors stay hidden until resetState.
            sAlreadyShowedErrorDialog = true;
        }
    }

}
