/*
 * Parses the server date and time from a received byte payload and writes them back out as tags
 * 601 and 602. The constructor is the only place these values are set, and getBytes caches its
 * output on first use.
 */
package com.solrenor.rtq.comm;

import java.util.StringTokenizer;

@Deprecated
public class RTQDataBodyServerClock extends RTQDataBody {

	private static final String xSERVER_DATE = "601";
	private static final String xSERVER_TIME = "602";
	private String serverDate = "";
	private String serverTime = "";
	private byte[] buf = null;

	public RTQDataBodyServerClock(byte[] buf, byte parseMode) {
		super();
		StringTokenizer ft = null;
		StringTokenizer vt = null;
		String fieldname = "";
		String value;
		String field;
		// Decodes with the platform default charset; getBytes encodes with the same default.
		String str = new String(buf);
		// StringTokenizer treats each character of the separator as a delimiter and skips empty
		// tokens.
		ft = new StringTokenizer(str, FIELD_SEPERATOR);
		while (ft.hasMoreTokens()) {
			field = ft.nextToken();
			vt = new StringTokenizer(field, VALUE_SEPERATOR);
			fieldname = vt.nextToken();
			value = vt.hasMoreTokens() ? vt.nextToken().trim() : null;
			// A missing or blank value leaves the earlier value (empty at first) in place, and
			// field names other than 601 and 602 are ignored.
			if (value != null && value.length() == 0) {
				value = null;
			}
			if (value == null) { // no value found...continue loop
				continue;
			}
			if (fieldname.equals(xSERVER_DATE)) {
				serverDate = value;
			} else if (fieldname.equals(xSERVER_TIME)) {
				serverTime = value;
			}
		}
	}

	@Override
	public byte[] getBytes() {
		if (buf == null) {
			StringBuffer sb = new StringBuffer();
			sb.append(FIELD_SEPERATOR).append(xSERVER_DATE)
					.append(VALUE_SEPERATOR).append(serverDate).append(FIELD_SEPERATOR);
			sb.append(xSERVER_TIME).append(VALUE_SEPERATOR).append(serverTime);
			buf = sb.toString().getBytes();
		}
		return buf;
	}

	/**
	 * Produces "; 601: date; 602: time; " for logging.
	 */
	@Override
	public String toString() {
		String COLON = ": ";
		String LF = "; ";
		StringBuffer sb = new StringBuffer();
		sb.append(LF).append(xSERVER_DATE).append(COLON).append(serverDate);
		sb.append(LF).append(xSERVER_TIME).append(COLON).append(serverTime)
				.append(LF);
		return sb.toString();
	}
}
