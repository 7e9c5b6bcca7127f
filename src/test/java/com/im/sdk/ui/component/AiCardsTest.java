package com.im.sdk.ui.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fz.multistateview.MultiStateView;
import com.google.gson.JsonParser;
import com.im.sdk.R;
import com.im.sdk.ui.EditAddressActivity;
import com.im.sdk.ui.JoinedChat;
import com.jalrirex.framework.module.payment.PlaceOrderTest;
import com.jalrirex.framework.module.payment.CheckoutActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInBackEnd;
import server.chat.ChatRoutes;

/**
 * Job 4: the AI cards the agent (the stand-in's AI) sends in the chat; each choice goes back over
 * the socket as an AI event message.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCardsTest extends JoinedChat {

    @Test
    public void cancelAnOrderPicksTheOrderThenTheReasonAndTheRefund() throws Exception {
        openJoinedChat();

        aiSends("cancelOrderForMail");
        OrdersComponent orders = awaitDialog("OrdersComponent");
        rowOf(awaitText(orders.getView(), "Order:U2612010001")).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject picked = awaitEvent("U2612010001");
        assertEquals("cancelOrderForMail", picked.getString("formId"));
        assertEquals("U2612010001", picked.getString("orderNo"));

        aiSends("cancelOrderSecondConfirm");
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

    @Test
    public void returnOrExchangeSendsTheItemsToChangeAndToWaitFor() throws Exception {
        openJoinedChat();

        aiSends("orderQueryResultRemaining");
        ReturnProductsComponent component = awaitDialog("ReturnProductsComponent");
        View coat = rowOf(awaitText(component.getView(), "Trench coat"));
        coat.findViewById(R.id.rb_change).performClick();
        component.getView().findViewById(R.id.btn_confirm).performClick();

        JSONObject choice = awaitEvent("Processing...");
        assertEquals("orderQueryResultRemaining", choice.getString("formId"));
        assertEquals("U2612010001", choice.getString("orderNo"));
        assertEquals("[\"SKU1001\"]", choice.getJSONArray("changeItems").toString());
        assertEquals("[\"SKU1002\"]", choice.getJSONArray("waiteItems").toString());
    }

    /** the signed-in user places an order at the checkout (cart/done keeps it); the chat's visitor is that user */
    private void placeOrder() throws Exception {
        CheckoutActivity checkout = PlaceOrderTest.checkoutWithCartAndAddress(backEnd, "US");
        checkout.findViewById(com.jalrirex.R.id.btn_place_order).performClick();
        StandInBackEnd.await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
    }

    /** opens the order picker of the functions panel */
    private OrdersComponent openOrderPicker() throws Exception {
        activity.findViewById(R.id.btn_more_function).performClick();
        rowOf(awaitText(activity.getWindow().getDecorView(), activity.getString(R.string.im_function_order))).performClick();
        return awaitDialog("OrdersComponent");
    }

    @Test
    public void theOrderPickerOfTheFunctionsPanelLoadsTheOrdersAndSendsTheChosenOne() throws Exception {
        placeOrder();
        openJoinedChat();

        OrdersComponent orders = openOrderPicker();
        // the visitor's order as cart/done kept it
        View order = rowOf(awaitText(orders.getView(), "Order:U90001"));
        assertEquals("Unpaid", ((TextView) order.findViewById(R.id.tv_order_status)).getText().toString());
        order.performClick();

        agent.awaitMessage("U90001");
    }

    @Test
    public void aVisitorWithoutOrdersSeesTheEmptyPicker() throws Exception {
        openJoinedChat();

        MultiStateView state = openOrderPicker().getView().findViewById(R.id.multi_status_view);
        StandInBackEnd.await(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }

    @Test
    public void theQuestionAndStatusListsSendTheChosenLine() throws Exception {
        openJoinedChat();

        aiSends("youMayWantToAsk");
        rowOf(awaitText(activity.getWindow().getDecorView(), "How do I return an item?")).performClick();
        agent.awaitMessage("How do I return an item?");

        aiSends("orderQueryStatusSelect");
        rowOf(awaitText(activity.getWindow().getDecorView(), "Items not shipped yet")).performClick();
        JSONObject status = awaitEvent("Items not shipped yet");
        assertEquals("orderQueryStatusSelect", status.getString("formId"));
        assertEquals("U2612010001", status.getString("orderNo"));
        assertEquals("remaining", status.getString("itemStatus"));
    }

    @Test
    public void changeTheAddressOpensTheAddressScreenAndSendsTheNewAddress() throws Exception {
        openJoinedChat();

        aiSends("alterAddressNewAddress");
        awaitText(activity.getWindow().getDecorView(), "Change address").performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditAddressActivity.class.getName(), started.getComponent().getClassName());

        EditAddressActivity address = Robolectric.buildActivity(EditAddressActivity.class, started).setup().get();
        View cityName = awaitText(address.getWindow().getDecorView(), "city");
        EditText city = ((View) cityName.getParent()).findViewById(R.id.et_field_value);
        city.setText("San Diego");
        address.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(address).getResultIntent());

        JSONObject changed = awaitEvent("Processing...");
        assertEquals("alterAddressNewAddress", changed.getString("formId"));
        assertEquals("U2612010001", changed.getString("orderNo"));
        JSONObject newAddress = changed.getJSONObject("shippingAddress");
        assertEquals("San Diego", newAddress.getString("city"));
        assertEquals("1 Main St", newAddress.getString("addressLine1"));
    }

    @Test
    public void theCancelReasonScreenWantsAReasonAndARefundMethod() throws Exception {
        openJoinedChat();

        aiSends("cancelOrderSecondConfirm");
        CancelOrderProductsComponent products = awaitDialog("CancelOrderProductsComponent");
        products.getView().findViewById(R.id.btn_confirm).performClick();
        CancelReasonComponent reasons = awaitDialog("CancelReasonComponent");
        rowOf(awaitText(reasons.getView(), "I changed my mind")).performClick();
        reasons.getView().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, reasons.getView().findViewById(R.id.tv_error_tips).getVisibility());
        assertEquals(true, reasons.isAdded());
        agent.clear();
        rowOf(awaitText(reasons.getView(), "Refund to the original payment")).performClick();
        reasons.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("original", awaitEvent("Cancelling the order...").getString("refundMethod"));
    }

    @Test
    public void theOrderPickerShowsItsRetryWhenTheOrdersFailToLoad() throws Exception {
        placeOrder();
        openJoinedChat();
        // the AI host answers an error once; the retry finds the chat's routes again
        backEnd.server.route("POST", ChatRoutes.AI, call -> {
            call.status = 500;
            ChatRoutes.register(backEnd.server);
            return JsonParser.parseString("{\"success\":false,\"error\":{\"code\":500,\"msg\":\"Orders unavailable\"}}");
        });

        OrdersComponent orders = openOrderPicker();
        MultiStateView state = orders.getView().findViewById(R.id.multi_status_view);
        StandInBackEnd.await(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);

        state.getErrorView().findViewById(R.id.btn_retry).performClick();
        awaitText(orders.getView(), "Order:U90001");
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
    }
}
