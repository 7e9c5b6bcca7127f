package com.alsanix.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Gson reads what the server sends loosely. */
@RunWith(RobolectricTestRunner.class)
public class GsonFactoryTest {

    enum Kind { A, B }

    static class Item {
        boolean on;
        Boolean boxed;
        int count;
        long total;
        float rate;
        double price;
        String name;
        Item child;
        Kind kind;
    }

    private final Gson gson = GsonFactory.create2();

    @Test
    public void booleansFromOneTrueOrStrings() {
        assertTrue(gson.fromJson("{\"on\":\"1\",\"boxed\":\"true\"}", Item.class).on);
        assertTrue(gson.fromJson("{\"on\":1}", Item.class).on);
        assertTrue(gson.fromJson("{\"boxed\":\"TRUE\"}", Item.class).boxed);
        assertFalse(gson.fromJson("{\"on\":\"0\"}", Item.class).on);
        assertFalse(gson.fromJson("{\"boxed\":\"\"}", Item.class).boxed);
    }

    @Test
    public void emptyOrBadNumbersAreZeroAndTextNumbersAreRead() {
        Item item = gson.fromJson("{\"count\":\"\",\"total\":\"x\",\"rate\":\"\",\"price\":\"\"}", Item.class);
        assertEquals(0, item.count);
        assertEquals(0L, item.total);
        assertEquals(0f, item.rate, 0f);
        assertEquals(0d, item.price, 0d);
        item = gson.fromJson("{\"count\":\"12\",\"total\":\"3.0\",\"price\":\"9.99\"}", Item.class);
        assertEquals(12, item.count);
        assertEquals(3L, item.total);
        assertEquals(9.99, item.price, 1e-9);
    }

    @Test
    public void numbersAndObjectsReadIntoStrings() {
        assertEquals("5", gson.fromJson("{\"name\":5}", Item.class).name);
        assertEquals("{\"a\":1}", gson.fromJson("{\"name\":{\"a\":1}}", Item.class).name);
    }

    @Test
    public void anObjectGivenAsAnotherValueIsNullAndEnumsStayEnums() {
        Item item = gson.fromJson("{\"child\":\"\",\"count\":2,\"kind\":\"B\"}", Item.class);
        assertNull(item.child);
        assertEquals(2, item.count);
        assertEquals(Kind.B, item.kind);
        assertEquals(7, gson.fromJson("{\"child\":{\"count\":\"7\"}}", Item.class).child.count);
    }
}
