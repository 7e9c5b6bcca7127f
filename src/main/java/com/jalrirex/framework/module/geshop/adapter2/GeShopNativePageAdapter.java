/*
 * Renders a native topic page as a RecyclerView list of AdapterBean rows, each holding a
 * GeShopComponent, with one @BindItem method per component type that pairs a layout with a type
 * constant. Text rows and banners send taps to clickHandler, while tab and filter rows are handed
 * to an outside bindListener. Product cards and spike items both end in openProductDetail, which
 * starts the detail screen and records tracking events. clickHandler and sharedViewPool are only
 * set in onAttachedToRecyclerView, so the screen, source and list-source names must be set before
 * the adapter is attached to reach the handler. replaceComponentItems swaps one component's rows
 * for a new set in place.
 */
package com.jalrirex.framework.module.geshop.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.countdowntimer.CountdownView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.AutoScrollLoopViewPager;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.viewpagerindicator.LinePageIndicator;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.geshop.entities.GeShopAttributes;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.entities.SpikeInfo;
import com.jalrirex.framework.module.geshop.widget.CircleFrameLayout;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.growingio.entity.SourceEntryEvarEntity;

import com.fz.countdowntimer.CountdownConfig;
import com.fz.countdowntimer.OnCountdownListener;
import com.jalrirex.framework.module.geshop.GeShopAdapterBean;
import com.jalrirex.framework.module.geshop.nativepage.DataRangeProvider;
import com.jalrirex.framework.module.geshop.nativepage.GeShopViewUtils;
import com.jalrirex.framework.module.geshop.nativepage.NativeComponentClickHandler;
import com.jalrirex.framework.module.geshop.nativepage.OnComponentBindListener;
import com.jalrirex.framework.module.geshop.nativepage.banner.BannerPagerAdapter;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.ActivityTransitionHelper;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ScreenUtils2;
import com.jalrirex.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * GeShopNativePageAdapter 原生专题页面适配器
 */
public class GeShopNativePageAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> implements DataRangeProvider {
    private static final int TYPE_COMP_TEXT        = 1; // text组件
    private static final int TYPE_COMP_BANNER      = 2;
    private static final int TYPE_COMP_TAB         = 4; // 导航组件
    private static final int TYPE_COMP_PRODUCT_LIST = 8; // 商品列表
    private static final int TYPE_COMP_FILTER      = 16; // 筛选列表
    private static final int TYPE_COMP_SPIKE       = 32; // 秒杀商品

    /**
     * Read once when the adapter is built; text, product and banner widths are all derived from
     * it.
     */
    public int screenWidth = ScreenUtils2.getScreenWidth();
    public String sourceName;
    public String listSource;
    public String screenName;
    /**
     * Replaced on attach by the host list's own pool and given to every spike row's horizontal
     * list, so the nested lists recycle views through the outer list's pool.
     */
    public RecyclerView.RecycledViewPool sharedViewPool;
    /**
     * Null until the adapter is attached, which is why onNavigationClick checks it before use.
     */
    public NativeComponentClickHandler       clickHandler;
    /**
     * Passed both into the detail-screen intent and into each spike row adapter.
     */
    public String openDetailFlag;
    public OnComponentBindListener bindListener;

    public GeShopNativePageAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Returns a subList view over the live data for the half-open range start..end, or null when
     * the data is empty or the range falls outside it; for example, with 10 items (2, 5) gives
     * items 2, 3 and 4, while (0, 11) gives null.
     */
    @Override
    public List getDataRange(int start, int end) {
        List<AdapterBean> mList = getData();
        if (mList.size() > 0 && (start >= 0 && end <= mList.size())) {
            return mList.subList(start, end);
        }

        return null;
    }

    @Override
    @NonNull
    public String getTag() {
        // Identifies the adapter by the name given through setScreenName.
        return screenName;
    }

