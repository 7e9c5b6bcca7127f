package com.jalrirex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void arabicIsRightToLeftAndEnglishIsNot() {
        Locale.setDefault(new Locale("ar"));
        assertTrue(LocaleUtil.isRtl());
        Locale.setDefault(Locale.ENGLISH);
        assertFalse(LocaleUtil.isRtl());
    }
}
