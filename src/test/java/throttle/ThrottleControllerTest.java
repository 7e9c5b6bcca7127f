package throttle;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** At most N calls in the window: the next one waits until the oldest leaves it. */
@RunWith(RobolectricTestRunner.class)
public class ThrottleControllerTest {

    private static long timeMs(int count, long window) throws InterruptedException {
        long start = System.nanoTime();
        ThrottleController.INSTANCE.throttle(count, window);
        return (System.nanoTime() - start) / 1_000_000L;
    }

    @Test
    public void slidingWindow() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertTrue(timeMs(2, 300) < 100);
        assertTrue(timeMs(2, 300) < 100);
        // third call in the same instant waits for the window
        assertTrue(timeMs(2, 300) >= 290);
        // once the window has passed, no wait
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(timeMs(2, 300) < 100);
    }
}
