/*
 * Assigns the tag holder's ctvTagName field from the ctv_tag_name view found in a source view,
 * following ButterKnife's Unbinder pattern.
 */
package com.jalrirex.adapter.community;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.sdk.R;

public class OutfitTagsAdapter$OutfitTagsViewHolder_ViewBinding implements Unbinder {
  public OutfitTagsAdapter$OutfitTagsViewHolder target;

  @UiThread
  public OutfitTagsAdapter$OutfitTagsViewHolder_ViewBinding(
      OutfitTagsAdapter$OutfitTagsViewHolder target, View source) {
    this.target = target;

    target.ctvTagName = Utils.d(source, R.id.ctv_tag_name, "field 'ctvTagName'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutfitTagsAdapter$OutfitTagsViewHolder target = this.target;
    // unbind may run only once. It drops both the holder reference and the view field so neither
    // keeps the view reachable, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvTagName = null;
  }
}
