/*
 * Holds a daily quota balance together with its market, direction and currency, and writes them in
 * the RTQDataBody tagged field format. Setters change the fields but not the cached byte buffer.
 * After any change, clearBuf must be called before getBytes; otherwise the bytes encoded earlier
 * are returned again.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodyStockConnectDailyQuotaBalance extends RTQDataBody {
    
    protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyStockConnectDailyQuotaBalance.class);
    protected String marketCode = "";
    /**
     * timestamp and dailyQuotaBalance are nullable and are written only when set. The string
     * fields default to empty and are always written.
     */
    protected Long timestamp = null;
    protected String direction = "";
    protected String currencyCode = "";
    protected BigDecimal dailyQuotaBalance;
    private byte[] buf = null;

    public RTQDataBodyStockConnectDailyQuotaBalance() {
        super();
    }
    
    /**
     * Sets only the market code; the other fields keep their defaults until their setters are
     * called.
     */
    public RTQDataBodyStockConnectDailyQuotaBalance(String marketCode) {
        super();
        this.marketCode = marketCode; 
    }
    
    public String getMarketCode() {
        return marketCode;
    }
    
    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
    
    public Long getTimestamp() {
        return timestamp;
    }
    
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getDailyQuotaBalance() {
        return dailyQuotaBalance;
    }

    public void setDailyQuotaBalance(BigDecimal dailyQuotaBalance) {
        this.dailyQuotaBalance = dailyQuotaBalance;
    }

    public void clearBuf() {
        buf = null;
    }

    
    @Override
    public byte[] getBytes() {
        // The buffer is built once per clearBuf cycle. If UTF-8 encoding throws, buf stays null
        // and null is returned.
        if (buf == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(FIELD_SEPERATOR).append("92").append(VALUE_SEPERATOR).append(marketCode);
            sb.append(FIELD_SEPERATOR).append("431").append(VALUE_SEPERATOR).append(direction);
            sb.append(FIELD_SEPERATOR).append("12").append(VALUE_SEPERATOR).append(currencyCode);
            // Tag 95 is left out entirely when no timestamp has been set, rather than written
            // empty.
            if (timestamp != null) {
                sb.append(FIELD_SEPERATOR).append("95").append(VALUE_SEPERATOR).append(timestamp);
            }
            if (dailyQuotaBalance != null) {
                // toPlainString avoids exponent notation: new BigDecimal("1E+6") is written as
                // 1000000.
                sb.append(FIELD_SEPERATOR).append("435").append(VALUE_SEPERATOR).append(dailyQuotaBalance.toPlainString());
            }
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
