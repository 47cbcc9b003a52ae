/*
 * Logon reply of command type 11: a source-type byte, a state byte and a parameter string, which
 * writeMsg serializes in that order between the RTQMessagePackage markers.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 登录命令应答，命令类型 11
 * 
 */
public class RTQCmdLogonReply extends RTQCommandPackage
{
	private byte sourceType;
	private byte state;
	private String parameters;
	
	public RTQCmdLogonReply (byte sourceType, byte state, String parameters)
	{
		super (11);
		this.sourceType = sourceType;
		this.state = state;
		this.parameters = parameters;
	}
	
	public byte getSourceType ()
	{ return sourceType; }
	
	public void setSourceType (byte sourceType)
	{ this.sourceType = sourceType; }
	
	public byte getState ()
	{ return state; }
	
	public void setState (byte state)
	{ this.state = state; }
	
	public String getParameters ()
	{ return parameters; }
	
	public void setParameters (String parameters)
	{ this.parameters = parameters; }
	
	public void writeMsg (DataOutputStream dos) 
		throws IOException
	{
		dos.write (RTQMessagePackage.WRAPPERHEAD_IN_BYTE);
		dos.writeInt (cmdType);
		dos.writeByte (sourceType);
		dos.writeByte (state);
		// writeUTF writes a two-byte length and then modified UTF-8, so parameters must be
		// non-null and encode to at most 65535 bytes; otherwise the call throws and the frame is
		// left without its tail marker.
		dos.writeUTF (parameters);
		dos.write (RTQMessagePackage.WRAPPERTAIL_IN_BYTE);
	}
	
	public String toString ()
	{
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (sourceType)+" "+
			String.valueOf (state)+" "+
			parameters+" "+
			"[$MT]";
	}
}
