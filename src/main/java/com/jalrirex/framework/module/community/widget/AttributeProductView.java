/*
 * A FrameLayout panel for a live or community screen that shows one product: images, title,
 * prices, colour, size and material pickers, size tips, stock state, review count and an
 * add-to-cart button with a cart badge. setProductId stores the id and calls loadProductDetail. A
 * successful load calls bindProduct, which fills every section and calls setAddCartBtn to derive
 * the price, stock and limit fields that updatePriceDisplay and onViewClicked read. Picking a
 * colour, size or material replaces productId and reloads, so the panel is rebuilt from the new
 * detail. Adding to the cart asks the optional GoodsOperationListener first, then calls
 * CartManager, then flies a copy of the product image to the cart icon. The context is cast to
 * Activity and LifecycleOwner, and tracker exists only after setLiveId, so that call must come
 * before any product is bound.
 */
package com.jalrirex.framework.module.community.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.im.sdk.R;
import com.im.sdk.utils.SafeSubscriber;
import com.jalrirex.bean.product.SlideSizeTip;
import com.jalrirex.bean.product.SlideSizeTipBean;
import com.jalrirex.bean.product.detail.AttrColorBean;
import com.jalrirex.bean.product.detail.AttrSizeBean;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.MaterialBean;
import com.jalrirex.bean.product.detail.Pictures;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.bean.product.detail.SpecificationBean;
import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.bean.response.product.ProductDetailResponse;
import com.jalrirex.bean.response.product.ReviewsResponse;
import com.jalrirex.framework.base.PhotosPreviewActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.product.activity.ProductReviewsActivity;
import com.jalrirex.framework.module.product.adapter.ProductColorAdapter;
import com.jalrirex.framework.module.product.adapter.ProductDetailSizeAdapter;
import com.jalrirex.framework.module.product.adapter.ProductImageAdapter;
import com.jalrirex.framework.module.product.adapter.SlideSizeTipAdapter;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.view.widget.CircleImageView;
import android.widget.RadioGroup;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import com.jalrirex.util.ToastHelper;
import com.jalrirex.util.ToastUtil;
import com.jalrirex.framework.module.product.helper.SizeTipItemDecoration;
import com.jalrirex.framework.module.product.helper.ProductAnalyticsHelper;
import com.jalrirex.framework.module.product.helper.ProductService;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.ViewTransitionHelper;
import com.jalrirex.framework.event.CartCountEvent;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.util.ListUtils;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ScreenUtils2;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.CheckUtils;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the public fields against the inflated child layout, not against this
 * FrameLayout itself, so they are usable only after the constructor's bind call.
 */
public class AttributeProductView extends FrameLayout {

    // region 公开属性
    @BindView(R.id.view_root)
    public ViewGroup rlAttribute;
    // endregion 公开属性

    // region 布局控件
    @BindView(R.id.rv_product_image)
    public RecyclerView rvProductImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    // -----------------------商品属性条 ----------------------------
    @BindView(R.id.tv_shop_price)
    public CurrencyTextView tvShopPrice;
    /**
     * Shown only when PriceTypeUtils says the market price applies for displayMode; it is hidden
     * otherwise.
     */
    @BindView(R.id.tv_market_price)
    public RRPTextView tvMarketPrice;
    @BindView(R.id.ll_color_layout)
    public LinearLayout llColorLayout;
    @BindView(R.id.tv_attribute_color_font)
    public AppCompatTextView tvAttributeColorFont;
    @BindView(R.id.tv_attribute_color_content)
    public AppCompatTextView tvAttributeColorContent;
    /**
     * Colour swatches are added here one by one by bindColors, not through a RecyclerView.
     */
    @BindView(R.id.ll_colors)
    public LinearLineWrapLayout llColors;
    @BindView(R.id.ll_size_layout)
    public LinearLayout llSizeLayout;
    @BindView(R.id.tv_attribute_size_content)
    public AppCompatTextView tvAttributeSizeContent;
    @BindView(R.id.tv_size_guide)
    public TextView tvSizeGuide;
    @BindView(R.id.ll_sizes)
    public LinearLineWrapLayout llSizes;
    /**
     * Swipe hint for the size-tip row, shown when that row is wider than the available screen
     * width.
     */
    @BindView(R.id.rl_slide_tip)
    public View rlSlideTip;
    @BindView(R.id.tv_size_tips)
    public TextView tvSizeTips;
    @BindView(R.id.rv_slide_size_tip)
    public RecyclerView rvSlideSizeTip;
    @BindView(R.id.tv_size_in_inches)
    public AppCompatTextView tvSizeInInches;
    @BindView(R.id.ll_material_layout)
    public LinearLayout llMaterialLayout;
    @BindView(R.id.tv_attribute_size_font)
    public AppCompatTextView tvAttributeSizeFont;
    @BindView(R.id.rl_size)
    public RelativeLayout rlSize;
    @BindView(R.id.ll_cart_bottom)
    public View llCartBottom;
    @BindView(R.id.tv_stock_tips)
    public TextView tvStockTips;
    /**
     * Holds the out-of-stock or not-available label set by setAddCartBtn; it is gone when the item
     * can be bought.
     */
    @BindView(R.id.tv_stock)
    public AppCompatTextView tvStock;
    @BindView(R.id.btn_add_cart)
    public Button btnAddCart;
    @BindView(R.id.rl_cart)
    public FrameLayout rlCart;
    @BindView(R.id.iv_cart)
    public ImageView ivCart;
    /**
     * Cart count badge, driven by setCartBadgeCount.
     */
    @BindView(R.id.bfl_cart_num)
    public BadgeFrameLayout bflCartNum;
    @BindView(R.id.tv_trying_on)
    public TextView tvTryingOn;
    @BindView(R.id.tv_comments)
    public TextView tvComments;
    /**
     * Holds both the trying-on label and the comments label; it is collapsed only when neither
     * child is visible.
     */
    @BindView(R.id.rl_trying_on_and_items)
    public RelativeLayout rlTryingOnAndItems;
    @BindView(R.id.iv_slide)
    public ImageView ivSlide;

