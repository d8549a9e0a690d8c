/*
 * Decodes a Base64 string with Android's Base64 and the DEFAULT flags.
 */
package com.ralvero.utils;

/**
 * Base64解码
 */
public class Base64 {

    private Base64() {
    }

    public static byte[] decode(String str) {
        // DEFAULT accepts line breaks in the input. Malformed input makes this throw
        // IllegalArgumentException.
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
