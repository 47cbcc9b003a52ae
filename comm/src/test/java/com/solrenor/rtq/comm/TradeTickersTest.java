/*
 * Checks the trade ticker window of a security detail. Trades enter newest first, and zero, older
 * or repeated ids are refused. A cancel removes its trade and moves the older ones up. Each test
 * feeds trades through TradeTickers and reads the slots back as body fields with tran.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.solrenor.rtq.comm.RTQDataBodySecDetail.TradeTickers;

public class TradeTickersTest {

	/**
	 * Clears the detail's buffer before each read, then returns the values in the order the fids
	 * were given, so the list compares position by position with the expected one.
	 */
	private static List tran(RTQDataBodySecDetail detail, String... fids) {
		detail.clearBuf();
		java.util.Map fields = detail.getBodyFields(DataBodyTest.fids(fids));
		Object[] values = new Object[fids.length];
		for (int i = 0; i < fids.length; i++)
			values[i] = fields.get(fids[i]);
		return Arrays.asList(values);
	}

	@Test
	public void newTradesFillTheTranFieldsNewestFirst() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		TradeTickers tickers = detail.getTradeTickers();
		Date time = new Date(1700000000000L);
		String hhmm = new SimpleDateFormat("HH:mm").format(time);

		assertTrue(tickers.newTradeTicker(5, BigInteger.valueOf(100), 10.5f, time, (short) 0, false));
		assertTrue(tickers.newTradeTicker(7, BigInteger.valueOf(200), 10.6f, null, (short) 4, false));
		// Slot one (61 price, 60 quantity, 59 time, 74 type) holds the later id 7, and its null
		// time reads back empty. Slot two (64, 63, 62, 75) holds id 5, with its time as HH:mm and
		// type 0 as a space.
		assertEquals(Arrays.asList("10.6", "200", "P", "", "10.5", "100", " ", hhmm),
				tran(detail, "61", "60", "74", "59", "64", "63", "75", "62"));
	}

	@Test
	public void oldOrRepeatedTradesAreRejectedAndCancelsCloseTheGap() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		TradeTickers tickers = detail.getTradeTickers();
		assertFalse(tickers.newTradeTicker(0, BigInteger.ONE, 1f, null, (short) 0, false));
		tickers.newTradeTicker(5, BigInteger.valueOf(100), 10.5f, null, (short) 0, false);
		tickers.newTradeTicker(7, BigInteger.valueOf(200), 10.6f, null, (short) 102, false);
		tickers.newTradeTicker(9, BigInteger.valueOf(300), 10.7f, null, (short) 999, false);
		// Once 9 is the latest id, 6 and a second 9 are both refused, so ids must rise.
		assertFalse(tickers.newTradeTicker(6, BigInteger.ONE, 1f, null, (short) 0, false));
		assertFalse(tickers.newTradeTicker(9, BigInteger.ONE, 1f, null, (short) 0, false));
		assertEquals(Arrays.asList("10.7", "", "10.6", "D", "10.5"), tran(detail, "61", "74", "64", "75", "67"));

		assertFalse(tickers.newTradeTicker(8, BigInteger.ONE, 1f, null, (short) 0, true));
		assertTrue(tickers.newTradeTicker(9, BigInteger.ONE, 1f, null, (short) 0, true));
		// A cancel of 8, never added, fails. Cancelling 9 moves 7 and 5 up one slot, and the freed
		// third slot (67, 66, 65, 76) reads 0.0, 0 and two empty strings.
		assertEquals(Arrays.asList("10.6", "D", "10.5", " ", "0.0", "0", "", ""),
				tran(detail, "61", "74", "64", "75", "67", "66", "65", "76"));
		assertTrue(tickers.newTradeTicker(7, BigInteger.ONE, 1f, null, (short) 0, true));
		assertTrue(tickers.newTradeTicker(5, BigInteger.ONE, 1f, null, (short) 0, true));
		assertEquals(Arrays.asList("0.0", "0", "", ""), tran(detail, "61", "60", "59", "74"));
	}

	@Test
	public void windowKeepsTheLatestTrades() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		TradeTickers tickers = detail.getTradeTickers();
		for (int id = 1; id <= RTQDataBodySecDetail.MAX_TRADE_TICKER_SIZE + 1; id++)
			tickers.newTradeTicker(id, BigInteger.valueOf(id), id, null, (short) 0, false);
		assertFalse(tickers.newTradeTicker(1, BigInteger.ONE, 1f, null, (short) 0, true));
		assertTrue(tickers.newTradeTicker(2, BigInteger.ONE, 1f, null, (short) 0, true));
		// Id 1 has left the window and cannot be cancelled, while id 2 still can. The newest
		// price, 41.0, is that of id MAX_TRADE_TICKER_SIZE + 1, which ties this expectation to a
		// window of 40.
		assertEquals("41.0", tran(detail, "61").get(0));
	}
}
