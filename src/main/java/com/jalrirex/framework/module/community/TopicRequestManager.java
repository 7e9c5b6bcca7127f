package com.jalrirex.framework.module.community;

import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.config.CommunityRequestParam;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 社区的请求（点赞、收藏、关注、心愿单帖子等）：各页面经这里调用社区接口（ApiClient.getCommunityApi()）。
 */
public class TopicRequestManager {

    private static final TopicRequestManager INSTANCE = new TopicRequestManager();

    private TopicRequestManager() {
    }

    public static TopicRequestManager getInstance() {
        return INSTANCE;
    }

    // issue 13 / 13h: 点赞
    /**
     * 点赞或取消点赞一条帖子
     *
     * @param reviewId   帖子 id
     * @param likeStatus 1 点赞，0 取消点赞
     */
    public void likePost(String reviewId, int likeStatus, Observer<? super ApiResponse<Object>> observer) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("reviewId", reviewId);
        param.put("type", likeStatus);
        ApiClient.getCommunityApi().likePost(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // issue 13 / 13c: 华为识图开关（帖子详情、相似商品的请求带上 huaweiSwitch）
    /** 华为机型的识图开关：华为 HMS 未接入（为替身），关闭为 0 */
    public int getHuaweiSwitch() {
        return 0;
    }

    // issue 13 / 13p: 收藏帖子、帖子商品曝光（帖子详情）
    /**
     * 收藏或取消收藏一条帖子，请求随页面销毁而结束
     *
     * @param status "1" 收藏，"0" 取消收藏
     */
    public void collectPost(androidx.fragment.app.Fragment fragment, String reviewId, String status,
                            Observer<? super com.jalrirex.framework.remote.ApiResult<Object>> observer) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("reviewId", reviewId);
        param.put("type", status);
        ApiClient.getCommunityApi().collectPost(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.jalrirex.framework.remote.AutoDisposeHelper.<com.jalrirex.framework.remote.ApiResult<Object>>bindLifecycle(fragment))
                .subscribe(observer);
    }

    /** 帖子里商品被点开（二次曝光），只上报，不关心结果 */
    public void reportGoodsExposure(String reviewId, String goodsSn) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("reviewId", reviewId);
        param.put("goods_sn", goodsSn);
        ApiClient.getCommunityApi().reportGoodsExposure(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    // issue 13 / 13f: 关注
    /**
     * 关注或取消关注一位用户
     *
     * @param followedUserId 被关注的用户 id
     * @param flag           1 关注，0 取消关注
     */
    public void follow(String followedUserId, int flag, Observer<? super com.jalrirex.framework.remote.ApiResult> observer) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("loginUserId", com.jalrirex.framework.remote.model.LoginManager.getInstance().getUserId());
        param.put("followedUserId", followedUserId);
        param.put("type", "2");
        param.put("flag", flag);
        ApiClient.getCommunityApi().followUser(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // issue 13 / 13v: 心愿单里收藏的帖子
    /**
     * 心愿单里收藏的帖子（type 帖子类型，page 页码，pageSize 每页条数），随页面生命周期
     */
    public void getWishPosts(androidx.lifecycle.LifecycleOwner owner, String type, int page, int pageSize,
                             io.reactivex.Observer<com.jalrirex.framework.remote.ApiResult<com.jalrirex.bean.response.community.CommunityWishListResponse>> observer) {
        com.jalrirex.framework.remote.config.CommunityRequestParam param = new com.jalrirex.framework.remote.config.CommunityRequestParam();
        param.put("type", type);
        param.put("page", page);
        param.put("pageSize", pageSize);
        com.jalrirex.framework.remote.ApiClient.getCommunityApi().getWishPosts(param.createRequestBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.jalrirex.framework.remote.AutoDisposeHelper.<com.jalrirex.framework.remote.ApiResult<com.jalrirex.bean.response.community.CommunityWishListResponse>>bindLifecycle(owner))
                .subscribe(observer);
    }

    // issue 14 / 14P: 发帖页的话题联想与热门话题
    /**
     * 全部话题（话题名与帖子数），供发帖正文输入 #话题 时联想，随页面生命周期
     */
    public void requestTopicMatches(androidx.lifecycle.LifecycleOwner owner,
                                    io.reactivex.Observer<java.util.List<com.jalrirex.framework.bean.community.CommunityTopicMatchBean>> observer) {
        CommunityRequestParam param = new CommunityRequestParam();
        ApiClient.getCommunityApi().getTopicMatches(param.createRequestBody())
                .map(TopicRequestManager::<java.util.List<com.jalrirex.framework.bean.community.CommunityTopicMatchBean>>dataOf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.jalrirex.framework.remote.AutoDisposeHelper.<java.util.List<com.jalrirex.framework.bean.community.CommunityTopicMatchBean>>bindLifecycle(owner))
                .subscribe(observer);
    }

    /**
     * 热门话题（最多 pageSize 个；withActivity 时带上话题活动的说明），随页面生命周期
     */
    public void requestHotTopics(androidx.lifecycle.LifecycleOwner owner, int pageSize, boolean withActivity,
                                 io.reactivex.Observer<java.util.List<com.jalrirex.framework.bean.community.CommunityHotTopicBean>> observer) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("pageSize", pageSize);
        param.put("withActivity", withActivity ? 1 : 0);
        ApiClient.getCommunityApi().getHotTopics(param.createRequestBody())
                .map(TopicRequestManager::<java.util.List<com.jalrirex.framework.bean.community.CommunityHotTopicBean>>dataOf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.jalrirex.framework.remote.AutoDisposeHelper.<java.util.List<com.jalrirex.framework.bean.community.CommunityHotTopicBean>>bindLifecycle(owner))
                .subscribe(observer);
    }

    /** 成功时的数据，失败时抛出服务端的提示 */
    private static <T> T dataOf(com.jalrirex.framework.remote.ApiResult<T> result) throws Exception {
        if (result == null || !result.isSuccess() || result.getData() == null) {
            throw new Exception(result == null ? "fail" : result.getMsg());
        }
        return result.getData();
    }
}
