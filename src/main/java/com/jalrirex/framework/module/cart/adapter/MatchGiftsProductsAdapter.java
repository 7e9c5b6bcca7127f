/*
 * Fills a list that mixes title rows (type 1) and product rows (type 3), both wrapped in
 * GiftListItem. A product row shows the image and price with RRP, plus an optional instalment line
 * and a label with tags. It also shows a horizontal color picker when there is more than one
 * color, and either a countdown or a custom tip. Taps on the row and on the add button read the
 * bound ProductBean back from view tags and call ProductActionListener.
 */
package com.jalrirex.framework.module.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.countdowntimer.CountdownView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.module.product.adapter.ProductColorAdapter;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import common.app.tags.ProductTagsHelper;
import common.app.ui.module.feature.model.GiftListItem;
import common.app.ui.price.PriceViewBinder;
import common.app.utils.PriceTypeUtils;
import common.base.utils.DensityUtils;
import common.base.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchGiftsProductsAdapter extends GBBaseBindAdapter<GiftListItem, BaseViewHolder> {
    public Context context;
    public int spacing;

    public MatchGiftsProductsAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        // 25 dp is converted to pixels once (for example 50 px at density 2.0) and handed to every
        // color adapter as its item spacing.
        spacing = DensityUtils.dp2px(25);
    }

    public ProductActionListener productActionListener;

    public void setProductActionListener(ProductActionListener listener) {
        this.productActionListener = listener;
    }

    @BindItem(layout = 2131558841, type = 3)
    public void matchGiftProduct(BaseViewHolder holder, GiftListItem item) {
        if (item == null) return;

        // Product rows must carry a ProductBean in value; any other type fails this cast.
        ProductBean bean = (ProductBean) item.value;

        AppCompatImageView img_add = holder.getView(R.id.img_add);

        String url = bean.getImageUrl();
        RatioImageView iv = holder.getView(R.id.pdt_img);
        iv.setImageUrl(url);

        // 折扣价格使用高亮颜色，并显示原价
        boolean isDiscount = PriceTypeUtils.isDiscountPrice(bean.getPriceType());
        CurrencyTextView tvPrice = holder.getView(R.id.tv_price);
        tvPrice.setConfigPriceExponentType(1);
        tvPrice.setTextColor(ResourceUtils.getColor(isDiscount ? 2131099832 : R.color.color_2d2d2d));
        tvPrice.setCurrency(bean.getShopPrice());


        RRPTextView tv_discount = holder.getView(R.id.tv_discount);
        tv_discount.setPriceCurrentcy(bean.getMarketPrice());
        tv_discount.setRrpText(AppPreferenceManager.getInstance().getString("rrp_price_label"));

        tv_discount.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tv_discount, isDiscount ? View.VISIBLE : View.GONE);
        // Aligns both prices with the add button once the RRP visibility is final.
        PriceViewBinder.alignPricesWithButton(tv_discount, tvPrice, img_add, holder.itemView);


        RatioImageView tagImg = holder.getView(R.id.itv_tag);
        TextView discountTV = holder.getView(R.id.tv_name);

        bindColorList(holder, bean);

        Instalment instalmentBean = bean.getInstalment();
        // The instalment line shows only when the bean has an instalment object that reports
        // itself available.
        boolean showInstalment = (instalmentBean != null && instalmentBean.isAvailable());
        holder.setGone(R.id.tv_product_instalment, showInstalment);
        if (showInstalment) {
            // Builds count, "x", the currency-formatted per amount and the suffix. For example, 3
            // instalments with suffix "/mo" give "3 x " plus the formatted amount plus "/mo", with
            // no space before the suffix.
            String instalment = String.format("%s %s %s%s", instalmentBean.instalments, "x", CurrencyManager.getInstance().formatStringDefault(instalmentBean.per, 1), instalmentBean.installment_str);
            holder.setText(R.id.tv_product_instalment, instalment);
        }

        //标签内容
        ProductTagsHelper helper = new ProductTagsHelper(context, (showInstalment ? null : bean.getTagList()));
        helper.bindLabel(tagImg, discountTV, bean.getLabelImage(), bean.getLabelText(), bean.getLabelStyle());
        LinearLineWrapLayout ll = holder.getView(R.id.ll_tags);
        // A recycled row may arrive with the tag container gone, so it is made visible again
        // before tags are bound into it.
        if (ll.getVisibility() == View.GONE) {
            ll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll, View.VISIBLE);
        }
        helper.bindTags(ll);

        // The row keeps its bean as a tag so that onItemClick reads the product of the latest
        // bind.
        holder.itemView.setTag(R.id.rec_tag, bean);
        holder.itemView.setOnClickListener(v -> {
            onItemClick(v);
        });

        //设置倒计时
        TextView mCustomTip = holder.getView(R.id.custom_tip);
        // If a countdown starts, the custom tip is hidden. Otherwise the tip shows only when its
        // text is non-empty.
        if (showCountdown(holder, bean)) {
            mCustomTip.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCustomTip, View.GONE);
        } else {
            String tip = bean.getCustomTip();
            if (TextUtils.isEmpty(tip)) {
                mCustomTip.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCustomTip, View.GONE);
            } else {
                mCustomTip.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCustomTip, View.VISIBLE);
                mCustomTip.setText(tip);
            }
        }
        holder.setGone(R.id.tv_ae, "1".equals(bean.getSourceFlag()));
        // The add button uses its own tag key, rec_tag_add, separate from the row's rec_tag, and
        // onAddClick reads that key.
        img_add.setTag(R.id.rec_tag_add, bean);
        img_add.setOnClickListener((v) -> {
            onAddClick(v);
        });
    }
    private void onItemClick(View view) {
        VdsAgent.lambdaOnClick(view);
        ProductBean bean = (ProductBean) view.getTag(R.id.rec_tag);
        if (productActionListener != null) {
            productActionListener.onItemClick(view, bean);
        }
    }
    private void onAddClick(View view) {
        VdsAgent.lambdaOnClick(view);
        ProductBean bean = (ProductBean) view.getTag(R.id.rec_tag_add);
        productActionListener.onAddClick(bean);
    }

    /**
     * Title rows (view type 1) show only item.title.
     */
    @BindItem(layout = 2131558910, type = 1)
    public void title(BaseViewHolder holder, GiftListItem item) {
        holder.setText(R.id.tv_title, item.title);
    }

    /******
     * 设置颜色选择器
     *****/
    public void bindColorList(BaseViewHolder holder, ProductBean bean) {
        List colorChildList = bean.getColorList();
        RecyclerView colorRv = holder.getView(R.id.rv_color);
        // The picker appears only for two or more colors. With a null list, one color or none, it
        // is hidden and the method returns before any adapter is built.
        if (colorChildList != null && colorChildList.size() > 1) {
            if (colorRv.getVisibility() == View.GONE) {
                colorRv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(colorRv, View.VISIBLE);
            }
        } else {
            colorRv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(colorRv, View.GONE);
            return;
        }
        // A fresh color adapter is built on every bind from this product's color list and goods
        // id.
        ProductColorAdapter colorAdapter = new ProductColorAdapter(colorChildList, bean.getGoodsId());
        colorAdapter.setItemSpacing(spacing);
        colorAdapter.setProduct(bean);
        colorRv.setLayoutManager(new CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL));
        colorRv.setAdapter(colorAdapter);
        colorRv.setHasFixedSize(true);
        colorRv.setNestedScrollingEnabled(false);
        // Restores the scroll to the color position stored on the bean, so position 4 brings the
        // fifth swatch into view.
        colorRv.scrollToPosition(bean.getColorPosition());
        // Tapping a color swaps the row's main image for that color's image and stores the tapped
        // index on that color's bean. It then updates the selection across the color list and
        // redraws the picker. Prices and tags still show the row's original product.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object o = adapter.getItem(position);
            if (o instanceof ProductBean) {
                ProductBean tempBean = (ProductBean) o;
                ProductColorAdapter tempAdapter = (ProductColorAdapter) adapter;

                RatioImageView mProductIv = holder.getView(R.id.pdt_img);
                mProductIv.setImageUrl(tempBean.getImageUrl());

                tempBean.setColorPosition(position);
                PriceTypeUtils.updateSelection(tempAdapter.getColorList(), tempBean);
                tempAdapter.setSelectedId(tempBean.getGoodsId());
                tempAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Returns true after starting a countdown when the bean's countdown time is above zero. Zero
     * or a negative time hides the stub and returns false. Making the ViewStub visible inflates it
     * the first time, which creates the background, icon and counter views before they are looked
     * up below.
     */
    public boolean showCountdown(BaseViewHolder holder, ProductBean model) {
        long second = model.getCountdownTime();
        ViewStub viewStub = holder.getView(R.id.view_countdown_stub);
        if (second > 0) {
            viewStub.setVisibility(View.VISIBLE);
            holder.setBackgroundColor(R.id.cl_bg, Color.parseColor("#B5666666"));

            int countdownBg = 2131689641;

            holder.setImageResource(R.id.icon, countdownBg);
            CountdownView counterView = holder.getView(R.id.counterView);

            counterView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(counterView, View.VISIBLE);
            // The counter starts from the bean's countdown value exactly as given.
            counterView.start(second);
            return true;
        }
        viewStub.setVisibility(View.GONE);
        return false;
    }


    public interface ProductActionListener {
        void onItemClick(View view, ProductBean item);
        void onAddClick(ProductBean bean);
    }
}
