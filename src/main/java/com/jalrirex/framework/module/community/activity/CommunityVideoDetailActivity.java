package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 社区视频详情页的宿主（商品详情页的视频帖启动；参数 videoBean）；页面属社区模块，不在这里。
 */
public class CommunityVideoDetailActivity extends ZFBaseFragmentActivity {
}
