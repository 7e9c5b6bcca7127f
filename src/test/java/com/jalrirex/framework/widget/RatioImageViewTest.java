package com.jalrirex.framework.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatioImageViewTest {

    @Test
    public void heightFollowsTheWidthByTheRatio() {
        RatioImageView view = new RatioImageView(ApplicationProvider.getApplicationContext());
        view.setRatioSize(3, 1);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }
}