    @BindItem(layout = R.layout.item_geshop_components_text, type = TYPE_COMP_TEXT)
    public void bindComponentText(@NonNull BaseViewHolder helper, AdapterBean item) {
        // A row with no component is left exactly as it was.
        Object value = item.value;
        if (value == null) {
            return;
        }
        GeShopComponent component = (GeShopComponent) value;
        final GeShopAttributes attributes = component.getAttributes();
        GeShopComponent.ComponentData data = component.component_data;
        final TextView text_view = helper.getView(R.id.tv_ac_title);
        final RatioImageView mIvBg = helper.getView(R.id.iv_ratio_bg);
        GeShopViewUtils.setPadding(text_view, attributes.padding_left, attributes.padding_top, attributes.padding_right, attributes.padding_bottom);
        GeShopViewUtils.setMargins(helper.itemView, attributes.margin_left, attributes.margin_top, attributes.margin_right, attributes.margin_bottom);
        GeShopViewUtils.setTextSize(text_view, attributes.text_size);
        GeShopViewUtils.setTextColor(text_view, attributes.text_color);
        text_view.setText(data.title);
        GeShopViewUtils.setBackgroundColor(helper.itemView, attributes.bg_color);
        // This untagged slot keeps the component id; the keyed tags set below are separate slots
        // that hold the click data.
        helper.itemView.setTag(component.component_id);
        GeShopViewUtils.setWidth(helper.itemView, screenWidth);

        if (!TextUtils.isEmpty(attributes.bg_img)) {
            // 等文字测量完成后再按其高度加载背景图
            text_view.post(new Runnable() {
                @Override
                public void run() {
                    // If the text has not been measured yet, the runnable posts itself again until
                    // both sizes are positive. The background then loads at screen width and at
                    // the text's measured height, so the image covers the whole text block.
                    int height = text_view.getMeasuredHeight();
                    int width  = text_view.getMeasuredWidth();
                    if (height <= 0 || width <= 0) {
                        text_view.post(this);
                    } else {
                        mIvBg.setVisibility(View.VISIBLE);
                        mIvBg.loadImage(attributes.bg_img, getScreenWidth(GeShopNativePageAdapter.this), height);
                    }
                }
            });
        } else {
            mIvBg.setVisibility(View.GONE);
        }
        //绑定组件原始index
        helper.itemView.setTag(R.id.help_component_index, helper.getLayoutPosition());
        helper.itemView.setTag(R.id.help_component_item, component);
        // The listener is set only when there is a jump link; passing null clears any listener
        // left on a recycled row.
        helper.itemView.setOnClickListener(StringUtils2.isNotEmpty(data.jump_link) ? this::onNavigationClick : null);
    }

    /**
     * Reads back the component and layout position stored as tags in bindComponentText and passes
     * them to clickHandler together with the component's data.
     */
    public final void onNavigationClick(View v) {
        GeShopComponent item = (GeShopComponent) v.getTag(R.id.help_component_item);
        int layoutIndex = ParseUtil2.toInt(v.getTag(R.id.help_component_index));
        if (item != null && clickHandler != null) {
            clickHandler.onComponentClick(v, item, item.component_data, layoutIndex);
        }
    }

    @BindItem(layout = R.layout.item_geshop_components_tab, type = TYPE_COMP_TAB)
    public void bindNavigations(@NonNull BaseViewHolder helper, AdapterBean item) {
        GeShopComponent component = (GeShopComponent) item.value;
        LinearLayout mainLayout = helper.getView(R.id.lv_ac_tab);
        mainLayout.setTag(component);
        if (bindListener != null) {
            bindListener.onBind(mainLayout, true, item);
        }
    }

    @BindItem(layout = R.layout.item_geshop_components_filter, type = TYPE_COMP_FILTER)
    public void bindProductFilter(@NonNull BaseViewHolder helper, AdapterBean item) {
        ViewGroup filterLayout = helper.getView(R.id.fl_product_filter);
        //绑定组件原始index
        filterLayout.setTag(R.id.help_component_index, helper.getLayoutPosition());
        if (bindListener != null) {
            bindListener.onBind(filterLayout, true, item);
        }
    }

