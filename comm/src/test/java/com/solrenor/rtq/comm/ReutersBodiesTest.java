/*
 * Tests bodies built from TibMsg messages. The class setup registers a small field dictionary and
 * enum tables through static TibMsg calls, after which msg builds messages from field id and
 * string value pairs. Each body maps the message into RTQ field ids, adds names for known
 * instruments and reports the SEQNUM field through getReutersSeqNum. cloneOnUpdate returns a new
 * body with the update laid over the old values and leaves the original unchanged.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.reuters.tibmsg.TibMsg;

public class ReutersBodiesTest {

	/**
	 * Dictionary type given to the two enumerated fields, CURRENCY and TNOVER_SC.
	 */
	private static final int ENUM = 261;

	@BeforeClass
	public static void loadDictionary() {
		// The dictionary is set through static TibMsg calls, so it is loaded once before any test
		// builds a message.
		TibMsg.SetMfeedDictSize(4000, 2);
		TibMsg.SetMfeedDictEntry(-1, "RIC", 0);
		TibMsg.SetMfeedDictEntry(6, "TRDPRC_1", 0);
		TibMsg.SetMfeedDictEntry(11, "NETCHNG_1", 0);
		TibMsg.SetMfeedDictEntry(15, "CURRENCY", ENUM);
		TibMsg.SetMfeedDictEntry(32, "ACVOL_1", 0);
		TibMsg.SetMfeedDictEntry(380, "TNOVER_SC", ENUM);
		TibMsg.SetMfeedDictEntry(800, "LONGLINK1", 0);
		TibMsg.SetMfeedDictEntry(801, "LONGLINK2", 0);
		TibMsg.SetMfeedDictEntry(802, "LONGLINK3", 0);
		TibMsg.SetMfeedDictEntry(3859, "SEQNUM", 0);
		TibMsg.SetEnumValues(15, new String[] { "", "HKD", "USD" });
		TibMsg.SetEnumValues(380, new String[] { "", "K", "M" });
	}

	private static TibMsg msg(Object... fidValues) {
		TibMsg msg = new TibMsg();
		for (int i = 0; i < fidValues.length; i += 2)
			msg.AddMfeedField((Integer) fidValues[i], (String) fidValues[i + 1]);
		return msg;
	}

	private static Map fields(Object body, String... fids) {
		return ((RTQDataBody) body).getBodyFields(DataBodyTest.fids(fids));
	}

	@Test
	public void indexDetailTakesSnapshotNamesAndUpdates() {
		RTQDataBodyReutersIndexDetail index = new RTQDataBodyReutersIndexDetail(".HSI",
				msg(-1, ".HSI", 0, "x", 6, "+18000.5", 11, "-120.25", 15, "1", 3859, "42"));
		Map f = fields(index, "401", "402", "403", "408", "410", "423", "424", "425", "91");
		assertEquals("18000.5", f.get("401"));
		assertEquals("-120.25", f.get("402"));
		assertEquals("HKD", f.get("403"));
		assertEquals("HSI", f.get("408"));
		assertEquals("恒指", f.get("410"));
		assertEquals("Hang Seng Index", f.get("423"));
		assertEquals("恒生指數", f.get("424"));
		assertEquals("恒生指数", f.get("425"));
		assertEquals("RFA", f.get("91"));
		assertEquals(42, index.getReutersSeqNum());

		// The update sets a new price, then currency 2, then an empty currency, and fid 403 ends
		// up empty. Fields the update does not touch keep their old values. The clone's sequence
		// number is 0 because the update has no SEQNUM, and the original body still shows 18000.5.
		RTQReutersDataBody update = index.cloneOnUpdate(msg(6, "18100", 15, "2", 15, ""));
		Map u = fields(update, "401", "402", "403", "425");
		assertEquals("18100.0", u.get("401"));
		assertEquals("-120.25", u.get("402"));
		assertEquals("", u.get("403"));
		assertEquals("恒生指数", u.get("425"));
		assertEquals(0, update.getReutersSeqNum());
		assertEquals("18000.5", fields(index, "401").get("401"));

		assertTrue(index.toString().contains("displayLGBName=恒生指数"));
		// An instrument without known names gets an empty fid 408.
		assertEquals("", fields(new RTQDataBodyReutersIndexDetail(".N225", msg()), "408").get("408"));
	}

	@Test
	public void marketDetailAndTopRankingTakeUpdates() {
		RTQDataBodyReutersMarketDetail market = new RTQDataBodyReutersMarketDetail(".HSCE",
				msg(6, "9000", 32, "1500", 380, "2", 3859, "7"));
		Map f = fields(market, "401", "406", "408", "409", "410");
		assertEquals("9000.0", f.get("401"));
		assertEquals("1500", f.get("406"));
		assertEquals("HSCEI", f.get("408"));
		assertEquals("國企指數", f.get("409"));
		assertEquals("国企指数", f.get("410"));
		assertEquals("M", ((RTQDataBodyReutersMarketDetail) market).getTurnoverScale());
		assertEquals(7, market.getReutersSeqNum());
		RTQReutersDataBody marketUpdate = market.cloneOnUpdate(msg(32, "1600"));
		assertEquals("1600", fields(marketUpdate, "406").get("406"));
		assertEquals("9000.0", fields(marketUpdate, "401").get("401"));
		assertEquals("HSCEI", fields(marketUpdate, "408").get("408"));

		// The link fields 800 to 802 are joined, each followed by a colon, and an update appends
		// its link to the existing list.
		RTQDataBodyTopRanking ranking = new RTQDataBodyTopRanking("closure", msg(800, "0005.HK", 801, "0700.HK", 3859, "3"));
		assertEquals("0005.HK:0700.HK:", fields(ranking, "430").get("430"));
		assertEquals(3, ranking.getReutersSeqNum());
		RTQReutersDataBody rankingUpdate = ranking.cloneOnUpdate(msg(802, "0939.HK"));
		assertEquals("0005.HK:0700.HK:0939.HK:", fields(rankingUpdate, "430").get("430"));
		assertEquals("RFA", fields(rankingUpdate, "91").get("91"));
	}

	@Test
	public void nonNumericEnumIndexAbortsTheParse() {
		try {
			// An enumerated field whose value is not a number stops construction with exactly this
			// message.
			new RTQDataBodyReutersIndexDetail(".HSI", msg(6, "1", 15, "HKD"));
			fail();
		} catch (RuntimeException e) {
			assertEquals("Fail to parse HKD to integer.", e.getMessage());
		}
	}
}
