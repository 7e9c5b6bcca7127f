package com.jalrirex.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.jalrirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearAppCompatEditTextTest {

    @Test
    public void typingShowsTheClearIconAndTappingItEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cae_clearDrawable, "@drawable/w_placeholder_icon")
                .build();
        ClearAppCompatEditText editText =
                new ClearAppCompatEditText(new ContextThemeWrapper(activity, R.style.AppTheme), attrs);
        FrameLayout root = new FrameLayout(activity);
        root.addView(editText, new FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        editText.requestFocus();

        assertNull(editText.getCompoundDrawablesRelative()[2]);
        editText.setText("hello");
        assertNotNull("the clear icon shows once there is text", editText.getCompoundDrawablesRelative()[2]);

        editText.measure(400 | android.view.View.MeasureSpec.EXACTLY, 100 | android.view.View.MeasureSpec.EXACTLY);
        editText.layout(0, 0, 400, 100);
        long now = SystemClock.uptimeMillis();
        editText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 395, 50, 0));

        assertEquals("", editText.getText().toString());
        assertNull(editText.getCompoundDrawablesRelative()[2]);
    }
}
