package com.valvato.hqpay.utils;

import java.util.regex.Pattern;

/**
 * 卡号 / 证件 / 输入内容校验工具
 */
public class CardValidationUtils {

    /** 邮箱格式 (与 android.util.Patterns.EMAIL_ADDRESS 相同) */
    public static final String EMAIL_REGEX = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
            + "\\@"
            + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
            + "("
            + "\\."
            + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
            + ")+";

    private static final Pattern NUMBER = Pattern.compile("[0-9]");
    private static final Pattern SPECIAL_CHARACTER = Pattern.compile("[~`!@#$%^&*()=+\\[\\]{}\\\\|;:'\"‘’“”<>?/]");

    /**
     * 卡号 Luhn (mod 10) 校验 (PatternUtil.checkBankCard); 空格与横线忽略
     */
    public static boolean isLuhnValid(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (digits.length() < 2) {
            return false;
        }
        return PatternUtil.checkBankCard(digits);
    }

    /**
     * 是否包含数字
     */
    public static boolean containsNumber(String text) {
        return text != null && NUMBER.matcher(text).find();
    }

    /**
     * 是否包含特殊字符
     */
    public static boolean containsSpecialCharacter(String text) {
        return text != null && SPECIAL_CHARACTER.matcher(text).find();
    }

    /**
     * 巴西个人税号 CPF 校验: 11 位数字, 不能全部相同, 两位校验位正确 (PatternUtil.checkCpfRule)
     */
    public static boolean isCpfValid(String cpf) {
        if (cpf == null) {
            return false;
        }
        String digits = cpf.replaceAll("[.\\-\\s]", "");
        if (!digits.matches("\\d{11}") || digits.matches("(\\d)\\1{10}")) {
            return false;
        }
        return PatternUtil.checkCpfRule(digits);
    }
}
