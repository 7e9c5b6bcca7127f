package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CollectionHelpersKtTest {

    @Test
    public void joinsWithSeparators() {
        List<String> items = Arrays.asList("a", "b", "c");
        assertEquals("a,b,c", CollectionFacadeKtKt.joinWithComma(items));
        assertEquals("a | b | c", CollectionFacadeKtKt.joinWithSeparator(items, " | "));
    }

    @Test
    public void firstMatchFallsBackToTheFirstElement() {
        List<Integer> items = Arrays.asList(1, 4, 6);
        assertEquals(Integer.valueOf(4), CollectionFacadeKtKt.firstMatch(items, i -> i % 2 == 0));
        assertEquals(Integer.valueOf(1), CollectionFacadeKtKt.firstMatch(items, i -> i > 10));
    }

    @Test
    public void mapsEmptinessAndCopies() {
        assertEquals(Arrays.asList(2, 3), CollectionFacadeKtKt.mapAll(Arrays.asList(1, 2), i -> i + 1));
        assertFalse(CollectionFacadeKtKt.isNotEmpty(null));
        assertFalse(CollectionFacadeKtKt.isNotEmpty(Collections.emptyList()));
        assertTrue(CollectionFacadeKtKt.isNotEmpty(Collections.singletonList("x")));
        assertTrue(CollectionFacadeKtKt.toArrayList(null).isEmpty());
    }
}
