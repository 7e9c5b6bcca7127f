package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 搜索好友的结果页；页面随社区模块来。
 */
public class FriendsSearchResultActivity extends ZFBaseFragmentActivity {
}
