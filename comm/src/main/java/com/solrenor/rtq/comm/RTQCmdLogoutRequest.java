/*
 * Logout request of command type 20 that carries just a source-type byte, written as head marker,
 * four-byte big-endian command type, the byte and tail marker; toString prints the command type
 * and byte between [$MH] and [$MT].
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 登出命令请求，命令类型 20
 * 
 */
public class RTQCmdLogoutRequest extends RTQCommandPackage
{
	private byte sourceType;
	
	public RTQCmdLogoutRequest (byte sourceType)
	{
		super (20);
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
