package com.solrenor.rtq.comm.util;

import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.google.common.primitives.UnsignedLong;

import java.math.BigDecimal;
import java.nio.charset.Charset;

/**
 * This class provides some static methods to handle binary data for RTQ.
 * 
 */
public class BinaryDataUtil {
	/**
	 * These charsets are looked up once when the class loads and shared by the string decoders
	 * below.
	 */
	public static final Charset UTF16LE_CHAR_SET = Charset.forName("UTF-16LE");
	public static final Charset ASCII_CHAR_SET = Charset.forName("US-ASCII");

	/*
	 * Constructs a unsigned short which is in little endian. Without any
	 * validation.
	 */
	public static int getUnsignShortLE(byte[] bytes, int offset) {
		// Little endian: bytes[offset] is the low byte and bytes[offset + 1] the high byte, e.g.
		// {0x34, 0x12} gives 0x1234 = 4660. The result is always in 0..65535.
		return ((bytes[offset + 1] & 0xFF) << 8) + (bytes[offset] & 0XFF);
	}

	/*
	 * Constructs a long value from 4 bytes which are in little endian. This
	 * long value is unsigned. It is not for truly long values!
	 */
	public static long getUnsignIntLE(byte[] bytes, int offset) {
		// The top byte is widened to long before the shift of 24 so a value of 0x80 or more does
		// not become negative in int arithmetic. {0xFF, 0xFF, 0xFF, 0xFF} gives 4294967295.
		return ((long) (bytes[offset + 3] & 0xFF) << 24) + ((bytes[offset + 2] & 0xFF) << 16)
				+ ((bytes[offset + 1] & 0xFF) << 8) + (bytes[offset] & 0XFF);
	}

	/*
	 * Constructs a integer value from 4 bytes which are in big endian.
	 */
	public static int getInt(byte[] bytes, int offset) {
		// Big endian, unlike the LE readers: bytes[offset] is the most significant byte.
		return Ints.fromBytes(bytes[offset], bytes[offset + 1], bytes[offset + 2], bytes[offset + 3]);
	}

	/*
	 * Constructs a long value from 8 bytes which are in big endian.
	 */
	public static long getLong(byte[] bytes, int offset) {
		return Longs.fromBytes(bytes[offset], bytes[offset + 1], bytes[offset + 2], bytes[offset + 3], bytes[offset + 4],
				bytes[offset + 5], bytes[offset + 6], bytes[offset + 7]);
	}

	/*
	 * Constructs an UnsignedLong from 8 bytes which are in little endian.
	 */
	public static UnsignedLong getUnsignLongLE(byte[] bytes, int offset) {
		long result = 0;
		// Walks from the highest-addressed byte down, so after seven shifts that byte ends up most
		// significant. The 0xff mask stops sign extension from overwriting bits already collected.
		for (int j = offset + 8 - 1; j >= offset; j--) {
			result <<= 8;
			result |= (0xff & bytes[j]);
		}
		// The 64 bits are reinterpreted as unsigned; eight 0xFF bytes give 2^64 - 1 rather than
		// -1.
		return toUnsignedLong(result);
	}

	/*
	 * Constructs a string off an array of ASCII characters. Without any
	 * validation.
	 */
	public static String getASCII(byte[] bytes, int offset, int length) {
		// offset + length must not exceed bytes.length, or the copy throws
		// ArrayIndexOutOfBoundsException. A length of 0 gives "".
		byte[] temp = new byte[length];
		for (int i = offset; i < (offset + length); i++) {
			temp[i - offset] = bytes[i];
		}
		return new String(temp, ASCII_CHAR_SET);
	}

	@Deprecated
	public static String getUTF16LE(byte[] bytes, int offset, int length) {
		byte[] temp = new byte[length];
		for (int i = offset; i < (offset + length); i++) {
			temp[i - offset] = bytes[i];
		}
		return new String(temp, UTF16LE_CHAR_SET);
	}

	public static short toUnsignedByte(byte value) {
		return (short) (value & 0xFF);
	}

	public static int toUnsignedShort(short value) {
		return value & 0xFFFF;
	}

	public static long toUnsignedInt(int value) {
		return value & 0xFFFFFFFFL;
	}

	public static UnsignedLong toUnsignedLong(long bitsValue) {
		return UnsignedLong.fromLongBits(bitsValue);
	}

	/**
	 * 
	 * This method convert a <code>int</code> to a <code>double</code>.
	 * 
	 * @param value
	 * @param decimalDigits
	 *            the number of decimal digits. must be equal or large than 0.
	 */
	public static double toDouble(int value, int decimalDigits) {
		// Scales by a power of ten, e.g. value 12345 with 2 decimal digits gives 123.45.
		if (decimalDigits < 0) {
			throw new IllegalArgumentException("decimal digits can not be negative.");
		}
		else if (decimalDigits == 0) {
			return value;
		}
		else {
			return value / Math.pow(10, decimalDigits);
		}
	}

