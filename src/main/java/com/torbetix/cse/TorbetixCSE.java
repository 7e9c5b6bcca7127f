package com.torbetix.cse;

import com.torbetix.cse.exception.WPCSEException;
import com.torbetix.cse.exception.WPCSEInvalidCardData;
import com.torbetix.cse.jwe.WPJWEObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 客户端卡数据加密（CSE）: 公钥 "序号#指数#模数"（十六进制），卡数据校验后以 JWE（RSA1_5 + A256GCM）加密。
 */
public class TorbetixCSE {

    // 错误码
    public static final int EMPTY_CARD_NUMBER = 101;
    public static final int INVALID_CARD_NUMBER = 102;
    public static final int INVALID_CVC = 201;
    public static final int EMPTY_EXPIRY_MONTH = 301;
    public static final int INVALID_EXPIRY_MONTH = 302;
    public static final int INVALID_EXPIRY_MONTH_RANGE = 303;
    public static final int EMPTY_EXPIRY_YEAR = 304;
    public static final int INVALID_EXPIRY_YEAR = 305;
    public static final int INVALID_EXPIRY_DATE = 306;
    public static final int EMPTY_CARD_HOLDER_NAME = 401;
    public static final int INVALID_CARD_HOLDER_NAME = 402;

    private String keyId;
    private BigInteger exponent;
    private BigInteger modulus;

    public void setPublicKey(String publicKey) {
        String[] parts = publicKey == null ? new String[0] : publicKey.trim().split("#");
        if (parts.length != 3) {
            throw new WPCSEException("Invalid public key");
        }
        try {
            keyId = parts[0];
            exponent = new BigInteger(parts[1], 16);
            modulus = new BigInteger(parts[2], 16);
        } catch (NumberFormatException e) {
            throw new WPCSEException("Invalid public key", e);
        }
    }

    /**
     * 校验并加密卡数据
     */
    public String encrypt(WPCardData cardData) {
        if (modulus == null) {
            throw new WPCSEException("Public key is not set");
        }
        Set<Integer> errors = validate(cardData);
        if (!errors.isEmpty()) {
            throw new WPCSEInvalidCardData(errors);
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("cardNumber", cardData.getCardNumber());
            payload.put("cvc", cardData.getCvc());
            payload.put("cardHolderName", cardData.getCardHolderName());
            payload.put("expiryMonth", cardData.getExpiryMonth());
            payload.put("expiryYear", cardData.getExpiryYear());
        } catch (JSONException e) {
            throw new WPCSEException(e.getMessage(), e);
        }
        return new WPJWEObject(keyId, exponent, modulus).encrypt(payload.toString());
    }

    /**
     * 卡数据校验, 返回全部错误码 (空集合表示通过)
     */
    public static Set<Integer> validate(WPCardData cardData) {
        Set<Integer> errors = new LinkedHashSet<>();
        String number = cardData.getCardNumber();
        if (number == null || number.isEmpty()) {
            errors.add(EMPTY_CARD_NUMBER);
        } else if (!number.matches("\\d{12,20}")) {
            errors.add(INVALID_CARD_NUMBER);
        }
        String cvc = cardData.getCvc();
        if (cvc != null && !cvc.isEmpty() && !cvc.matches("\\d{3,4}")) {
            errors.add(INVALID_CVC);
        }
        String month = cardData.getExpiryMonth();
        String year = cardData.getExpiryYear();
        boolean monthValid = false;
        if (month == null || month.isEmpty()) {
            errors.add(EMPTY_EXPIRY_MONTH);
        } else if (!month.matches("\\d{2}")) {
            errors.add(INVALID_EXPIRY_MONTH);
        } else if (Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            errors.add(INVALID_EXPIRY_MONTH_RANGE);
        } else {
            monthValid = true;
        }
        if (year == null || year.isEmpty()) {
            errors.add(EMPTY_EXPIRY_YEAR);
        } else if (!year.matches("\\d{4}")) {
            errors.add(INVALID_EXPIRY_YEAR);
        } else if (monthValid) {
            Calendar now = Calendar.getInstance();
            int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
            if (Integer.parseInt(year) * 12 + Integer.parseInt(month) < current) {
                errors.add(INVALID_EXPIRY_DATE);
            }
        }
        String holder = cardData.getCardHolderName();
        if (holder == null || holder.trim().isEmpty()) {
            errors.add(EMPTY_CARD_HOLDER_NAME);
        } else if (holder.length() > 30) {
            errors.add(INVALID_CARD_HOLDER_NAME);
        }
        return errors;
    }
}
