/*
 * Deprecated command of type 22 holding a single source-type byte, framed by writeMsg like the
 * other one-byte commands: head marker, four-byte big-endian command type, the byte, tail marker.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @deprecated
 */
@Deprecated
public class RTQCmdEOSnap extends RTQCommandPackage
{
	private byte sourceType;
	
	public RTQCmdEOSnap (byte sourceType)
	{
		super (22);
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
		// The text form follows the wire order, with [$MH] and [$MT] in place of the markers.
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (sourceType)+" "+
			"[$MT]";
	}
}
