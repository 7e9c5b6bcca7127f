package com.jalrirex.framework.bean.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CmsAdvertisingPitTest {

    @Test
    public void imageRatioFromSizeThenRatioThenSquare() {
        CmsAdvertisingPit pit = new CmsAdvertisingPit();
        assertEquals(1f, pit.getImageRatio(), 0f);
        pit.ratio = 0.5f;
        assertEquals(0.5f, pit.getImageRatio(), 0f);
        pit.width = 400;
        pit.height = 300;
        assertEquals(0.75f, pit.getImageRatio(), 0f);
    }
}
