/*
 * Encrypts a message with AES in GCM mode from Spongy Castle, using a key, IV and additional
 * authenticated data that are fixed when the object is built. The returned array holds the
 * ciphertext followed by the authentication tag.
 */
package com.torbetix.cse.jwe;

import com.torbetix.cse.exception.WPCSEException;

import java.security.Key;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.modes.GCMBlockCipher;
import org.spongycastle.crypto.params.AEADParameters;
import org.spongycastle.crypto.params.KeyParameter;

class WPAESEncrypter implements WPEncrypter {
    private byte[] iv;
    private Key key;
    private byte[] aad;

    public WPAESEncrypter(Key key, byte[] iv, byte[] aad) {
        // The IV and AAD are cloned so later changes to the caller's arrays cannot change the
        // encryption.
        this.iv = iv.clone();
        this.key = key;
        this.aad = aad.clone();
    }

    @Override
    public byte[] encrypt(byte[] message) {
        // 128 is the tag length in bits, so the output is 16 bytes longer than the message.
        AEADParameters params = new AEADParameters(new KeyParameter(key.getEncoded()), 128, iv, aad);
        GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());

        cipher.init(true, params);

        // Example: a 10-byte message gives a 26-byte output array.
        byte[] out = new byte[cipher.getOutputSize(message.length)];
        int outOff = cipher.processBytes(message, 0, message.length, out, 0);
        try {
            cipher.doFinal(out, outOff);
        } catch (InvalidCipherTextException ex) {
            // The checked cipher exception is rethrown wrapped in WPCSEException.
            throw new WPCSEException(ex.getLocalizedMessage(), ex);
        }

        return out;
    }
}
