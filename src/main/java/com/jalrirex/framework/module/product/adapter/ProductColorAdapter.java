package com.jalrirex.framework.module.product.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.detail.AttrColorBean;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.List;

/**
 * 商品卡片上的颜色列表：每个颜色一张小图，当前商品（selectedGoodsId）的颜色为选中状态
 */
public class ProductColorAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public String selectedGoodsId;
    public int itemSpacing;
    //加购弹窗里颜色块的边长
    public int itemSize;
    //卡片所属的商品
    public ProductBean product;

    public ProductColorAdapter(List<T> data, String selectedGoodsId) {
        super(R.layout.item_product_color, data);
        this.selectedGoodsId = selectedGoodsId;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public ProductBean getProduct() {
        return product;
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
        } else if (item instanceof AttrColorBean) {
            //加购弹窗的颜色
            AttrColorBean color = (AttrColorBean) item;
            if (itemSize > 0) {
                ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
                lp.width = itemSize;
                lp.height = itemSize;
                helper.itemView.setLayoutParams(lp);
            }
            RatioImageView image = helper.getView(R.id.iv_color);
            image.setImageUrl(color.getColorImage());
            helper.itemView.setEnabled(color.isEnabled());
            helper.itemView.setSelected(selectedGoodsId != null && selectedGoodsId.equals(color.getGoodsId()));
        }
    }
}
