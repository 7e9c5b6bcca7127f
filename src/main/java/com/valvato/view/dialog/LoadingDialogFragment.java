/*
 * Shows a loading layout in a titleless dialog with a transparent window and a theme resolved from
 * an attribute. Show and dismiss both tolerate being called after state is saved. Show sets
 * DialogFragment's private shown flags by reflection and commits allowing state loss. Dismiss
 * always goes through the state-loss variant, with exceptions logged and dropped. Two flags, read
 * when the dialog is created, decide whether back finishes the activity, is consumed, or passes
 * through.
 */
package com.valvato.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvato.R;

import com.jalrirex.util.ReflectUtil;
import com.jalrirex.util.LogUtil;

public class LoadingDialogFragment extends DialogFragment {

  public boolean canceledOnTouchOutside;
  /**
   * True lets back reach the dialog's default cancel handling; false makes the key listener
   * consume it.
   */
  public boolean backKeyPassThrough = true;
  /**
   * When true, back finishes the host activity and takes precedence over backKeyPassThrough.
   */
  public boolean finishActivityOnBack = false;

  @Override @CallSuper public void dismiss() {
    // Routes through the state-loss variant so dismissing after onSaveInstanceState does not
    // throw.
    dismissAllowingStateLoss();
  }

  @Override @CallSuper public void dismissAllowingStateLoss() {
    try {
      super.dismissAllowingStateLoss();
    } catch (Exception e) {
      LogUtil.error("message:" + e.getMessage());
    }
  }

  /**
   * Takes effect only for dialogs created after the call, because onCreateDialog reads the field
   * once.
   */
  public void setCanceledOnTouchOutside(boolean outside) {
    this.canceledOnTouchOutside = outside;
  }

  public void setFinishActivityOnBack(boolean finish) {
    this.finishActivityOnBack = finish;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity context = getActivity();
    if (context != null) {
      final Dialog dialog = new Dialog(context, getDialogThemeResId(context));
      dialog.setCancelable(isCancelable());
      dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // Only back is handled here; other keys return false and keep the dialog's default handling.
      dialog.setOnKeyListener((dialog1, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          Activity activity = getActivity();
          if (finishActivityOnBack && activity != null) {
            activity.finish();
            return true;
          }
          return !backKeyPassThrough;
        }
        return false;
      });
      Window window = dialog.getWindow();
      if (window != null) {
        // A zero color is fully transparent, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
      return dialog;
    }

    // Without an activity, the default dialog is returned without the custom theme, title removal
    // or key handling.
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fragment_loading, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public final void show(FragmentManager manager, String tag) {
    try {
      showInTransaction(manager, tag);
    } catch (Exception e) {
      // Failures are only logged, so the caller gets no error and may have no dialog on screen.
      LogUtil.logWithTag("message", e.getMessage(), new Object[0]);
    }
  }

  // Sets DialogFragment's private show flags by reflection and commits allowing state loss.
  public final void showInTransaction(final FragmentManager manager, final String tag) {
    try {
      // Sets the same private flags that DialogFragment's own show sets, so dismiss treats this
      // fragment as showing; the names depend on androidx internals.
      ReflectUtil.setField(this, "mDismissed", false);
      ReflectUtil.setField(this, "mShownByMe", true);

      LogUtil.debug("showAllowingStateLoss>>>>mDismissed:" + ReflectUtil.getField(this, "mDismissed"));
      LogUtil.debug("showAllowingStateLoss>>>>mShownByMe:" + ReflectUtil.getField(this, "mShownByMe"));

      FragmentTransaction ft = manager.beginTransaction();
      // Removing first in the same transaction lets a fragment that is already added be added
      // again under the given tag instead of twice.
      ft.remove(this);
      ft.add(this, tag);
      // Unlike commit, this does not throw when the activity state has already been saved.
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Resolves DialogThemeDimNone from the context theme, following references; if the theme lacks
   * the attribute, resourceId stays 0.
   */
  public static int getDialogThemeResId(@NonNull Context context) {
    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.DialogThemeDimNone, outValue, true);
    return outValue.resourceId;
  }

}
