package com.jalrirex.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnViewClickListenerTest {

    @Test
    public void aSecondClickWithinTheIntervalIsIgnored() {
        final int[] clicks = {0};
        View view = new View(ApplicationProvider.getApplicationContext());
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                clicks[0]++;
            }
        });
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(OnViewClickListener.MIN_CLICK_INTERVAL + 1));
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
