/*
 * Renders gift goods as rows with image, price, RRP, collect state and tags, and turns two kinds
 * of tap into GiftActionListener callbacks. Binding stores each GiftGoodsBean as a view tag, and
 * the click handlers read it back from the tapped view. The callback therefore gets the item last
 * bound to that view, even after the view is recycled. The caller supplies both the list and the
 * context used to build tags.
 */
package com.jalrirex.framework.module.cart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.bean.fullsale.GiftGoodsBean;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import common.app.tags.ProductTagsHelper;

import java.util.ArrayList;

public class FreeGiftsAdapter extends GBBaseBindAdapter<GiftGoodsBean, BaseViewHolder> {

    public Context context;

    public FreeGiftsAdapter(Context context, ArrayList<GiftGoodsBean> list) {
        super(list);
        this.context = context;
    }

    public GiftActionListener giftActionListener;

    @BindItem(layout = 2131558879, type = 0)
    public void goods(BaseViewHolder holder, GiftGoodsBean item) {
        if (item == null) return;
        // All binding runs inside this try block, so an exception is printed and the row stays
        // partly bound instead of the list failing.
        try {
            RatioImageView iv = holder.getView(R.id.pdt_img);
            iv.setImageUrl(item.getImageUrl());


            CurrencyTextView dp = holder.getView(R.id.tv_price);
            dp.setConfigPriceExponentType(1);
            dp.setCurrency(item.getShopPrice());
            RRPTextView rt = holder.getView(R.id.tv_discount);
            rt.setPriceCurrentcy(item.getMarketPrice());
            rt.setRrpText(AppPreferenceManager.getInstance().getString("rrp_price_label"));

            ImageView mMyCollect = holder.getView(R.id.iv_collect);
            // The icon is selected only when is_collect equals 1. Any other value clears the
            // selection, which also resets recycled rows.
            mMyCollect.setSelected(item.is_collect == 1);

            LinearLineWrapLayout tagView = holder.getView(R.id.ll_tags);
            ProductTagsHelper helper = new ProductTagsHelper(context, item.getTagList());
            helper.bindTags(tagView);

            // The tag is written during bind because onRemoveClick reads the item from the tapped
            // view, not from a captured variable.
            mMyCollect.setTag(R.id.rec_tag, item);
            // A tap on the collect icon goes to the listener's onRemoveClick with this item.
            mMyCollect.setOnClickListener(view -> {
                onRemoveClick(view);

            });

            holder.itemView.setTag(R.id.rec_tag, item);
            // A tap anywhere on the row goes to onGiftClick, which passes the row view and its
            // tagged item.
            holder.itemView.setOnClickListener(view -> {
                onGiftClick(view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGiftActionListener(GiftActionListener giftActionListener) {
        this.giftActionListener = giftActionListener;
    }

    private void onRemoveClick(View view) {
        VdsAgent.lambdaOnClick(view);
        GiftGoodsBean item = (GiftGoodsBean) view.getTag(R.id.rec_tag);
        // With no listener registered, the tap is ignored.
        if (giftActionListener != null) {
            giftActionListener.onRemoveClick(item);
        }
    }
    private void onGiftClick(View view) {
        VdsAgent.lambdaOnClick(view);
        GiftGoodsBean item = (GiftGoodsBean) view.getTag(R.id.rec_tag);
        if (giftActionListener != null) {
            giftActionListener.onGiftClick(view,item);
        }
    }


    public interface GiftActionListener {
        void onGiftClick(View view, GiftGoodsBean item);
        void onRemoveClick(GiftGoodsBean item);
    }
}
