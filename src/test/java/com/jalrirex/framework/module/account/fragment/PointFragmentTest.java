package com.jalrirex.framework.module.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.PointActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * 积分：个人中心的积分入口打开积分页，显示替身后端的可用积分、提示与积分明细；规则在网页中打开；
 * 后端拒绝时显示出错页
 */
@RunWith(RobolectricTestRunner.class)
public class PointFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void thePointsEntryShowsThePoints() throws Exception {
        AccountSignIn.signIn();
        PointActivity points = openPoints();
        TextView title = points.findViewById(R.id.titleView);
        StandInBackEnd.await(() -> "120".contentEquals(title.getText()));
        assertEquals("20 points expire on 2027-01-31", ((TextView) points.findViewById(R.id.tipView)).getText().toString());
        assertEquals("-20", recordPoints(points, 2));

        AccountFragmentTest.click(points.findViewById(R.id.ruleView));
        Intent rules = shadowOf(points).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(points.getString(R.string.string_152), rules.getStringExtra("title"));
    }

    /** 个人中心的积分入口打开积分页 */
    public static PointActivity openPoints() {
        MainActivity main = AccountFragmentTest.openAccountTab();
        AccountFragmentTest.click(main.findViewById(R.id.ll_points_entry));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PointActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PointActivity.class, next).setup().get();
    }

    /** 积分明细第 row 行的积分 */
    public static String recordPoints(PointActivity points, int row) {
        RecyclerView records = points.findViewById(R.id.recyclerView);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        return ((TextView) records.getChildAt(row).findViewById(R.id.tv_point)).getText().toString();
    }

    @Test
    public void aRefusedRequestShowsTheErrorPage() throws Exception {
        // 未登录：替身后端以 401 拒绝
        PointActivity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        StandInBackEnd.await(() -> {
            View shown = points.findViewById(R.id.btn_page_retry);
            return shown != null && shown.isShown();
        });
    }
}
