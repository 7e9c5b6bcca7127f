package math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RoundingUtilsTest {

    @Test
    public void roundsToNearestAndClampsToIntRange() {
        assertEquals(3, RoundingUtils.roundToInt(2.5d));
        assertEquals(-2, RoundingUtils.roundToInt(-2.5d));
        assertEquals(Integer.MAX_VALUE, RoundingUtils.roundToInt(1e12d));
        assertEquals(Integer.MIN_VALUE, RoundingUtils.roundToInt(-1e12d));
        assertEquals(2, RoundingUtils.roundToInt(1.6f));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNaN() {
        RoundingUtils.roundToInt(Double.NaN);
    }
}
