package com.jalrirex.framework.module.product.helper;

import androidx.lifecycle.LifecycleOwner;

import com.jalrirex.bean.response.product.ProductDetailResponse;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.bean.product.GroupPurchaseResponse;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.util.AutoDisposeHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品接口：取商品详情（goods/detail）
 */
public final class ProductService {
    private static final ProductService INSTANCE = new ProductService();

    private ProductService() {
    }

    public static ProductService getInstance() {
        return INSTANCE;
    }

    public void getProductDetail(LifecycleOwner owner, String goodsId, String manzengId, RequestObserver<ProductDetailResponse> observer) {
        RequestParam param = new RequestParam();
        param.put("goods_id", goodsId);
        param.put("manzeng_id", manzengId);
        ApiClient.productApi().getGoodsDetailObservable(param.createRequestBody())
                .map(ApiResult::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ProductDetailResponse>bindLifecycle(owner))
                .subscribe(observer);
    }

    /**
     * 拼团：商品的组队信息（groupActivity/get_goods_team）
     */
    public void getGroupPurchase(String goodsId, ResultSubscriber<GroupPurchaseResponse> observer) {
        RequestParam param = new RequestParam();
        param.put("goods_id", goodsId);
        ApiClient.productApi().getGroupPurchaseRx(param.createRequestBody())
                .map(ApiResult::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
