package com.valvato.hqpay.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.regex.Pattern;

public class CardValidationUtilsTest {

    @Test
    public void luhnAcceptsValidCardNumbersAndRejectsAnAlteredDigit() {
        assertTrue(CardValidationUtils.isLuhnValid("4111111111111111"));
        assertTrue(CardValidationUtils.isLuhnValid("5500 0000 0000 0004"));
        assertFalse(CardValidationUtils.isLuhnValid("4111111111111112"));
        assertFalse(CardValidationUtils.isLuhnValid("4111abcd11111111"));
    }

    @Test
    public void cpfChecksBothCheckDigitsAndRejectsRepeatedDigits() {
        assertTrue(CardValidationUtils.isCpfValid("52998224725"));
        assertTrue(CardValidationUtils.isCpfValid("529.982.247-25"));
        assertFalse(CardValidationUtils.isCpfValid("52998224726"));
        assertFalse(CardValidationUtils.isCpfValid("11111111111"));
        assertFalse(CardValidationUtils.isCpfValid("5299822472"));
    }

    @Test
    public void emailRegexMatchesAddressesOnly() {
        assertTrue(Pattern.matches(CardValidationUtils.EMAIL_REGEX, "jane.doe+shop@mail.example.com"));
        assertFalse(Pattern.matches(CardValidationUtils.EMAIL_REGEX, "jane.doe@"));
        assertFalse(Pattern.matches(CardValidationUtils.EMAIL_REGEX, "no-at-sign.com"));
    }

    @Test
    public void phoneNeedsANumberAndStreetNumberNoSpecialCharacter() {
        assertTrue(CardValidationUtils.containsNumber("+55 (11) 9"));
        assertFalse(CardValidationUtils.containsNumber("+-()"));
        assertTrue(CardValidationUtils.containsSpecialCharacter("12#B"));
        assertFalse(CardValidationUtils.containsSpecialCharacter("12 B"));
    }
}
