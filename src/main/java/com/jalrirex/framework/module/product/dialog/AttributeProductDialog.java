/*
 * Shows a bottom-sheet dialog where the shopper picks a product variant by color, size or
 * material, sets a quantity and adds the item to the cart. The nested Builder packs its options
 * into the fragment's argument Bundle, and onCreate copies them into fields. onViewCreated binds
 * the views and calls loadProductDetail, whose success path calls bindProductDetail; that method
 * fans out to updateStockState, the color, size and material builders, the size-tip strip, the
 * image row and the stock text. Each variant pick replaces productId and reloads the whole detail
 * from the service. A successful add-to-cart records tracking, can play a fly-to-cart animation
 * that ends by dismissing the dialog, and notifies an optional ProductActionListener. The cart
 * badge follows sticky CartCountEvent posts received through EventBus.
 */
package com.jalrirex.framework.module.product.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.dialog.BaseDialogFragment;
import com.fz.dialog.DialogBuilder;
import com.fz.multistateview.MultiStateView;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.valvato.view.widget.NumberSelectView;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.SlideSizeTip;
import com.jalrirex.bean.product.SlideSizeTipBean;
import com.jalrirex.bean.product.detail.AttrColorBean;
import com.jalrirex.bean.product.detail.AttrSizeBean;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.MaterialBean;
import com.jalrirex.bean.product.detail.Pictures;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.bean.product.detail.SameGoodsSpec;
import com.jalrirex.bean.product.detail.SpecificationBean;
import com.jalrirex.bean.product.detail.SpiderMsg;
import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.bean.response.product.ProductDetailResponse;
import com.jalrirex.framework.base.PhotosPreviewActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.product.adapter.ProductColorAdapter;
import com.jalrirex.framework.module.product.adapter.ProductDetailSizeAdapter;
import com.jalrirex.framework.module.product.adapter.ProductImageAdapter;
import com.jalrirex.framework.module.product.adapter.SlideSizeTipAdapter;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.view.widget.CircleImageView;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import com.jalrirex.util.HandlerCallback;
import com.jalrirex.util.HandlerHelper;
import com.jalrirex.util.SafeHandler;
import com.jalrirex.util.ToastHelper;
import com.jalrirex.framework.event.CartCountEvent;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.ViewTransitionHelper;
import com.jalrirex.framework.module.product.helper.SizeTipItemDecoration;
import com.jalrirex.framework.module.product.helper.ProductAnalyticsHelper;
import com.jalrirex.framework.module.product.helper.ProductService;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.growingio.EventTracker;
import com.jalrirex.util.CheckUtils;
import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.LayoutDirectionUtils;
import com.jalrirex.util.ListUtils;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ClickUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ScreenUtils2;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.ClickListener;
import com.jalrirex.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnNumberChangeListener so the quantity selector reports each change straight into
 * quantity. Implements HandlerCallback so the SafeHandler built below can route messages back to
 * this fragment.
 */
public class AttributeProductDialog extends BaseDialogFragment implements NumberSelectView.OnNumberChangeListener, HandlerCallback {
    /**
     * Passed to setTag in Builder.createArguments, so the dialog's fragment tag is this fully
     * qualified class name.
     */
    public static final String TAG = AttributeProductDialog.class.getName();

    @BindView(2131362586)
    public BadgeFrameLayout bflCartNum;
    @BindView(2131361943)
    public Button btnAddCart;
    @BindView(2131361954)
    public Button btnCopyCoupon;
    @BindView(2131362120)
    public View clSpider;
    /**
     * Holds the ButterKnife binding made in onViewCreated; onDestroyView releases it.
     */
    public Unbinder unbinder;

    /**
     * Rebuilt on every showProductImages call. findProductImageView reads the first child of
     * imageLayoutManager to get the source image for the cart animation.
     */
    public ProductImageAdapter productImageAdapter;
    public LinearLayoutManager imageLayoutManager;
    /**
     * Height in dp from the MAX_HEIGHT argument. onCreate defaults it to -1, and any value of 0 or
     * less makes computeDialogHeight derive the height from the screen width.
     */
    public int maxHeight;
    /**
     * Chooses the enabled button label ("add to bag" or "confirm"). Together with showFindRelated
     * it decides whether an unbuyable item offers "find similar" or a disabled button. The cart
     * animation also needs it.
     */
    public boolean showAddCart;
    @BindView(2131362829)
    public ImageView ivCart;
    @BindView(2131362907)
    public ImageView ivSlide;

    public boolean showFindRelated;
    public boolean showViewCart;
    /**
     * When true, a host ProductActionListener gets the first chance to handle add-to-cart through
     * interceptAddToCart.
     */
    public boolean useCustomAddToCart = true;
    /**
     * Goods id of the variant shown now. Each color, size or material pick overwrites it before a
     * reload. It is the id that gets added to the cart, and it is matched against list entries to
     * mark the current color, material and slide tip.
     */
    public String productId;

    @BindView(2131363022)
    public View llCartBottom;
    @BindView(2131363165)
    public LinearLayout llColorLayout;
    @BindView(2131363166)
    public LinearLineWrapLayout llColors;
    @BindView(2131363181)
    public LinearLayout llMaterialLayout;
    @BindView(2131363191)
    public LinearLayout llSizeLayout;
    @BindView(2131363192)
    public LinearLineWrapLayout llSizes;
    /**
     * When empty, addToCart sends the id and quantity. When set, it goes through the manzeng cart
     * path with the detail's cart goods info instead.
     */
    public String manZengId;
    @BindView(2131363254)
    public MultiStateView multiStateView;
    @BindView(2131363330)
    public NestedScrollView nestedScrollView;
    @BindView(2131363348)
    public NumberSelectView nsvAttribute;
    /**
     * The argument values are shown until the first detail arrives, and updateStockState then
     * replaces them with the parsed detail prices.
     */
    public double shopPrice;
    public double marketPrice;
    public ProductDetailBean productDetail;
    public String pageName;
    /**
     * Also looked up again by id in onViewCreated. It hosts the flying image during the cart
     * animation, and its window position gives the animation's vertical start.
     */
    @BindView(2131363367)
    public ViewGroup rlAttribute;

    @BindView(2131363370)
    public FrameLayout rlCart;
    @BindView(2131363375)
    public RelativeLayout rlSize;
    @BindView(2131363380)
    public View rlSlideTip;
    @BindView(2131363507)
    public RecyclerView rvProductImage;
    @BindView(2131363500)
    public RecyclerView rvSlideSizeTip;
    /**
     * Filled from the detail. A non-empty value makes the size-guide link visible, and the click
     * handler re-reads it from productDetail if it is still empty.
     */
    public String sizeGuideUrl;
    /**
     * Goods serial number from the detail, used for add-to-cart tracking and for the
     * similar-product search.
     */
    public String goodsSku;

