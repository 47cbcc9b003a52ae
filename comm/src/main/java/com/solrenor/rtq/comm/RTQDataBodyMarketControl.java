/*
 * Holds one market's trading-session control state and encodes it as a tagged text record. The
 * encoded bytes are built on the first getBytes call and cached in buf. Later setter calls do not
 * change the output until clearBuf has been called, so the order is to set fields, call getBytes,
 * and call clearBuf before setting again.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodyMarketControl extends RTQDataBody {

	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyMarketControl.class);

	// data members
	protected String marketCode = "";
	protected String tradingStatus = "";
	protected String tradingSesSubId = "";
	protected String tradingSesControlFlag = "";
	protected String startDateTime = "";
	protected String endDateTime = "";
	/**
	 * Written under tag 0 by getBytes.
	 */
	protected long createMilliTime = 0L;

	// buffer used by getBytes
	private byte[] buf = null;

	// Constructor
	public RTQDataBodyMarketControl() {
	}

	/**
	 * marketCode is kept on the object but is not part of the encoded record.
	 */
	public RTQDataBodyMarketControl(String marketCode) {
		this.marketCode = marketCode;
	}

	// Getters and Setters
	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public String getTradingStatus() {
		return tradingStatus;
	}

	public void setTradingStatus(String tradingStatus) {
		this.tradingStatus = tradingStatus;
	}

	public String getTradingSesSubId() {
		return tradingSesSubId;
	}

	public void setTradingSesSubId(String tradingSesSubId) {
		this.tradingSesSubId = tradingSesSubId;
	}

	public long getCreateMilliTime() {
		return createMilliTime;
	}

	public void setCreateMilliTime(long createMilliTime) {
		this.createMilliTime = createMilliTime;
	}

	public String getTradingSesControlFlag() {
		return tradingSesControlFlag;
	}

	public void setTradingSesControlFlag(String tradingSesControlFlag) {
		this.tradingSesControlFlag = tradingSesControlFlag;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	@Override
	public byte[] getBytes() {
		// Builds only while buf is empty, so repeated sends reuse one array. If UTF-8 encoding
		// fails, buf stays null, this call returns null, and the next call tries again.
		if (buf == null) {
			StringBuffer sb = new StringBuffer();
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("901").append(RTQDataBody.VALUE_SEPERATOR)
					.append(tradingSesSubId);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("902").append(RTQDataBody.VALUE_SEPERATOR)
					.append(tradingStatus);
			// A long value is appended in decimal digits. It starts at 0 when setCreateMilliTime
			// has not been called.
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("0").append(RTQDataBody.VALUE_SEPERATOR)
					.append(createMilliTime);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("903").append(RTQDataBody.VALUE_SEPERATOR)
					.append(tradingSesControlFlag);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("904").append(RTQDataBody.VALUE_SEPERATOR)
					.append(startDateTime);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("905").append(RTQDataBody.VALUE_SEPERATOR)
					.append(endDateTime);
			try {
				buf = sb.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				logger.error("Fail to encode into UTF-8", e);
			}
		}
		return buf;
	}

	@Override
	protected void println(String msg) {
		// Prefixes each message with the current thread's name and flushes at once, so output from
		// several threads can be told apart.
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}

	/**
	 * Must be called after any setter change for the next getBytes to pick up the new values.
	 */
	public void clearBuf() {
		buf = null;
	}

}
