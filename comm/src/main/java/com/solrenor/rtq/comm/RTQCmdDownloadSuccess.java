/*
 * Deprecated command of type 14 that carries one source-type byte; writeMsg frames it as the
 * RTQMessagePackage head marker, a big-endian four-byte command type, the source byte and the tail
 * marker, so five payload bytes sit between the markers.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @deprecated
 */
@Deprecated
public class RTQCmdDownloadSuccess extends RTQCommandPackage
{
	private byte sourceType;
	
	public RTQCmdDownloadSuccess (byte sourceType)
	{
		super (14);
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
