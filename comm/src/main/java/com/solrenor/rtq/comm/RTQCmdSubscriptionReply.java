/*
 * Subscription reply of command type 13 carrying a source-type byte and a state byte, which
 * writeMsg writes after the four-byte command type between the RTQMessagePackage markers.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 订阅命令应答，命令类型 13
 * 
 */
public class RTQCmdSubscriptionReply extends RTQCommandPackage
{
	private byte sourceType;
	private byte state;
	
	public RTQCmdSubscriptionReply (byte sourceType, byte state)
	{
		super (13);
		this.sourceType = sourceType;
		this.state = state;
	}
	
	public byte getSourceType ()
	{ return sourceType; }
	
	public void setSourceType (byte sourceType)
	{ this.sourceType = sourceType; }
	
	public byte getState ()
	{ return state; }
	
	public void setState (byte state)
	{ this.state = state; }
	
	public void writeMsg (DataOutputStream dos) 
		throws IOException
	{
		// The six-byte payload has the same shape as the logout reply of type 21, so a reader must
		// branch on the command type before reading the state byte.
		dos.write (RTQMessagePackage.WRAPPERHEAD_IN_BYTE);
		dos.writeInt (cmdType);
		dos.writeByte (sourceType);
		dos.writeByte (state);
		dos.write (RTQMessagePackage.WRAPPERTAIL_IN_BYTE);
	}
	
	public String toString ()
	{
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (sourceType)+" "+
			String.valueOf (state)+" "+
			"[$MT]";
	}
}
