/*
 * Produces two uppercase hex digits for each UTF-8 byte of the input, or null for null input.
 */
package com.ralvero.utils;

/**
 * 密码加密：逐字节与密钥的4个字节异或，再转成十六进制。同样的密码和密钥总是得到同样的结果，
 * 服务器按原样保存和比较。
 */
public class SignUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private SignUtil() {
    }

    public static String Encrypt(String plain, int key) {
        if (plain == null) {
            return null;
        }
        byte[] keyBytes = Utility.int2Byte(key);
        byte[] data;
        try {
            data = plain.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported on the JVM, so the fallback to the platform charset is not
            // expected to run.
            data = plain.getBytes();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // & 0xFF maps the signed byte into 0..255, so b >> 4 is a valid HEX index. Example:
            // "AAAA" with key 1 gives "41414140", because only index 3 uses key byte 0x01.
            int b = (data[i] ^ keyBytes[i % keyBytes.length]) & 0xFF;
            sb.append(HEX[b >> 4]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
