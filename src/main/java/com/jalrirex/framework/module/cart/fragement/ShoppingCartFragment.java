package com.jalrirex.framework.module.cart.fragement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.common.model.Resource;
import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CartResultBean;
import com.jalrirex.framework.bean.cart.QuickPayResultBean;
import com.jalrirex.framework.module.cart.adapter.CartEntity;
import com.jalrirex.framework.module.cart.adapter.RecommendAdapter;
import com.jalrirex.framework.module.cart.adapter.ShoppingCartAdapter;
import com.jalrirex.framework.module.cart.dialog.ShoppingCartEnjoyDiscountDialog;
import com.jalrirex.framework.module.cart.viewmodel.CartsWrapperData;
import com.jalrirex.framework.module.cart.viewmodel.EditCartWrapperData;
import com.jalrirex.framework.module.cart.viewmodel.RecommendWrapperData;
import com.jalrirex.framework.module.cart.viewmodel.ShoppingCartViewModel;
import com.jalrirex.framework.module.payment.CheckoutActivity;
import com.jalrirex.framework.module.payment.CheckoutInfoFragment;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.config.ApiHost;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.remote.model.PaymentSurveyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.LooperTextView;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 购物车（首页“购物车”标签与购物车页）：购物车商品（改数量、删除）、合计、优惠提示与享受优惠弹框、
 * 空购物车与推荐商品、结算与快捷支付
 */
public class ShoppingCartFragment extends ZFBaseFragment {
    public RatioImageView ivNotify;
    public TextView tvTip;
    public RatioImageView tvTipNext;
    public RelativeLayout rlTip;
    public View view;
    public CurrencyTextView tvTotalPricePay;
    public LinearLayout llPricePay;
    public ImageButton btnQuickPay;
    public Button btnCheckOut;
    public LinearLayout llCheckout;
    public LooperTextView tvBottomTip;
    public LinearLayout llCartBottom;

    public RecyclerView rvCart;
    public View llCartEmpty;
    public RecyclerView rvRecommend;

    public Unbinder unbinder;
    public ShoppingCartAdapter cartAdapter;
    public RecommendAdapter recommendAdapter;
    public ShoppingCartViewModel viewModel;
    /** 当前显示的购物车与优惠提示对应的分组 */
    public CartResultBean cartResult;
    public CartResultBean.GoodsListBean tipGroup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart_10c;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        rvCart = view.findViewById(R.id.rv_cart);
        llCartEmpty = view.findViewById(R.id.ll_cart_empty);
        rvRecommend = view.findViewById(R.id.rv_cart_recommend);

        cartAdapter = new ShoppingCartAdapter();
        cartAdapter.setOnItemChildClickListener((adapter, child, position) -> onCartItemChildClick(child, position));
        rvCart.setLayoutManager(new LinearLayoutManager(context));
        rvCart.setAdapter(cartAdapter);

        recommendAdapter = new RecommendAdapter(context);
        recommendAdapter.setOnItemClickListener((adapter, item, position) -> openProduct(recommendAdapter.getItem(position)));
        rvRecommend.setLayoutManager(new GridLayoutManager(context, 3));
        rvRecommend.setAdapter(recommendAdapter);

