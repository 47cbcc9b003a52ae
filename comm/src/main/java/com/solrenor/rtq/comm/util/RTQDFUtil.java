package com.solrenor.rtq.comm.util;

import com.solrenor.rtq.comm.RTQDFConstants;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.GregorianCalendar;

/**
 * 
 *         Class: RTQDFUtil
 *         Description: Legacy helpers for padding, calendar handling and encoding conversion.
 */
@Deprecated
public class RTQDFUtil {
	private final static int defaultpaddingIntBufferLen = 10;
	private final static char zero = '0';

	/**
	 * Method: PaddingInt<br>
	 * 
	 * Description: format an int to a string with defaultpaddingIntBufferLen characters, use '0' to pad the left side
	 * if necessary.</br>
	 * 
	 * @param value
	 */
	public static String PaddingInt(int value) {
		return PaddingInt(value, defaultpaddingIntBufferLen);
	}

	/**
	 * Method: PaddingInt<br>
	 * 
	 * Description: format an int to a string with paddingLen characters, use '0' to pad the left side
	 * if necessary.</br>
	 * 
	 * @param value
	 * @param paddingLen
	 */
	public static String PaddingInt(int value, int paddingLen) {
		// Digits are counted by dividing by ten, e.g. 42 with paddingLen 5 gives "00042". A value
		// that already has paddingLen digits or more is not truncated: 12345 with 2 gives "12345".
		StringBuffer PaddingIntBuffer = new StringBuffer(paddingLen);
		float tmp = value;
		int noOfDigit = 0;
		while (tmp >= 1) {
			tmp = tmp / 10;
			noOfDigit++;
		}
		for (int i = 0; i < paddingLen - noOfDigit; i++)
			PaddingIntBuffer.append(zero);
		// Zero has no counted digits and is not appended, so the output is all padding: 0 with 4
		// gives "0000".
		if (value != 0)
			PaddingIntBuffer.append(value);
		return PaddingIntBuffer.toString();
	}

	/**
	 * Same rules as PaddingInt, but the caller chooses the pad character.
	 */
	public static String paddingLong(long value, int paddingLen, char pad) {
		StringBuffer paddingBuffer = new StringBuffer(paddingLen);
		float tmp = value;
		int noOfDigit = 0;
		while (tmp >= 1) {
			tmp = tmp / 10;
			noOfDigit++;
		}
		for (int i = 0; i < paddingLen - noOfDigit; i++)
			paddingBuffer.append(pad);
		if (value != 0)
			paddingBuffer.append(value);
		return paddingBuffer.toString();
	}

	/**
	 * Method: addCalendar<br>
	 * 
	 * Description: adds value to the field selected by precision
	 * (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second).</br>
	 * 
	 * @param calendar
	 * @param precision
	 * @param value
	 */
	public static void addCalendar(GregorianCalendar calendar, int precision, int value) {
		// Any precision outside 0..5 leaves the calendar unchanged.
		if (precision == 0)
			calendar.add(GregorianCalendar.YEAR, value);
		else if (precision == 1)
			calendar.add(GregorianCalendar.MONTH, value);
		else if (precision == 2)
			calendar.add(GregorianCalendar.DATE, value);
		else if (precision == 3)
			calendar.add(GregorianCalendar.HOUR_OF_DAY, value);
		else if (precision == 4)
			calendar.add(GregorianCalendar.MINUTE, value);
		else if (precision == 5)
			calendar.add(GregorianCalendar.SECOND, value);
	}

