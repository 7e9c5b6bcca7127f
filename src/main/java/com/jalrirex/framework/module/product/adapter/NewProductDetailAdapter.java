/*
 * Binds each section of a product detail screen into a RecyclerView: picture pager, price block,
 * colour and size pickers, size tips, quantity, reviews, posts, recommendations and promotion
 * banners. Each row is an AdapterBean, and each @BindItem method pairs a type number with a
 * layout; the row's value carries that section's data and is cast to the type the binder expects.
 * The hosting screen pushes selection and display state through the public fields and setters
 * (selected colour and size, free-flat, coupons, picture visibility, goods SN, listeners), and
 * binders read that state at bind time. User choices flow back through ProductDetailListener, the
 * outfit listener, itemClickListener and child-click registrations. The chosen quantity is kept in
 * the adapter and read back with getQuantity.
 */
package com.jalrirex.framework.module.product.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.countdowntimer.CountdownView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.NumberSelectView;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.community.gsonbean.OutfitsBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.ReviewBean;
import com.jalrirex.bean.product.SizeTipEntity;
import com.jalrirex.bean.product.SlideSizeTip;
import com.jalrirex.bean.product.SlideSizeTipBean;
import com.jalrirex.bean.product.detail.ActivityInfo;
import com.jalrirex.bean.product.detail.AttrColorBean;
import com.jalrirex.bean.product.detail.AttrSizeBean;
import com.jalrirex.bean.product.detail.FloatWidow;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.Pictures;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.bean.response.product.ProductPostListResponse;
import com.jalrirex.bean.response.product.ReviewsResponse;
import com.jalrirex.framework.bean.product.GroupPurchaseResponse;
import com.jalrirex.framework.bean.product.MatchPurchaseResponse;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.cart.activity.SaleActivity;
import com.jalrirex.framework.module.cart.fragement.SaleFragment;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.community.widget.ReviewSizeChartView;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import common.app.analytics.AnalyticsTracker;
import common.app.framework.data.manager.ConfigManager;
import common.app.framework.data.manager.CurrencyManager;
import common.app.framework.helper.CheckUtil;
import common.app.framework.module.community.exposure.ExposureHelper;
import common.app.framework.module.product.SizeTipItemDecoration;
import common.app.framework.module.product.pager.ProductImagePagerAdapter;
import common.app.label.DiscountLabelUtil;
import common.app.label.LabelTagHelper;
import common.app.util.DateUtil;
import app.deeplink.DeepLinkLauncher;
import common.app.util.PriceUtil;
import common.base.image.loader.ImageLoadListener;
import common.base.image.loader.ImageLoader;
import common.base.toast.ToastUtil;
import common.core.util.DimenUtil;
import common.core.util.HtmlUtil;
import common.core.util.LocaleUtil;
import common.core.util.NumberUtil;
import common.core.util.ResourceUtil;
import common.core.util.ScreenUtil;
import common.core.util.StringUtil;
import common.core.view.click.SingleClickListener;
import common.log.tool.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于描述商品详情适配器
 */
public class NewProductDetailAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {
    /**
     * Shows or hides the goods SN text in the picture section; hidden by default.
     */
    public boolean showGoodsSn = false;
    public boolean showSizeGuide;
    /**
     * 0 hides the indicator and pager before the picture list is checked. A non-empty picture list
     * makes both visible again anyway.
     */
    public int picturesVisibility;
    /**
     * Read when a colour or size chip is tapped, not when it is bound, so a later setSelectedColor
     * changes what counts as the current choice without a rebind.
     */
    public String selectedColor;
    /**
     * Passed straight to setGone for the free-flat label, which shows the view when the flag is
     * true.
     */
    public boolean freeFlat;
    public boolean showCoupons;
    /**
     * Shown as the size label text; setSelectedSize stores null or empty as "".
     */
    public String selectedSize;
    /**
     * Starts at 1, is overwritten by the number selector's change listener, and is read back
     * through getQuantity.
     */
    public int quantity;
    public String colorLabel;
    /**
     * When null at bind time, colour and size chips get no click handler at all, so a listener set
     * later takes effect only after a rebind.
     */
    public ProductDetailListener listener;
    /**
     * Attached to the whole post section row in bindProductPost.
     */
    public View.OnClickListener itemClickListener = null;
    /**
     * Keeps the review-show analytics event to one per adapter instance, however often the review
     * section is rebound.
     */
    public boolean reviewTracked;
    public String goodsSn;
    public ProductDetailOutfitAdapter.OutfitListener outfitListener;
    /**
     * Captured once in the constructor and reused for pager sizing, the activity banner fallback
     * ratio and the size-tip overflow check, so a later width change is not picked up.
     */
    public int screenWidth;
    /**
     * Points at the pager from the most recent bind of the picture section.
     */
    public ViewPager picturePager;
    /**
     * Filled by the first-picture preload callback. Whatever it holds when a pager adapter is
     * built is what that adapter receives, which may still be null if the callback has not run
     * yet.
     */
    public Drawable loadedDrawable;

    /**
     * Starts with an empty data list and defaults: quantity 1, no colour or size selected,
     * pictures visible, free-flat and coupons off.
     */
    public NewProductDetailAdapter() {
        super(new ArrayList<>());
        quantity = 1;
        selectedColor = "";
        selectedSize = "";
        freeFlat = false;
        showCoupons = false;
        picturesVisibility = 1;
        screenWidth = ScreenUtil.getScreenWidth();
    }

    /**
     * Layout-only section; nothing from the row value is bound.
     */
    @BindItem(layout = 2131558799, type = 12)
    public void bindLoadingView(BaseViewHolder viewHolder, AdapterBean weight) {

    }

