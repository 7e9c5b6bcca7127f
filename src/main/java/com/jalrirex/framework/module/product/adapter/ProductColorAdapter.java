package com.jalrirex.framework.module.product.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.List;

/**
 * 商品卡片上的颜色列表：每个颜色一张小图，当前商品（selectedGoodsId）的颜色为选中状态
 */
public class ProductColorAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public String selectedGoodsId;
    public int itemSpacing;

    public ProductColorAdapter(List<T> data, String selectedGoodsId) {
        super(R.layout.item_product_color, data);
        this.selectedGoodsId = selectedGoodsId;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setSelectedGoodsId(String selectedGoodsId) {
        this.selectedGoodsId = selectedGoodsId;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (itemSpacing > 0) {
            ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
            lp.width = itemSpacing;
            helper.itemView.setLayoutParams(lp);
        }
        if (item instanceof ProductBean) {
            ProductBean bean = (ProductBean) item;
            RatioImageView image = helper.getView(R.id.iv_color);
            image.setImageUrl(bean.getImageUrl());
            helper.itemView.setSelected(selectedGoodsId != null && selectedGoodsId.equals(bean.getGoodsId()));
        }
    }
}
