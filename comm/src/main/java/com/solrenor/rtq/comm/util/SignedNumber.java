/*
 * Parses numeric text that may start with '+' and returns 0 instead of throwing when the text is
 * not a valid number.
 */
package com.solrenor.rtq.comm.util;

public class SignedNumber {
	
	private final static String PLUS_SIGN = "+"; 
	private final static int SIGN_LEN = 1;
	
	public static int parseInt (String str) {
		int value = 0;
		try {
			// "+12" is parsed as "12", giving 12. "+", "" or "abc" end in the catch and yield 0. A
			// null str throws NullPointerException from startsWith, which is not caught.
			if (str.startsWith (PLUS_SIGN)) {
				value = Integer.parseInt (str.substring (SIGN_LEN, str.length ()));
			}
			else {
				value = Integer.parseInt (str);
			}
		} catch (NumberFormatException nfex) {
			value = 0;
		}
		return value;
	}
	
	public static double parseDouble (String str) {
		double value = 0;
		try {
			if (str.startsWith (PLUS_SIGN)) {
				value = Double.parseDouble (str.substring (SIGN_LEN, str.length ()));
			}
			else {
				value = Double.parseDouble (str);
			}
		} catch (NumberFormatException nfex) {
			value = 0;
		}
		return value;
	}
	
	public static float parseFloat (String str) {
		float value = 0;
		try {
			if (str.startsWith (PLUS_SIGN)) {
				value = Float.parseFloat (str.substring (SIGN_LEN, str.length ()));
			}
			else {
				value = Float.parseFloat (str);
			}
		} catch (NumberFormatException nfex) {
			value = 0;
		}
		return value;
	}
}
