/*
 * Connects an EditProfileActivity to its layout. The constructor looks up each view by resource id
 * under source, stores it in the activity's fields, routes eight clickable views to the activity's
 * single onClick, and loads three gender labels from string resources. unbind reverses this,
 * nulling every view field and detaching the click listeners. The clickable views are also kept in
 * this object's own fields, because unbind must still reach them after the activity's references
 * are cleared. Construct once per view hierarchy and call unbind no more than once.
 */
package com.jalrirex.framework.module.account.activity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.view.widget.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  public EditProfileActivity target;

  /**
   * Clickable views held so unbind can detach their listeners; each field is named after the
   * resource id it was found by.
   */
  public View view2131362961;

  public View view2131363046;

  public View view2131362970;

  public View view2131363940;

  public View view2131362996;

  public View view2131363016;

  public View view2131363030;

  public View view2131363002;

  /**
   * Runs on the UI thread; each findRequired call fails at once if the id is absent under source,
   * so a layout missing any of these views stops binding instead of leaving a null field.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field only for the error message raised when the view is
    // missing or of the wrong type.
    target.rootView = Utils.findRequiredViewAsType(source, 2131363437, "field 'rootView'", ViewGroup.class);
    target.tvPointsTips = Utils.findRequiredViewAsType(source, 2131364155, "field 'tvPointsTips'", TextView.class);
    target.vvPointsTips = Utils.findRequiredViewAsType(source, 2131364499, "field 'vvPointsTips'", LinearLayout.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, 2131362792, "field 'headerImageView'", CircleImageView.class);
    // Views that are both stored in a field and clickable are found once as a plain View and then
    // cast, so the same object gets the field and the listener.
    view = Utils.findRequiredView(source, 2131362961, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, 2131362961, "field 'llBirthday'", LinearLayout.class);
    view2131362961 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once; every clickable view shares
    // target.onClick, which receives the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363046, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, 2131363046, "field 'llPhone'", LinearLayout.class);
    view2131363046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEmail = Utils.findRequiredViewAsType(source, 2131362988, "field 'llEmail'", LinearLayout.class);
    target.tvFirstNameValue = Utils.findRequiredViewAsType(source, 2131363975, "field 'tvFirstNameValue'", TextView.class);
    target.tvLastNameValue = Utils.findRequiredViewAsType(source, 2131364044, "field 'tvLastNameValue'", TextView.class);
    target.tvNickNameValue = Utils.findRequiredViewAsType(source, 2131364084, "field 'tvNickNameValue'", TextView.class);
    target.tvGenderValue = Utils.findRequiredViewAsType(source, 2131363992, "field 'tvGenderValue'", TextView.class);
    target.tvBirthdayValue = Utils.findRequiredViewAsType(source, 2131363841, "field 'tvBirthdayValue'", TextView.class);
    target.tvPhoneValue = Utils.findRequiredViewAsType(source, 2131364148, "field 'tvPhoneValue'", TextView.class);
    target.tvEmailValue = Utils.findRequiredViewAsType(source, 2131363949, "field 'tvEmailValue'", TextView.class);
    target.tvFirstNameKey = Utils.findRequiredViewAsType(source, 2131363974, "field 'tvFirstNameKey'", TextView.class);
    target.tvLastNameKey = Utils.findRequiredViewAsType(source, 2131364043, "field 'tvLastNameKey'", TextView.class);
    target.tvNickNameKey = Utils.findRequiredViewAsType(source, 2131364082, "field 'tvNickNameKey'", TextView.class);
    target.tvGenderKey = Utils.findRequiredViewAsType(source, 2131363990, "field 'tvGenderKey'", TextView.class);
    target.tvBirthdayKey = Utils.findRequiredViewAsType(source, 2131363840, "field 'tvBirthdayKey'", TextView.class);
    // Click-only views: no field is set on the activity, only the listener and this object's
    // reference.
    view = Utils.findRequiredView(source, 2131362970, "method 'onClick'");
    view2131362970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363940, "method 'onClick'");
    view2131363940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362996, "method 'onClick'");
    view2131362996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363016, "method 'onClick'");
    view2131363016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363030, "method 'onClick'");
    view2131363030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363002, "method 'onClick'");
    view2131363002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels are read through the context of source, so they follow that context's locale and
    // configuration.
    Resources res = source.getContext().getResources();
    target.MALE = res.getString(com.jalrirex.R.string.gender_male);
    target.FEMALE = res.getString(com.jalrirex.R.string.gender_female);
    target.PRIVACY = res.getString(com.jalrirex.R.string.gender_privacy);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first, so a second unbind call throws instead of
    // clearing the fields twice.
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's hold on the view tree.
    target.rootView = null;
    target.tvPointsTips = null;
    target.vvPointsTips = null;
    target.headerImageView = null;
    target.llBirthday = null;
    target.llPhone = null;
    target.llEmail = null;
    target.tvFirstNameValue = null;
    target.tvLastNameValue = null;
    target.tvNickNameValue = null;
    target.tvGenderValue = null;
    target.tvBirthdayValue = null;
    target.tvPhoneValue = null;
    target.tvEmailValue = null;
    target.tvFirstNameKey = null;
    target.tvLastNameKey = null;
    target.tvNickNameKey = null;
    target.tvGenderKey = null;
    target.tvBirthdayKey = null;

    // Listeners are removed before the references are dropped, since afterwards the views could no
    // longer be reached to detach them.
    view2131362961.setOnClickListener(null);
    view2131362961 = null;
    view2131363046.setOnClickListener(null);
    view2131363046 = null;
    view2131362970.setOnClickListener(null);
    view2131362970 = null;
    view2131363940.setOnClickListener(null);
    view2131363940 = null;
    view2131362996.setOnClickListener(null);
    view2131362996 = null;
    view2131363016.setOnClickListener(null);
    view2131363016 = null;
    view2131363030.setOnClickListener(null);
    view2131363030 = null;
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
  }
}
