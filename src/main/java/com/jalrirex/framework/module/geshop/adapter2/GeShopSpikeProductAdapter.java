/*
 * Renders each product of a timed-sale component as a fixed-size card with an image, sale and
 * market prices, a remaining-stock progress bar, a buy button and an optional discount mark. Card
 * size is computed once in the constructor from the screen width. The sale state, color style and
 * discount style come from updateFromComponent and are shared by every bind. bindProduct tags both
 * the card and its button with the row position, so onClick can forward either tap to the
 * adapter's item click listener. When a row is recycled, its Glide image request is cleared.
 */
package com.jalrirex.framework.module.geshop.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.jalrirex.R;
import com.jalrirex.framework.module.geshop.entities.GeShopAttributes;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.entities.SpikeInfo;
import com.jalrirex.framework.module.geshop.widget.CircleFrameLayout;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.module.geshop.nativepage.ViewUtils;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ScreenUtils2;
import com.jalrirex.util.StringUtils2;

import java.util.ArrayList;

/**
 * 单品秒杀
 */
public class GeShopSpikeProductAdapter extends GBBaseBindAdapter<GeShopComponent.ProductBean, BaseViewHolder> {

    /**
     * Card width and height in pixels, fixed at construction and applied to the image and the
     * progress bar on every bind.
     */
    public final int itemWidth;
    public final int itemHeight;

    /**
     * May stay null if the component supplies no color style; buildProgressDrawable then keeps the
     * default drawable.
     */
    public GeShopAttributes colorStyle;
    /**
     * Never null after updateFromComponent, which substitutes an empty SpikeInfo.
     */
    public SpikeInfo spikeInfo;
    public GeShopAttributes discountStyle;

    /**
     * Styles are read first, then the card size. For example, on a 1080px-wide screen where 12dp
     * is 36px, the available width is 1044, the width is round(1044 / 2.5) = 418 and the height is
     * round(418 / 0.75) = 557.
     */
    public GeShopSpikeProductAdapter(GeShopComponent component) {
        super(new ArrayList<>());
        updateFromComponent(component);

        int parentWidth = ScreenUtils2.getScreenWidth();
        int spanSize = 1;
        float itemRatio = 0.75f;
        int horizontalSpacing = DensityUtils.dpToPx(12);

        // With a span size of 1, the spacing is subtracted once.
        int availableWidth = parentWidth - horizontalSpacing * spanSize;
        itemWidth = Math.round(availableWidth / 2.5f);
        itemHeight = Math.round(itemWidth / itemRatio);
    }

    /**
     * Loads the layer-list resource again on every call and replaces its progress and background
     * layers with rounded shapes in the style's colors, falling back to gray shades when a color
     * is absent. It returns defDrawable unchanged when there is no color style or the resource
     * does not load.
     */
    public Drawable buildProgressDrawable(Context context, Drawable defDrawable) {
        if (colorStyle == null) {
            return defDrawable;
        }
        Drawable d = AppCompatResources.getDrawable(context, R.drawable.gb_bind_drawable_progress_geshop_component_product);
        LayerDrawable layerDrawable = (LayerDrawable) d;
        if (layerDrawable == null) {
            return defDrawable;
        }

        // 根据颜色重置
        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(DensityUtils.dpToPxFloat(10));
        progressDrawable.setColor(ViewUtils.toColorOrDefault(colorStyle.bar_left_bg_color, 0xFF333333));

        // A ScaleDrawable is needed because ProgressBar drives the progress layer through its
        // level; scaleWidth 1.0 shrinks the width from the start edge in step with progress, and
        // scaleHeight 0 keeps the full height.
        ScaleDrawable d1 = new ScaleDrawable(progressDrawable, Gravity.START, 1.0f, 0);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, d1);

        progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(DensityUtils.dpToPxFloat(10));
        progressDrawable.setColor(ViewUtils.toColorOrDefault(colorStyle.bar_bg_color, 0xFFD8D8D8));

        GradientDrawable d2 = progressDrawable;
        layerDrawable.setDrawableByLayerId(android.R.id.background, d2);

