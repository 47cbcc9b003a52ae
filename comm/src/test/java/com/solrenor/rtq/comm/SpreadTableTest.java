/*
 * Tests SpreadTable and StaticDataCache. SpreadTable chains spread bands so that each band starts
 * where the previous one ends. StaticDataCache stores spreads per table code, and simple
 * instruments and closing summaries per instrument code. Price lookups count a band's upper edge
 * as inside that band, and they return null outside the table or for an unknown table code.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.solrenor.rtq.comm.domain.InstrumentClosingSummary;
import com.solrenor.rtq.comm.domain.SimpleInstrument;
import com.solrenor.rtq.comm.domain.Spread;

public class SpreadTableTest {

	private static BigDecimal d(String value) {
		return new BigDecimal(value);
	}

	@Test
	public void bandsAreChainedAndEdgesBelongToTheLowerBand() {
		SpreadDetail low = new SpreadDetail(d("0.25"), d("0.001"));
		SpreadDetail mid = new SpreadDetail(d("0.50"), d("0.005"));
		SpreadDetail high = new SpreadDetail(d("10.00"), d("0.01"));
		// The second argument becomes the lower edge of the first band, as the check of
		// low.getPriceFrom shows.
		SpreadTable table = new SpreadTable(1, d("0.01"));
		table.updateDetails(new ArrayList<SpreadDetail>(Arrays.asList(low, mid, high)));
		assertEquals(d("0.01"), low.getPriceFrom());
		assertEquals(d("0.25"), mid.getPriceFrom());

		// 0.25 is the upper edge of the low band and is found there. At that edge
		// findNextAskSpreadDetail moves on to the next band, so an ask step up from 0.25 uses the
		// 0.005 tick.
		assertSame(low, table.findSpreadDetail(d("0.25")));
		assertSame(mid, table.findSpreadDetail(d("0.26")));
		assertSame(mid, table.findNextAskSpreadDetail(d("0.25")));
		assertSame(low, table.findNextAskSpreadDetail(d("0.24")));
		assertEquals(d("0.005"), table.findSpreadValue(d("0.50")));
		assertEquals(d("0.01"), table.findSpreadValue(d("0.51")));

		// 0.005 lies below the first band and 10.01 above the last. The top edge 10.00 has no band
		// above it for an ask step.
		assertNull(table.findSpreadDetail(d("0.005")));
		assertNull(table.findSpreadDetail(d("10.01")));
		assertNull(table.findSpreadValue(BigDecimal.ZERO));
		assertNull(table.findNextAskSpreadDetail(null));
		assertNull(table.findNextAskSpreadDetail(d("10.00")));
		// A table code with no bands loaded returns null from every lookup.
		assertNull(new SpreadTable(2).findSpreadValue(d("1")));
		assertNull(new SpreadTable(2).findNextAskSpreadDetail(d("1")));
	}

	private static Spread spread(String from, String to, String value) {
		Spread spread = new Spread();
		spread.setSpreadTableCode(1);
		spread.setPriceFrom(d(from));
		spread.setPriceTo(d(to));
		spread.setSpreadValue(d(value));
		return spread;
	}

	@Test
	public void cacheFindsSpreadsByPriceAndKeepsStaticData() {
		StaticDataCache cache = new StaticDataCache();
		List spreads = new ArrayList(Arrays.asList(spread("0.01", "0.25", "0.001"), spread("0.25", "0.50", "0.005"),
				spread("0.50", "10.00", "0.01")));
		cache.saveSpreads(1, spreads);

		// Cache lookups follow the same edge rule: 0.25 falls in the first band and 10.00 in the
		// last. The first band's lower edge, 0.01, is not found.
		assertEquals(d("0.001"), cache.getSpread(1, d("0.25")).getSpreadValue());
		assertEquals(d("0.005"), cache.getSpread(1, d("0.26")).getSpreadValue());
		assertEquals(d("0.01"), cache.getSpread(1, d("10.00")).getSpreadValue());
		assertNull(cache.getSpread(1, d("0.01")));
		assertNull(cache.getSpread(1, d("10.01")));
		assertNull(cache.getSpread(2, d("1")));
		// getSpread with only a table code returns a list equal to the one saved.
		assertEquals(spreads, cache.getSpread(Integer.valueOf(1)));

		SimpleInstrument instrument = new SimpleInstrument();
		InstrumentClosingSummary summary = new InstrumentClosingSummary();
		cache.saveSimpleInstrument("00005", instrument);
		cache.saveInstrumentClosingSummary("00005", summary);
		// Instruments and summaries come back as the same objects that were saved under the code;
		// an unknown code gives null.
		assertSame(instrument, cache.getSimpleInstrument("00005"));
		assertSame(summary, cache.getInstrumentClosingSummary("00005"));
		assertNull(cache.getSimpleInstrument("00006"));
	}
}
