/*
 * Binds the crop activity's cropImageView, and routes clicks on the toolbar_crop view to the
 * activity's onClick through a debouncing listener. The click view is kept in viewCrop so that
 * unbind can detach its listener. unbind then clears the view field and the activity reference; a
 * second call throws.
 */
package com.jalrirex.framework.module.camere;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.jalrirex.R;

public class JalrirexImageCropActivity_ViewBinding implements Unbinder {
  public JalrirexImageCropActivity target;

  public View viewCrop;

  @UiThread
  public JalrirexImageCropActivity_ViewBinding(JalrirexImageCropActivity target, View source) {
    this.target = target;

    View view;
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_crop, "method 'onClick'");
    viewCrop = view;
    // The debouncing listener filters rapid repeat taps before calling onClick, so one tap leads
    // to one save request.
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
    JalrirexImageCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;

    // Detaching the listener stops the toolbar view from calling back into the activity after
    // unbind.
    viewCrop.setOnClickListener(null);
    viewCrop = null;
  }
}