        return layerDrawable;
    }

    @BindItem(layout = R.layout.gesdk_item_geshop_component_product_spike)
    public void bindProduct(BaseViewHolder holder, GeShopComponent.ProductBean item) {
        // This position is stored in the view tags below and later read back by onClick.
        int pos = holder.getLayoutPosition();

        // 添加左右边距
        int right = pos == getItemCount() - 1 ? 12 : 0;
        ViewUtils.setMargins(holder.itemView, 12, 0, right, 0);


        ProgressBar progressBar = holder.getView(R.id.pb_progress);
        Button btnBuy = holder.getView(R.id.btn_buy);
        TextView titleTv = holder.getView(R.id.titleTv);

        // 售罄问题
        boolean nestStock = !(item.stock_num > 0 && !spikeInfo.isNotStarted() && !spikeInfo.isEnded());
        titleTv.setVisibility(nestStock ? View.VISIBLE : View.GONE);
        int textTitle = spikeInfo.isNotStarted() ? R.string.zui_geshop_txt_not_start : spikeInfo.isEnded() ? R.string.zui_geshop_txt_has_end : R.string.zui_geshop_soldout;
        titleTv.setText(textTitle);

        // 抢按钮
        ViewGroup.LayoutParams progressBarLayoutParams = progressBar.getLayoutParams();
        progressBarLayoutParams.width = itemWidth;
        // The buy button is given the same width as the progress bar, which is the card width.
        btnBuy.setWidth(progressBarLayoutParams.width);
        btnBuy.setTextColor(ViewUtils.toColorOrDefault(colorStyle.buynow_text_color, 0xFFFFFFFF));
        btnBuy.setBackgroundColor(ViewUtils.toColor(colorStyle.buynow_bg_color));

        // 抢按钮点击事件
        btnBuy.setTag(R.id.gb_bind_adapter_position, pos);
        // The button and the whole card share one handler and the same position tag, so both
        // report the same row.
        btnBuy.setOnClickListener(this::onClick);

        // 进行条问题
        Drawable pbDrawable2 = buildProgressDrawable(progressBar.getContext(), progressBar.getProgressDrawable());
        progressBar.setProgressDrawable(pbDrawable2);
        progressBar.setMax(100);

        // 计算进度条占比
        int leftStockCount = item.tsk_total_num - item.tsk_sale_num;
        // The bar shows the share of stock still left, not the share sold; for example, a total of
        // 50 with 20 sold leaves 30, so the progress is 30 / 50 * 100 = 60.
        int leftStockProgress = (int) (((float) leftStockCount / item.tsk_total_num) * 100);
        progressBar.setProgress(leftStockProgress);

        // 价格
        CurrencyTextView tvShopPrice = holder.getView(R.id.tv_price);
        tvShopPrice.setConfigPriceExponentType(1);
        tvShopPrice.setCurrency(item.tsk_price);
        tvShopPrice.setTextColor(ViewUtils.toColor(colorStyle.shop_price_color));

        // 市场价
        RRPTextView tvPriceMarket = holder.getView(R.id.tv_price_market);
        tvPriceMarket.setPriceCurrentcy(item.getMarketPrice());
        // The RRP label comes from a stored preference and is empty when nothing is saved.
        tvPriceMarket.setRrpText(AppPreferenceManager.getForeverValueOrDefault("rrp_price_label", ""));
        tvPriceMarket.setRrpAndPriceTextColor(ViewUtils.toColor(colorStyle.market_price_color));

        // 商品主图
        RatioImageView iv = holder.getView(R.id.iv);
        ViewGroup.LayoutParams ivLP = iv.getLayoutParams();
        ivLP.height = itemHeight;
        ivLP.width = itemWidth;
        iv.loadImage(item.getImageUrl(), itemWidth, itemHeight);

        holder.itemView.setTag(R.id.gb_bind_adapter_position, pos);
        holder.itemView.setOnClickListener(this::onClick);

        // 进度还有多少数量
        holder.setText(R.id.tv_progress, ResourceUtils.getString(R.string.zui_geshop_progressbar_text, leftStockCount));
        holder.setTextColor(R.id.tv_progress, ViewUtils.toColor(colorStyle.bar_text_color));

        // 产品折扣
        CircleFrameLayout flPercentageOff = holder.getView(R.id.fl_percentage_off);
        TextView tvPercentageOff = holder.getView(R.id.tv_percentage_off);
        // The discount mark shows only when the style enables it and the item has a positive
        // discount.
        int showDiscount = discountStyle.show == 1 && item.discount > 0 ? 1 : 0;
        flPercentageOff.setVisibility(showDiscount == 1 ? View.VISIBLE : View.GONE);
        if (showDiscount == 1) {
            String text = item.getDiscountText(discountStyle.type);
            tvPercentageOff.setText(text);

            // 设置文字属性
            ViewUtils.setTextSizeOrDefault(tvPercentageOff, discountStyle.text_size, 12);
            ViewUtils.setTextColor(tvPercentageOff, discountStyle.text_color);

            // With a background image, the frame takes the style's exact width and height as a
            // plain rectangle.
            if (StringUtils2.isNotEmpty(discountStyle.bg_img)) {
                // 如果有图片
                ViewUtils.setSize(flPercentageOff, discountStyle.width, discountStyle.height);
                flPercentageOff.setRadius(0);
                flPercentageOff.setDrawCircle(false);
                ViewUtils.setBackgroundImage(flPercentageOff, discountStyle.bg_img);
            } else {
                // 没有图片直接画颜色
                flPercentageOff.setDrawCircle(true);
                // Without an image, the frame becomes a square with the larger side and a circle
                // radius of half that size converted from dp; for example, a 30 by 40 style gives
                // a 40 by 40 circle.
                int maxSize = Math.max(discountStyle.height, discountStyle.width);
                ViewUtils.setSize(flPercentageOff, maxSize, maxSize);
                float radius = DensityUtils.dpToPx(maxSize) / 2.0F;
                flPercentageOff.setRadius(radius);
                ViewUtils.setBackgroundColor(flPercentageOff, discountStyle.bg_color);
            }

        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder == null) {
            return;
        }

        // 释放图片引用了
        ImageView iv = holder.getView(R.id.iv);
        if (iv != null) {
            Glide.with(iv).clear(iv);
        }
    }

    /**
     * Replaces a missing sale state or discount style with empty defaults, so that bindProduct can
     * read them. It does not rebind rows that are already shown.
     */
    public void updateFromComponent(GeShopComponent bean) {
        spikeInfo = bean.tsk_info;
        if (spikeInfo == null) {
            spikeInfo = new SpikeInfo();
        }

        GeShopAttributes style = bean.shopPrice_style; // 商品字体
        discountStyle = bean.discount_style; // 折扣
        if (discountStyle == null) {
            discountStyle = new GeShopAttributes();
        }

        colorStyle = bean.getColorStyle();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onStatusMessage(String key) {
    }


    public void onClick(View view) {
        // A missing or unparsable tag falls back to -1 and the tap is ignored.
        int position = ParseUtil2.toInt(view.getTag(R.id.gb_bind_adapter_position), -1);
        if (position < 0) {
            return;
        }
        BaseQuickAdapter.OnItemClickListener onItemClickListener = getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position);
        }
    }
}