	/**
	 * Method: getCalendar<br>
	 * 
	 * Description: get GregorianCalendar from String. The input String date can be
	 * yyyyMMdd, yyyyMMddHHmm or yyyyMMddHHmmss; otherwise null is returned.</br>
	 * 
	 * @param date
	 */
	public static GregorianCalendar getCalendar(String date) {
		// The text month is 1-based and GregorianCalendar months are 0-based, hence the -1.
		// Non-digit text throws NumberFormatException.
		if (date.length() == 8)
			return new GregorianCalendar(Integer.parseInt(date.substring(0, 4)),
					Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6)));
		if (date.length() == 12)
			return new GregorianCalendar(Integer.parseInt(date.substring(0, 4)),
					Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)),
					Integer.parseInt(date.substring(8, 10)), Integer.parseInt(date.substring(10)));
		if (date.length() == 14)
			return new GregorianCalendar(Integer.parseInt(date.substring(0, 4)),
					Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)),
					Integer.parseInt(date.substring(8, 10)), Integer.parseInt(date.substring(10, 12)),
					Integer.parseInt(date.substring(12)));
		// Every length other than 8, 12 or 14 ends up here.
		return null;
	}

	/**
	 * Method: calSleepTime<br>
	 * 
	 * Description: milliseconds from now until nextStartTime.</br>
	 * <ul>
	 * <li>nextStartTime is parsed by getCalendar.
	 * <li>If the next query time is passed, then this method will return 0 waitTime.
	 * </ul>
	 * 
	 * @param nextStartTime
	 */
	public static long calSleepTime(String nextStartTime) {
		// nextStartTime must have 8, 12 or 14 characters. For any other length getCalendar returns
		// null and te.getTime() throws NullPointerException.
		GregorianCalendar ts = new GregorianCalendar();
		GregorianCalendar te = getCalendar(nextStartTime);
		long waitTime = te.getTime().getTime() - ts.getTime().getTime();
		// A time already passed gives 0, never a negative wait.
		if (waitTime < 0)
			waitTime = 0;
		return waitTime;
	}

	/**
	 * Method: getCalendarString<br>
	 * 
	 * Description: formats the calendar as yyyy[MM[dd[HH[mm[ss]]]]] up to the given precision.</br>
	 * 
	 * @param calendar
	 * @param precision
	 */
	public static String getCalendarString(GregorianCalendar calendar, int precision) {
		// MONTH + 1 converts back to 1-based. Precision 3 yields ten characters in yyyyMMddHH
		// form. A precision outside 0..5 gives null.
		if (precision == 0)
			return PaddingInt(calendar.get(GregorianCalendar.YEAR), 4);
		else if (precision == 1)
			return PaddingInt(calendar.get(GregorianCalendar.YEAR), 4)
					+ PaddingInt(calendar.get(GregorianCalendar.MONTH) + 1, 2);
		else if (precision == 2)
			return PaddingInt(calendar.get(GregorianCalendar.YEAR), 4)
					+ PaddingInt(calendar.get(GregorianCalendar.MONTH) + 1, 2)
					+ PaddingInt(calendar.get(GregorianCalendar.DATE), 2);
		else if (precision == 3)
			return PaddingInt(calendar.get(GregorianCalendar.YEAR), 4)
					+ PaddingInt(calendar.get(GregorianCalendar.MONTH) + 1, 2)
					+ PaddingInt(calendar.get(GregorianCalendar.DATE), 2)
					+ PaddingInt(calendar.get(GregorianCalendar.HOUR_OF_DAY), 2);
		else if (precision == 4)
			return PaddingInt(calendar.get(GregorianCalendar.YEAR), 4)
					+ PaddingInt(calendar.get(GregorianCalendar.MONTH) + 1, 2)
					+ PaddingInt(calendar.get(GregorianCalendar.DATE), 2)
					+ PaddingInt(calendar.get(GregorianCalendar.HOUR_OF_DAY), 2)
					+ PaddingInt(calendar.get(GregorianCalendar.MINUTE), 2);
		else if (precision == 5)
			return PaddingInt(calendar.get(GregorianCalendar.YEAR), 4)
					+ PaddingInt(calendar.get(GregorianCalendar.MONTH) + 1, 2)
					+ PaddingInt(calendar.get(GregorianCalendar.DATE), 2)
					+ PaddingInt(calendar.get(GregorianCalendar.HOUR_OF_DAY), 2)
					+ PaddingInt(calendar.get(GregorianCalendar.MINUTE), 2)
					+ PaddingInt(calendar.get(GregorianCalendar.SECOND), 2);
		else
			return null;
	}

	private static void print(String msg) {
		System.out.println(Thread.currentThread ().getName () + ":" + msg);
	}

	/**
	 * Encodes the text in the named encoding, then bos.toString() decodes those bytes with the
	 * platform default charset. An unknown encoding raises an IOException and gives null.
	 */
	public static String convertFromUTF(String str2convert, String encoding) {
		if (str2convert == null)
			return null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			Writer out = new OutputStreamWriter(bos, encoding);
			out.write(str2convert);
			out.close();
			return bos.toString();
		}
		catch (IOException ex) {
			return null;
		}

	}

	public static String convertToUTF(String str2convert, String encoding) {
		if (str2convert == null)
			return null;
		try {
			StringBuffer buffer = new StringBuffer();
			// getBytes() uses the platform default charset; those bytes are then decoded as the
			// named encoding.
			byte[] targetBytes = str2convert.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(targetBytes);
			InputStreamReader isr = new InputStreamReader(bais, encoding);
			Reader in = new BufferedReader(isr);
			int ch;
			while ((ch = in.read()) > -1) {
				buffer.append((char) ch);
			}
			in.close();
			return buffer.toString();
		}
		catch (IOException ex) {
			return null;
		}

	}
	/**
	 * Method: getShortClassName<br>
	 * 
	 * Description: returns the part of the name after the last '.'.</br>
	 * 
	 * @param className
	 */
	public static String getShortClassName(String className) {
		// With no '.', lastIndexOf returns -1 and the whole name is returned.
		return className.substring(className.lastIndexOf('.') + 1);
	}

	/**
	 * Keeps at most len integer digits and 4 decimals, then returns what was cut off. For example,
	 * 123.45678 with len 2 formats as 23.4568, so the result is about 99.99998.
	 */
	public static double truncateDouble(double oldVal, int len) {
		DecimalFormat stdf = new DecimalFormat("0.0000");
		stdf.setMaximumIntegerDigits(len);
		return oldVal - Double.parseDouble(stdf.format(oldVal));
	}
	
	public static String patchValue (String msg, int fieldId, String newValue)
	{
		// A field is the id, then strUS, then its value up to the next strRS. The id is matched at
		// the start or after a strRS, and only the first match is replaced. The field must be
		// followed by strRS, otherwise substring throws StringIndexOutOfBoundsException.
		String fieldTag = String.valueOf (fieldId) + RTQDFConstants.strUS;
		int firstIndex = (RTQDFConstants.strRS + msg).indexOf (RTQDFConstants.strRS + fieldTag);
		if (firstIndex == -1) {
			return null;
		}
		firstIndex += fieldTag.length ();

		int lastIndex = msg.indexOf (RTQDFConstants.strRS, firstIndex);
		return msg.substring (0, firstIndex) + newValue + msg.substring (lastIndex);
	}
	
	public static String convertToUTFByFID (String msg, int fieldId, String encoding)
	{
		String fieldTag = String.valueOf (fieldId) + RTQDFConstants.strUS;
		int firstIndex = (RTQDFConstants.strRS + msg).indexOf (RTQDFConstants.strRS + fieldTag);
		if (firstIndex == -1) {
			return null;
		}
		firstIndex += fieldTag.length ();

		int lastIndex = msg.indexOf (RTQDFConstants.strRS, firstIndex);
		// Same field layout and strRS rule as patchValue. Only the value between the tag and strRS
		// is converted.
		return msg.substring (0, firstIndex) + convertToUTF (msg.substring (firstIndex, lastIndex), encoding) + msg.substring (lastIndex);
	}
	
	public static String convertFromUTFByFID (String msg, int fieldId, String encoding)
	{
		String fieldTag = String.valueOf (fieldId) + RTQDFConstants.strUS;
		int firstIndex = (RTQDFConstants.strRS + msg).indexOf (RTQDFConstants.strRS + fieldTag);
		if (firstIndex == -1) {
			return null;
		}
		firstIndex += fieldTag.length ();

		int lastIndex = msg.indexOf (RTQDFConstants.strRS, firstIndex);
		// Same field layout and strRS rule as patchValue.
		return msg.substring (0, firstIndex) + convertFromUTF (msg.substring (firstIndex, lastIndex), encoding) + msg.substring (lastIndex);
	}
}
