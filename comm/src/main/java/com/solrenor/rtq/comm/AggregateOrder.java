/*
 * Holds one aggregated price level of an order book: total quantity, price, order count, side and
 * level index. Equality and hashing use only quantity, price and order count, while toString
 * prints all five fields separated by commas.
 */
package com.solrenor.rtq.comm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

public class AggregateOrder implements Serializable {
	private String JOIN_STR = ", ";
	/**
	 * The pattern always prints three decimals and drops a leading zero, so a price of 12.5 prints
	 * as 12.500 and 0.5 as .500.
	 */
	private NumberFormat formatter = new DecimalFormat("#.000");

	private BigInteger aggregateQuantity;
	private BigDecimal price;
	private Long numberOfOrders;
	private int side;
	private int priceLevel;

	protected AggregateOrder() {
	}

	protected AggregateOrder(BigInteger aggregateQuantity, BigDecimal price, Long numberOfOrders, int side, int priceLevel) {
		this.aggregateQuantity = aggregateQuantity;
		this.price = price;
		this.numberOfOrders = numberOfOrders;
		this.side = side;
		this.priceLevel = priceLevel;
	}
	

	protected BigInteger getAggregateQuantity() {
		return this.aggregateQuantity;
	}

	public BigDecimal getPrice() {
		return this.price;
	}

	protected Long getNumberOfOrders() {
		return this.numberOfOrders;
	}
	
	protected int getPriceLevel() {
		return this.priceLevel;
	}
	
	protected void setPriceLevel(int priceLevel) {
		this.priceLevel = priceLevel;
	}

	@Override
	public boolean equals(Object obj) {
		// Side and priceLevel are not compared, so orders that differ only by level are equal;
		// BigDecimal.equals checks scale, so prices 1.0 and 1.00 differ.
		if(obj == null) return false;
		if(getClass() != obj.getClass()) return false;
		AggregateOrder ao = (AggregateOrder)obj;
		return Objects.equals(this.aggregateQuantity, ao.aggregateQuantity) &&
			   Objects.equals(this.price, ao.price) && 
			   Objects.equals(this.numberOfOrders, ao.numberOfOrders);
	}
	
	@Override
	public int hashCode() {
		int result = 6453;
		// Adds the hashes of the same three fields that equals compares, with a null field
		// counting as zero.
		result = 21*result + (aggregateQuantity==null?0:aggregateQuantity.hashCode()) + (price==null?0:price.hashCode()) + 
			(numberOfOrders==null?0:numberOfOrders.hashCode());
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// A null price is appended as the text null and never reaches the formatter.
		sb.append(side).append(JOIN_STR).append(numberOfOrders).append(JOIN_STR).
				append(aggregateQuantity).append(JOIN_STR).append(price == null ? null : formatter.format(price)).append(JOIN_STR).append(priceLevel);
		return sb.toString();
	}
}