    @BindItem(layout = R.layout.item_geshop_components_productlist, type = TYPE_COMP_PRODUCT_LIST)
    public void bindProducts(@NonNull BaseViewHolder helper, GeShopAdapterBean item){
        Object value = item.value;
        if (value == null) {
            return;
        }
        GeShopComponent component = (GeShopComponent) value;
        GeShopAttributes attributes = component.getAttributes();

        View itemView = helper.itemView;

        GeShopViewUtils.setMargins(itemView, attributes.margin_left, component.isFirst() ? attributes.margin_top : 0, attributes.margin_right, component.isLast() ? attributes.margin_bottom : 0);

        LinearLayout mainLayout = helper.getView(R.id.linear_productlist);
        GeShopViewUtils.setBackgroundColor(itemView, attributes.bg_color);
        int mItemProductWidth;
        // The corner array holds x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. A component that fits in one row is rounded on all four corners, its first
        // row only on the top, its last row only on the bottom, and middle rows get a plain white
        // fill.
        if(attributes.box_is_whole == 1){
            if (component.isLast() && component.isFirst()) {
                GradientDrawable drawable = new GradientDrawable();
                float px = DensityUtils.dpToPx(attributes.bg_radius);
                drawable.setCornerRadii(new float[]{px, px, px, px, px, px, px, px});
                drawable.setColor(Color.WHITE);
                mainLayout.setBackground(drawable);
            } else if (component.isFirst()) {
                GradientDrawable drawable = new GradientDrawable();
                float px = DensityUtils.dpToPx(attributes.bg_radius);
                drawable.setCornerRadii(new float[]{px, px, px, px, 0, 0, 0, 0});
                drawable.setColor(Color.WHITE);
                mainLayout.setBackground(drawable);
            } else if (component.isLast()) {
                GradientDrawable drawable = new GradientDrawable();
                float px = DensityUtils.dpToPx(attributes.bg_radius);
                drawable.setCornerRadii(new float[]{0, 0, 0, 0, px, px, px, px});
                drawable.setColor(Color.WHITE);
                mainLayout.setBackground(drawable);
            } else {
                mainLayout.setBackgroundColor(Color.WHITE);
            }
            GeShopViewUtils.setPadding(mainLayout, 3, component.isFirst() ? 12 : 0, 3, component.isLast() ? 3 : 0);
            mainLayout.setMinimumWidth(screenWidth - DensityUtils.dpToPx(12) * 2);
            // For example, at width 1080 and density 3 (dpToPx(24) = 72), a boxed layout gets 1080
            // − 144 = 936; the unboxed branch gets 1080 − 72 = 1008.
            mItemProductWidth = screenWidth - DensityUtils.dpToPx(24) * 2 ;
        }else {
            GeShopViewUtils.setPadding(mainLayout, 0, 0, 0, 0);
            mainLayout.setBackground(null);
            mItemProductWidth = screenWidth - DensityUtils.dpToPx(12) * 2  ;
        }


        // Takes off the 9 dp gap between the two cards; continuing the example, 936 gives 909 and
        // 1008 gives 981.
        mItemProductWidth =  mItemProductWidth -  DensityUtils.dpToPx(9);

        GeShopViewUtils.setPadding(itemView, 12, component.isFirst() ? 12 : 0, 12, component.isLast() ? 12 : 0);

        List<GeShopComponent.ProductBean> components = component.getProductList();
        // Rows are recycled, so the cards are rebuilt from scratch on every bind.
        mainLayout.removeAllViews();
        // Half the width, so the layout expects two cards per row: 909 rounds up to 455 and 981 to
        // 491.
        int mThumbWidth = Math.round(mItemProductWidth  / 2.0f);

        int mThumbHeight;
        // Every row of one component carries the same parent id tag.
        helper.itemView.setTag(component.parentComponentId);
        // With the fixed 4:3 ratio, a 455-wide image is round(606.67) = 607 high and a 491-wide
        // one is 655 high.
        mThumbHeight = Math.round(mThumbWidth * getImageRatio(attributes.box_is_whole == 1));

        int index = 0;
        for (GeShopComponent.ProductBean url : components) {
            View view = getItemView(R.layout.item_geshop_components_product2, mainLayout);
            CircleFrameLayout mCircleFrameLayout = view.findViewById(R.id.fl_root);
            mCircleFrameLayout.setRadius(DensityUtils.dpToPx(attributes.item_radius));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A boxed layout puts 9 on the left of every card and 9 on the right of the second
            // one. Otherwise only the first card gets 9 on its right, which forms the middle gap.
            // Every card gets 9 at the bottom.
            if (attributes.box_is_whole == 1) {
                GeShopViewUtils.setMargins(view, 9, 0, (index == 1 ? 9 : 0), 9);
            } else {
                GeShopViewUtils.setMargins(view, 0, 0, (index == 0 ? 9 : 0), 9);
            }
            // INVISIBLE still takes up layout space, so an invalid product keeps its slot and the
            // valid card next to it does not stretch to full width.
            if (url.isInvalid) {
                view.setVisibility(View.INVISIBLE);
            } else {
                // The rank is one-based and continues from the bean's start index; for example,
                // start index 4 makes the second card rank 6. It later becomes the af_rank extra.
                bindProductItem(url, item.getStartIndex() + (index + 1), item.getSortName(), view, component.discount_style, component.shopPrice_style, mThumbWidth, mThumbHeight);
            }
            layoutParams.weight = 1;
            // Weight 1 on every card, starting from the thumb width, shares any spare row width
            // equally between the cards.
            mThumbWidth = layoutParams.width = mThumbWidth;
            layoutParams.gravity = Gravity.START;
            mainLayout.addView(view, layoutParams);
            index++;
        }

    }

