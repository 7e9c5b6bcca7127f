package com.jalrirex.framework.module.geshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fz.countdowntimer.CountdownView;
import com.jalrirex.R;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInBackEnd;

/**
 * The GeShop native page, started as the deep link starts it (GeShopNativePageActivity.startActivity: SPECIAL_ID, SPECIAL_TITLE),
 * with the page of the stand-in back end: its components, sort, filter, the flash-sale countdown and opening a product
 * (on a tall screen, so that the whole sample page is laid out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GeShopNativePageActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static GeShopNativePageActivity start(String pageId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GeShopNativePageActivity.class);
        intent.putExtra("SPECIAL_ID", pageId);
        intent.putExtra("SPECIAL_TITLE", "Summer");
        return Robolectric.buildActivity(GeShopNativePageActivity.class, intent).setup().get();
    }

    /** the titles of the goods shown, in list order */
    private static List<String> goodsTitles(View root) {
        List<String> titles = new ArrayList<>();
        collect(root, R.id.item_title, titles);
        return titles;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static void clickOption(String title) {
        PopupWindow popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertNotNull("options shown", popup);
        ViewGroup options = (ViewGroup) popup.getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            if (title.contentEquals(option.getText())) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    @Test
    public void showsThePageSortsFiltersCountsDownAndOpensAProduct() throws Exception {
        GeShopNativePageActivity activity = start("1001");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandInBackEnd.await(() -> goodsTitles(list).size() == 3);
        assertEquals(Arrays.asList("Linen shirt", "Denim shorts", "Straw hat"), goodsTitles(list));
        TextView title = activity.findViewById(R.id.tv_ac_title);
        assertEquals("Summer picks", title.getText().toString());
        ViewGroup tabs = activity.findViewById(R.id.lv_ac_tab);
        assertEquals("Flash sale", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertNotNull(activity.findViewById(R.id.slide_banner));

        // 秒杀组件：进行中，显示距结束的倒计时
        assertEquals(activity.getString(R.string.countdown_ends_time), ((TextView) activity.findViewById(R.id.tv_sp_ac_status)).getText().toString());
        CountdownView countdown = activity.findViewById(R.id.cd_sp_ac_countdown);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("0[12]:\\d\\d:\\d\\d"));

        // 排序：价格从高到低
        activity.findViewById(R.id.geshop_tv_sort).performClick();
        clickOption("Price high to low");
        StandInBackEnd.await(() -> "Denim shorts".equals(goodsTitles(list).get(0)));
        assertEquals(Arrays.asList("Denim shorts", "Linen shirt", "Straw hat"), goodsTitles(list));
        assertEquals("Price high to low", ((TextView) activity.findViewById(R.id.geshop_tv_sort)).getText().toString());

        // 筛选：颜色 White
        activity.findViewById(R.id.geshop_tv_refine).performClick();
        // 抽屉被打开（解锁）；Robolectric 不绘制视图，抽屉的滑入动画不会走完
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.getDrawerLockMode(Gravity.END));
        ViewGroup refine = activity.findViewById(R.id.ll_geshop_refine);
        for (int i = 0; i < refine.getChildCount(); i++) {
            View child = refine.getChildAt(i);
            if (child instanceof CheckBox && "White".contentEquals(((CheckBox) child).getText())) {
                ((CheckBox) child).setChecked(true);
            }
        }
        activity.findViewById(R.id.tv_confirm).performClick();
        StandInBackEnd.await(() -> goodsTitles(list).size() == 2);
        assertEquals(Arrays.asList("Linen shirt", "Straw hat"), goodsTitles(list));

        // 打开商品详情
        View product = (View) activity.findViewById(R.id.item_title).getParent();
        product.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("productId"));
        assertEquals("SN9001", next.getStringExtra("goods_sn"));
    }

    @Test
    public void anUnknownPageShowsTheErrorView() throws Exception {
        GeShopNativePageActivity activity = start("404");
        StandInBackEnd.await(() -> activity.findViewById(R.id.btn_page_retry) != null
                && activity.findViewById(R.id.btn_page_retry).isShown());
        assertNull(activity.findViewById(R.id.item_title));
    }
}
