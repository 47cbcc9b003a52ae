/*
 * Logon request of command type 10 holding a source-type byte, user name, password and user type;
 * writeMsg serializes them in that order inside the RTQMessagePackage head and tail markers, and
 * toString renders the same sequence as text.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 登录命令请求，命令类型 10
 * 
 */
public class RTQCmdLogonRequest extends RTQCommandPackage
{
	private byte sourceType;
	private String userName;
	private String password;
	private int userType;
	
	public RTQCmdLogonRequest (byte sourceType, String userName, String password, int userType)
	{
		super (10);
		this.sourceType = sourceType;
		this.userName = userName;
		this.password = password;
		this.userType = userType;
	}
	
	public byte getSourceType ()
	{ return sourceType; }
	
	public void setSourceType (byte sourceType)
	{ this.sourceType = sourceType; }
	
	public String getUserName ()
	{ return userName; }
	
	public void setUserName (String userName)
	{ this.userName = userName; }
	
	public String getPassword ()
	{ return password; }
	
	public void setPassword (String password)
	{ this.password = password; }
	
	public int getUserType ()
	{ return userType; }
	
	/**
	 * The byte argument is widened into the int field, so this setter reaches only -128 to 127,
	 * while the constructor accepts any int.
	 */
	public void setUserType (byte userType)
	{ this.userType = userType; }
	
	public void writeMsg (DataOutputStream dos) 
		throws IOException
	{
		dos.write (RTQMessagePackage.WRAPPERHEAD_IN_BYTE);
		dos.writeInt (cmdType);
		dos.writeByte (sourceType);
		// Each string goes out as a two-byte length plus modified UTF-8 bytes and must be
		// non-null; the user type then follows as a four-byte int.
		dos.writeUTF (userName);
		dos.writeUTF (password);
		dos.writeInt (userType);
		dos.write (RTQMessagePackage.WRAPPERTAIL_IN_BYTE);
	}
	
	public String toString ()
	{
		return "[$MH] "+String.valueOf (cmdType)+" "+
			String.valueOf (sourceType)+" "+
			userName+" "+
			password+" "+
			String.valueOf (userType)+" "+
			"[$MT]";
	}
}
