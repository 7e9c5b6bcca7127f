package com.jalrirex.framework.module.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.product.ButterKnifeClicks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;

/**
 * 帖子评论：帖子详情弹出的评论页列出帖子的评论与评论数，发表一条后列表里出现它，详情页得到 RESULT_OK；
 * 空评论不发送；未登录时发表打开登录页。
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostReviewTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void thePostDetailsCommentPageListsAndPostsAComment() throws Exception {
        AccountSignIn.signIn();
        // 同帖子详情页（CommunityPostDetailItemFragment.openCommentEject）
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityPostReviewEjectActivity.class)
                .putExtra("REVIEW_ID", "5001").putExtra("REVIEW_TYPE", 0).putExtra("keyboard", true);
        CommunityPostReviewEjectActivity page = Robolectric.buildActivity(CommunityPostReviewEjectActivity.class, intent).setup().get();
        StandInBackEnd.await(() -> page.adapter.getData().size() == 2);
        assertEquals("Comments (2)", page.tvCommentsCount.getText().toString());
        assertEquals("Love this look!", firstComment(page));

        ButterKnifeClicks.enable();
        page.etInputReply.setText("Where is the dress from?");
        page.btnSendReply.performClick();
        StandInBackEnd.await(() -> page.adapter.getData().size() == 3);
        assertEquals("Where is the dress from?", firstComment(page));
        assertEquals("amy", page.adapter.getData().get(0).getNickname());
        assertEquals("Comments (3)", page.tvCommentsCount.getText().toString());
        assertEquals("", page.etInputReply.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // 帖子的评论数（社区列表读的 community_posts）随之增加
        for (com.google.gson.JsonElement post : backEnd.server.store().list("community_posts")) {
            if ("5001".equals(post.getAsJsonObject().get("review_id").getAsString())) {
                assertEquals(3, post.getAsJsonObject().get("reply_count").getAsInt());
            }
        }
    }

    @Test
    public void replyingToACommentShowsTheReply() throws Exception {
        AccountSignIn.signIn();
        CommunityPostReviewActivity page = commentsOfPost5003();
        firstComment(page);
        page.recyclerView.getChildAt(0).findViewById(R.id.item_reply_btn).performClick();
        assertEquals("Re mia:", page.etInputReply.getHint().toString());
        page.etInputReply.setText("Thanks");
        page.btnSendReply.performClick();
        StandInBackEnd.await(() -> page.adapter.getData().size() == 2);
        assertEquals("Re mia:Thanks", firstComment(page));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        AccountSignIn.signIn();
        CommunityPostReviewActivity page = commentsOfPost5003();
        page.etInputReply.setText("   ");
        page.btnSendReply.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, backEnd.server.store().list("community_comments").size());
        assertEquals(1, page.adapter.getData().size());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void notSignedInSendingOpensLogin() throws Exception {
        CommunityPostReviewActivity page = commentsOfPost5003();
        page.etInputReply.setText("Nice");
        page.btnSendReply.performClick();
        Intent next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, backEnd.server.store().list("community_comments").size());
    }

    /** 同消息中心的评论消息（CommunityMessagesFragment.onFollowRequest） */
    private CommunityPostReviewActivity commentsOfPost5003() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityPostReviewActivity.class)
                .putExtra("REVIEW_ID", "5003").putExtra("keyboard", false);
        ActivityController<CommunityPostReviewActivity> controller = Robolectric.buildActivity(CommunityPostReviewActivity.class, intent);
        CommunityPostReviewActivity page = controller.setup().get();
        StandInBackEnd.await(() -> page.adapter.getData().size() == 1);
        ButterKnifeClicks.enable();
        return page;
    }

    /** 列表第一条评论显示的内容 */
    private static String firstComment(CommunityPostReviewActivity page) {
        RecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        TextView content = list.getChildAt(0).findViewById(R.id.item_reviews_content_text);
        return content.getText().toString();
    }
}
