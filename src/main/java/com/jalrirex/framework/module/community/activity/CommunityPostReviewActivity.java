package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 帖子评论列表（消息中心的评论消息启动）；页面随社区模块来。
 */
public class CommunityPostReviewActivity extends ZFBaseFragmentActivity {
}
