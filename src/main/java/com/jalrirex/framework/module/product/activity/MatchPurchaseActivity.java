package com.jalrirex.framework.module.product.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.bean.product.MatchPurchaseResponse;
import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.framework.module.product.fragment.MatchPurchaseProductListFragment;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.remote.AutoDisposeHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 搭配购（Buy the look）页的宿主（商品详情页启动）。
 * 参数：GOODS_SN 商品编号。按编号请求搭配商品（goods/get_collocation_buy），装入 MatchPurchaseProductListFragment；
 * 勾选的商品由标题栏的加购按钮加入购物车
 */
public class MatchPurchaseActivity extends ZFBaseFragmentActivity implements MatchPurchaseProductListFragment.OnSelectionChangedListener {
    public MatchPurchaseProductListFragment fragment;
    public MenuItem addToCartItem;
    public boolean hasSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleRes(R.string.match_purchase_title_9m);
        requestMatchPurchase(getIntent().getStringExtra("GOODS_SN"));
    }

    public void requestMatchPurchase(String goodsSn) {
        RequestParam param = new RequestParam();
        param.put("goods_sn", goodsSn);
        ApiClient.productApi().getCollocationBuyRx(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResult<MatchPurchaseResponse>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<MatchPurchaseResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResult<MatchPurchaseResponse> result) {
                        MatchPurchaseResponse response = result == null ? null : result.result;
                        List<ProductBean> goods = response == null ? null : response.getGoodsList();
                        showProducts(goods == null ? new ArrayList<>() : new ArrayList<>(goods));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        showProducts(new ArrayList<>());
                    }
                });
    }

    /** 搭配商品列表（无搭配时为空列表页） */
    public void showProducts(ArrayList<ProductBean> products) {
        if (isFinishing() || fragment != null) {
            return;
        }
        fragment = new MatchPurchaseProductListFragment();
        fragment.setArguments(MatchPurchaseProductListFragment.createArguments(getString(R.string.match_purchase_title_9m), products));
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        hasSelection = selected;
        if (addToCartItem != null) {
            addToCartItem.setEnabled(selected);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_match_purchase_9m, menu);
        addToCartItem = menu.findItem(R.id.action_match_add_cart_9m);
        addToCartItem.setEnabled(hasSelection);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_match_add_cart_9m) {
            addSelectedToCart();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 勾选的商品逐件加入购物车，之后刷新购物车数量 */
    public void addSelectedToCart() {
        if (fragment == null) {
            return;
        }
        for (ProductBean product : fragment.getSelectedProducts()) {
            CartManager.getInstance().addGoods(this, product.getGoodsId(), new ResultSubscriber<OperateResponse>(this) {
                @Override
                public void onNext(OperateResponse response) {
                    super.onNext(response);
                    CartManager.getInstance().refreshCartCount(MatchPurchaseActivity.this, false);
                }
            });
        }
    }
}
