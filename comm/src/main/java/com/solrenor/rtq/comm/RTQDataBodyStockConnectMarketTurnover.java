/*
 * Holds buy, sell and combined turnover for a market, direction and currency, and writes them in
 * the RTQDataBody tagged field format. Market, direction and currency are always written, as tags
 * 92, 431 and 12, while each turnover is written only when it is non-null. getBytes caches the
 * encoded bytes until clearBuf is called, and setters do not clear that cache. So values should be
 * changed before the first getBytes call, or clearBuf called afterwards.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodyStockConnectMarketTurnover extends RTQDataBody {
    
    protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyStockConnectMarketTurnover.class);
    protected String marketCode = "";
    protected String direction = "";
    protected String currencyCode = "";
    /**
     * Null until set; a null turnover is left out of the payload rather than written as zero.
     */
    protected BigDecimal buyTurnover;
    protected BigDecimal sellTurnover;
    protected BigDecimal buySellTurnover;
    private byte[] buf = null;

    public RTQDataBodyStockConnectMarketTurnover() {
        super();
    }
    
    public RTQDataBodyStockConnectMarketTurnover(String marketCode) {
        super();
        this.marketCode = marketCode;
    }
    
    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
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

    public BigDecimal getBuyTurnover() {
        return buyTurnover;
    }

    public void setBuyTurnover(BigDecimal buyTurnover) {
        this.buyTurnover = buyTurnover;
    }

    public BigDecimal getSellTurnover() {
        return sellTurnover;
    }

    public void setSellTurnover(BigDecimal sellTurnover) {
        this.sellTurnover = sellTurnover;
    }

    public BigDecimal getBuySellTurnover() {
        return buySellTurnover;
    }

    public void setBuySellTurnover(BigDecimal buySellTurnover) {
        this.buySellTurnover = buySellTurnover;
    }

    public void clearBuf() {
        buf = null;
    }
    @Override
    public byte[] getBytes() {
        // Example: with only sellTurnover set to 12.50, the payload holds tags 92, 431 and 12
        // followed by 433 with 12.50, and has no 432 or 434.
        if (buf == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(FIELD_SEPERATOR).append("92").append(VALUE_SEPERATOR).append(marketCode);
            sb.append(FIELD_SEPERATOR).append("431").append(VALUE_SEPERATOR).append(direction);
            sb.append(FIELD_SEPERATOR).append("12").append(VALUE_SEPERATOR).append(currencyCode);
            if (buyTurnover != null) {
                sb.append(FIELD_SEPERATOR).append("432").append(VALUE_SEPERATOR).append(buyTurnover.toPlainString());
            }
            if (sellTurnover != null) {
                sb.append(FIELD_SEPERATOR).append("433").append(VALUE_SEPERATOR).append(sellTurnover.toPlainString());
            }
            if (buySellTurnover != null) {
                // toPlainString keeps the scale and avoids exponent form, so 2.5E+3 is written as
                // 2500.
                sb.append(FIELD_SEPERATOR).append("434").append(VALUE_SEPERATOR).append(buySellTurnover.toPlainString());
            }
            try {
                // On an encoding failure buf stays null, so null is returned and the next call
                // tries again.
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
