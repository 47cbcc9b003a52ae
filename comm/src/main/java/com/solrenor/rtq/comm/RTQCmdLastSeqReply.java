/*
 * Deprecated reply of command type 16 carrying a source-type byte, a table identifier and a
 * sequence number; writeMsg writes them between the RTQMessagePackage markers and toString prints
 * the same fields in the same order.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @deprecated
 */
@Deprecated
public class RTQCmdLastSeqReply extends RTQCommandPackage
{
	private byte sourceType;
	private int table;
	private long sequence;
	
	public RTQCmdLastSeqReply (byte sourceType, int tableID, long sequence)
	{
		super (16);
		this.sourceType = sourceType;
		this.table = tableID;
		this.sequence = sequence;
	}
	
	public byte getSourceType ()
	{ return sourceType; }
	
	public void setSourceType (byte sourceType)
	{ this.sourceType = sourceType; }
	
	public int getTable ()
	{ return table; }
	
	public void setTable (int tableID)
	{ this.table = tableID; }
	
	public long getSequence ()
	{ return sequence; }
	
	public void setSequence (long sequence)
	{ this.sequence = sequence; }
	
	public void writeMsg (DataOutputStream dos) 
		throws IOException
	{
		// Between the markers the payload is 4 + 1 + 4 + 8 = 17 bytes, all big-endian as
		// DataOutputStream writes them, and a reader must consume them in this order.
		dos.write (RTQMessagePackage.WRAPPERHEAD_IN_BYTE);
		dos.writeInt (cmdType);
		dos.writeByte (sourceType);
		dos.writeInt (table);
		dos.writeLong (sequence);
		dos.write (RTQMessagePackage.WRAPPERTAIL_IN_BYTE);
	}
	
	public String toString ()
	{
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (sourceType)+" "+
			String.valueOf (table)+" "+
			String.valueOf (sequence)+" "+
			"[$MT]";
	}
}
