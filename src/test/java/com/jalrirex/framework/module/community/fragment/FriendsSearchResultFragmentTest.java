package com.jalrirex.framework.module.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.R;
import com.jalrirex.bean.community.RecommendFriends;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.FriendsSearchResultActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.StandInBackEnd;

/**
 * 搜索好友：按关键字列出替身后端的社区用户，关注按钮关注（再打开仍是已关注），点用户打开其主页；
 * 没有结果时显示推荐的好友；未登录时关注先去登录
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsSearchResultFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static RecyclerView search(Intent intent) throws InterruptedException {
        FriendsSearchResultActivity activity = Robolectric.buildActivity(FriendsSearchResultActivity.class, intent).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendsSearchResultFragment) {
                FriendsSearchResultFragment result = (FriendsSearchResultFragment) fragment;
                StandInBackEnd.await(() -> result.loaded);
                layout(result.recyclerView);
                return result.recyclerView;
            }
        }
        throw new AssertionError("no FriendsSearchResultFragment");
    }

    private static Intent searchFor(String keyword) {
        return new Intent(ApplicationProvider.getApplicationContext(), FriendsSearchResultActivity.class).putExtra("keyword", keyword);
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    private static String text(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void searchingListsTheUsersAndFollowsOne() throws Exception {
        AccountSignIn.signIn();
        RecyclerView list = search(searchFor("LEN"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("lena", text(list, 0, R.id.tv_friend_name));
        assertEquals("2 posts · 19 likes", text(list, 0, R.id.tv_friend_counts));
        assertEquals("Follow", text(list, 0, R.id.btn_friend_follow));

        list.getChildAt(0).findViewById(R.id.btn_friend_follow).performClick();
        StandInBackEnd.await(() -> {
            layout(list);
            return "Following".equals(text(list, 0, R.id.btn_friend_follow));
        });
        assertEquals("Following", text(search(searchFor("lena")), 0, R.id.btn_friend_follow));

        list.getChildAt(0).performClick();
        Intent profile = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(JalriRexStyleActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2002", profile.getStringExtra("USER_ID"));
    }

    @Test
    public void noResultShowsTheRecommendedFriends() throws Exception {
        ArrayList<RecommendFriends> recommended = new ArrayList<>();
        recommended.add(new RecommendFriends(0));
        RecyclerView list = search(searchFor("nobody").putParcelableArrayListExtra("list_users", recommended));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Recommended for you", text(list, 0, R.id.tv_recommend_title));
    }

    @Test
    public void signedOutFollowAsksToSignIn() throws Exception {
        RecyclerView list = search(searchFor("mia"));
        list.getChildAt(0).findViewById(R.id.btn_friend_follow).performClick();
        Intent login = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
