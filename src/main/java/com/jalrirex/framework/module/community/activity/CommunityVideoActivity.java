package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 社区视频列表（深链 COMMUNITY_VIDEO_LIST）；页面随社区模块来。
 */
public class CommunityVideoActivity extends ZFBaseFragmentActivity {
}
