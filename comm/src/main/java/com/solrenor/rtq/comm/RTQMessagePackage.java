package com.solrenor.rtq.comm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of every framed message: commands and data records are written between the head and tail
 * markers.
 */
public abstract class RTQMessagePackage
{
	public static final byte[] WRAPPERHEAD_IN_BYTE = new byte[] {'$', 'M', 'H'};
	public static final byte[] WRAPPERTAIL_IN_BYTE = new byte[] {'$', 'M', 'T'};
	
	public abstract void writeMsg (DataOutputStream out) 
		throws IOException;
	
	/**
	 * The bytes that writeMsg writes.
	 */
	public byte[] getMsg ()
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream ();
		try {
			writeMsg (new DataOutputStream (bos));
		} catch (IOException e) {
			throw new RuntimeException (e);
		}
		return bos.toByteArray ();
	}
}