    // -----------------------商品属性条 ----------------------------
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.vv_divider)
    public View vvDivider;
    // endregion 布局控件
    public String sizeGuideUrl;

    // region 内部数据
    public ReviewsResponse reviews;
    /**
     * Last detail from the server, replaced on every successful load, even with null.
     */
    public ProductDetailBean productDetail;
    /**
     * Optional callbacks; every call site in this class checks it for null first.
     */
    @Nullable
    public GoodsOperationListener goodsOperationListener;
    /**
     * A new adapter is created on each bindPictures call.
     */
    public ProductImageAdapter imageAdapter;
    /**
     * Replaced by bindPictures; getProductImage reads the first laid-out child from it, so it is
     * null until pictures are bound.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Read once in the constructor; bindSlideSizeTip compares the measured tip row against it.
     */
    public int screenWidth;
    /**
     * Set to true by a colour pick and to false by a size or material pick; passed to tracking and
     * onProductBound.
     */
    public boolean colorSelected;
    /**
     * Starts as an empty string, so bindMaterials can call productId.equals before any id has been
     * set.
     */
    public String productId = "";
    public Unbinder unbinder;
    public ProductAnalyticsHelper tracker;
    /**
     * Sent with every add-to-cart request and tracking call; no method in this class changes it
     * from 1.
     */
    public int quantity = 1;
    /**
     * Copied in setAddCartBtn and passed to the similar-product search.
     */
    public String productSn;
    public String goodsSn;
    public String goodsId;
    /**
     * This price and marketPrice stay 0.0 until setAddCartBtn parses them from a bound product.
     */
    public double shopPrice;
    public double marketPrice;
    /**
     * Purchase limit from the goods bean, parsed with 1 as the fallback argument; 0 marks the item
     * as not available.
     */
    public int maxBuyCount;
    /**
     * A value below 1 means out of stock; the int default of 0 counts as out of stock before any
     * product is bound.
     */
    public int stockCount;
    /**
     * Last count passed to setCartBadgeCount.
     */
    public int cartNum;
    /**
     * Read only by updatePriceDisplay, which uses it to choose between the two price styles.
     */
    public int displayMode;
    // endregion

    public AttributeProductView(@NonNull Context context) {
        // Passes no attributes to the two-argument constructor.
        this(context, null);
    }

    public AttributeProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes a default style of 0 to the three-argument constructor.
        this(context, attrs, 0);
    }

    /**
     * Builds the panel with empty state: the cart icon is set, the stock label is hidden, the
     * badge takes cartNum (0, so hidden), and prices show zero.
     */
    public AttributeProductView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read once here, so a later change in screen width does not reach the slide-tip check.
        screenWidth = ScreenUtils2.getScreenWidth();

        // attachToRoot is false so that addView below can supply match_parent parameters itself.
        View view = LayoutInflater.from(context).inflate(2131559087, this, false);
        // Must run after inflation and before any bound field is touched below; the Unbinder is
        // kept in a field.
        unbinder = ButterKnife.bind(this, view);

        // -1 is MATCH_PARENT, so the child fills this frame in both directions.
        addView(view, new FrameLayout.LayoutParams(-1, -1));


        ivCart.setImageResource(R.mipmap.live_attr_cart);
        tvStock.setVisibility(GONE);
        // cartNum is still 0 here, so this hides the badge.
        setCartBadgeCount(cartNum);
        rlAttribute = (ViewGroup) view.findViewById(R.id.view_root);

        tvShopPrice.setConfigPriceExponentType(1);
        // No product is bound yet, so both prices are 0 and, with sizeGuideUrl null, the size
        // guide link is hidden.
        updatePriceDisplay();
        colorSelected = false;
    }

    /**
     * Registers for cart count events each time the view is attached, and reapplies the button
     * state if a product was bound earlier.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, so re-attachment checks first;
        // because the subscription is sticky, registering delivers the latest CartCountEvent at
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A failure while reapplying the button state is printed and swallowed, so attachment
        // itself never fails.
        try {
            if (productDetail != null) {
                setAddCartBtn(productDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the guarded register in onAttachedToWindow, so the bus does not keep this
        // view while it is detached.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCartNumChangedMessageEvent(CartCountEvent event) {
        setCartBadgeCount(event.getCount());
    }

    /**
     * Stores the count even when the badge view is absent. A count above 99 shows a fixed overflow
     * string, 1 to 99 show the digits, and 0 or a negative count hides the badge. For example, 120
     * shows the overflow string, 5 shows "5" and 0 hides it.
     */
    public void setCartBadgeCount(int cartCountNum) {
        this.cartNum = cartCountNum;
        if (this.bflCartNum != null) {
            if (cartCountNum > 0) {
                if (cartCountNum > 99) {
                    bflCartNum.showBadge(ResourceUtils.getString(R.string.attr_cart_num_max_9c));
                } else {
                    bflCartNum.showBadge(StringUtils2.fromInt(cartCountNum));
                }
            } else {
                bflCartNum.hideBadge();
            }
        }
    }

    /**
     * Logs two add-to-cart events for the current goods. It does nothing when the detail or its
     * goods bean is null, and the shop price is parsed from the goods bean's string.
     */
    public void trackAddToCart(ProductDetailBean productDetail) {
        if (productDetail == null || productDetail.getGoods() == null) {
            return;
        }
        GoodsBean goodsBean = productDetail.getGoods();
        tracker.logAddToCart(goodsBean, quantity, colorSelected, "");
        tracker.logAddToCartDetail(quantity, goodsBean.getGoodsSn(), goodsBean.getGoodsName(), goodsBean.getCatName(), goodsBean.getBrandName(), ParseUtil2.parseDouble(goodsBean.getShopPrice()));
    }


    /**
     * Logs a product view with the goods SN, shop price and whether a colour pick led here; it
     * skips null details or goods.
     */
    public final void trackProductView(ProductDetailBean productDetail) {
        if (productDetail == null) {
            return;
        }
        GoodsBean goodsBean = productDetail.getGoods();
        if (goodsBean == null) {
            return;
        }
        tracker.logProductView(goodsBean, goodsBean.getGoodsSn(), goodsBean.getShopPrice(), colorSelected, "");
    }

    /**
     * Redraws the size-guide link and both prices from the fields, so it must run after
     * setAddCartBtn has refreshed shopPrice, marketPrice, sizeGuideUrl and displayMode.
     */
    public void updatePriceDisplay() {
        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btnAddCart.getLayoutParams();
        int visibility = StringUtils2.isNotEmpty(sizeGuideUrl) ? View.VISIBLE : View.GONE;
        tvSizeGuide.setVisibility(visibility);
        rlCart.setVisibility(View.VISIBLE);
        // The button's start margin is reset because the cart icon beside it is always made
        // visible.
        btnParams.setMarginStart(0);

        boolean isVipPrice = PriceTypeUtils.isShowMarketPrice(displayMode);
        tvShopPrice.setCurrency(shopPrice);
        tvMarketPrice.setPriceCurrentcy(marketPrice);

        // The numeric colour resource applies when the market price is shown; color_2d2d2d applies
        // otherwise.
        int color = isVipPrice ? 2131099832 :
                R.color.color_2d2d2d;
        tvShopPrice.setTextColor(ResourceUtils.getColor(color));

        // The null check guards only this block; the calls above already use tvMarketPrice.
        if (tvMarketPrice != null) {
            tvMarketPrice.setPriceCurrentcy(String.valueOf(marketPrice));
            tvMarketPrice.setRrpText(AppPreferenceManager.getForeverPreferenceManager().getValue("rrp_price_label"));
            tvMarketPrice.setVisibility(isVipPrice ? VISIBLE : GONE);
        }
    }

    /**
     * Returns the image view of the first child the layout manager has laid out, or null when
     * there is no layout manager or no child. That child is the source image for the flying
     * animation.
     */
    public ImageView getProductImage() {
        ImageView productImage = null;
        if (layoutManager != null) {
            View topView = layoutManager.getChildAt(0);
            if (topView != null) {
                productImage = (ImageView) topView.findViewById(R.id.iv_product_image);
            }
        }
        return productImage;
    }

    /**
     * The listener can veto the request by returning true. Otherwise the request goes through
     * CartManager, and only a response with error 0 starts the animation, calls back the listener
     * and logs tracking.
     */
    public void addToCart() {
        if (goodsOperationListener != null &&
                goodsOperationListener.interceptAddToCart(productDetail, productId, "",quantity)) {
            return;
        }

        RequestObserver<OperateResponse> subscriber = new RequestObserver<OperateResponse>(getContext()) {
            @Override
            public void onSuccess(OperateResponse baseResponse) {
                // The image is looked up when the response arrives, so the first laid-out picture
                // at that moment is the one used.
                ImageView productImage = getProductImage();
                // This event is recorded for every successful response, before the error code is
                // checked.
                EventTracker.getInstance().recordAddToCart(productId, quantity, productDetail);
                if (baseResponse.error == 0) {
                    playAddToCartAnimation(rlAttribute, productImage, rlCart);
                    if (goodsOperationListener != null) {
                        goodsOperationListener.onAddedToCart(productDetail, productId, "",quantity);
                        goodsOperationListener.onAddToCartImage(productImage);
                    }
                    trackAddToCart(productDetail);
                }
            }
        };
        // An empty string is sent in the sku position, matching the empty sku given to the
        // listener.
        CartManager.getInstance().addGoodsWithNum(getContext(), goodsId, productId, "", quantity, subscriber);
    }

    /**
     * Fills the whole panel from a new detail. The order matters: reviews are handled first, then
     * the listener and tracking are called, then setAddCartBtn derives the prices that the price
     * views read further down.
     */
    public void bindProduct(@NonNull ProductDetailBean detail,
                            ReviewsResponse reviews) {
        this.productDetail = detail;
        this.reviews = reviews;

        // Every reload from loadProductDetail passes null here, so each colour, size or material
        // change fetches reviews again. Until they arrive, comments are INVISIBLE and the row
        // collapses only if trying-on is not shown.
        if (reviews == null) {
            loadReviews(detail.getCartGoodsInfo());
            tvComments.setVisibility(View.INVISIBLE);
            if (tvTryingOn.getVisibility() != View.VISIBLE) {
                rlTryingOnAndItems.setVisibility(View.GONE);
            }
        } else {
            updateComments();
        }

        if (goodsOperationListener != null) {
            goodsOperationListener.onProductBound(colorSelected, detail);
        }

        trackProductView(detail);

        // 检查库存数量
        try {
            // Wrapped so that a failure in the button setup does not stop the rest of the binding.
            setAddCartBtn(productDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both labels default to empty because bindColors and bindSizes take non-null labels even
        // when the detail has no specification.
        String color = "", size = "";
        SpecificationBean specification = productDetail.getSpecification();
        if (specification != null) {
            color = specification.getFirstColorLabel();
            size = specification.getFirstSizeLabel();
        }

        // shopPrice and marketPrice were just refreshed by setAddCartBtn.
        tvShopPrice.setCurrency(shopPrice);
        tvMarketPrice.setPriceCurrentcy(marketPrice);
        tvTitle.setText(detail.getGoodsTitle());

        // region 属性条设置

        // 颜色
        List<AttrColorBean> colorBeans = productDetail.getColorList();
        // 尺码
        List<AttrSizeBean> sizeBeans = productDetail.getSizeList();
        // 材质
        List<MaterialBean> materialBeans = productDetail.getMaterialList();

        // 属性条 颜色设置
        bindColors(colorBeans, color);
        // 属性条 尺码设置
        bindSizes(sizeBeans, size);
        // 属性条 材质设置
        bindMaterials(materialBeans);

        // 属性条 尺码悬浮提示设置
        AttrSizeBean attrSizeBean = productDetail.findSizeByGoodsId(productId);
        // A null size entry makes bindSlideSizeTip return without changes, so the tip views keep
        // what bindSizes or the previous binding set.
        bindSlideSizeTip(attrSizeBean);


        // 设置图片
        List<Pictures> pictures = productDetail.getPictures();
        // Builds a new adapter and layout manager each time, replacing the ones getProductImage
        // reads.
        bindPictures(pictures);

        bindStockTips(productDetail.getStockTips());
        // Turns the panel's root back on once binding is done.
        if (rlAttribute != null)
            rlAttribute.setEnabled(true);
    }

    /**
     * Uses the adapter only as a view factory: each swatch is created and bound by hand, then
     * added to the wrap layout, and clicking a swatch reloads with that swatch's goods id.
     */
    public void bindColors(List<AttrColorBean> colorBeanList, @NonNull String color) {
        int colorSize = colorBeanList != null ? colorBeanList.size() : 0;
        llColorLayout.setVisibility(colorSize > 0 ? View.VISIBLE : View.GONE);
        if (colorSize > 0) {
            View viewById = llColorLayout.findViewById(R.id.vv_divider);
            viewById.setVisibility(GONE);
            // Old swatches are removed first, so a reload does not duplicate them.
            llColors.removeAllViews();
            tvAttributeColorContent.setText(color);
            ProductColorAdapter adapter = new ProductColorAdapter<>(colorBeanList, productId);
            adapter.setItemSize(DensityUtils.dp2px(32));

            for (int i = 0; i < colorSize; i++) {
                int viewType = adapter.getItemViewType(i);
                BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(llColors, viewType);
                View view = holder.itemView;
                LinearLineWrapLayout.LayoutParams layoutParams = (LinearLineWrapLayout.LayoutParams) view
                        .getLayoutParams();
                // 8 dp above and 12 dp to the right space the wrapped swatches apart.
                layoutParams.topMargin = DensityUtils.dp2px(8);
                layoutParams.rightMargin = DensityUtils.dp2px(12);

                adapter.onBindViewHolder(holder, i);
                llColors.addView(view, layoutParams);
                // The goods id is captured per item, so each click listener reloads its own
                // variant.
                String id = colorBeanList.get(i).getGoodsId();
                view.setOnClickListener(v -> onColorSelected(id, v));
            }
        }
    }

    /**
     * layoutManager is a field because getProductImage later reads the visible children from it.
     */
    public void bindPictures(List<Pictures> pictures) {
        imageAdapter = new ProductImageAdapter();
        imageAdapter.setNewData(pictures);
        layoutManager = new CustomLinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL);
        rvProductImage.setLayoutManager(layoutManager);
        rvProductImage.setAdapter(imageAdapter);
    }

    /**
     * Builds the size chips the same way as the colours. While looping it also shows the tip of
     * the chip whose label equals size. For example, with size "M" and chips S, M and L where M
     * has the tip text, that text is shown; if no match has a tip, the tip view is hidden.
     */
    public void bindSizes(List<AttrSizeBean> sizeBeanList, @NonNull String size) {
        int sizeNum = sizeBeanList != null ? sizeBeanList.size() : 0;
        llSizeLayout.setVisibility(sizeNum > 0 ? View.VISIBLE : View.GONE);

        if (sizeNum > 0) {
            tvAttributeSizeContent.setText(size);

            llSizes.removeAllViews();
            // The adapter receives the selected label along with the list.
            ProductDetailSizeAdapter adapter = new ProductDetailSizeAdapter(sizeBeanList, size);
            adapter.setItemWidth(DensityUtils.dp2px(44));
            adapter.setItemHeight(DensityUtils.dp2px(24));
            adapter.setItemPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0);

            boolean contain = false;
            for (int i = 0; i < sizeNum; i++) {
                int viewType = adapter.getItemViewType(i);
                BaseViewHolder holder = adapter.createViewHolder(llSizes, viewType);
                View view = holder.itemView;
                LinearLineWrapLayout.LayoutParams layoutParams = (LinearLineWrapLayout.LayoutParams) view
                        .getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(8);
                layoutParams.rightMargin = DensityUtils.dp2px(12);
                adapter.onBindViewHolder(holder, i);
                llSizes.addView(view, layoutParams);

                AttrSizeBean attrSizeBean = sizeBeanList.get(i);
                // size is non-null by contract, so equals is called on it; if several chips match,
                // the last one with a tip wins.
                if (size.equals(attrSizeBean.getAttrValue())) {
                    String sizeTip = attrSizeBean.getSizeTips();
                    if (StringUtils2.isNotEmpty(sizeTip)) {
                        tvSizeTips.setText(sizeTip);
                        contain = true;
                    }
                }

                String id = attrSizeBean.getGoodsId();
                // 点击事件
                view.setOnClickListener(v -> onSizeSelected(id, v));
            }

            // bindSlideSizeTip runs after this in bindProduct and can override the tip text and
            // visibility.
            tvSizeTips.setVisibility(contain ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the size tips either as a sliding row or as plain text. It measures the row's full
     * content width and compares it with the screen width minus a dimension offset; with 1080 px
     * of screen and an 80 px offset the limit is 1000, so a 1200 px row counts as overflowing.
     */
    public void bindSlideSizeTip(AttrSizeBean attrSizeBean) {
        if (attrSizeBean == null)
            return;

        SlideSizeTip slideSizeTip = attrSizeBean.getSlideSizeTip();
        String sizeTip = attrSizeBean.getSizeTips();

        List<SlideSizeTipBean> slideTipList;
        if (slideSizeTip != null && slideSizeTip.getTips() != null) {
            slideTipList = slideSizeTip.getTips();
        } else {
            slideTipList = new ArrayList<>();
        }


        rvSlideSizeTip.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));

        SlideSizeTipAdapter slideSizeTipAdapter = new SlideSizeTipAdapter(slideTipList);
        // The RecyclerView is reused between bindings, so the spacing decoration is added only
        // once; adding it again would stack the gaps.
        if (rvSlideSizeTip.getItemDecorationCount() == 0) {
            SizeTipItemDecoration spaceDecoration = new SizeTipItemDecoration(getContext());
            rvSlideSizeTip.addItemDecoration(spaceDecoration);
        }

        rvSlideSizeTip.setAdapter(slideSizeTipAdapter);
        // A spec of 0 means UNSPECIFIED in both directions, so the measured width is the full
        // content width and not the on-screen width.
        rvSlideSizeTip.measure(0, 0);
        int measuredWidth = rvSlideSizeTip.getMeasuredWidth();

        int screenWith = screenWidth - getContext().getResources().getDimensionPixelOffset(2131165288);
        // 尺码提示过宽时，提示滑动
        boolean showSlide = measuredWidth > screenWith;

        rlSlideTip.setVisibility(showSlide ? View.VISIBLE : View.GONE);
        // The adapter is told about the overflow before it redraws its items.
        slideSizeTipAdapter.setOverflow(showSlide);
        slideSizeTipAdapter.notifyDataSetChanged();
        tvSizeTips.setText(SizeTipUtils.isNotBlank(sizeTip) ? sizeTip : "");
        tvSizeInInches.setText(slideSizeTip != null && SizeTipUtils.isNotBlank(slideSizeTip.getInchesTip()) ? slideSizeTip
                .getInchesTip() : "");

        // The row is used only for two or more tips. Otherwise the else branch hides the swipe
        // hint even when showSlide set it, so a single wide tip is shown as plain text.
        if (SizeTipUtils.isNotEmpty(slideTipList) && slideTipList.size() > 1) {
            tvSizeTips.setVisibility(GONE);
            rvSlideSizeTip.setVisibility(VISIBLE);
            tvSizeInInches.setVisibility(VISIBLE);

        } else {
            rlSlideTip.setVisibility(GONE);
            rvSlideSizeTip.setVisibility(GONE);
            tvSizeInInches.setVisibility(GONE);
            tvSizeTips.setVisibility(SizeTipUtils.isNotBlank(sizeTip) ? VISIBLE : GONE);
        }
    }

    /**
     * Shows the stock tip only when it is non-empty.
     */
    public void bindStockTips(String stocksTips) {
        tvStockTips.setVisibility(StringUtils2.isNotEmpty(stocksTips) ? View.VISIBLE : View.GONE);
        tvStockTips.setText(stocksTips);
    }

    /**
     * Flies a round copy of startView into parent and onto targetView. It first pops the copy from
     * 0.5 to full scale over 300 ms, then, after a 300 ms delay, moves it along a curve for 500 ms
     * while it shrinks and fades to 0.4. At the end the copy is removed and the target is
     * animated. Window positions are made relative to parent by subtracting parent's origin.
     */
    public void playAddToCartAnimation(ViewGroup parent, ImageView startView, View targetView) {
        if (parent == null || startView == null || targetView == null)
            return;

        int[] containerPos = new int[2];
        parent.getLocationInWindow(containerPos);

        int[] mContentPos = new int[2];
        // addToCart passes rlAttribute as parent, so this position then equals containerPos.
        rlAttribute.getLocationInWindow(mContentPos);

        int[] targetPos = new int[2];
        targetView.getLocationInWindow(targetPos);

        final CircleImageView imageView = new CircleImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(startView.getDrawable());
        imageView.setVisibility(View.VISIBLE);

        // The copy takes the source's measured size.
        int imageViewWidth = startView.getMeasuredWidth();
        int imageViewHeight = startView.getMeasuredHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageViewWidth,
                imageViewHeight);
        // 添加到父布局
        parent.addView(imageView, params);

        // Centres the copy horizontally on the screen; for example, a 1080 px screen and a 400 px
        // image give 340.
        mContentPos[0] = (ScreenUtils2.getScreenWidth() - params.width) / 2;
        // The start position before the curve animation takes over after its delay.
        imageView.setTranslationX(mContentPos[0]);
        imageView.setTranslationY(mContentPos[1]);

        // 起始点
        float startX = mContentPos[0] - containerPos[0];
        // With rlAttribute as parent, startY works out to 0 and startX is the centred x less the
        // parent's left edge.
        float startY = mContentPos[1] - containerPos[1];

        // 终点
        float endX = targetPos[0] - containerPos[0] + (targetView.getMeasuredWidth() - params.width) / 2;
        // The end x centres the copy over the target, and the end y is one target height above the
        // target's top. For example, a target at x 900 and 120 wide with a 400 px copy gives 900 +
        // (120 - 400) / 2 = 760.
        float endY = targetPos[1] - containerPos[1] - targetView.getMeasuredHeight();

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(imageView, "scaleX", .5f, 1f);
        ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(imageView, "scaleY", .5f, 1f);
        set.playTogether(scaleXAnim1, scaleYAnim1);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        // This pop phase runs alone; the curve phase below waits the same 300 ms through its start
        // delay.
        set.start();

        // 计算中间动画的插值坐标（贝塞尔曲线），开始绘制贝塞尔曲线
        AnimatorSet animatorSet = new AnimatorSet();
        // 缩小动画
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.4f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.4f);
        // 透明度
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView,
                "alpha", 1.0f, 0.4f);
        // The path is a quadratic curve from the start to the end point.
        Path pathXY = new Path();
        pathXY.moveTo(startX, startY);

        // The control point sits at the left edge for left-to-right layouts and at the right edge
        // for right-to-left, so the arc bows toward the leading side. Its y is startY + (endY +
        // startY) / 6; for example, 0 and 1200 give 200.
        if (!LayoutDirectionUtils.isRtl()) {
            pathXY.quadTo(0, startY + (endY + startY) / 6, endX, endY);
        } else {
            pathXY.quadTo(ScreenUtils2.getScreenWidth(), startY + (endY +
                    startY) / 6, endX, endY);
        }

        float[] mCurrentPosition = new float[2];
        // The animator runs over the curve's length, and each frame getPosTan turns the distance
        // covered into an x,y point used as the copy's translation.
        final PathMeasure mPathMeasure = new PathMeasure(pathXY, false);
        ValueAnimator positionAnim = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        positionAnim.addUpdateListener(animation -> {
            mPathMeasure.getPosTan((Float) animation.getAnimatedValue(), mCurrentPosition, null);
            Logger.debug("CommunityPostDetail--", "mCurrentPosition[0]=" + mCurrentPosition[0] +
                    ",mCurrentPosition[1]=" + mCurrentPosition[1]);

            imageView.setTranslationX(mCurrentPosition[0]);
            imageView.setTranslationY(mCurrentPosition[1]);
        });

        animatorSet.playTogether(scaleXAnim, scaleYAnim, positionAnim, alphaAnim);
        // Removes the copy when the animation ends, so repeated adds do not leave views behind in
        // parent.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (parent != null) {
                    parent.removeView(imageView);
                }
                ViewTransitionHelper.animateView(targetView);
            }
        });
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(300);
        // Accelerates so the copy speeds up as it nears the cart.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    /**
     * One handler for every bound click. Rapid repeat taps are dropped by the fast-click check
     * before the id is examined.
     */
    @OnClick({R.id.tv_size_guide, R.id.btn_add_cart, R.id.rl_cart, R.id.iv_slide,
            R.id.tv_comments})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_size_guide:
                if (this.productDetail == null) {
                    return;
                }
                // The guide URL is taken from the detail only if setAddCartBtn left it empty.
                if (StringUtils2.isEmpty(sizeGuideUrl)) {
                    sizeGuideUrl = productDetail.getSizeGuideUrl();
                }

                if (StringUtils2.isNotEmpty(sizeGuideUrl)) {
                    BrowserActivity.startActivity(getContext(), ResourceUtils.getString(R.string.attr_size_guide_9c), sizeGuideUrl);
                }
                break;
            case R.id.btn_add_cart:
                // Mirrors the two disabled states in setAddCartBtn, whose button reads "find
                // similar". Before any product is bound both counts are 0, so a tap here goes to
                // the similar-product search.
                if (stockCount < 1 || maxBuyCount == 0) {
                    CartManager.getInstance().searchSimilarProduct(getContext(), goodsSn, productSn, productId);
                    return;
                }

                Logger.info("添加购物车数量:" + quantity);
                // The request is sent only when the login check passes.
                if (LoginChecker.checkLogin(true)) {
                    addToCart();
                }
                break;
            case R.id.rl_cart:
                CartManager.openCartWithAnim(getContext(), view, false);
                break;
            case R.id.iv_slide:
                if (this.productDetail == null) {
                    return;
                }
                List<Pictures> pictures = this.productDetail.getPictures();
                // Opens the full-screen preview at the first image with every image URL; without
                // pictures it shows a toast.
                if (pictures != null && pictures.size() > 0) {
                    ArrayList<String> imagesUrl = new ArrayList<>();
                    for (Pictures item : pictures) {
                        imagesUrl.add(item.getImageUrl());
                    }
                    Intent intent = new Intent(getContext(), PhotosPreviewActivity.class);
                    intent.putStringArrayListExtra("PREVIEW_IMAGES", imagesUrl);
                    intent.putExtra("PREVIEW_POSITION", 0);
                    getContext().startActivity(intent);
                } else {
                    ToastHelper.show(R.string.attr_no_images_9c);
                }
                break;
            case R.id.tv_comments:
                // Opens the reviews screen keyed by the current productId and goodsSn.
                Intent intent = new Intent(getContext(), ProductReviewsActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("goods_sn", goodsSn);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Copies the price, stock, limit and guide fields from the product only when its goods bean is
     * present; otherwise the old values stay. It then picks one of three states: stock below 1
     * means out of stock, a limit of 0 means not available, and anything else means add to bag.
     * For example, stock 5 with limit "0" is not available.
     */
    public void setAddCartBtn(@NonNull ProductDetailBean product) {
        GoodsBean goodsBean = product.getGoods();
        if (CheckUtils.isNotNull(goodsBean)) {
            shopPrice = ParseUtil2.parseDouble(product.getShopPrice());
            marketPrice = ParseUtil2.parseDouble(product.getMarketPrice());
            productSn = product.getGoodsImage();
            sizeGuideUrl = product.getSizeGuideUrl();
            stockCount = goodsBean.getGoodsNumber();
            goodsSn = goodsBean.getGoodsSn();
            maxBuyCount = ParseUtil2.toInt(goodsBean.getPurchaseLimit(), 1);
            if (stockCount < 1) {
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(R.string.attr_out_of_stock_9c);
                btnAddCart.setText(R.string.attr_find_similar_9c);
                // The button stays enabled in every state because the click handler sends the
                // unavailable states to the similar-product search.
                btnAddCart.setEnabled(true);
            } else if (maxBuyCount == 0) {
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(R.string.attr_not_available_9c);
                btnAddCart.setText(R.string.attr_find_similar_9c);
                btnAddCart.setEnabled(true);
            } else {
                tvStock.setVisibility(GONE);
                btnAddCart.setEnabled(true);
                btnAddCart.setText(R.string.attr_add_to_bag_9c);
            }
        }

        // Runs last so the price views see the values copied above.
        updatePriceDisplay();
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setLiveGoodsOperationListener(GoodsOperationListener goodsOperationListener) {
        this.goodsOperationListener = goodsOperationListener;
    }

    /**
     * Creates the tracker that every tracking method uses. The context must be an Activity for the
     * cast, and the live id becomes part of the tracking label.
     */
    public void setLiveId(String liveId) {
        tracker = new ProductAnalyticsHelper((Activity) getContext(), null,
                "community_live", "zme_live_" + liveId);
    }

    /**
     * Each call triggers a detail load with the loading dialog shown.
     */
    public void setProductId(String productId) {
        this.productId = productId;
        loadProductDetail(true);
    }

    /**
     * The row is shown together with trying-on and is hidden only when comments are not visible
     * either; the label's own visibility is applied last.
     */
    public void setTryingOnVisible(int visible) {
        if (visible == View.VISIBLE && rlTryingOnAndItems.getVisibility() != View.VISIBLE) {
            rlTryingOnAndItems.setVisibility(VISIBLE);
        } else if (visible != View.VISIBLE && tvComments.getVisibility() != VISIBLE) {
            rlTryingOnAndItems.setVisibility(GONE);
        }
        tvTryingOn.setVisibility(visible);
    }

    // region 属性条
    private void onColorSelected(String id, View v) {
        // A colour swatch carries its variant's goods id, so selecting it means loading that
        // variant in full.
        productId = id;
        colorSelected = true;
        loadProductDetail(true);
    }

    private void onSizeSelected(String id, View v) {
        // Size picks clear colorSelected, which tracking and onProductBound then report.
        productId = id;
        colorSelected = false;
        loadProductDetail(true);
    }

    private void onMaterialSelected(AppCompatRadioButton childView, String id, View v) {
        // Material picks need a logged-in user; otherwise a toast is shown and nothing is
        // reloaded.
        if (!LoginChecker.isLoggedIn()) {
            ToastUtil.show(ResourceUtils.getString(R.string.attr_login_required_9c));
            return;
        }
        // Reloads only when the tapped button is now checked and carries a non-empty id.
        if (childView.isChecked() && !StringUtils2.isEmpty(id)) {
            productId = id;
            colorSelected = false;
            loadProductDetail(true);
        }
    }

    /**
     * Builds one row per material, each with a RadioGroup of value buttons and a title showing the
     * checked value. A value is checked when its goods id equals productId.
     */
    public final void bindMaterials(@NonNull List<MaterialBean> materialBeans) {
        if (llMaterialLayout != null) {
            llMaterialLayout.removeAllViews();
        }
        if (ListUtils.isEmpty(materialBeans)) {
            llMaterialLayout.setVisibility(GONE);
            return;
        }
        llMaterialLayout.setVisibility(VISIBLE);
        for (int i = 0; i < ListUtils.size(materialBeans); i++) {
            MaterialBean item = materialBeans.get(i);
            Context context = getContext();
            // Building stops if the context is no longer valid.
            if (CheckUtils.isInvalid(context)) return;
            View contentView = LayoutInflater.from(context)
                    .inflate(2131558832, llMaterialLayout, false);
            llMaterialLayout.addView(contentView);
            ((AppCompatTextView) contentView.findViewById(R.id.tv_attr_material_item_0)).setText(item.getName() + ":");
            AppCompatTextView materialTitle = contentView.findViewById(R.id.tv_attr_material_item_1);
            RadioGroup radioGroup = contentView.findViewById(R.id.fl_attr_material_item_content);
            List<MaterialBean.MaterialValueBean> valueBeans = item.getValueList();
            String selectedName = "";
            for (int j = 0; j < ListUtils.size(valueBeans); j++) {
                MaterialBean.MaterialValueBean value = valueBeans.get(j);
                AppCompatRadioButton button =
                        (AppCompatRadioButton) LayoutInflater.from(context)
                        .inflate(2131558833, radioGroup, false);
                // 按钮 id 由材质行序号、300 与取值序号组成
                button.setId(i + 300 + j);
                button.setTag(value);
                button.setText(value.getAttrValue());

                // A value can be picked only when isClick is exactly "1"; any other value, null
                // included, disables it.
                if ("1".equals(value.getIsClick())) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }

                String id = value.getGoodsId();
                if (productId.equals(id)) {
                    button.setChecked(true);
                    selectedName = value.getAttrValue();
                } else {
                    button.setChecked(false);
                }

                // 点击事件
                button.setOnClickListener(v -> onMaterialSelected(button, id, v));
                // The group's checked-change listener is attached only after every button is
                // added, so these initial checks do not fire it.
                radioGroup.addView(button);


            }
            // The title starts with the name of the value checked during the build, or is blank
            // when none matched.
            materialTitle.setText(" " + selectedName);
            // Subtracting this offset from a checked id gives back the value index; with row 1, id
            // 303 minus 301 gives 2.
            int idOffset = i + 300;
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // A cleared group reports -1, which gives a negative index; that exception is
                // caught and the title is left as it was.
                try {
                    String currentText = valueBeans.get(checkedId - idOffset).getAttrValue();
                    materialTitle.setText(currentText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    // endregion

    // region 网络请求
    public void loadProductDetail(boolean showLoadingDialog) {
        // Uses the context as the lifecycle owner for the request. On success it rebinds the panel
        // and then notifies the listener; on error it shows a toast and keeps the current detail.
        ProductService.getInstance().getProductDetail((LifecycleOwner) getContext(), productId, "",
                new RequestObserver<ProductDetailResponse>(getContext(), showLoadingDialog) {

                    @Override
                    public void onSuccess(ProductDetailResponse baseResponse) {
                        // The field is overwritten even with null, but only non-null data is
                        // bound.
                        productDetail = baseResponse.getData();
                        if (productDetail != null) {
                            bindProduct(productDetail, null);
                        }

                        if (goodsOperationListener != null) {
                            // The listener is called after binding, even when the data was null.
                            goodsOperationListener.onProductDetailLoaded(productId, baseResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base error handling runs before the toast.
                        super.onError(e);
                        ToastHelper.show(R.string.attr_load_failed_9c);
                    }
                });
    }

    /**
     * Requires reviews to be non-null. Without reviews, comments become INVISIBLE and the row
     * collapses unless trying-on is shown; otherwise the count is shown, capped as "999+", so 1500
     * shows "999+" and 42 shows "42".
     */
    public final void updateComments() {
        boolean noShow = SizeTipUtils.isEmpty(reviews.getReviews());
        if (noShow) {
            tvComments.setVisibility(View.INVISIBLE);
            if (tvTryingOn.getVisibility() != View.VISIBLE) {
                rlTryingOnAndItems.setVisibility(View.GONE);
            }
        } else {
            if (rlTryingOnAndItems.getVisibility() != View.VISIBLE) {
                rlTryingOnAndItems.setVisibility(View.VISIBLE);
            }
            tvComments.setVisibility(View.VISIBLE);
            if (reviews.getReviewCount() > 999) {
                tvComments.setText(getContext().getString(R.string.live_attr_reviews, "999+"));
            } else {
                tvComments.setText(getContext().getString(R.string.live_attr_reviews,
                        String.valueOf(reviews.getReviewCount())));
            }
        }
    }

    /**
     * Fetches reviews by goodsId and the given key, then stores them, refreshes the comments label
     * and notifies the listener.
     */
    public final void loadReviews(String reviewKey) {
        ProductService.getInstance().getProductReviews(goodsId, reviewKey, new SafeSubscriber<ReviewsResponse>() {
            @Override
            public void onNext(ReviewsResponse response) {
                reviews = response;
                updateComments();
                if (goodsOperationListener != null) {
                    goodsOperationListener.onReviewsLoaded(productId, reviews);
                }
            }
        });
    }

    // endregion

    public interface GoodsOperationListener {
        /**
         * Called only when the add-to-cart response reports error 0, before onAddToCartImage.
         */
        default void onAddedToCart(ProductDetailBean productDetailBean, String productId, String sku, int quantity) {}
        /**
         * Called from bindProduct after reviews are handled, before tracking and the button setup.
         */
        default void onProductBound(boolean isColorSelected, @NonNull ProductDetailBean detail) {}
        /**
         * Returning true stops addToCart before any request is made; the default lets it go ahead.
         */
        default boolean interceptAddToCart(ProductDetailBean productDetail, String productId,String sku, int quantity) { return false; }
        /**
         * Receives the image from getProductImage, which may be null.
         */
        default void onAddToCartImage(ImageView iv) {}
        /**
         * Called after loadReviews has stored and shown the new reviews.
         */
        void onReviewsLoaded(String id, ReviewsResponse reviewsResponse);
        /**
         * Called after every successful detail response, after any binding it caused.
         */
        void onProductDetailLoaded(String productId, ProductDetailResponse response);
    }
}
