package com.jalrirex.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.jalrirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithDelTest {

    @Test
    public void theClearButtonShowsWithTextAndEmptiesThePasswordField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextWithDel view = new EditTextWithDel(new ContextThemeWrapper(activity, R.style.AppTheme));
        activity.setContentView(view);

        assertEquals(View.GONE, view.clearImage.getVisibility());
        view.setText("secret");
        assertEquals(View.VISIBLE, view.clearImage.getVisibility());

        view.clearImage.performClick();
        assertEquals("", view.getText().toString());
        assertEquals(View.GONE, view.clearImage.getVisibility());
    }
}
