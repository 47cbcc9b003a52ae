/*
 * Holds an already-encoded body byte array unchanged, returning it from getBytes and decoding it
 * with the platform charset in toString; the parse mode argument is ignored.
 */
package com.solrenor.rtq.comm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class RTQDataBodyWrapper extends RTQDataBody {
	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyWrapper.class);
	
	private byte[] buf = null;
	
	public RTQDataBodyWrapper(byte[] buf, byte parseMode) {
		this.buf = buf;
	}
	
	public byte[] getBytes() {
		return buf;
	}

	@Override
	public String toString() {
		return (new String(buf));
	}

	@Override
	protected void println(String msg) {
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}
}
