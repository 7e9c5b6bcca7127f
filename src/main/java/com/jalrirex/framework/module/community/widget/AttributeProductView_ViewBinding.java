/*
 * Binds an AttributeProductView to the child views under a source view. The constructor looks up
 * each required view by resource id, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners to four of them: size guide, cart, add-to-cart and
 * comments. Each listener forwards to the target's onViewClicked. Those four views are also kept
 * in fields here so that unbind can detach their listeners. unbind clears the target's view fields
 * and the listeners, and calling it a second time throws IllegalStateException.
 */
package com.jalrirex.framework.module.community.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.view.widget.LinearLineWrapLayout;
import com.im.sdk.R;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

public class AttributeProductView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; a null value marks the binding as cleared.
   */
  public AttributeProductView target;

  /**
   * This and the next three fields keep the clickable views so unbind can still reach them after
   * the target's own fields are nulled.
   */
  public View sizeGuideView;

  public View cartView;

  public View addCartView;

  public View commentsView;

  @UiThread
  public AttributeProductView_ViewBinding(AttributeProductView target, View source) {
    this.target = target;

    // The quoted description is used only to build the error message when this lookup or cast
    // fails.
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", CurrencyTextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", RRPTextView.class);
    target.vvDivider = Utils.findRequiredView(source, R.id.vv_divider, "field 'vvDivider'");
    target.tvAttributeColorFont = Utils.findRequiredViewAsType(source, R.id.tv_attribute_color_font, "field 'tvAttributeColorFont'", AppCompatTextView.class);
    target.tvAttributeColorContent = Utils.findRequiredViewAsType(source, R.id.tv_attribute_color_content, "field 'tvAttributeColorContent'", AppCompatTextView.class);
    target.llColors = Utils.findRequiredViewAsType(source, R.id.ll_colors, "field 'llColors'", LinearLineWrapLayout.class);
    target.llColorLayout = Utils.findRequiredViewAsType(source, R.id.ll_color_layout, "field 'llColorLayout'", LinearLayout.class);
    target.tvAttributeSizeFont = Utils.findRequiredViewAsType(source, R.id.tv_attribute_size_font, "field 'tvAttributeSizeFont'", AppCompatTextView.class);
    target.tvAttributeSizeContent = Utils.findRequiredViewAsType(source, R.id.tv_attribute_size_content, "field 'tvAttributeSizeContent'", AppCompatTextView.class);
    View view;
    // For clickable views the view is fetched once without a type, then cast for the field. The
    // same reference is saved and given the listener. The description names both the field and the
    // method, so a failure points at either.
    view = Utils.findRequiredView(source, R.id.tv_size_guide, "field 'tvSizeGuide' and method 'onViewClicked'");
    target.tvSizeGuide = Utils.castView(view, R.id.tv_size_guide, "field 'tvSizeGuide'", TextView.class);
    sizeGuideView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself after the current
    // one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, so it receives the clicked view itself
        // to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.rlSize = Utils.findRequiredViewAsType(source, R.id.rl_size, "field 'rlSize'", RelativeLayout.class);
    target.llSizes = Utils.findRequiredViewAsType(source, R.id.ll_sizes, "field 'llSizes'", LinearLineWrapLayout.class);
    target.tvSizeTips = Utils.findRequiredViewAsType(source, R.id.tv_size_tips, "field 'tvSizeTips'", TextView.class);
    target.llSizeLayout = Utils.findRequiredViewAsType(source, R.id.ll_size_layout, "field 'llSizeLayout'", LinearLayout.class);
    target.llMaterialLayout = Utils.findRequiredViewAsType(source, R.id.ll_material_layout, "field 'llMaterialLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", AppCompatTextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.bflCartNum = Utils.findRequiredViewAsType(source, R.id.bfl_cart_num, "field 'bflCartNum'", BadgeFrameLayout.class);
    // Same pattern as the size guide: an untyped lookup, a cast for the field, a saved reference
    // and a debounced listener.
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", FrameLayout.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llCartBottom and rlSlideTip are bound as plain View with no cast, so any view class in the
    // layout is accepted for them.
    target.llCartBottom = Utils.findRequiredView(source, R.id.ll_cart_bottom, "field 'llCartBottom'");
    target.rlAttribute = Utils.findRequiredViewAsType(source, R.id.rl_attribute, "field 'rlAttribute'", ViewGroup.class);
    target.rvSlideSizeTip = Utils.findRequiredViewAsType(source, R.id.rv_slide_size_tip, "field 'rvSlideSizeTip'", RecyclerView.class);
    target.rlSlideTip = Utils.findRequiredView(source, R.id.rl_slide_tip, "field 'rlSlideTip'");
    target.tvSizeInInches = Utils.findRequiredViewAsType(source, R.id.tv_size_in_inches, "field 'tvSizeInInches'", AppCompatTextView.class);
    target.ivSlide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'ivSlide'", ImageView.class);
    target.rvProductImage = Utils.findRequiredViewAsType(source, R.id.rv_product_image, "field 'rvProductImage'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStockTips = Utils.findRequiredViewAsType(source, R.id.tv_stock_tips, "field 'tvStockTips'", TextView.class);
    target.tvTryingOn = Utils.findRequiredViewAsType(source, R.id.tv_trying_on, "field 'tvTryingOn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTryingOnAndItems = Utils.findRequiredViewAsType(source, R.id.rl_trying_on_and_items, "field 'rlTryingOnAndItems'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated unbind fails on
    // the check instead of running the clearing steps again.
    AttributeProductView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected while the target object lives on; the
    // target must not use them after unbind.
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.vvDivider = null;
    target.tvAttributeColorFont = null;
    target.tvAttributeColorContent = null;
    target.llColors = null;
    target.llColorLayout = null;
    target.tvAttributeSizeFont = null;
    target.tvAttributeSizeContent = null;
    target.tvSizeGuide = null;
    target.rlSize = null;
    target.llSizes = null;
    target.tvSizeTips = null;
    target.llSizeLayout = null;
    target.llMaterialLayout = null;
    target.nestedScrollView = null;
    target.tvStock = null;
    target.ivCart = null;
    target.bflCartNum = null;
    target.rlCart = null;
    target.btnAddCart = null;
    target.llCartBottom = null;
    target.rlAttribute = null;
    target.rvSlideSizeTip = null;
    target.rlSlideTip = null;
    target.tvSizeInInches = null;
    target.ivSlide = null;
    target.rvProductImage = null;
    target.tvTitle = null;
    target.tvStockTips = null;
    target.tvTryingOn = null;
    target.tvComments = null;
    target.rlTryingOnAndItems = null;

    // Listeners are removed because each anonymous listener captures the target, which would
    // otherwise stay reachable from the view tree.
    sizeGuideView.setOnClickListener(null);
    sizeGuideView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
  }
}
