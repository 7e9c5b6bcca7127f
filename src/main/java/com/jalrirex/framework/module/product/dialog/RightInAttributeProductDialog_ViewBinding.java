/*
 * Connects RightInAttributeProductDialog's fields to the views of an inflated layout. The
 * constructor finds each view by id, checks its type and assigns it to the dialog's field. It
 * gives five views (the product image, close, size guide, cart area and add-to-cart button)
 * debounced click listeners that call the dialog's onViewClicked, and it keeps those five views in
 * its own fields. unbind clears the dialog's fields, removes those listeners and drops the kept
 * references; it can run only once per binding.
 */
package com.jalrirex.framework.module.product.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.view.widget.LinearLineWrapLayout;
import com.jalrirex.R;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

public class RightInAttributeProductDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  public RightInAttributeProductDialog target;

  /**
   * These five views are kept only so unbind can detach their listeners.
   */
  public View productImageView;

  public View closeView;

  public View sizeGuideView;

  public View cartLayoutView;

  public View addCartView;

  @UiThread
  public RightInAttributeProductDialog_ViewBinding(RightInAttributeProductDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws naming the field and method in this text when the id is missing, so
    // a layout without one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage' and method 'onViewClicked'");
    target.ivProductImage = Utils.castView(view, R.id.iv_product_image, "field 'ivProductImage'", RatioImageView.class);
    productImageView = view;
    // Every clickable view calls the same onViewClicked with itself, so the dialog tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views that take no click need only a type-checked lookup and are not kept here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", CurrencyTextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", RRPTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = Utils.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttributeColorContent = Utils.findRequiredViewAsType(source, R.id.tv_attribute_color_content, "field 'tvAttributeColorContent'", AppCompatTextView.class);
    target.llColors = Utils.findRequiredViewAsType(source, R.id.ll_colors, "field 'llColors'", LinearLineWrapLayout.class);
    target.llColorLayout = Utils.findRequiredViewAsType(source, R.id.ll_color_layout, "field 'llColorLayout'", LinearLayout.class);
    target.tvAttributeSizeContent = Utils.findRequiredViewAsType(source, R.id.tv_attribute_size_content, "field 'tvAttributeSizeContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_size_guide, "field 'tvSizeGuide' and method 'onViewClicked'");
    target.tvSizeGuide = Utils.castView(view, R.id.tv_size_guide, "field 'tvSizeGuide'", TextView.class);
    sizeGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSizes = Utils.findRequiredViewAsType(source, R.id.ll_sizes, "field 'llSizes'", LinearLineWrapLayout.class);
    target.llSizeLayout = Utils.findRequiredViewAsType(source, R.id.ll_size_layout, "field 'llSizeLayout'", LinearLayout.class);
    target.llMaterialLayout = Utils.findRequiredViewAsType(source, R.id.ll_material_layout, "field 'llMaterialLayout'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", AppCompatTextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.bflCartNum = Utils.findRequiredViewAsType(source, R.id.bfl_cart_num, "field 'bflCartNum'", BadgeFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", FrameLayout.class);
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightInAttributeProductDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields lets the views be freed while the dialog lives on.
    target.ivProductImage = null;
    target.tvName = null;
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.ivCloseDialog = null;
    target.tvAttributeColorContent = null;
    target.llColors = null;
    target.llColorLayout = null;
    target.tvAttributeSizeContent = null;
    target.tvSizeGuide = null;
    target.llSizes = null;
    target.llSizeLayout = null;
    target.llMaterialLayout = null;
    target.sv = null;
    target.tvStock = null;
    target.ivCart = null;
    target.bflCartNum = null;
    target.rlCart = null;
    target.btnAddCart = null;

    // Removing each listener breaks the reference from the view back to the dialog through the
    // listener.
    productImageView.setOnClickListener(null);
    productImageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sizeGuideView.setOnClickListener(null);
    sizeGuideView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
  }
}
