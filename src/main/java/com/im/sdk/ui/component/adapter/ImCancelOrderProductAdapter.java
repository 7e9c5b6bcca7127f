/*
 * Read-only RecyclerView adapter that shows one row per product with its image, name, price and
 * quantity. setProducts stores the list without notifying the RecyclerView, so a change made after
 * the adapter is attached shows only after the caller triggers a refresh. A null list yields zero
 * rows.
 */
package com.im.sdk.ui.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.R;
import com.im.sdk.bean.ai.Product;
import com.im.sdk.image.ImageFetcherHelper;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * ClassName ImCancelOrderProductAdapter
 * <p>
 * Description 仅展示不能操作的产品信息的适配器
 */
public class ImCancelOrderProductAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    private List<Product> products;

    private int imageWidth = 0;
    private int imageHeight = 0;

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public ImCancelOrderProductAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        // The 67 by 78 dp image size is converted to pixels once here and passed to the loader on
        // each bind; at a density of 3 that is 201 by 234 px.
        this.imageWidth = ScreenUtils.dip2px(context, 67f);
        this.imageHeight = ScreenUtils.dip2px(context, 78f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getProduct is never reached for a list that was never
        // set.
        return null != products ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row is created as a ProductViewHolder in onCreateViewHolder, so this cast holds.
        bindProductViewHolder((ProductViewHolder) holder, position);
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public Product getProduct(int position) {
        // Throws if position is outside the list; RecyclerView only asks for positions below
        // getItemCount.
        return products.get(position);
    }

    @androidx.annotation.NonNull
    public ProductViewHolder createProductViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(inflater.inflate(R.layout.im_item_cancel_order_products_layout, parent, false));
    }

    public void bindProductViewHolder(@androidx.annotation.NonNull ProductViewHolder holder, int position) {
        Product product = getProduct(position);
        // The placeholder shows while loading, and the error drawable shows if loading fails.
        ImageFetcherHelper.getInstance().loadImage(holder.image, product.image, imageWidth, imageHeight,
                R.drawable.ic_placeholder, R.drawable.im_ic_img_error);

        holder.productName.setText(product.productName);
        // Price and quantity get fixed suffixes with no space, so a price of 12.99 shows as
        // 12.99USD and a quantity of 2 as 2PC(S).
        holder.shopPrice.setText(product.price + "USD");

        holder.goodsNumber.setText(product.getQuantity() + "PC(S)");

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView productName;
        public TextView shopPrice;
        public TextView marketPrice;
        public TextView goodsNumber;

        public ProductViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            productName = itemView.findViewById(R.id.tv_product_name);
            shopPrice = itemView.findViewById(R.id.tv_shop_price);
            marketPrice = itemView.findViewById(R.id.tv_market_price);
            goodsNumber = itemView.findViewById(R.id.tv_goods_number);
        }

    }

}
