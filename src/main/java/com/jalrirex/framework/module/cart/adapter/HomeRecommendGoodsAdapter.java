/*
 * Binds recommended channel products into rows that show an image at a fixed ratio and the shop
 * price. Any error while binding is printed and does not stop the list.
 */
package com.jalrirex.framework.module.cart.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.framework.widget.RatioImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.im.sdk.R;
import com.jalrirex.bean.product.ChannelProductBean;
import com.jalrirex.framework.widget.CurrencyTextView;

public class HomeRecommendGoodsAdapter extends GBBaseBindAdapter<ChannelProductBean, BaseViewHolder> {

    @BindItem(layout = 2131558520, type = 0)
    public void recommandGoods(BaseViewHolder holder, ChannelProductBean goodsItem) {
        if (goodsItem == null) return;
        try {
            RatioImageView iv = holder.getView(R.id.iv_image);
            // The image proportions are fixed at 130 by 173 before the URL is set, so the loaded
            // image takes that shape.
            iv.setRatioSize(130, 173);
            CurrencyTextView dp = holder.getView(R.id.tv_discount_price);
            dp.setConfigPriceExponentType(1);
            dp.setCurrency(goodsItem.getShopPrice());
            iv.setImageUrl(goodsItem.getImageUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts with no data list. The public constructor takes a list and does not store its context
     * argument.
     */
    protected HomeRecommendGoodsAdapter() {
        super(null);
    }

    public HomeRecommendGoodsAdapter(android.content.Context context, java.util.List<ChannelProductBean> data) {
        super(data);
    }
}
