package com.jalrirex.framework.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.R;
import com.jalrirex.framework.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTopBannerLayoutTest {

    private static final class Expanded implements CategoryTopBannerLayout.ExpandedCallBack {
        boolean expanded;

        @Override
        public boolean isExpanded() {
            return expanded;
        }
    }

    @Test
    public void bannerItemShowsItsTitleLargeWhenExpandedAndSmallWhenFolded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CategoryTopBannerLayout layout = new CategoryTopBannerLayout(activity);
        activity.setContentView(layout);
        Expanded state = new Expanded();
        layout.setOnExpandedCallBack(state);
        layout.setTitle("Dresses");

        state.expanded = true;
        layout.updateExpandState();
        TextView title = layout.findViewById(R.id.tv_title);
        ViewGroup content = layout.findViewById(R.id.csl_root);
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals("Dresses", title.getText().toString());
        assertEquals(Gravity.CENTER, title.getGravity());
        assertEquals(12f * density, title.getTextSize(), 0.01f);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.view_dimen_120), content.getLayoutParams().width);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.view_dimen_100), content.getLayoutParams().height);

        // 收起后由登录事件触发刷新
        state.expanded = false;
        EventBus.getDefault().post(new LoginEvent(true));
        assertEquals(Gravity.START, title.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(10f * density, title.getTextSize(), 0.01f);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.view_dimen_80), content.getLayoutParams().width);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.view_dimen_50), content.getLayoutParams().height);
    }
}
