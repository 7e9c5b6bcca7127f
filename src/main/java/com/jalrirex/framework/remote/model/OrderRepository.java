package com.jalrirex.framework.remote.model;

import android.content.Context;

import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单数据：取消订单（未支付调查中“修改订单”），已取消的订单不再当作待支付订单
 */
public class OrderRepository {

    private static OrderRepository instance;

    /** 已取消（移除）的订单 */
    public final Set<String> removedOrderIds = new HashSet<>();

    public static OrderRepository getInstance() {
        if (instance == null) {
            instance = new OrderRepository();
        }
        return instance;
    }

    public void cancelOrder(Context context, String orderId, int type, RequestObserver<OperateResponse> observer) {
        RequestParam param = new RequestParam();
        param.put("order_id", orderId);
        param.put("type", type);
        ApiClient.getService().cancelOrder(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void removeOrder(String orderId) {
        removedOrderIds.add(orderId);
    }
}
