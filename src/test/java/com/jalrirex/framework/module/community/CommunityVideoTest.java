package com.jalrirex.framework.module.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunityVideoActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * 社区视频：深链 COMMUNITY_VIDEO_LIST 打开视频列表，点开一个视频看详情（描述、观看数、视频里的商品），商品打开商品详情；
 * 找不到的视频显示错误页
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityVideoTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void theVideoLinkOpensTheVideosAndAVideoWithItsGoods() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=34"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityVideoActivity.class.getName(), next.getComponent().getClassName());

        CommunityVideoActivity videos = Robolectric.buildActivity(CommunityVideoActivity.class, next).setup().get();
        assertEquals("Videos", videos.titleView.getText().toString());
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        StandInBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        View first = list.getChildAt(0);
        assertEquals("Summer dress try-on", ((TextView) first.findViewById(R.id.adapter_zme_item_title)).getText().toString());
        first.performClick();
        Intent detailIntent = shadowOf(videos).getNextStartedActivity();
        assertEquals(CommunityVideoDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        CommunityVideoDetailActivity detail = Robolectric.buildActivity(CommunityVideoDetailActivity.class, detailIntent).setup().get();
        StandInBackEnd.await(() -> detail.llGoodsList.getVisibility() == View.VISIBLE);
        assertEquals("Three ways to wear the floral midi dress", detail.tvDesc.getText().toString());
        assertEquals("340 views", detail.tvViews.getText().toString());
        detail.clvGoodsList.measure(0, 0);
        detail.clvGoodsList.layout(0, 0, 1080, 1920);
        View goods = detail.clvGoodsList.getChildAt(0);
        assertEquals("Floral Print Midi Dress", ((TextView) goods.findViewById(R.id.tv_video_goods_title)).getText().toString());
        detail.clvGoodsList.performItemClick(goods, 0, 0);
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("productId"));
    }

    @Test
    public void aVideoNotFoundShowsTheErrorPage() throws Exception {
        VideoBean missing = new VideoBean();
        missing.setId("404");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityVideoDetailActivity.class)
                .putExtra("videoBean", missing);
        CommunityVideoDetailActivity detail = Robolectric.buildActivity(CommunityVideoDetailActivity.class, intent).setup().get();
        StandInBackEnd.await(() -> detail.multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals(View.GONE, detail.llGoodsList.getVisibility());
    }

    @Test
    public void aSignedInUserCommentsOnAVideo() throws Exception {
        AccountSignIn.signIn();
        VideoBean video = new VideoBean();
        video.setId("9001");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityVideoDetailActivity.class)
                .putExtra("videoBean", video);
        CommunityVideoDetailActivity detail = Robolectric.buildActivity(CommunityVideoDetailActivity.class, intent).setup().get();
        StandInBackEnd.await(() -> detail.tvReplyTitle.getText().toString().equals("0 comments"));
        detail.etInputReply.setText("Love this dress");
        detail.btnSendReply.performClick();
        StandInBackEnd.await(() -> detail.tvReplyTitle.getText().toString().equals("1 comments"));
        detail.clvReplyReviews.measure(0, 0);
        detail.clvReplyReviews.layout(0, 0, 1080, 1920);
        View reply = detail.clvReplyReviews.getChildAt(0);
        assertEquals("Love this dress", ((TextView) reply.findViewById(R.id.tv_video_reply_content)).getText().toString());
    }
}
