package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.community.fragment.CommunityLiveListFragment;

/**
 * 直播列表的宿主：装入 CommunityLiveListFragment（深链 COMMUNITY_LIVE_LIST 打开）
 */
public class CommunityLiveListActivity extends ZFBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new CommunityLiveListFragment());
    }
}
