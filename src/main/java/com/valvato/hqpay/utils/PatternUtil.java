/*
 * Collects validation rules for form input, plus two checksum checks: a Luhn check digit for card
 * numbers and the two CPF verification digits. Most constants are regular-expression strings.
 * Some, such as mod10, hasNumber and cpf_rule, hold plain words rather than patterns.
 */
package com.valvato.hqpay.utils;

import android.util.Patterns;

public class PatternUtil {

    public static final String numberonly = "[0-9]+";
    public static final String mod10 = "luhn";
    public static final String email = Patterns.EMAIL_ADDRESS.pattern();
    /**
     * Rejects digits and a set of punctuation that includes straight and curly quotes; only the
     * trailing $ anchors the pattern.
     */
    public static final String lettersOnly = "[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"‘’“”;<>]+$";
    public static final String noSpecialCharacter = "[^\\\\/:*?\"<>|.]+$";
    public static final String hasNumber = "hasNumber";
    public static final String noAllNum = "[^0-9]+$";
    public static final String phone = "^[0-9+\\-\\\\(\\\\)]+$";
    public static final String number_1_6 = "^\\d{1,6}$";
    public static final String number_9_10 = "^\\d{9,10}$";
    public static final String number_11 = "\\d{11}$";
    /**
     * A length-only rule: . matches any character except a line break, so only a count of 6 to 20
     * characters is checked, and the other letters_ rules work the same way.
     */
    public static final String letters_6_20 = "^.{6,20}$";
    public static final String number_12_20 = "^\\d{12,20}$";
    public static final String securityCode3 = "^\\d{3}$";
    public static final String securityCode4 = "^\\d{4}$";
    public static final String number_2_10 = "^\\d{2,10}$";
    public static final String letters_2_10 = "^.{2,10}$";
    public static final String number_8_9 = "\\d{8,9}$";
    public static final String noSpecialCharacter1 = "noSpecialCharacter1";
    /**
     * Allows only digits, hyphens and whitespace.
     */
    public static final String specialCharacter1 = "^[0-9\\-\\s]+$";
    public static final String cpf_rule = "cpfRule";
    public static final String letters_2_32 = "^.{2,32}$";
    public static final String letters_5_35 = "^.{5,35}$";
    public static final String letters_9_10 = "^.{9,10}$";
    public static final String specialCharacter2 = "^[0-9a-zA-Z\\-\\s]+$";
    public static final String birthday_rule = "birthday_rule";
    public static final String firstLetterRule = "firstLetterRule";
    public static final String letters_5_10 = "^.{5,10}$";
    public static final String letters_2_80 = "^.{2,80}$";
    public static final String gender_rule = "gender_rule";
    public static final String postCode = "postCode";
    public static final String securityCode = "securityCode";
    public static final String letters_6_9 = "^.{6,9}$";

    public static final String noMarks = "[^\"]+$";

    /**
     * The last character is treated as the check digit and compared with the digit computed from
     * all earlier characters; a non-digit prefix gives 'N' and therefore false.
     */
    public static boolean checkBankCard(String bankCard) {
        /**
         * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
         */
        int strLen = bankCard.length();
        char bit = getBankCardCheckCode(bankCard.substring(0, strLen - 1));
        if (bit == 'N') {
            return false;
        }
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        // Null, blank or non-digit input returns the sentinel 'N' instead of a digit.
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0 || !nonCheckCodeBankCard.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit with j counting positions from the right; because the
        // check digit will be appended after these digits, positions 0, 2, 4 and so on are
        // doubled.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Adds the two digits of a doubled value: 8 doubled is 16, giving 1 + 6 = 7.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // Example: for 7992739871 the sum is 67, 67 % 10 = 7, and 10 - 7 = 3, so the check digit
        // is '3'; a sum ending in 0 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    /**
     * 判断密码中是否含有数字字符
     *
     * @param password 检验密码
     * @return true 包含
     */
    public static boolean isContainsNum(String password) {
        // Null or empty input counts as containing no digit.
        if (!StringUtils.isEmpty(password)) {
            for (int i = 0; i < password.length(); i++) {
                if (Character.isDigit(password.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断邮箱中是否有0
     *
     * @param mailbox 检验邮箱密码
     * @return true 包含
     */
    public static boolean isContainsSpecialCharacter1(String mailbox) {
        if (!StringUtils.isEmpty(mailbox)) {
            // Returns true whenever the text contains the digit 0 or the word zero.
            if (mailbox.contains("0") || mailbox.contains("0.0") || mailbox.contains("zero") || mailbox.contains("00"))
                return true;
        }
        return false;
    }

    /**
     * checkCpf
     */
    public static boolean checkCpfRule(String cpf) {
        int cpfLen = 11;
        // Only exactly 11 characters pass this point; a non-digit among the first ten makes
        // Integer.parseInt throw NumberFormatException.
        if (cpf.length() != cpfLen) {
            return false;
        }

        int firstSum = 0;
        int secondSum = 0;
        firstSum = computeSum(cpf, 9);
        // The second sum covers the first ten digits, so it includes the first verification digit.
        secondSum = computeSum(cpf, 10);

        int left = firstSum % 11;

        int firstVerifyNum = 0;
        // A remainder of 0 or 1 gives verification digit 0, otherwise 11 minus the remainder; a
        // weighted sum of 162 gives 162 % 11 = 8, so the digit must be 3.
        if (left > 1) {
            firstVerifyNum = 11 - left;
        }

        int right = secondSum % 11;

        int secondVerifyNum = 0;
        if (right > 1) {
            secondVerifyNum = 11 - right;
        }

        if (Integer.parseInt(String.valueOf(cpf.charAt(9))) == firstVerifyNum && Integer.parseInt(String.valueOf(cpf.charAt(10))) == secondVerifyNum) {
            return true;
        }
        return false;
    }

    private static int computeSum(String cpf, int num) {
        int start = 0;
        int end = num;
        int sum = 0;
        int rightNum = 0;
        while (start < end) {
            // Weights count down to 2: num 9 gives weights 10 to 2 over the first nine digits, and
            // num 10 gives 11 to 2 over the first ten.
            rightNum = (num - start) + 1;
            sum += (rightNum * Integer.parseInt(String.valueOf(cpf.charAt(start))));
            start++;
        }
        return sum;
    }
}
