package com.jalrirex.framework.module.product.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.multistateview.MultiStateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.activity.CategoryProductActivity;
import com.jalrirex.framework.module.product.activity.ProductSearchActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;

/**
 * 分类标签：导航标签与分类坑位，点击分类打开它的商品列表；没有导航、请求失败时的页面
 */
@RunWith(RobolectricTestRunner.class)
public class ElfCategoryFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static ElfCategoryFragment openCategoryTab(MainActivity activity) {
        activity.selectTab(R.id.tab_main_category);
        ElfCategoryFragment fragment = (ElfCategoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tab_" + R.id.tab_main_category);
        assertNotNull(fragment);
        return fragment;
    }

    @Before
    public void enableButterKnifeClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    @Test
    public void categoryTabShowsTheNavigationAndAPickOpensItsProducts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ElfCategoryFragment category = openCategoryTab(activity);
        StandInBackEnd.await(() -> category.verticalTabLayout.getTabCount() == 2);
        assertEquals("Women", ((TextView) category.verticalTabLayout.getTabAt(0)).getText().toString());
        assertEquals("Men", ((TextView) category.verticalTabLayout.getTabAt(1)).getText().toString());

        //第一页：Women 的两个分类
        RecyclerView page = (RecyclerView) category.viewPager.getChildAt(0);
        page.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 800, 1200);
        assertEquals(2, page.getChildCount());
        View dresses = page.getChildAt(0);
        assertEquals("Dresses", ((TextView) dresses.findViewById(R.id.tv_category_all_banner_title)).getText().toString());

        dresses.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("categoryId"));
        assertEquals("Dresses", next.getStringExtra("title"));

        //搜索框打开商品搜索
        category.tvSearch.performClick();
        assertEquals(ProductSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        //点击第二个标签翻到 Men
        category.verticalTabLayout.getTabAt(1).performClick();
        assertEquals(1, category.viewPager.getCurrentItem());
        assertEquals(1, category.verticalTabLayout.getSelectedTabPosition());
    }

    @Test
    public void categoryLinkWithoutIdOpensTheCategoryTab() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("shopapp://action?actiontype=2&url=0"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(R.id.tab_main_category, activity.getCurrentTab());
        ElfCategoryFragment category = (ElfCategoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tab_" + R.id.tab_main_category);
        StandInBackEnd.await(() -> category.verticalTabLayout.getTabCount() == 2);
    }

    @Test
    public void noNavigationShowsTheEmptyViewAndAFailedRequestTheErrorView() throws Exception {
        backEnd.server.store().put("elf_nav", new JsonArray());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ElfCategoryFragment category = openCategoryTab(activity);
        StandInBackEnd.await(() -> category.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, category.llContent.getVisibility());

        backEnd.server.route("POST", "/index/get_elf_nav", call -> {
            call.status = 500;
            return new JsonObject();
        });
        category.srlElfCategory.setRefreshing(true);
        category.onRefresh();
        StandInBackEnd.await(() -> category.multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals(false, category.srlElfCategory.isRefreshing());
    }
}
