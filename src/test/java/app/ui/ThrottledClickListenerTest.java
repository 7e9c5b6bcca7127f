package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrottledClickListenerTest {

    @Test
    public void secondClickWithinTheIntervalIsIgnored() {
        final int[] clicks = {0};
        ThrottledClickListener listener = new ThrottledClickListener(v -> clicks[0]++, 60_000L);
        View view = new View(ApplicationProvider.getApplicationContext());
        view.setOnClickListener(listener);
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        listener.lastClickTime = 0L;
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