    /**
     * The argument is ignored: every image is sized at a fixed height-to-width ratio of about 4:3.
     */
    public float getImageRatio(boolean isPair) {
        return 1.3333334F;
    }

    /**
     * 图片商品
     */

    public void bindProductItem(GeShopComponent.ProductBean bean, int index, String text2, View productLayout, GeShopAttributes discount_style, GeShopAttributes shopPrice_style, int mThumbWidth, int mThumbHeight) {
        // Fills one product card. The side insets come from the product's own attributes and
        // default to the unboxed style (6 on each side) when the product has none.
        GeShopAttributes attr = bean.getAttributes();
        int box_is_whole = 0;
        if (attr != null) {
            box_is_whole = attr.box_is_whole;
        }
        final RatioImageView mIvProduct = productLayout.findViewById(R.id.item_img);
        final TextView mTvProductSoldOut = productLayout.findViewById(R.id.item_img_sold_out);
        ViewGroup.LayoutParams layoutParams = mIvProduct.getLayoutParams();
        layoutParams.height = mThumbHeight;
        layoutParams.width = mThumbWidth;
        // The image view is resized to the computed thumbnail size, and the image is requested at
        // that same size.
        mIvProduct.loadImage(bean.getImageUrl(), mThumbWidth, mThumbHeight);

        TextView mTvProductTitle = productLayout.findViewById(R.id.item_title);
        GeShopViewUtils.setPadding(mTvProductTitle, box_is_whole == 0 ? 6 : 0, 0, box_is_whole == 0 ? 6 : 0, 0);

        mTvProductTitle.setText(bean.getTitle());
        RRPTextView mTvPrice = productLayout.findViewById(R.id.item_price);
        mTvPrice.setPriceTextStyle(Typeface.DEFAULT_BOLD);
        mTvPrice.setRrpTextStyle(Typeface.DEFAULT_BOLD);
        // The price label and colour change only when a price style is given; the amount is always
        // set.
        if (shopPrice_style != null) {
            mTvPrice.setRrpText(shopPrice_style.text);
            mTvPrice.setPriceTextColor(GeShopViewUtils.parseColor(shopPrice_style.text_color));
        }
        mTvPrice.setPriceCurrentcy(bean.getShopPrice());

        RRPTextView mTvPriceOld = productLayout.findViewById(R.id.item_old_price);
        mTvPriceOld.setPriceCurrentcy(bean.getMarketPrice());
        // The old-price label comes from a stored preference and falls back to an empty string.
        mTvPriceOld.setRrpText(AppPreferenceManager.getForeverString("rrp_price_label", ""));
        GeShopViewUtils.setHorizontalMargins(mTvPrice, box_is_whole == 0 ? 6 : 0, 0);
        GeShopViewUtils.setHorizontalMargins(mTvPriceOld, box_is_whole == 0 ? 6 : 0, 0);
        //点击事件，分页索引，来源分类
        productLayout.setTag(bean);
        // The help_component_index slot holds the sort name string here, not a position;
        // onProductClick reads it back as a string.
        productLayout.setTag(R.id.productLayout_position_name, index);
        productLayout.setTag(R.id.help_component_index, text2);
        productLayout.setOnClickListener(this::onProductClick);
        // The sold-out overlay shows whenever the stock count is zero or negative.
        mTvProductSoldOut.setVisibility(bean.goods_number > 0 ? View.GONE : View.VISIBLE);
        // Without a discount style the discount badge is left untouched.
        if (discount_style == null) {
            return;
        }
        final CircleFrameLayout mItemDiscount = productLayout.findViewById(R.id.item_discount);
        TextView mTvDiscount = productLayout.findViewById(R.id.item_discount_text);
        // The badge needs both the style's show flag set to 1 and a positive discount.
        boolean show = discount_style.show == 1 && bean.discount > 0;
        mItemDiscount.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mTvDiscount.setText(bean.getDiscountText(discount_style.type));
            GeShopViewUtils.setTextSizeOrDefault(mTvDiscount, discount_style.text_size, 12);
            GeShopViewUtils.setTextColor(mTvDiscount, discount_style.text_color);
            // An image badge uses the style's width and height as a plain rectangle. Otherwise the
            // badge is a circle sized to the larger side: width 40 and height 36 give a 40 square
            // with radius dpToPx(40) / 2.
            if (StringUtils2.isNotEmpty(discount_style.bg_img)) {
                GeShopViewUtils.setSize(mItemDiscount, discount_style.width, discount_style.height);
                mItemDiscount.setRadius(0);
                mItemDiscount.setDrawCircle(false);
                GeShopViewUtils.setBackgroundImage(mItemDiscount, discount_style.bg_img);
            } else {
                mItemDiscount.setDrawCircle(true);
                int size = Math.max(discount_style.height, discount_style.width);
                GeShopViewUtils.setSize(mItemDiscount, size, size);
                mItemDiscount.setRadius(DensityUtils.dpToPx(size) / 2.0F);
                GeShopViewUtils.setBackgroundColor(mItemDiscount, discount_style.bg_color);

            }
        }
    }

    public final void onProductClick(View v) {
        // Reads back the product, its rank and its sort name from the tags set in bindProductItem.
        final GeShopComponent.ProductBean mItemProduct = (GeShopComponent.ProductBean) v.getTag();
        int index = ParseUtil2.toInt(v.getTag(R.id.productLayout_position_name));
        String sort = ParseUtil2.toStr(v.getTag(R.id.help_component_index));
        openProductDetail(v, index, sort, mItemProduct);
    }

    /**
     * The adapter's context must be an Activity because of the cast below. The card's item_img
     * view is used as the shared element for the transition, and both click-tracking events fire
     * after the launch.
     */
    public final void openProductDetail(View v, int position, String sort_name, GeShopComponent.ProductBean mItemProduct) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("productId", mItemProduct.goods_id);
        intent.putExtra("title", mItemProduct.goods_title);
        intent.putExtra("productImg", mItemProduct.goods_img);
        intent.putExtra("goods_sn", mItemProduct.goods_sn);
        intent.putExtra("open_product_detail_flag", openDetailFlag);
        intent.putExtra("gaScreenName", screenName);
        intent.putExtra("SORT", sort_name);
        intent.putExtra("af_rank", position);
        ImageView imageView = v.findViewById(R.id.item_img);
        ActivityTransitionHelper.startActivityWithTransition((Activity) mContext, intent, imageView, R.string.shared_element_product_login);
        GoodsTracker.trackGoodsClick(mItemProduct.goods_sn, "native_topic", null);
        SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
        sourceEntryEvarEntity.goodsSourceType = "原生专题";
        // sourceName is read on every click, so a later setSourceName affects this tracking but
        // not the already-built clickHandler.
        sourceEntryEvarEntity.goodSourceName = "native_topic_" + this.sourceName;
        EventTracker.getInstance().trackSourceEntry(sourceEntryEvarEntity);
    }

    @BindItem(layout = R.layout.item_geshop_components_spiking_product, type = TYPE_COMP_SPIKE)
    public void bindSpikeProduct(@NonNull BaseViewHolder helper, GeShopAdapterBean item){
        GeShopComponent component = (GeShopComponent) item.value;
        GeShopComponent.ComponentData data = component.component_data;
        SpikeInfo info = component.tsk_info;
        GeShopAttributes attr = component.getAttributes();
        CountdownView countdown = helper.getView(R.id.cd_sp_ac_countdown);
        TextView tvTitle = helper.getView(R.id.tv_sp_ac_title);
        TextView tvStatus = helper.getView(R.id.tv_sp_ac_status);
        GeShopViewUtils.setBackgroundColor(helper.getView(R.id.lv_sp_bar), attr.text_bg_color);
        GeShopViewUtils.setBackgroundColor(helper.itemView, attr.bg_color);
        GeShopViewUtils.setTextColor(tvTitle, attr.text_color);
        if (StringUtils2.isNotEmpty(data.title)) {
            tvTitle.setText(data.title);
        }
        View itemView = helper.itemView;
        itemView.setTag(component.component_id);
        GeShopViewUtils.setMargins(itemView, attr.margin_left, attr.margin_top, attr.margin_right, attr.margin_bottom);
        RecyclerView recyclerView = helper.getView(R.id.rv_sp_ac);
        countdown.setGravity(Gravity.START);
        CountdownConfig.Builder builder = new CountdownConfig.Builder();
        int timeTextColor = GeShopViewUtils.parseColor(attr.time_text_color);
        int timeTextBgColor = GeShopViewUtils.parseColor(attr.time_text_bg_color);
        // The status label tint, the time box background and the separator colour all use the same
        // time background colour.
        GeShopViewUtils.setBackgroundTint(tvStatus, timeTextBgColor);
        builder.setTimeTextColor(timeTextColor);
        builder.setTimeBgColor(timeTextBgColor);
        builder.setSuffixTextColor(timeTextBgColor);
        int adapterPosition = helper.getLayoutPosition();
        if (info.isStarted()) {
            tvStatus.setText(R.string.countdown_ends_time);
            builder.setCountdownTime(info.getEndTime());
            countdown.applyConfig(builder.build());
        } else if (info.isEnded()) {
            // Zero time shows an expired countdown next to the "over" label.
            builder.setCountdownTime(0);
            countdown.applyConfig(builder.build());
            tvStatus.setText(R.string.over);
        } else if (info.isNotStarted()) {
            tvStatus.setText(R.string.countdown_start_time);
            builder.setCountdownTime(info.getStartTime());
            countdown.applyConfig(builder.build());
        }

        // When the countdown ends, the row at the position captured during this bind is rebound,
        // so it moves on to its next state, for example from not started to started.
        countdown.setOnCountdownListener(new OnCountdownListener() {
            @Override
            public void onEnd(CountdownView view) {
                notifyItemChanged(adapterPosition);
            }
        });

        final List<GeShopComponent.ProductBean> mItemProductList = component.list;
        // The horizontal list is set up only when the component has products, and a new
        // GeShopSpikeProductAdapter is created on every bind.
        if (mItemProductList != null && mItemProductList.size() > 0) {
            GeShopSpikeProductAdapter adapter = new GeShopSpikeProductAdapter(component);
            adapter.setOnItemClickListener((adapter1, view, position) -> onSpikeItemClick(adapter, adapter1, view, position));
            adapter.onStatusMessage(openDetailFlag);
            adapter.updateFromComponent(component);

            // Nested scrolling is turned off so the horizontal list does not join the outer list's
            // vertical nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setRecycledViewPool(sharedViewPool);
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL));
            adapter.setNewData(component.list);
            recyclerView.setAdapter(adapter);
        }
    }

    @BindItem(layout = R.layout.item_geshop_components_slide_layout, type = TYPE_COMP_BANNER)
    public void bindSrcollBanner(@NonNull BaseViewHolder helper, AdapterBean item){
        LinePageIndicator mLinePageIndicator = helper.getView(R.id.line_indicator);
        AutoScrollLoopViewPager mLoopViewPager = helper.getView(R.id.slide_banner);
        GeShopComponent component = (GeShopComponent) item.value;

        final List adDatas = component.getBannerList();
        GeShopAttributes attr = component.getAttributes();
        if(adDatas != null && adDatas.size() > 0){
            int mThumbWidth = screenWidth ;
            int mThumbHeight = (int) (mThumbWidth * attr.getHeightRatio());

            GeShopViewUtils.setPadding(helper.itemView, 0, attr.padding_top, 0, attr.padding_bottom);
            GeShopViewUtils.setMargins(helper.itemView, 0 , attr.margin_top, 0 , attr.margin_bottom);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(mThumbWidth, mThumbHeight);
            mLoopViewPager.setLayoutParams(params);
            mLoopViewPager.setInterval(3000);
            mLinePageIndicator.setVisibility(View.VISIBLE);
            mLoopViewPager.setVisibility(View.VISIBLE);
            BannerPagerAdapter adapter = new BannerPagerAdapter(mContext, adDatas,component,clickHandler);
            adapter.setItemHeight(mThumbHeight);
            adapter.setItemWidth(mThumbWidth);
            mLoopViewPager.setAdapter(adapter);
            mLinePageIndicator.setViewPager(mLoopViewPager);
            mLinePageIndicator.setCurrentItem(0);
            // With a single banner the indicator is hidden and cycling is turned off, so
            // auto-scroll only starts for two or more banners.
            if(adDatas.size() < 2){
                mLinePageIndicator.setVisibility(View.GONE);
                mLoopViewPager.setCycle(false);
            }else {
                mLinePageIndicator.setVisibility(View.VISIBLE);
                mLoopViewPager.setCycle(true);
                mLoopViewPager.startAutoScroll();
            }

        }else {
            // With no banners, auto-scroll stops and the placeholder view is hidden.
            mLoopViewPager.stopAutoScroll();
            View emptyView = helper.getView(R.id.slide_banner_placeholder_view);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void onSpikeItemClick(GeShopSpikeProductAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // Uses the captured spike adapter instead of the callback's adapter. The rank here is the
        // zero-based list position, and the sort name is empty.
        GeShopComponent.ProductBean bean = adapter.getItem(position);
        if (bean != null) {
            openProductDetail(view, position, "", bean);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        sharedViewPool = recyclerView.getRecycledViewPool();
        clickHandler = new NativeComponentClickHandler(recyclerView.getContext(), screenName, sourceName, listSource);
    }


    /**
     * Lets the text row's runnable reach the screen width through the adapter instance.
     */
    public static int getScreenWidth(GeShopNativePageAdapter geShopNativePageAdapter) {
        return geShopNativePageAdapter.screenWidth;
    }

    /**
     * Empty input returns at once and removes nothing. Every row's value must be a non-null
     * GeShopComponent, and position must not exceed the data size, or the insert fails.
     */
    public void replaceComponentItems(int position, String id, @NonNull Collection<AdapterBean> newItems) {
        if (newItems.isEmpty()) {
            return;
        }

        if (position < mData.size()) {
            int oldCount = mData.size();
            int index = position;
            // 移除之后所有属于该组件的数据
            while (index < mData.size()) {
                AdapterBean item = getItem(index);
                if (item != null && ObjectsCompat.equals(id, ((GeShopComponent) item.value).component_id)) {
                    mData.remove(index);
                    continue;
                }
                index++;
            }

            // After the loop, index equals the new size, so oldCount − index is the number
            // removed; for example, 10 rows with matches at 3, 4 and 5 leave 7 rows, and 3
            // removals are reported from position 3.
            notifyItemRangeRemoved(position, oldCount - index);
        }

        // The new rows go in at the same position, so the component keeps its place on the page;
        // when position equals the size, nothing is removed and the rows are appended.
        mData.addAll(position, newItems);
        notifyItemRangeInserted(position, newItems.size());
    }

    public void setBindListener(OnComponentBindListener bindListener) {
        // Receives the tab and filter containers, which this adapter does not fill itself.
        this.bindListener = bindListener;
    }

    public void setOpenDetailFlag(String openDetailFlag) {
        this.openDetailFlag = openDetailFlag;
    }


    /**
     * Only takes effect in clickHandler if called before the adapter is attached.
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setListSource(String listSource) {
        this.listSource = listSource;
    }

    public void setScreenName(String screenName) {
        // Serves as the adapter tag and the detail screen's gaScreenName, and reaches clickHandler
        // only if set before the adapter is attached.
        this.screenName = screenName;
    }
}
