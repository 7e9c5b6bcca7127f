package com.jalrirex.framework.remote.model;

import com.jalrirex.bean.response.product.TrendsProductResponse;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ResultObserver;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.remote.config.base.NetResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推荐商品数据：支付成功页下方的推荐（recommend/get_home_goods）
 */
public class RecommendRepository {

    private static RecommendRepository instance;

    public static RecommendRepository getInstance() {
        if (instance == null) {
            instance = new RecommendRepository();
        }
        return instance;
    }

    public void getHomeGoods(RequestParam param, ResultObserver<NetResult<TrendsProductResponse>> observer) {
        ApiClient.getService().getHomeGoods(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
