/*
 * Binds the views of ElfCategoryFragment from a source view into the fragment's fields by id, and
 * routes debounced clicks on the search view to the fragment's onClick. unbind clears every bound
 * field and the click listener, and may be called only once.
 */
package com.jalrirex.framework.module.product.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.framework.widget.VerticalTabLayout;
import com.jalrirex.framework.widget.VerticalViewPager;

public class ElfCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ElfCategoryFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  public View viewTvSearch;

  @UiThread
  public ElfCategoryFragment_ViewBinding(final ElfCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired methods throw if the id is missing or the view has the wrong
    // type, so the layout must contain every one of these views.
    target.srlElfCategory = Utils.findRequiredViewAsType(source, R.id.srl_elf_category, "field 'srlElfCategory'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verticalTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'verticalTabLayout'", VerticalTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElfCategoryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlElfCategory = null;
    target.multiStateView = null;
    target.llContent = null;
    target.llEmpty = null;
    target.tvSearch = null;
    target.verticalTabLayout = null;
    target.viewPager = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
