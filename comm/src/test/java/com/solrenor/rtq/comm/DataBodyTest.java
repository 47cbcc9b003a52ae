/*
 * Tests data bodies and the dispatch byte layout that getDispatchBytes builds. Decoding that
 * layout through SimpleRTQDataPackage must return the sequence, channel, group, table, times, flag
 * and three keys that were given, and the decoded body must match getBytes. The other tests check
 * the field text format and how getBodyFields and cloneMessageWithModification read and rewrite
 * it. They also check that a snapshot body caches its rendered bytes until clearBuf is called.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class DataBodyTest {

	private static final String FS = RTQDataBody.FIELD_SEPERATOR;
	private static final String VS = RTQDataBody.VALUE_SEPERATOR;

	/**
	 * Builds the raw set of field ids passed to getBodyFields; OrderBookTest, QuoteBodiesTest and
	 * ReutersBodiesTest reuse it.
	 */
	static Set fids(String... fids) {
		return new HashSet(Arrays.asList(fids));
	}

	@Test
	public void dispatchBytesDecodeBackToHeaderKeysAndBody() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		detail.setSecName("CKH");
		byte[] bytes = detail.getDispatchBytes(7L, 3, 2, 1, 110, "00005", "XHKG", "", 1000L, 2000L, (byte) 1);

		assertEquals("00005", RTQDataBody.getKey1(bytes));
		SimpleRTQDataPackage pkg = SimpleRTQDataPackage.createPackageFromDispatchBytes(bytes);
		assertEquals(7L, pkg.getSequence());
		assertEquals(3, pkg.getChannelId());
		assertEquals(1, pkg.getGroup());
		assertEquals(110, pkg.getTable());
		assertEquals(1000L, pkg.getMilliTime());
		assertEquals(2000L, pkg.getNanoTime());
		assertEquals(1, pkg.getFlag1());
		// The message type argument, 2, is checked only through the package's toString.
		assertTrue(pkg.toString().contains("msgType=2"));
		assertArrayEquals(new String[] { "00005", "XHKG", "" }, pkg.getKey());
		assertArrayEquals(detail.getBytes(), pkg.getBody());
		assertEquals("CKH", pkg.getBodyFields(fids("71")).get("71"));

		// A first key outside ASCII must still come back unchanged from both getKey1 and getKey.
		String wideKey = "\u9577\u548c";
		byte[] wide = detail.getDispatchBytes(7L, 3, 2, 1, 110, wideKey, "XHKG", "", 1000L, 2000L, (byte) 1);
		assertEquals(wideKey, RTQDataBody.getKey1(wide));
		SimpleRTQDataPackage widePkg = SimpleRTQDataPackage.createPackageFromDispatchBytes(wide);
		assertArrayEquals(new String[] { wideKey, "XHKG", "" }, widePkg.getKey());
		assertArrayEquals(detail.getBytes(), widePkg.getBody());

		RTQDataBodySecStatus status = new RTQDataBodySecStatus();
		SimpleRTQDataPackage other = SimpleRTQDataPackage.createPackageFromDispatchBytes(
				status.getDispatchBytes(1L, 0, 0, 0, 115, "1", "22", "333", 0L, 0L, (byte) 0));
		assertArrayEquals(new String[] { "1", "22", "333" }, other.getKey());
		assertArrayEquals(status.getBytes(), other.getBody());
	}

	@Test
	public void keyOfShortMessageIsRefused() {
		try {
			// getKey1 must refuse a 44-byte array with exactly the message checked below.
			RTQDataBody.getKey1(new byte[44]);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Fail to get the key1 from message.", e.getMessage());
		}
	}

	@Test
	public void bodyFieldsPickFirstOccurrenceAndCloneReplacesOnlyKnownFields() throws Exception {
		// The body text holds id 1 twice, an empty segment between two field separators, and a
		// final id 3 with no value separator.
		byte[] text = (FS + "1" + VS + "a" + FS + FS + "2" + VS + "b" + FS + "1" + VS + "z" + FS + "3").getBytes();
		RTQDataBody body = new RTQDataBodyWrapper(text, (byte) 0);

		Map expected = new HashMap();
		expected.put("1", "a");
		expected.put("3", "");
		// Id 1 keeps its first value "a", id 3 with no value maps to the empty string, and the
		// absent id 9 is left out of the map. SimpleRTQDataPackage must give the same map from the
		// same bytes.
		assertEquals(expected, body.getBodyFields(fids("1", "3", "9")));
		assertEquals(expected, new SimpleRTQDataPackage(1L, 0, 0, null, (byte) 0, text).getBodyFields(fids("1", "3", "9")));

		Map<String, String> changes = new HashMap<String, String>();
		changes.put("2", "B");
		changes.put("9", "x");
		// Only id 2 changes, to B, and the unknown id 9 is not added. The expected text shows the
		// rewritten form: no leading separator, the empty segment dropped, both id 1 entries kept,
		// and id 3 given an empty value followed by a trailing separator.
		byte[] cloned = body.cloneMessageWithModification(changes);
		assertEquals("1" + VS + "a" + FS + "2" + VS + "B" + FS + "1" + VS + "z" + FS + "3" + VS + FS,
				new String(cloned, "UTF-8"));
		assertEquals("B", new RTQDataBodyWrapper(cloned, (byte) 0).getBodyFields(fids("2")).get("2"));
		assertFalse(new RTQDataBodyWrapper(cloned, (byte) 0).getBodyFields(fids("9")).containsKey("9"));
	}

	@Test
	public void snapshotRendersItsFieldsAndKeepsThemUntilClearBuf() {
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		// The expected fields follow from these values. Fid 8 is 10.5 - 10.0 = 0.5 and fid 73 is
		// 5.0, which equals 0.5 / 10.0 as a percentage. The BigDecimal 1E+2 renders in plain form
		// as 100.
		detail.setpClose(10f);
		detail.setNominal(10.5f);
		detail.setCasReferencePrice(new BigDecimal("1E+2"));
		byte[] first = detail.getBytes();

		Map fields = detail.getBodyFields(fids("2", "3", "8", "73", "151", "152", "93"));
		assertEquals("10.0", fields.get("2"));
		assertEquals("10.5", fields.get("3"));
		assertEquals("0.5", fields.get("8"));
		assertEquals("5.0", fields.get("73"));
		assertEquals("100", fields.get("151"));
		assertEquals("", fields.get("152"));
		assertEquals("", fields.get("93"));

		detail.setClosingPrice(new BigDecimal("10.4"));
		// The rendered bytes are cached, so after a setter getBytes still returns the same array.
		// clearBuf must be called before the new closing price shows.
		assertSame(first, detail.getBytes());
		detail.clearBuf();
		String text = new String(detail.getBytes());
		assertEquals("10.4", detail.getBodyFields(fids("93")).get("93"));
		assertTrue(text.endsWith(FS + "93" + VS + "10.4"));
		// The rendered text starts with the pair 0 = 0 followed by field 1, and field 93 comes
		// last.
		assertTrue(text.startsWith(FS + "0" + VS + "0" + FS + "1" + VS));
	}
}
