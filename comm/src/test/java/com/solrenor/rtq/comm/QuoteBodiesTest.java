/*
 * Tests that each quote body type renders its values under the expected field ids and in the
 * shared field text format. Each body is filled through its setters, then read back with
 * getBodyFields or compared as getBytes text. The cases also fix the number formats: plain
 * decimals without exponents, and 0 for a null volume. They show that a later null index value
 * keeps the earlier value. They also show how the server clock and wrapper bodies treat raw text.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;

public class QuoteBodiesTest {

	private static final String FS = RTQDataBody.FIELD_SEPERATOR;
	private static final String VS = RTQDataBody.VALUE_SEPERATOR;

	private static Map fields(RTQDataBody body, String... fids) {
		return body.getBodyFields(DataBodyTest.fids(fids));
	}

	@Test
	public void indexTurnoverControlAndStatusBodiesRenderTheirFids() {
		RTQDataBodyIndexDetail index = new RTQDataBodyIndexDetail();
		index.setIndexValue(18000.5);
		// The null index value leaves 18000.5 in place, while the null volume below renders as 0.
		index.setIndexValue(null);
		// A turnover of 1.5E7 renders in plain form as 15000000.
		index.setTurnover(1.5E7);
		index.setVolume(null);
		index.setDisplayName("HSI");
		Map f = fields(index, "401", "406", "407", "408");
		assertEquals("18000.5", f.get("401"));
		assertEquals("0", f.get("406"));
		assertEquals("15000000", f.get("407"));
		assertEquals("HSI", f.get("408"));

		RTQDataBodyMarketTurnover turnover = new RTQDataBodyMarketTurnover("MAIN");
		turnover.setTurnover(new BigDecimal("123.45"));
		turnover.setDataSource("OMDC");
		// The turnover keeps the scale of its BigDecimal, 123.45, and fid 91 carries the data
		// source.
		assertEquals("123.45", fields(turnover, "407").get("407"));
		assertEquals("OMDC", fields(turnover, "91").get("91"));

		RTQDataBodyStockConnectMarketTurnover connect = new RTQDataBodyStockConnectMarketTurnover("SHHK");
		connect.setBuyTurnover(new BigDecimal("2.5E+7"));
		// The market passed to the constructor appears as fid 92, and 2.5E+7 renders in plain
		// form. Fid 433 was never set and is left out of the map.
		assertEquals("SHHK", fields(connect, "92").get("92"));
		assertEquals("25000000", fields(connect, "432").get("432"));
		assertFalse(fields(connect, "433").containsKey("433"));

		RTQDataBodyStockConnectDailyQuotaBalance quota = new RTQDataBodyStockConnectDailyQuotaBalance("SZHK");
		quota.setDailyQuotaBalance(new BigDecimal("1E+6"));
		quota.setTimestamp(99L);
		assertEquals("1000000", fields(quota, "435").get("435"));
		// The timestamp 99 appears as fid 95.
		assertEquals("99", fields(quota, "95").get("95"));

		RTQDataBodyMarketControl control = new RTQDataBodyMarketControl("MAIN");
		control.setTradingStatus("2");
		control.setTradingSesSubId("3");
		// The full control body text is fid 901 with the sub id, then fid 902 with the status,
		// then the pair 0 = 0, then fids 903 to 905 with empty values.
		assertEquals(FS + "901" + VS + "3" + FS + "902" + VS + "2" + FS + "0" + VS + "0" + FS + "903" + VS + FS + "904"
				+ VS + FS + "905" + VS, new String(control.getBytes()));

		RTQDataBodySecStatus status = new RTQDataBodySecStatus();
		status.setSuspensionIndicator("Y");
		assertEquals("Y", fields(status, "94").get("94"));
	}

	@Test
	public void brokerQueueProductInfoChartClockAndWrapperRenderTheirFids() {
		RTQDataBodyBrokerQueueDetail queue = new RTQDataBodyBrokerQueueDetail();
		// The same twenty broker rows are given to both sides and fill fids 101 to 120 and 121 to
		// 140.
		String[] rows = new String[20];
		for (int i = 0; i < rows.length; i++)
			rows[i] = "B" + i;
		queue.updateBrokerQueueAsk(rows);
		queue.updateBrokerQueueBid(rows);
		Map f = fields(queue, "101", "120", "121", "140");
		assertEquals("B0", f.get("101"));
		assertEquals("B19", f.get("120"));
		assertEquals("B0", f.get("121"));
		assertEquals("B19", f.get("140"));

		RTQDataBodyOtcdProductInfo product = new RTQDataBodyOtcdProductInfo();
		product.setIsinCode("XS0000000001");
		product.setCoupon(new BigDecimal("5.250"));
		product.setCurrency("USD");
		// Only the fields that were set appear after the 0 = 0 pair: the ISIN as 2000, the coupon
		// as 2009 with its scale kept, and the currency as 12.
		assertEquals(FS + "0" + VS + "0" + FS + "2000" + VS + "XS0000000001" + FS + "2009" + VS + "5.250" + FS + "12" + VS
				+ "USD", new String(product.getBytes()));
		assertTrue(product.toString().contains("isinCode=XS0000000001"));

		RTQDataBodyIntradayChartPoint chart = new RTQDataBodyIntradayChartPoint();
		chart.addPoint(0L, 10.5f);
		chart.addPoint(60000L, 10.6f);
		byte[] chartBytes = chart.getBytes();
		// Chart bytes parsed back through the byte constructor render identically. Fid 451 gives
		// 10.5, the first point added, and a chart with no points renders as no bytes.
		assertArrayEquals(chartBytes, new RTQDataBodyIntradayChartPoint(chartBytes).getBytes());
		assertEquals("10.5", fields(chart, "451").get("451"));
		assertEquals(0, new RTQDataBodyIntradayChartPoint().getBytes().length);

		byte[] clockText = (FS + "601" + VS + "20261217" + FS + "602" + VS + "  " + FS + "603" + VS + "x").getBytes();
		RTQDataBodyServerClock clock = new RTQDataBodyServerClock(clockText, (byte) 0);
		// The clock body keeps 601, empties the blank 602 value and drops 603.
		assertEquals(FS + "601" + VS + "20261217" + FS + "602" + VS, new String(clock.getBytes()));
		// toString writes each field as "; id: value", with a trailing "; ".
		assertEquals("; 601: 20261217; 602: ; ", clock.toString());

		byte[] raw = "raw".getBytes();
		RTQDataBodyWrapper wrapper = new RTQDataBodyWrapper(raw, (byte) 0);
		// The wrapper returns its bytes as given, and toString shows them as text.
		assertArrayEquals(raw, wrapper.getBytes());
		assertEquals("raw", wrapper.toString());
	}

	@Test
	public void hkStockRecordCopiesComparesAndPrints() {
		// RTQDFHKStock compares by field values. copy makes the two equal, a changed date breaks
		// the equality, and an equal but distinct String restores it.
		RTQDFHKStock source = new RTQDFHKStock();
		source.DSPLY_NAME = "CKH";
		source.HSTCLSDATE = "20261216";
		RTQDFHKStock copy = new RTQDFHKStock();
		assertFalse(copy.equals(source));
		copy.copy(source);
		assertTrue(copy.equals(source));
		copy.HSTCLSDATE = "20261217";
		assertFalse(copy.equals(source));
		copy.HSTCLSDATE = new String("20261216");
		assertTrue(copy.equals(source));
		copy.HSTCLSDATE = "20261217";

		// print writes to System.out, so the stream is swapped for the call and put back in
		// finally even if print throws.
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(printed));
		try {
			copy.print();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("HKStock:DSPLY_NAME    = CKH"));
		assertTrue(text.contains("HSTCLSDATE") && text.contains("20261217"));
	}
}
