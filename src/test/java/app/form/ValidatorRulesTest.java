package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvato.hqpay.ui.HQPayBoletoActivity;
import com.valvato.hqpay.ui.HQPayEbxSvpgActivity;
import com.valvato.hqpay.ui.HQPayGCActivity;
import com.valvato.hqpay.widget.HQPayInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks the card forms rest on, as each form's validator puts them on its inputs, through the input view as a user fills it in:
 * Luhn, expiry, security code length, CPF, postal code per country, then the other fields' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidatorRulesTest {

    private static boolean accepts(HQPayInputView input, String text) {
        input.setInputText(text);
        return input.isInputValid();
    }

    private static String error(HQPayInputView input, String text) {
        input.setInputText(text);
        assertFalse(input.isInputValid());
        assertEquals(View.VISIBLE, input.errorMsgView.getVisibility());
        return input.errorMsgView.getText().toString();
    }

    @Test
    public void cardNumberNeedsDigitsOfValidLengthPassingLuhn() {
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class).setup().get();
        assertTrue(accepts(gc.cardNumberInput, "4111 1111 1111 1111"));
        assertEquals("Please enter numbers only", error(gc.cardNumberInput, "4111*1111"));
        assertEquals("The card number must have 12 to 20 digits", error(gc.cardNumberInput, "4111-1111"));
        assertEquals("Please enter a valid card number", error(gc.cardNumberInput, "4111111111111112"));
    }

    @Test
    public void expiryIsAMonthAndAYearNotPassed() {
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class).setup().get();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        gc.expiryMonthInput.setInputText("1");
        gc.expiryYearInput.setInputText(String.valueOf(year + 1));
        assertTrue(gc.validateExpiry(gc.expiryMonthInput, gc.expiryYearInput));
        gc.expiryMonthInput.setInputText("13");
        assertFalse(gc.validateExpiry(gc.expiryMonthInput, gc.expiryYearInput));
        assertEquals("Please enter a month from 01 to 12", gc.expiryMonthInput.getErrorMessage());
        gc.expiryMonthInput.setInputText("12");
        gc.expiryYearInput.setInputText(String.valueOf(year - 1));
        assertFalse(gc.validateExpiry(gc.expiryMonthInput, gc.expiryYearInput));
        assertEquals("The card has expired", gc.expiryMonthInput.getErrorMessage());
    }

    @Test
    public void securityCodeHasFourDigitsForAmericanExpressElseThree() {
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class).setup().get();
        assertTrue(accepts(gc.securityCodeInput, "123"));
        assertEquals("The security code must have 3 digits", error(gc.securityCodeInput, "12"));
        gc.cardNumberInput.setInputText("378282246310005");
        assertEquals("AMERICAN_EXPRESS", gc.cardNumberInput.cardTypeCode);
        assertTrue(accepts(gc.securityCodeInput, "1234"));
        assertEquals("The security code must have 4 digits", error(gc.securityCodeInput, "123"));
    }

    @Test
    public void cpfNeedsElevenDigitsWithValidCheckDigits() {
        // Boleto is for Brazil only: its CPF always shows (the card forms show theirs for a Brazilian order only, see CardFormTest)
        HQPayBoletoActivity boleto = Robolectric.buildActivity(HQPayBoletoActivity.class).setup().get();
        assertTrue(accepts(boleto.cpfInput, "52998224725"));
        assertEquals("The CPF must have 11 digits", error(boleto.cpfInput, "5299822472"));
        assertEquals("Please enter a valid CPF", error(boleto.cpfInput, "52998224726"));
    }

    @Test
    public void postCodeFollowsTheCountry() {
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class).setup().get();
        gc.postCodeInput.setCountryCode("US");
        assertTrue(accepts(gc.postCodeInput, "94105"));
        assertEquals("Please enter a valid ZIP code (5 to 10 digits)", error(gc.postCodeInput, "9410A"));
        assertEquals("Please enter a valid ZIP code (5 to 10 digits)", error(gc.postCodeInput, "space"));
        gc.postCodeInput.setCountryCode("CA");
        assertTrue(accepts(gc.postCodeInput, "K1A 0B1"));
        assertEquals("Please enter a valid postal code (6 to 9 characters)", error(gc.postCodeInput, "K1A"));
        assertEquals("Please enter a valid postal code (6 to 9 characters)", error(gc.postCodeInput, "K1A_0B1"));
        gc.postCodeInput.setCountryCode("FR");
        assertEquals("Please enter a valid postal code (2 to 10 characters)", error(gc.postCodeInput, "75001750017"));
    }

    @Test
    public void theOtherFieldsRules() {
        HQPayGCActivity gc = Robolectric.buildActivity(HQPayGCActivity.class).setup().get();
        assertTrue(accepts(gc.cardHolderInput, "Jane Doe"));
        assertEquals("The cardholder name cannot be only numbers", error(gc.cardHolderInput, "12345"));
        assertEquals("The cardholder name cannot contain special characters", error(gc.cardHolderInput, "Jane/Doe"));
        assertTrue(accepts(gc.phoneInput, "+1 (415) 555"));
        assertEquals("Please enter a valid phone number", error(gc.phoneInput, "+-()+-"));
        assertEquals("Please enter a valid phone number", error(gc.phoneInput, "12345"));
        assertTrue(accepts(gc.addressLine2Input, "12B"));
        assertEquals("Special characters are not allowed", error(gc.addressLine2Input, "12#B"));

        HQPayBoletoActivity boleto = Robolectric.buildActivity(HQPayBoletoActivity.class).setup().get();
        assertTrue(accepts(boleto.firstNameInput, "Ana"));
        assertEquals("The first name may contain letters only", error(boleto.firstNameInput, "Ana2"));
        assertEquals("The name must have 2 to 32 characters", error(boleto.firstNameInput, "A"));
        assertEquals("The first name may contain letters only", error(boleto.firstNameInput, "-Ana"));
        assertTrue(accepts(boleto.lastNameInput, "王")); // a Chinese character counts as two
        assertTrue(accepts(boleto.emailInput, "ana@example.com.br"));
        assertEquals("Please enter a valid email address", error(boleto.emailInput, "ana@"));
        assertTrue(accepts(boleto.addressLine1Input, "Rua Augusta 500"));
        assertEquals("The address cannot be only numbers", error(boleto.addressLine1Input, "123456"));
        assertEquals("Quotation marks are not allowed", error(boleto.addressLine1Input, "Rua \"A\" 5"));
        assertEquals("The address must have 5 to 35 characters", error(boleto.addressLine1Input, "Rua"));

        HQPayEbxSvpgActivity svpg = Robolectric.buildActivity(HQPayEbxSvpgActivity.class).setup().get();
        assertTrue(accepts(svpg.checkNumberInput, "12345678"));
        assertEquals("The check number must have 8 or 9 digits", error(svpg.checkNumberInput, "1234567"));
    }
}
