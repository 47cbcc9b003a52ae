/*
 * Holds one index quote and encodes it as a tagged text record for sending. Callers fill the
 * fields through the setters, then call getBytes. Each call to getBytes builds a fresh string of
 * separator, numeric tag, separator and value pairs and returns it as UTF-8 bytes. The class keeps
 * no encoded state between calls, so a setter change shows up in the next getBytes result.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodyIndexDetail extends RTQDataBody {

	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyIndexDetail.class);

	// data members
	protected double indexValue = 0D;
	protected double netChange = 0D;
	protected String currency = "";
	protected String date = "";
	protected String time = "";
	/**
	 * Boxed, and setVolume stores null as given. getBytes then writes 0 for it, while getVolume
	 * still returns null.
	 */
	protected Long volume = 0L;
	/**
	 * turnover, high, low, open and hstClose are boxed, but their setters ignore null. They start
	 * at 0.0 and keep their last non-null value, so the double getters can unbox them without a
	 * null check.
	 */
	protected Double turnover = 0.0;
	protected String displayName = "";
	protected String displayCName = "";
	protected String displayGBName = "";
	protected float pctchg = 0F;
	protected Double high = 0.0;
	protected Double low = 0.0;
	protected Double open = 0.0;
	protected Double hstClose = 0.0;
	protected float bid = 0F;
	protected float ask = 0F;
	protected int bidSize = 0;
	protected int askSize = 0;
	protected String expireDate = "";
	protected long tradeVol = 0L;
	protected int openInterest = 0;
	protected String displayLName = "";
	protected String displayLCName = "";
	protected String displayLGBName = "";
	protected String dataSource = "";
	/**
	 * active and indexSource can be set and read, but getBytes does not write them.
	 */
	protected boolean active = false;
	private String indexSource = "";

	private byte[] buf = null;

	// Getters and Setters
	public String getIndexSource(){ return indexSource; };
	public void setIndexSource(String indexSource){ this.indexSource = indexSource; };
	
	public double getIndexValue() {
		return indexValue;
	}

	/**
	 * A null argument leaves the current value in place, so a partial update cannot blank a field
	 * that was already set. The other Double setters follow the same rule.
	 */
	public void setIndexValue(Double indexValue) {
		if (indexValue != null)
			this.indexValue = indexValue;
	}

	public double getNetChange() {
		return netChange;
	}

	public void setNetChange(Double netChange) {
		if (netChange != null)
			this.netChange = netChange;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public Long getVolume() {
		return volume;
	}

	/**
	 * Unlike the Double setters, this one does not guard against null, and null is stored.
	 */
	public void setVolume(Long volume) {
		this.volume = volume;
	}

	public double getTurnover() {
		return turnover;
	}

	public void setTurnover(Double turnover) {
		if (turnover != null)
			this.turnover = turnover;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayCName() {
		return displayCName;
	}

	public void setDisplayCName(String displayCName) {
		this.displayCName = displayCName;
	}

	public String getDisplayGBName() {
		return displayGBName;
	}

	public void setDisplayGBName(String displayGBName) {
		this.displayGBName = displayGBName;
	}

	public float getPctchg() {
		return pctchg;
	}

	public void setPctchg(float pctchg) {
		this.pctchg = pctchg;
	}

	public double getHigh() {
		return high;
	}

	public void setHigh(Double high) {
		if (high != null)
			this.high = high;
	}

	public double getLow() {
		return low;
	}

	public void setLow(Double low) {
		if (low != null)
			this.low = low;
	}

	public double getOpen() {
		return open;
	}

	public void setOpen(Double open) {
		if (open != null)
			this.open = open;
	}

	public double getHstClose() {
		return hstClose;
	}

	public void setHstClose(Double hstClose) {
		if (hstClose != null)
			this.hstClose = hstClose;
	}

	public float getBid() {
		return bid;
	}

	public void setBid(float bid) {
		this.bid = bid;
	}

	public float getAsk() {
		return ask;
	}

	public void setAsk(float ask) {
		this.ask = ask;
	}

	public int getBidSize() {
		return bidSize;
	}

	public void setBidSize(int bidSize) {
		this.bidSize = bidSize;
	}

	public int getAskSize() {
		return askSize;
	}

	public void setAskSize(int askSize) {
		this.askSize = askSize;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public long getTradeVol() {
		return tradeVol;
	}

	public void setTradeVol(long tradeVol) {
		this.tradeVol = tradeVol;
	}

	public int getOpenInterest() {
		return openInterest;
	}

	public void setOpenInterest(int openInterest) {
		this.openInterest = openInterest;
	}

	public String getDisplayLName() {
		return displayLName;
	}

	public void setDisplayLName(String displayLName) {
		this.displayLName = displayLName;
	}

	public String getDisplayLCName() {
		return displayLCName;
	}

	public void setDisplayLCName(String displayLCName) {
		this.displayLCName = displayLCName;
	}

	public String getDisplayLGBName() {
		return displayLGBName;
	}

	public void setDisplayLGBName(String displayLGBName) {
		this.displayLGBName = displayLGBName;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public byte[] getBytes() {
		// Tags are written in the fixed order of the statements below, not in numeric order. For
		// example, 411 follows 402, and 423 to 425 come before 412. Every field is always present,
		// even when its value is an empty string.
		StringBuffer sb = new StringBuffer();
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("401").append(RTQDataBody.VALUE_SEPERATOR)
				.append(indexValue);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("402").append(RTQDataBody.VALUE_SEPERATOR)
				.append(netChange);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("411").append(RTQDataBody.VALUE_SEPERATOR)
				.append(pctchg);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("403").append(RTQDataBody.VALUE_SEPERATOR)
				.append(currency);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("404").append(RTQDataBody.VALUE_SEPERATOR)
				.append(date);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("405").append(RTQDataBody.VALUE_SEPERATOR)
				.append(time);
		// Guards against the null that setVolume allows: with volume null the record reads tag 406
		// with value 0 rather than the text null.
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("406").append(RTQDataBody.VALUE_SEPERATOR)
				.append(volume==null?0L:volume);
		// Going through BigDecimal.toPlainString keeps large turnovers out of exponent notation.
		// For example, 1.5E7 is appended as 15000000, where a plain double append would give
		// 1.5E7.
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("407").append(RTQDataBody.VALUE_SEPERATOR)
				.append(BigDecimal.valueOf(turnover.doubleValue()).toPlainString());
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("408").append(RTQDataBody.VALUE_SEPERATOR)
				.append(displayName);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("409").append(RTQDataBody.VALUE_SEPERATOR)
				.append(displayCName);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("410").append(RTQDataBody.VALUE_SEPERATOR)
				.append(displayGBName);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("423").append(RTQDataBody.VALUE_SEPERATOR)
				.append(displayLName);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("424").append(RTQDataBody.VALUE_SEPERATOR)
				.append(displayLCName);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("425").append(RTQDataBody.VALUE_SEPERATOR)
				.append(displayLGBName);
		// high, low, open and hstClose are appended through Double.toString, so values of 1E7 or
		// more come out in exponent form, such as 1.2E7. Only turnover is converted to plain
		// digits.
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("412").append(RTQDataBody.VALUE_SEPERATOR)
				.append(high);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("413").append(RTQDataBody.VALUE_SEPERATOR)
				.append(low);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("414").append(RTQDataBody.VALUE_SEPERATOR)
				.append(open);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("415").append(RTQDataBody.VALUE_SEPERATOR)
				.append(hstClose);
		// bid and ask are floats, so they print through Float.toString and may show float rounding
		// that a double would not.
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("416").append(RTQDataBody.VALUE_SEPERATOR)
				.append(bid);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("417").append(RTQDataBody.VALUE_SEPERATOR)
				.append(ask);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("418").append(RTQDataBody.VALUE_SEPERATOR)
				.append(bidSize);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("419").append(RTQDataBody.VALUE_SEPERATOR)
				.append(askSize);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("420").append(RTQDataBody.VALUE_SEPERATOR)
				.append(expireDate);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("421").append(RTQDataBody.VALUE_SEPERATOR)
				.append(tradeVol);
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("422").append(RTQDataBody.VALUE_SEPERATOR)
				.append(openInterest);
		// Tag 91 carries dataSource. RTQDataBodyMarketTurnover uses the same tag for the same
		// field.
		sb.append(RTQDataBody.FIELD_SEPERATOR).append("91").append(RTQDataBody.VALUE_SEPERATOR)
				.append(dataSource);
		try {
			// UTF-8 is named as a string, so the checked UnsupportedEncodingException must be
			// caught. If it is thrown, the error is logged and the method returns null.
			return sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.error("Fail to encode into UTF-8", e);
		}
		return null;
	}

	public void clearBuf() {
		buf = null;
	}

}