	public static double toDouble(long value, int decimalDigits) {
		if (decimalDigits < 0) {
			throw new IllegalArgumentException("decimal digits can not be negative.");
		}
		else if (decimalDigits == 0) {
			return value;
		}
		else if (value == Long.MIN_VALUE) {
			return 0;
		}
		else {
			return value / Math.pow(10, decimalDigits);
		}
	}

	/**
	 * This method returns null when the parameter value is Long.MIN_VALUE
	 * {@link Long#MIN_VALUE}
	 * 
	 * @param value
	 * @return null when value is Long.MIN_VALUE, otherwise the value itself
	 */
	public static Long isNull(long value) {
		if (value == Long.MIN_VALUE) {
			return null;
		}
		else {
			return value;
		}
	}

	public static Double toDoubleWithNull(long value, int decimalDigits) {
		if (decimalDigits < 0) {
			throw new IllegalArgumentException("decimal digits can not be negative.");
		}
		else if (decimalDigits == 0) {
			return (double) value;
		}
		else if (value == Long.MIN_VALUE) {
			return null;
		}
		else {
			return (double) value / Math.pow(10, decimalDigits);
		}
	}

	public static float toFloat(int value, int decimalDigits) {
		if (decimalDigits < 0) {
			throw new IllegalArgumentException("decimal digits can not be negative.");
		}
		else if (decimalDigits == 0) {
			return value;
		}
		else {
			// A float holds about 7 significant digits, so large values lose their last digits
			// here.
			return value / (float) Math.pow(10, decimalDigits);
		}
	}

	public static BigDecimal toBigDecimal(int value, int decimalDigits) {
		if (decimalDigits < 0) {
			throw new IllegalArgumentException("decimal digits can not be negative.");
		}
		else if (decimalDigits == 0) {
			return BigDecimal.valueOf(value);
		}
		else {
			// movePointLeft keeps the digits exact, e.g. 12345 with 2 gives 123.45 with scale 2.
			return BigDecimal.valueOf(value).movePointLeft(decimalDigits);
		}
	}

	public static BigDecimal toBigDecimal(long value, int decimalDigits) {
		if (decimalDigits < 0) {
			throw new IllegalArgumentException("decimal digits can not be negative.");
		}
		else if (decimalDigits == 0) {
			return BigDecimal.valueOf(value);
		}
		else {
			return BigDecimal.valueOf(value).movePointLeft(decimalDigits);
		}
	}

	/**
	 * 
	 * Method: readUnsignedShort</br> Description: read a unsigned number from
	 * two bytes of a little-endian byte array, starting at offset.</br>
	 * 
	 * @param data
	 * @param offset
	 */
	public static int readUnsignedShort(byte[] data, int offset) {
		int low = ((data[offset + 0]) & 0xff) << 0;
		int high = ((data[offset + 1]) & 0xff) << 8;
		return low + high;
	}

	/**
	 * 
	 * Method: readShortFromLittleEndianRange</br> Description: read a signed number from
	 * little-endian byte array.</br>
	 * 
	 * @param range
	 */
	public static short readShortFromLittleEndianRange(byte[] range) {
		// range[1] is not masked, so its sign becomes the sign of the result: {0xFE, 0xFF} gives
		// -2.
		return (short) ((range[1] << 8) + (range[0] & 0xff));
	}

	/*
	 * The methods below are used to write a number to a byte array in little
	 * endian. Including: 1. writeLongLE 2. writeIntLE 3. writeUnsignLongLE
	 */
	public static void writeLongLE(byte[] bytes, long value, int offset) {
		// Lowest byte first. The (byte) cast keeps only the low 8 bits, so no mask is needed.
		bytes[offset] = (byte) value;
		bytes[offset + 1] = (byte) (value >> 8);
		bytes[offset + 2] = (byte) (value >> 16);
		bytes[offset + 3] = (byte) (value >> 24);
		bytes[offset + 4] = (byte) (value >> 32);
		bytes[offset + 5] = (byte) (value >> 40);
		bytes[offset + 6] = (byte) (value >> 48);
		bytes[offset + 7] = (byte) (value >> 56);
	}

	public static void writeIntLE(byte[] bytes, int value, int offset) {
		bytes[offset] = (byte) value;
		bytes[offset + 1] = (byte) (value >> 8);
		bytes[offset + 2] = (byte) (value >> 16);
		bytes[offset + 3] = (byte) (value >> 24);
	}

	public static void writeUnsignLongLE(byte[] bytes, UnsignedLong value, int offset) {
		// longValue gives the raw 64 bits, which may be negative. The bytes written here read back
		// through getUnsignLongLE as the same value.
		long temp = value.longValue();
		bytes[offset] = (byte) temp;
		bytes[offset + 1] = (byte) ((0xFFL & (temp >> 8)));
		bytes[offset + 2] = (byte) ((0xFFL & (temp >> 16)));
		bytes[offset + 3] = (byte) ((0xFFL & (temp >> 24)));
		bytes[offset + 4] = (byte) ((0xFFL & (temp >> 32)));
		bytes[offset + 5] = (byte) ((0xFFL & (temp >> 40)));
		bytes[offset + 6] = (byte) ((0xFFL & (temp >> 48)));
		bytes[offset + 7] = (byte) ((0xFFL & (temp >> 56)));
	}

}
