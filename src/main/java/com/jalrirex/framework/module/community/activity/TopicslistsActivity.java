package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 话题标签的帖子列表（参数 topic_label）；页面随社区模块来。
 */
public class TopicslistsActivity extends ZFBaseFragmentActivity {
}
