package com.jalrirex.framework.module.order.fragment;

import androidx.annotation.NonNull;

import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.CartGoodsResponse;
import com.jalrirex.framework.bean.order.UnreviewListBean;
import com.jalrirex.framework.module.order.adapter.ReviewAdapterPending;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 订单评论的“待评论”标签（ReviewTabFragment）：待评论的订单商品，点评论去写评论；评论成功后刷新
 */
public class ReviewFragmentPending extends ReviewListFragment<ReviewAdapterPending, UnreviewListBean> {

    @NonNull
    @Override
    public ReviewAdapterPending createAdapter() {
        return new ReviewAdapterPending(new ArrayList<>());
    }

    @Override
    Observable<ApiResult<CartGoodsResponse<UnreviewListBean>>> requestList(RequestBody body) {
        return ApiClient.getApi().getUnreviewedGoods(body);
    }

    @Override
    int getTabIndex() {
        return 0;
    }

    @Override
    int getTabTextRes() {
        return R.string.review_pending_x;
    }
}
