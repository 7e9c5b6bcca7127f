package com.fz.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ObjectConversionsKtTest {

    @Test
    public void numberStringsAreParsedAndBadOnesFallBackToTheDefault() {
        assertEquals(3, ObjectConversionsKtKt.asInt("3.7"));
        assertEquals(7.0, ObjectConversionsKtKt.asDoubleOrDefault("abc", 7.0), 0.0);
        assertEquals(7, ObjectConversionsKtKt.asIntOrDefault("abc", 7));
        assertEquals(2.5, ObjectConversionsKtKt.asDouble("2.5"), 0.0);
        assertEquals("", ObjectConversionsKtKt.asString(null));
    }
}
