package com.torbetix.cse.jwe;

import com.torbetix.cse.exception.WPCSEException;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.encodings.PKCS1Encoding;
import org.spongycastle.crypto.engines.RSAEngine;
import org.spongycastle.crypto.params.ParametersWithRandom;
import org.spongycastle.crypto.params.RSAKeyParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 内容密钥的 RSA 加密 (RSA1_5)。
 */
class WPRSAEncrypter implements WPEncrypter {
    private final RSAKeyParameters publicKey;

    public WPRSAEncrypter(BigInteger modulus, BigInteger exponent) {
        this.publicKey = new RSAKeyParameters(false, modulus, exponent);
    }

    @Override
    public byte[] encrypt(byte[] message) {
        PKCS1Encoding cipher = new PKCS1Encoding(new RSAEngine());
        cipher.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
        try {
            return cipher.processBlock(message, 0, message.length);
        } catch (InvalidCipherTextException ex) {
            throw new WPCSEException(ex.getLocalizedMessage(), ex);
        }
    }
}
