package com.jalrirex.framework.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.NewWishListActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.fragment.CommunityWishOutfitsListFragment;
import com.jalrirex.framework.remote.model.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * 心愿单的社区标签：列出用户收藏的搭配帖子，点开帖子详情；没有收藏时显示空页与推荐
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityWishOutfitsTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private CommunityWishOutfitsListFragment openCommunityTab(NewWishListActivity wishes) {
        wishes.findViewById(R.id.tab_community).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment home : wishes.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment tab : home.getChildFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment list : tab.getChildFragmentManager().getFragments()) {
                    if (list instanceof CommunityWishOutfitsListFragment) {
                        return (CommunityWishOutfitsListFragment) list;
                    }
                }
            }
        }
        throw new AssertionError("no community wish list");
    }

    @Test
    public void theCommunityTabListsTheCollectedPosts() throws Exception {
        AccountSignIn.signIn();
        // 收藏了 community_posts 里的一条晒图（5001）和一条搭配（5003）：搭配标签只列搭配
        for (String reviewId : new String[]{"5001", "5003"}) {
            JsonObject collect = new JsonObject();
            collect.addProperty("user_id", LoginManager.getInstance().getUserId());
            collect.addProperty("review_id", reviewId);
            backEnd.server.store().add("community_collects", collect);
        }

        NewWishListActivity wishes = Robolectric.buildActivity(NewWishListActivity.class).setup().get();
        CommunityWishOutfitsListFragment outfits = openCommunityTab(wishes);
        RecyclerView list = outfits.recyclerView;
        StandInBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        assertEquals(1, outfits.postAdapter.getData().size());
        View first = list.getChildAt(0);
        assertEquals("lena", ((TextView) first.findViewById(R.id.tv_wish_post_nickname)).getText().toString());
        first.performClick();
        Intent next = shadowOf(wishes).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5003", next.getStringExtra("REVIEW_ID"));
    }

    @Test
    public void noCollectedPostsShowTheEmptyPageWithTheRecommendation() throws Exception {
        AccountSignIn.signIn();
        NewWishListActivity wishes = Robolectric.buildActivity(NewWishListActivity.class).setup().get();
        CommunityWishOutfitsListFragment outfits = openCommunityTab(wishes);
        StandInBackEnd.await(() -> outfits.emptyView.isShown());
        View emptyPage = (View) outfits.emptyView.getParent();
        assertTrue(emptyPage.findViewById(R.id.tv_wish_empty).isShown());
        assertEquals(3, ((android.view.ViewGroup) emptyPage).getChildCount());
    }
}
