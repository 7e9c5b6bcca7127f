package com.jalrirex.framework.module.community;

import androidx.lifecycle.LifecycleOwner;

import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.config.CommunityRequestParam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播间的请求（YouTube/Facebook 直播间与 Zego 直播间共用）：直播详情、商品与优惠券、评论、点赞、订阅、观看数。
 * 请求随页面（LifecycleOwner）销毁而结束，结果经 ResultCallback 回到页面。
 */
public class LiveApi {

    private static final LiveApi INSTANCE = new LiveApi();

    private LiveApi() {
    }

    public static LiveApi getInstance() {
        return INSTANCE;
    }

    /** 发出请求：成功（status 200）交给 onSuccess，其余交给 onError */
    public <T> void request(LifecycleOwner owner, Observable<ApiResult<T>> observable, ResultCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResult<T>>bindLifecycle(owner))
                .subscribe(result -> {
                    if (result != null && result.isSuccess()) {
                        callback.onSuccess(result.getResult());
                    } else {
                        callback.onError(new IllegalStateException(result == null ? "empty response" : result.getMsg()));
                    }
                }, callback::onError);
    }

    /** 直播详情 */
    public void getLiveDetails(LifecycleOwner owner, String liveId, ResultCallback<CommunityLiveListBean.LiveListBean> callback) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("live_id", liveId);
        request(owner, ApiClient.getCommunityApi().getLiveDetails(param.createRequestBody()), callback);
    }

    /**
     * 直播间的商品与优惠券
     *
     * @param code 直播编码（Zego 直播间）或优惠券 id（YouTube/Facebook 直播间）
     * @param skus 直播商品的 sku，逗号分隔
     */
    public void getLiveItems(LifecycleOwner owner, String code, String skus, ResultCallback<CommunityLiveItemsBean> callback) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("code", code);
        param.put("skus", skus);
        request(owner, ApiClient.getCommunityApi().getLiveItems(param.createRequestBody()), callback);
    }

    // issue 14 / 14Y: YouTube/Facebook 直播间的直播状态轮询与观看人数

    /**
     * 直播状态（直播详情里的 status_url，带时间戳避免缓存）：结果是直播的状态（live_status）
     */
    public void getLiveStatus(LifecycleOwner owner, String statusUrl, ResultCallback<CommunityLiveListBean.LiveListBean> callback) {
        request(owner, ApiClient.getCommunityApi().getLiveStatus(statusUrl), callback);
    }

    /** 观看人数 +1（live_id）：结果为是否已记下 */
    public void addViewer(LifecycleOwner owner, String liveId, ResultCallback<Boolean> callback) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("live_id", liveId);
        request(owner, ApiClient.getCommunityApi().addLiveViewer(param.createRequestBody()), callback);
    }
}
