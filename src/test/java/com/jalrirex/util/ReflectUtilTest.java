package com.jalrirex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReflectUtilTest {

    static class Base {
        private boolean mDismissed = true;
    }

    static class Child extends Base {
    }

    @Test
    public void privateFieldsOfSuperclassesAreReadAndWritten() {
        Child child = new Child();
        assertTrue(ReflectUtil.setField(child, "mDismissed", false));
        assertEquals(false, ReflectUtil.getField(child, "mDismissed"));
        assertFalse(ReflectUtil.setField(child, "missing", 1));
        assertNull(ReflectUtil.getField(child, "missing"));
    }
}