    /**
     * Fills the price block from a ProductDetailBean: prices, title, instalments, like button,
     * labels, coupons and the discount banner.
     */
    @BindItem(layout = 2131558955, type = 16)
    public void bindProductPrice(BaseViewHolder viewHolder, AdapterBean weight) {
        // A row of this type carrying any other value type throws ClassCastException here.
        ProductDetailBean productDetailBean = (ProductDetailBean) weight.value;

        GoodsBean goodsBean = productDetailBean.getGoodsInfo();
        // With no goods info, the price type 0 is tested, so flash-sale styling depends on
        // PriceUtil's answer for 0.
        boolean isFlashSale = PriceUtil.isFlashSale(goodsBean != null ? productDetailBean.getGoodsInfo().getPriceType() : 0);

        CurrencyTextView tvShopPrice = viewHolder.getView(R.id.tv_shop_price);
        tvShopPrice.setCurrency(productDetailBean.getShopPrice());
        // During a flash sale the shop price uses the theme colour and the RRP market price is
        // shown; otherwise the price is dark grey and the market price is gone.
        tvShopPrice.setTextColor(ResourceUtil.getColor(isFlashSale ? R.color.color_theme : R.color.color_2d2d2d));
        RRPTextView tvMarketPrice = viewHolder.getView(R.id.tv_market_price);
        tvMarketPrice.setPriceCurrentcy(productDetailBean.getMarketPrice());
        tvMarketPrice.setRrpText(ConfigManager.getInstance().getText("rrp_price_label"));
        tvMarketPrice.setVisibility(isFlashSale ? View.VISIBLE : View.GONE);
        viewHolder.setText(R.id.tv_title, productDetailBean.getGoodsTitle());

        viewHolder.setGone(R.id.tv_free_flat, freeFlat);

        Instalment installment = productDetailBean.getInstalment();
        // The instalment line needs both a non-null Instalment and isShow() true.
        boolean showInstallment = installment != null && installment.isShow();

        viewHolder.setGone(R.id.tv_installment, showInstallment);
        if (showInstallment) {
            // Builds the count, " x ", the formatted per-instalment amount, then installment_str;
            // for example, 4 instalments give "4 x " followed by the formatted amount and suffix.
            viewHolder.setText(R.id.tv_installment,
                    installment.instalments + " x " + CurrencyManager.getInstance().format(installment.per) + installment.installment_str);
        }

        LottieAnimationView ivCollect = viewHolder.getView(R.id.iv_collect);
        // Adds 5dp padding on every side of the like animation view.
        int extraPadding = DimenUtil.dp2px(5);
        ivCollect.setPaddingRelative(extraPadding, extraPadding, extraPadding, extraPadding);
        ivCollect.setImageResource(R.drawable.selector_detail_like_1);
        ivCollect.setSelected(productDetailBean.isCollected());
        // The like tap goes through the child-click mechanism, so whoever registered the adapter's
        // child-click listener handles collecting.
        viewHolder.addOnClickListener(R.id.iv_collect);

        viewHolder.setText(R.id.tv_time, productDetailBean.getTime());
        LinearLineWrapLayout labelLayout = viewHolder.getView(R.id.ll_label_layout);
        // Goods labels are handed to the helper only when there is goods info and the instalment
        // line is hidden; otherwise it gets null.
        LabelTagHelper tagUtils = new LabelTagHelper(mContext, !showInstallment && goodsBean != null ?
                goodsBean.getLabels() : null);
        String label = DiscountLabelUtil.getLabel(mContext, productDetailBean.getDiscount(), 2);
        LinearLayout.LayoutParams tagLlParams = (LinearLayout.LayoutParams) labelLayout.getLayoutParams();
        // Without a discount label the label row starts 16sdp in; with one it starts 8sdp in, next
        // to the discount tag.
        tagLlParams.setMarginStart(ResourceUtil.getDimenPx(StringUtil.isEmpty(label) ? R.dimen._16sdp : R.dimen._8sdp));
        labelLayout.setLayoutParams(tagLlParams);
        tagUtils.bindDiscountTag(label, viewHolder.getView(R.id.discoiunt_tag));
        tagUtils.bindLabels(labelLayout);

        // 优惠券
        viewHolder.setGone(R.id.ll_coupons, showCoupons);
        // The coupon row's tap is also a child click, handled outside this adapter.
        viewHolder.addOnClickListener(R.id.ll_coupons);

        // 折扣标签
        GoodsBean.DiscountDetail discountDetail = productDetailBean.getDiscountDetail();
        // The discount banner appears only when a discount detail exists with non-empty text;
        // otherwise the whole block is gone.
        if (discountDetail != null && StringUtil.isNotEmpty(discountDetail.getDiscountText())) {
            String discountLabel = discountDetail.getDiscountText();
            final String discountScheme = discountDetail.getLinkUrl();
            // "||" in the server text becomes an HTML line break before Html.fromHtml, so "A||B"
            // renders on two lines.
            if (discountLabel.contains("||")) {
                discountLabel = discountLabel.replace("||", "<br>");
            }
            viewHolder.setText(R.id.tv_discount, Html.fromHtml(
                    PriceUtil.formatDiscountText(discountLabel, discountDetail.getReduceValue(), discountDetail.getConditionValue(),
                            discountDetail.getConditionNum(), discountDetail.getCurrencyType(), discountDetail.getDiscountType())));
            viewHolder.setGone(R.id.ll_discount, true);
            // A sale link counts only when both sale id and sale type are non-zero.
            boolean hasSale = discountDetail.getSaleId() != 0 && discountDetail.getSaleType() != 0;
            // The arrow sign appears when tapping the banner can go somewhere: a link or a sale.
            viewHolder.setGone(R.id.iv_discount_sign,
                    CheckUtil.hasText(discountScheme) || hasSale);
            final boolean finalHasSale = hasSale;
            // The link wins over the sale. http links open the in-app browser with url and
            // catch_title extras, "jalrirex:" links go through DeepLinkLauncher, and any other
            // scheme does nothing. With no link, a sale opens SaleActivity with its id and type.
            viewHolder.getView(R.id.vv_discount).setOnClickListener(view -> {
                if (CheckUtil.hasText(discountScheme)) {
                    if (discountScheme.startsWith("http") || discountScheme.startsWith("https")) {
                        Intent intent = new Intent(mContext, BrowserActivity.class);
                        intent.putExtra("url", discountScheme);
                        intent.putExtra("catch_title", true);
                        mContext.startActivity(intent);
                    } else if (discountScheme.startsWith("jalrirex:")) {
                        DeepLinkLauncher.openUrl(mContext, discountScheme);
                    }
                } else if (finalHasSale) {
                    Intent intent = new Intent(mContext, SaleActivity.class);
                    intent.putExtra(SaleFragment.EXTRA_SALE_ID, discountDetail.getSaleId());
                    intent.putExtra(SaleFragment.EXTRA_SALE_TYPE, discountDetail.getSaleType());
                    mContext.startActivity(intent);
                }
            });
        } else {
            viewHolder.setGone(R.id.ll_discount, false);
        }
    }

