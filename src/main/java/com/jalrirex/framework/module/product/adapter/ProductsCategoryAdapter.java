/*
 * Binds a RecyclerView list that mixes two row kinds: a result-count row for type 1000, whose
 * value is an Integer, and a product card for every other type, whose value is a ProductBean.
 * convert picks the binder from AdapterBean.type. Each card fills in its image, its price with an
 * optional RRP line, either installment text or a tag flow, a horizontal color strip, and either a
 * countdown bar or the title. Card clicks reach ItemClickListener through a position saved on the
 * view, and color swatch clicks go out through ProductClickListener.
 */
package com.jalrirex.framework.module.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.fz.countdowntimer.CountdownView;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.module.product.PriceViewBinder;
import com.jalrirex.framework.module.product.ProductTagsHelper;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProductsCategoryAdapter extends BaseMultiItemQuickAdapter<AdapterBean, BaseViewHolder> implements TagProvider, LoadMoreModule {
    /**
     * Card clicks are wired only if this is non-null when a card is bound; cards already bound do
     * not pick up a later value until they are bound again.
     */
    public ItemClickListener clickListener;
    public ProductClickListener productClickListener;
    /**
     * Gap between color swatches, converted from 25dp to pixels once in the constructor and given
     * to every color strip adapter.
     */
    public int colorItemSpacing;

    // 卡片紧凑模式
    public boolean compact;
    /**
     * Value returned by getTag for TagProvider; set through setTag.
     */
    public String tag;

    /**
     * Used both as the title height and as the countdown bar height, so a card takes the same
     * vertical space with either one.
     */
    public int titleHeight = DensityUtils.dp2px(22);//商品标题高度

    public interface ItemClickListener {
        void onItemClick(View view, AdapterBean adapterBean);
    }

    /**
     * Registers the count layout under type 1000 and the product card layout under type 0.
     */
    public ProductsCategoryAdapter(Context mContext) {
        super(new ArrayList<>());
        this.mContext = mContext;
        addItemType(1000, R.layout.product_cat_item_num);
        addItemType(0, R.layout.product_cat_list_item);
        colorItemSpacing = DensityUtils.dp2px(25);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * One instance is shared by all cards: the clicked view carries the layout position saved in
     * defaultLayout, and the item at that position is passed to clickListener.
     */
    public ClickListener onClickListener = new ClickListener() {
        @Override
        public void onViewClick(View v) {
            // -1 is the fallback handed to parseInt, and any result below 0 skips the callback.
            int position = ParseUtil2.parseInt(v.getTag(R.id.element1_position), -1);
            if (position > -1) {
                AdapterBean adapterBean = getItem(position);
                clickListener.onItemClick(v, adapterBean);
            }
        }
    };

    /**
     * Returns the data slice from startIndex inclusive to endIndex exclusive; an invalid range,
     * such as (8, 12) on 10 items, throws inside and yields null, so callers must handle null.
     */
    @Override
    public List getSubList(int startIndex, int endIndex) {
        try {
            return getData().subList(startIndex, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @BindItem(layout = R.layout.product_cat_list_item)
    public void defaultLayout(BaseViewHolder helper, AdapterBean adapterBean) {
        if (adapterBean == null) {
            return;
        }
        // For card rows the value must be a ProductBean, or this cast fails.
        ProductBean item = (ProductBean) adapterBean.value;
        AppCompatImageView add_cart = helper.getView(R.id.add_cart);

        String img = item.getImageUrl();
        // set img
        RatioImageView image = helper.getView(R.id.image);
        image.setImageUrl(img);

        // RRP price types switch the price to the color_e71e1e resource and show the RRP line;
        // other types use color_2d2d2d and hide it.
        boolean isRRPPrice = PriceTypeUtils.isRrpPrice(item.getPriceType());
        CurrencyTextView priceCurrentIcon = helper.getView(R.id.price);
        priceCurrentIcon.setConfigPriceExponentType(1);
        priceCurrentIcon.setTextColor(ResourceUtils.getColor(isRRPPrice ? R.color.color_e71e1e : R.color.color_2d2d2d));
        priceCurrentIcon.setCurrency(item.getShopPrice());
        RRPTextView tvRRP = helper.getView(R.id.tv_rrp);
        tvRRP.setPriceCurrentcy(item.getMarketPrice());
        tvRRP.setRrpText(AppPreferenceManager.getForeverPreferenceManager().getValue("rrp_price_label"));
        int rrpVisibility = isRRPPrice ? View.VISIBLE : View.GONE;
        tvRRP.setVisibility(rrpVisibility);
        // Each visibility change is also reported to the GrowingIO SDK through VdsAgent, mirroring
        // the setVisibility call before it.
        VdsAgent.onSetViewVisibility(tvRRP, rrpVisibility);
        PriceViewBinder.bindPriceViews(tvRRP, priceCurrentIcon, add_cart, helper.itemView);

        RatioImageView tags_img = helper.getView(R.id.tags_img);
        TextView tags_text = helper.getView(R.id.tags_text);

        // 设置颜色
        bindColorList(helper, item);
        // 分期文案
        Instalment installment = item.getInstalment();
        // An available installment shows its text and withholds the tag list from
        // ProductTagsHelper; e.g. instalments 4 and per 25 render "4 x ", then 25 formatted by
        // CurrencyManager, then installment_str.
        boolean hasInstallment = null != installment && installment.isAvailable();
        helper.setGone(R.id.installment_text, hasInstallment);
        if (hasInstallment) {
            helper.setText(R.id.installment_text, installment.instalments + " x " + CurrencyManager.getInstance().formatStringDefault(installment.per, 1) + installment.installment_str);
        }
        ProductTagsHelper tagsHelper = new ProductTagsHelper(mContext,
                hasInstallment ? null : item.getTagList());
        tagsHelper.bindTag(tags_img, tags_text,
                item.getTagIcon(), item.getTagText(), item.getTagStyle());
        LinearLineWrapLayout viewTagLayout = helper.getView(R.id.tags_layout);
        // Recycled holders can keep a GONE state from an earlier product, so the tag layout is
        // shown again before bindTagFlow fills it.
        if (viewTagLayout.getVisibility() == View.GONE) {
            viewTagLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewTagLayout, View.VISIBLE);
        }
        tagsHelper.bindTagFlow(viewTagLayout);

        if (clickListener != null) {
            // The position is captured at bind time and read back by onClickListener when the card
            // is tapped.
            helper.itemView.setTag(R.id.element1_position, helper.getLayoutPosition());
            helper.itemView.setOnClickListener(onClickListener);
        }

        TextView descView = helper.getView(R.id.desc);
        // A running countdown replaces the title; otherwise the title gets titleHeight, falls back
        // from goods title to goods name, and hides when both are empty.
        if (bindCountdown(helper, item)) {//有倒计时
            descView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(descView, View.GONE);
        } else {
            descView.setHeight(titleHeight);
            //设置商品名称
            String info = item.getGoodsTitle();
            String infoFallBack = item.getGoodsName();
            if (StringUtils2.isNotEmpty(info)) {
                descView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
                descView.setText(info);
            } else if (StringUtils2.isNotEmpty(infoFallBack)) {
                descView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
                descView.setText(infoFallBack);
            } else {
                descView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(descView, View.GONE);
            }
        }
        // The free-return view is visible only when getFreeReturn is exactly "1".
        helper.setGone(R.id.order_free_return, "1".equals(item.getFreeReturn()));

        // Add-to-cart taps go to the base adapter's child-click listener, not to clickListener.
        helper.addOnClickListener(R.id.add_cart);
    }

    /**
     * Returns true after showing the price bar and starting its timer when the countdown time is
     * above zero; otherwise hides the bar and returns false.
     */
    public boolean bindCountdown(BaseViewHolder helper, ProductBean item) {
        // 设置倒计时
        long countdownTimeStamp = item.getCountdownTime();
        ViewStub stub = helper.getView(R.id.price_bar);
        if (countdownTimeStamp > 0) {
            // 先inflate  stub
            stub.setVisibility(View.VISIBLE);
            // The stub was made visible just above, which inflates it on first use; ll_price,
            // iv_icon and the countdown view sit in that inflated layout, so they are looked up
            // only afterwards.
            LinearLayout linearLayout = helper.getView(R.id.ll_price);
            linearLayout.getLayoutParams().height = titleHeight;
            helper.setBackgroundColor(R.id.ll_price, Color.parseColor("#4A666666"));
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_flase_count);
            CountdownView countdownView = helper.getView(R.id.cv_countdownView);
            countdownView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(countdownView, View.VISIBLE);
            countdownView.start(countdownTimeStamp);
            return true;
        } else {
            stub.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Builds a new horizontal ProductColorAdapter on every bind when the product has two or more
     * colors, and hides the strip for a null, empty or single-color list.
     */
    public void bindColorList(BaseViewHolder helper, ProductBean p) {
        List ver_list = p.getColorList();

        RecyclerView color_list = helper.getView(R.id.color_list);
        if (ver_list != null && ver_list.size() > 1) {
            if (color_list.getVisibility() == View.GONE) {
                color_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(color_list, View.VISIBLE);
            }
            ProductColorAdapter adapter = new ProductColorAdapter<>(ver_list, p.getGoodsId());
            adapter.setItemSpacing(colorItemSpacing);
            adapter.setProduct(p);
            color_list.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL));
            color_list.setAdapter(adapter);
            color_list.setHasFixedSize(true);
            color_list.setNestedScrollingEnabled(false);

            // Starts the recycled strip at the product's stored image index.
            color_list.scrollToPosition(p.getImageIndex());
            // The lambda captures this holder so a swatch click can update this card's main image.
            adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                onColorItemClick(helper, baseAdapter, view, position);
            });
        } else {
            color_list.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(color_list, View.GONE);
        }
    }

    /**
     * Ignores items that are not ProductBean; otherwise shows the swatch image on the card,
     * records the clicked position on the swatch, applies the swatch to the parent product, marks
     * it selected and reports the parent product.
     */
    private void onColorItemClick(BaseViewHolder helper, BaseQuickAdapter baseAdapter, View view, int position) {
        Object object = baseAdapter.getItem(position);
        if (object instanceof ProductBean) {
            ProductBean item = (ProductBean) object;
            ProductColorAdapter adapter = (ProductColorAdapter) baseAdapter;
            RatioImageView image = helper.getView(R.id.image);
            image.setImageUrl(item.getImageUrl());
            //设置图片索引
            item.setImageIndex(position);
            //设置选中的id
            ProductBean p = adapter.getProduct();
            PriceTypeUtils.applyColorItem(p, item);
            adapter.setSelectedGoodsId(item.getGoodsId());
            // Rebinds every swatch so they all redraw against the new selected goods id.
            adapter.notifyDataSetChanged();
            if (productClickListener != null) {
                productClickListener.onProductClick(view, p);
            }
        }
    }

    /**
     * Type 1000 binds the count row; every other type, including 0, binds a product card.
     */
    @Override
    public void convert(BaseViewHolder helper, AdapterBean item) {
        switch (item.type) {
            case 1000:
                itemNumLayout(helper, item);
                break;
            default:
                defaultLayout(helper, item);
                break;
        }
    }

    /**
     * Pads the row by 8dp on every side, or leaves out the top padding in compact mode, and shows
     * the count text only when the count is above zero.
     */
    @BindItem(layout = R.layout.product_cat_item_num, type = 1000)
    public void itemNumLayout(BaseViewHolder helper, AdapterBean item) {
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
        if (compact) {
            helper.itemView.setPaddingRelative(padding, 0, padding, padding);
        } else {
            helper.itemView.setPaddingRelative(padding, padding, padding, padding);
        }

        int num = 0;
        if (item != null) {
            // The value must be a non-null Integer for this row; a null AdapterBean leaves the
            // count at 0, which hides the text.
            num = (Integer) item.value;
        }
        TextView count = helper.getView(R.id.count);
        int countVisibility = num > 0 ? View.VISIBLE : View.GONE;
        count.setVisibility(countVisibility);
        VdsAgent.onSetViewVisibility(count, countVisibility);

        String itemStr = mContext.getResources().getString(R.string.mall_item);
        // The text is capped: 120000 shows "99999+" and 42 shows "42", each followed by a space
        // and the mall_item string.
        String numStr = num > 99999 ? "99999+" : "" + num;
        String format = String.format("%s " + itemStr, numStr);
        count.setText(format);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
