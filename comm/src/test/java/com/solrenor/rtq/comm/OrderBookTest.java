/*
 * Tests the aggregate order books of RTQDataBodySecDetail. updateOrderBook applies a batch of
 * entries, each giving a side (0 for the bid book, 1 for the ask book), a level counted from 1, an
 * action, a price, a quantity and an order count. takeSnapshot lists one row per level as side,
 * orders, quantity, price and level, followed by the row count in brackets. The later tests lay
 * the books out into body fields by spread table ticks through setupAskSide and setupBidSide. They
 * then call clearBuf so that getBodyFields renders fresh text.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OrderBookTest {

	/**
	 * Action codes passed to updateOrderBook; 3 is used further down as an unknown action.
	 */
	private static final short INSERT = 0, UPDATE = 1, DELETE = 2, CLEAR = 74;

	/**
	 * The order count is derived as qty / 100, so a quantity of 1000 gives 10 orders.
	 */
	private static AggregateOrderBookUpdateEntry entry(int side, int level, short action, String price, long qty) {
		return new AggregateOrderBookUpdateEntry(BigInteger.valueOf(qty), new BigDecimal(price), qty / 100, side,
				(short) level, action);
	}

	private static int apply(RTQDataBodySecDetail detail, AggregateOrderBookUpdateEntry... entries) {
		return detail.updateOrderBook(entries);
	}

	private static List snapshot(String... rows) {
		return Arrays.asList(rows);
	}

	@Test
	public void updatesInsertUpdateDeleteAndClearPriceLevels() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		// updateOrderBook returns -1 for this first batch, which touches both sides. It returns 0
		// for the bid-only batches that follow and 1 for the ask-only clear further down.
		assertEquals(-1, apply(detail, entry(0, 1, INSERT, "10.00", 1000), entry(1, 1, INSERT, "10.02", 500)));
		// Inserting at level 1 pushes the earlier level 1, at 10.00, down to level 2.
		assertEquals(0, apply(detail, entry(0, 1, INSERT, "10.01", 200)));
		assertEquals(snapshot("0, 2, 200, 10.010, 1", "0, 10, 1000, 10.000, 2", " (2)"),
				detail.getBidSideOrderBook().takeSnapshot());

		assertEquals(0, apply(detail, entry(0, 2, UPDATE, "10.00", 3000)));
		assertEquals(snapshot("0, 2, 200, 10.010, 1", "0, 30, 3000, 10.000, 2", " (2)"),
				detail.getBidSideOrderBook().takeSnapshot());

		// Deleting level 1 moves the remaining level up, so 10.00 becomes level 1.
		assertEquals(0, apply(detail, entry(0, 1, DELETE, "0", 0)));
		assertEquals(snapshot("0, 30, 3000, 10.000, 1", " (1)"), detail.getBidSideOrderBook().takeSnapshot());

		assertEquals(1, apply(detail, entry(1, 1, CLEAR, "0", 0)));
		assertEquals(snapshot(" (0)"), detail.getAskSideOrderBook().takeSnapshot());

		// After replace, the bid side holds only the given level: quantity 10 at price 9.9 as
		// level 1, with 1 order.
		detail.getBidSideOrderBook().replace(BigInteger.TEN, new BigDecimal("9.9"), 1L, 0);
		assertEquals(snapshot("0, 1, 10, 9.900, 1", " (1)"), detail.getBidSideOrderBook().takeSnapshot());
	}

	@Test
	public void insertsPastCapacityDropTheDeepestAndGapsAreClosed() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		// Fills every one of the MAX_ORDER_BOOK_SIZE ask levels with prices 10.10 upwards; the
		// snapshot below shows that this is 10 levels.
		for (int i = 0; i < RTQDataBodySecDetail.MAX_ORDER_BOOK_SIZE; i++)
			apply(detail, entry(1, i + 1, INSERT, "10." + (10 + i), 100));
		// An insert into a full book drops the deepest level, so 10.19 is gone and 10.18 becomes
		// level 10.
		apply(detail, entry(1, 1, INSERT, "10.00", 100));
		List book = detail.getAskSideOrderBook().takeSnapshot();
		assertEquals(11, book.size());
		assertEquals("1, 1, 100, 10.000, 1", book.get(0));
		assertEquals("1, 1, 100, 10.180, 10", book.get(9));

		RTQDataBodySecDetail small = new RTQDataBodySecDetail();
		apply(small, entry(0, 1, INSERT, "10.00", 100), entry(0, 5, INSERT, "9.90", 100));
		// Levels 5, 7 and 9 lie past the end of the book. The insert and the update there land on
		// the next free level, and the delete removes nothing, which leaves three contiguous
		// levels.
		apply(small, entry(0, 7, UPDATE, "9.80", 100), entry(0, 9, DELETE, "0", 0));
		assertEquals(snapshot("0, 1, 100, 10.000, 1", "0, 1, 100, 9.900, 2", "0, 1, 100, 9.800, 3", " (3)"),
				small.getBidSideOrderBook().takeSnapshot());
	}

	@Test
	public void badLevelsActionsAndSidesAreRejected() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		apply(detail, entry(0, 1, INSERT, "10.00", 100));
		List before = detail.getBidSideOrderBook().takeSnapshot();
		// Level 0 and level 11 are out of range, action 3 and side 2 are rejected, and in every
		// one of these cases the book stays as it was.
		for (int level : new int[] { 0, 11 }) {
			try {
				apply(detail, entry(0, level, INSERT, "9.00", 100));
				fail();
			} catch (IndexOutOfBoundsException e) {
				assertEquals(before, detail.getBidSideOrderBook().takeSnapshot());
			}
		}
		try {
			apply(detail, entry(0, 1, (short) 3, "9.00", 100));
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(before, detail.getBidSideOrderBook().takeSnapshot());
		}
		try {
			apply(detail, entry(2, 1, INSERT, "9.00", 100));
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(before, detail.getBidSideOrderBook().takeSnapshot());
		}

		// With the book marked invalid, the next update clears the books first. The bid side is
		// empty after an ask insert, and the book is marked valid again.
		detail.setValidOrderBook(false);
		apply(detail, entry(1, 1, INSERT, "10.10", 100));
		assertEquals(snapshot(" (0)"), detail.getBidSideOrderBook().takeSnapshot());
		assertEquals(true, detail.isValidOrderBook());
	}

	private static SpreadTable spreadTable() {
		// Spread table 1 has two bands: a tick of 0.02 up to 10.00 and a tick of 0.05 up to 20.00.
		SpreadTable table = new SpreadTable(1);
		table.updateDetails(Arrays.asList(new SpreadDetail(new BigDecimal("10.00"), new BigDecimal("0.02")),
				new SpreadDetail(new BigDecimal("20.00"), new BigDecimal("0.05"))));
		return table;
	}

	private static Map fields(RTQDataBodySecDetail detail) {
		// clearBuf drops the cached rendering so that the fields show the books as just laid out.
		detail.clearBuf();
		return detail.getBodyFields(DataBodyTest.fids("27", "28", "29", "30", "32", "37", "42", "43", "44", "45",
				"47", "52"));
	}

	@Test
	public void booksAreLaidOutBySpreadTableTicks() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		detail.setLowerSpread(1);
		detail.setHigherSpread(1);
		apply(detail, entry(1, 1, INSERT, "9.98", 500), entry(1, 2, INSERT, "10.00", 600), entry(1, 3, INSERT, "10.10", 700));
		apply(detail, entry(0, 1, INSERT, "10.10", 800), entry(0, 2, INSERT, "10.00", 900), entry(0, 3, INSERT, "9.98", 1000));

		// The ask fields 42 to 45 step up one tick at a time from 9.98. A step of 0.02 gives
		// 10.00. Above 10.00 the 0.05 band gives 10.05, which has no level and shows as 0, and
		// then 10.10. Fid 47 is the quantity of the first ask level and fid 52 its order count.
		detail.getAskSideOrderBook().setupAskSide(5L, detail, new BigDecimal("9.98"), spreadTable());
		// The bid fields 27 to 30 step down from 10.10: 10.05 is empty and shows as 0, then 10.00,
		// then 9.98 one 0.02 tick lower. Fid 32 is 800 and fid 37 is 8.
		detail.getBidSideOrderBook().setupBidSide(5L, detail, new BigDecimal("10.10"), spreadTable());
		Map fields = fields(detail);
		assertEquals(Arrays.asList("9.98", "10.00", "0", "10.10"),
				Arrays.asList(fields.get("42"), fields.get("43"), fields.get("44"), fields.get("45")));
		assertEquals("500", fields.get("47"));
		assertEquals("5", fields.get("52"));
		assertEquals(Arrays.asList("10.10", "0", "10.00", "9.98"),
				Arrays.asList(fields.get("27"), fields.get("28"), fields.get("29"), fields.get("30")));
		assertEquals("800", fields.get("32"));
		assertEquals("8", fields.get("37"));
	}

	@Test
	public void booksFallBackToPositionsWithoutSpreadOrTable() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		apply(detail, entry(1, 1, INSERT, "9.98", 500), entry(1, 2, INSERT, "10.10", 700));
		apply(detail, entry(0, 1, INSERT, "9.90", 800));
		// Neither spread setting is set for this ask setup, and the bid setup below gets a null
		// table. Both sides are therefore laid out one level per field by position, padded with 0.
		detail.getAskSideOrderBook().setupAskSide(5L, detail, new BigDecimal("9.98"), spreadTable());
		detail.setHigherSpread(1);
		detail.getBidSideOrderBook().setupBidSide(5L, detail, new BigDecimal("9.90"), null);
		Map fields = fields(detail);
		assertEquals(Arrays.asList("9.98", "10.10", "0"), Arrays.asList(fields.get("42"), fields.get("43"), fields.get("44")));
		assertEquals(Arrays.asList("9.90", "0"), Arrays.asList(fields.get("27"), fields.get("28")));

		detail.setLowerSpread(1);
		// With both spread settings set, a start price of 25.00 lies beyond the last band of the
		// table, so no level is placed and the first two ask fields are 0.
		detail.getAskSideOrderBook().setupAskSide(5L, detail, new BigDecimal("25.00"), spreadTable());
		assertEquals(Arrays.asList("0", "0"), Arrays.asList(fields(detail).get("42"), fields(detail).get("43")));
	}
}
