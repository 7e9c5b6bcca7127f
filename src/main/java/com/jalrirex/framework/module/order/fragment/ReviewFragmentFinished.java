package com.jalrirex.framework.module.order.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.CartGoodsResponse;
import com.jalrirex.framework.bean.order.ReviewdListBean;
import com.jalrirex.framework.module.order.adapter.ReviewAdapterFinished;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 订单评论的“已评论”标签（ReviewTabFragment）：已评论的商品与评论，点商品打开商品详情；评论成功后刷新
 */
public class ReviewFragmentFinished extends ReviewListFragment<ReviewAdapterFinished, ReviewdListBean> {

    @NonNull
    @Override
    public ReviewAdapterFinished createAdapter() {
        return new ReviewAdapterFinished(new ArrayList<>());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReviewdListBean item = listAdapter.getItem(position);
            if (item != null) {
                startActivity(new Intent(context, ProductDetailActivity.class).putExtra("productId", item.getGoods_id()));
            }
        });
    }

    @Override
    Observable<ApiResult<CartGoodsResponse<ReviewdListBean>>> requestList(RequestBody body) {
        return ApiClient.getApi().getReviewedGoods(body);
    }

    @Override
    int getTabIndex() {
        return 1;
    }

    @Override
    int getTabTextRes() {
        return R.string.review_finished_x;
    }
}