    @BindView(2131364130)
    public AppCompatTextView tvAttributeColorContent;
    @BindView(2131364129)
    public AppCompatTextView tvAttributeColorFont;
    @BindView(2131364132)
    public AppCompatTextView tvAttributeSizeContent;
    @BindView(2131364131)
    public AppCompatTextView tvAttributeSizeFont;
    @BindView(2131364174)
    public TextView tvCouponCode;
    @BindView(2131364175)
    public TextView tvCouponDiscount;
    @BindView(2131364062)
    public RRPTextView tvMarketPrice;
    @BindView(2131364293)
    public TextView tvQuantity;
    @BindView(2131364259)
    public CurrencyTextView tvShopPrice;
    @BindView(2131364275)
    public TextView tvSizeGuide;
    @BindView(2131364134)
    public AppCompatTextView tvSizeInInches;
    @BindView(2131364279)
    public TextView tvSizeTips;
    @BindView(2131364297)
    public TextView tvSpiderTitle;
    @BindView(2131364137)
    public AppCompatTextView tvStock;
    @BindView(2131364136)
    public TextView tvStockTips;
    @BindView(2131364290)
    public TextView tvTitle;

    /**
     * Runs the delayed dismiss after the cart animation. onDestroyView clears its queue, so a
     * dismiss still pending at that point does not run.
     */
    public Handler handler = new SafeHandler(this);

    public String screenName;
    /**
     * Upper bound for the quantity selector. The MAX_COUNT argument can override it, and
     * setMaxCount pushes it to the view.
     */
    public int maxCount = 999;
    public String productDetailFlag;

    /**
     * Count sent with add-to-cart. It goes back to 1 on every detail load and in onStart, and
     * onNumberChange updates it.
     */
    public int quantity = 1;

    public int screenWidth;
    public int cartNum;
    /**
     * Set by updateStockState. The add-cart click tests stockCount >= 1 and purchaseLimit != 0 to
     * choose between adding to the cart and searching for similar items.
     */
    public int stockCount;

    /**
     * Parsed from the goods info with 1 as the fallback value. A value of 0 marks the item as not
     * purchasable even when stock exists.
     */
    public int purchaseLimit;

    /**
     * Lets the caller turn off the fly-to-cart animation; when it is off, no dismiss follows a
     * successful add.
     */
    public boolean runAddToCartAnimation = true;

    public View rootView;

    public AfParamsBean afParams;

    /**
     * True only after a color pick; size and material picks reset it. It is reported to
     * onProductBound and to the tracking calls.
     */
    public boolean selectionChanged = false;
    /**
     * Set by a size pick. While it is true, bindProductDetail does not copy the new color list
     * into sameGoodsSpec.
     */
    public boolean skipSpecRefresh = false;
    public boolean showNumberSelect;
    public int priceType;
    public String productImage;
    public ProductAnalyticsHelper statsHelper;

    /**
     * Taken from the first detail that is bound and kept across later reloads.
     */
    public SameGoodsSpec sameGoodsSpec = null;

    /**
     * Needs a FragmentActivity to reach its support FragmentManager; any other Context raises
     * IllegalArgumentException.
     */
    public static Builder with(Context context) {
        if (context instanceof FragmentActivity) {
            return withManager(context, ((FragmentActivity) context).getSupportFragmentManager());
        }
        throw new IllegalArgumentException("Context must be extends FragmentActivity");
    }

    /**
     * Use this when the caller supplies its own FragmentManager, for example a child fragment
     * manager.
     */
    public static Builder withManager(Context context, FragmentManager mgr) {
        return new Builder(context, mgr, AttributeProductDialog.class);
    }

    /**
     * 属性选择监听
     */

    private void onProductIdSelected(String productId, View view) {
        // Color pick: switch to that color's goods id, mark the selection as changed for the
        // listener and tracking, and reload with the dialog flag on.
        VdsAgent.lambdaOnClick(view);
        this.productId = productId;
        selectionChanged = true;
        loadProductDetail(true);
    }


    /**
     * Size pick: reload the chosen size's goods id, but clear selectionChanged and set
     * skipSpecRefresh so the stored color list in sameGoodsSpec is left untouched.
     */
    private void onSizeSelected(String productId, View view) {
        VdsAgent.lambdaOnClick(view);
        this.productId = productId;
        selectionChanged = false;
        skipSpecRefresh = true;
        loadProductDetail(true);
    }


    /**
     * Material pick works only when logged in; otherwise it shows a toast and keeps the current
     * variant. It reloads only if the button is checked and carries a non-empty goods id.
     */
    private void onMaterialSelected(AppCompatRadioButton radioButton, String productId, View view) {
        VdsAgent.lambdaOnClick(view);
        if (!LoginChecker.isLoggedIn()) {
            showToastText(ResourceUtils.getString(R.string.attr_login_required_9c));
            return;
        }

        if (radioButton.isChecked() && !StringUtils2.isEmpty(productId)) {
            this.productId = productId;
            selectionChanged = false;

            loadProductDetail(true);
        }

    }

    /**
     * Clears and rebuilds one row per material, each with a title and a RadioGroup of values. A
     * value is enabled only when its isClick is "1". The value whose goods id equals productId
     * starts checked, and its label is shown beside the title. An empty list hides the whole
     * section.
     */
    public final void showMaterials(@NonNull List<MaterialBean> materials) {
        if (llMaterialLayout != null) {
            llMaterialLayout.removeAllViews();
        }

        if (ListUtils.isEmpty(materials)) {
            llMaterialLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llMaterialLayout, View.GONE);
        } else {

            llMaterialLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llMaterialLayout, View.VISIBLE);
            for (int i = 0; i < ListUtils.size(materials); i++) {
                MaterialBean materialBean = materials.get(i);

                Context context = getContext();
                // Stops building as soon as the context is invalid, for example when the fragment
                // has been detached during a reload; rows already added stay in place.
                if (CheckUtils.isInvalid(context)) {
                    return;
                }
                View v = LayoutInflater.from(context).inflate(2131558832, llMaterialLayout, false);
                llMaterialLayout.addView(v);

                AppCompatTextView materialTextTitle = v.findViewById(R.id.tv_attr_material_item_0);
                materialTextTitle.setText(materialBean.getName() + ":");

                AppCompatTextView materialText = v.findViewById(R.id.tv_attr_material_item_1);

                RadioGroup radioGroup = v.findViewById(R.id.fl_attr_material_item_content);


                List<MaterialBean.MaterialValueBean> materialValues = materialBean.getValueList();
                String materialValueDepick = "";
                for (int j = 0; j < ListUtils.size(materialValues); j++) {
                    MaterialBean.MaterialValueBean materialValueBean = materialValues.get(j);
                    final AppCompatRadioButton materialValueView = (AppCompatRadioButton) LayoutInflater.from(context).inflate(2131558833, radioGroup, false);
                    materialValueView.setId(i + 300 + j);
                    materialValueView.setTag(materialValueBean);
                    materialValueView.setText(materialValueBean.getAttrValue());
                    // Values the server does not mark clickable stay visible but cannot be chosen.
                    if ("1".equals(materialValueBean.getIsClick())) {
                        materialValueView.setEnabled(true);
                    } else {
                        materialValueView.setEnabled(false);
                    }

                    final String productIdTemp = materialValueBean.getGoodsId();
                    // After each reload productId is the chosen goods id, so this check marks the
                    // value the shopper just picked.
                    if (productId.equals(productIdTemp)) {
                        materialValueDepick = materialValueBean.getAttrValue();
                        materialValueView.setChecked(true);
                    } else {
                        materialValueView.setChecked(false);
                    }
                    // The goods id is captured per value so the listener reloads that exact
                    // variant.
                    materialValueView.setOnClickListener(v1 -> onMaterialSelected(materialValueView, productIdTemp, v1));


                    radioGroup.addView(materialValueView);
                }

                materialText.setText(" " + materialValueDepick);
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    VdsAgent.lambdaOnCheckedChangeRadioGroup(group, checkedId);
                    int index = checkedId - 300;
                    String depick = "";
                    try {
                        depick = materialValues.get(index).getAttrValue();
                        materialText.setText(depick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }

        }

    }

