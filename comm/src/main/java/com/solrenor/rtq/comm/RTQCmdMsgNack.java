/*
 * Deprecated command of type 1 that names a table and a sequence number; it has no source-type
 * byte, so its payload between the markers is 4 + 4 + 8 = 16 bytes: command type, table and
 * sequence.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @deprecated
 */
@Deprecated
public class RTQCmdMsgNack extends RTQCommandPackage
{
	private int table;
	private long sequence;
	
	public RTQCmdMsgNack (int table, long sequence)
	{
		super (1);
		this.table = table;
		this.sequence = sequence;
	}
	
	public int getTable ()
	{ return table; }
	
	public void setTable (int table)
	{ this.table = table; }
	
	public long getSequence ()
	{ return sequence; }
	
	public void setSequence (long sequence)
	{ this.sequence = sequence; }
	
	public void writeMsg (DataOutputStream dos) 
		throws IOException
	{
		dos.write (RTQMessagePackage.WRAPPERHEAD_IN_BYTE);
		dos.writeInt (cmdType);
		dos.writeInt (table);
		dos.writeLong (sequence);
		dos.write (RTQMessagePackage.WRAPPERTAIL_IN_BYTE);
	}
	
	public String toString ()
	{
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (table)+" "+
			String.valueOf (sequence)+" "+
			"[$MT]";
	}
}
