/*
 * Decodes a market-feed TibMsg into a top-ranking record and re-encodes it as a delimited text
 * body. parseTibMsg walks the message's fields, resolves each one's dictionary entry, expands
 * enum-hinted values, and passes each fid/value pair to setValues. setValues stores the ten link
 * fields into rank and the sequence field into seqNum. getBytes serializes rank and
 * marketDataSource, and toString decodes those bytes back to text. cloneOnUpdate builds a new
 * instance that shares this one's rank array before applying the update message.
 */
package com.solrenor.rtq.comm;

import com.solrenor.rtq.comm.util.SignedNumber;
import com.reuters.tibmsg.TibField;
import com.reuters.tibmsg.TibMfeedDict;
import com.reuters.tibmsg.TibMsg;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class RTQDataBodyTopRanking extends RTQDataBody implements RTQReutersDataBody {
	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyTopRanking.class);
	private static final int FID_LINK_1 = 800;
	private static final int FID_LINK_2 = 801;
	private static final int FID_LINK_3 = 802;
	private static final int FID_LINK_4 = 803;
	private static final int FID_LINK_5 = 804;
	private static final int FID_LINK_6 = 805;
	private static final int FID_LINK_7 = 806;
	private static final int FID_LINK_8 = 807;
	private static final int FID_LINK_9 = 808;
	private static final int FID_LINK_10 = 809;
	private static final int FID_LINK_11 = 810;
	private static final int FID_LINK_12 = 811;
	private static final int FID_LINK_13 = 812;
	private static final int FID_LINK_14 = 813;
	private static final int FID_SEQNUM = 3859;
	
	private static final String RANK_SEPERATOR = ":";
	
	protected int seqNum = 0;
	protected String marketDataSource = "RFA";
	/**
	 * Ten slots, filled by position from FID_LINK_1 through FID_LINK_10; a slot whose field never
	 * arrived stays null and getBytes skips it.
	 */
	protected String[] rank = new String[10];
	
	public RTQDataBodyTopRanking() {
	}
	
	/**
	 * The closure argument is not used; all state comes from the message.
	 */
	public RTQDataBodyTopRanking(String closure, TibMsg tibMsg) {
		parseTibMsg(tibMsg);
	}	

	public int getReutersSeqNum() {
		return seqNum;
	}

	public RTQReutersDataBody cloneOnUpdate(TibMsg tibMsg) {
		RTQDataBodyTopRanking cloneDetail = new RTQDataBodyTopRanking();
		// Assigns the same array reference, so values in the update overwrite slots this instance
		// also reads, and slots absent from the update keep their earlier values.
		cloneDetail.rank = rank;
		cloneDetail.parseTibMsg(tibMsg);
		return cloneDetail;
	}

	public String getMarketDataSource() {
		return marketDataSource;
	}

	private void parseTibMsg(TibMsg tibMsg) {
		TibField field = new TibField();
		int nStatus;

		logger.debug(" ****************************************");
		// First and Next return 0 while a field is available; any other status ends the loop.
		for (nStatus = field.First(tibMsg); nStatus == 0; nStatus = field.Next()) {
			TibMfeedDict dict;

			int fid = field.MfeedFid();
			// Fid 0 is skipped before any dictionary lookup.
			if (0 == fid)
				continue;

			if (fid >= 0)
				dict = TibMsg.GetMfeedDictionary()[fid];
			else
				dict = TibMsg.GetMfeedDictionary()[TibMsg
						.GetMfeedDictPosFids()
						- fid];

			logger.debug("dict.fame: " + dict.fname + " dict.fhint: "
					+ dict.fhint + " field.MfeedFid(): " + field.MfeedFid()
					+ " field.Name(): " + field.Name() + " field.LongName(): "
					+ field.LongName() + " field.Type(): " + field.Type()
					+ " field.StringData(): " + field.StringData()
					+ " field.HintData(): " + field.HintData());
			// Fields with this hint carry an integer index as text, which EnumIndex2Value turns
			// into the stored string.
			if (dict.fhint == 261) {
				String enumValueStr = field.StringData();

				if ("".equals(enumValueStr)) {
					logger.debug("Missing enum value - Fid: " + field.MfeedFid() + " Name: "
							+ dict.fname + " Data: " + field.StringData());
					// An empty value is looked up as index 0 instead of being parsed.
					String expandedValue = TibMsg.EnumIndex2Value(field.MfeedFid(), 0);
					setValues(fid, expandedValue);
				} else {
					try {
						int enumValue = Integer.parseInt(enumValueStr);

						String expandedValue = TibMsg.EnumIndex2Value(field.MfeedFid(), enumValue);
						setValues(fid, expandedValue);
					} catch (NumberFormatException nfe) {
						// A non-numeric index aborts the whole parse instead of skipping the
						// field.
						throw new RuntimeException("Fail to parse " + enumValueStr + " to integer.", nfe);
					}
				}
			} else {
				setValues(fid, field.StringData());
			}
		}
	}

	private void setValues(int fid, String value) {
		// Only the ten link fids and the sequence fid are stored; every other fid falls to the
		// default and is dropped.
		switch (fid) {
		case FID_LINK_1:
			rank[0] = value; break;
		case FID_LINK_2:
			rank[1] = value; break;
		case FID_LINK_3:
			rank[2] = value; break;
		case FID_LINK_4:
			rank[3] = value; break;
		case FID_LINK_5:
			rank[4] = value; break;
		case FID_LINK_6:
			rank[5] = value; break;
		case FID_LINK_7:
			rank[6] = value; break;
		case FID_LINK_8:
			rank[7] = value; break;
		case FID_LINK_9:
			rank[8] = value; break;
		case FID_LINK_10:
			rank[9] = value; break;
		case FID_SEQNUM:
			seqNum = SignedNumber.parseInt(value);
			break;
	    default: break;
	    }
	}

	public String[] getRank() {
		return rank;
	}

	/**
	 * @param rank the rank to set
	 */
	public void setRank(String[] rank) {
		this.rank = rank;
	}

	@Override
	public byte[] getBytes() {
		StringBuffer sb = new StringBuffer();
		
		// Layout is FIELD_SEPERATOR, 430, VALUE_SEPERATOR, then each non-null rank followed by a
		// colon, then the same pattern for 91 and the source. For example, rank {"A","B",null,...}
		// with source RFA gives 430 the value "A:B:" and 91 the value "RFA".
		sb.append(FIELD_SEPERATOR).append("430").append(VALUE_SEPERATOR);
		for (int i = 0; i < rank.length; i++) {
			if (rank[i] != null)
				sb.append(rank[i]).append(RANK_SEPERATOR);
		}
		
		sb.append(FIELD_SEPERATOR).append("91").append(VALUE_SEPERATOR).append(marketDataSource);
		try {
			return sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.error("Fail to encode into UTF-8", e);
		}
		// Reached only when the UTF-8 encoding call throws.
		return null;
	}

	/**
	 * @return the rank
	 */
	public String[] getRanks() {
		return rank;
	}
	
	@Override
	public String toString() {
		return (new String(getBytes()));
	}
}
