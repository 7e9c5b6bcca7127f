package com.jalrirex.framework.module.community;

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

    // issue 13 / 13c: 华为识图开关（帖子详情、相似商品的请求带上 huaweiSwitch）
    /** 华为机型的识图开关：华为 HMS 未接入（为替身），关闭为 0 */
    public int getHuaweiSwitch() {
        return 0;
    }
}
