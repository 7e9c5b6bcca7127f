package com.valvato.hqpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.valvato.hqpay.model.OrderInfoBean;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * The card forms as a user fills them: each wrong or empty field shows its message; a valid form is encrypted and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFormTest {

    @Rule
    public StandInBackEnd backEnd = new StandInBackEnd();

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

    @Test
    public void gcCardFormShowsItsMessagesThenEncryptsTheCard() throws Exception {
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class, form(HQPayGCActivity.class, "CREDITCARD")).setup().get();
        assertEquals("ana@example.com", gc.emailInput.getInputText());

        gc.payButton.performClick();
        assertEquals("Please enter the card number", gc.cardNumberInput.getErrorMessage());
        assertEquals("Please enter the cardholder name", gc.cardHolderInput.getErrorMessage());
        assertEquals("Please enter the security code", gc.securityCodeInput.getErrorMessage());
        assertEquals("Please enter your CPF", gc.cpfInput.getErrorMessage());
        assertNull(gc.lastPayParams);

        // the number is grouped by four and its type comes from the BIN: American Express asks for 4 digits
        gc.cardNumberInput.setInputText("378282246310006");
        assertEquals("3782 8224 6310 006", gc.cardNumberInput.inputEditText.getText().toString());
        assertEquals("AMERICAN_EXPRESS", gc.cardNumberInput.cardTypeCode);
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
        assertNull(gc.lastPayParams);

        gc.expiryYearInput.setInputText(NEXT_YEAR);
        gc.payButton.performClick();
        JSONObject params = gc.lastPayParams;
        String encrypted = params.getString("encryptedCardData");
        assertEquals("CREDITCARD", params.getString("payChannel"));
        assertEquals("AMERICAN_EXPRESS", params.getString("cardType"));
        assertEquals(5, encrypted.split("\\.").length);
        assertFalse(encrypted.contains("378282246310005"));
    }

    @Test
    public void adyenCardFormEncryptsWithTheKeyTheBackEndHandsOut() throws Exception {
        HQPayAdnBebcActivity adn = Robolectric.buildActivity(HQPayAdnBebcActivity.class, form(HQPayAdnBebcActivity.class, "ADN_BEBC")).setup().get();
        adn.cardNumberInput.setInputText("4111111111111111");
        adn.cardHolderInput.setInputText("Ana Souza");
        adn.expiryMonthInput.setInputText("3");
        adn.expiryYearInput.setInputText(NEXT_YEAR);
        adn.cpfInput.setInputText("52998224725");
        adn.payButton.performClick();
        StandInBackEnd.await(() -> adn.lastPayParams != null);
        String encrypted = adn.lastPayParams.getString("encryptedCardData");
        assertEquals("VISA_CREDIT", adn.lastPayParams.getString("cardType"));
        assertTrue(encrypted, encrypted.startsWith("adyenan0_1_1$"));
        assertFalse(encrypted.contains("4111111111111111"));
    }
}
