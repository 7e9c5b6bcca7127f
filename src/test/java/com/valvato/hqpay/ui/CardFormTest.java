package com.valvato.hqpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInBackEnd;

/**
 * The card forms as a user fills them: each wrong or empty field shows its message; a valid form is encrypted and paid;
 * the CPF is asked only where the order's billing address is in Brazil (a US order's forms, opened from the cashier, hide it).
 */
@RunWith(RobolectricTestRunner.class)
public class CardFormTest {

    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();

    /** Robolectric 不创建清单里的 ContentProvider：像系统启动应用时一样装上 Picasso 的（卡种图标） */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalrirex.com.squareup.picasso");
    }

    private static final String NEXT_YEAR = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);

    /** the form as the cashier starts it: its channel and the order's billing address */
    private static Intent form(Class<?> form, String payChannel) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), form);
        intent.putExtra(HQPayFormActivity.EXTRA_PAY_CHANNEL, payChannel);
        OrderInfoBean order = new OrderInfoBean();
        order.billingAddressInfo = new OrderInfoBean.OrderAddressInfoBean("Rua Augusta 500", "", "Sao Paulo", "BR",
                "Brazil", "ana@example.com", "Ana", "Souza", "01305-000", "SP", "+55 11 99999");
        order.billingAddressInfo.streetNumber = "500";
        intent.putExtra(HQPayFormActivity.EXTRA_ORDER_INFO, order);
        return intent;
    }

    /** the cashier that placing order U90001 opens (its sid is the session's) */
    private void cashier() {
        JsonObject cashier = new JsonObject();
        cashier.addProperty("sid", "T90001");
        cashier.addProperty("orderSn", "U90001");
        backEnd.server.store().add("hqpay_cashiers", cashier);
        AppSession.setSid("T90001");
    }

    @Test
    public void gcCardFormShowsItsMessagesThenPaysTheEncryptedCardUnpaid() throws Exception {
        cashier();
        Intent intent = form(HQPayGCActivity.class, null);
        PayChannelBean.PayChannelDtoBean channel = new PayChannelBean.PayChannelDtoBean();
        channel.payChannel = "CREDITCARD";
        channel.channelInfo = new java.util.ArrayList<>();
        for (String type : new String[]{"VISA_CREDIT", "MASTERCARD_CREDIT", "AMERICAN_EXPRESS"}) {
            PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardType = new PayChannelBean.PayChannelDtoBean.ChannelInfoBean();
            cardType.cardTypeCode = type;
            channel.channelInfo.add(cardType);
        }
        intent.putExtra(HQPayFormActivity.EXTRA_CHANNEL, channel);
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class, intent).setup().get();
        assertEquals(3, gc.cardTypeAdapter.getItemCount());
        assertEquals("ana@example.com", gc.emailInput.getInputText());

        gc.payButton.performClick();
        assertEquals("Please enter the card number", gc.cardNumberInput.getErrorMessage());
        assertEquals("Please enter the cardholder name", gc.cardHolderInput.getErrorMessage());
        assertEquals("Please enter the security code", gc.securityCodeInput.getErrorMessage());
        assertEquals("Please enter your CPF", gc.cpfInput.getErrorMessage());
        assertEquals(0, backEnd.server.store().list("hqpay_payments").size());

        // the number is grouped by four and its type comes from the BIN: American Express asks for 4 digits
        gc.cardNumberInput.setInputText("378282246310006");
        assertEquals("3782 8224 6310 006", gc.cardNumberInput.inputEditText.getText().toString());
        assertEquals("AMERICAN_EXPRESS", gc.cardNumberInput.cardTypeCode);
        assertEquals(2, gc.cardTypeAdapter.getSelectedPosition());
        gc.cardHolderInput.setInputText("Ana Souza");
        gc.expiryMonthInput.setInputText("12");
        gc.expiryYearInput.setInputText("2001");
        gc.securityCodeInput.setInputText("123");
        gc.cpfInput.setInputText("52998224726");
        gc.payButton.performClick();
        assertEquals("Please enter a valid card number", gc.cardNumberInput.getErrorMessage());
        assertEquals("The security code must have 4 digits", gc.securityCodeInput.getErrorMessage());
        assertEquals("Please enter a valid CPF", gc.cpfInput.getErrorMessage());

        gc.cardNumberInput.setInputText("378282246310005");
        gc.securityCodeInput.setInputText("1234");
        gc.cpfInput.setInputText("52998224725");
        gc.payButton.performClick();
        assertEquals("The card has expired", gc.expiryMonthInput.getErrorMessage());
        assertEquals(0, backEnd.server.store().list("hqpay_payments").size());

        gc.expiryYearInput.setInputText(NEXT_YEAR);
        gc.payButton.performClick();
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog declined = ShadowDialog.getLatestDialog();
        assertEquals("Your payment was declined. Please try another payment method.",
                ((TextView) declined.findViewById(android.R.id.message)).getText().toString());
        assertFalse(gc.isFinishing());
        JsonObject payment = backEnd.server.store().list("hqpay_payments").get(0).getAsJsonObject();
        String encrypted = payment.get("encryptedCardData").getAsString();
        assertEquals("CREDITCARD", payment.get("payChannel").getAsString());
        assertEquals("AMERICAN_EXPRESS", payment.get("cardType").getAsString());
        assertEquals(5, encrypted.split("\\.").length); // JWE
        assertFalse(payment.toString().contains("378282246310005"));
    }

    @Test
    public void aUsOrdersCardFormsFillItsBillingAddressAndAskNoCpf() throws Exception {
        HQPayMainActivity cashier = HQPayMainActivityTest.openCashier(backEnd);
        RecyclerView list = cashier.findViewById(com.valvato.hqpay.R.id.hqpay_rv_payment_methods);
        for (String channel : new String[]{"ADN_BEBC", "CREDITCARD"}) {
            HQPayMainActivityTest.row(list, channel).performClick();
        }
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        HQPayAdnBebcActivity adn = Robolectric.buildActivity(HQPayAdnBebcActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        assertEquals("1 Main St", gc.addressLine1Input.getInputText());
        assertFalse(gc.cpfInput.isShown());
        assertFalse(adn.cpfInput.isShown());

        gc.cardNumberInput.setInputText("4111111111111111");
        gc.cardHolderInput.setInputText("Amy Lee");
        gc.expiryMonthInput.setInputText("12");
        gc.expiryYearInput.setInputText(NEXT_YEAR);
        gc.securityCodeInput.setInputText("123");
        gc.emailInput.setInputText("amy@example.com");
        gc.addressLine2Input.setInputText("1");
        gc.payButton.performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("hqpay_payments").size() == 1);
        assertEquals("VISA_CREDIT", backEnd.server.store().list("hqpay_payments").get(0).getAsJsonObject().get("cardType").getAsString());
    }

    @Test
    public void adyenCardFormEncryptsWithTheKeyTheBackEndHandsOutAndPaysAnOrderMarkedPaid() throws Exception {
        cashier();
        JsonObject paid = new JsonObject();
        paid.addProperty("order_sn", "U90001");
        backEnd.server.store().add("paid_orders", paid);
        HQPayAdnBebcActivity adn = Robolectric.buildActivity(HQPayAdnBebcActivity.class, form(HQPayAdnBebcActivity.class, "ADN_BEBC")).setup().get();
        adn.cardNumberInput.setInputText("4111111111111111");
        adn.cardHolderInput.setInputText("Ana Souza");
        adn.expiryMonthInput.setInputText("3");
        adn.expiryYearInput.setInputText(NEXT_YEAR);
        adn.cpfInput.setInputText("52998224725");
        adn.payButton.performClick();
        StandInBackEnd.await(adn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(adn).getResultCode());
        assertTrue(AppSession.getInstance().payResultUrl.contains("soa_pay/result?status=1"));
        JsonObject payment = backEnd.server.store().list("hqpay_payments").get(0).getAsJsonObject();
        assertEquals("VISA_CREDIT", payment.get("cardType").getAsString());
        assertTrue(payment.get("encryptedCardData").getAsString().startsWith("adyenan0_1_1$"));
        assertFalse(payment.toString().contains("4111111111111111"));
    }
}
