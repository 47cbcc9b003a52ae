/*
 * Holds one trade date's summary figures for a market as a mutable serializable bean: a market
 * code, the date, a quota balance, and buy, sell and BuySell turnover amounts under the nb and sb
 * prefixes. Callers fill it through the setters. equals and hashCode both use all nine value
 * fields in the same order, so they stay consistent, and toString prints every field for logging.
 */
package com.solrenor.rtq.comm.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Daily stock connect summary for a trade date
 */
public class DailyStockConnectSummary implements Serializable {
    /**
     * Pinned so that serialized instances can still be read after a rebuild; changing it makes
     * earlier serialized objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 868422922277647445L;
    private String marketCode;
    private Date tradeDate;
    /**
     * The amounts are BigDecimal, so equality below depends on scale as well as value: 100.0 and
     * 100.00 compare unequal.
     */
    private BigDecimal nbQuotaBalance;
    private BigDecimal nbBuyTurnover;
    private BigDecimal nbSellTurnover;
    private BigDecimal nbBuySellTurnover;
    private BigDecimal sbBuyTurnover;
    private BigDecimal sbSellTurnover;
    private BigDecimal sbBuySellTurnover;

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public Date getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(Date tradeDate) {
        this.tradeDate = tradeDate;
    }

    public BigDecimal getNbQuotaBalance() {
        return nbQuotaBalance;
    }

    public void setNbQuotaBalance(BigDecimal nbQuotaBalance) {
        this.nbQuotaBalance = nbQuotaBalance;
    }

    public BigDecimal getNbBuyTurnover() {
        return nbBuyTurnover;
    }

    public void setNbBuyTurnover(BigDecimal nbBuyTurnover) {
        this.nbBuyTurnover = nbBuyTurnover;
    }

    public BigDecimal getNbSellTurnover() {
        return nbSellTurnover;
    }

    public void setNbSellTurnover(BigDecimal nbSellTurnover) {
        this.nbSellTurnover = nbSellTurnover;
    }

    public BigDecimal getNbBuySellTurnover() {
        return nbBuySellTurnover;
    }

    public void setNbBuySellTurnover(BigDecimal nbBuySellTurnover) {
        this.nbBuySellTurnover = nbBuySellTurnover;
    }

    public BigDecimal getSbBuyTurnover() {
        return sbBuyTurnover;
    }

    public void setSbBuyTurnover(BigDecimal sbBuyTurnover) {
        this.sbBuyTurnover = sbBuyTurnover;
    }

    public BigDecimal getSbSellTurnover() {
        return sbSellTurnover;
    }

    public void setSbSellTurnover(BigDecimal sbSellTurnover) {
        this.sbSellTurnover = sbSellTurnover;
    }

    public BigDecimal getSbBuySellTurnover() {
        return sbBuySellTurnover;
    }

    public void setSbBuySellTurnover(BigDecimal sbBuySellTurnover) {
        this.sbBuySellTurnover = sbBuySellTurnover;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain DailyStockConnectSummary.
        if (o == null || getClass() != o.getClass()) return false;

        DailyStockConnectSummary that = (DailyStockConnectSummary) o;

        // Each field of this object is dereferenced with no null check, so every field must be set
        // before equals or hashCode runs, or a NullPointerException is thrown; a null field on the
        // other object only yields false.
        if (!marketCode.equals(that.marketCode)) return false;
        // Date.equals compares millisecond timestamps, so two dates on the same day with different
        // times of day are unequal.
        if (!tradeDate.equals(that.tradeDate)) return false;
        if (!nbQuotaBalance.equals(that.nbQuotaBalance)) return false;
        if (!nbBuyTurnover.equals(that.nbBuyTurnover)) return false;
        if (!nbSellTurnover.equals(that.nbSellTurnover)) return false;
        if (!nbBuySellTurnover.equals(that.nbBuySellTurnover)) return false;
        if (!sbBuyTurnover.equals(that.sbBuyTurnover)) return false;
        if (!sbSellTurnover.equals(that.sbSellTurnover)) return false;
        return sbBuySellTurnover.equals(that.sbBuySellTurnover);

    }

    @Override
    public int hashCode() {
        // Starts from the marketCode hash and folds in each later field as 31 * result + hash,
        // wrapping on int overflow. For example, with a marketCode hash of 2 and a tradeDate hash
        // of 5, result is 2 and then 67 before the amounts are added.
        int result = marketCode.hashCode();
        result = 31 * result + tradeDate.hashCode();
        result = 31 * result + nbQuotaBalance.hashCode();
        result = 31 * result + nbBuyTurnover.hashCode();
        result = 31 * result + nbSellTurnover.hashCode();
        result = 31 * result + nbBuySellTurnover.hashCode();
        result = 31 * result + sbBuyTurnover.hashCode();
        result = 31 * result + sbSellTurnover.hashCode();
        result = 31 * result + sbBuySellTurnover.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DailyStockConnnectSummary{" +
                "marketCode='" + marketCode + '\'' +
                ", tradeDate=" + tradeDate +
                ", nbQuotaBalance=" + nbQuotaBalance +
                ", nbBuyTurnover=" + nbBuyTurnover +
                ", nbSellTurnover=" + nbSellTurnover +
                ", nbBuySellTurnover=" + nbBuySellTurnover +
                ", sbBuyTurnover=" + sbBuyTurnover +
                ", sbSellTurnover=" + sbSellTurnover +
                ", sbBuySellTurnover=" + sbBuySellTurnover +
                '}';
    }
}
