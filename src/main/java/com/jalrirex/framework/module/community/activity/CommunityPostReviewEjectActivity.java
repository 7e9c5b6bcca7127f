package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 帖子详情页弹出的评论列表；页面随社区模块来。
 */
public class CommunityPostReviewEjectActivity extends ZFBaseFragmentActivity {
}
