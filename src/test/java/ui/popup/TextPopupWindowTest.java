package ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextPopupWindowTest {

    @Test
    public void showsTheTextAboveTheAnchorWithItsRiseAndFade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        TextPopupWindow popup = new TextPopupWindow(activity);
        popup.setTextStyle("+1", Color.RED, 14);
        popup.setVerticalOffset(40);
        popup.showAboveAnchor(anchor);

        assertTrue(popup.isShowing());
        assertEquals("+1", popup.textView.getText().toString());
        assertEquals(Color.RED, popup.textView.getCurrentTextColor());
        assertEquals(popup.textView.getMeasuredHeight() + 40, popup.getHeight());

        assertTrue(popup.textView.getAnimation() == popup.animationSet);
        popup.dismiss();
        assertFalse(popup.isShowing());
    }
}
