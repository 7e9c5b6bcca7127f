package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valvato.hqpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    private Activity newActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return activity;
    }

    @Test
    public void messageDialogShowsTheMessageAndTheLocalisedButtons() {
        AtomicInteger confirmed = new AtomicInteger();
        DialogBuilder builder = new DialogBuilder(newActivity())
                .setMessage("Card declined")
                .setPositiveListener((d, which) -> confirmed.incrementAndGet())
                .setNegativeListener((d, which) -> { })
                .create()
                .show();
        AlertDialog dialog = builder.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("Card declined", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Confirm", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void simpleLayoutPutsTheMessageInItsOwnViewAndConfirmCloses() {
        AtomicInteger confirmed = new AtomicInteger();
        DialogBuilder builder = new DialogBuilder(newActivity())
                .useSimpleLayout()
                .setMessage("Payment timed out")
                .setConfirmText("OK")
                .setPositiveListener((d, which) -> confirmed.incrementAndGet())
                .create()
                .show();
        TextView msg = builder.customView.findViewById(R.id.tv_dialog_msg);
        TextView confirm = builder.customView.findViewById(R.id.tv_dialog_confirm);
        assertEquals("Payment timed out", msg.getText().toString());
        assertEquals("OK", confirm.getText().toString());

        confirm.performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(1, confirmed.get());
        assertFalse(builder.dialog.isShowing());
    }
}
