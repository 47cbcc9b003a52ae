/*
 * Keeps one side of an aggregated order book as a fixed-capacity array of AggregateOrder entries
 * in price-level order, where level n sits at index n-1 and tail counts the filled leading slots.
 * update dispatches incoming insert, update, delete and clear actions to the protected array
 * operations; insert and delete shift entries and renumber their price levels so a stored order's
 * level matches its position. setupAskSide and setupBidSide then copy up to ten entries into the
 * numbered ask or bid fields of an RTQDataBodySecDetail. They do this either by walking price
 * ticks from a spread table or, without one, by array position. takeSnapshot renders the book as
 * strings.
 */
package com.solrenor.rtq.comm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderBook implements Serializable {
	/**
	 * Static, so it is not part of the serialized form of an OrderBook.
	 */
	private static final Logger logger = LoggerFactory.getLogger(OrderBook.class);

	/**
	 * Number of slots in use, counted from index 0; entries at index tail and beyond are not read
	 * by the setup, snapshot or lookup methods. insert stops growing it once the array is full, so
	 * through insert it never exceeds the array length.
	 */
	private int tail;
	/**
	 * Fixed-size storage whose length, set at construction, is the largest number of price levels
	 * kept; an insert into a full book pushes the last entry out.
	 */
	private AggregateOrder[] aggregateOrders;
	
	/**
	 * Leaves aggregateOrders null, so every method that touches the array throws
	 * NullPointerException until setAggregateOrders supplies one.
	 */
	public OrderBook() {
	}

	/**
	 * With capacity 10, valid price levels for the public update are 1 to 10; with capacity 0,
	 * every insert, update or delete action passed to it fails the range check.
	 */
	public OrderBook(int capacity) {
		tail = 0;
		aggregateOrders = new AggregateOrder[capacity];
	}
	
	/**
	 * Resets the book to a single entry at price level 1. clear runs first, so insert sees tail 0,
	 * places the order at index 0 and sets tail to 1; this needs a capacity of at least 1.
	 */
	public void replace(BigInteger aggregateQuantity, BigDecimal price, 
			Long numberOfOrders, int side) {
		// OrderBook 초기화(AggregateOrder 객체를 모두 null로 변경하고 tail을 0으로 설정)
		clear();
		// 새로운 AggregateOrder 객체 추가
		insert(new AggregateOrder(aggregateQuantity, price, numberOfOrders, 
				side, 1));
	}
	
	/**
	 * Example with capacity 10: action 0, 1 or 2 with level 1 to 10 passes; level 0 or 11 throws
	 * IndexOutOfBoundsException before anything changes. Action 74 clears even with level 0. Any
	 * other action also passes the condition, reaches the default branch and throws
	 * IllegalArgumentException.
	 */
	public void update(short updateAction, short priceLevel, int side, 
			BigInteger aggregateQuantity, BigDecimal price, Long numberOfOrders) {
		// 가격 레벨 범위 검사는 Insert/Update/Delete 에만 적용된다.
		if (priceLevel - 1 < aggregateOrders.length && priceLevel >= 1 ||
				updateAction != 0 && updateAction != 1 && updateAction != 2) {
			switch (updateAction) {	
			case 0: // Insert
				// insert may store the order at a lower level than requested when the book holds
				// fewer entries; see insert.
				insert(new AggregateOrder(aggregateQuantity, price, numberOfOrders, side, priceLevel));
				break;
			case 1: // Update
				// A level beyond tail falls through to insert inside update(AggregateOrder).
				update(new AggregateOrder(aggregateQuantity, price, numberOfOrders, side, priceLevel));
				break;
			case 2: // Delete
				delete(priceLevel);
				break;
			case 74: // Clear
				clear();
				break;
			default:
				throw new IllegalArgumentException("Unknown AggregateOrderBookUpdate UpdateAction: " + updateAction);
			}
		} else {
			throw new IndexOutOfBoundsException("Price Level: " + priceLevel + 
					", OrderBook Size: " + aggregateOrders.length);
		}
	}
	
	/**
	 * Zeroes all ten ask levels of bodySecDetail and refills them from this book. With a nonzero
	 * lower spread and a spreadTable, each order goes to the level whose tick price, counted
	 * upward from bestAskPrice, equals its price, so gaps leave zero levels between filled ones.
	 * Otherwise the first ten array entries fill levels 1 to 10 in order. Because ticks only move
	 * upward, an order priced below the current tick never matches.
	 */
	public void setupAskSide(long securityCode, RTQDataBodySecDetail bodySecDetail, 
			BigDecimal bestAskPrice, SpreadTable spreadTable) {
		// OrderBook 객체에서 스프레드 테이블에 따라 10개의 AggregateOrder (주문 상세내역)를 찾아
		// 매도(Ask Side) MDDS 전문(RTQDataBodySecDetail)에 필드로 설정해주는 일을 수행한다.
		// AggregateOrder는 주문 수량, 호가, 주문 수, 사이드(매수/매도) 정보를 갖고 있는 객체

		// OrderBook 객체의 첫번째 객체를 꺼내보자
		AggregateOrder firstAggregateOrder = getFirstNotNullElement();
		if (firstAggregateOrder != null) { // 첫번째 객체가 있으면
			// 첫번째 객체의 호가(price)를 설정한다.
			// 이 값은 아래 초기화에서 바로 0으로 덮어써진다.
			bodySecDetail.setBestAskPrice1(firstAggregateOrder.getPrice());
		}
		// 1~10 호가 필드를 0으로 초기화
		bodySecDetail.setBestAskQ1(0);
		bodySecDetail.setBestAskPrice1(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize1(0);

		bodySecDetail.setBestAskQ2(0);
		bodySecDetail.setBestAskPrice2(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize2(0);

		bodySecDetail.setBestAskQ3(0);
		bodySecDetail.setBestAskPrice3(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize3(0);

		bodySecDetail.setBestAskQ4(0);
		bodySecDetail.setBestAskPrice4(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize4(0);

		bodySecDetail.setBestAskQ5(0);
		bodySecDetail.setBestAskPrice5(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize5(0);

		bodySecDetail.setBestAskQ6(0);
		bodySecDetail.setBestAskPrice6(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize6(0);

		bodySecDetail.setBestAskQ7(0);
		bodySecDetail.setBestAskPrice7(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize7(0);

		bodySecDetail.setBestAskQ8(0);
		bodySecDetail.setBestAskPrice8(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize8(0);

		bodySecDetail.setBestAskQ9(0);
		bodySecDetail.setBestAskPrice9(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize9(0);

		bodySecDetail.setBestAskQ10(0);
		bodySecDetail.setBestAskPrice10(BigDecimal.ZERO);
		bodySecDetail.setBestAskSize10(0);

		// The gate reads the spread from bodySecDetail itself, so that field must be set before
		// this call; it is a float compared against exact 0.
		float lowerSpread = bodySecDetail.getLowerSpread();
		// lowerSpread 가 0이 아니고 스프레드 테이블이 있으면 호가 단위(tick)에 맞춰 10단계를 구성한다.
		if (lowerSpread != 0 && spreadTable != null) {
			// currentTick 은 모든 주문에 걸쳐 이어서 증가한다.
			int currentTick = 0;
			
			// Tick 0 is bestAskPrice itself, so an order at exactly that price lands in level 1.
			BigDecimal currTickPrice = bestAskPrice; // 매도 최우선 호가를 사용 

			// The returned detail supplies both the step added per tick and getPriceTo, the price
			// at which the next detail must be looked up.
			SpreadDetail spreadDetail = spreadTable.findNextAskSpreadDetail(currTickPrice); 

			if (spreadDetail == null) {
				logger.warn("spread table not found - [key={}, spreadTable={}, price={}]",
						new Object[] { securityCode, spreadTable.getSpreadTableCode(), currTickPrice });
				// Returning here leaves all ten ask levels at zero, since the reset above already
				// ran.
				return;
			}

			BigDecimal spreadBoundary = spreadDetail.getPriceTo();
			BigDecimal spreadValue = spreadDetail.getSpreadValue();

			// tail는 현재 OrderBook에 들어있는 아이템 수
			for (int i = 0; i < tail; i++) {
				// OrderBook의 i(loop 인덱스) 번째 데이터를 참조 (주문 상세내역)
				AggregateOrder aggregateOrder = aggregateOrders[i];
				if (aggregateOrder == null) {
					continue;
				}

				// 주문 호가와 일치하는 tick 을 찾을 때까지 tick 을 올려가며 비교한다.
				while (currentTick < 10) {
					logger.trace("Ask Order Book building - [key={}, currentTick={}, currTickPrice={}, spdBoundary={}, spdValue={}, orderPrice={}]", 
							new Object[] {securityCode, currentTick, currTickPrice, spreadBoundary, spreadValue, aggregateOrder.getPrice()});
					// compareTo ignores scale, so 10.0 and 10.00 match; BigDecimal.equals would
					// not.
					if (aggregateOrder.getPrice().compareTo(currTickPrice) == 0) {
						switch (currentTick) {
						case 0:
							bodySecDetail.setBestAskQ1(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice1(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize1(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 1:
							bodySecDetail.setBestAskQ2(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice2(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize2(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 2:
							bodySecDetail.setBestAskQ3(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice3(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize3(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 3:
							bodySecDetail.setBestAskQ4(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice4(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize4(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 4:
							bodySecDetail.setBestAskQ5(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice5(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize5(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 5:
							bodySecDetail.setBestAskQ6(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice6(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize6(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 6:
							bodySecDetail.setBestAskQ7(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice7(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize7(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 7:
							bodySecDetail.setBestAskQ8(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice8(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize8(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 8:
							bodySecDetail.setBestAskQ9(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice9(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize9(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 9:
							bodySecDetail.setBestAskQ10(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestAskPrice10(aggregateOrder.getPrice());
							bodySecDetail.setBestAskSize10(aggregateOrder.getAggregateQuantity().intValue());
							break;								
						}
						// Leaving the loop without advancing currentTick makes the next order
						// start comparing at the same tick. Example with bestAskPrice 10.0, step
						// 0.5 and priceTo 20.0: orders at 10.0 and 11.0 first fill level 1 at tick
						// 0. The second order then steps 10.0, 10.5, 11.0 and fills level 3,
						// leaving level 2 zero.
						break; // break from while loop							
					}

					// When the current tick equals priceTo, the next detail is fetched before
					// stepping, so the move off the boundary already uses the new step. With
					// priceTo 12.0, the tick after 12.0 is 12.0 plus the next detail's step. Only
					// exact equality triggers the lookup.
					if (currTickPrice.compareTo(spreadBoundary) == 0) {
						// 스프레드 구간 경계에 도달하면 다음 구간의 호가 단위를 가져온다.
						spreadDetail = spreadTable.findNextAskSpreadDetail(currTickPrice);
						if (spreadDetail == null) {
							logger.error("Missing spread table - [key={}, spreadTable={}, price={}]",
									new Object[] { securityCode, spreadTable.getSpreadTableCode(), currTickPrice });
							// Levels filled before this point keep their values; the remaining
							// ones stay zero.
							return;
						}							
						spreadBoundary = spreadDetail.getPriceTo();
						spreadValue = spreadDetail.getSpreadValue();
					}

					// Ticks are shared across orders, so once currentTick reaches 10 no later
					// order is placed, including after an order whose price matched none of the
					// remaining ticks.
					currentTick += 1;
					// 호가가 높아지는 방향으로 spreadValue 를 더한다.
					currTickPrice = currTickPrice.add(spreadValue);
				} // endwhile
			}
		}
		else {
			// Both warnings only log; the positional loop below still fills the levels.
			if (spreadTable == null) {
				logger.warn("Missing spread table  - [key={}, higherSpread={}]", securityCode, lowerSpread);
			}
			else if (lowerSpread == 0) {
				logger.warn("Missing higher spread  - [key={}, spreadTable={}, higherSpread={}]",
						new Object[] { securityCode, spreadTable.getSpreadTableCode(), lowerSpread });
			}

			// 스프레드 테이블 없이 OrderBook 순서대로 필드에 설정
			for (int i = 0; i < tail; i++) {
				// Index i goes to level i+1, so only indexes 0 to 9 are written, and a null entry
				// leaves its level at zero rather than shifting later orders up.
				AggregateOrder aggregateOrder = aggregateOrders[i];
				if (aggregateOrder == null) {
					continue;
				}
				switch (i) {
				case 0:
					bodySecDetail.setBestAskQ1(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice1(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize1(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 1:
					bodySecDetail.setBestAskQ2(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice2(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize2(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 2:
					bodySecDetail.setBestAskQ3(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice3(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize3(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 3:
					bodySecDetail.setBestAskQ4(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice4(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize4(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 4:
					bodySecDetail.setBestAskQ5(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice5(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize5(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 5:
					bodySecDetail.setBestAskQ6(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice6(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize6(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 6:
					bodySecDetail.setBestAskQ7(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice7(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize7(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 7:
					bodySecDetail.setBestAskQ8(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice8(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize8(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 8:
					bodySecDetail.setBestAskQ9(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice9(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize9(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 9:
					bodySecDetail.setBestAskQ10(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestAskPrice10(aggregateOrder.getPrice());
					bodySecDetail.setBestAskSize10(aggregateOrder.getAggregateQuantity().intValue());
					break;
				}					
			}
		}
		
	}

	/**
	 * Mirror of setupAskSide for bids: ticks count downward from bestBidPrice by subtracting the
	 * step, and range changes are detected at each detail's lower bound getPriceFrom. Because
	 * ticks only move downward, an order priced above the current tick never matches.
	 */
	public void setupBidSide(long securityCode, RTQDataBodySecDetail bodySecDetail, BigDecimal bestBidPrice, SpreadTable spreadTable) {
		// OrderBook 객체에서 스프레드 테이블에 따라 10개의 AggregateOrder (주문 상세내역)를 찾아
		// 매수(Bid Side) MDDS 전문(RTQDataBodySecDetail)에 필드로 설정해주는 일을 수행한다.
		// AggregateOrder는 주문 수량, 호가, 주문 수, 사이드(매수/매도) 정보를 갖고 있는 객체

		AggregateOrder firstAggregateOrder = getFirstNotNullElement();
		if (firstAggregateOrder != null) { // 첫번재 객체가 있으먼 price 설정
			// 이 값은 아래 초기화에서 바로 0으로 덮어써진다.
			bodySecDetail.setBestBidPrice1(firstAggregateOrder.getPrice());
		}
		// 1~10 호가 필드를 0으로 초기화
		bodySecDetail.setBestBidQ1(0);
		bodySecDetail.setBestBidPrice1(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize1(0);

		bodySecDetail.setBestBidQ2(0);
		bodySecDetail.setBestBidPrice2(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize2(0);

		bodySecDetail.setBestBidQ3(0);
		bodySecDetail.setBestBidPrice3(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize3(0);

		bodySecDetail.setBestBidQ4(0);
		bodySecDetail.setBestBidPrice4(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize4(0);

		bodySecDetail.setBestBidQ5(0);
		bodySecDetail.setBestBidPrice5(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize5(0);

		bodySecDetail.setBestBidQ6(0);
		bodySecDetail.setBestBidPrice6(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize6(0);

		bodySecDetail.setBestBidQ7(0);
		bodySecDetail.setBestBidPrice7(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize7(0);

		bodySecDetail.setBestBidQ8(0);
		bodySecDetail.setBestBidPrice8(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize8(0);

		bodySecDetail.setBestBidQ9(0);
		bodySecDetail.setBestBidPrice9(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize9(0);

		bodySecDetail.setBestBidQ10(0);
		bodySecDetail.setBestBidPrice10(BigDecimal.ZERO);
		bodySecDetail.setBestBidSize10(0);

		// Bids are gated on the higher spread field of bodySecDetail, asks on the lower one.
		float higherSpread = bodySecDetail.getHigherSpread();

		// higherSpread 가 0이 아니고 스프레드 테이블이 있으면 호가 단위(tick)에 맞춰 10단계를 구성한다.
		if (higherSpread != 0 && spreadTable != null) {

			// currentTick 은 모든 주문에 걸쳐 이어서 증가한다.
			int currentTick = 0;

			BigDecimal currTickPrice = bestBidPrice;

			// Unlike the ask side, the first detail comes from findSpreadDetail for the starting
			// price itself.
			SpreadDetail spreadDetail = spreadTable.findSpreadDetail(currTickPrice);
			if (spreadDetail == null) {
				logger.warn("spread table not found - [key={}, spreadTable={}, price={}]",
						new Object[] { securityCode, spreadTable.getSpreadTableCode(), currTickPrice });
				// All ten bid levels remain zero when returning here.
				return;
			}

			// 여기서는 PriceFrom을 취한다.
			BigDecimal spreadBoundary = spreadDetail.getPriceFrom();
			BigDecimal spreadValue = spreadDetail.getSpreadValue();

			for (int i = 0; i < tail; i++) {
				AggregateOrder aggregateOrder = aggregateOrders[i];
				if (aggregateOrder == null) {
					continue;
				}

				// 주문 호가와 일치하는 tick 을 찾을 때까지 tick 을 내려가며 비교한다.
				while (currentTick < 10) {
					logger.trace("Bid Order Book building - [key={}, currentTick={}, currTickPrice={}, spdBoundary={}, spdValue={}, orderPrice={}]", new Object[] {
							securityCode, currentTick, currTickPrice, spreadBoundary, spreadValue, aggregateOrder.getPrice() });

					// A matching tick fills level currentTick+1 and, as on the ask side, leaves
					// currentTick unchanged for the next order.
					if (aggregateOrder.getPrice().compareTo(currTickPrice) == 0) {
						switch (currentTick) {
						case 0:
							bodySecDetail.setBestBidQ1(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice1(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize1(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 1:
							bodySecDetail.setBestBidQ2(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice2(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize2(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 2:
							bodySecDetail.setBestBidQ3(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice3(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize3(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 3:
							bodySecDetail.setBestBidQ4(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice4(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize4(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 4:
							bodySecDetail.setBestBidQ5(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice5(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize5(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 5:
							bodySecDetail.setBestBidQ6(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice6(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize6(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 6:
							bodySecDetail.setBestBidQ7(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice7(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize7(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 7:
							bodySecDetail.setBestBidQ8(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice8(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize8(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 8:
							bodySecDetail.setBestBidQ9(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice9(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize9(aggregateOrder.getAggregateQuantity().intValue());
							break;
						case 9:
							bodySecDetail.setBestBidQ10(aggregateOrder.getNumberOfOrders().intValue());
							bodySecDetail.setBestBidPrice10(aggregateOrder.getPrice());
							bodySecDetail.setBestBidSize10(aggregateOrder.getAggregateQuantity().intValue());
							break;
						}

						break;
					}

					// Here the step comes before the boundary test, the reverse of the ask side,
					// so the lookup happens on the first tick that lands exactly on priceFrom.
					// Example: bestBidPrice 10.0, step 0.5, priceFrom 9.0 give ticks 10.0, 9.5,
					// 9.0. At 9.0 the detail returned for 9.0 supplies the step and boundary for
					// the ticks after it.
					currentTick += 1;
					// 호가가 낮아지는 방향으로 spreadValue 를 뺀다.
					currTickPrice = currTickPrice.subtract(spreadValue);

					if (currTickPrice.compareTo(spreadBoundary) == 0) {
						// 스프레드 구간 경계에 도달하면 다음 구간의 호가 단위를 가져온다.
						spreadDetail = spreadTable.findSpreadDetail(currTickPrice);
						if (spreadDetail == null) {
							logger.error("Missing spread table - [key={}, spreadTable={}, price={}]",
									new Object[] { securityCode, spreadTable.getSpreadTableCode(), currTickPrice });
							// Bid levels filled before this point keep their values.
							return;
						}
						spreadBoundary = spreadDetail.getPriceFrom();
						spreadValue = spreadDetail.getSpreadValue();
					}

				} // endwhile
			}
		}
		else {

			if (spreadTable == null) {
				logger.warn("Missing spread table  - [key={}, higherSpread={}]", securityCode, higherSpread);
			}
			else if (higherSpread == 0) {
				logger.warn("Missing higher spread  - [key={}, spreadTable={}, higherSpread={}]",
						new Object[] { securityCode, spreadTable.getSpreadTableCode(), higherSpread });
			}

			// 스프레드 테이블 없이 OrderBook 순서대로 필드에 설정
			for (int i = 0; i < tail; i++) {
				AggregateOrder aggregateOrder = aggregateOrders[i];
				if (aggregateOrder == null) {
					continue;
				}
				// Same positional mapping as the ask fallback: index i goes to level i+1, and
				// indexes above 9 are ignored.
				switch (i) {
				case 0: 
					bodySecDetail.setBestBidQ1(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice1(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize1(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 1:
					bodySecDetail.setBestBidQ2(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice2(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize2(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 2:
					bodySecDetail.setBestBidQ3(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice3(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize3(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 3:
					bodySecDetail.setBestBidQ4(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice4(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize4(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 4:
					bodySecDetail.setBestBidQ5(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice5(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize5(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 5:
					bodySecDetail.setBestBidQ6(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice6(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize6(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 6:
					bodySecDetail.setBestBidQ7(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice7(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize7(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 7:
					bodySecDetail.setBestBidQ8(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice8(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize8(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 8:
					bodySecDetail.setBestBidQ9(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice9(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize9(aggregateOrder.getAggregateQuantity().intValue());
					break;
				case 9:
					bodySecDetail.setBestBidQ10(aggregateOrder.getNumberOfOrders().intValue());
					bodySecDetail.setBestBidPrice10(aggregateOrder.getPrice());
					bodySecDetail.setBestBidSize10(aggregateOrder.getAggregateQuantity().intValue());
					break;
				}
			}
		}
	}
	
	/**
	 * AggregateOrder 목록을 문자열 리스트로 변환하여 리턴하며,
	 * 맨 뒤 원소는 항목 수(tail)이다.
	 */
	public List takeSnapshot() {
		// The capacity is only a sizing hint; the list holds tail entries plus the count marker.
		// Example: tail 3 yields four strings, the last being " (3)".
		List snapshot = new ArrayList(aggregateOrders.length);

		for (int i = 0; i < tail; i++) {
			// toString is called directly, so each of the first tail slots must be non-null here.
			snapshot.add(aggregateOrders[i].toString());
		}
		// " (10)" 와 같은 형태로 항목 수(tail)를 리스트의 맨 뒷 원소로 추가
		snapshot.add(" (" + tail + ")");

		return snapshot;
	}
	
	/**
	 * Scans only up to tail, so it returns null both for an empty book and when every slot in use
	 * is null.
	 */
	public AggregateOrder getFirstNotNullElement() {
		for (int i=0; i<tail; i++) {
			if (aggregateOrders[i] != null)
				return aggregateOrders[i];
		}

		return null;
	}
	
	/**
	 * Expects a priceLevel of 1 or more. Level n targets index n-1; the entries from that index to
	 * tail-1 move one slot right and are renumbered, and the new order takes the freed slot.
	 */
	protected void insert(AggregateOrder aggregateOrder) {
		int index = priceLevelToIndex(aggregateOrder.getPriceLevel());
		// A level past the end is pulled down so the order is appended at tail. Example: with tail
		// 3, an insert at level 7 gives index 3, and the order's level is rewritten to 4.
		if (index > tail){
			index = tail;
		}
		
		// 맨 끝 index 로 부터 index 까지 뒤에서 앞으로 하나씩 한 칸 뒤로 이동시킨다.
		for (int i = tail - 1; i >= 0 && i >= index; i--) {
			// In a full book the last entry has nowhere to go and is dropped. Example: capacity
			// 10, tail 10, insert at level 2: index 9 is nulled, entries 8 down to 1 shift right,
			// the new order goes to index 1 and tail stays 10.
			if (i + 1 >= aggregateOrders.length) {
				aggregateOrders[i] = null; // 배열 끝을 넘어가는 원소는 버린다
				continue;
			}
			aggregateOrders[i + 1] = aggregateOrders[i];
			if (aggregateOrders[i + 1] != null) {
				aggregateOrders[i + 1].setPriceLevel(indexToPriceLevel(i + 1));				
			}
		}
		
		// 그런 다음 끼워넣을 주문 객체를 현재 index에 넣어준다.
		aggregateOrders[index] = aggregateOrder;
		// The inserted object's own level is overwritten, so callers see the level actually used
		// rather than the one requested.
		aggregateOrder.setPriceLevel(indexToPriceLevel(index));
		if (tail < aggregateOrders.length) tail++; // 배열이 가득 차지 않았을 때만 tail 증가
	}
	
	/**
	 * When the level is already occupied (1 to tail), the new object replaces the stored one in
	 * place; no renumbering is needed because its level already equals index+1. A level beyond
	 * tail goes through insert, which appends it at tail.
	 */
	protected void update(AggregateOrder aggregateOrder) {
		// 업데이트를 위한 오더 객체의 index가 유효하면 덮어씌워버린다.
		int index = aggregateOrder.getPriceLevel() - 1;
		if (index >= 0 && index < tail)
			aggregateOrders[index] = aggregateOrder;
		else
			insert(aggregateOrder);
	}
	
	/**
	 * Levels outside 1 to tail are ignored silently. Example: with tail 4, deleting level 2 moves
	 * the old index 2 entry to index 1 as level 2 and the old index 3 entry to index 2 as level 3.
	 * It then sets index 3 to null, and tail becomes 3.
	 */
	protected void delete(int priceLevel) {
		// 직접적으로 array에서 삭제할 만한 함수가 없으니,
		// 삭제하려는 index 이후의 것을 하나씩 땡겨오고,
		// 맨 끝은 null로 처리하는 방법을 사용한다.
		int index = priceLevelToIndex(priceLevel);
		if (index >= 0 && index < tail) {
			for(; index < tail; index++) {
				// Nulling first and copying only when a successor exists leaves the last used slot
				// null after the loop.
				aggregateOrders[index] = null;
				if (index + 1 < tail) {
					aggregateOrders[index] = aggregateOrders[index + 1];
					aggregateOrders[index].setPriceLevel(indexToPriceLevel(index));
				}
			}
			tail--;
		}
	}
	
	/**
	 * Clears the full array length, not just up to tail, so leftovers beyond tail are dropped too.
	 */
	protected void clear() {
		for (int i=0; i<aggregateOrders.length; i++) {
			aggregateOrders[i] = null;
		}
		tail = 0;
	}

	// 변환 함수
	private int priceLevelToIndex(int priceLevel) {
		// Price levels are 1-based and array indexes 0-based; the two converters keep that offset
		// in one place.
		return priceLevel - 1;
	}
	
	private int indexToPriceLevel(int index) {
		return index + 1;
	}
	
	protected int getTail() {
		return tail;
	}
	/**
	 * Sets the count directly without checking it against the array length; the loops that read up
	 * to tail rely on it not exceeding that length.
	 */
	protected void setTail(int tail) {
		this.tail = tail;
	}
	protected AggregateOrder[] getAggregateOrders() {
		return aggregateOrders;
	}
	/**
	 * Replaces the storage without touching tail, so tail must be set to match the new array.
	 */
	protected void setAggregateOrders(AggregateOrder[] aggregateOrders) {
		this.aggregateOrders = aggregateOrders;
	}
}
