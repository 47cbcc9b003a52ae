/*
 * Subscription request of command type 12: a source-type byte, an action byte and an info string,
 * which writeMsg serializes in that order between the head and tail markers.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 订阅命令请求，命令类型 12
 * 
 */
public class RTQCmdSubscriptionRequest extends RTQCommandPackage
{
	private byte sourceType;
	private byte action;
	private String info;
	
	public RTQCmdSubscriptionRequest (byte sourceType, byte action, String info)
	{
		super (12);
		this.sourceType = sourceType;
		this.action = action;
		this.info = info;
	}
	
	public byte getSourceType ()
	{ return sourceType; }
	
	public void setSourceType (byte sourceType)
	{ this.sourceType = sourceType; }
	
	public byte getAction ()
	{ return action; }
	
	public void setAction (byte action)
	{ this.action = action; }
	
	public String getInfo ()
	{ return info; }
	
	public void setInfo (String info)
	{ this.info = info; }
	
	public void writeMsg (DataOutputStream dos) 
		throws IOException
	{
		dos.write (RTQMessagePackage.WRAPPERHEAD_IN_BYTE);
		dos.writeInt (cmdType);
		dos.writeByte (sourceType);
		dos.writeByte (action);
		// writeUTF sends a two-byte length followed by modified UTF-8, so info must be non-null
		// and encode to at most 65535 bytes; toString prints a null info as the text null.
		dos.writeUTF (info);
		dos.write (RTQMessagePackage.WRAPPERTAIL_IN_BYTE);
	}
	
	public String toString ()
	{
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (sourceType)+" "+
			String.valueOf (action)+" "+
			info+" "+
			"[$MT]";
	}
}
