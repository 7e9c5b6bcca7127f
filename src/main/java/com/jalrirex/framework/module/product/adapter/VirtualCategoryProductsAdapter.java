/*
 * Binds a list of AdapterBean rows into two layouts, chosen through @BindItem: a result-count
 * header of type 1000 and a product card of the default type. The product card fills in the image,
 * the price (its colour and RRP line depend on the price type), a strip of colour swatches, an
 * instalment line, tags, and either a countdown or a theme/VIP strip, plus a best-choice mark. The
 * count field feeds the header, and itemHeight sizes both the countdown title bar and the theme
 * strip. A swatch click rewrites the row's ProductBean through PriceTypeUtils, swaps the card
 * image and then notifies clickListener.
 */
package com.jalrirex.framework.module.product.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.countdowntimer.CountdownView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import core.app.util.PriceTypeUtils;
import core.app.tag.ProductTagsHelper;
import core.app.module.product.listener.ProductClickListener;
import core.app.module.product.provider.DataTagProvider;
import core.app.module.binder.PriceViewBinder;
import core.base.util.DensityUtils;
import core.base.util.ResourceUtils;
import core.base.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class VirtualCategoryProductsAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> implements DataTagProvider {
    /**
     * When non-empty, this replaces the class name as the value returned by getTag.
     */
    public String customTag;
    /**
     * Total shown in the count header. setCount only stores it, so the caller has to refresh the
     * header row for a new value to appear.
     */
    public int count = 0;
    public ProductClickListener clickListener;
    /**
     * 22dp is converted to pixels once, when the adapter is constructed, and then reused as a
     * fixed pixel height.
     */
    public int itemHeight = DensityUtils.dpToPx(22);

    public VirtualCategoryProductsAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public List getSubData(int start, int end) {
        // subList returns a view backed by the adapter's data, not a copy. Bounds outside the list
        // throw IndexOutOfBoundsException, which is caught here and turned into null. For example,
        // with 10 items, (5, 12) returns null, so callers must handle a null result.
        try {
            return getData().subList(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only when the countdown time is greater than zero; zero or a negative time
     * hides the stub. onBindProduct uses this result to decide whether the theme strip is shown.
     */
    public boolean bindCountdown(BaseViewHolder holder, ProductBean productBean) {
        long time = productBean.getCountdownTime();
        ViewStub vs = holder.getView(R.id.vs_time_validity);
        if (time > 0) {
            // The stub is made visible before ll_title and countdownView are looked up, because a
            // ViewStub's layout exists only once it has been inflated.
            vs.setVisibility(View.VISIBLE);
            LinearLayout llTitle = (LinearLayout) holder.getView(R.id.ll_title);
            llTitle.getLayoutParams().height = itemHeight;
            holder.setBackgroundColor(R.id.ll_title, Color.parseColor("#4A666666"));
            holder.setImageResource(R.id.ivArrow, R.mipmap.icon_product_details_arrow);
            CountdownView v = holder.getView(R.id.countdownView);
            v.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(v, View.VISIBLE);
            v.start(time);
            return true;
        } else {
            vs.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Shows the swatch strip only when there are at least two colours; a null, empty or
     * single-entry list hides it. A new ProductColorAdapter and layout manager are created on
     * every bind. The strip then scrolls to the position stored on the row bean, which
     * onColorItemClick sets, so a recycled row returns to the swatch that was last picked.
     */
    public void bindColorList(BaseViewHolder hodler, ProductBean item) {
        List<ProductBean> colors = item.getColorList();
        RecyclerView rvColorList = hodler.getView(R.id.rvColorList);
        if (colors != null && colors.size() > 1) {
            rvColorList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rvColorList, View.VISIBLE);
            ProductColorAdapter colorAdapter = new ProductColorAdapter(colors, item.getGoodsId());
            colorAdapter.setItemSize(DensityUtils.dpToPx(25));
            rvColorList.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL));
            rvColorList.setAdapter(colorAdapter);
            rvColorList.scrollToPosition(item.getPosition());
            colorAdapter.setOnItemClickListener((adapter, view, position) -> {
                onColorItemClick(colorAdapter, hodler, item, adapter, view, position);
            });
        } else {
            rvColorList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rvColorList, View.GONE);
        }
    }

    /**
     * A null swatch is ignored. Otherwise the card image switches to the swatch's picture, and the
     * clicked index is stored on the swatch bean before applyColorItem merges it into the row
     * bean. The whole swatch list is then redrawn to move the selection. The listener receives the
     * row bean, not the swatch bean.
     */
    private void onColorItemClick(ProductColorAdapter colorAdapter, BaseViewHolder holder, ProductBean item, BaseQuickAdapter adapter, View view, int position) {
        ProductBean clickBean = (ProductBean) colorAdapter.getItem(position);
        if (clickBean != null) {
            RatioImageView imageView = holder.getView(R.id.ivImage);
            imageView.setImageUrl(clickBean.getGoodsImage());
            clickBean.setPosition(position);
            PriceTypeUtils.applyColorItem(item, clickBean);
            colorAdapter.setSelectedGoodsId(clickBean.getGoodsId());
            colorAdapter.notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onItemClick(view, item);
            }
        }
    }

    @Override
    public String getTag() {
        return StringUtils2.isNotEmpty(customTag) ? customTag : getClass().getSimpleName();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Header row. When count is 0 the text is hidden but is still set. For example, count 123456
     * displays as "99999+" followed by a space and the search_total string; count 42 displays as
     * "42" and the same suffix.
     */
    @BindItem(layout = R.layout.item_category_child_count, type = 1000)
    public void onBindItemNum(BaseViewHolder holder, AdapterBean item) {
        TextView vBottomLine = holder.getView(R.id.cTvNum);
        int numVisibility = count > 0 ? View.VISIBLE : View.GONE;
        vBottomLine.setVisibility(numVisibility);
        VdsAgent.onSetViewVisibility(vBottomLine, numVisibility);
        String numStr = mContext.getResources().getString(R.string.search_total);
        String numValue = count > 99999 ? "99999+" : count + "";
        vBottomLine.setText(String.format("%s " + numStr, numValue));
    }

    @BindItem(layout = R.layout.item_category_product_child_item)
    public void onBindProduct(BaseViewHolder holder, AdapterBean item) {
        if (item != null) {
            // item.value must hold a ProductBean for this row type; any other value fails this
            // cast.
            ProductBean productBean = (ProductBean) item.value;
            AppCompatImageView ivLabels = holder.getView(R.id.ivLabels);
            String imageUrl = productBean.getGoodsImage();
            RatioImageView imageView = holder.getView(R.id.ivImage);
            imageView.setImageUrl(imageUrl);
            // This one flag decides both the price text colour and whether the RRP text view is
            // shown.
            boolean isShowRrp = PriceTypeUtils.isRrpPriceType(productBean.getPriceType());
            CurrencyTextView tvCoinPrice = holder.getView(R.id.tvPrice);
            tvCoinPrice.setConfigPriceExponentType(1);
            tvCoinPrice.setTextColor(ResourceUtils.getColor(isShowRrp ? R.color.price_RRP : R.color.color_2d2d2d));
            tvCoinPrice.setCurrency(productBean.getShopPrice());
            RRPTextView tvRRP = holder.getView(R.id.tvRrpPrice);
            tvRRP.setPriceCurrentcy(productBean.getMarketPrice());
            tvRRP.setRrpText(AppPreferenceManager.getForeverPreferenceManager().getString("rrp_price_label"));
            int rrpVisibility = isShowRrp ? View.VISIBLE : View.GONE;
            tvRRP.setVisibility(rrpVisibility);
            VdsAgent.onSetViewVisibility(tvRRP, rrpVisibility);
            // Called after the local price and RRP setup, and passed the row's root view together
            // with the labels image.
            PriceViewBinder.bindPrice(tvRRP, tvCoinPrice, ivLabels, holder.itemView);
            RatioImageView ivProductImage = holder.getView(R.id.ivProductImage);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            bindColorList(holder, productBean);
            Instalment instalment = productBean.getInstalment();
            // An instalment line appears only for a non-null instalment whose isValid is true. The
            // text is the instalment count, " x ", the per-instalment amount formatted by
            // CurrencyManager, and then installment_str.
            boolean hasInstalment = instalment != null && instalment.isValid();
            holder.setGone(R.id.tv_instalment, hasInstalment);
            if (hasInstalment) {
                holder.setText(R.id.tv_instalment, instalment.instalments +
                        " x " + CurrencyManager.getInstance().formatCurrency(instalment.per, 1) + instalment.installment_str);
            }
            // When an instalment line is shown, null is passed in place of the product tags.
            ProductTagsHelper tagsHelper = new ProductTagsHelper(mContext, hasInstalment ? null : productBean.getProductTags());
            tagsHelper.bindImageAndTitle(ivProductImage, tvTitle, productBean.getGoodsTitle(), productBean.getImageTag(), productBean.getTitleTag());
            LinearLineWrapLayout rlTagContainer = holder.getView(R.id.rlTagContainer);
            tagsHelper.bindTagContainer(rlTagContainer);
            TextView tvTheme = holder.getView(R.id.tvTheme);
            // The countdown takes priority over the theme strip. The theme strip shows the theme
            // text if there is any, otherwise the VIP label, and is hidden when both are empty.
            boolean isCountDownVisible = bindCountdown(holder, productBean);
            if (isCountDownVisible) {
                tvTheme.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvTheme, View.GONE);
            } else {
                tvTheme.setHeight(itemHeight);
                String theme = productBean.getThemeText();
                String vipLabels = productBean.getVipLabel();
                if (StringUtils2.isNotEmpty(theme)) {
                    tvTheme.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvTheme, View.VISIBLE);
                    tvTheme.setText(theme);
                } else if (StringUtils2.isNotEmpty(vipLabels)) {
                    tvTheme.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvTheme, View.VISIBLE);
                    tvTheme.setText(vipLabels);
                } else {
                    tvTheme.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvTheme, View.GONE);
                }
            }
            // The best-choice mark is shown only when the flag is exactly the string "1"; null or
            // any other value hides it.
            holder.setGone(R.id.ivBestChoice, "1".equals(productBean.getBestChoiceFlag()));
            // Registers ivLabels so its clicks go to the adapter's child-click callback rather
            // than the row click.
            holder.addOnClickListener(R.id.ivLabels);
        }
    }
}
