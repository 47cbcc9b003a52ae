/*
 * Carries reference data for one instrument as a mutable serializable bean: codes, names in
 * several forms, lot size, currency, prices, dates, notes, a data source and a sequence number.
 * Every field is an object type, so any of them may be null, and equals and hashCode are written
 * to accept nulls. Both of them cover all instance fields, including lastModified and seqNum. Two
 * records with the same instrumentCode are therefore unequal once either of those bookkeeping
 * fields differs. toString lists every field in the same order for logging.
 */
package com.solrenor.rtq.comm.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SimpleInstrument implements Serializable {
    /**
     * Fixed so that serialized instances stay readable across rebuilds; changing it makes earlier
     * serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2304457039853431269L;

    private String instrumentCode;
    private String marketCode;
    private String subMarketCode;
    private String isinCode;
    private String sctyShortName;
    private String sctyName;
    private String instrumentType;
    /**
     * Integer rather than int lets an absent lot size stay null instead of defaulting to 0. The
     * same holds for spreadTableCode and ccyUnit.
     */
    private Integer lotSize;
    private Integer spreadTableCode;
    private String ccyCode;
    private Integer ccyUnit;
    /**
     * Because the field name starts with a lowercase e followed by capitals, its accessors are
     * spelled geteIPOPrice and seteIPOPrice.
     */
    private BigDecimal eIPOPrice;
    private BigDecimal previousClosingPrice;
    private String previousClosingPriceType;
    private String sctyChineseNameBig5;
    private String sctyChineseNameGB;
    private BigDecimal openPrice;
    private BigDecimal nominalPrice;
    /**
     * The setters store the Date reference as given and the getters return it as is. A caller that
     * mutates the Date afterwards therefore also changes this object's equality and hash.
     */
    private Date nominalPriceUpdateTime;
    private BigDecimal strikePrice;
    private BigDecimal conversionRatio;
    private Date maturityDate;
    private String note1;
    private String note2;
    private Date lastModified;
    private String dataSource;
    /**
     * Long.equals compares values, so two distinct Long objects holding 7 count as the same
     * sequence number in equals.
     */
    private Long seqNum;

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public void setInstrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getSubMarketCode() {
        return subMarketCode;
    }

    public void setSubMarketCode(String subMarketCode) {
        this.subMarketCode = subMarketCode;
    }

    public String getIsinCode() {
        return isinCode;
    }

    public void setIsinCode(String isinCode) {
        this.isinCode = isinCode;
    }

    public String getSctyShortName() {
        return sctyShortName;
    }

    public void setSctyShortName(String sctyShortName) {
        this.sctyShortName = sctyShortName;
    }

    public String getSctyName() {
        return sctyName;
    }

    public void setSctyName(String sctyName) {
        this.sctyName = sctyName;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public Integer getLotSize() {
        return lotSize;
    }

    public void setLotSize(Integer lotSize) {
        this.lotSize = lotSize;
    }

    public Integer getSpreadTableCode() {
        return spreadTableCode;
    }

    public void setSpreadTableCode(Integer spreadTableCode) {
        this.spreadTableCode = spreadTableCode;
    }

    public String getCcyCode() {
        return ccyCode;
    }

    public void setCcyCode(String ccyCode) {
        this.ccyCode = ccyCode;
    }

    public Integer getCcyUnit() {
        return ccyUnit;
    }

    public void setCcyUnit(Integer ccyUnit) {
        this.ccyUnit = ccyUnit;
    }

    /**
     * With get followed by eIPOPrice, JavaBeans introspection reports the property as eIPOPrice,
     * matching the field. A getter named getEIPOPrice would be read as property EIPOPrice, because
     * Introspector keeps a name whose first two letters are capitals unchanged.
     */
    public BigDecimal geteIPOPrice() {
        return eIPOPrice;
    }

    public void seteIPOPrice(BigDecimal eIPOPrice) {
        this.eIPOPrice = eIPOPrice;
    }

    public BigDecimal getPreviousClosingPrice() {
        return previousClosingPrice;
    }

    public void setPreviousClosingPrice(BigDecimal previousClosingPrice) {
        this.previousClosingPrice = previousClosingPrice;
    }

    public String getPreviousClosingPriceType() {
        return previousClosingPriceType;
    }

    public void setPreviousClosingPriceType(String previousClosingPriceType) {
        this.previousClosingPriceType = previousClosingPriceType;
    }

    public String getSctyChineseNameBig5() {
        return sctyChineseNameBig5;
    }

    public void setSctyChineseNameBig5(String sctyChineseNameBig5) {
        this.sctyChineseNameBig5 = sctyChineseNameBig5;
    }

    public String getSctyChineseNameGB() {
        return sctyChineseNameGB;
    }

    public void setSctyChineseNameGB(String sctyChineseNameGB) {
        this.sctyChineseNameGB = sctyChineseNameGB;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    public BigDecimal getNominalPrice() {
        return nominalPrice;
    }

    public void setNominalPrice(BigDecimal nominalPrice) {
        this.nominalPrice = nominalPrice;
    }

    public Date getNominalPriceUpdateTime() {
        return nominalPriceUpdateTime;
    }

    public void setNominalPriceUpdateTime(Date nominalPriceUpdateTime) {
        this.nominalPriceUpdateTime = nominalPriceUpdateTime;
    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    public BigDecimal getConversionRatio() {
        return conversionRatio;
    }

    public void setConversionRatio(BigDecimal conversionRatio) {
        this.conversionRatio = conversionRatio;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getNote1() {
        return note1;
    }

    public void setNote1(String note1) {
        this.note1 = note1;
    }

    public String getNote2() {
        return note2;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public Long getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(Long seqNum) {
        this.seqNum = seqNum;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int hashCode() {
        // Uses the null-safe 31-based fold: result starts at 1 and each field adds 31 * result
        // plus its hash, with a null field counting as 0. Example: with only ccyCode set, to a
        // string whose hash is h, result is 31 + h after the first step, and each later step just
        // multiplies by 31, wrapping silently on int overflow.
        final int prime = 31;
        int result = 1;
        // Any field hashed here must also be compared in equals; otherwise two equal instances
        // could produce different hashes and be lost in hash-based collections.
        result = prime * result + ((ccyCode == null) ? 0 : ccyCode.hashCode());
        result = prime * result + ((ccyUnit == null) ? 0 : ccyUnit.hashCode());
        result = prime * result
                + ((conversionRatio == null) ? 0 : conversionRatio.hashCode());
        result = prime * result
                + ((eIPOPrice == null) ? 0 : eIPOPrice.hashCode());
        result = prime * result
                + ((instrumentCode == null) ? 0 : instrumentCode.hashCode());
        result = prime * result
                + ((instrumentType == null) ? 0 : instrumentType.hashCode());
        result = prime * result + ((isinCode == null) ? 0 : isinCode.hashCode());
        // lastModified and seqNum are hashed like the rest. An instance stored as a HashMap key or
        // HashSet element must not have these or any other field changed while stored, or lookups
        // stop finding it.
        result = prime * result
                + ((lastModified == null) ? 0 : lastModified.hashCode());
        result = prime * result + ((lotSize == null) ? 0 : lotSize.hashCode());
        result = prime * result
                + ((marketCode == null) ? 0 : marketCode.hashCode());
        result = prime * result
                + ((maturityDate == null) ? 0 : maturityDate.hashCode());
        result = prime * result
                + ((nominalPrice == null) ? 0 : nominalPrice.hashCode());
        result = prime
                * result
                + ((nominalPriceUpdateTime == null) ? 0
                        : nominalPriceUpdateTime.hashCode());
        result = prime * result + ((note1 == null) ? 0 : note1.hashCode());
        result = prime * result + ((note2 == null) ? 0 : note2.hashCode());
        result = prime * result
                + ((openPrice == null) ? 0 : openPrice.hashCode());
        result = prime
                * result
                + ((previousClosingPrice == null) ? 0 : previousClosingPrice
                        .hashCode());
        result = prime
                * result
                + ((previousClosingPriceType == null) ? 0
                        : previousClosingPriceType.hashCode());
        result = prime
                * result
                + ((sctyChineseNameBig5 == null) ? 0 : sctyChineseNameBig5
                        .hashCode());
        result = prime
                * result
                + ((sctyChineseNameGB == null) ? 0 : sctyChineseNameGB
                        .hashCode());
        result = prime * result + ((sctyName == null) ? 0 : sctyName.hashCode());
        result = prime * result
                + ((sctyShortName == null) ? 0 : sctyShortName.hashCode());
        result = prime * result + ((seqNum == null) ? 0 : seqNum.hashCode());
        result = prime * result
                + ((spreadTableCode == null) ? 0 : spreadTableCode.hashCode());
        result = prime * result
                + ((strikePrice == null) ? 0 : strikePrice.hashCode());
        result = prime * result
                + ((subMarketCode == null) ? 0 : subMarketCode.hashCode());
        // dataSource comes last here, in equals and in toString, so the three methods list fields
        // in the same order.
        result = prime * result
                + ((dataSource == null) ? 0 : dataSource.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity shortcut returns true for the same object before any field is examined.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so a subclass instance is never equal to a
        // SimpleInstrument even if every field matches.
        if (getClass() != obj.getClass())
            return false;
        SimpleInstrument other = (SimpleInstrument) obj;
        // Each block treats two nulls as equal and null against non-null as unequal, and otherwise
        // defers to the field's own equals. The first mismatch returns false at once.
        if (ccyCode == null) {
            if (other.ccyCode != null)
                return false;
        } else if (!ccyCode.equals(other.ccyCode))
            return false;
        if (ccyUnit == null) {
            if (other.ccyUnit != null)
                return false;
        } else if (!ccyUnit.equals(other.ccyUnit))
            return false;
        // BigDecimal.equals also compares scale, so a conversionRatio of 1.0 and one of 1.00 make
        // otherwise identical instruments unequal. The other price fields behave the same way.
        if (conversionRatio == null) {
            if (other.conversionRatio != null)
                return false;
        } else if (!conversionRatio.equals(other.conversionRatio))
            return false;
        if (eIPOPrice == null) {
            if (other.eIPOPrice != null)
                return false;
        } else if (!eIPOPrice.equals(other.eIPOPrice))
            return false;
        if (instrumentCode == null) {
            if (other.instrumentCode != null)
                return false;
        } else if (!instrumentCode.equals(other.instrumentCode))
            return false;
        if (instrumentType == null) {
            if (other.instrumentType != null)
                return false;
        } else if (!instrumentType.equals(other.instrumentType))
            return false;
        if (isinCode == null) {
            if (other.isinCode != null)
                return false;
        } else if (!isinCode.equals(other.isinCode))
            return false;
        // Date.equals compares millisecond timestamps, so the same modification moment stored with
        // and without milliseconds yields unequal instruments.
        if (lastModified == null) {
            if (other.lastModified != null)
                return false;
        } else if (!lastModified.equals(other.lastModified))
            return false;
        if (lotSize == null) {
            if (other.lotSize != null)
                return false;
        } else if (!lotSize.equals(other.lotSize))
            return false;
        if (marketCode == null) {
            if (other.marketCode != null)
                return false;
        } else if (!marketCode.equals(other.marketCode))
            return false;
        if (maturityDate == null) {
            if (other.maturityDate != null)
                return false;
        } else if (!maturityDate.equals(other.maturityDate))
            return false;
        if (nominalPrice == null) {
            if (other.nominalPrice != null)
                return false;
        } else if (!nominalPrice.equals(other.nominalPrice))
            return false;
        if (nominalPriceUpdateTime == null) {
            if (other.nominalPriceUpdateTime != null)
                return false;
        } else if (!nominalPriceUpdateTime.equals(other.nominalPriceUpdateTime))
            return false;
        if (note1 == null) {
            if (other.note1 != null)
                return false;
        } else if (!note1.equals(other.note1))
            return false;
        if (note2 == null) {
            if (other.note2 != null)
                return false;
        } else if (!note2.equals(other.note2))
            return false;
        if (openPrice == null) {
            if (other.openPrice != null)
                return false;
        } else if (!openPrice.equals(other.openPrice))
            return false;
        if (previousClosingPrice == null) {
            if (other.previousClosingPrice != null)
                return false;
        } else if (!previousClosingPrice.equals(other.previousClosingPrice))
            return false;
        if (previousClosingPriceType == null) {
            if (other.previousClosingPriceType != null)
                return false;
        } else if (!previousClosingPriceType.equals(other.previousClosingPriceType))
            return false;
        if (sctyChineseNameBig5 == null) {
            if (other.sctyChineseNameBig5 != null)
                return false;
        } else if (!sctyChineseNameBig5.equals(other.sctyChineseNameBig5))
            return false;
        if (sctyChineseNameGB == null) {
            if (other.sctyChineseNameGB != null)
                return false;
        } else if (!sctyChineseNameGB.equals(other.sctyChineseNameGB))
            return false;
        if (sctyName == null) {
            if (other.sctyName != null)
                return false;
        } else if (!sctyName.equals(other.sctyName))
            return false;
        if (sctyShortName == null) {
            if (other.sctyShortName != null)
                return false;
        } else if (!sctyShortName.equals(other.sctyShortName))
            return false;
        // seqNum takes part in equality, so two snapshots of one instrument that differ only in
        // sequence number compare unequal.
        if (seqNum == null) {
            if (other.seqNum != null)
                return false;
        } else if (!seqNum.equals(other.seqNum))
            return false;
        if (spreadTableCode == null) {
            if (other.spreadTableCode != null)
                return false;
        } else if (!spreadTableCode.equals(other.spreadTableCode))
            return false;
        if (strikePrice == null) {
            if (other.strikePrice != null)
                return false;
        } else if (!strikePrice.equals(other.strikePrice))
            return false;
        if (subMarketCode == null) {
            if (other.subMarketCode != null)
                return false;
        } else if (!subMarketCode.equals(other.subMarketCode))
            return false;
        if (dataSource == null) {
            if (other.dataSource != null)
                return false;
        } else if (!dataSource.equals(other.dataSource))
            return false;
        // This line is reached only after every field pair has matched under the null-aware rule
        // above.
        return true;
    }

    @Override
    public String toString() {
        // StringBuffer.append writes the text null for a null field, so the output never throws on
        // unset fields.
        StringBuffer buffer = new StringBuffer();
        buffer.append("SimpleInstrument [");
        buffer.append("ccyCode=").append(ccyCode);
        buffer.append(", ccyUnit=").append(ccyUnit);
        buffer.append(", conversionRatio=").append(conversionRatio);
        buffer.append(", eIPOPrice=").append(eIPOPrice);
        buffer.append(", instrumentCode=").append(instrumentCode);
        buffer.append(", instrumentType=").append(instrumentType);
        buffer.append(", isinCode=").append(isinCode);
        buffer.append(", lastModified=").append(lastModified);
        buffer.append(", lotSize=").append(lotSize);
        buffer.append(", marketCode=").append(marketCode);
        buffer.append(", maturityDate=").append(maturityDate);
        buffer.append(", nominalPrice=").append(nominalPrice);
        buffer.append(", nominalPriceUpdateTime=").append(nominalPriceUpdateTime);
        buffer.append(", note1=").append(note1);
        buffer.append(", note2=").append(note2);
        buffer.append(", openPrice=").append(openPrice);
        buffer.append(", previousClosingPrice=").append(previousClosingPrice);
        buffer.append(", previousClosingPriceType=").append(previousClosingPriceType);
        buffer.append(", sctyChineseNameBig5=").append(sctyChineseNameBig5);
        buffer.append(", sctyChineseNameGB=").append(sctyChineseNameGB);
        buffer.append(", sctyName=").append(sctyName);
        buffer.append(", sctyShortName=").append(sctyShortName);
        buffer.append(", seqNum=").append(seqNum);
        buffer.append(", spreadTableCode=").append(spreadTableCode);
        buffer.append(", strikePrice=").append(strikePrice);
        buffer.append(", subMarketCode=").append(subMarketCode);
        // dataSource is printed under the label marketDataSource, so searches over logged output
        // must use that label rather than the field name.
        buffer.append(", marketDataSource=").append(dataSource);
        buffer.append("]");
        return buffer.toString();
    }

}
