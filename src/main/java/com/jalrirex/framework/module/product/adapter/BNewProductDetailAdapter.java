/*
 * Binds the product detail screen's rows, one method per view type, and each method casts
 * AdapterBean.value to the data its row needs. The base adapter picks a method by the type number
 * in its @BindItem annotation and inflates the layout given there. Public fields hold state that
 * the host sets through setters: selection, quantity, like state, review count and coupon flags.
 * Each bind method reads that state when its row is bound. Only setReview_num and setIsShow_coupon
 * call notify, and they refresh positions 1 and 2 only, so after any other setter the host must
 * refresh the rows itself. User actions leave through SelectionListener, the holder's child click
 * listeners, DeepLinkLauncher or activities that are started directly.
 */
package com.jalrirex.framework.module.product.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.google.android.material.tabs.TabLayout;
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
import com.jalrirex.bean.product.detail.ModelAttrs;
import com.jalrirex.bean.product.detail.ModelBean;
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
import com.jalrirex.framework.widget.RotateIndicatorTextView;

import lib.app.analytics.AnalyticsTracker;
import lib.app.label.DiscountFormatter;
import lib.app.label.LabelHelper;
import lib.app.module.common.CheckUtil;
import lib.app.module.data.config.CurrencyManager;
import lib.app.module.data.config.TranslationManager;
import lib.app.module.goods.detail.SizeTipItemDecoration;
import lib.app.module.goods.detail.pager.ProductImagePagerAdapter;
import lib.app.module.goods.post.track.PostExposureTracker;
import lib.app.util.DateUtil;
import app.deeplink.DeepLinkLauncher;
import lib.app.util.PriceUtil;
import lib.base.util.DimenUtil;
import lib.base.util.HtmlUtil;
import lib.base.util.LocaleUtil;
import lib.base.util.NumberUtil;
import lib.base.util.ResourceUtil;
import lib.base.util.ScreenUtil;
import lib.base.util.StringUtil;
import lib.base.view.listener.SingleClickListener;
import lib.kit.image.loader.ImageLoadListener;
import lib.kit.image.loader.ImageLoader;
import lib.kit.toast.ToastUtil;
import lib.log.core.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BNewProductDetailAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {

    /**
     * Handed to every ProductDetailOutfitAdapter created in bindOutfit, so set it before the
     * outfit row binds.
     */
    public ProductDetailOutfitAdapter.OutfitListener outfitListener;
    /**
     * Holds the drawable last loaded for the first picture, and the next image bind passes it to
     * ProductImagePagerAdapter. The load is asynchronous, so the pager built in the same bind gets
     * the value from an earlier load, which is null before any load completes.
     */
    public Drawable screenDrawable;
    /**
     * Points at the pager from the most recent bind of the image row; it is replaced on every
     * bind.
     */
    public ViewPager imageViewPager;
    /**
     * Makes sure review exposure is reported only once for the life of this adapter instance,
     * however often the reviews row is rebound.
     */
    public boolean reviewsTrack;
    public boolean collect;
    /**
     * Read once in the constructor, so later changes to screen width are not picked up. It sizes
     * the images and is used in the price row fit check and the size tip scroll check.
     */
    public int screenWidth;
    /**
     * Sets the visibility of tv_show_goods_sn in the image row; it has no setter and is assigned
     * directly.
     */
    public boolean show_goods_sn = false;

    //图片的可见性, 0 表示隐藏
    public int picVisibility = 1;
    /**
     * When true, the price row shows tv_free_flat, and alignPriceRow then places it next to the
     * RRP label or the price.
     */
    public boolean show_coupon_free = false;
    /**
     * When true, the price row shows ll_coupons; its click listener is registered either way.
     */
    public boolean isShow_coupon = false;
    //选中的尺码名字
    public String selectSizeName = "";
    /**
     * Holds the quantity chosen in the number row. It starts at 1, the NumberSelectView listener
     * updates it, and the host reads it through getNumber.
     */
    public int number = 1;

    /**
     * Set on the whole item view of the post row.
     */
    public View.OnClickListener postClickListener;

    /**
     * May be null. The size and color rows attach item click listeners only if it is non-null at
     * bind time, and they check it again when a click happens.
     */
    public SelectionListener selectionListener;

    /**
     * Stores the id without refreshing any row. The color row uses it at its next bind to mark the
     * selected color, and clicks compare against it.
     */
    public void setSelectColor(String colorId) {
        this.colorId = colorId;
    }

    public String colorId = "";

    /**
     * Read only when the size row binds. It decides whether tv_size_guide is shown and wired to
     * onSizeGuideClick.
     */
    public void setShow_size_guide(boolean show_size_guide) {
        this.show_size_guide = show_size_guide;
    }

    public boolean show_size_guide;

    public void setShow_coupon_free(boolean show_coupon_free) {
        this.show_coupon_free = show_coupon_free;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Passed to the review exposure tracking in bindProductReviews.
     */
    public String goodsId;

    /**
     * Selection callbacks from the size and color rows. onSizeSelected receives the clicked size's
     * id from bindProductSizes, despite its parameter name.
     */
    static public interface SelectionListener {
        void onColorSelected(String colorId);

        void onSizeSelected(String colorId);

        void onSizeGuideClick();
    }

    //评论

    public void setReview_num(int review_num) {
        // Refreshes two items starting at position 1, so the rating only updates if the price row
        // sits at position 1 or 2.
        this.review_num = review_num;
        notifyItemRangeChanged(1, 2);
    }

    /**
     * Controls whether the price row shows its rating, and it is also the value given to the
     * rating bar as a float.
     */
    public int review_num;
    //颜色的标题
    public String color_name;

    public void setIsShow_coupon(boolean isShow_coupon) {
        this.isShow_coupon = isShow_coupon;
        // Refreshes positions 1 and 2, the same range setReview_num uses.
        notifyItemRangeChanged(1, 2);
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public void setSelectSizeName(String selectSizeName) {
        // Stores "" for null or empty input, so the size row text and the size adapter never
        // receive null from this setter.
        this.selectSizeName = StringUtil.isEmpty(selectSizeName) ? "" : selectSizeName;
    }

    public void setOutfitListener(ProductDetailOutfitAdapter.OutfitListener outfitListener) {
        this.outfitListener = outfitListener;
    }

    /**
     * Does not refresh the row; the value only takes effect when the image row is bound again.
     */
    public void setPicVisibility(int picVisibility) {
        this.picVisibility = picVisibility;
    }


    /**
     * 是否收藏
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The list starts empty and mutable so the base adapter can add to it later.
     */
    public BNewProductDetailAdapter() {
        super(new ArrayList<>());
        screenWidth = ScreenUtil.getScreenWidth();
    }

    @BindItem(type = 11, layout = 2131558963)
    public void bindProductImage(BaseViewHolder baseViewHolder, AdapterBean bean) {
        final TextView tv_indicator = baseViewHolder.getView(R.id.tv_indicator);
        imageViewPager = baseViewHolder.getView(R.id.auto_scroll_loop_view_pager);
        baseViewHolder.setVisible(R.id.tv_show_goods_sn, show_goods_sn);
        StringUtil.isNotEmpty(goodsId);
        // The like button is always shown. Its selected state mirrors collect, and taps reach the
        // host through the holder's child click listener for iv_collect.
        LottieAnimationView iv_collect = baseViewHolder.getView(R.id.iv_collect);
        iv_collect.setVisibility(View.VISIBLE);
        int padding = DimenUtil.dpToPx(5);
        iv_collect.setPaddingRelative(padding, padding, padding, padding);
        iv_collect.setImageResource(R.drawable.selector_detail_like_1);
        iv_collect.setSelected(collect);
        baseViewHolder.addOnClickListener(R.id.iv_collect);
        final int px_56 = DimenUtil.dpToPx(56);
        final int width = screenWidth - px_56;
        final int height = width * 360 / 270;
        if (picVisibility == 0) {
            tv_indicator.setVisibility(View.GONE);
            imageViewPager.setVisibility(View.GONE);
        } else {
            tv_indicator.setVisibility(View.VISIBLE);
            imageViewPager.setVisibility(View.VISIBLE);
        }
        // Unchecked cast: the value must be a List of Pictures or null. Null or empty hides only
        // the indicator.
        List<Pictures> pictures = (List<Pictures>) bean.value;
        if (pictures != null && pictures.size() > 0) {
            // Preloads the first picture at page size only so the listener can keep the drawable
            // in screenDrawable. Returning false from both callbacks leaves the loader's normal
            // handling in place.
            final String imageUrl = pictures.get(0).getImageUrl();
            if (StringUtil.isNotEmpty(imageUrl)) {
                ImageLoader.ImageRequestBuilder imageRequestBuilder = ImageLoader.with(mContext);
                imageRequestBuilder.resize(width, height);
                imageRequestBuilder.load((Object) imageUrl);
                imageRequestBuilder.listener(new ImageLoadListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, int width, int height) {
                        screenDrawable = resource;
                        return false;
                    }

                    @Override
                    public boolean onError(Exception e) {
                        return false;
                    }
                });
                imageRequestBuilder.submit();
            }
            tv_indicator.setVisibility(View.VISIBLE);
            tv_indicator.setText("1/" + pictures.size());
            imageViewPager.setVisibility(View.VISIBLE);
            imageViewPager.setMinimumWidth(screenWidth);
            ProductImagePagerAdapter viewPagerHomePic = new ProductImagePagerAdapter(mContext, screenDrawable, width, height);
            // Copies the list so that reversing it for right-to-left layouts does not reorder the
            // bean's own list.
            final List<Pictures> pagePictures = new ArrayList<>(pictures);
            if (LocaleUtil.isRtl()) {
                Collections.reverse(pagePictures);
            }
            viewPagerHomePic.setData(pagePictures);
            imageViewPager.setAdapter(viewPagerHomePic);
            imageViewPager.setPageMargin(DimenUtil.dpToPxOffset(4));
            // Fades pages by their distance from the center. Alpha is 1 at position 0 and falls
            // linearly to 0.5 at ±1, and pages further out stay at 0.5. For example, at position
            // -0.4 alpha is 0.5 * 0.6 + 0.5 = 0.8.
            imageViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(final View page, float position) {
                    if (position < -1) {
                        page.setAlpha(0.5f);
                    } else if (position <= 0) {
                        page.setAlpha(0.5f * (1 + position) + 0.5f);
                    } else if (position <= 1) {
                        page.setAlpha(0.5f * (1 - position) + 0.5f);
                    } else {
                        page.setAlpha(0.5f);
                    }
                }
            });
            imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Moves the 56dp padding so a neighbour page peeks in. On the last page in
                    // left-to-right layouts it goes on the start side, to show the previous page.
                    // On the first page it goes on the end side, to show the next page. Middle
                    // pages always use end padding.
                    if (position == pictures.size() - 1) {
                        imageViewPager.setPaddingRelative(LocaleUtil.isRtl() ? 0 : px_56, 0, LocaleUtil.isRtl() ? px_56 : 0, 0);
                    } else if (position == 0) {
                        imageViewPager.setPaddingRelative(LocaleUtil.isRtl() ? px_56 : 0, 0, LocaleUtil.isRtl() ? 0 : px_56, 0);
                    } else {
                        imageViewPager.setPaddingRelative(0, 0, px_56, 0);
                    }
                    // Shows a 1-based index, so with 5 pictures page 0 reads "1/5".
                    tv_indicator.setText((position + 1) + "/" + pictures.size());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // In right-to-left layouts the list is reversed, so the last index holds the original
            // first picture.
            if (LocaleUtil.isRtl()) {
                imageViewPager.setCurrentItem(viewPagerHomePic.getCount() - 1);
            } else {
                imageViewPager.setCurrentItem(0);
            }
        } else {
            tv_indicator.setVisibility(View.GONE);
        }
    }

    @BindItem(type = 12, layout = 2131558799)
    public void bindLoadingView(BaseViewHolder baseViewHolder, AdapterBean bean) {
    }

    @BindItem(type = 15, layout = 2131558976)
    public void bindActivityIcon(BaseViewHolder baseViewHolder, AdapterBean bean) {
        final ActivityInfo activityInfo = (ActivityInfo) bean.value;
        RatioImageView mRatioImageView = baseViewHolder.getView(R.id.image_view);
        mRatioImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkLauncher.openUrl(mContext, activityInfo.getLink());
            }
        });
        if (activityInfo.getWidth() == 0 || activityInfo.getHeight() == 0) {
            mRatioImageView.setRatioSize(screenWidth, DimenUtil.dpToPx(60));
        } else {
            mRatioImageView.setRatioSize(activityInfo.getWidth(), activityInfo.getHeight());
        }
        mRatioImageView.setImageUrl(activityInfo.getImageUrl());
    }

    @BindItem(type = 16, layout = 2131558956)
    public void bindProductPrice(BaseViewHolder baseViewHolder, AdapterBean bean) {
        final ProductDetailBean productDetailBean = (ProductDetailBean) bean.value;
        /**星星总数*/
        RatingBar rb_total_stars = baseViewHolder.getView(R.id.rb_total_stars);
        // With BaseViewHolder.setGone, true means visible. The rating row appears and its click
        // targets are registered only when review_num is positive.
        baseViewHolder.setGone(R.id.ll_reviews_ratting, review_num > 0);
        if (review_num > 0) {
            rb_total_stars.setRating(NumberUtil.toFloat(review_num));
            baseViewHolder.addOnClickListener(R.id.ll_reviews_ratting);
            baseViewHolder.addOnClickListener(R.id.rb_total_stars);
        }
        // A missing goodsInfo is passed as price type 0. A discount price type colors the price
        // with the theme color and shows the RRP label; otherwise the RRP label is hidden.
        final boolean highPrice = PriceUtil.isDiscountPrice(productDetailBean.getGoodsInfo() != null ? productDetailBean.getGoodsInfo().getPriceType() : 0);
        CurrencyTextView ctv_shop_price = baseViewHolder.getView(R.id.tv_shop_price);
        ctv_shop_price.setCurrency(productDetailBean.getShopPrice());
        ctv_shop_price.setTextColor(ResourceUtil.getColor(highPrice ? R.color.color_theme : R.color.color_2d2d2d));
        RRPTextView rrpTextView = baseViewHolder.getView(R.id.tv_market_price);
        rrpTextView.setPriceCurrentcy(productDetailBean.getMarketPrice());
        rrpTextView.setRrpText(TranslationManager.getInstance().getString("rrp_price_label"));

        rrpTextView.setVisibility(highPrice ? View.VISIBLE : View.GONE);

        baseViewHolder.setText(R.id.tv_title, productDetailBean.getTitle());

        baseViewHolder.setGone(R.id.tv_free_flat, show_coupon_free);
        // Must run after the visibility of the rating row is set above, because alignPriceRow does
        // nothing unless that row is visible.
        alignPriceRow(rrpTextView, ctv_shop_price, baseViewHolder.getView(R.id.tv_free_flat), baseViewHolder.getView(R.id.ll_reviews_ratting));
        final Instalment instalment = productDetailBean.getInstalment();
        // Instalment text is built as count, " x ", the formatted per-instalment amount, then the
        // suffix string. With 4 instalments, for example, it starts "4 x ".
        boolean hasInstalment = instalment != null && instalment.isAvailable();
        baseViewHolder.setGone(R.id.tv_installment, hasInstalment);
        if (hasInstalment) {
            baseViewHolder.setText(R.id.tv_installment, instalment.instalments + " x " + CurrencyManager.getInstance().format(instalment.per) + instalment.installment_str);
        }
        baseViewHolder.setText(R.id.tv_time, productDetailBean.getTimeText());
        final LinearLineWrapLayout ll_label_layout = baseViewHolder.getView(R.id.ll_label_layout);
        // Passing null labels when instalments are shown or goodsInfo is missing leaves
        // LabelHelper with no label list.
        final LabelHelper labelHelper = new LabelHelper(mContext, hasInstalment || productDetailBean.getGoodsInfo() == null ? null : productDetailBean.getGoodsInfo().getLabelList());

        String discount = DiscountFormatter.format(mContext, productDetailBean.getDiscount(), 2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_label_layout.getLayoutParams();
        // The label row's start margin is 16sdp when there is no discount tag and 8sdp when there
        // is one.
        layoutParams.setMarginStart(ResourceUtil.getDimensionPixelSize(StringUtil.isEmpty(discount) ? R.dimen._16sdp : R.dimen._8sdp));
        ll_label_layout.setLayoutParams(layoutParams);
        labelHelper.bindDiscountTag(discount, baseViewHolder.getView(R.id.discoiunt_tag));
        labelHelper.bindLabels(ll_label_layout);

        baseViewHolder.setGone(R.id.ll_coupons, isShow_coupon);
        baseViewHolder.addOnClickListener(R.id.ll_coupons);
        GoodsBean.DiscountDetail discountDetail = productDetailBean.getDiscountDetail();
        if (discountDetail != null && StringUtil.isNotEmpty(discountDetail.getText())) {
            String discountStr = discountDetail.getText();
            final String discountUrl = discountDetail.getUrl();
            //每件半价||至第四件|至第四件
            if (discountStr.contains("||")) {
                // Turns each "||" separator into an HTML line break before the text goes through
                // Html.fromHtml.
                discountStr = discountStr.replace("||", "<br>");
            }
            Spanned discountSpanned = Html.fromHtml(PriceUtil.formatDiscountText(discountStr, discountDetail.getReduceValue(),
                    discountDetail.getMinNum(), discountDetail.getMaxNum(), discountDetail.getReduceAmount(), discountDetail.getReducePercent()));
            baseViewHolder.setText(R.id.tv_discount, discountSpanned);
            baseViewHolder.setGone(R.id.ll_discount, true);
            // A sale link needs both the activity id and the activity type to be non-zero.
            final boolean hasSale = discountDetail.getActivityId() != 0 && discountDetail.getActivityType() != 0;
            baseViewHolder.setGone(R.id.iv_discount_sign, CheckUtil.hasText(discountUrl) || hasSale);
            // A non-empty URL takes priority over the sale. URLs starting with "http" open
            // BrowserActivity with catch_title set. URLs with the custom scheme prefix go through
            // DeepLinkLauncher. Other URLs do nothing on tap, and in that case the sale is not
            // checked.
            baseViewHolder.getView(R.id.vv_discount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckUtil.hasText(discountUrl)) {
                        if (discountUrl.startsWith("http") || discountUrl.startsWith("https")) {
                            Intent intent = new Intent(mContext, BrowserActivity.class);
                            intent.putExtra("url", discountUrl);
                            //关键字跳转URL
                            intent.putExtra("catch_title", true);
                            mContext.startActivity(intent);
                        } else if (discountUrl.startsWith("jalrirex:")) {
                            DeepLinkLauncher.openUrl(mContext, discountUrl);
                        }
                    } else if (hasSale) {
                        Intent intent = new Intent(mContext, SaleActivity.class);
                        intent.putExtra(SaleFragment.EXTRA_ACTIVITY_ID, discountDetail.getActivityId());
                        intent.putExtra(SaleFragment.EXTRA_ACTIVITY_TYPE, discountDetail.getActivityType());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            // With no discount text, the whole discount block is hidden.
            baseViewHolder.setGone(R.id.ll_discount, false);
        }
    }

    /**
     * 对齐价格和rrp price  实际价格 free flat
     */
    public void alignPriceRow(RRPTextView rrpTextView, TextView ctv_shop_price,
                              TextView tv_free_flat, View ll_reviews_ratting) {
        if (ll_reviews_ratting.getVisibility() != View.VISIBLE) {
            return;
        }
        ll_reviews_ratting.post(new Runnable() {
            @Override
            public void run() {
                final int real_mall_margin = DimenUtil.dpToPxOffset(16);
                // Example: a 1080px screen, RRP 200, free flat 150, price 300 and a 48px margin
                // leave 382px. A 400px rating then sets isFill to true, so the RRP label wraps
                // under the price.
                final boolean isFill = screenWidth - (rrpTextView.getMeasuredWidth() + tv_free_flat.getMeasuredWidth()
                        + ctv_shop_price.getMeasuredWidth() + real_mall_margin) < ll_reviews_ratting.getMeasuredWidth();
                ViewGroup.LayoutParams rrp_lp = rrpTextView.getLayoutParams();
                ViewGroup.LayoutParams free_flat_lp = tv_free_flat.getLayoutParams();
                // Constraints are changed only when the views sit in a ConstraintLayout. The
                // free-flat params are cast the same way, so that view must share the same kind of
                // parent.
                if (rrp_lp instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams rrp_cp_lp = (ConstraintLayout.LayoutParams) rrp_lp;
                    ConstraintLayout.LayoutParams free_flat_cp_lp = (ConstraintLayout.LayoutParams) free_flat_lp;
                    // Here the RRP label is pinned under the price and aligned to its start, and
                    // the free-flat label moves beside the price.
                    if (isFill) {//当价格和所占空间大于剩余空间
                        rrp_cp_lp.topToBottom = ctv_shop_price.getId();
                        rrp_cp_lp.startToStart = ctv_shop_price.getId();
                        rrp_cp_lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        rrp_cp_lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        rrp_cp_lp.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                        rrp_cp_lp.setMarginStart(0);

                        free_flat_cp_lp.startToEnd = ctv_shop_price.getId();
                        free_flat_cp_lp.bottomToBottom = ctv_shop_price.getId();
                        free_flat_cp_lp.topToTop = ctv_shop_price.getId();
                    } else {
                        rrp_cp_lp.topToTop = ctv_shop_price.getId();
                        rrp_cp_lp.bottomToBottom = ctv_shop_price.getId();
                        rrp_cp_lp.startToEnd = ctv_shop_price.getId();
                        rrp_cp_lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                        rrp_cp_lp.startToStart = ConstraintLayout.LayoutParams.UNSET;
                        rrp_cp_lp.setMarginStart(DimenUtil.dpToPxOffset(8));

                        free_flat_cp_lp.startToEnd = rrpTextView.getId();
                        free_flat_cp_lp.bottomToBottom = rrpTextView.getId();
                        free_flat_cp_lp.topToTop = rrpTextView.getId();

                        free_flat_cp_lp.startToEnd = rrpTextView.getId();
                    }
                    // Applied in both layouts: the end constraint to the parent with bias 0 keeps
                    // the RRP label at the start edge of its free space.
                    rrp_cp_lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    rrp_cp_lp.horizontalBias = 0;

                    // Setting the params again makes the views lay out with the new constraints.
                    rrpTextView.setLayoutParams(rrp_cp_lp);
                    tv_free_flat.setLayoutParams(free_flat_cp_lp);
                }
            }
        });
    }

    //商品尺码
    @BindItem(type = 18, layout = 2131558958)
    public void bindProductSizes(BaseViewHolder baseViewHolder, AdapterBean item) {
        final List<AttrSizeBean> sizeBeans = (List<AttrSizeBean>) item.value;
        TextView tv_attribute_size_content = baseViewHolder.getView(R.id.tv_attribute_size_content);
        View tvSizeGuide = baseViewHolder.getView(R.id.tv_size_guide);
        if (show_size_guide) {
            tvSizeGuide.setVisibility(View.VISIBLE);
            tvSizeGuide.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (selectionListener != null) {
                        selectionListener.onSizeGuideClick();
                    }
                }
            });
        } else {
            tvSizeGuide.setVisibility(View.GONE);
        }
        tv_attribute_size_content.setText(selectSizeName);
        LinearLineWrapLayout ll_sizes = baseViewHolder.getView(R.id.ll_sizes);
        // Clears chips from an earlier bind so a recycled holder does not show them twice.
        ll_sizes.removeAllViews();
        ProductDetailSizeAdapter productDetailSizeAdapter = new ProductDetailSizeAdapter(sizeBeans, selectSizeName);
        final int size = sizeBeans == null ? 0 : sizeBeans.size();
        // A null or empty size list hides both the size header and the chip container.
        baseViewHolder.setGone(R.id.rl_size, size > 0 ? true : false);
        baseViewHolder.setGone(R.id.ll_sizes, size > 0 ? true : false);
        productDetailSizeAdapter.setMinWidth(DimenUtil.dpToPx(44));
        productDetailSizeAdapter.setItemHeight(DimenUtil.dpToPx(24));
        productDetailSizeAdapter.setItemPadding(DimenUtil.dpToPx(12), 0, DimenUtil.dpToPx(12), 0);
        for (int i = 0; i < size; i++) {
            final BaseViewHolder holder = productDetailSizeAdapter.createViewHolder(ll_sizes, productDetailSizeAdapter.getItemViewType(i));
            final View itemView = holder.itemView;
            // The cast needs the chip to be inflated against ll_sizes, so that its params are
            // LinearLineWrapLayout params. The margins are 8dp on top and 12dp on the right.
            LinearLineWrapLayout.LayoutParams layoutParams = (LinearLineWrapLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.topMargin = DimenUtil.dpToPx(8);
            layoutParams.rightMargin = DimenUtil.dpToPx(12);
            productDetailSizeAdapter.onBindViewHolder(holder, i);
            ll_sizes.addView(itemView, layoutParams);
            final AttrSizeBean sbean = sizeBeans.get(i);
            // Each click listener captures its size's id when the row binds, and the click sends
            // that id to onSizeSelected.
            if (selectionListener != null) {
                final String id = sbean.getId();
                itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (selectionListener != null) {
                            if (!ObjectsCompat.equals(id, colorId)) {
                                selectionListener.onSizeSelected(id);
                            }
                        }
                    }
                });
            }
        }
    }

    @BindItem(type = 19, layout = 2131558951)
    public void bindProductNum(BaseViewHolder baseViewHolder, AdapterBean bean) {
        final NumberSelectView numberSelectView = baseViewHolder.getView(R.id.nsv_number);
        numberSelectView.setNumber(number);
        numberSelectView.setOnNumberChangeListener((view, count, overStock) -> {
            number = count;
            LogUtil.debug("\u6dfb\u52a0\u8d2d\u7269\u8f66\u6570\u91cf 1_ ", new Object[]{number});
            // When the stock is exceeded, a toast shows the count. At count 1 both buttons are
            // disabled; otherwise only the first is left enabled.
            if (overStock) {
                ToastUtil.show(mContext, ResourceUtil.formatString(R.string.txt_stock_less_than_tips, new Object[]{"" + count}));
                if (count == 1) {
                    numberSelectView.setButtonsEnabled(false, false);
                } else {
                    numberSelectView.setButtonsEnabled(true, false);
                }
            }
        });
        // The maximum comes from the row value and falls back to 1 when NumberUtil cannot convert
        // it.
        numberSelectView.setMaxCount(NumberUtil.toInt(bean.value, 1));
    }

    /**
     * 产品的描述以及模特属性
     */
    @BindItem(type = 20, layout = 2131558948)
    public void bindProductDesModelStats(BaseViewHolder baseViewHolder, AdapterBean item) {
        final ProductDetailBean productDetailBean = (ProductDetailBean) item.value;
        final String description = productDetailBean.getDescription();
        final ModelBean modelBean = productDetailBean.getModel();
        boolean hasDes = StringUtil.isNotEmpty(description);
        // Copies the model attributes so that removing the first entry below leaves the bean's own
        // list unchanged.
        final List<ModelAttrs> modelAttrs = modelBean != null && modelBean.list != null ? new ArrayList<>(modelBean.list) : null;
        final int modelSize = modelAttrs != null ? modelAttrs.size() : 0;
        boolean hasModel = modelSize > 0;
        final TabLayout tabLayout = baseViewHolder.getView(R.id.tl_desc_model_stats);
        // The indicator is hidden and the tab strip is not clickable when there are fewer than two
        // model attributes. This checks the attribute count, not the tab count.
        if (modelSize < 2) {
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setClickable(false);
        }
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (hasDes) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.text_product_description));
        }
        if (hasModel) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.text_model_state));
        }
        final ViewFlipper viewFlipper = baseViewHolder.getView(R.id.vf_product_desc_model);
        viewFlipper.removeAllViews();
        // Tab switching is wired only when both tabs exist; with one tab, that page is simply
        // shown.
        if (tabLayout.getTabCount() > 1) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewFlipper.setDisplayedChild(tab.getPosition());
                    viewFlipper.requestLayout();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        if (hasDes) {
            final View descriptionView = getItemView(R.layout.item_product_description, viewFlipper);
            final TextView contentView = descriptionView.findViewById(R.id.tv_description_content);
            final RotateIndicatorTextView rotateIndicatorTextView = descriptionView.findViewById(R.id.tv_more_view);
            FrameLayout frameLayout = descriptionView.findViewById(R.id.fl_more_view);
            // Tapping the more button toggles its selected state. Selected shows every line and
            // rotates the indicator; unselected cuts the text back to 4 lines.
            frameLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    boolean selected = !v.isSelected();
                    v.setSelected(selected);
                    rotateIndicatorTextView.setRotated(selected);
                    contentView.setMaxLines(selected ? Integer.MAX_VALUE : 4);
                }
            });
            contentView.setText(HtmlUtil.fromHtml(description));
            viewFlipper.addView(descriptionView);
        }
        if (hasModel) {
            final View modelStatsView = getItemView(R.layout.item_product_model_states, viewFlipper);
            // The first attribute goes on the separate wear line, and it is shown only if its
            // value is not empty. The remaining attributes fill the two columns.
            final ModelAttrs first = modelAttrs.get(0);
            modelAttrs.remove(0);
            TextView nameView = modelStatsView.findViewById(R.id.tv_name);
            nameView.setText(modelBean.getName());
            RatioImageView modelImageView = modelStatsView.findViewById(R.id.riv_model_img);
            modelImageView.setImageUrl(modelBean.getImage());
            TextView modelWearView = modelStatsView.findViewById(R.id.tv_model_wear);
            if (StringUtil.isNotEmpty(first.value)) {
                modelWearView.setVisibility(View.VISIBLE);
                modelWearView.setText(HtmlUtil.fromHtml(first.name + ": <font color=\"#999999\">" + first.value + "</font>"));
            } else {
                modelWearView.setVisibility(View.GONE);
            }
            LinearLayout linearLayoutLeft = modelStatsView.findViewById(R.id.ll_model_left);
            LinearLayout linearLayoutRight = modelStatsView.findViewById(R.id.ll_model_right);
            linearLayoutLeft.removeAllViews();
            linearLayoutRight.removeAllViews();
            final int size = modelAttrs.size();
            int black = ResourceUtil.getColor(R.color.color_2d2d2d);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtil.dpToPx(4);
            // Attributes go into two columns by turn: even indexes on the left, odd on the right.
            // With 5 left over, the left column gets 0, 2 and 4 and the right gets 1 and 3. Values
            // are shown in grey through an HTML font tag.
            for (int i = 0; i < size; i++) {
                final ModelAttrs modelAttrs1 = modelAttrs.get(i);
                final TextView attrView = new TextView(mContext);
                attrView.setTextColor(black);
                attrView.setText(HtmlUtil.fromHtml(modelAttrs1.name + ": <font color=\"#999999\">" + modelAttrs1.value + "</font>"));
                if (i % 2 == 0) {
                    linearLayoutLeft.addView(attrView, params);
                } else {
                    linearLayoutRight.addView(attrView, params);
                }
            }
            viewFlipper.addView(modelStatsView);
        }
        // Every bind goes back to the first page, whichever tab was selected before.
        viewFlipper.setDisplayedChild(0);
    }

    @BindItem(type = 17, layout = 2131558950)
    public void bindProductColors(BaseViewHolder baseViewHolder, AdapterBean item) {
        List<AttrColorBean> colorBeans = (List<AttrColorBean>) item.value;
        TextView tv_attribute_color_content = baseViewHolder.getView(R.id.tv_attribute_color_content);
        LinearLineWrapLayout ll_colors = baseViewHolder.getView(R.id.ll_colors);
        ll_colors.removeAllViews();
        tv_attribute_color_content.setText(color_name);
        ProductColorAdapter productColorAdapter = new ProductColorAdapter(colorBeans, colorId);
        productColorAdapter.setItemSize(DimenUtil.dpToPx(32));
        final int size = colorBeans == null ? 0 : colorBeans.size();
        for (int i = 0; i < size; i++) {
            final BaseViewHolder holder = productColorAdapter.onCreateViewHolder(ll_colors, productColorAdapter.getItemViewType(i));
            final View itemView = holder.itemView;
            LinearLineWrapLayout.LayoutParams layoutParams = (LinearLineWrapLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.topMargin = DimenUtil.dpToPx(8);
            layoutParams.rightMargin = DimenUtil.dpToPx(12);
            productColorAdapter.onBindViewHolder(holder, i);
            ll_colors.addView(itemView, layoutParams);
            // A tap on the color that is already selected is ignored, because the captured id
            // equals colorId. Any other color is reported through onColorSelected.
            if (selectionListener != null) {
                final String id = colorBeans.get(i).getId();
                itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (selectionListener != null) {
                            if (!ObjectsCompat.equals(id, colorId)) {
                                selectionListener.onColorSelected(id);
                            }
                        }
                    }
                });
            }
        }
    }

    @BindItem(type = 23, layout = 2131558959)
    public void bindRecommendTitle(BaseViewHolder baseViewHolder, AdapterBean item) {
        baseViewHolder.setText(R.id.tv_title, R.string.text_recommend_sort);
        baseViewHolder.setText(R.id.tv_goods_itme_count, String.format("%s " + mContext.getResources().getString(R.string.text_items), item.value));
    }

    @BindItem(type = 24, layout = 2131558980)
    public void bindRecommendList(BaseViewHolder baseViewHolder, AdapterBean item) {
        final ProductBean productBean = (ProductBean) item.value;
        RatioImageView iv_image = baseViewHolder.getView(R.id.iv_image);
        iv_image.setImageUrl(productBean.getImageUrl());
        boolean highPrice = PriceUtil.isDiscountPrice(productBean.getPriceType());
        CurrencyTextView tv_shop_price = baseViewHolder.getView(R.id.tv_shop_price);
        tv_shop_price.setCurrency(productBean.getShopPrice());
        tv_shop_price.setTextColor(mContext.getResources().getColor(highPrice ? R.color.color_theme : R.color.color_2d2d2d));
    }

    /**
     * 产品评论
     */
    @BindItem(type = 21, layout = 2131558972)
    public void bindProductReviews(BaseViewHolder baseViewHolder, AdapterBean item) {
        final ReviewsResponse reviewsResponse = item.value != null ? (ReviewsResponse) item.value : null;
        List<ReviewBean> reviewBeans = reviewsResponse != null ? reviewsResponse.getReviews() : null;
        baseViewHolder.setText(R.id.tv_review_num, ResourceUtil.formatString(R.string.review_stars, new Object[]{reviewsResponse != null ? reviewsResponse.getReviewCount() : 0}));
        final int size = reviewBeans != null ? reviewBeans.size() : 0;
        if (size > 0) {
            final RatingBar ratingBar = baseViewHolder.getView(R.id.rb_total_stars);
            ratingBar.setRating(NumberUtil.toFloat(reviewsResponse.getAverageStars()));
            baseViewHolder.setText(R.id.tv_star_marks, reviewsResponse.getAverageStars() + "");
            ReviewSizeChartView reviewSizeChartView = baseViewHolder.getView(R.id.reviewSizeChatView);
            reviewSizeChartView.setSizeOverAll(reviewsResponse.getSizeOverall());
            LinearLayout ll_reviews_item = baseViewHolder.getView(R.id.ll_reviews_pic);
            baseViewHolder.setGone(R.id.ll_reviews_parent, true);
            baseViewHolder.setGone(R.id.rl_no_reviews, false);
            baseViewHolder.setGone(R.id.reviewSizeChatView, true);
            LinearLayout ll_textRews = baseViewHolder.getView(R.id.ll_reviews_item);
            // Both containers are cleared so a rebind, such as after a translation toggle,
            // rebuilds them without duplicates.
            ll_textRews.removeAllViews();

            ll_reviews_item.removeAllViews();
            ll_reviews_item.setVisibility(View.GONE);

            int picSize = 0;
            // The loop runs while reviews remain and either quota is unmet. Example: A has 0
            // pictures, B has 2, C has 1 and D has 4. Text comes from A, B and C. Pictures come 2
            // from B and 1 from C, then D adds 2 until the limit of 5 stops the inner loop.
            for (int i = 0, length = 0; (picSize < 5 || length < 3) && i < reviewBeans.size(); i++) {
                ReviewBean reviewBean = reviewBeans.get(i);
                List<ReviewBean.ReviewPicBean> pictureList = reviewBean.getPictures();

                //文字展示 最多三条
                if (length < 3) {
                    View itemView = createReviewItem(ll_textRews, reviewBean);
                    ll_textRews.addView(itemView);
                    length++;
                }

                // The picture strip stays hidden until some review actually adds a picture.
                if (pictureList != null && pictureList.size() > 0 && picSize < 5) {
                    ll_reviews_item.setVisibility(View.VISIBLE);
                    for (ReviewBean.ReviewPicBean picture : pictureList) {
                        if (picSize >= 5) {
                            break;
                        }
                        RatioImageView ratio_image_view = (RatioImageView) getItemView(R.layout.item_product_review_image, ll_reviews_item);
                        ratio_image_view.setImageUrl(picture.getUrl());
                        ll_reviews_item.addView(ratio_image_view);
                        picSize++;

                    }
                }
            }
        } else {
            baseViewHolder.setGone(R.id.rl_no_reviews, true);
            baseViewHolder.setGone(R.id.ll_reviews_parent, false);
            baseViewHolder.setGone(R.id.reviewSizeChatView, false);
        }
        // Runs on every bind, but reports exposure only the first time, even when there are no
        // reviews.
        if (!reviewsTrack) {
            AnalyticsTracker.trackReviewsExposure(goodsId);
            reviewsTrack = true;
        }
    }

    /**
     * Inflates one review item under the given parent without attaching it. It shows every picture
     * of that review, the author details and the rating, plus the original or translated text.
     */
    public View createReviewItem(ViewGroup parent, ReviewBean reviewBean) {
        final LinearLayout itemView = (LinearLayout) getItemView(R.layout.item_product_reviews, parent);
        final RatioImageView iv_product_reviews_header = itemView.findViewById(R.id.iv_product_reviews_header);
        final TextView reviewUsername = itemView.findViewById(R.id.tv_product_reviews_username);
        final TextView reviewTime = itemView.findViewById(R.id.tv_product_reviews_time);
        final TextView tvChange = itemView.findViewById(R.id.tv_change);
        final RatingBar reviewRating = itemView.findViewById(R.id.rb_product_reviews_item);
        final TextView reviewDetails = itemView.findViewById(R.id.tv_product_reviews_details);
        final LinearLayout llImages = (LinearLayout) itemView.findViewById(R.id.ll_review_images);

        final List<ReviewBean.ReviewPicBean> picture = reviewBean.getPictures();
        if (picture != null && picture.size() != 0) {
            llImages.removeAllViews();
            for (int i = 0; i < picture.size(); i++) {
                ReviewBean.ReviewPicBean pictureBean = picture.get(i);
                llImages.setVisibility(View.VISIBLE);
                RatioImageView imageView = (RatioImageView) getItemView(R.layout.item_product_reviews_image, llImages);
                imageView.setImageUrl(pictureBean.getUrl());
                // Each picture is tagged with its index in the review's picture list.
                imageView.setTag(R.id.recycler_view_item_id, i);
                imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                llImages.addView(imageView);
            }
        } else {
            llImages.setVisibility(View.GONE);
        }

        iv_product_reviews_header.setImageUrl(reviewBean.getAvatar());
        reviewUsername.setText(reviewBean.getNickname());
        reviewTime.setText(reviewBean.getTime());
        // The rating string has to parse as an integer; Integer.parseInt throws
        // NumberFormatException otherwise.
        reviewRating.setRating(Integer.parseInt(reviewBean.getRating()));

        // The translate toggle appears only when translated text exists. The bean's flag decides
        // which text is shown and which toggle label is used.
        if (TextUtils.isEmpty(reviewBean.getTranslatedContent())) {
            tvChange.setVisibility(View.GONE);
            reviewDetails.setText(HtmlUtil.fromHtml(reviewBean.getContent()));
        } else {
            tvChange.setVisibility(View.VISIBLE);
            if (reviewBean.isShowTranslation()) {
                reviewDetails.setText(HtmlUtil.fromHtml(reviewBean.getTranslatedContent()));
                tvChange.setText(ResourceUtil.getString(R.string.community_review_translate_change));
            } else {
                reviewDetails.setText(HtmlUtil.fromHtml(reviewBean.getContent()));
                tvChange.setText(ResourceUtil.getString(R.string.community_review_translate_default));
            }

            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag and refreshing the whole list makes the reviews row
                    // rebuild its items from the bean. The new items then show the other text.
                    reviewBean.setShowTranslation(!reviewBean.isShowTranslation());
                    tvChange.setSelected(reviewBean.isShowTranslation());
                    BNewProductDetailAdapter.this.notifyDataSetChanged();
                }
            });
        }

        return itemView;
    }

    /**
     * 库存提示
     */
    @BindItem(type = 25, layout = 2131559014)
    public void bindStockTips(BaseViewHolder baseViewHolder, AdapterBean bean) {
        String tipsStr = NumberUtil.asString(bean.value);
        baseViewHolder.setGone(R.id.tv_stock_tips, StringUtil.isNotEmpty(tipsStr));
        baseViewHolder.setText(R.id.tv_stock_tips, tipsStr);
    }

    /**
     * 尺码改动UI
     */
    @BindItem(type = 26, layout = 2131559005)
    public void bindSlideSizeTips(BaseViewHolder baseViewHolder, AdapterBean bean) {
        SizeTipEntity sizeTipEntity = (SizeTipEntity) bean.value;
        if (sizeTipEntity == null || sizeTipEntity.attrSizeBean == null) {
            return;
        }
        final RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_size_tip);
        if (sizeTipEntity.slideSizeTipAdapter != null) {
            return;
        }
        AttrSizeBean attrSizeBean = sizeTipEntity.attrSizeBean;
        final SlideSizeTip slideSizeTip = attrSizeBean.getSlideSizeTip();
        String sizeDesc = attrSizeBean.getSizeDesc();
        final List<SlideSizeTipBean> beans = slideSizeTip != null && slideSizeTip.getTips() != null ?
                slideSizeTip.getTips() : new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        sizeTipEntity.slideSizeTipAdapter = new SlideSizeTipAdapter(beans);
        // The spacing decoration is added only when none is present, so rebinding a recycled
        // RecyclerView does not stack its spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SizeTipItemDecoration(mContext));
        }
        recyclerView.setAdapter(sizeTipEntity.slideSizeTipAdapter);
        //视图绘制之前测量
        recyclerView.measure(0, 0);
        //recyclerview的宽度 大于列表宽度时可滑动
        boolean isSroll = recyclerView.getMeasuredWidth() > screenWidth - mContext.getResources().getDimensionPixelOffset(R.dimen._16sdp);
        baseViewHolder.setGone(R.id.rl_slide_tip, isSroll);
        sizeTipEntity.slideSizeTipAdapter.setScrollable(isSroll);
        sizeTipEntity.slideSizeTipAdapter.notifyDataSetChanged();
        baseViewHolder.setText(R.id.tv_size_tips, CheckUtil.hasText(sizeDesc) ? sizeDesc : "");
        baseViewHolder.setText(R.id.tv_size_in_inches, slideSizeTip != null && CheckUtil.hasText(slideSizeTip.getInchesText()) ? slideSizeTip.getInchesText() : "");
        // With zero or one tip, the list, slide hint and inches text are hidden, and only the
        // plain size description shows, if it has text. With more tips, the list and inches text
        // show, and the slide hint keeps its visibility from the scroll check.
        if (!CheckUtil.hasItems(beans) || beans.size() <= 1) {
            baseViewHolder.setGone(R.id.rv_size_tip, false);
            baseViewHolder.setGone(R.id.rl_slide_tip, false);
            baseViewHolder.setGone(R.id.tv_size_in_inches, false);
            baseViewHolder.setGone(R.id.tv_size_tips, CheckUtil.hasText(sizeDesc));
        } else {
            baseViewHolder.setGone(R.id.tv_size_tips, false);
            baseViewHolder.setGone(R.id.rv_size_tip, true);
            baseViewHolder.setGone(R.id.tv_size_in_inches, true);
        }
    }

    @BindItem(type = 28, layout = 2131558953)
    public void bindOutfit(BaseViewHolder holder, AdapterBean item) {
        final RecyclerView rv_size_tip = holder.getView(R.id.rv_outfits);
        rv_size_tip.setLayoutManager(new CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL));
        ProductDetailOutfitAdapter productDetailOutfitAdapter = new ProductDetailOutfitAdapter(outfitListener);
        productDetailOutfitAdapter.setNewData((List<OutfitsBean>) item.value);
        rv_size_tip.setAdapter(productDetailOutfitAdapter);
    }

    @BindItem(type = 27, layout = 2131558898)
    public void bindMatchPurchase(BaseViewHolder holder, AdapterBean item) {
        final MatchPurchaseResponse matchPurchaseResponse = (MatchPurchaseResponse) item.value;
        CurrencyTextView ctv_shop_price = holder.getView(R.id.ctv_shop_price);
        ctv_shop_price.setCurrency(matchPurchaseResponse.shop_price);

        CurrencyTextView ctv_market_price = holder.getView(R.id.ctv_market_price);
        ctv_market_price.setCurrency(matchPurchaseResponse.market_price);
        ctv_market_price.showStrikeThrough();

        List<ProductBean> matchProductDetailBeans = matchPurchaseResponse.getGoodsList();
        final ProductDetailMatchPurchaseAdapter matchAdapter = new ProductDetailMatchPurchaseAdapter();
        matchAdapter.setNewData(matchProductDetailBeans);
        RecyclerView rv_match_purchase = holder.getView(R.id.rv_match_purchase);
        rv_match_purchase.setLayoutManager(new CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL));
        rv_match_purchase.setAdapter(matchAdapter);
        // A tap on a product in the list becomes a click on the whole row, so the row's own click
        // handling applies to it.
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                holder.itemView.performClick();
            }
        });
        // The buy-together button reaches the host through the holder's child click listener.
        holder.addOnClickListener(R.id.btn_buy_together);
    }

    @BindItem(type = 13, layout = 2131558877)
    public void bindGroupPurchase(BaseViewHolder holder, AdapterBean bean) {
        GroupPurchaseResponse groupPurchaseBean = (GroupPurchaseResponse) bean.value;
        //拼团价
        CurrencyTextView mTvFlashSalePrice = holder.getView(R.id.tv_flash_sale_price);
        mTvFlashSalePrice.setCurrency(groupPurchaseBean.price);
        holder.setText(R.id.tv_group_num, mContext.getString(R.string.group_purchase_people_num, groupPurchaseBean.need_num));
    }

    @BindItem(type = 14, layout = 2131558858)
    public void bindNewUser(BaseViewHolder holder, AdapterBean bean) {
        FloatWidow floatWidow = (FloatWidow) bean.value;
        int eventStatus = floatWidow.getStatus();
        CurrencyTextView mTvFlashSalePrice = holder.getView(R.id.tv_flash_sale_price);
        mTvFlashSalePrice.setCurrency(floatWidow.getPrice());

        if (eventStatus == 1) {//显示剩余的个数
            holder.setText(R.id.tv_count_down_title, ResourceUtil.getString(R.string.text_end_in));
            holder.setGone(R.id.cv_countdown_timer, true);
            holder.setGone(R.id.tv_count_down_title, true);
            holder.setGone(R.id.iv_flash_sale, true);
            holder.setGone(R.id.tv_only_left, true);
            holder.setGone(R.id.tv_flash_sale, true);
            //新人价
            holder.setGone(R.id.tv_flash_sale_price, false);
            holder.setGone(R.id.tv_new_user, false);
            holder.setGone(R.id.tv_flash_sale_notice, false);
            holder.setGone(R.id.tv_count_down_time, false);
            //秒杀价格 剩余个数
            holder.setText(R.id.tv_only_left, ResourceUtil.formatString(R.string.text_only_left, new Object[]{floatWidow.getLeftCount()}));
            long downTime = floatWidow.getCountdown();
            CountdownView countdownView = holder.getView(R.id.cv_countdown_timer);
            // The countdown starts only for a positive time; otherwise it is hidden.
            if (downTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(downTime);
            } else {
                countdownView.setVisibility(View.GONE);
            }
        } else if (eventStatus == 2) {
            TextView tv_flash_sale_notice = holder.getView(R.id.tv_flash_sale_notice);
            tv_flash_sale_notice.setVisibility(View.VISIBLE);
            // The text size is set in pixels from a dimension resource, which is already scaled
            // for the device.
            tv_flash_sale_notice.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(R.dimen._14ssp));

            holder.setGone(R.id.tv_flash_sale_price, true);
            holder.setGone(R.id.tv_flash_sale_notice, true);
            holder.setGone(R.id.tv_count_down_title, true);
            holder.setText(R.id.tv_count_down_title, ResourceUtil.getString(R.string.text_start_at));
            // The start time is formatted with an abbreviated month, the day, the year and 24-hour
            // time.
            holder.setText(R.id.tv_count_down_time, DateUtil.format(floatWidow.getStartTime(), "MMM dd,yyyy HH:mm"));
            holder.setGone(R.id.tv_count_down_time, true);

            holder.setGone(R.id.tv_new_user, false);
            holder.setGone(R.id.tv_flash_sale, false);
            holder.setGone(R.id.cv_countdown_timer, false);
            holder.setGone(R.id.iv_flash_sale, false);
            holder.setGone(R.id.tv_only_left, false);
        } else if (eventStatus == 3) {
            holder.setGone(R.id.tv_flash_sale_price, true);
            holder.setGone(R.id.tv_new_user, true);
            holder.setGone(R.id.tv_flash_sale, false);
            holder.setGone(R.id.tv_count_down_time, false);
            holder.setGone(R.id.tv_count_down_title, false);
            holder.setGone(R.id.cv_countdown_timer, false);
            holder.setGone(R.id.iv_flash_sale, false);
            holder.setGone(R.id.tv_only_left, false);
            holder.setGone(R.id.tv_flash_sale_notice, false);
        }
    }

    @BindItem(type = 22, layout = 2131558965)
    public void bindProductPost(BaseViewHolder mHolder, AdapterBean mBean) {
        final List<ProductPostListResponse.DataEntity> data = (List<ProductPostListResponse.DataEntity>) mBean.value;
        mHolder.itemView.setOnClickListener(postClickListener);
        final RecyclerView mRecyclerView = mHolder.getView(R.id.rv_post);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        GoodsDetailsPostAdapter mAdapter = new GoodsDetailsPostAdapter(data);
        // The decoration is added once per RecyclerView. The first item gets a 16sdp left offset
        // and every item gets a 6sdp right offset, using left and right rather than start and end.
        if (mRecyclerView.getItemDecorationCount() < 1) {
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.left = ResourceUtil.getDimensionPixelSize(R.dimen._16sdp);
                    }
                    outRect.right = ResourceUtil.getDimensionPixelSize(R.dimen._6sdp);
                }
            });
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 entries open the video detail page; every other type opens the post
                // detail page.
                if (data.get(position).getType() == 1) {
                    openVideoDetail(data.get(position));
                } else {
                    openPostDetail(position, data.get(position).getId(), data);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Attached on every bind. The tracker maps each exposed position to that post's id through
        // the adapter.
        new PostExposureTracker("goods_page", null)
                .attach(mRecyclerView, position -> mAdapter.getItem(position).getId());
    }

    /**
     * Does nothing for an empty id. Otherwise it records the click as a normal post from the goods
     * page, then opens the post detail page with the id in the REVIEW_ID extra.
     */
    public final void openPostDetail(int position, String mPostId, List<ProductPostListResponse.DataEntity> data) {
        if (StringUtil.isNotEmpty(mPostId)) {
            Intent mIntent = new Intent(mContext, CommunityPostDetailActivity.class);
            AnalyticsTracker.trackPostClick(mPostId, "goods_page", null, null, "normal", null);
            mIntent.putExtra("REVIEW_ID", mPostId);
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Records a video click, then copies the entry's id, video URL, like count as a string and
     * user id into a VideoBean with an empty description. The bean is passed to the video page in
     * the videoBean extra.
     */
    public final void openVideoDetail(ProductPostListResponse.DataEntity postListBean) {
        Intent intent = new Intent(mContext, CommunityVideoDetailActivity.class);
        AnalyticsTracker.trackPostClick(postListBean.getId(), "goods_page", null, null, "video", null);
        VideoBean videoBean = new VideoBean();
        videoBean.setId(postListBean.getId());//id
        videoBean.setVideoUrl(postListBean.getVideoUrl());//url
        videoBean.setUserId("0");//userId
        videoBean.setLikeCount(String.valueOf(postListBean.getLikeCount()));//like_num
        videoBean.setUserId(postListBean.getUserId());
        videoBean.setDescription("");
        intent.putExtra("videoBean", videoBean);
        mContext.startActivity(intent);
    }
}
