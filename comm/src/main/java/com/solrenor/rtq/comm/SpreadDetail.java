package com.solrenor.rtq.comm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One price band. The constructor does not set priceFrom; SpreadTable.updateDetails fills it with
 * the previous band's priceTo.
 */
public class SpreadDetail implements Serializable {
	
	private BigDecimal priceFrom;
	private BigDecimal priceTo;
	private BigDecimal spreadValue;
	
	public SpreadDetail(BigDecimal priceTo, BigDecimal spreadValue) {
		super();
		this.priceTo = priceTo;
		this.spreadValue = spreadValue;
	}
	/**
	 * @return the priceTo
	 */
	public BigDecimal getPriceTo() {
		return priceTo;
	}
	/**
	 * @return the spreadValue
	 */
	public BigDecimal getSpreadValue() {
		return spreadValue;
	}
	/**
	 * @return the priceFrom
	 */
	public BigDecimal getPriceFrom() {
		return priceFrom;
	}
	/**
	 * @param priceFrom the priceFrom to set
	 */
	public void setPriceFrom(BigDecimal priceFrom) {
		this.priceFrom = priceFrom;
	}
}
