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
}
