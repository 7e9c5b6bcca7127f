package com.jalrirex.framework.module.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.product.ButterKnifeClicks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;

/**
 * 话题与用户主页：消息里的话题打开话题详情（话题、参与数、热门排行的帖子；点赞；头像打开作者主页），
 * 帖子的 #标签 打开标签页，用户主页的关注（未登录时打开登录页），没有帖子的标签页显示空页。
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsAndStylePagesTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void theTopicPageShowsTheTopicAndItsPosts() throws Exception {
        AccountSignIn.signIn();
        // 同消息中心（CommunityMessagesFragment.onItemOpen）
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ListOfTopicsDetailActivity.start(host, "301", "5001");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ListOfTopicsDetailActivity page = Robolectric.buildActivity(ListOfTopicsDetailActivity.class, intent).setup().get();
        StandInBackEnd.await(() -> "Summer looks".equals(page.tvTopicTitle.getText().toString())
                && page.pages.get(0).adapter.getData().size() == 1);
        assertEquals("1 joined", page.tvJoinIn.getText().toString());
        assertEquals("12", page.tvLikeCount.getText().toString());
        assertEquals(View.VISIBLE, page.tvWinnerReward.getVisibility());
        View first = firstItem(page.pages.get(0).recyclerView);
        assertEquals("I", text(first, R.id.tv_ranking));
        assertEquals("lena", text(first, R.id.user_nickname));
        assertEquals("#summer Linen and sun #summer", text(first, R.id.tv_content));

        ButterKnifeClicks.enable();
        first.findViewById(R.id.tv_like_value).performClick();
        StandInBackEnd.await(() -> "13".equals(text(firstItem(page.pages.get(0).recyclerView), R.id.tv_like_value)));
        firstItem(page.pages.get(0).recyclerView).findViewById(R.id.user_photo).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(JalriRexStyleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2002", next.getStringExtra("USER_ID"));
    }

    @Test
    public void aTagOpensThePostsOfThatTag() throws Exception {
        // 同 TopicsDetailListAdapter 里点 #标签
        TopicslistsActivity page = Robolectric.buildActivity(TopicslistsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TopicslistsActivity.class).putExtra("topic_label", "#work"))
                .setup().get();
        StandInBackEnd.await(() -> page.page.adapter.getData().size() == 1);
        assertEquals("#work", page.titleView.getText().toString());
        assertEquals("mia", text(firstItem(page.page.recyclerView), R.id.tv_user_name));
    }

    @Test
    public void aTagWithoutPostsShowsTheEmptyPage() throws Exception {
        TopicslistsActivity page = Robolectric.buildActivity(TopicslistsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TopicslistsActivity.class).putExtra("topic_label", "#winter"))
                .setup().get();
        StandInBackEnd.await(() -> page.page.adapter.getItemCount() == 1);
        assertEquals(0, page.page.adapter.getData().size());
        assertEquals(page.getString(R.string.no_data), ((TextView) ((android.view.ViewGroup) firstItem(page.page.recyclerView)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theStylePageFollowsAndUnfollowsItsUser() throws Exception {
        AccountSignIn.signIn();
        JalriRexStyleActivity page = stylePageOf2002();
        assertEquals(View.VISIBLE, page.llFollowStatus.getVisibility());
        assertEquals("Follow", page.tvFollowStatus.getText().toString());
        assertEquals("19", page.tvBeLikedCount.getText().toString());

        page.llFollowStatus.performClick();
        StandInBackEnd.await(() -> "Following".equals(page.tvFollowStatus.getText().toString()));
        assertEquals("1", page.tvFollowersUserCount.getText().toString());
        boolean kept = false;
        for (JsonElement follow : backEnd.server.store().list("community_follows")) {
            kept |= "2001".equals(follow.getAsJsonObject().get("user_id").getAsString())
                    && "2002".equals(follow.getAsJsonObject().get("followed_user_id").getAsString());
        }
        assertTrue(kept);

        page.llFollowStatus.performClick();
        StandInBackEnd.await(() -> "Follow".equals(page.tvFollowStatus.getText().toString()));
        assertEquals("0", page.tvFollowersUserCount.getText().toString());
        assertEquals(0, backEnd.server.store().list("community_follows").size());
    }

    @Test
    public void notSignedInFollowingOpensLogin() throws Exception {
        JalriRexStyleActivity page = stylePageOf2002();
        page.llFollowStatus.performClick();
        // ButterKnife 的点击在主线程队列里重新放开
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Follow", page.tvFollowStatus.getText().toString());
    }

    /** 同好友搜索（FriendsSearchResultFragment.openFriendProfile） */
    private static JalriRexStyleActivity stylePageOf2002() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JalriRexStyleActivity.class)
                .putExtra("USER_ID", "2002").putExtra("FOLLOW_STATUS", false);
        JalriRexStyleActivity page = Robolectric.buildActivity(JalriRexStyleActivity.class, intent).setup().get();
        StandInBackEnd.await(() -> page.styleBean != null && page.pages.get(0).adapter.getData().size() == 1);
        assertEquals("lena", page.titleView.getText().toString());
        ButterKnifeClicks.enable();
        return page;
    }

    /** 列表排版后的第一行 */
    private static View firstItem(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(0);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
