package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrirex.framework.remote.config.AdLinkParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Branch: 从广告链接启动的会话保存链接带来的归因参数
 */
@RunWith(RobolectricTestRunner.class)
public class BranchManagerTest {

    @Test
    public void sessionFromAdLinkKeepsItsAttribution() {
        Uri link = Uri.parse("https://jalrirex.app.link/promo?linkid=L1001&utm_source=facebook"
                + "&utm_campaign=summer&branch_dp=" + Uri.encode("storeapp://action?actiontype=3&url=101"));
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();

        BranchManager.getInstance().startSession(activity);

        AdLinkParams params = BranchManager.getInstance().getAdLinkParams();
        assertNotNull(params);
        assertEquals("L1001", params.linkid);
        assertEquals("facebook", params.utm_source);
        assertEquals("summer", params.utm_campaign);
        assertEquals("", params.utm_medium);
    }
}
