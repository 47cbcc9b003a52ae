/*
 * Deprecated command package of type 65 whose writeMsg frames the inherited cmdType int between
 * the wrapper head and tail bytes.
 */
package com.solrenor.rtq.comm;

import java.io.DataOutputStream;
import java.io.IOException;

@Deprecated
public class RTQCmdAliveCheck extends RTQCommandPackage {
	private byte sourceType;

	public RTQCmdAliveCheck() {
		super(65);
	}
	
	public void writeMsg(DataOutputStream out) throws IOException {
		out.write(WRAPPERHEAD_IN_BYTE);

		out.writeInt(cmdType);


		out.write(WRAPPERTAIL_IN_BYTE);
	}

	public String toString() {
		return "[$MH] 65[$MT]";
	}

}