        viewModel = new ViewModelProvider(this).get(ShoppingCartViewModel.class);
        viewModel.getCartLiveData().observe(getViewLifecycleOwner(), this::onCartResult);
        viewModel.getEditLiveData().observe(getViewLifecycleOwner(), this::onEditResult);
        viewModel.getRecommendLiveData().observe(getViewLifecycleOwner(), this::onRecommendResult);
        viewModel.getQuickPayLiveData().observe(getViewLifecycleOwner(), this::onQuickPayResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            requestCart();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && unbinder != null) {
            requestCart();
        }
    }

    @Override
    public void onRetry() {
        requestCart();
    }

    public void requestCart() {
        viewModel.requestCart(true);
    }

    /**
     * 购物车结果：失败显示重新加载页；成功显示商品与合计，再请求推荐商品
     */
    public void onCartResult(Resource<CartsWrapperData> resource) {
        if (resource.isError()) {
            if (multiStateView != null) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
            return;
        }
        if (!resource.isSuccess() || resource.getData() == null) {
            return;
        }
        showContentView();
        CartsWrapperData wrapper = resource.getData();
        List<CartEntity<?>> items = new ArrayList<>();
        if (wrapper.getData() != null) {
            items.addAll(wrapper.getData());
        }
        showCart(wrapper.getCartResult().data, items, wrapper.getHasNormalGoods());
        if (wrapper.getNeedReqRecommend()) {
            viewModel.requestRecommend(items.isEmpty(), wrapper.isNeedStatistics());
        }
    }

    public void showCart(@Nullable CartResultBean bean, List<CartEntity<?>> items, boolean hasNormalGoods) {
        cartResult = bean;
        cartAdapter.setList(items);
        boolean empty = items.isEmpty();
        llCartEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvCart.setVisibility(empty ? View.GONE : View.VISIBLE);
        llCartBottom.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvTotalPricePay.setCurrency(bean != null ? bean.cart_total_amount : "0");
        btnQuickPay.setVisibility(bean != null && bean.is_show_fast_payment == 1 ? View.VISIBLE : View.GONE);
        btnCheckOut.setEnabled(hasNormalGoods);

        // 优惠提示：第一个带提示的分组，点击查看参加优惠的商品
        tipGroup = null;
        if (bean != null && bean.goods_list != null) {
            for (CartResultBean.GoodsListBean group : bean.goods_list) {
                if (!TextUtils.isEmpty(group.msg)) {
                    tipGroup = group;
                    break;
                }
            }
        }
        rlTip.setVisibility(tipGroup != null ? View.VISIBLE : View.GONE);
        tvTip.setText(tipGroup != null ? tipGroup.msg : "");

        List<String> hints = new ArrayList<>();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.cartUserHint)) {
                hints.add(bean.cartUserHint);
            }
            if (!TextUtils.isEmpty(bean.cartRadioHint)) {
                hints.add(bean.cartRadioHint);
            }
        }
        tvBottomTip.setTipList(hints);
        tvBottomTip.setVisibility(hints.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 改数量/删除的结果：失败时提示并恢复原数量；成功后重新拉取购物车与角标数量
     */
    public void onEditResult(Resource<EditCartWrapperData> resource) {
        if (resource.isError()) {
            dismissLoading();
            showToast(R.string.request_failed_try_again);
            cartAdapter.notifyDataSetChanged();
            return;
        }
        if (!resource.isSuccess() || resource.getData() == null) {
            return;
        }
        dismissLoading();
        EditCartWrapperData wrapper = resource.getData();
        if (wrapper.isShowToast()) {
            showMessage(wrapper.getMsg());
        }
        if (wrapper.getData() == null) {
            cartAdapter.notifyDataSetChanged();
            return;
        }
        requestCart();
        CartManager.getInstance().refreshCart();
    }

    public void onRecommendResult(Resource<RecommendWrapperData> resource) {
        if (!resource.isSuccess() || resource.getData() == null) {
            return;
        }
        List<ProductBean> products = new ArrayList<>();
        List<CartEntity<?>> items = resource.getData().getData();
        if (items != null) {
            for (CartEntity<?> item : items) {
                if (item.data instanceof CartGoodsBean) {
                    products.add(toProduct((CartGoodsBean) item.data));
                }
            }
        }
        recommendAdapter.setList(products);
    }

    /** 推荐商品按商品列表的字段显示 */
    private static ProductBean toProduct(CartGoodsBean goods) {
        ProductBean product = new ProductBean();
        product.goods_id = goods.goods_id;
        product.goods_sn = goods.goods_sn;
        product.goods_title = goods.goods_title;
        product.goods_name = goods.goods_name;
        product.goods_img = goods.goods_img;
        product.shop_price = goods.shop_price;
        product.price_type = String.valueOf(goods.price_type);
        product.cat_id = goods.cat_id;
        return product;
    }

    public void openProduct(ProductBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productImg", bean.goods_img);
        intent.putExtra("productId", bean.goods_id);
        intent.putExtra("title", bean.goods_title);
        intent.putExtra("goods_sn", bean.goods_sn);
        startActivity(intent);
    }

    /**
     * 商品行的加、减与删除
     */
    public void onCartItemChildClick(View child, int position) {
        CartEntity<?> item = cartAdapter.getItemOrNull(position);
        if (item == null || !(item.data instanceof CartGoodsBean)) {
            return;
        }
        CartGoodsBean goods = (CartGoodsBean) item.data;
        int id = child.getId();
        if (id == R.id.iv_cart_goods_plus) {
            showLoading();
            viewModel.editCart(goods, goods.buy_number + 1);
        } else if (id == R.id.iv_cart_goods_minus) {
            if (goods.buy_number > 1) {
                showLoading();
                viewModel.editCart(goods, goods.buy_number - 1);
            }
        } else if (id == R.id.tv_cart_goods_delete) {
            showLoading();
            viewModel.deleteCart(goods);
        }
    }

    public void onViewClicked(View clicked) {
        int id = clicked.getId();
        if (id == R.id.rl_tip) {
            if (tipGroup != null) {
                ShoppingCartEnjoyDiscountDialog.newInstance(tipGroup.msg, tipGroup.cart_list)
                        .show(getChildFragmentManager(), "enjoy_discount");
            }
        } else if (id == R.id.btn_check_out) {
            // 结算页（属结算模块）
            startActivity(new Intent(context, CheckoutActivity.class));
        } else if (id == R.id.btn_quick_pay) {
            // 快捷支付页（请求码 223）：付款成功带回 token 与付款人
            PaymentSurveyManager.getInstance().openQuickPay(this, ApiHost.getBaseUrl(context) + "soa_pay/quickpay");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 223 && resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            viewModel.quickCheckout(data.getStringExtra("quickpay_token"), data.getStringExtra("quickpay_payerid"));
        }
    }

    /**
     * 快捷支付的结果：以付款人的地址打开结算页；失败时提示其原因
     */
    public void onQuickPayResult(Resource<QuickPayResultBean> resource) {
        if (!resource.isSuccess() && !resource.isError()) {
            return;
        }
        dismissLoading();
        QuickPayResultBean result = resource.getData();
        if (result == null || result.error != 0 || result.getAddress() == null) {
            showMessage(result != null && !TextUtils.isEmpty(result.msg) ? result.msg : getString(R.string.request_failed_try_again));
            return;
        }
        startActivity(new Intent(context, CheckoutActivity.class).putExtra(CheckoutInfoFragment.EXTRA_ADDRESS, result.getAddress()));
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
