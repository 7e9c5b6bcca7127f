/*
 * Adapter for the return sheet. Each row shows a product's image, name and dispatch time, then
 * either a fixed status text or a pair of radio buttons for change or wait. The choice is stored
 * on the Product objects themselves through setChanged and setWaited. getSelectedSkus reads those
 * flags back for the confirm step. The texts arrive through the setters and are read on each bind,
 * so they apply to rows bound after they are set.
 */
package com.im.sdk.ui.component.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.ai.Product;
import com.im.sdk.image.ImageFetcherHelper;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName ImReturnProductAdapter
 * <p>
 * Description 底部弹层Adapter
 */
public class ImReturnProductAdapter extends RecyclerView.Adapter {

    /**
     * Any of these texts may be null. dispatchTimePrefix falls back to a string resource when
     * empty; the others are put on the views as they are.
     */
    public String dispatchTimePrefix;
    public String readyToShipText;
    public String discontinuedText;
    public String changeLabel;
    public String waitLabel;

    public LayoutInflater inflater;
    public Context context;
    /**
     * The caller's list itself is kept, so flags set on bind or on a click are seen by anyone
     * holding the same Product objects.
     */
    private List<Product> products;

    private int imageWidth = 0;
    private int imageHeight = 0;

    public ImReturnProductAdapter(Context context) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageWidth = ScreenUtils.dip2px(context, 67f);
        this.imageHeight = ScreenUtils.dip2px(context, 78f);
    }


    public void setDispatchTimePrefix(String dispatchTimePrefix) {
        this.dispatchTimePrefix = dispatchTimePrefix;
    }

    public void setReadyToShipText(String readyToShipText) {
        this.readyToShipText = readyToShipText;
    }

    public void setDiscontinuedText(String discontinuedText) {
        this.discontinuedText = discontinuedText;
    }

    public void setChangeLabel(String changeLabel) {
        this.changeLabel = changeLabel;
    }

    public void setWaitLabel(String waitLabel) {
        this.waitLabel = waitLabel;
    }

    @Override
    public int getItemCount() {
        return null != products ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((ProductViewHolder) holder, position);
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public void setProducts(List<Product> products) {
        // Stored without notifying the RecyclerView; call it before attaching the adapter, or
        // refresh afterwards.
        this.products = products;
    }

    public Product getProduct(int position) {
        // Throws on a null list or an out-of-range position; getItemCount returns 0 for null, so
        // neither RecyclerView nor getSelectedSkus reaches this then.
        return products.get(position);
    }

    @androidx.annotation.NonNull
    public ProductViewHolder createProductViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(inflater.inflate(R.layout.im_item_return_products_layout, parent, false));
    }

    public void bindProductViewHolder(@androidx.annotation.NonNull ProductViewHolder holder, int position) {
        Product product = getProduct(position);
        ImageFetcherHelper.getInstance().loadImage(holder.image, product.image, imageWidth, imageHeight,
                R.drawable.ic_placeholder, R.drawable.im_ic_img_error);

        holder.productName.setText(product.productName);
        // With no prefix, the resource string formats the dispatch time; otherwise the prefix is
        // joined directly, so the prefix Ships in: with the time 3-5 days gives Ships in: 3-5
        // days.
        String dispatchTime = TextUtils.isEmpty(dispatchTimePrefix)
                ? IMSdk.getString(context, R.string.im_text_dispatch_time, product.dispatchTime)
                : (dispatchTimePrefix + "" + product.dispatchTime);
        holder.dispatchTimeView.setText(dispatchTime);
        holder.changeRadio.setText(changeLabel);
        holder.waitRadio.setText(waitLabel);

        // The checked state is set from the product on every bind because a recycled holder keeps
        // the previous row's state; within the RadioGroup, checking one button clears the other.
        holder.changeRadio.setChecked(product.isChanged());

        // A case-insensitive match on discontinued removes the choice: the radios are hidden and
        // the product is forced into the change list. This flag is set only here during bind, so
        // getSelectedSkus counts such a product only once its row has been bound.
        if ("discontinued".equalsIgnoreCase(product.dispatchTime)) {
            holder.statusView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.statusView, View.VISIBLE);
            holder.statusView.setText(discontinuedText);
            holder.statusGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.statusGroup, View.GONE);

            product.setChanged(true);
        } else if ("Ready to ship".equalsIgnoreCase(product.dispatchTime)) {
            holder.statusView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.statusView, View.VISIBLE);
            holder.statusView.setText(readyToShipText);
            holder.statusGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.statusGroup, View.GONE);

            product.setWaited(true);
        } else {
            holder.statusView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.statusView, View.GONE);
            holder.statusGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.statusGroup, View.VISIBLE);
            // The wait state is restored only in this branch, where the radios are visible.
            holder.waitRadio.setChecked(product.isWaited());

            holder.changeRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Listeners are replaced on each bind, so the captured product is the one this
                    // row now shows; notifyDataSetChanged rebinds all rows so the radios reflect
                    // the stored flags.
                    product.setChanged(true);
                    notifyDataSetChanged();
                }
            });

            holder.waitRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    product.setWaited(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Walks every product and collects SKUs: true returns those flagged changed, false those
     * flagged waited. If A is changed, B is waited and C has neither flag, true gives A's SKU and
     * false gives B's. A product with both flags appears in both lists, and an unset list gives an
     * empty list.
     */
    public List<String> getSelectedSkus(boolean isChanged) {
        List<String> items = new ArrayList<>();

        int i = 0;
        int size = getItemCount();
        while (i < size) {
            Product product = getProduct(i);
            if (isChanged && product.isChanged()) {
                items.add(product.sku);
            } else if (!isChanged && product.isWaited()) {
                items.add(product.sku);
            }

            i++;
        }

        return items;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView productName;
        public TextView dispatchTimeView;

        /**
         * Shown in place of statusGroup for discontinued and ready-to-ship products.
         */
        public TextView statusView;

        public RadioGroup statusGroup;
        public RadioButton changeRadio;
        public RadioButton waitRadio;

        public ProductViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            productName = itemView.findViewById(R.id.tv_product_name);
            dispatchTimeView = itemView.findViewById(R.id.tv_dispatch_time);
            statusView = itemView.findViewById(R.id.tv_process_status);
            statusGroup = itemView.findViewById(R.id.rg_status);
            changeRadio = itemView.findViewById(R.id.rb_change);
            waitRadio = itemView.findViewById(R.id.rb_wait);
        }

    }

}
