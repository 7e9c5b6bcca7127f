package com.jalrirex.framework.module.community.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 用户社区主页（参数 USER_ID）；页面随社区模块来。
 */
public class JalriRexStyleActivity extends ZFBaseFragmentActivity {
}
