/*
 * Carries one change to an order-book price level: aggregate quantity, price, order count, side,
 * level index and an update action code. The constructor sets every field and there are no
 * setters.
 */
package com.solrenor.rtq.comm;

import java.math.BigDecimal;
import java.math.BigInteger;

public class AggregateOrderBookUpdateEntry {
    private BigInteger aggregateQuantity;
    private BigDecimal price;
    /**
     * A primitive, unlike the Long count in AggregateOrder, so it can never be null.
     */
    private long numberOfOrders;
    private int side;
    private short priceLevel;
    private short updateAction;

    /**
     * Stores the arguments as given; BigInteger and BigDecimal are immutable, so the caller cannot
     * change them later.
     */
    public AggregateOrderBookUpdateEntry(BigInteger aggregateQuantity, BigDecimal price, long numberOfOrders, int side,
            short priceLevel, short updateAction) {
        this.aggregateQuantity = aggregateQuantity;
        this.price = price;
        this.numberOfOrders = numberOfOrders;
        this.side = side;
        this.priceLevel = priceLevel;
        this.updateAction = updateAction;
    }

    /**
     * @return the aggregateQuantity
     */
    public BigInteger getAggregateQuantity() {
        return aggregateQuantity;
    }

    /**
     * @return the price
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * @return the numberOfOrders
     */
    public long getNumberOfOrders() {
        return numberOfOrders;
    }

    /**
     * @return the side
     */
    public int getSide() {
        return side;
    }

    /**
     * @return the priceLevel
     */
    public short getPriceLevel() {
        return priceLevel;
    }

    /**
     * @return the updateAction
     */
    public short getUpdateAction() {
        return updateAction;
    }

}
