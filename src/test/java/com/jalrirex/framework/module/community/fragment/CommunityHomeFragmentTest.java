package com.jalrirex.framework.module.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.community.CommunityListItem;
import com.jalrirex.bean.community.CommunityShowsBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.widget.CommunityCategoryListView;
import com.jalrirex.framework.module.community.widget.CommunityOutfitListView;
import com.jalrirex.framework.module.community.widget.CommunityShowListView;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackEnd;

/**
 * 社区标签：帖子、穿搭与分类的标签页，点赞一条帖子（替身后端记下）；未登录时点赞、头像打开登录页；点赞失败的提示；
 * deep link 类型 COMMUNITY 打开社区标签
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static MainActivity main;

    static CommunityHomeFragment openCommunityTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.tab_main_community);
        CommunityHomeFragment home = (CommunityHomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab_" + R.id.tab_main_community);
        StandInBackEnd.await(() -> home.tabLayout.getTabCount() == 4 && shows(home).adapter.getItemCount() == 2);
        return home;
    }

    static CommunityShowListView shows(CommunityHomeFragment home) {
        return (CommunityShowListView) home.pagerAdapter.views.get(0);
    }

    /** 第 position 行里 id 的视图（先排好列表） */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    static CommunityShowsBean post(CommunityShowListView list, int position) {
        return (CommunityShowsBean) ((CommunityListItem) list.adapter.getItem(position)).value;
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theTabListsThePostsAndALikeIsKept() throws Exception {
        AccountSignIn.signIn();
        CommunityHomeFragment home = openCommunityTab();
        assertEquals("Shows", home.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Outfits", home.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Dresses", home.tabLayout.getTabAt(2).getText().toString());
        CommunityOutfitListView outfits = (CommunityOutfitListView) home.pagerAdapter.views.get(1);
        StandInBackEnd.await(() -> outfits.adapter.getItemCount() == 1);
        home.tabLayout.getTabAt(2).select();
        CommunityCategoryListView dresses = (CommunityCategoryListView) home.pagerAdapter.views.get(2);
        StandInBackEnd.await(() -> dresses.adapter.getItemCount() == 2);

        home.tabLayout.getTabAt(0).select();
        CommunityShowListView shows = shows(home);
        assertEquals("5001", post(shows, 0).getReviewId());
        click(row(shows.recyclerView, 0, R.id.iv_community_item_community_me_like));
        StandInBackEnd.await(() -> post(shows, 0).isLiked());
        assertEquals("13", post(shows, 0).getLikeCount());
        JsonObject kept = backEnd.server.store().list("community_posts").get(0).getAsJsonObject();
        assertEquals("[\"2001\"]", kept.get("liked_by").toString());
        assertEquals(13, kept.get("like_count").getAsInt());

        click(row(shows.recyclerView, 0, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("REVIEW_ID"));
    }

    @Test
    public void signedOutALikeAndTheAvatarOpenSignIn() throws Exception {
        CommunityHomeFragment home = openCommunityTab();
        click(row(shows(home).recyclerView, 0, R.id.iv_community_item_community_me_like));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(post(shows(home), 0).isLiked());

        click(home.avatarImage);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLikeSaysSoAndKeepsThePost() throws Exception {
        AccountSignIn.signIn();
        backEnd.server.route("POST", "/community/like_post", call -> {
            call.status = 500;
            return new JsonObject();
        });
        CommunityHomeFragment home = openCommunityTab();
        click(row(shows(home).recyclerView, 0, R.id.iv_community_item_community_me_like));
        StandInBackEnd.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(post(shows(home), 0).isLiked());
    }

    @Test
    public void theCommunityDeepLinkOpensTheTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=6"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity opened = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(R.id.tab_main_community, opened.getCurrentTab());
        assertTrue(opened.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.tab_main_community) instanceof CommunityHomeFragment);
    }
}
