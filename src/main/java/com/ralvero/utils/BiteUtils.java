/*
 * Converts between a byte and its binary digit string, through one shared lazily created instance.
 */
package com.ralvero.utils;

public class BiteUtils {

	private static BiteUtils instance;

	private BiteUtils() {
	}

	public static BiteUtils getInstance() {
		if (instance == null) {
			instance = new BiteUtils();
		}
		return instance;
	}

	/**
	 * byte的每个位取值
	 */
	public String getBit(byte b) {
		// Each shift-and-mask takes one bit, most significant first. For example, 5 gives
		// "00000101", and -1 gives "11111111" because the arithmetic shift copies the sign bit.
		StringBuffer buff = new StringBuffer();
		buff.append((b >> 7) & 0x1).append((b >> 6) & 0x1).append((b >> 5) & 0x1).append((b >> 4) & 0x1)
		.append((b >> 3) & 0x1).append((b >> 2) & 0x1).append((b >> 1) & 0x1).append((b >> 0) & 0x1);
		return buff.toString();
	}

	/**
	 * 8位二进制表示的字符串转byte，或者4bit表示的字符串（也就是二进制字符串）
	 */
	public byte bitToByte(String s) {
		// Null or any length other than 4 or 8 returns 0. Characters other than 0 and 1 make
		// Integer.parseInt throw NumberFormatException.
		if (s == null) {
			return 0;
		}
		int length = s.length();
		if (length != 4 && length != 8) {
			return 0;
		}
		if (length == 8) {
			if (s.charAt(0) == '0') {
				return (byte) Integer.parseInt(s, 2);
			} else {
				// A leading 1 means a negative value. For example, "11111111" parses to 255, and
				// 255 - 256 gives -1, so 8-digit input covers -128 to 127 and 4-digit input covers
				// 0 to 15.
				return (byte) (Integer.parseInt(s, 2) - 256);
			}
		} else {
			return (byte) Integer.parseInt(s, 2);
		}

	}
}