    @BindItem(layout = 2131558976, type = 15)
    public void bindActivityIcon(BaseViewHolder viewHolder, AdapterBean weight) {
        // Tapping the banner opens the activity's deep link through DeepLinkLauncher.
        final ActivityInfo activityInfo = (ActivityInfo) weight.value;
        RatioImageView imageView = viewHolder.getView(R.id.image_view);
        imageView.setOnClickListener(v ->
                DeepLinkLauncher.openUrl(mContext, activityInfo.getDeepLink()));

        // Uses the server's width and height as the aspect ratio. If either is 0 it falls back to
        // screen width by 60dp; for example, 1080px wide at density 3 gives 1080:180, a 6:1 strip.
        if (activityInfo.getWidth() != 0 && activityInfo.getHeight() != 0) {
            imageView.setRatio(activityInfo.getWidth(), activityInfo.getHeight());
        } else {
            imageView.setRatio(screenWidth, DimenUtil.dp2px(60));
        }

        imageView.setImageUrl(activityInfo.getImageUrl());
    }

    @BindItem(layout = 2131558953, type = 28)
    public void bindOutfit(BaseViewHolder viewHolder, AdapterBean weight) {
        // Builds a fresh horizontal list and outfit adapter on every bind, so outfitListener must
        // be set before the section binds.
        RecyclerView recyclerView = viewHolder.getView(R.id.rv_outfits);
        LinearLayoutManager manager = new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        BaseQuickAdapter<OutfitsBean, BaseViewHolder> adapter = new ProductDetailOutfitAdapter(outfitListener);
        adapter.setNewData((List<OutfitsBean>) weight.value);
        recyclerView.setAdapter(adapter);
    }

