package com.im.sdk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.im.sdk.R;
import com.im.sdk.ui.JoinedChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInBackEnd;

/**
 * Job 3: rate the service and e-mail the transcript from the chat's functions panel.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAndTranscriptTest extends JoinedChat {

    @Test
    public void rateTheServiceThenMailTheTranscript() throws Exception {
        openJoinedChat();
        agent.reply("Your parcel left the warehouse today.");
        awaitText(activity.getWindow().getDecorView(), "Your parcel left the warehouse today.");

        EvaluateDialogFragment rate = openFunction(R.string.im_function_rate, "evaluateDialog");
        AlertDialog rateDialog = (AlertDialog) rate.getDialog();
        assertEquals(false, rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        rateDialog.findViewById(R.id.ctvYes).performClick();
        rate.ratingBar.setRating(4);
        ((EditText) rateDialog.findViewById(R.id.edtContent)).setText("Quick and kind");
        rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInBackEnd.await(() -> chat.session().survey != null);
        assertEquals(4, chat.session().survey.get("csat").getAsInt());

        EmailDialogFragment mail = openFunction(R.string.im_function_email, "emailDialog");
        AlertDialog mailDialog = (AlertDialog) mail.getDialog();
        assertEquals("tess@example.com", ((EditText) mailDialog.findViewById(R.id.edtContent)).getText().toString());
        mailDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInBackEnd.await(() -> !chat.hub().emails().isEmpty());
        JsonObject sent = chat.hub().emails().get(0);
        assertEquals("tess@example.com", sent.get("email").getAsString());
        assertTrue(sent.get("messages").toString().contains("Your parcel left the warehouse today."));
    }

    @Test
    public void anInvalidAddressShowsItsMessageAndSendsNothing() throws Exception {
        openJoinedChat();

        EmailDialogFragment mail = openFunction(R.string.im_function_email, "emailDialog");
        AlertDialog mailDialog = (AlertDialog) mail.getDialog();
        ((EditText) mailDialog.findViewById(R.id.edtContent)).setText("tess@example");
        mailDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.im_email_no_match), ShadowToast.getTextOfLatestToast());
        List<JsonObject> emails = chat.hub().emails();
        assertTrue(emails.isEmpty());
    }

    /** taps a function of the chat's "more" panel and waits for the dialog it opens */
    private <T extends BaseDialogFragment> T openFunction(int label, String tag) throws Exception {
        if (!activity.findViewById(R.id.rv_functions).isShown()) {
            activity.findViewById(R.id.btn_more_function).performClick();
        }
        rowOf(awaitText(activity.getWindow().getDecorView(), activity.getString(label))).performClick();
        T dialog = awaitDialog(tag);
        ShadowLooper.idleMainLooper();
        return dialog;
    }
}
