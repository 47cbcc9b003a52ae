/*
 * Carries one suspension indicator and writes it as tag 94 in the RTQDataBody field format.
 * getBytes builds the encoded bytes once and caches them. setSuspensionIndicator does not reset
 * that cache, so callers must call clearBuf after changing the value for the new value to be sent.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodySecStatus extends RTQDataBody {
    
    protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodySecStatus.class);
    
	protected String suspensionIndicator = "";
	private byte[] buf = null;

	public RTQDataBodySecStatus() {
		super();
	}

	public String getSuspensionIndicator() {
		return suspensionIndicator;
	}

	public void setSuspensionIndicator(String suspensionIndicator) {
		this.suspensionIndicator = suspensionIndicator;
	}

	public void clearBuf() {
		buf = null;
	}

	@Override
	public byte[] getBytes() {
		// If UTF-8 encoding throws, buf stays null, null is returned, and the next call tries
		// again.
		if (buf == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(FIELD_SEPERATOR).append("94").append(VALUE_SEPERATOR)
					.append(suspensionIndicator);
            try {
                buf = sb.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.error("Fail to encode into UTF-8", e);
            }
		}
		return buf;
	}

    /**
     * Prefixes each message with the current thread name and flushes stdout right away.
     */
    @Override
    protected void println(String msg) {
        System.out.println(Thread.currentThread().getName() + ": " + msg);
        System.out.flush();
    }
	
}
