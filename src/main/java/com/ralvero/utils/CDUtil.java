/*
 * Encrypts a byte array with AES in ECB mode with PKCS5 padding. The AES key is the MD5 digest of
 * the given key bytes.
 */
package com.ralvero.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 消息体AES加密，AES密钥取自token的MD5(16字节)
 */
public class CDUtil {

    public byte[] encry(byte[] data, byte[] key) {
        try {
            // MD5 always yields 16 bytes, so any key length becomes a 128-bit AES key.
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so callers get no return value to test.
            throw new IllegalStateException(e);
        }
    }
}
