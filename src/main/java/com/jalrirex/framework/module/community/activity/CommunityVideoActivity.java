package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.community.fragment.CommunityVideoFragment;

/**
 * 社区视频列表的宿主：装入 CommunityVideoFragment（深链 COMMUNITY_VIDEO_LIST、社区列表的“全部视频”打开）
 */
public class CommunityVideoActivity extends ZFBaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new CommunityVideoFragment());
    }
}