    /**
     * Keeps the field and the selector in step. The null check covers calls made while the views
     * are not bound.
     */
    public void resetQuantity() {
        quantity = 1;
        if (nsvAttribute != null) {
            nsvAttribute.setNumber(quantity);
        }

    }

    /**
     * Resets quantity first so a count picked for the previous variant does not carry over. It
     * then fetches the detail for productId and manZengId and hands showDialog to the
     * RequestObserver.
     */
    public void loadProductDetail(boolean showDialog) {

        resetQuantity();

        ProductService.getInstance().getProductDetail(this, productId, manZengId, new RequestObserver<ProductDetailResponse>(mContext, showDialog) {
            @Override
            public void onSuccess(ProductDetailResponse response) {
                if (null != multiStateView) {
                    multiStateView.showContent();
                }

                // The fetched detail is stored even when it is null, but only a non-null detail is
                // bound; otherwise the views keep the previous variant.
                productDetail = response.getData();
                if (productDetail != null) {
                    bindProductDetail(productDetail);
                }


            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                showToast(R.string.attr_load_failed_9c);
            }
        });
    }


    /**
     * Copies prices, image, size-guide URL, stock, SKU and purchase limit from the detail, then
     * sets the stock label, button and selector. Everything depends on goods info being present;
     * without it only refreshPriceViews runs, on the old values.
     */
    public void updateStockState(@NonNull ProductDetailBean productDetail) {
        GoodsBean goodsBean = productDetail.getGoodsInfo();
        if (CheckUtils.isNotNull(goodsBean)) {
            shopPrice = ParseUtil2.parseDouble(productDetail.getShopPrice());
            marketPrice = ParseUtil2.parseDouble(productDetail.getMarketPrice());
            productImage = productDetail.getGoodsImage();
            sizeGuideUrl = productDetail.getSizeGuideUrl();
            stockCount = goodsBean.getGoodsNumber();
            goodsSku = goodsBean.getGoodsSn();
            purchaseLimit = ParseUtil2.parseInt(goodsBean.getPurchaseLimit(), 1);
            // Out of stock. With showAddCart or showFindRelated, the label reads out of stock and
            // the button turns into an enabled "find similar". With both off, the button is
            // disabled as "sold out". Both selector buttons are disabled in either case.
            if (stockCount < 1) {
                if (showAddCart || showFindRelated) {
                    tvStock.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvStock, View.VISIBLE);
                    tvStock.setText(R.string.attr_out_of_stock_9c);
                    btnAddCart.setText(R.string.attr_find_similar_9c);
                    btnAddCart.setEnabled(true);
                } else {
                    tvStock.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvStock, View.GONE);
                    btnAddCart.setText(R.string.attr_sold_out_9c);
                    btnAddCart.setEnabled(false);
                }
                nsvAttribute.setLeftViewEnabled(false);
                nsvAttribute.setRightViewEnabled(false);
            } else {
                // In stock but purchaseLimit is 0: same two outcomes as out of stock, except that
                // both texts say "not available".
                if (purchaseLimit == 0) {
                    if (showAddCart || showFindRelated) {
                        tvStock.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvStock, View.VISIBLE);
                        tvStock.setText(R.string.attr_not_available_9c);
                        btnAddCart.setText(R.string.attr_find_similar_9c);
                        btnAddCart.setEnabled(true);
                    } else {
                        tvStock.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(tvStock, View.GONE);
                        btnAddCart.setText(R.string.attr_not_available_9c);
                        btnAddCart.setEnabled(false);
                    }
                    nsvAttribute.setLeftViewEnabled(false);
                    nsvAttribute.setRightViewEnabled(false);
                } else {
                    // Buyable: the button is enabled, and minus is disabled because quantity was
                    // just reset to 1, while plus is enabled. For example, stockCount 5 with
                    // purchaseLimit 2 reaches this branch.
                    tvStock.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvStock, View.GONE);
                    btnAddCart.setEnabled(true);
                    btnAddCart.setText(showAddCart ? R.string.attr_add_to_bag_9c : R.string.attr_confirm_9c);
                    nsvAttribute.setLeftViewEnabled(false);
                    nsvAttribute.setRightViewEnabled(true);
                }
            }
            // An isManzeng argument set to true overrides all the branches above and disables both
            // selector buttons.
            if (getArguments() != null && getArguments().getBoolean("isManzeng", false)) {
                nsvAttribute.setButtonsEnabled(false, false);
            }
        }

        // Update price views
        refreshPriceViews();
    }

    /**
     * Stores the limit even before the views are bound; onViewCreated calls this again so the
     * selector gets the stored value.
     */
    public void setMaxCount(int maxCount) {

        this.maxCount = maxCount;
        if (nsvAttribute != null) {
            nsvAttribute.setMaxCount(maxCount);
        }

    }

    // ======================Dialog======================

    public void configureWindow(Dialog dialog) {
        // Anchors the window to the bottom at full screen width, with height from
        // computeDialogHeight. The transparent window background lets the layout draw its own
        // sheet. screenWidth and maxHeight must already be set, which onCreate does before
        // onCreateDialog calls this.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                window.setWindowAnimations(R.style.AttributeDialogAnimation_9c);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;

                window.getDecorView().setPadding(0, 0, 0, 0);
                lp.width = (int) (screenWidth);
                lp.horizontalMargin = 0;
                lp.height = computeDialogHeight();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Counts above 99 show a capped string resource, 1 to 99 show the number (for example 42 shows
     * "42"), and 0 or less hides the badge. The count is stored even while the badge view is not
     * bound.
     */
    public void updateCartBadge(int newCartNum) {
        this.cartNum = newCartNum;
        if (bflCartNum != null) {
            if (newCartNum > 0) {
                if (newCartNum > 99) {
                    bflCartNum.showBadge(ResourceUtils.getString(R.string.attr_cart_num_max_9c));
                } else {
                    bflCartNum.showBadge(StringUtils2.fromInt(newCartNum));
                }
            } else {
                bflCartNum.hideBadge();
            }
        }
    }

    /**
     * 属性弹窗回调
     */
    public interface ProductActionListener {
        /**
         * Called at the start of every bind, with the flag saying whether a color pick caused it.
         */
        void onProductBound(boolean selectionChanged, ProductDetailBean productDetail);

        void onAddToCartSuccess(ProductDetailBean productDetail, String skuId, String manzengId, int quantity);

        /**
         * Returning true stops the built-in cart request. It is consulted only when
         * useCustomAddToCart is true.
         */
        boolean interceptAddToCart(ProductDetailBean productDetail, String skuId, String manzengId, int quantity);

        /**
         * Receives the image used as the animation source, which is null when no product image
         * item is attached.
         */
        void onCartAnimationTarget(ImageView sourceImageView);
    }

    /**
     * Gives the host listener the first chance to handle the add, then sends the cart request. On
     * success it tracks, may animate, and notifies the listener. A non-zero error code in the
     * response does nothing here.
     */
    public void addToCart() {
        ProductActionListener listener = getListener(ProductActionListener.class);
        if (useCustomAddToCart && listener != null && listener.interceptAddToCart(productDetail, productId, manZengId, quantity)) {
            return;
        }
        RequestObserver<OperateResponse> observer = new RequestObserver<OperateResponse>(mContext) {
            @Override
            public void onSuccess(OperateResponse result) {
                if (result.error == 0) {
                    // Read before the animation and the callbacks so both get the same first
                    // visible product image.
                    ImageView sourceImageView = findProductImageView();
                    EventTracker.getInstance().recordAddToCart(goodsSku, quantity, productDetail);
                    // The animation runs only in add-to-cart mode and only when enabled. Its end
                    // handler dismisses the dialog, so with the animation off the dialog stays
                    // open.
                    if (showAddCart && runAddToCartAnimation) {
                        playAddToCartAnimation(rlAttribute, sourceImageView, rlCart);
                    }

                    ProductActionListener listener = getListener(ProductActionListener.class);
                    if (listener != null) {
                        listener.onAddToCartSuccess(productDetail, productId, manZengId, quantity);
                        listener.onCartAnimationTarget(sourceImageView);
                    }

                    trackAddToCart(productDetail);

                }
            }

        };

        // An empty manZengId adds by id and quantity. Otherwise the detail's cart goods info is
        // sent with the manzeng id, and quantity is not passed.
        if (StringUtils2.isEmpty(manZengId)) {
            CartManager.getInstance().addGoodsWithNum(mContext, pageName, productId, manZengId, quantity, observer);
        } else {
            CartManager.getInstance().addSkuToCartWithManzeng(this, productDetail.getCartGoodsInfo(), manZengId, pageName, observer);
        }
    }

    /**
     * 埋点
     */
    public void trackAddToCart(ProductDetailBean productDetail) {
        // Sends two add-to-cart analytics events from the current goods info and quantity, with
        // the shop price parsed to a double. Nothing is logged without goods info.
        if (productDetail != null) {
            GoodsBean goodsBean = productDetail.getGoodsInfo();
            if (goodsBean != null) {
                statsHelper.logAddToCart(goodsBean, quantity, selectionChanged, "");
                statsHelper.logAddToCartDetail(quantity, goodsBean.getGoodsSn(), goodsBean.getGoodsTitle(), goodsBean.getCatName(), goodsBean.getBrandName(), ParseUtil2.parseDouble(goodsBean.getShopPrice()));
            }
        }
    }

    /**
     * 埋点
     */
    public final void trackProductView(ProductDetailBean productDetail) {
        // Logs a product view using the goods serial number and shop price. It returns quietly
        // when the detail or its goods info is missing.
        if (productDetail == null) {
            return;
        }
        GoodsBean goodsBean = productDetail.getGoodsInfo();
        if (goodsBean == null) {
            return;
        }
        String promotionId = goodsBean.getGoodsSn();
        String promotionPrice = goodsBean.getShopPrice();
        statsHelper.logProductView(goodsBean, promotionId, promotionPrice, selectionChanged, "");
    }

    /**
     * 更新UI
     */
    public void refreshPriceViews() {
        // The size-guide link is shown only when a URL is known, and the cart shortcut follows
        // showViewCart.
        int sizeGuideVisibility = StringUtils2.isNotEmpty(sizeGuideUrl) ? View.VISIBLE : View.GONE;
        tvSizeGuide.setVisibility(sizeGuideVisibility);
        VdsAgent.onSetViewVisibility(tvSizeGuide, sizeGuideVisibility);
        int cartVisibility = showViewCart ? View.VISIBLE : View.GONE;
        rlCart.setVisibility(cartVisibility);
        VdsAgent.onSetViewVisibility(rlCart, cartVisibility);
        int quantityVisibility = showAddCart ? View.VISIBLE : View.GONE;
        tvQuantity.setVisibility(quantityVisibility);
        VdsAgent.onSetViewVisibility(tvQuantity, quantityVisibility);
        nsvAttribute.setVisibility(quantityVisibility);
        VdsAgent.onSetViewVisibility(nsvAttribute, quantityVisibility);

        // Price views.
        boolean showMk = PriceTypeUtils.isShowMarketPrice(priceType);
        // When the price type shows a market price, the shop price gets a different color resource
        // and the market price view becomes visible; otherwise the market price is hidden.
        tvShopPrice.setCurrency(shopPrice);
        tvShopPrice.setTextColor(ResourceUtils.getColor(showMk ? R.color.color_e71e1e : R.color.color_2d2d2d));

        if (tvMarketPrice != null) {
            tvMarketPrice.setPriceCurrentcy(String.valueOf(marketPrice));
            // The market price label text is read from the persistent preferences under the key
            // "rrp_price_label".
            tvMarketPrice.setRrpText(AppPreferenceManager.getForeverPreferenceManager().getValue("rrp_price_label"));
            int marketPriceVisibility = showMk ? View.VISIBLE : View.GONE;
            tvMarketPrice.setVisibility(marketPriceVisibility);
            VdsAgent.onSetViewVisibility(tvMarketPrice, marketPriceVisibility);
        }
        if (showNumberSelect) {
            tvQuantity.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvQuantity, View.VISIBLE);
            nsvAttribute.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(nsvAttribute, View.VISIBLE);
        } else {
            tvQuantity.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvQuantity, View.GONE);
            nsvAttribute.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(nsvAttribute, View.GONE);
        }
    }

    // ======================Color & Size & Material======================

    /**
     * 颜色列表
     */
    public void showColors(List<AttrColorBean> attrColorBeanArrayList, @NonNull String colorValue) {
        // A null or empty list hides the color section. Otherwise the swatches are rebuilt from
        // scratch with colorValue as the caption.
        int colorCount = 0;

        if (attrColorBeanArrayList != null) {
            colorCount = attrColorBeanArrayList.size();
        }
        int colorLayoutVisibility = colorCount > 0 ? View.VISIBLE : View.GONE;
        llColorLayout.setVisibility(colorLayoutVisibility);
        VdsAgent.onSetViewVisibility(llColorLayout, colorLayoutVisibility);

        if (colorCount > 0) {
            llColors.removeAllViews();

            tvAttributeColorContent.setText(colorValue);

            // The adapter is driven by hand (view type, create, bind) to fill a wrapping layout
            // rather than a RecyclerView. It gets productId so it can mark the current color.
            ProductColorAdapter mColorAdapter = new ProductColorAdapter(attrColorBeanArrayList, productId);
            mColorAdapter.setItemSize(DensityUtils.dp2px(32));
            for (int i = 0; i < colorCount; i++) {

                int cType = mColorAdapter.getItemViewType(i);
                // The holder is created with llColors as parent, so its layout params are the wrap
                // layout's type and the cast holds. The 8dp top and 12dp right margins space the
                // swatches.
                BaseViewHolder holderRes = (BaseViewHolder) mColorAdapter.createViewHolder(llColors, cType);
                View view = holderRes.itemView;
                LinearLineWrapLayout.LayoutParams params = (LinearLineWrapLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(8);
                params.rightMargin = DensityUtils.dp2px(12);
                mColorAdapter.onBindViewHolder(holderRes, i);

                llColors.addView(view, params);

                String productColor = attrColorBeanArrayList.get(i).getGoodsId();
                // Each swatch captures its own goods id, so a tap reloads that color.
                view.setOnClickListener(v -> onProductIdSelected(productColor, v));
            }

        }
    }

    /**
     * 尺码列表
     */
    public void showSizes(List<AttrSizeBean> attrSizeBeanArrayList, @NonNull String sizeValue) {
        // Built the same way as showColors. The tip text comes from the entry whose attrValue
        // equals sizeValue, and the tip line is shown only if that entry has non-empty tips. For
        // example, sizeValue "M" with tips "Fits true" shows that text; if no entry matches, the
        // tip line is hidden.
        int sizeCount = 0;
        if (attrSizeBeanArrayList != null) {
            sizeCount = attrSizeBeanArrayList.size();
        }
        int sizeLayoutVisibility = sizeCount > 0 ? View.VISIBLE : View.GONE;
        llSizeLayout.setVisibility(sizeLayoutVisibility);
        VdsAgent.onSetViewVisibility(llSizeLayout, sizeLayoutVisibility);

        if (sizeCount > 0) {

            tvAttributeSizeContent.setText(sizeValue);

            llSizes.removeAllViews();

            // The adapter gets the selected label, not the goods id, so it marks the current size
            // by its value. Items are fixed at 44x24dp with 12dp side padding.
            ProductDetailSizeAdapter mProductSizeAdapter = new ProductDetailSizeAdapter(attrSizeBeanArrayList, sizeValue);
            mProductSizeAdapter.setItemWidth(DensityUtils.dp2px(44));
            mProductSizeAdapter.setItemHeight(DensityUtils.dp2px(24));
            mProductSizeAdapter.setItemPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0);
            boolean hasTipsDesc = false;
            for (int i = 0; i < sizeCount; i++) {

                int cType = mProductSizeAdapter.getItemViewType(i);
                BaseViewHolder holderRes = mProductSizeAdapter.createViewHolder(llSizes, cType);
                View view = holderRes.itemView;
                LinearLineWrapLayout.LayoutParams params = (LinearLineWrapLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(8);
                params.rightMargin = DensityUtils.dp2px(12);
                mProductSizeAdapter.onBindViewHolder(holderRes, i);

                llSizes.addView(view, params);

                AttrSizeBean attrSizeBean = attrSizeBeanArrayList.get(i);
                if (sizeValue.equals(attrSizeBean.getAttrValue())) {
                    String attrSizeTips = attrSizeBean.getSizeTips();
                    if (StringUtils2.isNotEmpty(attrSizeTips)) {
                        tvSizeTips.setText(attrSizeTips);
                        hasTipsDesc = true;
                    }
                }
                String productSize = attrSizeBean.getGoodsId();
                // A size tap reloads that size's goods id through onSizeSelected.
                view.setOnClickListener(v -> onSizeSelected(productSize, v));
            }
            int sizeTipsVisibility = hasTipsDesc ? View.VISIBLE : View.GONE;
            tvSizeTips.setVisibility(sizeTipsVisibility);
            VdsAgent.onSetViewVisibility(tvSizeTips, sizeTipsVisibility);
        }

    }
    // ======================UI interactions======================
    public void showSlideSizeTip(AttrSizeBean attrSizeBean) {
        // Fills the horizontal tip strip for the current size. bindProductDetail calls it after
        // showSizes, so the tvSizeTips visibility set here replaces the one set there.
        if (attrSizeBean == null) {
            return;
        }
        SlideSizeTip slideSizeTips = attrSizeBean.getSlideSizeTip();
        String attrSizeTips = attrSizeBean.getSizeTips();

        List<SlideSizeTipBean> listTips = new ArrayList<>();
        if (slideSizeTips != null && slideSizeTips.getTipList() != null) {
            listTips = slideSizeTips.getTipList();
        }
        // A new layout manager and adapter are set on each call. The item decoration is added only
        // once, so repeated binds do not stack extra spacing.
        rvSlideSizeTip.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SlideSizeTipAdapter adapter = new SlideSizeTipAdapter(listTips);
        if (rvSlideSizeTip.getItemDecorationCount() == 0) {
            rvSlideSizeTip.addItemDecoration(new SizeTipItemDecoration(mContext));
        }
        rvSlideSizeTip.setAdapter(adapter);

        // Measuring with zero specs (UNSPECIFIED) gives the strip's natural content width, which
        // is compared with the screen width minus a dimension resource. For example, with a 1080px
        // screen and a 64px offset, a 1200px strip overflows and shows the slide hint.
        rvSlideSizeTip.measure(0, 0);
        int measuredWidth = rvSlideSizeTip.getMeasuredWidth();

        boolean outWidth = measuredWidth > screenWidth - mContext.getResources().getDimensionPixelOffset(2131165288);
        int slideTipVisibility = outWidth ? View.VISIBLE : View.GONE;
        rlSlideTip.setVisibility(slideTipVisibility);
        VdsAgent.onSetViewVisibility(rlSlideTip, slideTipVisibility);

        // The adapter is told whether the content overflows, then redrawn.
        adapter.setOverflow(outWidth);
        adapter.notifyDataSetChanged();

        tvSizeTips.setText(SizeTipUtils.hasText(attrSizeTips) ? attrSizeTips : "");
        tvSizeInInches.setText(slideSizeTips != null && SizeTipUtils.hasText(slideSizeTips.getInchesTip()) ? slideSizeTips.getInchesTip() : "");
        // With two or more tips, the strip and the inches text replace the plain tip line.
        if (SizeTipUtils.hasItems(listTips) && listTips.size() > 1) {
            tvSizeTips.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvSizeTips, View.GONE);
            rvSlideSizeTip.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rvSlideSizeTip, View.VISIBLE);
            tvSizeInInches.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvSizeInInches, View.VISIBLE);
        } else {
            // With fewer than two tips, the strip, its slide hint and the inches text are hidden,
            // even when the strip overflowed above. The plain tip line shows only if tip text
            // exists.
            rlSlideTip.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlSlideTip, View.GONE);
            rvSlideSizeTip.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rvSlideSizeTip, View.GONE);
            tvSizeInInches.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvSizeInInches, View.GONE);
            int sizeTipsVisibility = SizeTipUtils.hasText(attrSizeTips) ? View.VISIBLE : View.GONE;
            tvSizeTips.setVisibility(sizeTipsVisibility);
            VdsAgent.onSetViewVisibility(tvSizeTips, sizeTipsVisibility);
        }
    }

    /**
     * 库存描述
     */
    public void showStockTips(String stockDesc) {
        // Empty or null text hides the stock tip line.
        int stockTipsVisibility = StringUtils2.isNotEmpty(stockDesc) ? View.VISIBLE : View.GONE;
        tvStockTips.setVisibility(stockTipsVisibility);
        VdsAgent.onSetViewVisibility(tvStockTips, stockTipsVisibility);
        tvStockTips.setText(stockDesc);
    }

    /**
     * 加入购物车动画
     */
    public void playAddToCartAnimation(final ViewGroup container, ImageView sourceImageView, final View targetView) {
        // Flies a round copy of the product image along a curve from the sheet to the cart icon,
        // then dismisses the dialog. All path coordinates are offsets from the container's window
        // position. Any null argument skips the whole effect.
        if (container == null || sourceImageView == null || targetView == null) {
            return;
        }
        // === 1. 准备屏幕位置信息 ===
        int[] increaseAnimViewLocation = new int[2];
        container.getLocationInWindow(increaseAnimViewLocation);

        int[] startLoc = new int[2];
        rlAttribute.getLocationInWindow(startLoc);

        int[] endLoc = new int[2];
        targetView.getLocationInWindow(endLoc);

        // === 2. 创建并初始化飞出图标 ===
        final CircleImageView imageView = new CircleImageView(mContext);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(sourceImageView.getDrawable());
        imageView.setVisibility(View.VISIBLE);
// --- 根据被克隆控件的尺寸设置飞出图标的尺寸 ---
        // 首先获取被克隆控件的测量尺寸
        int measuredWidth = sourceImageView.getMeasuredWidth();
        int measuredHeight = sourceImageView.getMeasuredHeight();

// 创建飞出图标的布局参数，并设置为被克隆控件的尺寸
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);
        // The copy takes the source's measured size, so it matches the thumbnail it replaces.
        container.addView(imageView, rlParams);

        // Only the x start is replaced, centering the copy horizontally: a 1080px screen with a
        // 300px image gives (1080 - 300) / 2 = 390. The y start stays the top of rlAttribute.
        startLoc[0] = (ScreenUtils2.getScreenWidth() - rlParams.width) / 2;

        imageView.setTranslationX(startLoc[0]);
        imageView.setTranslationY(startLoc[1]);

        float startXDel = startLoc[0] - increaseAnimViewLocation[0];
        float startYDel = startLoc[1] - increaseAnimViewLocation[1];
        // The end point is horizontally centered on the target and lies one target height above
        // its top, so the copy lands just above the cart icon.
        float endXDel = endLoc[0] - increaseAnimViewLocation[0] + (targetView.getMeasuredWidth() - rlParams.width) / 2;
        float endYDel = endLoc[1] - increaseAnimViewLocation[1] - targetView.getMeasuredHeight();

        // === 3. 创建并初始化动画 ===
        // 3.1 准备初始缩放动画 - 在开始时放大一点点
        AnimatorSet scaleStart = new AnimatorSet();
        // This 0.5 to 1.0 pop-in starts at once and lasts 300ms. The flight below has a 300ms
        // start delay, so the two run one after the other.
        scaleStart.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 1.0f));
        scaleStart.setDuration(300);
        scaleStart.setInterpolator(new LinearInterpolator());
        scaleStart.start();

        // 3.2 准备沿抛物线飞行的动画组 - 让商品图片以抛物线轨迹飞向目标点
        AnimatorSet animatorSet = new AnimatorSet();// 动画集

        // 缩放动画 - 随着飞行逐渐缩小
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.4f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.4f);

        // 透明度动画 - 随着飞行逐渐透明
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.4f);

        // 创建贝塞尔曲线路径 - 用于抛物线轨迹
        Path path = new Path();
        // Quadratic curve whose control point sits at x 0, or at the screen width in RTL, so the
        // arc bows toward the leading edge. Its y is start + (start + end) / 6; for example,
        // startY 800 and endY 100 give 900 / 6 + 800 = 950, a dip below the start before the rise.
        path.moveTo(startXDel, startYDel);
        if (!LayoutDirectionUtils.isRtl()) {
            path.quadTo(0, (startYDel + endYDel) / 6 + startYDel, endXDel, endYDel);
        } else {
            path.quadTo(ScreenUtils2.getScreenWidth(), (startYDel + endYDel) / 6 + startYDel, endXDel, endYDel);
        }

        /* 创建路径测量工具 - 用于获取路径上的点位置 */
        float[] currentPosition = new float[2];// 当前图标位置
        PathMeasure mPathMeasure = new PathMeasure(path, false);// 路径测量
        // Animates the distance travelled along the path. getPosTan turns each distance into an
        // x/y point that becomes the copy's translation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mPathMeasure.getPosTan(value, currentPosition, null);// 获取指定位置的坐标
            Logger.debugWithTag("CommunityPostDetail--", "mCurrentPosition[0]=" + currentPosition[0] + ",mCurrentPosition[1]=" + currentPosition[1]);
            imageView.setTranslationX(currentPosition[0]);
            imageView.setTranslationY(currentPosition[1]);
        });

        // 将所有动画添加到动画集
        animatorSet.playTogether(scaleXAnim, scaleYAnim, valueAnimator, alphaAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes the copy, pulses the cart icon, then dismisses 200ms later through the
                // handler so the pulse can be seen. onDestroyView cancels that pending dismiss.
                if (container != null) {
                    container.removeView(imageView);
                }
                ViewTransitionHelper.animateView(targetView);
                handler.postDelayed(() -> dismissDialog(), 200);

            }

            private void dismissDialog() {
                // Uses the state-loss variant so a dismiss after the activity has saved its state
                // does not throw.
                dismissAllowingStateLoss();

            }
        });
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start(); // 开始动画
    }


    @Override
    public void onNumberChange(View v, int num, boolean manualInput) {
        quantity = num;
        Logger.info("添加购物车数量 1_ ", quantity);
        if (manualInput) {
            this.showToastText(ResourceUtils.getFormattedString(R.string.attr_max_quantity_9c, "" + num));
            if (num == 1) {
                nsvAttribute.setButtonsEnabled(false, false);
            } else {
                nsvAttribute.setButtonsEnabled(true, false);
            }
        }
    }

    /**
     * Collects the dialog's options and writes them into the fragment arguments under the keys
     * onCreate reads. createArguments always writes each key, so the builder's defaults win over
     * onCreate's fallbacks; for example, showFindRelated arrives as false unless it was set.
     */
    public static final class Builder extends DialogBuilder {
        public int maxHeight;
        public String productId;
        public String productImage;
        public double shopPrice;
        public double marketPrice;
        public String manZengId;
        public boolean showAddCart = true;
        public boolean showViewCart = true;
        public int cartNum;
        public String pageName;
        public String screenName;
        public String openDetailFlag;
        public int maxCount = 999;
        public boolean runAddToCartAnimation = true;
        public AfParamsBean afParams;
        public boolean useCustomAddToCart = true;
        public boolean showFindRelated = false;
        public boolean showNumberSelect;
        public int priceType;

        public Builder(Context context, FragmentManager manager, Class<?> clazz) {
            super(context, manager, clazz);
        }

        /**
         * Returns this builder so the base DialogBuilder can chain calls.
         */
        @Override
        public DialogBuilder getBuilder() {
            return self();
        }

        /**
         * Also sets the fragment tag to TAG. The keys here must stay identical to those in
         * onCreate, or the values fall back to defaults there.
         */
        @Override
        public Bundle createArguments() {
            setTag(TAG);
            Bundle ret = new Bundle();
            ret.putInt("MAX_HEIGHT", maxHeight);
            ret.putDouble("SHOP_PRICE", shopPrice);
            ret.putDouble("MARKET_PRICE", marketPrice);
            ret.putString("PRODUCT_ID", productId);
            ret.putString("MAN_ZENG_ID", manZengId);
            ret.putString("PRODUCT_IMAGE", productImage);
            ret.putBoolean("SHOW_ADD_CART", showAddCart);
            ret.putBoolean("SHOW_VIEW_CART", showViewCart);
            ret.putInt("CART_NUM", cartNum);
            ret.putString("PAGE_NAME", pageName);
            ret.putInt("MAX_COUNT", maxCount);
            ret.putParcelable("AF_PARAMS", afParams);
            ret.putString("SCREEN_NAME", screenName);
            ret.putString("openProductDetailFlag", openDetailFlag);
            ret.putBoolean("show_number_select", showNumberSelect);
            ret.putBoolean("USE_CUSTOM_ADD_TO_CART", useCustomAddToCart);
            ret.putInt("dialog_price_type", priceType);
            ret.putBoolean("EXE_ADD_TO_CART_ANIMATION", runAddToCartAnimation);
            ret.putBoolean("SHOW_FIND_RELATED", showFindRelated);
            return ret;
        }

        public Builder self() {
            return this;
        }

        /**
         * Parses text into the market price, the string counterpart of setMarketPrice.
         */
        public Builder setMarketPriceText(String text) {
            marketPrice = ParseUtil2.parseDouble(text);
            return self();
        }

        /**
         * Named apart from the dialog's setMaxCount; it only sets the Builder field that becomes
         * MAX_COUNT.
         */
        public Builder setBuilderMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return self();
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return self();
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return self();
        }

        public Builder setProductImage(String productImage) {
            this.productImage = productImage;
            return self();
        }

        /**
         * Takes the price as text and parses it to a double before storing it.
         */
        public Builder setShopPrice(String shopPrice) {
            this.shopPrice = ParseUtil2.parseDouble(shopPrice);
            return self();
        }

        public Builder setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
            return self();
        }

        public Builder setShowAddCart(boolean showAddCart) {
            this.showAddCart = showAddCart;
            return self();
        }


        public Builder setShowFindRelated(boolean showFindRelated) {
            this.showFindRelated = showFindRelated;
            return self();
        }

        public Builder setShowViewCart(boolean showViewCart) {
            this.showViewCart = showViewCart;
            return self();
        }

        public Builder setCartNum(int cartNum) {
            this.cartNum = cartNum;
            return self();
        }

        public Builder setScreenName(String screenName) {
            this.screenName = screenName;
            return self();
        }

        public Builder setOpenDetailFlag(String openDetailFlag) {
            this.openDetailFlag = openDetailFlag;
            return self();
        }

        /**
         * Passing false makes addToCart skip interceptAddToCart and always send the request
         * itself.
         */
        public Builder setUseCustomAddToCart(boolean useCustomAddToCart) {
            this.useCustomAddToCart = useCustomAddToCart;
            return self();
        }

        public Builder setPriceType(int productPriceType) {
            this.priceType = productPriceType;
            return self();
        }

        /**
         * Passing false keeps the dialog open after a successful add, since the animation's end
         * handler does the dismiss.
         */
        public Builder setRunAddToCartAnimation(boolean runAddToCartAnimation) {
            this.runAddToCartAnimation = runAddToCartAnimation;
            return self();
        }
    }

    /**
     * Creates a new adapter and horizontal layout manager on each bind. findProductImageView
     * depends on the layout manager stored here.
     */
    public void showProductImages(List<Pictures> mItemList) {
        productImageAdapter = new ProductImageAdapter();
        productImageAdapter.setNewData(mItemList);
        imageLayoutManager = new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL);
        rvProductImage.setLayoutManager(imageLayoutManager);
        rvProductImage.setAdapter(productImageAdapter);
    }

    /**
     * With no positive maxHeight, the height is 80% of the height of a 16:9 frame at screen width.
     * For example, 1080px gives round(1080 / 0.5625) = 1920, then round(1920 * 0.8) = 1536px.
     * Otherwise maxHeight is converted from dp.
     */
    public int computeDialogHeight() {
        if (maxHeight <= 0) {
            int bh = Math.round(Math.round(screenWidth / 0.5625f) * 0.8f);
            return bh;
        } else {
            return DensityUtils.dp2px(maxHeight);
        }

    }

    /**
     * Sticky delivery hands over the last posted count as soon as the fragment registers, so the
     * badge is current when the dialog opens. Delivery is on the main thread because the handler
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCartNumChangedMessageEvent(CartCountEvent messageEvent) {
        updateCartBadge(messageEvent.getCount());
    }


    /**
     * Reads screen width and every argument before the dialog is built, because onCreateDialog
     * sizes the window from them. statsHelper exists only when arguments are present.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        screenWidth = ScreenUtils2.getScreenWidth();

        if (bundle != null) {
            // -1 lets computeDialogHeight pick the screen-derived height.
            maxHeight = bundle.getInt("MAX_HEIGHT", -1);
            showAddCart = bundle.getBoolean("SHOW_ADD_CART", true);
            showViewCart = bundle.getBoolean("SHOW_VIEW_CART", true);
            runAddToCartAnimation = bundle.getBoolean("EXE_ADD_TO_CART_ANIMATION", true);
            productId = bundle.getString("PRODUCT_ID", "");

            productImage = bundle.getString("PRODUCT_IMAGE", "");
            shopPrice = bundle.getDouble("SHOP_PRICE", 0);
            marketPrice = bundle.getDouble("MARKET_PRICE", 0);

            manZengId = bundle.getString("MAN_ZENG_ID", "");
            cartNum = bundle.getInt("CART_NUM", 0);
            pageName = bundle.getString("PAGE_NAME", "");
            maxCount = bundle.getInt("MAX_COUNT", maxCount);
            screenName = bundle.getString("SCREEN_NAME", "");
            productDetailFlag = bundle.getString("openProductDetailFlag", "");
            afParams = bundle.getParcelable("AF_PARAMS");
            useCustomAddToCart = bundle.getBoolean("USE_CUSTOM_ADD_TO_CART", true);
            showFindRelated = bundle.getBoolean("SHOW_FIND_RELATED", true);
            statsHelper = new ProductAnalyticsHelper(getActivity(), afParams, screenName, productDetailFlag);
            showNumberSelect = bundle.getBoolean("show_number_select", true);
            priceType =bundle.getInt("dialog_price_type");
        }
        // Registers here to receive the sticky cart count; onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog can be cancelled by back press and by touching outside; configureWindow then
        // applies the bottom-sheet sizing.
        Dialog dialog = new Dialog(mContext, R.style.AttributeDialog_9c);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        configureWindow(dialog);
        return dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across calls and reused. Its touch listener returns true, so
        // touches on empty parts of the sheet are consumed.
        if (rootView == null) {
            this.rootView = LayoutInflater.from(mContext).inflate(2131558596, container, false);
            this.rootView.setOnTouchListener((view, motionEvent) -> true);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds views first, then shows the stored cart count, resets the selector to 1 with this
        // as listener, applies the limit, sets the price exponent type and draws the initial
        // prices. Finally it shows the loading state and fetches the detail with the dialog flag
        // off.
        unbinder = ButterKnife.bind(this, view);
        ivCart.setImageResource(R.drawable.ic_cart_9c);
        tvStock.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvStock, View.GONE);
        updateCartBadge(cartNum);
        nsvAttribute.setNumber(1);

        nsvAttribute.setOnNumberChangeListener(this);
        setMaxCount(maxCount);
        // Looks up rlAttribute by id after the binding above has already set it.
        rlAttribute = view.findViewById(R.id.rl_attribute);

        tvShopPrice.setConfigPriceExponentType(1);
        refreshPriceViews();
        selectionChanged = false;
        multiStateView.showLoading();
        loadProductDetail(false);
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings, drops pending handler messages such as the delayed dismiss, and
        // stops cart-count events.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Quantity returns to 1 each time the dialog becomes visible again.
        resetQuantity();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns the image inside the first attached child of the image row, or null when the row has
     * no layout manager yet or no items.
     */
    public ImageView findProductImageView() {
        if (imageLayoutManager != null) {
            View layoutView = imageLayoutManager.getChildAt(0);
            if (layoutView != null) {
                ImageView imageView = layoutView.findViewById(R.id.iv_product_image);
                return imageView;
            }
        }
        return null;
    }

    /**
     * Applies a fetched detail. It notifies the listener and logs a view first, then updates the
     * stock state, coupon block, selectors, size tips, images and stock text. updateStockState is
     * wrapped so a failure there does not stop the rest of the bind.
     */
    public final void bindProductDetail(@NonNull ProductDetailBean detailBean) {
        ProductActionListener listener = getListener(ProductActionListener.class);
        if (listener != null) {
            listener.onProductBound(selectionChanged, detailBean);
        }
        trackProductView(detailBean);
        try {
            updateStockState(detailBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpecificationBean specification = productDetail.getSpecification();
        String sizeValue = "";
        String colorValue;
        // Without a specification, both captions are empty strings. That keeps showColors and
        // showSizes safe, since they require non-null labels.
        if (specification != null) {
            colorValue = specification.getFirstColorLabel();
            sizeValue = specification.getFirstSizeLabel();
        } else {
            colorValue = "";
        }
        tvShopPrice.setCurrency(shopPrice);
        tvMarketPrice.setPriceCurrentcy(marketPrice);
        tvTitle.setText(detailBean.getGoodsTitle());
        List<AttrSizeBean> sizes = productDetail.getSizeList();
        List<MaterialBean> materials = productDetail.getMaterialList();
        // Only the first bound detail's sameGoodsSpec is kept. Later binds refresh its colors
        // unless a size pick set skipSpecRefresh.
        if (sameGoodsSpec == null) {
            sameGoodsSpec = productDetail.getSameGoodsSpec();
        }
        List<AttrColorBean> colors = productDetail.getColorList();
        if (!skipSpecRefresh) {
            SameGoodsSpec spec = sameGoodsSpec;
            if (spec != null) {
                spec.setColor(productDetail.getColorList());
            }
        }
        SpiderMsg spiderMsg = productDetail.getSpiderMsg();
        // A coupon block appears only when the detail carries a non-empty code. Commas in the
        // description become "; ", so "A,B" shows as "A; B". The copy button copies the captured
        // code and confirms with a toast.
        if (spiderMsg != null && StringUtils2.isNotEmpty(spiderMsg.code)) {
            String desc = spiderMsg.desc.replace(",", "; ");
            clSpider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(clSpider, View.VISIBLE);
            tvCouponDiscount.setText(desc);
            tvCouponCode.setText(spiderMsg.code);
            String couponCode = spiderMsg.code;
            btnCopyCoupon.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    PriceTypeUtils.copyText(mContext, couponCode);
                    ToastHelper.show(R.string.attr_coupon_copied_9c);
                }
            });
        } else {
            clSpider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(clSpider, View.GONE);
        }
        showColors(colors, colorValue);
        showSizes(sizes, sizeValue);
        showMaterials(materials);
        // Looks up the size entry for the current goods id; a null result leaves the tip views as
        // they were.
        showSlideSizeTip(productDetail.findSizeByGoodsId(productId));
        showProductImages(productDetail.getPictures());
        showStockTips(productDetail.getStockTips());
        // Re-enables the attribute area once the bind has finished.
        if (rlAttribute != null) {
            rlAttribute.setEnabled(true);
        }
    }

    @OnClick(
        {2131362732, 2131362004, 2131364275, 2131363369, 2131362848})
    public void onViewClicked(View view) {
        // Ignores rapid repeat taps so one tap cannot open two screens or send two cart requests.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_size_guide:
                // Opens the size guide in the in-app browser, reading the URL from the detail if
                // none is stored yet.
                if (productDetail != null) {
                    if (StringUtils2.isEmpty(sizeGuideUrl)) {
                        sizeGuideUrl = productDetail.getSizeGuideUrl();
                    }
                    if (StringUtils2.isNotEmpty(sizeGuideUrl)) {
                        BrowserActivity.startActivity(mContext, ResourceUtils.getString(R.string.attr_size_guide_9c), sizeGuideUrl);
                    }

                }
                break;
            case R.id.tv_view_product_image:
                // Collects every picture URL and opens the preview at the first image. An empty
                // list shows a toast instead.
                if (productDetail == null) {
                    return;
                }
                List<Pictures> detailModels = productDetail.getPictures();
                if (detailModels != null && detailModels.size() > 0) {
                    ArrayList<String> prUrl = new ArrayList<>();
                    for (Pictures pictures : detailModels) {
                        prUrl.add(pictures.getImageUrl());
                    }

                    Intent intent = new Intent(mContext, PhotosPreviewActivity.class);
                    intent.putStringArrayListExtra("PREVIEW_IMAGES", prUrl);
                    intent.putExtra("PREVIEW_POSITION", 0);
                    mContext.startActivity(intent);
                } else {
                    showToast(R.string.attr_no_images_9c);
                }
                break;
            case R.id.ib_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_add_cart:
                // Same test as updateStockState's buyable branch. A buyable item needs a login
                // before it can be added; otherwise the button acts as "find similar" and searches
                // by SKU, image and id.
                if (stockCount >= 1 && purchaseLimit != 0) {
                    Logger.debug("添加购物车数量:" + quantity);
                    if (LoginChecker.checkLogin(true)) {
                        addToCart();
                    }
                } else {
                    //查找相关
                    CartManager.getInstance().
                        searchSimilarProduct(mContext,
                            goodsSku, productImage, productId);

                }
                break;
            case R.id.rl_cart:
                // Opens the cart, passing the tapped view to the transition.
                CartManager.openCartWithAnim(mContext, view, false);
                break;

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // SafeHandler messages are routed through HandlerHelper, which calls back into this
        // fragment.
        return HandlerHelper.dispatch(this, msg);
    }

    @Override
    public void handleUiMessage(Message msg) {
    }

}
