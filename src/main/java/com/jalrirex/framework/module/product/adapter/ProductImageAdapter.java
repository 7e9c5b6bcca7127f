package com.jalrirex.framework.module.product.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.product.detail.Pictures;
import com.jalrirex.framework.widget.RatioImageView;

/**
 * 加购弹窗顶部的商品图片（横向）
 */
public class ProductImageAdapter extends BaseQuickAdapter<Pictures, BaseViewHolder> {

    public ProductImageAdapter() {
        super(R.layout.item_product_image_9c);
    }

    @Override
    public void convert(BaseViewHolder helper, Pictures item) {
        RatioImageView imageView = helper.getView(R.id.iv_product_image);
        imageView.setImageUrl(item.getImageUrl());
    }
}
