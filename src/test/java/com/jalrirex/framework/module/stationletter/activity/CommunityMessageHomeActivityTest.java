package com.jalrirex.framework.module.stationletter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.event.LoginEvent;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostReviewEjectActivity;
import com.jalrirex.framework.module.community.fragment.CommunityPostDetailItemFragment;
import com.jalrirex.framework.module.community.fragment.CommunityPostDetailMainFragment;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.stationletter.fragment.CommunityLetterHomeMessagesFragment;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.CommunityRequestParam;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInBackEnd;

/**
 * 站内信：首页的站内信图标打开站内信首页，显示各菜单的未读数、社区站内信与社区未读数；点一封站内信打开其帖子；
 * 清除后菜单与社区都不再有未读。新用户没有站内信（空页），其清除不动别人的未读；别人的赞与评论计入作者的社区未读数；
 * 未登录时个人中心的站内信入口先去登录，登录成功后显示
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMessageHomeActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** 从 MainActivity 的一个标签点站内信图标（id），打开站内信首页 */
    private static CommunityMessageHomeActivity open(int tabId, int iconId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(tabId);
        ShadowLooper.idleMainLooper();
        ButterKnifeClicks.enable();
        main.findViewById(iconId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityMessageHomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommunityMessageHomeActivity.class, next).setup().get();
    }

    private static CommunityLetterHomeMessagesFragment letters(CommunityMessageHomeActivity activity) {
        return (CommunityLetterHomeMessagesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
    }

    /** 各菜单行的名称与（显示时的）未读数 */
    private static List<String> menus(CommunityMessageHomeActivity activity) {
        LinearLayout rows = activity.findViewById(R.id.ll_letter_menu);
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView unread = rows.getChildAt(i).findViewById(R.id.tv_menu_unread);
            menus.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_menu_name)).getText()
                    + (unread.getVisibility() == View.VISIBLE ? " " + unread.getText() : ""));
        }
        return menus;
    }

    private static void click(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    @Test
    public void theHomeIconShowsTheMenusAndLettersAndALetterOpensItsPost() throws Exception {
        AccountSignIn.signIn();
        CommunityMessageHomeActivity activity = open(R.id.tab_main_home, R.id.flStationLetter);

        StandInBackEnd.await(() -> menus(activity).size() == 2);
        assertEquals(Arrays.asList("Orders 3", "Promotions 2"), menus(activity));
        CommunityLetterHomeMessagesFragment fragment = letters(activity);
        StandInBackEnd.await(() -> fragment.loaded);
        TextView unread = activity.findViewById(R.id.tv_community_unread);
        // 替身后端为 Amy 记下的社区消息（community_messages）：一个赞、一个关注、一条评论
        assertEquals("1 likes · 1 new followers · 1 comments", unread.getText().toString());

        RecyclerView list = fragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(2, list.getChildCount());
        assertEquals("Your post is featured", ((TextView) list.getChildAt(0).findViewById(R.id.tv_letter_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5001", post.getStringExtra("REVIEW_ID"));

        shadowOf(activity).clickMenuItem(R.id.menu_clear_letters);
        StandInBackEnd.await(() -> menus(activity).equals(Arrays.asList("Orders", "Promotions"))
                && unread.getVisibility() == View.GONE);
    }

    @Test
    public void aNewUserHasNoLettersAndClearsOnlyTheirOwn() throws Exception {
        // 在登录页注册的新用户：菜单没有未读数，社区站内信为空页
        AccountSignIn.register("ben@example.com");
        CommunityMessageHomeActivity ben = open(R.id.tab_main_home, R.id.flStationLetter);
        CommunityLetterHomeMessagesFragment fragment = letters(ben);
        StandInBackEnd.await(() -> fragment.loaded && menus(ben).size() == 2);
        assertEquals(Arrays.asList("Orders", "Promotions"), menus(ben));
        assertEquals(2, fragment.stateView.getViewState());
        assertEquals("No messages yet", ((TextView) fragment.stateView.getView(2)).getText().toString());

        // 新用户清除（清除后菜单重新读取），Amy 的未读数不变
        LinearLayout rows = ben.findViewById(R.id.ll_letter_menu);
        View before = rows.getChildAt(0);
        shadowOf(ben).clickMenuItem(R.id.menu_clear_letters);
        StandInBackEnd.await(() -> rows.getChildCount() == 2 && rows.getChildAt(0) != before);
        AccountSignIn.signIn();
        CommunityMessageHomeActivity amy = open(R.id.tab_main_home, R.id.flStationLetter);
        StandInBackEnd.await(() -> menus(amy).size() == 2);
        assertEquals(Arrays.asList("Orders 3", "Promotions 2"), menus(amy));
    }

    @Test
    public void anotherUsersLikeAndCommentReachTheAuthorsLetters() throws Exception {
        // Amy 发帖（同发帖页 PublishZFStyleActivity.post）
        AccountSignIn.signIn();
        CommunityRequestParam post = new CommunityRequestParam();
        post.put("content", "My look");
        post.put("pic_0", File.createTempFile("look", ".jpg"));
        String reviewId = ApiClient.getCommunityApi().publishPost(post.createFileRequestBody()).blockingFirst().getData().getReviewId();

        // 新注册的用户在帖子详情点赞，在评论页评论
        AccountSignIn.register("ben@example.com");
        CommunityPostDetailActivity detail = Robolectric.buildActivity(CommunityPostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityPostDetailActivity.class).putExtra("REVIEW_ID", reviewId)).setup().get();
        CommunityPostDetailItemFragment item = ((CommunityPostDetailMainFragment) detail.getSupportFragmentManager()
                .findFragmentById(detail.getFragmentContainerId())).itemFragments.get(0);
        StandInBackEnd.await(() -> item.reviewDetail != null);
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        click(item.tvLike);
        StandInBackEnd.await(() -> "Liked 1".equals(item.tvLike.getText().toString()));
        CommunityPostReviewEjectActivity comments = Robolectric.buildActivity(CommunityPostReviewEjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityPostReviewEjectActivity.class).putExtra("REVIEW_ID", reviewId)).setup().get();
        // 评论列表先显示（还在加载时，发表后的重新加载被跳过）
        StandInBackEnd.await(() -> !comments.loading);
        comments.etInputReply.setText("Nice look");
        ButterKnifeClicks.enable();
        click(comments.btnSendReply);
        StandInBackEnd.await(() -> comments.adapter.getData().size() == 1);

        // Amy 的站内信：多了一个赞、一条评论
        AccountSignIn.signIn();
        CommunityMessageHomeActivity activity = open(R.id.tab_main_home, R.id.flStationLetter);
        CommunityLetterHomeMessagesFragment fragment = letters(activity);
        StandInBackEnd.await(() -> fragment.loaded);
        TextView unread = activity.findViewById(R.id.tv_community_unread);
        assertEquals("2 likes · 1 new followers · 2 comments", unread.getText().toString());
    }

    @Test
    public void signedOutTheAccountEntryOpensSignIn() throws Exception {
        CommunityMessageHomeActivity activity = open(R.id.tab_main_account, R.id.fl_station_letter);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(letters(activity) == null);

        // 登录成功（BaseLoginFragment 发出 LoginEvent）后显示站内信
        AccountSignIn.signIn();
        EventBus.getDefault().post(new LoginEvent(true));
        StandInBackEnd.await(() -> letters(activity) != null && letters(activity).loaded);
        StandInBackEnd.await(() -> menus(activity).size() == 2);
    }
}
