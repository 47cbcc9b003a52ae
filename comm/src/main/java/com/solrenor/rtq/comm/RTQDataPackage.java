/*
 * Carries one data message: a header of command type, sequence, group, table, three keys and a
 * flag byte, plus a body. The body is held either as raw bytes, which may be compressed as the
 * zipped flag bit records, or as a parsed RTQDataBody. setBody, setDataBody and parseBody keep
 * only one of the two forms at a time. The serializers write the same framed layout between
 * WRAPPERHEAD_IN_BYTE and WRAPPERTAIL_IN_BYTE. Most of them decompress or compress the stored raw
 * body in place under lock, so a call can change what later calls see.
 */
package com.solrenor.rtq.comm;

import com.solrenor.rtq.comm.util.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataPackage extends RTQMessagePackage {
	protected static final Logger logger = LoggerFactory.getLogger(RTQDataPackage.class);

	/**
	 * Bit 0x01 marks an entire message and bit 0x02 a compressed body; both live in flag1.
	 */
	private static final byte isEntireMask = 0x01;
	private static final byte isZippedMask = 0x02;
    private static final int nKey = 3;
    
    public static int zipMessageIfLargerThan = 512;
	public static boolean zipMessageBeforeSend = false;
    
    private int cmdType;
    private long sequence;
    private int group;
    private int table;
    /**
     * Three keys, each written as a modified-UTF string with a two-byte length prefix.
     */
    private String[] key = new String[nKey];
    private byte flag1;
    /**
     * At most one of body and dataBody is non-null after any setter or parseBody, and getBody
     * prefers dataBody.
     */
    private byte[] body = null;
    private RTQDataBody dataBody = null;
    private long milliTime;
    private long nanoTime;
    /**
     * Transient, so Java object serialization leaves these timing fields out.
     */
    private transient long receiveTime;
    /**
     * Ten slots; setBreakPointTime with an index outside 0..9 throws
     * ArrayIndexOutOfBoundsException.
     */
    private transient long[] breakPointTimes = new long[10];
    private int channelId;
    private Object lock ;
    public RTQDataPackage(long sequence, int size, int group, int table,
			String key1, String key2, String key3, byte flag1) {
		// Every constructor path sets cmdType to 0, and nothing shown changes it.
		cmdType = 0;
		this.sequence = sequence;
		this.group = group;
		this.table = table;
		key[0] = key1;
		key[1] = key2;
		key[2] = key3;
		this.flag1 = flag1;
		lock = new Object();
	}

	public RTQDataPackage(SimpleRTQDataPackage simpleRTQDataPackage) {
		// The size argument is not stored; lengths are always taken from the body when needed.
		this(simpleRTQDataPackage.getSequence(), simpleRTQDataPackage.getBody().length,
				simpleRTQDataPackage.getGroup(), simpleRTQDataPackage.getTable(), simpleRTQDataPackage.getKey()[0], simpleRTQDataPackage.getKey()[1],
				simpleRTQDataPackage.getKey()[2], simpleRTQDataPackage.getFlag1(), simpleRTQDataPackage.getBody());
		setMilliTime(simpleRTQDataPackage.getMilliTime());
		setNanoTime(simpleRTQDataPackage.getNanoTime());
		setReceiveTime(simpleRTQDataPackage.getReceiveTime());
		this.channelId = simpleRTQDataPackage.getChannelId();
	}

	public RTQDataPackage(long sequence, int size, int group, int table,
			String key1, String key2, String key3, byte flag1, byte[] body) {
		this(sequence, size, group, table, key1, key2, key3, flag1);
		setBody(body);
	}

	public static byte setIsEntire(byte flag, boolean b) {
		// Toggles the bit with XOR only when its current state differs from b. For example, flag
		// 0x03 with b false gives 0x02, and flag 0x02 with b true stays 0x02.
		if (((flag & isEntireMask) == isEntireMask) != b)
			return (byte)(flag ^ isEntireMask);
		return flag;
	}

	public static byte setIsZipped(byte flag, boolean b) {
		if (((flag & isZippedMask) == isZippedMask) != b)
			return (byte)(flag ^ isZippedMask);
		return flag;
	}

	public void setKey1(String key1) {
		// Keys must be non-null here because writeMsg and writeZippedMsg pass them straight to
		// writeUTF.
		if (key1 == null)
			throw new NullPointerException();
		
		key[0] = key1;
	}

	public void setKey2(String key2) {
		if (key2 == null)
			throw new NullPointerException();
		
		key[1] = key2;
	}

	public void setKey3(String key3) {
		if (key3 == null)
			throw new NullPointerException();
		
		key[2] = key3;
	}

	public void setIsEntire(boolean b) {
		if (isEntire() != b)
			flag1 ^= isEntireMask;
	}

	public void setIsZipped(boolean b) {
		if (isZipped() != b)
			flag1 ^= isZippedMask;
	}

	public int getCmdType() {
		return cmdType;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long seq) {
		sequence = seq;
	}

	public int getSize() {
		// Reports the uncompressed length. A zipped body is decompressed into a temporary array on
		// each call, and the stored bytes stay compressed.
		synchronized (lock) {
			if (dataBody != null)
				return dataBody.getBytes().length;
			else if (isZipped())
				return ZipUtils.decompressBytes(getBody()).length;
			return getBody().length;
		}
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

	public boolean isZipped() {
		return (flag1 & isZippedMask) != 0;
	}

	public boolean isEntire() {
		return (flag1 & isEntireMask) != 0;
	}

	public byte getFlag1() {
		return flag1;
	}

	public byte[] getBody() {
	    // With a parsed body this re-serializes dataBody on every call.
	    if (dataBody != null)
	        return dataBody.getBytes(); 
        return body;
    }

	public void setBody(byte[] body) {
		this.dataBody = null;
		this.body = body;
	}

	/**
	 * @return the dataBody
	 */
	public RTQDataBody getDataBody() {
		return dataBody;
	}

	/**
	 * @param dataBody the dataBody to set
	 */
	public void setDataBody(RTQDataBody dataBody) {
		this.dataBody = dataBody;
		this.body = null;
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

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public long[] getBreakPointTimes() {
		return breakPointTimes;
	}

	public void setBreakPointTime(int breakPoint, long breakPointTime) {
		this.breakPointTimes[breakPoint] = breakPointTime;
	}

	public int getChannelId() {
		return channelId;
	}

	public RTQDataBody parseBody(byte parseMode) {
	    synchronized(lock){
	    	if (dataBody != null)
	    		return dataBody;
	    	if (isZipped()) {
	    		// Decompression happens before parsing because the factory is given the raw body;
	    		// afterwards the zipped bit is cleared to match.
	    		setBody(ZipUtils.decompressBytes(getBody()));
	    		setIsZipped(false);
	    	}
		    if (dataBody == null)
            {
                // The factory chooses the body type from the table id.
                dataBody = RTQDataBodyFactory.getInstance().createDataBody(table, body, parseMode);
            }
		    // Drops the raw bytes so that dataBody becomes the only form held.
		    body = null;
		    return dataBody;
	    }
	}

    public byte[] getMsgWithNewSeq(long seq) {
    	byte[] buf;
    	
    	synchronized (lock) {
		    if (dataBody != null) {
		    	buf = dataBody.getBytes();
		    } else {
		    	// Decompresses the stored body permanently, so the package is unzipped after this
		    	// call.
		    	if (isZipped()) {
		    		setBody(ZipUtils.decompressBytes(getBody()));
		    		setIsZipped(false);
		    	}
		        buf = getBody();
		    }
		}

		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(arrayOutputStream);
		for (int i = 0; i < nKey; i ++) {
	    	try {
	    		// Null keys become empty strings here, unlike writeMsg, which passes keys to
	    		// writeUTF directly.
	    		if (key[i] != null)
	    			dataOutputStream.writeUTF(key[i]);
	    		else
	    			dataOutputStream.writeUTF("");
			} catch (IOException e) {
			}
		}
		byte[] keyBytes = arrayOutputStream.toByteArray();

		// Capacity is head, int cmdType, long seq, int body length, int group, int table, key
		// bytes, flag byte, long timestamp, body, and tail. For example, keys "A", "BC" and ""
		// take 3 + 4 + 2 = 9 bytes.
		ByteBuffer byteBuffer = ByteBuffer.allocate(WRAPPERHEAD_IN_BYTE.length + 4 + 8 + 4 + 4 + 4 + keyBytes.length + 1 + 8 + buf.length + WRAPPERTAIL_IN_BYTE.length);
		byteBuffer.put(WRAPPERHEAD_IN_BYTE);
		byteBuffer.putInt(cmdType);
		byteBuffer.putLong(seq);
		byteBuffer.putInt(buf.length);
		byteBuffer.putInt(group);
		byteBuffer.putInt(table);
		byteBuffer.put(keyBytes);
		byteBuffer.put(flag1);
		// The header time is the clock at serialization, not the stored milliTime.
		byteBuffer.putLong(System.currentTimeMillis());
		byteBuffer.put(buf);
		byteBuffer.put(WRAPPERTAIL_IN_BYTE);
		
		return byteBuffer.array();
    }

    /* (non-Javadoc)
     * @see com.solrenor.rtq.comm.RTQMessagePackage#getMsg()
     */
    @Override
    public byte[] getMsg(){
        // Serializes with the package's own sequence.
        return getMsgWithNewSeq(sequence);
    }

	public void writeMsg(long seq, DataOutputStream out) throws IOException {
	    byte[] buf;
	    synchronized(lock){
    	    if (dataBody != null) {
    	        buf = dataBody.getBytes();
    	    } else {
    	        if (isZipped()) {
    	            setBody(ZipUtils.decompressBytes(getBody()));
    	            setIsZipped(false);
    	        }
                buf = getBody();
    	    }
    	}
		
		out.write(WRAPPERHEAD_IN_BYTE);
		out.writeInt(cmdType);
		out.writeLong(seq);
		out.writeInt(buf.length);
		out.writeInt(group);
		out.writeInt(table);
		// A null key makes writeUTF throw, which the non-null checks in the key setters guard
		// against.
		for (int i = 0; i < nKey; i ++)
			out.writeUTF(key[i]);
		out.writeByte(flag1);
		out.writeLong(System.currentTimeMillis());
		out.write(buf);
		out.write(WRAPPERTAIL_IN_BYTE);
	}

	/* (non-Javadoc)
     * @see com.solrenor.rtq.comm.RTQMessagePackage#writeMsg(java.io.DataOutputStream)
     */
    @Override
    public void writeMsg(DataOutputStream out) throws IOException {
        writeMsg(sequence, out);
    }

	public byte[] getZippedMsg(long seq) {
		byte[] buf;
		synchronized(lock)
		{
			if (dataBody != null) {
				// A parsed body is compressed into a fresh array on each call, leaving dataBody
				// and flag1 unchanged.
				buf = ZipUtils.compressBytes(dataBody.getBytes());
			} else {
				if (!isZipped()) {
					// Compresses the stored body in place and sets the zipped bit, so later plain
					// writes decompress it again.
					setBody(ZipUtils.compressBytes(getBody()));
					setIsZipped(true);
				}
				buf = getBody();
			}
		}

		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(arrayOutputStream);
		for (int i = 0; i < nKey; i ++) {
	    	try {
	    		// Null keys are written as empty strings, as in getMsgWithNewSeq.
				dataOutputStream.writeUTF(key[i] != null ? key[i] : "");
			} catch (IOException e) {
			}
		}
		byte[] keyBytes = arrayOutputStream.toByteArray();

		ByteBuffer byteBuffer = ByteBuffer.allocate(WRAPPERHEAD_IN_BYTE.length + 4 + 8 + 4 + 4 + 4 + keyBytes.length + 1 + 8 + buf.length + WRAPPERTAIL_IN_BYTE.length);
		byteBuffer.put(WRAPPERHEAD_IN_BYTE);
		byteBuffer.putInt(cmdType);
		byteBuffer.putLong(seq);
		byteBuffer.putInt(buf.length);
		byteBuffer.putInt(group);
		byteBuffer.putInt(table);
		byteBuffer.put(keyBytes);
		// The zipped bit is forced on in the written flag even when flag1 itself is left clear on
		// the dataBody path.
		byteBuffer.put(setIsZipped(flag1, true));
		byteBuffer.putLong(System.currentTimeMillis());
		byteBuffer.put(buf);
		byteBuffer.put(WRAPPERTAIL_IN_BYTE);
		
		return byteBuffer.array();
    }

    public byte[] getZippedMsg() {
        return getZippedMsg(sequence);
    }

	public void writeZippedMsgWithNewSeq(long seq, DataOutputStream out) throws IOException {
	    byte[] buf;
	    synchronized(lock)
	    {
    	    if (dataBody != null) {
    	        buf = ZipUtils.compressBytes(dataBody.getBytes());
    	    } else {
    	        if (!isZipped()) {
    	            setBody(ZipUtils.compressBytes(getBody()));
    	            setIsZipped(true);
    	        }
                buf = getBody();
    	    }
	    }

		out.write(WRAPPERHEAD_IN_BYTE);
		out.writeInt(cmdType);
		out.writeLong(seq);
		out.writeInt(buf.length);
		out.writeInt(group);
		out.writeInt(table);
		for (int i = 0; i < nKey; i ++)
			out.writeUTF(key[i]);
		// Same forced zipped bit as getZippedMsg, since the body written is always compressed.
		out.writeByte(setIsZipped(flag1, true));
		out.writeLong(System.currentTimeMillis());
		out.write(buf);
		out.write(WRAPPERTAIL_IN_BYTE);
	}

	public void writeZippedMsg(DataOutputStream out) throws IOException {
		writeZippedMsgWithNewSeq(sequence, out);
	}

	public String dump() {
		byte[] buf;
		// Unlike the serializers, this runs without the lock and never changes the stored body; a
		// zipped body is decompressed into a temporary array.
		if (dataBody != null) {
			buf = dataBody.getBytes();
		} else {
			if (isZipped())
				buf = ZipUtils.decompressBytes(getBody());
			else
				buf = getBody();
		}
		String TAB = "\t";
		StringBuffer sb = new StringBuffer();
		sb.append("\nSEQ\tSIZE\tGID\tTID\tKEY1\tKEY2\t\tKEY3\tFLAG\n")
			.append(sequence).append(TAB)
			.append(buf.length).append(TAB)
			.append(group).append(TAB)
			.append(table).append(TAB)
			.append(key[0]).append(TAB)
			.append(key[1]).append(key[1].length() < 8 ? TAB : "").append(TAB)
			.append(key[2]).append(TAB)
			.append(flag1).append("\nBODY\n")
			.append(new String(buf));
		return sb.toString();
	}
	
	/**
	 * Header-only variant of dump that prints the given sequence instead of the stored one and
	 * leaves out the body text.
	 */
	public String toString(long seq) {
		byte[] buf;
		if (dataBody != null) {
			buf = dataBody.getBytes();
		} else {
			if (isZipped())
				buf = ZipUtils.decompressBytes(getBody());
			else
				buf = getBody();
		}
		String TAB = "\t";
		StringBuffer sb = new StringBuffer();
		sb.append("\nSEQ\tSIZE\tGID\tTID\tKEY1\tKEY2\t\tKEY3\tFLAG\n")
			.append(seq).append(TAB)
			.append(buf.length).append(TAB)
			.append(group).append(TAB)
			.append(table).append(TAB)
			.append(key[0]).append(TAB)
			.append(key[1]).append(key[1].length() < 8 ? TAB : "").append(TAB)
			.append(key[2]).append(TAB)
			.append(flag1);
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return toString(sequence);
	}

	private void println(String msg) {
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}
}