    @BindItem(layout = 2131558950, type = 17)
    public void bindProductColors(BaseViewHolder viewHolder, AdapterBean weight) {
        // Colour chips go into a wrap layout rather than a list. ProductColorAdapter is used only
        // as a view factory, and each chip is inflated and bound by hand.
        List<AttrColorBean> data = (List<AttrColorBean>) weight.value;
        TextView contentTv = viewHolder.getView(R.id.tv_attribute_color_content);
        LinearLineWrapLayout colorLayout = viewHolder.getView(R.id.ll_colors);
        // Clearing first keeps a rebind from stacking a second set of chips.
        colorLayout.removeAllViews();
        contentTv.setText(colorLabel);

        // The adapter gets the selection as it stands now, so highlighting follows selectedColor
        // at bind time.
        ProductColorAdapter adapter = new ProductColorAdapter(data, selectedColor);
        adapter.setItemSize(DimenUtil.dp2px(32));
        // A null colour list yields no chips.
        int size = data != null ? data.size() : 0;
        for (int i = 0; i < size; i++) {
            BaseViewHolder tmpHolder = adapter.onCreateViewHolder(colorLayout, adapter.getItemViewType(i));
            View child = tmpHolder.itemView;
            LinearLineWrapLayout.LayoutParams params = (LinearLineWrapLayout.LayoutParams) child.getLayoutParams();
            // Each chip gets 8dp top and 12dp end margins on top of its 32dp item size.
            params.topMargin = DimenUtil.dp2px(8);
            params.rightMargin = DimenUtil.dp2px(12);
            adapter.onBindViewHolder(tmpHolder, i);
            colorLayout.addView(child, params);

            if (listener != null) {
                AttrColorBean colorBean = data.get(i);
                final String colorValue = colorBean.getAttrValue();
                child.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (listener != null) {
                            // 如果当前是一致的颜色，则不做任何动作
                            if (ObjectsCompat.equals(colorValue, selectedColor)) {
                                return;
                            }
                            listener.onColorSelected(colorValue);
                        }
                    }
                });
            }
        }
    }

    @BindItem(layout = 2131558958, type = 18)
    public void bindProductSizes(BaseViewHolder viewHolder, AdapterBean weight) {
        List<AttrSizeBean> data = (List<AttrSizeBean>) weight.value;
        TextView contentTv = viewHolder.getView(R.id.tv_attribute_size_content);
        View guideTv = viewHolder.getView(R.id.tv_size_guide);
        if (showSizeGuide) {
            guideTv.setVisibility(View.VISIBLE);
            guideTv.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (listener != null) {
                        listener.onSizeGuideClick();
                    }
                }
            });
        } else {
            guideTv.setVisibility(View.GONE);
        }

        // The label shows selectedSize as last set, not the value of any chip.
        contentTv.setText(selectedSize);
        LinearLineWrapLayout sizeLayout = viewHolder.getView(R.id.ll_sizes);
        sizeLayout.removeAllViews();

        ProductDetailSizeAdapter proSizeAdapter = new ProductDetailSizeAdapter(data, selectedSize);
        int size = data != null ? data.size() : 0;
        // With no sizes, both the size header row and the chip area are gone.
        viewHolder.setGone(R.id.rl_size, size > 0);
        viewHolder.setGone(R.id.ll_sizes, size > 0);

        // Chips are at least 44dp wide and 24dp high, with 12dp horizontal padding.
        proSizeAdapter.setMinWidth(DimenUtil.dp2px(44));
        proSizeAdapter.setItemHeight(DimenUtil.dp2px(24));
        proSizeAdapter.setItemPadding(DimenUtil.dp2px(12), 0, DimenUtil.dp2px(12), 0);
        for (int i = 0; i < size; i++) {
            BaseViewHolder tmpHolder = proSizeAdapter.createViewHolder(sizeLayout, proSizeAdapter.getItemViewType(i));
            View child = tmpHolder.itemView;
            LinearLineWrapLayout.LayoutParams params = (LinearLineWrapLayout.LayoutParams) child.getLayoutParams();
            params.topMargin = DimenUtil.dp2px(8);
            params.rightMargin = DimenUtil.dp2px(12);
            proSizeAdapter.onBindViewHolder(tmpHolder, i);
            sizeLayout.addView(child, params);

            AttrSizeBean sizeBean = data.get(i);
            if (listener != null) {
                final String sizeValue = sizeBean.getAttrValue();
                child.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (listener != null) {
                            if (ObjectsCompat.equals(sizeValue, selectedColor)) {
                                return;
                            }

                            // The listener owns the selection change; the adapter's own
                            // selectedSize changes only through setSelectedSize and a rebind.
                            listener.onSizeSelected(sizeValue);
                        }
                    }
                });
            }
        }
    }

    //region Size Tips

    @BindItem(layout = 2131559005, type = 26)
    public void bindSlideSizeTips(BaseViewHolder viewHolder, AdapterBean weight) {
        // Null data, or data without a size bean, binds nothing, leaving the holder's views as
        // they were.
        SizeTipEntity sizeTipEntity = (SizeTipEntity) weight.value;

        if (sizeTipEntity == null || sizeTipEntity.attrSizeBean == null) {
            return;
        }

        RecyclerView recyclerView = viewHolder.getView(R.id.rv_size_tip);

        // The adapter cached on the entity marks it as set up. Later binds of the same entity skip
        // all of this and leave the views untouched.
        if (sizeTipEntity.slideSizeTipAdapter == null) {
            // 初始化
            AttrSizeBean attrSizeBean = sizeTipEntity.attrSizeBean;
            SlideSizeTip slideSizeTip = attrSizeBean.getSlideSizeTip();
            String sizeTip = attrSizeBean.getSizeTip();
            List<SlideSizeTipBean> tipDatas =
                    slideSizeTip != null && slideSizeTip.getTips() != null ? slideSizeTip.getTips() : new ArrayList<>();

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            sizeTipEntity.slideSizeTipAdapter = new SlideSizeTipAdapter(tipDatas);

            // The decoration is added only when none exists, so rebinding a recycled holder does
            // not stack spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SizeTipItemDecoration(mContext));
            }

            recyclerView.setAdapter(sizeTipEntity.slideSizeTipAdapter);
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the tips' natural
            // width. The slide hint shows only when that exceeds the screen minus 16sdp; for
            // example, with a 1080px screen and 48px for 16sdp, 1200px of tips shows the hint.
            recyclerView.measure(0, 0);
            boolean showSlideTip = recyclerView.getMeasuredWidth() >
                    screenWidth - mContext.getResources().getDimensionPixelOffset(R.dimen._16sdp);
            viewHolder.setGone(R.id.rl_slide_tip, showSlideTip);
            sizeTipEntity.slideSizeTipAdapter.setShowSlideTip(showSlideTip);
            sizeTipEntity.slideSizeTipAdapter.notifyDataSetChanged();

            // 设置文本
            viewHolder.setText(R.id.tv_size_tips, CheckUtil.hasText(sizeTip) ? sizeTip : "");
            viewHolder.setText(R.id.tv_size_in_inches, slideSizeTip != null && CheckUtil.hasText(slideSizeTip.getSizeInInches())
                    ? slideSizeTip.getSizeInInches() : "");

            // More than one tip shows the horizontal list and inches note and hides the plain tip
            // text. Otherwise the list, slide hint and inches note are hidden, and the plain tip
            // shows only if it has text.
            if (CheckUtil.hasItems(tipDatas) && tipDatas.size() > 1) {
                viewHolder.setGone(R.id.tv_size_tips, false);
                viewHolder.setGone(R.id.rv_size_tip, true);
                viewHolder.setGone(R.id.tv_size_in_inches, true);
            } else {
                viewHolder.setGone(R.id.rv_size_tip, false);
                viewHolder.setGone(R.id.rl_slide_tip, false);
                viewHolder.setGone(R.id.tv_size_in_inches, false);
                viewHolder.setGone(R.id.tv_size_tips, CheckUtil.hasText(sizeTip));
            }
        }
    }

    /**
     * Takes effect the next time the size section is bound.
     */
    public void setShowSizeGuide(boolean show) {
        this.showSizeGuide = show;
    }
    //endregion

    //region Proces Other Menthods

    @BindItem(layout = 2131558957, type = 20)
    public void bindProductDetail(BaseViewHolder viewHolder, AdapterBean weight) {
        // Each of the description, stats and shipping rows is gone when its text is empty; taps on
        // them go through child clicks.
        ProductDetailBean productDetailBean = (ProductDetailBean) weight.value;

        viewHolder.setGone(R.id.rl_description, StringUtil.isNotEmpty(productDetailBean.getDescription()));
        viewHolder.setGone(R.id.rl_stats, StringUtil.isNotEmpty(productDetailBean.getStats()));
        viewHolder.setGone(R.id.rl_shipping_tips, StringUtil.isNotEmpty(productDetailBean.getShippingTips()));

        viewHolder.addOnClickListener(R.id.rl_shipping_tips);
        viewHolder.addOnClickListener(R.id.rl_description);
        viewHolder.addOnClickListener(R.id.rl_stats);
    }

    @BindItem(layout = 2131558963, type = 11)
    public void bindProductImage(BaseViewHolder viewHolder, AdapterBean weight) {
        // Sets up the picture pager: preloads the first image, builds the pages, fades neighbours
        // and keeps the "n/total" indicator in sync.
        final TextView indicator = viewHolder.getView(R.id.tv_indicator);
        picturePager = viewHolder.getView(R.id.auto_scroll_loop_view_pager);
        viewHolder.setVisible(R.id.tv_show_goods_sn, showGoodsSn);
        StringUtil.isNotEmpty(goodsSn);

        // Pages are the screen width minus 56dp, with height from a 270:360 ratio. For example,
        // 1080px at density 3 gives 1080 - 168 = 912 wide and 912 * 360 / 270 = 1216 high;
        // multiplying before dividing avoids losing precision.
        final int padding = DimenUtil.dp2px(56);
        final int width = screenWidth - padding;
        // 使用固定的比例 270 * 360（宽度需要去掉两边间距）
        final int height = width * 360 / 270;

        indicator.setVisibility(picturesVisibility == 0 ? View.GONE : View.VISIBLE);
        picturePager.setVisibility(picturesVisibility == 0 ? View.GONE : View.VISIBLE);
        List<Pictures> pictures = (List<Pictures>) weight.value;
        if (pictures != null && pictures.size() > 0) {
            // 预加载第一张图片，供 viewpager 适配器使用
            String imageUrl = pictures.get(0).getImageUrl();
            if (StringUtil.isNotEmpty(imageUrl)) {
                ImageLoader.ImageRequestBuilder builder = ImageLoader.with(mContext);
                builder.size(width, height);
                builder.load(imageUrl);
                builder.listener(new ImageLoadListener<Drawable>() {
                    @Override
                    public boolean onError(Exception e) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, int dataSource, int key) {
                        // Stores the drawable for the next pager adapter that is built; this pager
                        // is already set up by the time this may run.
                        loadedDrawable = resource;
                        return false;
                    }
                });
                builder.preload();
            }

            // Having pictures forces the indicator and pager visible, whatever picturesVisibility
            // said.
            indicator.setVisibility(View.VISIBLE);
            indicator.setText("1/" + pictures.size());
            picturePager.setVisibility(View.VISIBLE);
            picturePager.setMinimumWidth(screenWidth);

            // Product Pager
            final ProductImagePagerAdapter pagerAdapter = new ProductImagePagerAdapter(mContext, loadedDrawable, width, height);
            // Works on a copy so reversing for right-to-left layouts leaves the row's own list in
            // its order.
            final List<Pictures> pagePictures = new ArrayList<>(pictures);
            if (LocaleUtil.isRtl()) {
                Collections.reverse(pagePictures);
            }
            pagerAdapter.setPictures(pagePictures);
            picturePager.setAdapter(pagerAdapter);
            picturePager.setPageMargin(DimenUtil.dpToPx(4));
            // Pages are fully opaque when centred and fade linearly to half opacity one page away,
            // staying at 0.5 beyond that. For example, -0.4 gives 0.8 and 0.6 gives 0.7.
            picturePager.setPageTransformer(false, (view, position) -> {
                if (position < -1) {
                    view.setAlpha(0.5F);
                } else if (position <= 0.0F) {
                    view.setAlpha(1.0F - (-position) * 0.5f);
                } else if (position <= 1.0F) {
                    view.setAlpha(1.0F - position * 0.5f);
                } else {
                    view.setAlpha(0.5F);
                }
            });
            picturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetpixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Padding lets the neighbouring page peek in from one side. On the last page
                    // it sits on the start side, so the previous page shows; on the first page it
                    // sits on the end side. These are swapped for right-to-left layouts, and
                    // middle pages use end padding.
                    if (position == pictures.size() - 1) {
                        picturePager.setPaddingRelative(LocaleUtil.isRtl() ? 0 : padding, 0,
                                LocaleUtil.isRtl() ? padding : 0, 0);
                    } else if (position == 0) {
                        picturePager.setPaddingRelative(LocaleUtil.isRtl() ? padding : 0, 0,
                                LocaleUtil.isRtl() ? 0 : padding, 0);
                    } else {
                        picturePager.setPaddingRelative(0, 0, padding, 0);
                    }
                    // The indicator is one-based, so position 2 of 5 pictures reads "3/5".
                    indicator.setText((position + 1) + "/" + pictures.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // 第一次显示选中对应的下标
            if (LocaleUtil.isRtl()) {
                picturePager.setCurrentItem(pagerAdapter.getCount() - 1);
            } else {
                picturePager.setCurrentItem(0);
            }
        } else {
            // No pictures hides the indicator; the pager keeps whatever visibility
            // picturesVisibility gave it.
            indicator.setVisibility(View.GONE);
        }
    }

    //endregion

    @BindItem(layout = 2131558951, type = 19)
    public void bindProductNum(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // The row value is the maximum selectable count; the selector starts at the current
        // quantity.
        final NumberSelectView numberSelectView = baseViewHolder.getView(R.id.nsv_number);
        numberSelectView.setNumber(quantity);
        // Every change is stored in quantity. On over-stock the user gets a toast with the count,
        // and the selector's buttons are reset: both disabled when num is 1, otherwise the first
        // enabled and the second disabled.
        numberSelectView.setOnNumberChangeListener((view, num, overStock) -> {
            quantity = num;
            LogUtil.debug("添加购物车数量 1_ ", quantity);
            if (overStock) {
                ToastUtil.show(mContext, ResourceUtil.getFormatString(R.string.txt_stock_less_than_tips, num + ""));
                if (num == 1) {
                    numberSelectView.setButtonsEnabled(false, false);
                } else {
                    numberSelectView.setButtonsEnabled(true, false);
                }
            }
        });
        // The row value is converted to an int with 1 passed as the fallback.
        int maxNum = NumberUtil.toInt(weight.value, 1);
        numberSelectView.setMaxCount(maxNum);
    }

    @BindItem(layout = 2131558972, type = 21)
    public void bindProductReviews(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // Fills the review summary and up to three reviews and five review images, or shows the
        // no-reviews layout when there are none.
        ReviewsResponse reviewsResponse = weight.value != null ? (ReviewsResponse) weight.value : null;
        List<ReviewBean> itemDatas = reviewsResponse != null ? reviewsResponse.getReviews() : null;
        // The count text shows 0 when the response is null.
        baseViewHolder.setText(R.id.tv_review_num, ResourceUtil.getFormatString(R.string.review_stars, reviewsResponse != null ? reviewsResponse.getReviewCount() : 0));
        if (itemDatas != null && itemDatas.size() > 0) {
            RatingBar rb = baseViewHolder.getView(R.id.rb_total_stars);
            rb.setRating(NumberUtil.toFloat(reviewsResponse.getRateAverage()));
            baseViewHolder.setText(R.id.tv_star_marks, reviewsResponse.getRateAverage() + "");
            ReviewSizeChartView reviewSizeChatView = baseViewHolder.getView(R.id.reviewSizeChatView);
            reviewSizeChatView.setSizeOverAll(reviewsResponse.getSizeOverAll());
            LinearLayout imgsLayout = baseViewHolder.getView(R.id.ll_reviews_pic);
            baseViewHolder.setGone(R.id.ll_reviews_parent, true);
            baseViewHolder.setGone(R.id.rl_no_reviews, false);
            baseViewHolder.setGone(R.id.reviewSizeChatView, true);
            LinearLayout ll_layout = baseViewHolder.getView(R.id.ll_reviews_item);

            ll_layout.removeAllViews();
            imgsLayout.removeAllViews();
            imgsLayout.setVisibility(View.GONE);
            // The caps apply across all reviews: at most 3 text rows and 5 images, and the loop
            // stops once both are reached. For example, with reviews holding 2 and 4 pictures, the
            // first adds 2 images and the second adds 3 before the image cap.
            int reviewTextCount = 0;
            int reviewImageCount = 0;
            for (ReviewBean reviewBean : itemDatas) {
                if (reviewImageCount >= 5 && reviewTextCount >= 3) {
                    break;
                }

                List<ReviewBean.ReviewPicBean> reviewPicBeans = reviewBean.getPics();
                if (reviewTextCount < 3) {
                    ll_layout.addView(buildReviewItem(ll_layout, reviewBean));
                    reviewTextCount++;
                }
                if (reviewPicBeans == null || reviewPicBeans.size() <= 0 || reviewImageCount >= 5) {
                    continue;
                }
                // The image strip appears only once some review contributes a picture.
                imgsLayout.setVisibility(View.VISIBLE);
                for (ReviewBean.ReviewPicBean reviewPicBean : reviewPicBeans) {
                    if (reviewImageCount >= 5) {
                        break;
                    }
                    RatioImageView reviewImageView = (RatioImageView) getItemView(R.layout.item_product_review_image, imgsLayout);
                    reviewImageView.setImageUrl(reviewPicBean.getImageUrl());
                    imgsLayout.addView(reviewImageView);
                    reviewImageCount++;
                }

            }
        } else {
            // An empty or missing review list shows the no-reviews layout and hides the list and
            // size chart.
            baseViewHolder.setGone(R.id.rl_no_reviews, true);
            baseViewHolder.setGone(R.id.ll_reviews_parent, false);
            baseViewHolder.setGone(R.id.reviewSizeChatView, false);
        }
        // Fires once per adapter with the goods SN held at that moment, even when there are no
        // reviews.
        if (!reviewTracked) {
            AnalyticsTracker.trackReviewShow(goodsSn);
            reviewTracked = true;
        }
    }

    @BindItem(layout = 2131558959, type = 23)
    public void bindRecommendTitle(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // The count is substituted through %s, so 24 gives "24 " followed by the items string.
        baseViewHolder.setText(R.id.tv_title, R.string.text_recommend_sort);
        baseViewHolder.setText(R.id.tv_goods_itme_count, String.format("%s " + mContext.getResources().getString(R.string.text_items), weight.value));
    }

    @BindItem(layout = 2131558980, type = 24)
    public void bindRecommendList(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // Binds one recommended product's image and price, using theme colour for flash-sale
        // prices.
        ProductBean productBean = (ProductBean) weight.value;
        RatioImageView imageView = baseViewHolder.getView(R.id.iv_image);
        imageView.setImageUrl(productBean.getGoodsImg());
        boolean isFlashSale = PriceUtil.isFlashSale(productBean.getPriceType());
        CurrencyTextView shopCTV = baseViewHolder.getView(R.id.tv_shop_price);
        shopCTV.setCurrency(productBean.getShopPrice());
        shopCTV.setTextColor(mContext.getResources().getColor(isFlashSale ? R.color.color_theme : R.color.color_2d2d2d));
    }

    @BindItem(layout = 2131558965, type = 22)
    public void bindProductPost(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // Builds a horizontal list of community posts, routes taps by post type, and hooks
        // exposure tracking to it.
        List<ProductPostListResponse.DataEntity> datas = (List<ProductPostListResponse.DataEntity>) weight.value;
        baseViewHolder.itemView.setOnClickListener(itemClickListener);

        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        final GoodsDetailsPostAdapter adapter = new GoodsDetailsPostAdapter(datas);
        // Spacing is added only once per list. The first post gets a 16sdp start offset and every
        // post a 6sdp end offset.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.left = ResourceUtil.getDimenPx(R.dimen._16sdp);
                    }
                    outRect.right = ResourceUtil.getDimenPx(R.dimen._6sdp);
                }
            });
        }

        // Type 1 posts open the video detail; all others open the review detail by review id.
        adapter.setOnItemClickListener((adapter11, view, position) -> {
            if (datas.get(position).getType() == 1) {
                openVideoDetail(datas.get(position));
            } else {
                openReviewDetail(position, datas.get(position).getReviewId(), datas);
            }
        });

        recyclerView.setAdapter(adapter);

        // A new exposure helper is attached on every bind and reports review ids under
        // "goods_page".
        ExposureHelper exposeHelper = new ExposureHelper("goods_page", null);
        exposeHelper.attach(recyclerView, i -> adapter.getItem(i).getReviewId());
    }

    @BindItem(layout = 2131558858, type = 14)
    public void bindNewUser(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // Chooses the banner layout by status: 1 is a running sale with countdown and stock left,
        // 2 an upcoming sale with its start time, and 3 only price and new-user text. Any other
        // status changes no visibility.
        FloatWidow floatWidow = (FloatWidow) weight.value;
        CurrencyTextView priceCTV = baseViewHolder.getView(R.id.tv_flash_sale_price);
        int status = floatWidow.getStatus();
        priceCTV.setCurrency(floatWidow.getPrice());
        if (status == 1) {
            baseViewHolder.setText(R.id.tv_count_down_title, ResourceUtil.getString(R.string.text_end_in));
            baseViewHolder.setGone(R.id.cv_countdown_timer, true);
            baseViewHolder.setGone(R.id.tv_count_down_title, true);
            baseViewHolder.setGone(R.id.iv_flash_sale, true);
            baseViewHolder.setGone(R.id.tv_only_left, true);
            baseViewHolder.setGone(R.id.tv_flash_sale, true);
            baseViewHolder.setGone(R.id.tv_flash_sale_price, false);
            baseViewHolder.setGone(R.id.tv_new_user, false);
            baseViewHolder.setGone(R.id.tv_flash_sale_notice, false);
            baseViewHolder.setGone(R.id.tv_count_down_time, false);

            baseViewHolder.setText(R.id.tv_only_left, ResourceUtil.getFormatString(R.string.text_only_left,
                    floatWidow.getLeftCount()));

            // The countdown starts only for a positive remaining time; otherwise the timer is
            // hidden.
            long leftTime = floatWidow.getLeftTime();
            CountdownView countdownView = baseViewHolder.getView(R.id.cv_countdown_timer);
            if (leftTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(leftTime);
            } else {
                countdownView.setVisibility(View.GONE);
            }
        } else if (status == 2) {
            TextView textView = baseViewHolder.getView(R.id.tv_flash_sale_notice);
            textView.setVisibility(View.VISIBLE);
            // The size is applied in pixels resolved from the _14ssp dimension.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimenPx(R.dimen._14ssp));

            baseViewHolder.setGone(R.id.tv_flash_sale_price, true);
            baseViewHolder.setGone(R.id.tv_flash_sale_notice, true);
            baseViewHolder.setGone(R.id.tv_count_down_title, true);
            baseViewHolder.setText(R.id.tv_count_down_title, ResourceUtil.getString(R.string.text_start_at));
            // The start time is shown as abbreviated month, day, year and 24-hour time.
            baseViewHolder.setText(R.id.tv_count_down_time,
                    DateUtil.format(floatWidow.getStartTime(), "MMM dd,yyyy HH:mm"));
            baseViewHolder.setGone(R.id.tv_count_down_time, true);

            baseViewHolder.setGone(R.id.tv_new_user, false);
            baseViewHolder.setGone(R.id.tv_flash_sale, false);
            baseViewHolder.setGone(R.id.cv_countdown_timer, false);
            baseViewHolder.setGone(R.id.iv_flash_sale, false);
            baseViewHolder.setGone(R.id.tv_only_left, false);
        } else if (status == 3) {
            baseViewHolder.setGone(R.id.tv_flash_sale_price, true);
            baseViewHolder.setGone(R.id.tv_new_user, true);

            baseViewHolder.setGone(R.id.tv_flash_sale, false);
            baseViewHolder.setGone(R.id.tv_count_down_time, false);
            baseViewHolder.setGone(R.id.tv_count_down_title, false);
            baseViewHolder.setGone(R.id.cv_countdown_timer, false);
            baseViewHolder.setGone(R.id.iv_flash_sale, false);
            baseViewHolder.setGone(R.id.tv_only_left, false);
            baseViewHolder.setGone(R.id.tv_flash_sale_notice, false);
        }
    }

    @BindItem(layout = 2131558877, type = 13)
    public void bindGroupPurchase(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // Shows the group price and the number of people the group needs.
        GroupPurchaseResponse groupPurchaseResponse = (GroupPurchaseResponse) weight.value;
        CurrencyTextView priceCtv = baseViewHolder.getView(R.id.tv_flash_sale_price);
        priceCtv.setCurrency(groupPurchaseResponse.price);
        baseViewHolder.setText(R.id.tv_group_num, mContext.getString(R.string.group_purchase_people_num, groupPurchaseResponse.need_num));
    }

    @BindItem(layout = 2131558898, type = 27)
    public void bindMatchPurchase(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // Shows the bundle's shop price, the struck-through market price and its products in a
        // horizontal list.
        MatchPurchaseResponse matchPurchaseResponse = (MatchPurchaseResponse) weight.value;
        CurrencyTextView tvShopPrice = baseViewHolder.getView(R.id.ctv_shop_price);
        tvShopPrice.setCurrency(matchPurchaseResponse.shop_price);

        CurrencyTextView ctvMarketPrice = baseViewHolder.getView(R.id.ctv_market_price);
        ctvMarketPrice.setCurrency(matchPurchaseResponse.market_price);
        ctvMarketPrice.showStrikeThrough();

        List<ProductBean> productBeans = matchPurchaseResponse.getGoodsList();
        ProductDetailMatchPurchaseAdapter adapter = new ProductDetailMatchPurchaseAdapter();
        adapter.setNewData(productBeans);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_match_purchase);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL));
        recyclerView.setAdapter(adapter);

        // Tapping any product in the bundle acts as a tap on the whole row; the buy-together
        // button goes through child clicks.
        adapter.setOnItemClickListener((adapter1, view, position) -> baseViewHolder.itemView.performClick());

        baseViewHolder.addOnClickListener(R.id.btn_buy_together);
    }

    @BindItem(layout = 2131559014, type = 25)
    public void bindStockTips(BaseViewHolder baseViewHolder, AdapterBean weight) {
        // The row value is turned into text and the tip is hidden when that text is empty.
        String stockTips = NumberUtil.asString(weight.value);
        baseViewHolder.setGone(R.id.tv_stock_tips, StringUtil.isNotEmpty(stockTips));
        baseViewHolder.setText(R.id.tv_stock_tips, stockTips);
    }

    /**
     * This and the setters below only store state; nothing is redrawn until the affected section
     * is bound again, except in setShowCoupons.
     */
    public void setListener(ProductDetailListener listener) {
        this.listener = listener;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setColorLabel(String colorLabel) {
        this.colorLabel = colorLabel;
    }

    public void setOutfitListener(ProductDetailOutfitAdapter.OutfitListener outfitListener) {
        this.outfitListener = outfitListener;
    }

    public void setFreeFlat(boolean freeFlat) {
        this.freeFlat = freeFlat;
    }

    public void setSelectedSize(String selectedSize) {
        // Null or empty becomes "", so the size label never shows null.
        this.selectedSize = StringUtil.isEmpty(selectedSize) ? "" : selectedSize;
    }

    public void setPicturesVisibility(int picturesVisibility) {
        this.picturesVisibility = picturesVisibility;
    }

    /**
     * Stores the flag, then refreshes only the first price row (type 16). If no such row exists
     * yet, nothing is notified and the flag applies at its first bind.
     */
    public void setShowCoupons(boolean showCoupons) {
        this.showCoupons = showCoupons;
        int indexOfPriceItem = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).type == 16) {
                indexOfPriceItem = i;
                break;
            }
        }
        if (indexOfPriceItem != -1) {
            notifyItemChanged(indexOfPriceItem);
        }
    }

    /**
     * Returns the last value written by the number selector, or 1 if it never changed.
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * Inflates one review row with avatar, name, time, rating, all of the review's pictures and a
     * translate toggle.
     */
    public View buildReviewItem(ViewGroup reviewsLayout, ReviewBean reviewBean) {
        LinearLayout childView = (LinearLayout) getItemView(R.layout.item_product_reviews, reviewsLayout);

        com.fz.imageloader.widget.RatioImageView iv_header = childView.findViewById(R.id.iv_product_reviews_header);
        TextView tv_userName = childView.findViewById(R.id.tv_product_reviews_username);
        TextView tv_time = childView.findViewById(R.id.tv_product_reviews_time);
        TextView tv_change = childView.findViewById(R.id.tv_change);
        RatingBar ratingBar = childView.findViewById(R.id.rb_product_reviews_item);
        TextView tv_details = childView.findViewById(R.id.tv_product_reviews_details);

        LinearLayout imagesLayout = childView.findViewById(R.id.ll_review_images);
        List<ReviewBean.ReviewPicBean> reviewPicBeans = reviewBean.getPics();
        // Unlike the section strip, every picture of this review is added, each tagged with its
        // index.
        if (reviewPicBeans != null && reviewPicBeans.size() != 0) {
            imagesLayout.removeAllViews();
            for (int i = 0, size = reviewPicBeans.size(); i < size; i++) {
                final ReviewBean.ReviewPicBean reviewPicBean = reviewPicBeans.get(i);
                imagesLayout.setVisibility(View.VISIBLE);
                RatioImageView reviewImageView = (RatioImageView) getItemView(R.layout.item_product_reviews_image, imagesLayout);
                reviewImageView.setImageUrl(reviewPicBean.getImageUrl());
                reviewImageView.setTag(R.id.recycler_view_item_id, i);
                reviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imagesLayout.addView(reviewImageView);
            }
        } else {
            imagesLayout.setVisibility(View.GONE);
        }

        iv_header.setImageUrl(reviewBean.getAvatar());
        tv_userName.setText(reviewBean.getNickname());
        tv_time.setText(reviewBean.getAddTime());
        // The rate string is parsed as an integer, so a value such as "4.5" or null throws
        // NumberFormatException.
        ratingBar.setRating(Integer.parseInt(reviewBean.getRate()));


        // The toggle shows only when translated content exists; the text shows the translation or
        // the original according to isTranslated.
        if (TextUtils.isEmpty(reviewBean.getTranslateContent())) {
            tv_change.setVisibility(View.GONE);
            tv_details.setText(HtmlUtil.fromHtml(reviewBean.getContent()));

        } else {
            tv_change.setVisibility(View.VISIBLE);
            if (reviewBean.isTranslated()) {
                tv_details.setText(HtmlUtil.fromHtml(reviewBean.getTranslateContent()));

                tv_change.setText(ResourceUtil.getString(R.string.community_review_translate_change));
            } else {
                tv_details.setText(HtmlUtil.fromHtml(reviewBean.getContent()));
                tv_change.setText(ResourceUtil.getString(R.string.community_review_translate_default));

            }
            tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Flips the flag on the bean and refreshes every row, so the review section is
                    // rebuilt showing the other text.
                    reviewBean.setTranslated(!reviewBean.isTranslated());
                    tv_change.setSelected(reviewBean.isTranslated());
                    notifyDataSetChanged();
                }
            });
        }
        return childView;
    }

    /**
     * Callbacks the hosting screen implements to react to size and colour taps and the size guide
     * link.
     */
    public interface ProductDetailListener {
        void onSizeSelected(String sizeValue);

        void onColorSelected(String colorValue);

        void onSizeGuideClick();
    }

    /**
     * Returns without doing anything when the id is empty. Otherwise it records a post click and
     * opens the post detail with the id as REVIEW_ID.
     */
    public final void openReviewDetail(int position, String goodsSn, List<ProductPostListResponse.DataEntity> entityList) {
        if (!StringUtil.isNotEmpty(goodsSn)) {
            return;
        }

        Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
        AnalyticsTracker.trackPostClick(goodsSn, "goods_page", null, null, "normal", null);
        intent.putExtra("REVIEW_ID", goodsSn);
        mContext.startActivity(intent);
    }

    /**
     * Records a video post click, copies the post's id, URL and like data into a VideoBean with
     * empty content, and opens the video detail with it.
     */
    public final void openVideoDetail(ProductPostListResponse.DataEntity dataEntity) {
        Intent intent = new Intent(mContext, CommunityVideoDetailActivity.class);
        AnalyticsTracker.trackPostClick(dataEntity.getReviewId(), "goods_page", null, null, "video",  null);
        VideoBean videoBean = new VideoBean();
        videoBean.setReviewId(dataEntity.getReviewId());
        videoBean.setVideoUrl(dataEntity.getVideoUrl());
        videoBean.setLikeStatus("0");
        videoBean.setLikeCount(String.valueOf(dataEntity.getLikeCount()));
        videoBean.setLikeStatus(dataEntity.getLikeStatus());
        videoBean.setContent("");
        intent.putExtra("videoBean", videoBean);
        mContext.startActivity(intent);
    }
}
