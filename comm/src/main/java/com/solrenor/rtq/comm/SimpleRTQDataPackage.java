/*
 * Holds one real-time quote message: routing numbers (group, table, channel, message type), a
 * sequence number, three string keys, a flag byte, two timestamps and an opaque body. A package is
 * built either by a constructor or by decoding a flat dispatch byte array in
 * createPackageFromDispatchBytes, which fills every field except cmdType and isParsed. Readers
 * pull named values out of the text body with getBodyFields, which decodes the whole body again on
 * each call.
 */
package com.solrenor.rtq.comm;

import com.solrenor.rtq.comm.util.BinaryDataUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class SimpleRTQDataPackage implements Serializable {
	private static final long serialVersionUID = -9191861590633877069L;
	/**
	 * Set only through setCmdType; no constructor and not the dispatch decoder assign it, so it
	 * stays 0 until set.
	 */
	private int cmdType;
	private long sequence;
	private int group;
	private int table;
	private String[] key;
	private byte flag1;
	private byte[] body = null;
	private boolean isParsed;
	private long milliTime;
	private long nanoTime;
	/**
	 * Transient, so it is not serialized and reads back as 0 after deserialization; toString also
	 * leaves it out.
	 */
	private transient long receiveTime;
	private int channelId;
	private int msgType;
	
	public SimpleRTQDataPackage() {
		super();
	}
	
	public SimpleRTQDataPackage(long sequence, int group, int table,
			String[] key, byte flag1, byte[] body) {
		super();
		this.sequence = sequence;
		this.group = group;
		this.table = table;
		this.key = key;
		this.flag1 = flag1;
		this.body = body;
	}

	/**
	 * Delegates to the six-argument constructor, so milliTime, nanoTime and msgType stay 0 here.
	 */
	public SimpleRTQDataPackage(long sequence, int group, int table,
			String[] key, byte flag1, int channelId, byte[] body) {
		this(sequence, group, table, key, flag1, body);
		this.channelId = channelId;
	}

	public SimpleRTQDataPackage(long sequence, int group, int table,
			String[] key, byte flag1, long milliTime, long nanoTime, int channelId, int msgType, byte[] body) {
		super();
		this.sequence = sequence;
		this.group = group;
		this.table = table;
		this.key = key;
		this.flag1 = flag1;
		this.body = body;
		this.milliTime = milliTime;
		this.nanoTime = nanoTime;
		this.channelId = channelId;
		this.msgType = msgType;
	}

	/**
	 * Reads a 41-byte header (4-byte ints at offsets 0, 4, 16 and 20, 8-byte longs at 8, 24 and
	 * 32, the flag byte at 40), then three UTF-8 keys each preceded by a 4-byte length, and takes
	 * every remaining byte as the body.
	 */
	public static SimpleRTQDataPackage createPackageFromDispatchBytes(final byte[] data) {
		String[] keys = new String[3];
		int group = BinaryDataUtil.getInt(data, 0);
		int table = BinaryDataUtil.getInt(data, 4);
		long seqNum = BinaryDataUtil.getLong(data, 8);
		int msgType = BinaryDataUtil.getInt(data, 16);
		int channelId = BinaryDataUtil.getInt(data, 20);
		long milliTime = BinaryDataUtil.getLong(data, 24);
		long nanoTime = BinaryDataUtil.getLong(data, 32);
		byte flag = data[40];
		int key1Size = BinaryDataUtil.getInt(data, 41);
		keys[0] = new String(data, 45, key1Size, StandardCharsets.UTF_8);
		
		// index steps past each length prefix and its key; a key1Size of 3 puts the second length
		// at 48 and its text at 52, and a key2Size of 0 then puts the third length at 52.
		int index = 45 + key1Size;
		int key2Size = BinaryDataUtil.getInt(data, index);
		keys[1] = new String(data, index + 4, key2Size, StandardCharsets.UTF_8);

		index += 4 + key2Size;
		int key3Size = BinaryDataUtil.getInt(data, index);
		keys[2] = new String(data, index + 4, key3Size, StandardCharsets.UTF_8);
		
		index += 4 + key3Size;
		// An array that ends right after the third key yields an empty body, not null.
		byte[] body = new byte[data.length - index];
		System.arraycopy(data, index, body, 0, data.length - index);
		return new SimpleRTQDataPackage(seqNum, group, table, keys, flag, milliTime, nanoTime, channelId, msgType, body);
	}
	
	public int getCmdType() {
		return cmdType;
	}

	public void setCmdType(int cmdType) {
		this.cmdType = cmdType;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getTable() {
		return table;
	}

	public void setTable(int table) {
		this.table = table;
	}

	public String[] getKey() {
		return key;
	}

	public void setKey(String[] key) {
		this.key = key;
	}

	public byte getFlag1() {
		return flag1;
	}

	public void setFlag1(byte flag1) {
		this.flag1 = flag1;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}
	
	public boolean isParsed() {
		return isParsed;
	}

	public void setParsed(boolean isParsed) {
		this.isParsed = isParsed;
	}

	public long getMilliTime() {
		return milliTime;
	}

	public void setMilliTime(long milliTime) {
		this.milliTime = milliTime;
	}

	public long getNanoTime() {
		return nanoTime;
	}

	public void setNanoTime(long nanoTime) {
		this.nanoTime = nanoTime;
	}

	public long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(final long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public int getChannelId() {
		return channelId;
	}


	/**
	 * Returns only the requested names found in the body, mapped to their values; names not found
	 * are absent. The body is decoded as UTF-8. The caller's set is
	 * copied and left unchanged.
	 */
	public Map getBodyFields(final Set fields) {
		// Found names are removed from this copy, so a name repeated in the body keeps its first
		// value and the scan stops once all requested names are found; an empty request set never
		// triggers that stop, scans the whole body and returns an empty map.
		Set tmpFields = new HashSet(fields);
		Map map = new HashMap();
		String str = new String(body, StandardCharsets.UTF_8);
		// StringTokenizer treats each character of the separator string as a delimiter and skips
		// empty tokens, so adjacent separators produce no empty fields.
		StringTokenizer ft = new StringTokenizer(str, RTQDataBody.FIELD_SEPERATOR);
		while(ft.hasMoreTokens()) {
			String field = ft.nextToken();
			StringTokenizer vt = new StringTokenizer(field, RTQDataBody.VALUE_SEPERATOR);
			String fieldname = vt.nextToken();
			// Only the text up to the next value separator is kept; a field with no value maps to
			// the empty string.
			String value = vt.hasMoreTokens()?vt.nextToken():"";
			if(!tmpFields.contains(fieldname)) continue;
			
			map.put(fieldname, value);
			tmpFields.remove(fieldname);
			if(tmpFields.size() == 0) break;
		}
		return map;
	}
	
	/**
	 * A byte array is decoded as UTF-8 text; the numeric listing in the catch, the only place len
	 * is read, runs only if that charset lookup fails, and any other array type prints as [].
	 */
	private String arrayToString(final Object array, final int len) {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		if(array instanceof byte[]) {
			try {
				buffer.append(new String((byte[]) array, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				for(int i=0; i<len; i++) {
					if(i>0) buffer.append(", ");
					if(array instanceof byte[]) buffer.append(((byte[])array)[i]);
				}
			}
		}
		buffer.append("]");
		return buffer.toString();
	}
	
	/**
	 * Joins every element with ", " and prints null elements as null; len is not read.
	 */
	private String arrayToString(final String[] array, final int len) {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for(int i=0; i<array.length; i++) {
			if(i>0) buffer.append(", ");
			buffer.append(array[i]);
		}
		buffer.append("]");
		return buffer.toString();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("SimpleRTQDataPackage [body=");
		buffer.append(body != null ? arrayToString(body, body.length) : null);
		buffer.append(", cmdType=");
		buffer.append(cmdType);
		buffer.append(", flag1=");
		buffer.append(flag1);
		buffer.append(", group=");
		buffer.append(group);
		buffer.append(", isParsed=");
		buffer.append(isParsed);
		buffer.append(", key=");
		buffer.append(key != null ? arrayToString(key, key.length) : null);
		buffer.append(", milliTime=");
		buffer.append(milliTime);
		buffer.append(", nanoTime=");
		buffer.append(nanoTime);
		buffer.append(", sequence=");
		buffer.append(sequence);
		buffer.append(", channelId=");
		buffer.append(channelId);
		buffer.append(", msgType=");
		buffer.append(msgType);
		buffer.append(", table=");
		buffer.append(table);
		buffer.append("]");
		return buffer.toString();
	}
	
}
