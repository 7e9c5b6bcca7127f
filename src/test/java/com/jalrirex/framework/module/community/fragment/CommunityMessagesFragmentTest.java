package com.jalrirex.framework.module.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jalrirex.R;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityMessagesActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostReviewActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.DeepLinkLauncher;
import server.StandInBackEnd;

/**
 * 社区消息：deep link COMMUNITY_MSG 打开，列出替身后端给当前用户的关注、评论、点赞消息；
 * 点赞消息的图片打开帖子，评论消息的图片打开评论页，关注消息的按钮回关（按钮随即隐藏）；
 * 回关失败有提示；未登录时先去登录，取消登录则关闭页面
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMessagesFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static CommunityMessagesFragment messages(Activity activity) throws InterruptedException {
        for (Fragment fragment : ((CommunityMessagesActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityMessagesFragment) {
                CommunityMessagesFragment messages = (CommunityMessagesFragment) fragment;
                StandInBackEnd.await(() -> messages.loaded);
                messages.recyclerView.measure(0, 0);
                messages.recyclerView.layout(0, 0, 1080, 5000);
                return messages;
            }
        }
        throw new AssertionError("no CommunityMessagesFragment");
    }

    private static View row(RecyclerView list, int index) {
        return list.getChildAt(index);
    }

    private static String content(RecyclerView list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.item_community_messages_content)).getText().toString();
    }

    private static CommunityMessagesActivity openFromDeepLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeepLinkLauncher.openDeepLink(main, new DeepLinkBean("8", null, null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityMessagesActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommunityMessagesActivity.class, next).setup().get();
    }

    @Test
    public void theDeepLinkListsLikesFollowsAndCommentsEachOpeningItsPage() throws Exception {
        AccountSignIn.signIn();
        CommunityMessagesActivity activity = openFromDeepLink();
        RecyclerView list = messages(activity).recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("lena started following you", content(list, 0));
        assertEquals("mia commented: Love the linen!", content(list, 1));
        assertEquals("lena liked your post", content(list, 2));

        row(list, 2).findViewById(R.id.item_community_messages_info_img).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5001", post.getStringExtra("REVIEW_ID"));

        row(list, 1).findViewById(R.id.item_community_messages_info_img).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityPostReviewActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("5001", comments.getStringExtra("REVIEW_ID"));

        View followBack = row(list, 0).findViewById(R.id.item_community_messages_button);
        assertEquals(View.VISIBLE, followBack.getVisibility());
        followBack.performClick();
        StandInBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            return row(list, 0).findViewById(R.id.item_community_messages_button).getVisibility() == View.GONE;
        });
        // 关注已记在替身后端：重新打开仍是已回关
        RecyclerView again = messages(Robolectric.buildActivity(CommunityMessagesActivity.class).setup().get()).recyclerView;
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.item_community_messages_button).getVisibility());
    }

    @Test
    public void tappingARowOfTheNewerMessageTypesOpensTheSendersProfile() throws Exception {
        backEnd.server.store().add("community_messages", JsonParser.parseString("{\"to_user_id\": \"2001\", "
                + "\"user_id\": \"2003\", \"nickname\": \"mia\", \"avatar\": \"\", \"message_type\": 7, "
                + "\"content\": \"mentioned you\", \"review_id\": \"5001\", \"pic_src\": \"\", "
                + "\"add_time\": \"1765400400\", \"is_read\": \"0\", \"is_delete\": 0, \"topic_id\": \"\"}").getAsJsonObject());
        AccountSignIn.signIn();
        CommunityMessagesActivity activity = openFromDeepLink();
        RecyclerView list = messages(activity).recyclerView;
        assertEquals("mia mentioned you", content(list, 0));
        // 点整行进入发消息用户（2003）的社区主页，而不是自己（2001）的
        row(list, 0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalriRexStyleActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2003", profile.getStringExtra("USER_ID"));
    }

    @Test
    public void aFailedFollowBackSaysSo() throws Exception {
        AccountSignIn.signIn();
        RecyclerView list = messages(Robolectric.buildActivity(CommunityMessagesActivity.class).setup().get()).recyclerView;
        backEnd.server.stop();
        row(list, 0).findViewById(R.id.item_community_messages_button).performClick();
        StandInBackEnd.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to follow, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutItAsksToSignInAndClosesWhenNot() {
        CommunityMessagesActivity activity = openFromDeepLink();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
