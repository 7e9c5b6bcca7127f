package com.jalrirex.framework.module.product.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.product.detail.AttrSizeBean;

import java.util.List;

/**
 * 尺码列表：当前尺码选中，没有库存的尺码不可选
 */
public class ProductDetailSizeAdapter extends BaseQuickAdapter<AttrSizeBean, BaseViewHolder> {
    public String selectedSize;
    public int itemWidth;
    public int itemHeight;
    public int[] itemPadding;

    public ProductDetailSizeAdapter(List<AttrSizeBean> data, String selectedSize) {
        super(R.layout.item_product_size_9c, data);
        this.selectedSize = selectedSize;
    }

    @Override
    public void convert(BaseViewHolder helper, AttrSizeBean item) {
        TextView sizeView = helper.getView(R.id.tv_size);
        sizeView.setText(item.getAttrValue());
        if (itemWidth > 0) {
            sizeView.setMinWidth(itemWidth);
        }
        if (itemHeight > 0) {
            sizeView.setMinHeight(itemHeight);
        }
        if (itemPadding != null) {
            sizeView.setPaddingRelative(itemPadding[0], itemPadding[1], itemPadding[2], itemPadding[3]);
        }
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        helper.itemView.setLayoutParams(params);
        helper.itemView.setEnabled(item.isEnabled());
        helper.itemView.setSelected(item.getAttrValue() != null && item.getAttrValue().equals(selectedSize));
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemPadding(int start, int top, int end, int bottom) {
        this.itemPadding = new int[]{start, top, end, bottom};
    }
}
