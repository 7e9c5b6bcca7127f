package com.jalrirex.view.widget.colorview;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTextViewTest {

    @Test
    public void checkingTheSwatchSwitchesItsBorderToTheSelectedColor() {
        ColorTextView view = new ColorTextView(ApplicationProvider.getApplicationContext());
        view.setSelectedColor(Color.RED);
        view.setNoSelectedColor(Color.GRAY);
        assertEquals(Color.GRAY, view.colorHelper.getBorderColor());
        view.setChecked(true);
        assertEquals(Color.RED, view.colorHelper.getBorderColor());
    }
}
