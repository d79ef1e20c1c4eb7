/*
 * Converts strings to booleans, numbers and dates, and dates to strings, returning a default value
 * or null instead of throwing on missing or malformed input; the one-argument overloads use false
 * or zero as the default.
 */
package com.O000000o.O000000o.player;

import com.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TypeParser {

	public static boolean parseBoolean(String value) {
		return parseBoolean(value, false);
	}

	public static boolean parseBoolean(String value, boolean defaultValue) {
		try {
			// Only "true" or "false" in any letter case count: "TRUE" gives true, while "yes", "1"
			// or null give defaultValue.
			if (Boolean.parseBoolean(value) || Boolean.FALSE.toString().equalsIgnoreCase(value)) {
				return Boolean.parseBoolean(value);
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static Date parseDate(String dateText, String formatString) {
		SimpleDateFormat format = null;
		try {
			// A null or invalid pattern throws here; the error is logged and null returned. A new
			// SimpleDateFormat with the default locale is built on every call.
			format = new SimpleDateFormat(formatString);
		} catch (Exception e) {
			Logger.w("", e.toString());
			return null;
		}

		try {
			// A failed parse prints a message and returns null; parse can stop before the end of
			// dateText and still succeed.
			return format.parse(dateText);
		} catch (Exception e) {

			System.out
					.println(StringDecoder.decode(new byte[]{}, ""));
		}
		return null;
	}

	public static String parseDateToString(Date date, String formatString) {

		SimpleDateFormat format = null;
		try {
			format = new SimpleDateFormat(formatString);
		} catch (Exception e) {

			Logger.w("", e.toString());
			return null;
		}
		try {
			// A null date makes format throw, which yields null.
			return format.format(date);
		} catch (Exception e) {
		}
		return null;
	}

	public static double parseDouble(String value) {
		return parseDouble(value, 0);
	}

	public static double parseDouble(String value, double defaultValue) {
		try {
			// null or text that is not a number returns defaultValue; Double.parseDouble ignores
			// leading and trailing whitespace.
			return Double.parseDouble(value);
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static float parseFloat(String value) {
		return parseFloat(value, 0);
	}

	public static float parseFloat(String value, float defaultValue) {
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static int parseInt(String value) {
		return parseInt(value, 0);
	}

	public static int parseInt(String value, int defaultValue) {
		try {
			// Out-of-range text such as "2147483648", null input and surrounding spaces all make
			// parseInt throw, so defaultValue is returned.
			return Integer.parseInt(value);
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static long parseLong(String value) {
		return parseLong(value, 0l);
	}

	public static long parseLong(String value, long defaultValue) {
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
		}
		return defaultValue;
	}
}
