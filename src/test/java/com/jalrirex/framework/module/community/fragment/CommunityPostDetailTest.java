package com.jalrirex.framework.module.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import server.StandInBackEnd;

/**
 * 帖子详情：帖子、帖子的商品与相关帖子；点赞、收藏、关注作者（替身后端记下）；商品与相关帖子打开各自的页面；
 * 未登录时点赞打开登录页；点赞失败的提示
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostDetailTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    CommunityPostDetailActivity activity;

    /** 防重复点击（ClickUtils）记着上一个测试最后一次点击的时刻：每个测试从更晚的时刻开始 */
    static int testCount;

    @Before
    public void startLater() {
        ShadowSystemClock.advanceBy(Duration.ofHours(++testCount));
    }

    /** 如社区列表一样打开帖子 5001，等到帖子、商品与相关帖子都显示 */
    CommunityPostDetailItemFragment openPost() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityPostDetailActivity.class)
                .putExtra("REVIEW_ID", "5001");
        activity = Robolectric.buildActivity(CommunityPostDetailActivity.class, intent).setup().get();
        CommunityPostDetailMainFragment main = (CommunityPostDetailMainFragment) activity.getSupportFragmentManager()
                .findFragmentById(activity.getFragmentContainerId());
        CommunityPostDetailItemFragment item = main.itemFragments.get(0);
        StandInBackEnd.await(() -> item.reviewDetail != null && itemOfType(item, 4) >= 0);
        return item;
    }

    static int itemOfType(CommunityPostDetailItemFragment item, int type) {
        for (int i = 0; i < item.postAdapter.getData().size(); i++) {
            if (((AdapterBean) item.postAdapter.getData().get(i)).type == type) {
                return i;
            }
        }
        return -1;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 点一下（先让时钟走过防重复点击的间隔） */
    static void click(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    JsonObject kept(String key, int index) {
        return backEnd.server.store().list(key).get(index).getAsJsonObject();
    }

    @Test
    public void thePostShowsAndItsLikeSaveAndFollowAreKept() throws Exception {
        AccountSignIn.signIn();
        CommunityPostDetailItemFragment item = openPost();
        View post = row(item.recyclerView, 0);
        assertEquals("lena", ((TextView) post.findViewById(R.id.community_detail_username)).getText().toString());
        assertEquals("Linen and sun #summer", ((TextView) post.findViewById(R.id.community_detail_tv_content)).getText().toString());
        assertEquals("Like 12", item.tvLike.getText().toString());
        assertTrue(itemOfType(item, 2) > 0);

        click(item.tvLike);
        StandInBackEnd.await(() -> "Liked 13".equals(item.tvLike.getText().toString()));
        assertEquals("[\"2001\"]", kept("community_posts", 0).get("liked_by").toString());

        click(item.tvWish);
        StandInBackEnd.await(() -> "Saved 1".equals(item.tvWish.getText().toString()));
        assertEquals("5001", kept("community_collects", 0).get("review_id").getAsString());
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

        // 关注作者（替身后端记在 community_follows）
        click(row(item.recyclerView, 0).findViewById(R.id.community_detail_btn_like));
        StandInBackEnd.await(() -> item.reviewDetail.getFollowStatus() == 1);
        assertEquals("2002", kept("community_follows", 0).get("followed_user_id").getAsString());

        // 帖子的商品打开商品详情
        View goods = row(item.recyclerView, itemOfType(item, 2));
        androidx.viewpager.widget.ViewPager pager = goods.findViewById(R.id.vp_related_goods_list);
        click(((android.view.ViewGroup) ((android.view.ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productId"));

        // 相关帖子：与它同话题或同商品的其他晒单（5002），不含搭配（5003）；点开它的详情
        assertEquals(item.postAdapter.getData().size() - 1, itemOfType(item, 4));
        click(row(item.recyclerView, itemOfType(item, 4)));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityPostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5002", next.getStringExtra("REVIEW_ID"));
    }

    @Test
    public void signedOutALikeOpensSignIn() throws Exception {
        CommunityPostDetailItemFragment item = openPost();
        click(item.tvLike);
        Intent next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        for (JsonElement element : backEnd.server.store().list("community_posts")) {
            assertEquals("[]", element.getAsJsonObject().get("liked_by").toString());
        }
    }

    @Test
    public void aFailedLikeSaysSo() throws Exception {
        AccountSignIn.signIn();
        backEnd.server.route("POST", "/community/like_post", call -> {
            call.status = 500;
            return new JsonObject();
        });
        CommunityPostDetailItemFragment item = openPost();
        click(item.tvLike);
        StandInBackEnd.await(() -> activity.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Like 12", item.tvLike.getText().toString());
    }
}
