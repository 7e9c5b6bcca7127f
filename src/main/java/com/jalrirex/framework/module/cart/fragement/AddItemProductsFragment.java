package com.jalrirex.framework.module.cart.fragement;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.event.CartShippingEvent;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.framework.module.cart.adapter.AddItemsAdapter;
import com.jalrirex.framework.module.cart.bean.CartShippingBean;
import com.jalrirex.framework.module.product.dialog.AttributeProductDialog;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.SizeTipUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 凑单页一个价格区间的商品（AddItemFragment 按价格区间建的 tab）：参数 CHANNEL_ID（区间 id）、CHANNEL_TITLE、END_PRICE_FLAG、
 * DEFAULT_SELECT、bts_params_to_php。点商品弹出选属性加购框；加购后（CartManager 发出购物车变更消息 61）重新取区间数据，
 * 把新的购物车金额交给 AddItemFragment（CartShippingEvent）。
 */
public class AddItemProductsFragment extends ZFBaseFragment implements AddItemsAdapter.ItemClickListener {
    /** CartManager 加购成功后发出的购物车变更消息 */
    public static final int CART_CHANGED = 61;

    public RecyclerView recyclerView;
    public AddItemsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_item_products_10a;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AddItemsAdapter();
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        loadProducts(false);
    }

    @Override
    public void onRetry() {
        loadProducts(false);
    }

    /**
     * 购物车有变：重新取区间数据并更新顶部金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull EventMessage event) {
        if (event.type == CART_CHANGED && adapter != null) {
            loadProducts(true);
        }
    }

    /**
     * 取本区间的商品；cartChanged 时把新的购物车金额发给凑单页
     */
    public void loadProducts(boolean cartChanged) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        RequestParam param = new RequestParam();
        ArrayList<BtsParamsToJalrirexPHP> btsParams = args.getParcelableArrayList("bts_params_to_php");
        if (SizeTipUtils.isNotEmpty(btsParams)) {
            param.put("bts_test", btsParams);
        }
        param.put("cat_id", "0");
        param.put("price_section_id", args.getString("CHANNEL_ID", ""));
        param.put("end_price_flag", args.getString("END_PRICE_FLAG", ""));
        param.put("page", "1");
        param.put("page_size", "20");
        if (!cartChanged) {
            statusView.showLoading();
        }
        ApiClient.getService().loadCartShipping(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<ApiResponse<CartShippingBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<CartShippingBean> data) {
                        if (!data.isSuccess() || data.result == null) {
                            statusView.showError();
                            return;
                        }
                        if (cartChanged) {
                            EventBus.getDefault().post(new CartShippingEvent(data.result));
                        }
                        if (SizeTipUtils.isNotEmpty(data.result.getGoodsList())) {
                            adapter.setNewData(data.result.getGoodsList());
                            statusView.showContent();
                        } else {
                            statusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        statusView.showError();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int viewType, ProductBean bean) {
        AttributeProductDialog.Builder builder = AttributeProductDialog.with(mContext);
        builder.setProductId(bean.getGoodsId());
        builder.setPageName("add_item");
        builder.setPriceType(ParseUtil2.parseInt(bean.getPriceType(), 0));
        builder.setProductImage(bean.getGoodsImg());
        builder.setMarketPriceText(bean.getMarketPrice());
        builder.setShopPrice(bean.getShopPrice());
        builder.setShowFindRelated(false);
        builder.setRunAddToCartAnimation(false);
        builder.show();
    }
}
