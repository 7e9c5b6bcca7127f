/*
 * Binds products into add-item rows. Each ProductBean fills one layout with its image, its shop
 * price, an RRP line shown only for discount price types, a label and a tag flow. The adapter
 * starts with an empty list, and defaultLayout fills each row. Taps reach the ItemClickListener
 * given to setItemClickListener.
 */
package com.jalrirex.framework.module.cart.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.module.product.ProductTagsHelper;
import com.jalrirex.framework.module.product.PriceViewBinder;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ClickListener;

import java.util.ArrayList;

public class AddItemsAdapter extends GBBaseBindAdapter<ProductBean, BaseViewHolder> {

    /**
     * Read only while a row is bound, so a listener set after binding reaches a row only when that
     * row is bound again.
     */
    public ItemClickListener itemClickListener;

    public AddItemsAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public boolean isOpenAutoBindView() {
        return true;
    }

    /**
     * The annotation pairs this layout resource with view type 0, the only row type this adapter
     * declares.
     */
    @BindItem(layout = 2131558956, type = 0)
    public void defaultLayout(BaseViewHolder holder, ProductBean bean) {
        // A null bean returns before anything is set, so a recycled row keeps the content it
        // showed before.
        if (bean == null) {
            return;
        }

        String url = bean.getImageUrl();
        RatioImageView ivGoods = holder.getView(R.id.pdt_img);
        ivGoods.setImageUrl(url);

        // 折扣价格使用高亮颜色，并显示原价
        boolean isDiscount = PriceTypeUtils.isDiscountPrice(bean.getPriceType());
        CurrencyTextView tvPrice = holder.getView(R.id.tv_price);
        tvPrice.setConfigPriceExponentType(1);
        tvPrice.setCurrency(bean.getShopPrice());
        tvPrice.setTextColor(ResourceUtils.getColor(isDiscount ? 2131099832 : R.color.color_2d2d2d));

        // The market price becomes the RRP line, with its label read from stored preferences and
        // empty text when nothing is stored.
        RRPTextView tv_discount = holder.getView(R.id.tv_discount);
        tv_discount.setPriceCurrentcy(bean.getMarketPrice());
        tv_discount.setRrpText(AppPreferenceManager.getForeverString("rrp_price_label", ""));
        tv_discount.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tv_discount, isDiscount ? View.VISIBLE : View.GONE);
        // Runs after the RRP visibility is decided, so the alignment gets both price views as they
        // will appear for this row.
        PriceViewBinder.alignPrices(tv_discount, tvPrice, holder.itemView);

        LinearLineWrapLayout tagView = holder.getView(R.id.ll_tags);
        RatioImageView tagImg = holder.getView(R.id.itv_tag);
        TextView discountTV = holder.getView(R.id.tv_name);
        ProductTagsHelper helper = new ProductTagsHelper(mContext, bean.getTagList());
        helper.bindTag(tagImg, discountTV, bean.getLabelImage(), bean.getLabelText(), bean.getLabelStyle());
        helper.bindTagFlow(tagView);

        // BaseViewHolder.setGone shows the view when its flag is true, so tv_ae is visible only
        // when the source flag is exactly "1". Null or any other value hides it.
        holder.setGone(R.id.tv_ae, "1".equals(bean.getSourceFlag()));

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Passes back the bean captured at bind time rather than looking it up by
                    // position, so the callback gets the product this row was bound with.
                    itemClickListener.onItemClick(holder.itemView, holder.getItemViewType(), bean);
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int viewType, ProductBean bean);
    }
}
