package com.jalrirex.framework.module.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.community.activity.CommunitySimilarGoodsActivity;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;

/**
 * 帖子的相似商品：帖子详情打开的相似商品页按分类分标签，每个标签列出该分类的商品，点商品打开商品详情；未登录时显示出错页。
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySimilarGoodsTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void thePostsSimilarItemsInCategoryTabs() throws Exception {
        AccountSignIn.signIn();
        CommunitySimilarGoodsActivity page = similarItemsOfPost5003();
        CommunitySimilarHomeFragment home = (CommunitySimilarHomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
        StandInBackEnd.await(() -> home.tabLayout.getTabCount() == 2);
        assertEquals(View.VISIBLE, home.tabLayout.getVisibility());
        assertEquals("Dresses", home.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Tops", home.tabLayout.getTabAt(1).getText().toString());

        CommunitySimilarFragment dresses = home.fragments.get(0);
        StandInBackEnd.await(() -> dresses.adapter != null && dresses.adapter.getData().size() == 1);
        RecyclerView list = dresses.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("Floral Print Midi Dress", dresses.adapter.getData().get(0).getGoodsTitle());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("productId"));
    }

    @Test
    public void notSignedInShowsTheErrorPage() throws Exception {
        CommunitySimilarGoodsActivity page = similarItemsOfPost5003();
        CommunitySimilarHomeFragment home = (CommunitySimilarHomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
        ShadowLooper.idleMainLooper();
        assertEquals(MultiStateView.VIEW_STATE_ERROR, home.multiStateView.getViewState());
        assertEquals(0, home.tabLayout.getTabCount());
        assertTrue(home.fragments.isEmpty());
    }

    /** 同帖子详情页（CommunityPostDetailItemFragment.openSimilarGoods） */
    private static CommunitySimilarGoodsActivity similarItemsOfPost5003() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunitySimilarGoodsActivity.class)
                .putExtra("reviewId", "5003").putExtra("postType", 0);
        CommunitySimilarGoodsActivity page = Robolectric.buildActivity(CommunitySimilarGoodsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }
}
