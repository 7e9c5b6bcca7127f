package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.community.fragment.FriendsSearchResultFragment;

/**
 * 搜索好友的结果页：装入 FriendsSearchResultFragment，启动参数 keyword（搜索关键字）、
 * list_users（没有结果时显示的推荐好友）作为碎片参数
 */
public class FriendsSearchResultActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new FriendsSearchResultFragment());
    }
}
