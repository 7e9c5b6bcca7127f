/*
 * Sends add-favourite and remove-favourite requests to the favourite API. Each method builds or
 * takes a RequestParam, posts its body through ApiClient.favoriteApi(), subscribes on the RxJava 3
 * io scheduler and delivers the ApiResult to the caller's subscriber on the main thread.
 */
package com.jalrirex.framework.remote.model;

import com.jalrirex.bean.response.user.DeleteFavoriteResponse;
import com.jalrirex.framework.bean.cart.AddOrCancelResponse;
import com.jalrirex.framework.remote.config.RequestParam;

import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.jalrirex.framework.remote.ResultSubscriber;

/**
 * 专门处理用户服务相关业务
 */
public class FavoriteManager {

    /**
     * Returns the instance held by the nested Inner class.
     */
    public static FavoriteManager getInstance() {
        return FavoriteManager.Inner.manager;
    }

    /**
     * 收藏喜好
     */
    public void addFavorite(String cat_id, String goods_id, ResultSubscriber<ApiResult<AddOrCancelResponse>> subscriber) {
        // Only goods_id goes into the request body.
        RequestParam params = new RequestParam();
        params.put("goods_id", goods_id);
        ApiClient.favoriteApi().addFavorite(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 收藏喜好
     */
    public void addFavoriteByParam(RequestParam params, ResultSubscriber<ApiResult<AddOrCancelResponse>> subscriber) {
        // The caller's params are sent as they are, with nothing added here.
        ApiClient.favoriteApi().addFavoriteByParams(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 取消收藏
     */
    public void removeFavorite(String cat_id, String goods_id, ResultSubscriber<ApiResult<DeleteFavoriteResponse>> subscriber) {
        RequestParam params = new RequestParam();
        // Removal is keyed by goods_id alone, the same way as addFavorite.
        params.put("goods_id", goods_id);
        ApiClient.favoriteApi().deleteFavorite(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public static class Inner {
        public static FavoriteManager manager = new FavoriteManager();
    }


}
