package com.fz.common.view.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DimensionUtilsKtTest {

    @Test
    public void dpValuesBecomePixelsAndUnparsableOnesUseTheDefaultDp() {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        // xhdpi: 1dp = 2px
        assertEquals(20, DimensionUtilsKtKt.toDimensionInt("10", res, 5));
        assertEquals(10, DimensionUtilsKtKt.toDimensionInt("abc", res, 5));
    }

    @Test
    public void emptyObjectsAreNullEmptyTextAndEmptyCollections() {
        assertTrue(ViewUtilsKtKt.isEmptyObject(null));
        assertTrue(ViewUtilsKtKt.isEmptyObject(""));
        assertTrue(ViewUtilsKtKt.isEmptyObject(Collections.emptyList()));
        assertFalse(ViewUtilsKtKt.isEmptyObject("a"));
    }
}
