/*
 * Defines the shared body format: subclasses render fields through getBytes as UTF-8 text of
 * tag/value pairs split by two single-byte separators. getBodyFields and
 * cloneMessageWithModification parse that text back, to read chosen fields or to rebuild it with
 * replaced values. getDispatchBytes puts a fixed binary header and three length-prefixed keys
 * before the body, and getKey1 reads the first key back by fixed offset, so both must keep the
 * same header layout.
 */
package com.solrenor.rtq.comm;

import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.sql.Time;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RTQDataBody {
	/**
	 * Defaults that subclasses give to unset fields; a string field left at nullString serializes
	 * as an empty value.
	 */
	public final static float nullFloat = 0;
	public final static int nullInt = 0;
	public final static long nullLong = 0;
	public final static double nullDouble = 0;
	public final static String nullString = "";

	protected final static Logger logger = LoggerFactory.getLogger(RTQDataBody.class);
	@Deprecated
	protected static final String TIME_SEPERATOR = ":";

	private final static byte[] FIELD_BYTE_SEPERATOR = new byte[] { 0x1E };
	public final static String FIELD_SEPERATOR = new String(FIELD_BYTE_SEPERATOR);
	private final static byte[] VALUE_BYTE_SEPERATOR = new byte[] { 0x1F };
	public final static String VALUE_SEPERATOR = new String(VALUE_BYTE_SEPERATOR);

	/**
	 * java.sql.Time prints only hours, minutes and seconds in the JVM default time zone, dropping
	 * the date; a null argument fails on unboxing.
	 */
	public static String toTimeString(Long timeValue) {
		Time t = new Time(timeValue);
		return t.toString();
	}

	/**
	 * Offset 41 is the header size that getDispatchBytes writes: group 4, table 4, seqNum 8,
	 * msgType 4, channelId 4, milliTime 8, nanoTime 8 and flag1 1 byte. A short buffer or a bad
	 * length ends in the RuntimeException, without its cause.
	 */
	public static String getKey1(byte[] msgContent) {
		String result = "";
		try {
			// key1 length is a 4-byte int at offset 41, followed by the key1 bytes
			int len = Ints.fromBytes(msgContent[41], msgContent[42], msgContent[43], msgContent[44]);
			byte[] keyByte = new byte[len];
			System.arraycopy(msgContent, 45, keyByte, 0, len);
			result = new String(keyByte, "UTF-8");
		} catch (Exception ex) {
			throw new RuntimeException("Fail to get the key1 from message.");
		}
		return result;
	}

	public RTQDataBody() {
	}

	public abstract byte[] getBytes();

	protected void println(String msg) {
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}

	/**
	 * Names missing from the body are missing from the map, and a field with no value maps to an
	 * empty string. The first copy of a repeated name wins because it is removed from the working
	 * set, and the scan stops once every requested name is found.
	 */
	public Map getBodyFields(Set fields) {
		Set tmpFields = new HashSet(fields);
		String field, fieldName, value, text;
		Map map = new HashMap();
		StringTokenizer ft, vt;
		// StringTokenizer skips empty tokens, so a leading field separator gives no empty field;
		// if a value holds further value separators, only its first part is kept.
		text = new String(getBytes(), StandardCharsets.UTF_8);
		ft = new StringTokenizer(text, FIELD_SEPERATOR);
		while (ft.hasMoreTokens()) {
			field = ft.nextToken();
			vt = new StringTokenizer(field, VALUE_SEPERATOR);
			fieldName = vt.nextToken();
			value = vt.hasMoreTokens() ? vt.nextToken() : nullString;

			if (!tmpFields.contains(fieldName)) // skip the field which is not interested
				continue;
			map.put(fieldName, value);
			tmpFields.remove(fieldName); // no need to check this field now.
			// break when all interested fields are found.
			if (tmpFields.size() == 0)
				break;
		}
		return map;
	}

	/**
	 * Keeps the original field order but writes a trailing separator after each pair instead of a
	 * leading one. Only names already in the body are replaced, so extra keys in newValues are
	 * dropped, and the receiver is left unchanged.
	 */
	public byte[] cloneMessageWithModification(Map<String, String> newValues)
			throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer();
		String tempField, tempFieldName, tempValue;
		String text = new String(getBytes(), StandardCharsets.UTF_8);

		StringTokenizer ft = new StringTokenizer(text, FIELD_SEPERATOR);
		while (ft.hasMoreTokens()) {
			tempField = ft.nextToken();
			StringTokenizer vt = new StringTokenizer(tempField, VALUE_SEPERATOR);
			tempFieldName = vt.nextToken();
			if (newValues.containsKey(tempFieldName)) {
				sb.append(tempFieldName).append(VALUE_SEPERATOR)
						.append(newValues.get(tempFieldName))
						.append(FIELD_SEPERATOR);
			}// use original values for other fields, whose values not in the map
			else {
				tempValue = vt.hasMoreTokens() ? vt.nextToken() : nullString;
				sb.append(tempFieldName).append(VALUE_SEPERATOR)
						.append(tempValue)
						.append(FIELD_SEPERATOR);
			}
		}
		return sb.toString().getBytes("UTF-8");
	}

	/**
	 * use this method to create the bytes of the body for Dispatcher.
	 */
	public byte[] getDispatchBytes(long seqNum, int channelId, int msgType, int group,
			int table, String key1, String key2, String key3, long milliTime,
			long nanoTime, byte flag1) {
		byte[] bytes = null;
		byte[] content = this.getBytes();
		// Only the stream's starting capacity, which grows as needed; it counts key chars, not
		// encoded bytes.
		int len = content.length + key1.length() + key2.length() + key3.length() + 45;
		logger.trace("Decoding message: [seqNum={}, channelId={}, msgType={}, key={}, size={}]",
				seqNum,
				channelId,
				msgType,
				key1,
				len);
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(len)) {
			baos.write(Ints.toByteArray(group));
			baos.write(Ints.toByteArray(table));
			baos.write(Longs.toByteArray(seqNum));
			baos.write(Ints.toByteArray(msgType));
			baos.write(Ints.toByteArray(channelId));
			baos.write(Longs.toByteArray(milliTime));
			baos.write(Longs.toByteArray(nanoTime));
			baos.write(flag1);
			byte[] key1Bytes = key1.getBytes("UTF-8");
			byte[] key2Bytes = key2.getBytes("UTF-8");
			byte[] key3Bytes = key3.getBytes("UTF-8");
			baos.write(Ints.toByteArray(key1Bytes.length));
			baos.write(key1Bytes);
			baos.write(Ints.toByteArray(key2Bytes.length));
			baos.write(key2Bytes);
			baos.write(Ints.toByteArray(key3Bytes.length));
			baos.write(key3Bytes);
			baos.write(content);
			bytes = baos.toByteArray();
		} catch (IOException ioe) {
			logger.error("FATAL: fail to converse the message to dispatcher bytes - [channelId={}, seqNum={}, msgType={}. key1={}]",
					channelId, seqNum, msgType, key1);
		}
		return bytes;
	}
}
