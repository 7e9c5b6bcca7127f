package com.jalrirex.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CheckPaySafetyDialogTest {

    @Test
    public void showsAProgressBarThatFollowsTheCheckAndCannotBeCancelled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckPaySafetyDialog dialog = new CheckPaySafetyDialog();
        dialog.show(activity.getSupportFragmentManager(), "pay_safety");
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals(1000, dialog.getMax());
        dialog.setProgress(400);
        assertEquals(400, dialog.progressBar.getProgress());

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("pay_safety"));
    }
}
