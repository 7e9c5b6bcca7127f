package com.im.sdk.ui.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.im.sdk.R;
import com.im.sdk.ui.EditAddressActivity;
import com.im.sdk.ui.JoinedChat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 4: the AI cards the agent (the stand-in's AI) sends in the chat; each choice goes back over
 * the socket as an AI event message.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCardsTest extends JoinedChat {

    @Test
    public void cancelAnOrderPicksTheOrderThenTheReasonAndTheRefund() throws Exception {
        openJoinedChat();

        agent.sendCard("cancelOrderForMail");
        OrdersComponent orders = awaitDialog("OrdersComponent");
        rowOf(awaitText(orders.getView(), "Order:U2612010001")).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject picked = awaitEvent("U2612010001");
        assertEquals("cancelOrderForMail", picked.getString("formId"));
        assertEquals("U2612010001", picked.getString("orderNo"));

        agent.sendCard("cancelOrderSecondConfirm");
        CancelOrderProductsComponent products = awaitDialog("CancelOrderProductsComponent");
        awaitText(products.getView(), "Knit sweater");
        products.getView().findViewById(R.id.btn_confirm).performClick();
        CancelReasonComponent reasons = awaitDialog("CancelReasonComponent");
        rowOf(awaitText(reasons.getView(), "I ordered by mistake")).performClick();
        rowOf(awaitText(reasons.getView(), "Refund to my wallet")).performClick();
        reasons.getView().findViewById(R.id.btn_confirm).performClick();

        JSONObject cancel = awaitEvent("Cancelling the order...");
        assertEquals("cancelOrderSecondConfirm", cancel.getString("formId"));
        assertEquals("U2612010001", cancel.getString("orderNo"));
        assertEquals("by_mistake", cancel.getString("cancelReason"));
        assertEquals("wallet", cancel.getString("refundMethod"));
    }
}
