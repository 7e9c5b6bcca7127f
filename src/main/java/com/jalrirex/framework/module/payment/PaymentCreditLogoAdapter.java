/*
 * Binds each credit-card pay logo item to a row that shows the item's local drawable resource,
 * resCreditId, in a RatioImageView set to a 24 by 16 ratio before the image is applied.
 */
package com.jalrirex.framework.module.payment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.widget.RatioImageView;

public class PaymentCreditLogoAdapter extends GBBaseBindAdapter<CheckoutInfoBean.PayLogo, BaseViewHolder> {

    @BindItem(layout = R.layout.item_payment_credit_logo, type = 0)
    public void payLogo(BaseViewHolder helper, CheckoutInfoBean.PayLogo item) {
        RatioImageView imageView = helper.getView(R.id.image_logo);
        imageView.setRatio(24F, 16F);
        imageView.setImageResource(item.resCreditId);
    }

    protected PaymentCreditLogoAdapter() {
        super(null);
    }
}
