/*
 * Lists the goods of one live stream in a RecyclerView, with an optional coupon header, and opens
 * a product attribute dialog from each item's buy icon. It has no loading code of its own:
 * refreshLive delegates to the parent CommunityLiveDetailsFragment, and showLiveItems renders a
 * loaded CommunityLiveItemsBean. setLiveId builds the analytics tracker and page name, so it must
 * run before any dialog callback reaches trackGoodsView or trackProductView. The dialog reports
 * back through the ProductActionListener methods, and onProductBound stores the stock flag that
 * the later tracking calls send.
 */
package com.jalrirex.framework.module.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.util.ToastUtils;
import com.fz.dialog.BaseDialogFragment;
import com.jalrirex.R;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse;
import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.adapter.CommunityListDetailsItemAdapter;
import com.jalrirex.framework.module.community.listener.LiveGoodsClickListener;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.remote.config.RequestParam;

import com.jalrirex.util.NetworkUtils;
import com.jalrirex.util.ObjectConverter;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.framework.module.community.helper.LiveGoodsTracker;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.module.community.helper.LiveCartManager;
import com.jalrirex.framework.remote.model.UserManager;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.ListUtils;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.growingio.EventTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommunityLiveDetailsItemsFragment extends ZFBaseListFragment implements AttributeProductDialog.ProductActionListener {
    /**
     * Created on the first showLiveItems call and reused afterwards. It is null before that.
     */
    public CommunityListDetailsItemAdapter itemAdapter;
    public AttributeProductDialog attributeDialog;
    public LiveGoodsTracker analyticsTracker;
    /**
     * Last stock flag reported by onProductBound. It is false until a dialog has bound a product.
     */
    public boolean hasStock;
    public CommunityLiveItemsBean liveItems;
    public String liveId;
    public String pageName;
    public String couponId;

    // accessor used by the coupon request callback
    public static void reloadItems(CommunityLiveDetailsItemsFragment fragment) {
        fragment.refreshLive();
    }

    /**
     * A guest is sent to LoginActivity with request code 224, and nothing is claimed on that call.
     */
    public final void claimCoupon() {
        if (!UserManager.getInstance().isLogin()) {
            startActivityForResult(new Intent(this.activity, LoginActivity.class), 224);
            return;
        }
        // No request is made for an empty couponId or for "0".
        if (!TextUtils.isEmpty(this.couponId) && !"0".equals(this.couponId)) {
            RequestParam requestParam = new RequestParam();
            requestParam.put("couponId", this.couponId);
            // The request runs on the io scheduler and its result is delivered on the main thread.
            ApiClient.getCommunityApi().receiveCoupon(requestParam.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new RequestObserver<ApiResult<DetailCouponReceiveResponse>>(this.activity, true) {
                @Override
                public void onSuccess(ApiResult<DetailCouponReceiveResponse> apiResponse) {
                    // The result code chooses one toast, and any code not listed falls to the
                    // claim-again message. The items are reloaded whatever the code, so the coupon
                    // header can show its new status.
                    int status = apiResponse.getResult().getResultCode();
                    if (status == 1) {
                        ToastUtils.show(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_claim_success);
                    } else if (status == 3) {
                        ToastUtils.show(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_status_claimed);
                    } else if (status == 4) {
                        ToastUtils.show(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_status_pending_tips);
                    } else if (status == 5) {
                        ToastUtils.show(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_status_expired_tips);
                    } else if (status == 6) {
                        ToastUtils.show(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.no_more_coupons);
                    } else {
                        ToastUtils.show(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_claim_again);
                    }
                    CommunityLiveDetailsItemsFragment.reloadItems(CommunityLiveDetailsItemsFragment.this);
                }

                @Override
                public void onError(@NonNull Throwable th) {
                    // A failed request shows the claim-again message but does not reload the
                    // items.
                    super.onError(th);
                    CommunityLiveDetailsItemsFragment.this.showToast(R.string.coupon_claim_again);
                }
            });
            // This runs right after subscribing, before any result arrives. It is wrapped so a
            // tracking failure cannot stop the claim.
            try {
                EventTracker.getInstance().trackCoupon(true, ResourceUtils.getString(R.string.screen_name_community_live_details), this.liveItems.getCoupon().getScope());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public void dismissDialog() {
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved.
        BaseDialogFragment baseDialogFragment = this.attributeDialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.dismissAllowingStateLoss();
        }
    }

    public final void refreshLive() {
        // Loading needs both a liveId and a network connection. Otherwise the refresh spinner
        // stops and the empty layout shows.
        if (CollectionUtils.isNotEmpty(this.liveId) && NetworkUtils.isConnected()) {
            // the parent fragment loads the items and hands them back
            if (getParentFragment() instanceof CommunityLiveDetailsFragment) {
                ((CommunityLiveDetailsFragment) getParentFragment()).loadItems();
            }
            return;
        }
        this.refreshLayout.setRefreshing(false);
        this.loadLayout.showEmpty();
    }

    public void setCouponId(String str) {
        this.couponId = str;
    }

    /**
     * For example, liveId "42" gives pageName "zme_live_42". Each call replaces the tracker with
     * one built for the new page name.
     */
    public void setLiveId(String str) {
        this.liveId = str;
        this.pageName = "zme_live_" + str;
        this.analyticsTracker = new LiveGoodsTracker(getActivity(), null, getString(R.string.screen_name_community_live_details), this.pageName);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // Without a connection the empty layout shows at once. With one, the loading state stays
        // until showLiveItems renders data.
        super.onViewCreated(view, bundle);
        this.loadLayout.setEmptyViewResId(getEmptyLayoutRes());
        if (NetworkUtils.isConnected()) {
            this.loadLayout.showLoading();
        } else {
            this.loadLayout.showEmpty();
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh goes through refreshLive, so it is subject to the same liveId and
        // network checks.
        this.refreshLayout.setOnRefreshListener(this::refreshLive);
    }

    /**
     * The first call builds and attaches the adapter. Later calls keep it and remove its headers
     * first, so each refresh adds at most one coupon header.
     */
    public void showLiveItems(CommunityLiveItemsBean communityLiveItemsBean) {
        this.liveItems = communityLiveItemsBean;
        this.refreshLayout.setRefreshing(false);
        if (this.itemAdapter == null) {
            this.itemAdapter = new CommunityListDetailsItemAdapter(false);
            this.itemAdapter.setOnItemChildClickListener(this.itemChildClickListener);
            this.itemAdapter.setOnItemClickListener(new LiveGoodsClickListener(this.couponId, this.liveId, this));
            this.recyclerView.setAdapter(this.itemAdapter);
        } else {
            this.itemAdapter.removeAllHeaderView();
        }
        // With no goods, the empty layout shows and neither the coupon header nor the goods are
        // set.
        if (ListUtils.isEmpty(communityLiveItemsBean.getGoodsList())) {
            this.loadLayout.showEmpty();
            return;
        }
        this.loadLayout.showContent();
        addCouponHeader(communityLiveItemsBean.getCoupon());
        showGoods(communityLiveItemsBean.getGoodsList());
    }

    public final void addCouponHeader(@Nullable CommunityLiveItemsBean.CouponBean couponBean) {
        // No header is added without a coupon or a coupon id.
        if (couponBean == null || couponBean.getCouponId() == null) {
            return;
        }
        // Only status 1 counts as claimable. That flag chooses the background, the text colour,
        // and whether the claim button or the status label shows.
        boolean available = 1 == couponBean.getStatus();
        View inflate = getLayoutInflater().inflate(R.layout.community_live_details_coupon, this.recyclerView, false);
        inflate.setBackgroundResource(available ? R.mipmap.community_bg_live_details_coupon_available : R.mipmap.community_bg_live_details_coupon_disable);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_community_live_details_off);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_community_live_coupon_time);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_community_live_coupon_scope);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_community_live_coupon_claim);
        TextView textView5 = (TextView) inflate.findViewById(R.id.tv_community_live_coupon_claimed);
        textView.setText(couponBean.getDiscount());
        textView2.setText(couponBean.getTime());
        textView3.setText(couponBean.getScope());
        // -1 is opaque white as an Android colour int. Coupons that can't be claimed use grey
        // instead.
        int textColor = available ? -1 : ResourceUtils.getColor(R.color.color_AAAAAA);
        if (available) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            textView4.setVisibility(0);
            textView4.setOnClickListener(view -> claimCoupon());
            textView5.setVisibility(8);
        } else {
            // Status 2 shows claimed, 4 shows expired, and any other status that isn't 1 shows
            // used up.
            if (couponBean.getStatus() == 2) {
                textView5.setText(R.string.coupon_status_claimed);
            } else if (couponBean.getStatus() == 4) {
                textView5.setText(R.string.text_expired);
            } else {
                textView5.setText(R.string.coupon_status_used_up);
            }
            textView4.setVisibility(8);
            textView5.setVisibility(0);
        }
        textView.setTextColor(textColor);
        textView2.setTextColor(textColor);
        textView3.setTextColor(textColor);
        // The header is added before showGoods sets the rows, so it sits above the goods list.
        this.itemAdapter.addHeaderView(inflate);
    }

    public final void showGoods(List<CommunityLiveItemsBean.GoodsBean> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // setNewData replaces the adapter's whole list rather than appending to it.
        this.itemAdapter.setNewData(list);
    }

    /**
     * Only the buy icon reacts. An item without a goods id is ignored. The dialog gets this
     * fragment as its listener, so its callbacks return here, and it is kept in attributeDialog so
     * dismissDialog can close it.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (baseQuickAdapter, view, i) -> {
        if (view.getId() == R.id.iv_community_live_details_item_buy) {
            CommunityLiveItemsBean.GoodsBean goodsBean = (CommunityLiveItemsBean.GoodsBean) baseQuickAdapter.getItem(i);
            if (goodsBean == null || TextUtils.isEmpty(goodsBean.getGoodsId())) {
                return;
            }
            String goodsId = goodsBean.getGoodsId();
            AttributeProductDialog.Builder builder = AttributeProductDialog.withManager(this.activity, getFragmentManager());
            builder.setProductClickListener(this);
            builder.setProductId(goodsId);
            builder.setProductImage(goodsBean.getImageUrl());
            builder.setPageName(this.pageName);
            this.attributeDialog = (AttributeProductDialog) builder.show();
            LiveCartManager.getInstance().markFromLive();
        }
    };

    public int getEmptyLayoutRes() {
        return R.layout.community_empty_live_item;
    }

    /**
     * Sends the hasStock value last stored by onProductBound.
     */
    public final void trackGoodsView(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        this.analyticsTracker.trackViewGoods(goodsBean, goodsBean.getGoodsId(), goodsBean.getShopPrice(), this.hasStock, "");
    }

    /**
     * One cart addition sends two events. The second converts the shop price to a double with
     * ObjectConverter.
     */
    public final void trackProductView(ProductDetailBean productDetailBean, int i) {
        if (productDetailBean == null || productDetailBean.getGoodsInfo() == null) {
            return;
        }
        GoodsBean goods = productDetailBean.getGoodsInfo();
        this.analyticsTracker.trackAddToCart(goods, goods.getGoodsId(), goods.getShopPrice(), i, goods.getCatName(), this.hasStock, "");
        this.analyticsTracker.trackCartEvent(i, goods.getGoodsId(), goods.getGoodsSn(), goods.getGoodsTitle(), goods.getCatName(), ObjectConverter.toDouble(goods.getShopPrice()));
    }

    @Override
    public void onProductBound(boolean z, ProductDetailBean productDetailBean) {
        // hasStock is stored before tracking, so the view event carries the flag for this product.
        this.hasStock = z;
        if (productDetailBean != null) {
            trackGoodsView(productDetailBean.getGoodsInfo());
        }
    }

    @Override
    public void onAddToCartSuccess(ProductDetailBean productDetailBean, String str, String str2, int i) {
        trackProductView(productDetailBean, i);
    }

    @Override
    public boolean interceptAddToCart(ProductDetailBean productDetailBean, String str, String str2, int i) {
        return false;
    }

    @Override
    public void onCartAnimationTarget(ImageView imageView) {
    }
}
