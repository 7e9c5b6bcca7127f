/*
 * Connects the product view's fields to views looked up in the inflated layout, wires its close
 * button, and offers unbind to reverse it. The constructor fills seven fields by id and type and
 * attaches a debouncing listener to the close view that calls closePop; unbind clears those
 * fields, removes the listener and may run only once. The add-to-bag view is bound only as a
 * field, and its click listener comes from setOnAddToBagClickListener.
 */
package com.jalrirex.framework.module.community.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrirex.R;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RatioImageView;

public class LivePopItemView_ViewBinding implements Unbinder {
  public LivePopItemView target;

  public View closeView;

  @UiThread
  public LivePopItemView_ViewBinding(final LivePopItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is of another type, so
    // every listed view must exist.
    target.ivGoodsPop = Utils.findRequiredViewAsType(source, R.id.iv_goods_pop, "field 'ivGoodsPop'", RatioImageView.class);
    target.tvGoodsNamePop = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_pop, "field 'tvGoodsNamePop'", TextView.class);
    target.tvShopPricePop = Utils.findRequiredViewAsType(source, R.id.tv_shop_price_pop, "field 'tvShopPricePop'", CurrencyTextView.class);
    target.tvMarketPricePop = Utils.findRequiredViewAsType(source, R.id.tv_market_price_pop, "field 'tvMarketPricePop'", CurrencyTextView.class);
    target.ivAddToBagPop = Utils.findRequiredViewAsType(source, R.id.iv_add_to_bag_pop, "field 'ivAddToBagPop'", ImageView.class);
    target.tvTryingOn = Utils.findRequiredViewAsType(source, R.id.tvTryingOn, "field 'tvTryingOn'", TextView.class);
    target.ivTryingOnDecoration = Utils.findRequiredViewAsType(source, R.id.ivTryingOnDecoration, "field 'ivTryingOnDecoration'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_pop, "method 'closePop'");
    // Held so unbind can remove the listener attached below.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePopItemView target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPop = null;
    target.tvGoodsNamePop = null;
    target.tvShopPricePop = null;
    target.tvMarketPricePop = null;
    target.ivAddToBagPop = null;
    target.tvTryingOn = null;
    target.ivTryingOnDecoration = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
