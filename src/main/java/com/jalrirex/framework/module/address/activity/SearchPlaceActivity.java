package com.jalrirex.framework.module.address.activity;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 国家/地区搜索页的宿主（切换国家页的搜索框启动，for result）。
 * 参数：country_state_code、list_users（国家列表）；结果 search_country_region。搜索界面不在本树中。
 */
public class SearchPlaceActivity extends ZFBaseFragmentActivity {
}
