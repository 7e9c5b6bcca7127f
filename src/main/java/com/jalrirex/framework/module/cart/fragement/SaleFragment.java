package com.jalrirex.framework.module.cart.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.response.product.SearchListResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.cart.adapter.SaleAdapter;
import com.jalrirex.framework.module.cart.bean.SaleListItem;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.util.SizeTipUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 满减/促销活动商品页；SaleActivity 按这两个参数打开活动（商品详情页的活动条启动）。
 * 活动商品来自 goods/goods_activity_list：SaleAdapter 第一行是商品数（类型 1），其后每个商品一行（类型 2），点商品进商品详情页。
 */
public class SaleFragment extends ZFBaseFragment implements SaleAdapter.SaleItemClickListener {
    public static final String EXTRA_SALE_TYPE = "sale_type";
    public static final String EXTRA_SALE_ID = "sale_id";

    public RecyclerView recyclerView;
    public SaleAdapter saleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale_10a;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        saleAdapter = new SaleAdapter(mContext, new ArrayList<>());
        saleAdapter.setSaleItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 商品数一行占满
                return saleAdapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(saleAdapter);
        loadSaleGoods();
    }

    @Override
    public void onRetry() {
        loadSaleGoods();
    }

    /**
     * 加载活动商品
     */
    public void loadSaleGoods() {
        Bundle args = getArguments();
        RequestParam param = new RequestParam();
        param.put("sale_id", args == null ? "" : String.valueOf(args.get(EXTRA_SALE_ID)));
        param.put("sale_type", args == null ? "" : String.valueOf(args.get(EXTRA_SALE_TYPE)));
        param.put("page", "1");
        param.put("page_size", "20");
        statusView.showLoading();
        ApiClient.getCartService().getActivityGoodsListReactive(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponse<SearchListResponse>>(mContext, false) {
                    @Override
                    public void onSuccess(ApiResponse<SearchListResponse> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (!response.isSuccess() || response.result == null) {
                            statusView.showError();
                            return;
                        }
                        showSaleGoods(response.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isAdded()) {
                            statusView.showError();
                        }
                    }
                });
    }

    public void showSaleGoods(SearchListResponse result) {
        if (mBaseActivity != null && result.activity_title != null) {
            mBaseActivity.setToolbarTitle(result.activity_title);
        }
        if (!SizeTipUtils.isNotEmpty(result.goods_list)) {
            statusView.showEmpty();
            return;
        }
        List<SaleListItem> items = new ArrayList<>();
        items.add(new SaleListItem(1, result.result_num > 0 ? result.result_num : result.goods_list.size()));
        for (ProductBean bean : result.goods_list) {
            items.add(new SaleListItem(2, bean));
        }
        saleAdapter.setNewData(items);
        statusView.showContent();
    }

    @Override
    public void onItemClick(ImageView iv, ProductBean bean) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("productId", bean.getGoodsId());
        intent.putExtra("title", bean.getGoodsTitle());
        intent.putExtra("goods_sn", bean.getGoodsSn());
        intent.putExtra("productImg", bean.getImageUrl());
        startActivity(intent);
    }
}
