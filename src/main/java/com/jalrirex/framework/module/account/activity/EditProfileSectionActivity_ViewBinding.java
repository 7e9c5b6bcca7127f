/*
 * Binds two views of an EditProfileSectionActivity, an edit field and a done label, and clears
 * them in unbind; no click listeners are attached here.
 */
package com.jalrirex.framework.module.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrirex.framework.widget.ClearAppCompatEditText;

public class EditProfileSectionActivity_ViewBinding implements Unbinder {
  public EditProfileSectionActivity target;

  @UiThread
  public EditProfileSectionActivity_ViewBinding(EditProfileSectionActivity target, View source) {
    this.target = target;

    // The lookup fails immediately if the id is missing under source or the view has another type.
    target.etSection = Utils.findRequiredViewAsType(source, 2131362413, "field 'etSection'", ClearAppCompatEditText.class);
    target.tvDone = Utils.findRequiredViewAsType(source, 2131363940, "field 'tvDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileSectionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSection = null;
    target.tvDone = null;
  }
}
