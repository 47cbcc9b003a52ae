/*
 * Describes one price band of a spread table as a mutable serializable bean: a table code, a lower
 * and an upper price bound, and the spread value for that band. equals and hashCode identify a
 * band only by table code and the two bounds, while toString also prints the spread value.
 */
package com.solrenor.rtq.comm.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class Spread implements Serializable {
    private static final long serialVersionUID = 3226739075853634149L;

    private Integer spreadTableCode;
    private BigDecimal priceFrom;
    private BigDecimal priceTo;
    /**
     * spreadValue is left out of both equals and hashCode, so a band's identity does not change
     * when its spread value is updated.
     */
    private BigDecimal spreadValue;

    public Integer getSpreadTableCode() {
        return spreadTableCode;
    }

    public void setSpreadTableCode(Integer spreadTableCode) {
        this.spreadTableCode = spreadTableCode;
    }

    public BigDecimal getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(BigDecimal priceFrom) {
        this.priceFrom = priceFrom;
    }

    public BigDecimal getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(BigDecimal priceTo) {
        this.priceTo = priceTo;
    }

    public BigDecimal getSpreadValue() {
        return spreadValue;
    }

    public void setSpreadValue(BigDecimal spreadValue) {
        this.spreadValue = spreadValue;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in priceFrom, priceTo and spreadTableCode as 31 * result + hash,
        // with null counting as 0. With all three fields null, the result is 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((priceFrom == null) ? 0 : priceFrom.hashCode());
        result = prime * result
                + ((priceTo == null) ? 0 : priceTo.hashCode());
        result = prime * result
                + ((spreadTableCode == null) ? 0 : spreadTableCode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so a subclass instance never equals a Spread.
        if (getClass() != obj.getClass())
            return false;
        Spread other = (Spread) obj;
        // Two bands with the same table code and bounds but different spread values are equal, so
        // a HashSet keeps only the first one added. BigDecimal.equals compares scale, so bounds of
        // 0.25 and 0.250 make two bands unequal.
        if (priceFrom == null) {
            if (other.priceFrom != null)
                return false;
        } else if (!priceFrom.equals(other.priceFrom))
            return false;
        if (priceTo == null) {
            if (other.priceTo != null)
                return false;
        } else if (!priceTo.equals(other.priceTo))
            return false;
        if (spreadTableCode == null) {
            if (other.spreadTableCode != null)
                return false;
        } else if (!spreadTableCode.equals(other.spreadTableCode))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and spreadValue is included here even though
        // equality ignores it.
        StringBuffer buffer = new StringBuffer();
        buffer.append("Spread [");
        buffer.append("priceFrom=").append(priceFrom);
        buffer.append(", priceTo=").append(priceTo);
        buffer.append(", spreadTableCode=").append(spreadTableCode);
        buffer.append(", spreadValue=").append(spreadValue);
        buffer.append("]");
        return buffer.toString();
    }

}
