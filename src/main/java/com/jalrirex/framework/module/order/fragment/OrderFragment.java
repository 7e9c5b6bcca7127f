package com.jalrirex.framework.module.order.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.bean.order.OrderBean;
import com.jalrirex.framework.bean.order.OrderListBean;
import com.jalrirex.framework.event.OrderStatusEvent;
import com.jalrirex.framework.event.OrderUpdateEvent;
import com.jalrirex.framework.event.ReviewSuccessEvent;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.order.adapter.OrderListAdapter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.util.AutoDisposeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的订单（OrderActivity）：登录用户的订单取自 order/index（订单号、状态、金额、商品图），点击打开该订单的详情；
 * 没有订单显示空页，请求失败显示出错页（可重试）；订单状态变化、订单更新、评价成功后重新拉取
 */
public class OrderFragment extends BaseRecyclerViewFragment<OrderListAdapter> {

    @NonNull
    @Override
    public OrderListAdapter createAdapter() {
        OrderListAdapter orderAdapter = new OrderListAdapter();
        orderAdapter.setOnItemClickListener((a, view, position) -> openOrder(orderAdapter.getItem(position)));
        return orderAdapter;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public boolean requestData() {
        ApiClient.getApiService().getOrderIndex(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<OrderListBean>>() {
                    @Override
                    public void onSuccess(ApiResult<OrderListBean> result) {
                        if (result == null || !result.isSuccess() || result.getData() == null) {
                            onLoadFailed(true);
                            return;
                        }
                        setListData(result.getData().getOrder(), false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadFailed(true);
                    }
                });
        return true;
    }

    private void openOrder(OrderBean order) {
        startActivity(new Intent(getContext(), OrderDetailActivity.class)
                .putExtra("orderId", order.order_id)
                .putExtra(IntentKeys.ORDER_SN, order.order_sn));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(OrderStatusEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(OrderUpdateEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewSuccessEvent(ReviewSuccessEvent event) {
        reloadData();
    }
}
