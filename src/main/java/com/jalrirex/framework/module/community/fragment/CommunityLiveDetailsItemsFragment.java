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
import com.valvato.hqpay.utils.ToastUtils;
import com.valvato.view.dialog.base.BaseDialogFragment;
import com.jalrirex.R;
import com.jalrirex.bean.product.detail.GoodsBean;
import com.jalrirex.bean.product.detail.ProductDetailBean;
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse;
import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.adapter.CommunityListDetailsItemAdapter;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.remote.config.RequestParam;

import app.common.util.NetworkUtils;
import app.common.util.NumberUtil;
import app.common.util.ResourceUtil;
import app.core.main.module.analytics.LiveGoodsTracker;
import app.core.main.module.analytics.callback.AttributeCallbackDefaults;
import app.core.main.module.community.listener.LiveItemClickListener;
import app.core.main.remote.ApiClient;
import app.core.main.remote.manager.LiveCartManager;
import app.core.main.remote.manager.UserManager;
import app.core.main.remote.observer.BaseObserver;
import app.core.main.util.EmptyUtils;
import app.core.net.response.ApiResponse;
import app.core.track.CouponTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommunityLiveDetailsItemsFragment extends ZFBaseListFragment implements AttributeProductDialog.Callback {
    public CommunityListDetailsItemAdapter itemAdapter;
    public AttributeProductDialog attributeDialog;
    public LiveGoodsTracker analyticsTracker;
    public boolean hasStock;
    public CommunityLiveItemsBean liveItems;
    public String liveId;
    public String pageName;
    public String couponId;

    // accessor used by the coupon request callback
    public static void reloadItems(CommunityLiveDetailsItemsFragment fragment) {
        fragment.refreshLive();
    }

    public final void claimCoupon() {
        if (!UserManager.getInstance().isLoggedIn()) {
            startActivityForResult(new Intent(this.activity, LoginActivity.class), 224);
            return;
        }
        if (!TextUtils.isEmpty(this.couponId) && !"0".equals(this.couponId)) {
            RequestParam requestParam = new RequestParam();
            requestParam.put("couponId", this.couponId);
            ApiClient.getCommunityApi().receiveCoupon(requestParam.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new BaseObserver<ApiResponse<DetailCouponReceiveResponse>>(this.activity, true) {
                @Override
                public void onSuccess(ApiResponse<DetailCouponReceiveResponse> apiResponse) {
                    int status = apiResponse.getResult().getStatus();
                    if (status == 1) {
                        ToastUtils.showToast(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_claim_success);
                    } else if (status == 3) {
                        ToastUtils.showToast(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_status_claimed);
                    } else if (status == 4) {
                        ToastUtils.showToast(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_status_pending_tips);
                    } else if (status == 5) {
                        ToastUtils.showToast(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_status_expired_tips);
                    } else if (status == 6) {
                        ToastUtils.showToast(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.no_more_coupons);
                    } else {
                        ToastUtils.showToast(CommunityLiveDetailsItemsFragment.this.getContext(), R.string.coupon_claim_again);
                    }
                    CommunityLiveDetailsItemsFragment.reloadItems(CommunityLiveDetailsItemsFragment.this);
                }

                @Override
                public void onError(@NonNull Throwable th) {
                    super.onError(th);
                    CommunityLiveDetailsItemsFragment.this.showToast(R.string.coupon_claim_again);
                }
            });
            try {
                CouponTracker.getInstance().trackClaim(true, ResourceUtil.getString(R.string.screen_name_community_live_details), this.liveItems.getCoupon().getScope());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public void dismissDialog() {
        BaseDialogFragment baseDialogFragment = this.attributeDialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.dismissAllowingStateLoss();
        }
    }

    public final void refreshLive() {
        if (!EmptyUtils.isNotEmpty(this.couponId) && NetworkUtils.isConnected()) {
            // the parent fragment loads the items and hands them back
            if (getParentFragment() instanceof CommunityLiveDetailsFragment) {
                ((CommunityLiveDetailsFragment) getParentFragment()).loadItems();
            } else if (getParentFragment() instanceof CommunityLiveDetailsFragmentZego) {
                ((CommunityLiveDetailsFragmentZego) getParentFragment()).loadGoods();
            }
            return;
        }
        this.loadingView.showEmpty();
    }

    public void setCouponId(String str) {
        this.couponId = str;
    }

    public void setLiveId(String str) {
        this.liveId = str;
        this.pageName = "zme_live_" + str;
        this.analyticsTracker = new LiveGoodsTracker(getActivity(), null, getString(R.string.screen_name_community_live_details), this.pageName);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (NetworkUtils.isConnected()) {
            this.loadingView.showLoading();
        } else {
            this.loadingView.showEmpty();
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.refreshLayout.setOnRefreshListener(this::refreshLive);
    }

    public void showLiveItems(CommunityLiveItemsBean communityLiveItemsBean) {
        this.liveItems = communityLiveItemsBean;
        this.refreshLayout.setRefreshing(false);
        if (this.itemAdapter == null) {
            this.itemAdapter = new CommunityListDetailsItemAdapter(false);
            this.itemAdapter.setOnItemChildClickListener(this.itemChildClickListener);
            this.itemAdapter.setOnItemClickListener(new LiveItemClickListener(this.couponId, this.liveId, this));
            this.recyclerView.setAdapter(this.itemAdapter);
        } else {
            this.itemAdapter.removeAllHeaderView();
        }
        if (EmptyUtils.isEmpty(communityLiveItemsBean.getGoodsList())) {
            this.loadingView.showEmpty();
            return;
        }
        this.loadingView.showContent();
        addCouponHeader(communityLiveItemsBean.getCoupon());
        showGoods(communityLiveItemsBean.getGoodsList());
    }

    public final void addCouponHeader(@Nullable CommunityLiveItemsBean.CouponBean couponBean) {
        if (couponBean == null || couponBean.getCouponId() == null) {
            return;
        }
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
        int textColor = available ? -1 : ResourceUtil.getColor(R.color.color_AAAAAA);
        if (available) {
            textView4.setVisibility(0);
            textView4.setOnClickListener(view -> claimCoupon());
            textView5.setVisibility(8);
        } else {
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
        this.itemAdapter.addHeaderView(inflate);
    }

    public final void showGoods(List<CommunityLiveItemsBean.GoodsBean> list) {
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        this.itemAdapter.setNewData(list);
    }

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (baseQuickAdapter, view, i) -> {
        if (view.getId() == R.id.iv_community_live_details_item_buy) {
            CommunityLiveItemsBean.GoodsBean goodsBean = (CommunityLiveItemsBean.GoodsBean) baseQuickAdapter.getItem(i);
            if (goodsBean == null || TextUtils.isEmpty(goodsBean.getGoodsId())) {
                return;
            }
            String goodsId = goodsBean.getGoodsId();
            int quantity = NumberUtil.toInt(goodsBean.getQuantity());
            AttributeProductDialog.Builder builder = AttributeProductDialog.newBuilder(this.activity, getFragmentManager());
            builder.setGoodsSn(goodsBean.getGoodsSn());
            builder.setGoodsId(goodsId);
            builder.setImageUrl(goodsBean.getImageUrl());
            builder.setQuantity(quantity);
            builder.setWarehouseCode(goodsBean.getWarehouseCode());
            builder.setEditMode(false);
            builder.setShowDetailEntry(false);
            builder.setSource("community_live");
            builder.setPageName(this.pageName);
            this.attributeDialog = (AttributeProductDialog) builder.show();
            LiveCartManager.getInstance().markFromLive();
        }
    };

    @Override
    public int getEmptyLayoutRes() {
        return R.layout.community_empty_live_item;
    }

    public final void trackGoodsView(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        this.analyticsTracker.trackViewGoods(goodsBean, goodsBean.getGoodsId(), goodsBean.getShopPrice(), this.hasStock, "");
    }

    public final void trackProductView(ProductDetailBean productDetailBean, int i) {
        if (productDetailBean == null || productDetailBean.getGoodsInfo() == null) {
            return;
        }
        GoodsBean goods = productDetailBean.getGoodsInfo();
        this.analyticsTracker.trackAddToCart(goods, goods.getGoodsId(), goods.getShopPrice(), i, goods.getCatName(), this.hasStock, "");
        this.analyticsTracker.trackCartEvent(i, goods.getGoodsId(), goods.getGoodsSn(), goods.getGoodsTitle(), goods.getCatName(), NumberUtil.toDouble(goods.getShopPrice()).doubleValue());
    }

    @Override
    public void onProductSelected(boolean z, ProductDetailBean productDetailBean) {
        this.hasStock = z;
        if (productDetailBean != null) {
            trackGoodsView(productDetailBean.getGoodsInfo());
        }
    }

    @Override
    public void onProductAction(ProductDetailBean productDetailBean, String str, String str2, int i) {
        trackProductView(productDetailBean, i);
    }

    @Override
    public boolean shouldShowProduct(ProductDetailBean productDetailBean, String str, String str2, int i) {
        return AttributeCallbackDefaults.shouldShowProduct(this, productDetailBean, str, str2, i);
    }

    @Override
    public void onBindImage(ImageView imageView) {
        AttributeCallbackDefaults.onBindImage(this, imageView);
    }
}
