/*
 * Deprecated request of command type 15 carrying only a source-type byte; its frame is the head
 * marker, the four-byte command type, that byte and the tail marker, the same five-byte payload
 * layout as types 14 and 22.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @deprecated
 */
@Deprecated
public class RTQCmdLastSeqRequest extends RTQCommandPackage
{
	private byte sourceType;
	
	public RTQCmdLastSeqRequest (byte sourceType)
	{
		super (15);
		this.sourceType = sourceType;
	}
	
	public byte getSourceType ()
	{ return sourceType; }
	
	public void setSourceType (byte sourceType)
	{ this.sourceType = sourceType; }
	
	public void writeMsg (DataOutputStream dos) 
		throws IOException
	{
		dos.write (RTQMessagePackage.WRAPPERHEAD_IN_BYTE);
		dos.writeInt (cmdType);
		dos.writeByte (sourceType);
		dos.write (RTQMessagePackage.WRAPPERTAIL_IN_BYTE);
	}
	
	public String toString ()
	{
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (sourceType)+" "+
			"[$MT]";
	}
}
