/*
 * Binds the photo search screen's container, thumbnail, toolbar and switch-camera views to fields
 * of TakePhotoSearchActivity, looking each up by id in the root view. Clicks on the thumbnail,
 * switch-camera and switch-mode views go to the activity's single onClick through debouncing
 * listeners. The three click views are kept in fields of this binding. unbind nulls the activity's
 * fields, removes the three listeners and drops the references; a second call throws.
 */
package com.jalrirex.framework.module.camere;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.R;

public class TakePhotoSearchActivity_ViewBinding implements Unbinder {
  public TakePhotoSearchActivity target;

  /**
   * Kept so that unbind can detach this view's click listener; the same holds for the two fields
   * below.
   */
  public View viewShowTakePhoto;

  public View viewSwitchCamera;

  public View viewSwitchCameraMode;

  @UiThread
  public TakePhotoSearchActivity_ViewBinding(TakePhotoSearchActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", RelativeLayout.class);
    // The thumbnail is both a bound field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_show_take_photo, "field 'ivShowTakePhoto' and method 'onClick'");
    target.ivShowTakePhoto = Utils.castView(view, R.id.iv_show_take_photo, "field 'ivShowTakePhoto'", ImageView.class);
    viewShowTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onClick'");
    target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The mode switch has no field in the activity, only the click handler, so it is not cast.
    view = Utils.findRequiredView(source, R.id.iv_switch_camera_mode, "method 'onClick'");
    viewSwitchCameraMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoSearchActivity target = this.target;
    // A repeat unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivShowTakePhoto = null;
    target.toolbar = null;
    target.ivSwitchCamera = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    viewShowTakePhoto.setOnClickListener(null);
    viewShowTakePhoto = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewSwitchCameraMode.setOnClickListener(null);
    viewSwitchCameraMode = null;
  }
}
