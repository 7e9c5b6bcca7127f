package com.jalrirex.framework.module.stationletter.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 站内信首页（消息菜单与未读数）；页面随站内信模块来。
 */
public class CommunityMessageHomeActivity extends ZFBaseFragmentActivity {
}
