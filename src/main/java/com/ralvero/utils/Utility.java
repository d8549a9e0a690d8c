/*
 * Splits numbers into big-endian bytes: int2Byte(0x01020304) gives {1, 2, 3, 4} and
 * short2Byte(0x0102) gives {1, 2}. Each cast keeps only the low eight bits of its shift.
 */
package com.ralvero.utils;

/**
 * 数字与字节数组的转换(高位在前)
 */
public class Utility {

    private Utility() {
    }

    public static byte[] int2Byte(int value) {
        return new byte[]{
                (byte) (value >> 24),
                (byte) (value >> 16),
                (byte) (value >> 8),
                (byte) value};
    }

    public static byte[] short2Byte(short value) {
        return new byte[]{
                (byte) (value >> 8),
                (byte) value};
    }
}
