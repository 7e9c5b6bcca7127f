package com.torbetix.cse.jwe;

/**
 * JWE 内容加密器。
 */
interface WPEncrypter {
    byte[] encrypt(byte[] message);
}
