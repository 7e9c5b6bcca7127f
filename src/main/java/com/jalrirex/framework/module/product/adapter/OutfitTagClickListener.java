package com.jalrirex.framework.module.product.adapter;

import android.view.View;

import com.jalrirex.bean.community.gsonbean.OutfitsBean;

/**
 * 详情页穿搭的搭配标签（一起买）点击：交给详情页打开搭配商品弹框
 */
public class OutfitTagClickListener extends OutfitItemClickListener {

    public OutfitTagClickListener(ProductDetailOutfitAdapter adapter, OutfitsBean outfitsBean) {
        super(adapter, outfitsBean);
    }

    @Override
    public void onClick(View v) {
        if (adapter.outfitListener != null) {
            adapter.outfitListener.onOutfitCommentClick(v, outfitsBean);
        }
    }
}
