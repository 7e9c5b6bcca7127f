package com.jalrirex.framework.module.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 直播间的宿主：按直播类型装入 YouTube/Facebook 直播间（CommunityLiveDetailsFragment）或 Zego 直播间
 * （CommunityLiveDetailsFragmentZego）；启动参数作为碎片参数。直播列表、深链 COMMUNITY_LIVE_PLAY /
 * COMMUNITY_LIVE_PLAY_ZEGO、直播线路切换打开它，小窗点击回到它。
 */
public class CommunityLiveDetailsActivity extends ZFBaseFragmentActivity {
    public static final String EXTRA_LIVE_ID = "extra_community_live_id";
    public static final String EXTRA_LIVE_CODE = "extra_community_live_code";
    public static final String EXTRA_LIVE_TYPE = "extra_community_live_type";
    /** YouTube/Facebook 直播间；其他类型（含线路切换不带类型）是 Zego 直播间 */
    public static final String LIVE_TYPE_YOUTUBE = "1";

    /**
     * 打开直播间
     *
     * @param liveCode 直播编码（线路切换时是线路地址）
     * @param liveType 直播类型，见 LIVE_TYPE_YOUTUBE
     */
    public static void start(Context context, String liveId, String liveCode, String liveType) {
        Intent intent = new Intent(context, CommunityLiveDetailsActivity.class)
                .putExtra(EXTRA_LIVE_ID, liveId)
                .putExtra(EXTRA_LIVE_CODE, liveCode)
                .putExtra(EXTRA_LIVE_TYPE, liveType);
        context.startActivity(intent);
    }

    /** 从小窗回到直播间：已在任务里的直播间带到前台 */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CommunityLiveDetailsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /** 从小窗回到直播间 */
    public static void backToLive(Activity activity) {
        start(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, createLiveFragment(getIntent().getStringExtra(EXTRA_LIVE_TYPE)));
    }

    /** 按直播类型建直播间的碎片（14Y、14Z 各自装入） */
    public Fragment createLiveFragment(String liveType) {
        if (LIVE_TYPE_YOUTUBE.equals(liveType)) return new com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragment();
        return new com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragmentZego();
    }

    // issue 14 / 14Y: 离开直播间（按 Home 键、打开别的页面）时，直播间把播放器移到小窗接着播
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Fragment fragment = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (fragment instanceof com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragment
                && ((com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragment) fragment).liveBean != null) {
            ((com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragment) fragment).moveToFloatWindow();
        } else if (fragment instanceof com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragmentZego
                && ((com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragmentZego) fragment).liveBean != null) {
            // Zego 直播间同样移到小窗（未开播、已停播时它自己不移）
            ((com.jalrirex.framework.module.community.fragment.CommunityLiveDetailsFragmentZego) fragment).showFloatPlayer();
        }
    }
}
