package com.torbetix.cse.jwe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WPAESEncrypterTest {

    @Test
    public void encryptsWithAesGcmAndA128BitTag() throws Exception {
        byte[] keyBytes = new byte[16];
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = (byte) i;
        }
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        byte[] iv = new byte[12];
        byte[] aad = "header".getBytes(StandardCharsets.UTF_8);
        byte[] message = "card number".getBytes(StandardCharsets.UTF_8);

        byte[] out = new WPAESEncrypter(key, iv, aad).encrypt(message);
        assertEquals(message.length + 16, out.length);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
        cipher.updateAAD(aad);
        assertArrayEquals(message, cipher.doFinal(out));
    }
}
