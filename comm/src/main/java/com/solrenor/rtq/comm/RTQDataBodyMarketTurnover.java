/*
 * Holds a market's turnover figure and encodes it as a tagged text record. It reuses the tags that
 * RTQDataBodyIndexDetail uses for name, currency, turnover, date, time and data source. Like
 * RTQDataBodyMarketControl, it caches the encoded bytes on the first getBytes call, so clearBuf
 * must be called before changed fields can appear in the output.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodyMarketTurnover extends RTQDataBody {

	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyMarketTurnover.class);

	// data members
	protected String marketCode = "";
	protected String displayName = "";
	protected String currencyCode = "";
	/**
	 * Unlike the other fields, this has no default value and is null until setTurnover is called.
	 */
	protected BigDecimal turnover;
	protected String date = "";
	protected String time = "";
	protected String dataSource = "";

	// buffer used by getBytes
	private byte[] buf = null;

	// Constructor
	public RTQDataBodyMarketTurnover() {
	}

	/**
	 * marketCode is not written by getBytes.
	 */
	public RTQDataBodyMarketTurnover(String marketCode) {
		this.marketCode = marketCode;
	}

	// Getters and Setters
	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public BigDecimal getTurnover() {
		return turnover;
	}

	public void setTurnover(BigDecimal turnover) {
		this.turnover = turnover;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public byte[] getBytes() {
		// The first call fills buf, and later calls return the same array until clearBuf resets
		// it. If encoding fails, the error is logged, null is returned, and the next call
		// rebuilds.
		if (buf == null) {
			StringBuffer sb = new StringBuffer();
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("408").append(RTQDataBody.VALUE_SEPERATOR)
					.append(displayName);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("403").append(RTQDataBody.VALUE_SEPERATOR)
					.append(currencyCode);
			// Appended through BigDecimal.toString, so a value built with a negative scale, such
			// as 1E+3, keeps its exponent form. A null turnover is written as the text null.
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("407").append(RTQDataBody.VALUE_SEPERATOR)
					.append(turnover);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("404").append(RTQDataBody.VALUE_SEPERATOR)
					.append(date);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("405").append(RTQDataBody.VALUE_SEPERATOR)
					.append(time);
			sb.append(RTQDataBody.FIELD_SEPERATOR).append("91").append(RTQDataBody.VALUE_SEPERATOR)
					.append(dataSource);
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
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}

	/**
	 * Drops the cached bytes so that the next getBytes rebuilds them from the current fields.
	 */
	public void clearBuf() {
		buf = null;
	}

}
