/*
 * Cart product adapter that binds each CartGoodsBean to the item_product layout under view type 0.
 * The no-argument constructor hides the quantity label. convert shows wp_image when it is
 * non-empty and goods_img otherwise.
 */
package com.jalrirex.framework.module.cart.dialog;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.CartGoodsBean;

import java.util.ArrayList;

public class ProductListAdapter extends BaseMultiItemLoadMoreAdapter<CartGoodsBean, BaseViewHolder> {
    public boolean hideQuantity;

    public ProductListAdapter() {
        this(true);
    }

    public ProductListAdapter(boolean hideQuantity) {
        super(new ArrayList<CartGoodsBean>());
        this.hideQuantity = hideQuantity;
        this.addItemType(0, R.layout.item_product);
    }

    @Override
    public final void convert(BaseViewHolder helper, CartGoodsBean item) {
        RatioImageView r_img_goods_img = helper.getView(R.id.r_img_goods_img);
        // A true hideQuantity makes tv_quantity GONE, so the label takes no space.
        helper.setGone(R.id.tv_quantity,this.hideQuantity);
        r_img_goods_img.setImageUrl(TextUtils.isEmpty(item.wp_image)?item.goods_img:item.wp_image);
    }
}
