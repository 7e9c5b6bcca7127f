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

    // issue 14 / 14Y: YouTube/Facebook 直播间的直播状态轮询（观看人数与 Zego 直播间同用 addViewCount）

    /**
     * 直播状态（直播详情里的 status_url，带时间戳避免缓存）：结果是直播的状态（live_status）
     */
    public void getLiveStatus(LifecycleOwner owner, String statusUrl, ResultCallback<CommunityLiveListBean.LiveListBean> callback) {
        request(owner, ApiClient.getCommunityApi().getLiveStatus(statusUrl), callback);
    }

    // ---- 14Z: Zego 直播间的请求（参数用 ZegoLiveRequestParam，要登录的带上 user_id） ----

    private static com.jalrirex.framework.remote.config.ZegoLiveRequestParam zegoParam(String liveId) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = new com.jalrirex.framework.remote.config.ZegoLiveRequestParam();
        param.put("live_id", liveId);
        param.put("user_id", com.jalrirex.framework.remote.model.UserManager.getInstance().getUserId());
        return param;
    }

    /** 直播的历史评论（分页） */
    public void getHistoryComments(LifecycleOwner owner, String liveId, int page, int pageSize, ResultCallback<com.jalrirex.bean.community.ZegoLiveHistoryBean> callback) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = zegoParam(liveId);
        param.put("page", page);
        param.put("page_size", pageSize);
        request(owner, ApiClient.getCommunityApi().getLiveHistoryComments(param.createRequestBody()), callback);
    }

    /** 直播间可领的优惠券 */
    public void getLiveCoupons(LifecycleOwner owner, String liveCode, ResultCallback<java.util.List<CommunityLiveItemsBean.CouponBean>> callback) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = zegoParam(null);
        param.put("live_code", liveCode);
        request(owner, ApiClient.getCommunityApi().getLiveCoupons(param.createRequestBody()), callback);
    }

    /** 是否已订阅直播开播提醒 */
    public void checkSubscribed(LifecycleOwner owner, String liveId, ResultCallback<Boolean> callback) {
        request(owner, ApiClient.getCommunityApi().checkLiveSubscribed(zegoParam(liveId).createRequestBody()), callback);
    }

    /** 删除自己的评论 */
    public void deleteComment(LifecycleOwner owner, String liveId, String commentId, ResultCallback<String> callback) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = zegoParam(liveId);
        param.put("comment_id", commentId);
        request(owner, ApiClient.getCommunityApi().deleteLiveComment(param.createRequestBody()), callback);
    }

    /**
     * 点赞
     *
     * @param roomLoggedIn 已登录 Zego 房间时由房间广播点赞动画
     */
    public void likeLive(LifecycleOwner owner, String liveId, boolean roomLoggedIn, ResultCallback<com.jalrirex.bean.community.ZegoLiveLikeResponse> callback) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = zegoParam(liveId);
        param.put("broadcast", roomLoggedIn ? 1 : 0);
        request(owner, ApiClient.getCommunityApi().likeLive(param.createRequestBody()), callback);
    }

    /** 订阅开播提醒 */
    public void subscribeLive(LifecycleOwner owner, String liveId, ResultCallback<String> callback) {
        request(owner, ApiClient.getCommunityApi().subscribeLive(zegoParam(liveId).createRequestBody()), callback);
    }

    /** 观看数加一，结果为是否计入 */
    public void addViewCount(LifecycleOwner owner, String liveId, ResultCallback<Boolean> callback) {
        request(owner, ApiClient.getCommunityApi().addLiveViewCount(zegoParam(liveId).createRequestBody()), callback);
    }

    /**
     * 发评论
     *
     * @param live 直播中（已登录 Zego 房间）为聊天消息，否则为回放评论
     */
    public void sendComment(LifecycleOwner owner, String liveId, String content, boolean live, ResultCallback<com.jalrirex.bean.community.ZegoLiveMessageBean> callback) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = zegoParam(liveId);
        param.put("content", content);
        param.put("nickname", com.jalrirex.framework.remote.model.UserManager.getInstance().getNickname());
        param.put("is_live", live ? 1 : 0);
        request(owner, ApiClient.getCommunityApi().sendLiveComment(param.createRequestBody()), callback);
    }

    /** 本站用户的昵称与头像（user_ids 逗号分隔）：回调拿到整个响应 */
    public void getBatchUserInfo(LifecycleOwner owner, String userIds, ResultCallback<com.jalrirex.framework.remote.ApiResponse<java.util.List<com.jalrirex.bean.response.user.BatchUserInfo>>> callback) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = zegoParam(null);
        param.put("user_ids", userIds);
        requestResponse(owner, ApiClient.getCommunityApi().getBatchUserInfo(param.createRequestBody()), callback);
    }

    /** 第三方平台用户的昵称与头像：回调拿到整个响应 */
    public void getThirdPartyUserInfo(LifecycleOwner owner, com.google.gson.JsonArray userIds, ResultCallback<com.jalrirex.framework.remote.ApiResponse<java.util.List<com.jalrirex.bean.response.user.BatchUserInfo>>> callback) {
        com.jalrirex.framework.remote.config.ZegoLiveRequestParam param = zegoParam(null);
        param.put("user_ids", userIds);
        requestResponse(owner, ApiClient.getCommunityApi().getThirdPartyUserInfo(param.createRequestBody()), callback);
    }

    /** 发出请求，成功时把整个响应交给回调 */
    private <R extends ApiResult<?>> void requestResponse(LifecycleOwner owner, Observable<R> observable, ResultCallback<R> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<R>bindLifecycle(owner))
                .subscribe(response -> {
                    if (response != null && response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(new IllegalStateException(response == null ? "empty response" : response.msg));
                    }
                }, callback::onError);
    }
}
