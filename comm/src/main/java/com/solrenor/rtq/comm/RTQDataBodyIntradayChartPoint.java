/*
 * Holds a list of intraday chart points as two parallel lists, one of times and one of nominal
 * values, and encodes them as alternating tag 450 and tag 451 fields. Points come either from
 * parsing an encoded byte array in the constructor or from addPoint.
 */
package com.solrenor.rtq.comm;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodyIntradayChartPoint extends RTQDataBody {

	public static final String xTIME = "450";
	public static final String xNOMINAL = "451";

	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyIntradayChartPoint.class);
	private ArrayList time = new ArrayList();
	private ArrayList nominal = new ArrayList();
	

	// Constructor
	public RTQDataBodyIntradayChartPoint() {
		
	}
	/**
	 * Decodes with the platform default charset. The string is split on FIELD_SEPERATOR and then
	 * VALUE_SEPERATOR, which String.split treats as regular expressions. Fields with any tag other
	 * than 450 or 451 are skipped.
	 */
	public RTQDataBodyIntradayChartPoint( byte[] content) {
		String str = new String(content);
		
		String[] fields = str.split(RTQDataBody.FIELD_SEPERATOR);
		for (int i = 0; i < fields.length; i++) {
			String strFields = fields[i];
			String[] eachField = strFields.split(VALUE_SEPERATOR);
			if (eachField[0].equals(xTIME)) {
				time.add(eachField[1]);
			}
			else if (eachField[0].equals(xNOMINAL)) {
				nominal.add(eachField[1]);
			}
		}
	}

	/**
	 * Adds to both lists together so that index i in each refers to the same point. The time goes
	 * in as toTimeString's result and the value as the Float itself.
	 */
	public void addPoint(Long xTime, Float value ) {
		this.time.add(toTimeString(xTime));
		this.nominal.add(value);
	}
	@Override
	public byte[] getBytes() {
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < time.size(); i++) {
			sb.append(RTQDataBody.FIELD_SEPERATOR).append(xTIME).append(RTQDataBody.VALUE_SEPERATOR)
					.append(time.get(i));
			sb.append(RTQDataBody.FIELD_SEPERATOR).append(xNOMINAL).append(RTQDataBody.VALUE_SEPERATOR)
					.append(nominal.get(i));
		}
			
			// Encodes with the platform default charset. With no points it returns an empty array,
			// not null.
			return sb.length() == 0 ? "".getBytes() : sb.toString().getBytes();
		
	}

}
