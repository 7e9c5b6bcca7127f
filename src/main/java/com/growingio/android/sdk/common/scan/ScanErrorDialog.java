/*
 * Shows a full-screen error dialog for a failed QR scan, either push-device registration or popup
 * preview, with buttons to copy, upload or view a log. The Builder sets the type, message and
 * touch config through private setters before show. onCreate reads those values when it inflates
 * the layout, so they must be set before the dialog is first shown. The log view is built from the
 * monitor's breadcrumbs and the upload button sends the message as a debug event; both work only
 * while MonitorManager is enabled, and otherwise they show a hint toast.
 */
package com.growingio.android.sdk.common.scan;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.common.monitor.MonitorManager;
import com.growingio.android.sdk.gpush.core.R;
import com.growingio.android.sdk.monitor.event.Breadcrumb;
import com.growingio.android.sdk.monitor.event.BreadcrumbBuilder;
import com.growingio.android.sdk.monitor.event.Event;
import com.growingio.android.sdk.monitor.event.EventBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class ScanErrorDialog extends Dialog {
  @Retention(RetentionPolicy.SOURCE)
  public @interface ScanType {
  }

  /**
   * Type codes used by initView and by the upload tag. Any other value, including the Builder's
   * default of 0, leaves the layout's default title and image in place.
   */
  public final static int TYPE_UNKNOW = -1;
  public final static int TYPE_REGISTER = 1;
  public final static int TYPE_PREVIEW = 2;

  private final String REGISTER_TITLE = "推送注册机注册失败";
  private final String PREVIEW_TITLE = "弹窗预览出错";
  private Context mContext;
  private LinearLayout mLLDialogErrorMsg;
  private LinearLayout mLLDialogErrorLog;
  private int mType = TYPE_UNKNOW;
  private String mErrorMessage = "未添加异常信息";
  /**
   * Empty by default, but the Builder always overwrites it, with null if withTouchConfig was never
   * called; the same holds for mErrorMessage and its default text.
   */
  private String mTouchConfig = "";

  public ScanErrorDialog(@NonNull Context context) {
    super(context, R.style.GTouch_Dialog_Transparent);
    mContext = context;
  }

  public ScanErrorDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.GTouch_Dialog_Transparent);
    mContext = context;
  }

  public ScanErrorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    // This overload passes no theme, so the dialog uses the base theme instead of the transparent
    // style used by the other two constructors.
    super(context, cancelable, cancelListener);
    mContext = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    fullScreen();
  }

  /**
   * Stretches the window to match its parent in both directions and removes the decor view's
   * padding so the layout fills the screen. Gravity TOP anchors it, and dimAmount dims what lies
   * behind by 0.3 on the 0-to-1 scale.
   */
  private void fullScreen() {
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.dimAmount = 0.3f;
    window.setAttributes(layoutParams);
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setGravity(Gravity.TOP);
  }

  private void initView() {
    setContentView(R.layout.dialog_register_error);
    mLLDialogErrorMsg =  findViewById(R.id.gtouch_ll_dialog_error_msg);
    mLLDialogErrorLog =  findViewById(R.id.gtouch_ll_dialog_error_log);
    // Captured by the copy and error-info listeners below, which read and rebuild its text.
    TextView tvDialogLog =  findViewById(R.id.gtouch_tv_dialog_error_log);

    findViewById(R.id.gtouch_btn_dialog_copy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the log view's current text, as last filled by the error-info button.
        cm.setPrimaryClip(ClipData.newPlainText("Label", tvDialogLog.getText()));
        Toast.makeText(mContext, "日志已复制", Toast.LENGTH_SHORT).show();
      }
    });

    findViewById(R.id.gtouch_btn_dialog_upload).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (MonitorManager.isEnabled()) {
          // Only the error message is sent. The tag value is PreviewPopupWindow for TYPE_PREVIEW
          // and RegisterPushDevice for every other type, including unknown.
          MonitorManager.sendEvent(new EventBuilder()
              .withMessage(mErrorMessage)
              .withTag("QrCode", mType == TYPE_PREVIEW ? "PreviewPopupWindow" : "RegisterPushDevice")
              .withLevel(Event.Level.DEBUG));
          Toast.makeText(mContext, "日志已上报", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(mContext, "请在初始化时开启日志上报功能，setUploadExceptionEnable(true) 且非BuildConfig.DEBUG模式", Toast.LENGTH_LONG).show();
        }
      }
    });

    findViewById(R.id.gtouch_iv_dialog_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    findViewById(R.id.gtouch_btn_dialog_error_info).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mLLDialogErrorMsg.setVisibility(View.GONE);
        mLLDialogErrorLog.setVisibility(View.VISIBLE);
        // Cleared first because the code below only appends; without this, each click would repeat
        // the earlier list.
        tvDialogLog.setText("");
        if (MonitorManager.isEnabled()) {
          // The touch config is recorded as a breadcrumb before the listing so it appears in the
          // log. Each click records another one, so the list grows by one entry per click.
          MonitorManager.recordBreadcrumb(new BreadcrumbBuilder()
              .setTimestamp(new Date())
              .setMessage(mTouchConfig)
              .setCategory("GTouchConfig")
              .setLevel(Breadcrumb.Level.INFO).build());
          for (Breadcrumb breadcrumb : MonitorManager.getBreadcrumbs()) {
            tvDialogLog.append(breadcrumb.getTimestamp() + ":"
                + breadcrumb.getCategory() + ":" + breadcrumb.getLevel() + ":" + breadcrumb.getMessage() + "\n");
          }
        } else {
          tvDialogLog.append("请在初始化时开启日志上报功能，setUploadExceptionEnable(true) 且非BuildConfig.DEBUG");
          Toast.makeText(mContext, "请在初始化时开启日志上报功能，setUploadExceptionEnable(true) 且非BuildConfig.DEBUG模式", Toast.LENGTH_LONG).show();
        }
      }
    });

    TextView tvDialogTitle = (TextView) findViewById(R.id.gtouch_tv_dialog_title);
    ImageView ivErrorImg = (ImageView) findViewById(R.id.gtouch_iv_dialog_error_img);
    switch (mType) {
      case TYPE_REGISTER:
        tvDialogTitle.setText(REGISTER_TITLE);
        ivErrorImg.setImageResource(R.drawable.gtouch_register_error);
        break;
      case TYPE_PREVIEW:
        tvDialogTitle.setText(PREVIEW_TITLE);
        ivErrorImg.setImageResource(R.drawable.gtouch_preview_error);
        break;
    }

    ((TextView) findViewById(R.id.gtouch_tv_dialog_error_message)).setText(mErrorMessage);
  }

  /**
   * These private setters are called only by Builder.create, before the dialog is shown and so
   * before onCreate reads them.
   */
  private void setType(int type) {
    mType = type;
  }

  private void setErrorMessage(String errorMessage) {
    mErrorMessage = errorMessage;
  }

  private void setTouchConfig(String touchConfig) {
    mTouchConfig = touchConfig;
  }

  public static class Builder {
    private Context mContext;
    private int mType;
    private String mErrorMessage;
    private String mTouchConfig;

    public Builder(Context context) {
      mContext = context;
    }

    public Builder withType(int type) {
      mType = type;
      return this;
    }

    public Builder withErrorMessage(String errorMessage) {
      mErrorMessage = errorMessage;
      return this;
    }

    public Builder withTouchConfig(String touchConfig) {
      mTouchConfig = touchConfig;
      return this;
    }

    /**
     * Always uses the one-argument constructor, so the transparent style applies. It copies every
     * field even when unset, passing 0 and null through.
     */
    public ScanErrorDialog create() {
      ScanErrorDialog errorDialog = new ScanErrorDialog(mContext);
      errorDialog.setType(mType);
      errorDialog.setErrorMessage(mErrorMessage);
      errorDialog.setTouchConfig(mTouchConfig);
      return errorDialog;
    }

    /**
     * ScanErrorMessage calls this from a runnable posted to the activity's UI thread.
     */
    public ScanErrorDialog show() {
      ScanErrorDialog errorDialog = create();
      errorDialog.show();
      return errorDialog;
    }
  }

}
