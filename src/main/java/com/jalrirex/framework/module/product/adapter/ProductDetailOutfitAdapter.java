/*
 * Adapter for outfit cards on a product page, using the single item type DEFAULT_VALUE. Each bind
 * sets the card's side margins, loads the outfit picture, and attaches separate click handlers to
 * the tag view and to the whole card. Each handler receives this adapter and the bound outfit.
 */
package com.jalrirex.framework.module.product.adapter;

import com.jalrirex.util.DimenUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.community.gsonbean.OutfitsBean;
import com.jalrirex.framework.widget.RatioImageView;

public class ProductDetailOutfitAdapter extends BaseMultiItemQuickAdapter<OutfitsBean, BaseViewHolder> {
    public static final int DEFAULT_VALUE = 0;
    // 左右间距
    public int margin;
    /**
     * Receives the card and tag clicks described by OnOutfitActionListener.
     */
    public OnOutfitActionListener outfitListener;

    public ProductDetailOutfitAdapter(OnOutfitActionListener outfitListener) {
        this.outfitListener = outfitListener;
        addItemType(DEFAULT_VALUE, R.layout.item_pdp_outfit);
    }

    @Override
    public final void convert(BaseViewHolder helper, OutfitsBean data) {
        final OutfitsBean outfitsBean = (OutfitsBean) data;

        // 0 marks the margin as not yet computed. It is set to 16dp on the first bind, when a
        // context is available.
        if (margin == DEFAULT_VALUE) {
            margin = DimenUtils.dpToPx(getContext(), 16);
        }

        int position = helper.getAdapterPosition();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();

        lp.leftMargin = margin;
        // Every card gets a left margin, and only the last card also gets a right one. With 3
        // cards, positions 0 and 1 get a left margin only, while position 2 gets both.
        lp.rightMargin = position == getItemCount() - 1 ? margin : 0;

        TextView buyTogetherTv = helper.getView(R.id.tv_pdp_outfit_flag);
        RatioImageView productPhotoRiv = helper.getView(R.id.riv_component_goods_pic);

        productPhotoRiv.setImageUrl(outfitsBean.getPicUrl());

        // 点击了TAG
        buyTogetherTv.setOnClickListener(new OutfitTagClickListener(this, outfitsBean));

        helper.itemView.setOnClickListener(new OutfitItemClickListener(this, outfitsBean));
    }

    /**
     * 穿搭的点击：整条打开帖子详情，搭配标签打开搭配商品弹框
     */
    public interface OnOutfitActionListener {
        void onOutfitClick(View view, OutfitsBean outfit);

        void onOutfitCommentClick(View view, OutfitsBean outfit);
    }
}
