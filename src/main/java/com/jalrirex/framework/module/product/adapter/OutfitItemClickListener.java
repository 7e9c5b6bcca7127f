package com.jalrirex.framework.module.product.adapter;

import android.view.View;

import com.jalrirex.bean.community.gsonbean.OutfitsBean;

/**
 * 详情页穿搭条目的点击：交给详情页打开帖子
 */
public class OutfitItemClickListener implements View.OnClickListener {
    protected final ProductDetailOutfitAdapter adapter;
    protected final OutfitsBean outfitsBean;

    public OutfitItemClickListener(ProductDetailOutfitAdapter adapter, OutfitsBean outfitsBean) {
        this.adapter = adapter;
        this.outfitsBean = outfitsBean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.outfitListener != null) {
            adapter.outfitListener.onOutfitClick(v, outfitsBean);
        }
    }
}
