/*
 * Binds each pay logo item to a row that shows either an image or a text fallback. The cell width
 * is picked from two dimension resources by the item's width-to-height ratio. A mipmap resource
 * named by app_code serves as the local image, with a bundled credit-card drawable when no such
 * resource exists. When pay_icon is non-empty, that icon is loaded over the local image through
 * ImageLoader, with the local resource passed to the loader as well. Otherwise pay_name, if
 * present, replaces the image as text.
 */
package com.jalrirex.framework.module.payment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;

import lib.core.base.util.SizeTipUtils;
import lib.core.image.ImageLoader;

public class PaymentLogoAdapter extends GBBaseBindAdapter<CheckoutInfoBean.PayLogo, BaseViewHolder> {

    @BindItem(layout = R.layout.item_payment_logo, type = 0)
    public void payLogo(BaseViewHolder helper, CheckoutInfoBean.PayLogo item) {
        AppCompatImageView imageLogo = helper.getView(R.id.image_logo);
        AppCompatTextView txtFallBack = helper.getView(R.id.txt_fallback);
        // Defaults to 1 so items with a zero width or height use the square cell width.
        int ratio = 1;

        if (item.width != 0 && item.height != 0) {
            // Integer division, so only a width of at least twice the height gives a ratio above
            // 1: 64/32 gives 2 (rect cell), while 48/32 gives 1 (square cell).
            ratio = item.width / item.height;
        }

        // Assumes the logo sits in a RelativeLayout; the cast fails for any other parent layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLogo.getLayoutParams();

        if (ratio > 1) {
            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.payment_logo_rect_cell_width);
        } else {
            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.payment_logo_square_cell_width);
        }

        int resId = 0;

        try {
            // getIdentifier returns 0 when no mipmap with that name exists in the app package,
            // which the check below turns into the default drawable.
            resId = mContext.getResources().getIdentifier(item.app_code, "mipmap",
                    MainApplication.getInstance().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resId == 0) {
            resId = R.drawable.payment_logo_credit_card_micro;
        }

        // Shows the local image at once, so the row has a logo even before a remote icon loads or
        // when none is given.
        imageLogo.setImageResource(resId);

        // A remote icon takes priority over the name text; this branch also resets visibility,
        // since recycled rows may still have the text shown.
        if (SizeTipUtils.isNotEmpty(item.pay_icon)) {
            imageLogo.setVisibility(View.VISIBLE);
            txtFallBack.setVisibility(View.GONE);
            // resId is handed to the loader through c0 and k as well, so the same local logo is
            // what the target below receives in its placeholder and failure callbacks.
            ImageLoader.with(mContext)
                    .t(item.pay_icon)
                    .c0(resId)
                    .k(resId)
                    .B0(new ImageViewTarget<Drawable>(imageLogo) {

                        // Replaces the current image with the placeholder only when one is given,
                        // keeping the local logo set above otherwise.
                        @Override
                        public void d(@Nullable Drawable placeholder) {
                            super.d(placeholder);
                            if (placeholder != null) {
                                imageLogo.setImageDrawable(placeholder);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A null error drawable leaves the local logo in place.
                            if (errorDrawable != null) {
                                imageLogo.setImageDrawable(errorDrawable);
                            }
                        }

                        // The loaded drawable is set directly without calling super.
                        @Override
                        public void p(@Nullable Drawable resource) {
                            imageLogo.setImageDrawable(resource);
                        }
                    });
        } else if (SizeTipUtils.isNotEmpty(item.pay_name)) {
            imageLogo.setVisibility(View.GONE);
            txtFallBack.setVisibility(View.VISIBLE);
            txtFallBack.setText(item.pay_name);
        } else {
            imageLogo.setVisibility(View.VISIBLE);
            txtFallBack.setVisibility(View.GONE);
        }
    }

    protected PaymentLogoAdapter() {
        super(null);
    }
}
