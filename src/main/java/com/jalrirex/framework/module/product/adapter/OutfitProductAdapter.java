package com.jalrirex.framework.module.product.adapter;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RatioImageView;

/**
 * 穿搭弹框里的搭配商品：图、标题、价格，点击打开商品详情
 */
public class OutfitProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    private final Activity activity;
    private final String reviewId;

    public OutfitProductAdapter(Activity activity, String reviewId) {
        super(R.layout.item_outfit_product);
        this.activity = activity;
        this.reviewId = reviewId;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductBean item) {
        RatioImageView image = holder.getView(R.id.iv_outfit_product_img);
        image.setImageUrl(item.getGoodsImg());
        holder.setText(R.id.tv_outfit_product_title, item.getGoodsTitle());
        CurrencyTextView price = holder.getView(R.id.tv_outfit_product_price);
        price.setCurrency(item.getPrice());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("productId", item.getGoodsId());
            intent.putExtra("goods_sn", item.getGoodsSn());
            intent.putExtra("title", item.getGoodsTitle());
            intent.putExtra("productImg", item.getGoodsImg());
            activity.startActivity(intent);
        });
    }
}
