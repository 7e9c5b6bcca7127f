package com.jalrirex.framework.module.community.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.framework.base.ZFToolbarActivity;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.fragment.CommunityMessagesFragment;
import com.jalrirex.framework.remote.model.LoginManager;

import common.track.page.PageTracker;
import common.util.res.ResourceUtils;
import common.analytics.event.GrowingIOTracker;

public class CommunityMessagesActivity extends ZFToolbarActivity {
    public void showMessagesFragment() {
        showFragment(new CommunityMessagesFragment());
        PageTracker.getInstance().trackPage(this, ResourceUtils.getString(2131887188), null);
        GrowingIOTracker.GrowingEventBuilder builder = GrowingIOTracker.newEvent(this);
        builder.setPageName(ResourceUtils.getString(2131887188));
        builder.setScreenName(ResourceUtils.getString(2131887188));
        builder.track();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (212 == requestCode) {
            if (resultCode == -1) {
                showMessagesFragment();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(2131887339);
        if (LoginManager.getInstance().isLoggedIn()) {
            showMessagesFragment();
        } else {
            startActivityForResult(new Intent(context, LoginActivity.class), 212);
        }
    }
}
