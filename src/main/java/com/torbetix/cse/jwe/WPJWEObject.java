package com.torbetix.cse.jwe;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbetix.cse.exception.WPCSEException;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * JWE 紧凑序列化: header.encryptedKey.iv.ciphertext.tag（RSA1_5 加密 256 位 AES 密钥, A256GCM 加密内容）。
 */
public class WPJWEObject {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int TAG_LENGTH = 16;

    private final String keyId;
    private final BigInteger exponent;
    private final BigInteger modulus;

    public WPJWEObject(String keyId, BigInteger exponent, BigInteger modulus) {
        this.keyId = keyId;
        this.exponent = exponent;
        this.modulus = modulus;
    }

    public String encrypt(String payload) {
        SecureRandom random = new SecureRandom();
        byte[] contentKey = new byte[32];
        random.nextBytes(contentKey);
        byte[] iv = new byte[12];
        random.nextBytes(iv);

        String header;
        try {
            JSONObject json = new JSONObject();
            json.put("alg", "RSA1_5");
            json.put("enc", "A256GCM");
            json.put("kid", keyId);
            json.put("com.worldpay.apiVersion", "1.0");
            json.put("com.worldpay.libVersion", "1.0");
            json.put("com.worldpay.channel", "android");
            header = base64(json.toString().getBytes(UTF8));
        } catch (JSONException e) {
            throw new WPCSEException(e.getMessage(), e);
        }
        byte[] encryptedKey = new WPRSAEncrypter(modulus, exponent).encrypt(contentKey);
        byte[] sealed = new WPAESEncrypter(new SecretKeySpec(contentKey, "AES"), iv, header.getBytes(UTF8))
                .encrypt(payload.getBytes(UTF8));
        byte[] cipherText = Arrays.copyOfRange(sealed, 0, sealed.length - TAG_LENGTH);
        byte[] tag = Arrays.copyOfRange(sealed, sealed.length - TAG_LENGTH, sealed.length);
        return header + "." + base64(encryptedKey) + "." + base64(iv) + "." + base64(cipherText) + "." + base64(tag);
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
