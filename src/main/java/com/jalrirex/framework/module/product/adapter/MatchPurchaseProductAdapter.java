package com.jalrirex.framework.module.product.adapter;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RatioImageView;

/**
 * 搭配购（Buy the look）的商品列表：每件商品可勾选，勾选变化时通知是否还有选中的商品
 */
public class MatchPurchaseProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    private final SparseBooleanArray selected = new SparseBooleanArray();
    private OnSelectionChangedListener onSelectionChangedListener;

    public MatchPurchaseProductAdapter() {
        super(R.layout.item_match_purchase_product_9m);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.onSelectionChangedListener = listener;
    }

    public void setItemSelected(int position, boolean isSelected) {
        selected.put(position, isSelected);
    }

    public boolean isItemSelected(int position) {
        return selected.get(position);
    }

    public boolean hasSelectedItems() {
        for (int i = 0; i < getData().size(); i++) {
            if (selected.get(i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductBean item) {
        RatioImageView image = holder.getView(R.id.iv_match_product_9m);
        image.setImageUrl(item.getGoodsImg());
        holder.setText(R.id.tv_match_product_title_9m, item.getGoodsTitle());
        CurrencyTextView price = holder.getView(R.id.tv_match_product_price_9m);
        price.setCurrency(item.getPrice());
        CheckBox checkBox = holder.getView(R.id.cb_match_product_9m);
        int position = holder.getAdapterPosition();
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isItemSelected(position));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setItemSelected(position, isChecked);
            if (onSelectionChangedListener != null) {
                onSelectionChangedListener.onSelectionChanged(hasSelectedItems());
            }
        });
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean hasSelected);
    }
}
