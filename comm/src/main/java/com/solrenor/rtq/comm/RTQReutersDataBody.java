package com.solrenor.rtq.comm;

import com.reuters.tibmsg.TibMsg;

/**
 * A body built from a Reuters TIB message that takes later updates as a new copy.
 */
public interface RTQReutersDataBody {

	public int getReutersSeqNum();

	public RTQReutersDataBody cloneOnUpdate(TibMsg tibMsg);
}
