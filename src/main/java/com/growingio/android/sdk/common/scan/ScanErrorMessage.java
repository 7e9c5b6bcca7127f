/*
 * Turns scan error codes into a user-facing message and shows it once in a ScanErrorDialog on the
 * foreground activity. The code-only entry points map each known preview or register code to its
 * fixed text and pass it to the two-argument overloads, which pick the dialog type. showDialog
 * then posts the dialog to the UI thread. A static flag lets only the first error through until
 * resetState clears it, and setTouchConfig supplies the text shown in the dialog's log.
 */
package com.growingio.android.sdk.common.scan;

import android.app.Activity;

import com.growingio.android.sdk.common.bury.BuryServiceManager;
import com.growingio.android.sdk.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScanErrorMessage {
  /**
   * Codes -1001 to -1004 belong to preview and -1005 to -1008 to registration; each maps to one of
   * the messages below.
   */
  public static final int PREVIEW_QRCODE_INFO_ERROR = -1001;
  public static final int PREVIEW_SERVER_ERROR = -1002;
  public static final int PREVIEW_DIALOG_LOAD_ERROR = -1003;
  public static final int PREVIEW_DIALOG_TIMEOUT_ERROR = -1004;
  public static final int REGISTER_QRCODE_INFO_ERROR = -1005;
  public static final int REGISTER_QRCODE_EXPIRATION_ERROR = -1006;
  public static final int REGISTER_SERVER_ERROR = -1007;
  public static final int REGISTER_PUSHTOKEN_ERROR = -1008;
  public static final int NO_ERROR = 0;

  private static final String TAG = "ScanErrorMessage";
  private static final String PREVIEW_QRCODE_INFO_ERROR_MSG = "二维码携带信息缺少字段messageId，请尝试重新生成二维码并扫码";
  private static final String PREVIEW_SERVER_ERROR_MSG = "请求预览数据出错，请尝试重新扫码";
  private static final String PREVIEW_DIALOG_LOAD_ERROR_MSG = "弹窗加载出错，请尝试重新扫码";
  private static final String PREVIEW_DIALOG_TIMEOUT_ERROR_MSG = "弹窗显示超时，请确认设置的超时时间并尝试重新扫码";
  private static final String REGISTER_PUSHTOKEN_ERROR_MSG = "无法获取推送令牌，请确认本机已经成功注册推送";
  private static final String REGISTER_SERVER_ERROR_MSG = "注册推送测试机出错，请尝试重新扫码";
  private static final String REGISTER_QRCODE_INFO_ERROR_MSG = "二维码携带信息缺少字段(如authToken,userId)，请尝试重新生成二维码并扫码";
  private static final String REGISTER_QRCODE_EXPIRATION_ERROR_MSG = "二维码过期，请尝试重新生成二维码并扫码";
  /**
   * Set by the first showDialog call and cleared only by resetState; volatile so other threads see
   * the change.
   */
  private static volatile boolean sAlreadyShowedErrorDialog = false;
  private static String sTouchConfig;

  public static boolean getState() {
    return sAlreadyShowedErrorDialog;
  }

  public static void resetState() {
    sAlreadyShowedErrorDialog = false;
  }

  public static void setTouchConfig(String touchConfig) {
    sTouchConfig = touchConfig;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface PreviewError {
  }

  /**
   * A code outside the four preview codes matches no case and does nothing. For example, -1002
   * shows the server error text in a preview dialog.
   */
  public static void setPreviewError(@PreviewError int errorId) {
    switch (errorId) {
      case PREVIEW_QRCODE_INFO_ERROR:
        setPreviewError(errorId, PREVIEW_QRCODE_INFO_ERROR_MSG);
        break;
      case PREVIEW_SERVER_ERROR:
        setPreviewError(errorId, PREVIEW_SERVER_ERROR_MSG);
        break;
      case PREVIEW_DIALOG_LOAD_ERROR:
        setPreviewError(errorId, PREVIEW_DIALOG_LOAD_ERROR_MSG);
        break;
      case PREVIEW_DIALOG_TIMEOUT_ERROR:
        setPreviewError(errorId, PREVIEW_DIALOG_TIMEOUT_ERROR_MSG);
        break;
    }
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RegisterError {
  }

  /**
   * Works the same way for registration: -1006 reaches the two-argument setRegisterError with the
   * expiration text and opens a TYPE_REGISTER dialog, and any unlisted code is ignored.
   */
  public static void setRegisterError(@RegisterError int errorId) {

    switch (errorId) {
      case REGISTER_QRCODE_INFO_ERROR:
        setRegisterError(errorId, REGISTER_QRCODE_INFO_ERROR_MSG);
        break;
      case REGISTER_QRCODE_EXPIRATION_ERROR:
        setRegisterError(errorId, REGISTER_QRCODE_EXPIRATION_ERROR_MSG);
        break;
      case REGISTER_SERVER_ERROR:
        setRegisterError(errorId, REGISTER_SERVER_ERROR_MSG);
        break;
      case REGISTER_PUSHTOKEN_ERROR:
        setRegisterError(errorId, REGISTER_PUSHTOKEN_ERROR_MSG);
        break;
    }
  }

  public static void setPreviewError(int errorId, String errorMessage) {
    showDialog(ScanErrorDialog.TYPE_PREVIEW, errorMessage);
  }

  public static void setRegisterError(int errorId, String errorMessage) {
    showDialog(ScanErrorDialog.TYPE_REGISTER, errorMessage);
  }

  private static void showDialog(final int type, final String message) {
    if (!sAlreadyShowedErrorDialog) {
      // The dialog is built on the current foreground activity from the bury service, and an
      // activity that is finishing is skipped.
      final Activity activity = BuryServiceManager.getInstance().getService().getForegroundActivity();
      if (activity != null && !activity.isFinishing()) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // sTouchConfig is read when the runnable runs on the UI thread, not when it is posted.
            new ScanErrorDialog.Builder(activity)
                .withType(type)
                .withErrorMessage(message)
                .withTouchConfig(sTouchConfig)
                .show();

          }
        });
      } else {
        Logger.d(TAG, "can't get foreground activity");
      }
      // The flag is set even when no activity was found, so a missed error still blocks later
      // dialogs until resetState is called.
      sAlreadyShowedErrorDialog = true;
    }
  }
}
