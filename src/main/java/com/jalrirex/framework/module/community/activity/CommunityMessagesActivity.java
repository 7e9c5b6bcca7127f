/*
 * Shows the community messages screen only to a logged-in user. onCreate sets the toolbar title
 * and either shows the messages fragment at once or opens LoginActivity for a result.
 * onActivityResult then shows the fragment if login returned RESULT_OK and closes the activity
 * otherwise.
 */
package com.jalrirex.framework.module.community.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFToolbarActivity;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.fragment.CommunityMessagesFragment;
import com.jalrirex.framework.remote.model.LoginManager;

import analytics2.PageTracker;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.GrowingIOTracker;

public class CommunityMessagesActivity extends ZFToolbarActivity {
    /**
     * Besides swapping in a new CommunityMessagesFragment, this records the page view with
     * PageTracker and sends a GrowingIO event that uses one string for both page and screen name.
     */
    public void showMessagesFragment() {
        showFragment(new CommunityMessagesFragment());
        PageTracker.getInstance().trackPage(this, ResourceUtils.getString(R.string.community_messages_screen), null);
        GrowingIOTracker.GrowingEventBuilder builder = GrowingIOTracker.newEvent(this);
        builder.setPageName(ResourceUtils.getString(R.string.community_messages_screen));
        builder.setScreenName(ResourceUtils.getString(R.string.community_messages_screen));
        builder.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (212 == requestCode) {
            // The request code must match the 212 passed in onCreate; -1 is Activity.RESULT_OK,
            // and any other result, such as backing out of login, finishes this screen.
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
        setToolbarTitleRes(R.string.community_messages_title);
        if (LoginManager.getInstance().isLogin()) {
            showMessagesFragment();
        } else {
            startActivityForResult(new Intent(context, LoginActivity.class), 212);
        }
    }
}
