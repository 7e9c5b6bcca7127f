/*
 * ButterKnife binding for NewWishHomeFragment, created by ButterKnife.bind in onViewCreated: the
 * constructor looks up wishViewPager in the fragment's view, and unbind clears it.
 */
package com.jalrirex.framework.module.account.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrirex.R;

public class NewWishHomeFragment_ViewBinding implements Unbinder {
  public NewWishHomeFragment target;

  @UiThread
  public NewWishHomeFragment_ViewBinding(NewWishHomeFragment target, View source) {
    this.target = target;

    target.wishViewPager = Utils.findRequiredViewAsType(source, R.id.wish_view_pager, "field 'wishViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWishHomeFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wishViewPager = null;
  }
}
