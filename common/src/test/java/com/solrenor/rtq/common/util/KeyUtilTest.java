/*
 * Checks how RTQKeyComparator orders string-array keys, and how RTQStockUtil validates market and
 * data source codes.
 */
package com.solrenor.rtq.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

import org.junit.Test;

public class KeyUtilTest {

	@Test
	public void keysSortByLengthThenElementsWithNullFirst() {
		TreeSet keys = new TreeSet(new RTQKeyComparator());
		keys.addAll(Arrays.asList(new String[] { "00005", "XHKG", "OMDC" }, new String[] { "XHKG", "OMDC" },
				new String[] { "00005", "XHKG", "CSC" }, new String[] { "00001", "XSSC", "CSC" },
				new String[] { null, "XHKG", "OMDC" }, new String[] { "00005", "XHKG", "OMDC" }));
		// Six keys go in but only five remain: the repeated key compares equal to the first, and
		// the TreeSet keeps just one.
		assertEquals(5, keys.size());
		Iterator it = keys.iterator();
		// Shorter arrays come first, then elements are compared in order, with null below any
		// string. That gives the two-element key, then the key led by null, then 00001 before
		// 00005, then CSC before OMDC.
		assertArrayEquals(new String[] { "XHKG", "OMDC" }, (String[]) it.next());
		assertNull(((String[]) it.next())[0]);
		assertArrayEquals(new String[] { "00001", "XSSC", "CSC" }, (String[]) it.next());
		assertArrayEquals(new String[] { "00005", "XHKG", "CSC" }, (String[]) it.next());
		assertArrayEquals(new String[] { "00005", "XHKG", "OMDC" }, (String[]) it.next());

		String[] nullKey = { null, "XHKG" }, key = { "00005", "XHKG" };
		assertTrue(RTQKeyComparator.compare(nullKey, key) < 0);
		assertTrue(RTQKeyComparator.compare(key, nullKey) > 0);
		String[] otherNullKey = { null, "XSSC" };
		// When both first elements are null, the next element decides, so XHKG sorts before XSSC.
		assertTrue(RTQKeyComparator.compare(nullKey, otherNullKey) < 0);
		assertTrue(RTQKeyComparator.compare(otherNullKey, nullKey) > 0);
		assertEquals(0, RTQKeyComparator.compare(new String[] { "A" }, new String[] { "A" }));
	}

	@Test
	public void micAndDataSourceCodesAreCheckedWithMarketDefaults() {
		assertEquals("XHKG", RTQStockUtil.checkMicCode("XHKG"));
		assertEquals("ALL", RTQStockUtil.checkMicCode("ALL"));
		assertNull(RTQStockUtil.checkMicCode("XNYS"));
		assertEquals("RFA", RTQStockUtil.checkDatasourceCode("XHKG", "RFA"));
		// A source the market accepts is kept as given, OG under XHKG becomes OMDC, and a null
		// source under XSEC becomes CSC. An unlisted or null market gives null.
		assertEquals("OMDC", RTQStockUtil.checkDatasourceCode("XHKG", "OG"));
		assertEquals("CSC", RTQStockUtil.checkDatasourceCode("XSEC", null));
		assertNull(RTQStockUtil.checkDatasourceCode("XNYS", "OG"));
		assertNull(RTQStockUtil.checkDatasourceCode(null, "OG"));
	}
}
