/*
 * Holds two twenty-row string lists, bid and ask, plus a creation time and a data source, and
 * renders them into the tagged text body that the base class parses. getBytes builds the text once
 * and caches it in buf, and later calls return the cached bytes until clearBuf resets it. Setters
 * and both update methods change fields but leave the cache alone. A caller that changes fields
 * after the first getBytes must therefore call clearBuf before serializing again, and
 * getBodyFields, cloneMessageWithModification and getDispatchBytes likewise see the cached bytes.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQDataBodyBrokerQueueDetail extends RTQDataBody {
	/**
	 * Hides the base class logger, so getBytes logs encoding failures under this class's name.
	 */
	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyBrokerQueueDetail.class);
	/**
	 * Serialized under tag 0 as a decimal number.
	 */
	protected long createMilliTime = RTQDataBody.nullLong;
	/**
	 * Bid rows 1 to 20 are serialized under tags 101 to 120, in order.
	 */
	protected String brokerQueueBid1 = RTQDataBody.nullString;
	protected String brokerQueueBid2 = RTQDataBody.nullString;
	protected String brokerQueueBid3 = RTQDataBody.nullString;
	protected String brokerQueueBid4 = RTQDataBody.nullString;
	protected String brokerQueueBid5 = RTQDataBody.nullString;
	protected String brokerQueueBid6 = RTQDataBody.nullString;
	protected String brokerQueueBid7 = RTQDataBody.nullString;
	protected String brokerQueueBid8 = RTQDataBody.nullString;
	protected String brokerQueueBid9 = RTQDataBody.nullString;
	protected String brokerQueueBid10 = RTQDataBody.nullString;
	protected String brokerQueueBid11 = RTQDataBody.nullString;
	protected String brokerQueueBid12 = RTQDataBody.nullString;
	protected String brokerQueueBid13 = RTQDataBody.nullString;
	protected String brokerQueueBid14 = RTQDataBody.nullString;
	protected String brokerQueueBid15 = RTQDataBody.nullString;
	protected String brokerQueueBid16 = RTQDataBody.nullString;
	protected String brokerQueueBid17 = RTQDataBody.nullString;
	protected String brokerQueueBid18 = RTQDataBody.nullString;
	protected String brokerQueueBid19 = RTQDataBody.nullString;
	protected String brokerQueueBid20 = RTQDataBody.nullString;
	/**
	 * Ask rows 1 to 20 are serialized under tags 121 to 140; for example brokerQueueAsk1 is tag
	 * 121 and brokerQueueAsk20 is tag 140.
	 */
	protected String brokerQueueAsk1 = RTQDataBody.nullString;
	protected String brokerQueueAsk2 = RTQDataBody.nullString;
	protected String brokerQueueAsk3 = RTQDataBody.nullString;
	protected String brokerQueueAsk4 = RTQDataBody.nullString;
	protected String brokerQueueAsk5 = RTQDataBody.nullString;
	protected String brokerQueueAsk6 = RTQDataBody.nullString;
	protected String brokerQueueAsk7 = RTQDataBody.nullString;
	protected String brokerQueueAsk8 = RTQDataBody.nullString;
	protected String brokerQueueAsk9 = RTQDataBody.nullString;
	protected String brokerQueueAsk10 = RTQDataBody.nullString;
	protected String brokerQueueAsk11 = RTQDataBody.nullString;
	protected String brokerQueueAsk12 = RTQDataBody.nullString;
	protected String brokerQueueAsk13 = RTQDataBody.nullString;
	protected String brokerQueueAsk14 = RTQDataBody.nullString;
	protected String brokerQueueAsk15 = RTQDataBody.nullString;
	protected String brokerQueueAsk16 = RTQDataBody.nullString;
	protected String brokerQueueAsk17 = RTQDataBody.nullString;
	protected String brokerQueueAsk18 = RTQDataBody.nullString;
	protected String brokerQueueAsk19 = RTQDataBody.nullString;
	protected String brokerQueueAsk20 = RTQDataBody.nullString;
	/**
	 * Written last, under tag 91, after all the ask rows.
	 */
	protected String dataSource = RTQDataBody.nullString;
	/**
	 * Cached UTF-8 body; null means the next getBytes rebuilds it from the fields.
	 */
	private byte[] buf = null;

	public long getCreateMilliTime() {
		return createMilliTime;
	}

	/**
	 * Does not clear buf, so the new value reaches getBytes only after clearBuf.
	 */
	public void setCreateMilliTime(long createMilliTime) {
		this.createMilliTime = createMilliTime;
	}

	public String getBrokerQueueBid1() {
		return brokerQueueBid1;
	}

	public String getBrokerQueueAsk1() {
		return brokerQueueAsk1;
	}

	public String getDataSource() {
		return dataSource;
	}

	/**
	 * Like the other setter, this leaves buf untouched, so clearBuf must follow.
	 */
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Each pair is written as field separator, tag, value separator, value, so the text starts
	 * with a separator and has no trailing one. An empty string field yields a tag with nothing
	 * after its value separator, which getBodyFields reads back as an empty string. The order is
	 * tag 0, bids 101 to 120, asks 121 to 140, then 91.
	 */
	@Override
	public byte[] getBytes() {
		if (buf == null) {
			StringBuffer sb = new StringBuffer();
			// This tag order is the order on the wire, and cloneMessageWithModification keeps it
			// when it copies the body.
			sb.append(FIELD_SEPERATOR).append("0").append(VALUE_SEPERATOR).append(createMilliTime);
			sb.append(FIELD_SEPERATOR).append("101").append(VALUE_SEPERATOR).append(brokerQueueBid1);
			sb.append(FIELD_SEPERATOR).append("102").append(VALUE_SEPERATOR).append(brokerQueueBid2);
			sb.append(FIELD_SEPERATOR).append("103").append(VALUE_SEPERATOR).append(brokerQueueBid3);
			sb.append(FIELD_SEPERATOR).append("104").append(VALUE_SEPERATOR).append(brokerQueueBid4);
			sb.append(FIELD_SEPERATOR).append("105").append(VALUE_SEPERATOR).append(brokerQueueBid5);
			sb.append(FIELD_SEPERATOR).append("106").append(VALUE_SEPERATOR).append(brokerQueueBid6);
			sb.append(FIELD_SEPERATOR).append("107").append(VALUE_SEPERATOR).append(brokerQueueBid7);
			sb.append(FIELD_SEPERATOR).append("108").append(VALUE_SEPERATOR).append(brokerQueueBid8);
			sb.append(FIELD_SEPERATOR).append("109").append(VALUE_SEPERATOR).append(brokerQueueBid9);
			sb.append(FIELD_SEPERATOR).append("110").append(VALUE_SEPERATOR).append(brokerQueueBid10);
			sb.append(FIELD_SEPERATOR).append("111").append(VALUE_SEPERATOR).append(brokerQueueBid11);
			sb.append(FIELD_SEPERATOR).append("112").append(VALUE_SEPERATOR).append(brokerQueueBid12);
			sb.append(FIELD_SEPERATOR).append("113").append(VALUE_SEPERATOR).append(brokerQueueBid13);
			sb.append(FIELD_SEPERATOR).append("114").append(VALUE_SEPERATOR).append(brokerQueueBid14);
			sb.append(FIELD_SEPERATOR).append("115").append(VALUE_SEPERATOR).append(brokerQueueBid15);
			sb.append(FIELD_SEPERATOR).append("116").append(VALUE_SEPERATOR).append(brokerQueueBid16);
			sb.append(FIELD_SEPERATOR).append("117").append(VALUE_SEPERATOR).append(brokerQueueBid17);
			sb.append(FIELD_SEPERATOR).append("118").append(VALUE_SEPERATOR).append(brokerQueueBid18);
			sb.append(FIELD_SEPERATOR).append("119").append(VALUE_SEPERATOR).append(brokerQueueBid19);
			sb.append(FIELD_SEPERATOR).append("120").append(VALUE_SEPERATOR).append(brokerQueueBid20);
			sb.append(FIELD_SEPERATOR).append("121").append(VALUE_SEPERATOR).append(brokerQueueAsk1);
			sb.append(FIELD_SEPERATOR).append("122").append(VALUE_SEPERATOR).append(brokerQueueAsk2);
			sb.append(FIELD_SEPERATOR).append("123").append(VALUE_SEPERATOR).append(brokerQueueAsk3);
			sb.append(FIELD_SEPERATOR).append("124").append(VALUE_SEPERATOR).append(brokerQueueAsk4);
			sb.append(FIELD_SEPERATOR).append("125").append(VALUE_SEPERATOR).append(brokerQueueAsk5);
			sb.append(FIELD_SEPERATOR).append("126").append(VALUE_SEPERATOR).append(brokerQueueAsk6);
			sb.append(FIELD_SEPERATOR).append("127").append(VALUE_SEPERATOR).append(brokerQueueAsk7);
			sb.append(FIELD_SEPERATOR).append("128").append(VALUE_SEPERATOR).append(brokerQueueAsk8);
			sb.append(FIELD_SEPERATOR).append("129").append(VALUE_SEPERATOR).append(brokerQueueAsk9);
			sb.append(FIELD_SEPERATOR).append("130").append(VALUE_SEPERATOR).append(brokerQueueAsk10);
			sb.append(FIELD_SEPERATOR).append("131").append(VALUE_SEPERATOR).append(brokerQueueAsk11);
			sb.append(FIELD_SEPERATOR).append("132").append(VALUE_SEPERATOR).append(brokerQueueAsk12);
			sb.append(FIELD_SEPERATOR).append("133").append(VALUE_SEPERATOR).append(brokerQueueAsk13);
			sb.append(FIELD_SEPERATOR).append("134").append(VALUE_SEPERATOR).append(brokerQueueAsk14);
			sb.append(FIELD_SEPERATOR).append("135").append(VALUE_SEPERATOR).append(brokerQueueAsk15);
			sb.append(FIELD_SEPERATOR).append("136").append(VALUE_SEPERATOR).append(brokerQueueAsk16);
			sb.append(FIELD_SEPERATOR).append("137").append(VALUE_SEPERATOR).append(brokerQueueAsk17);
			sb.append(FIELD_SEPERATOR).append("138").append(VALUE_SEPERATOR).append(brokerQueueAsk18);
			sb.append(FIELD_SEPERATOR).append("139").append(VALUE_SEPERATOR).append(brokerQueueAsk19);
			sb.append(FIELD_SEPERATOR).append("140").append(VALUE_SEPERATOR).append(brokerQueueAsk20);
			sb.append(FIELD_SEPERATOR).append("91").append(VALUE_SEPERATOR).append(dataSource);
			// If encoding fails, buf stays null, null is returned, and the next call tries the
			// build again.
			try {
				buf = sb.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				logger.error("Fail to encode into UTF-8", e);
			}
		}
		return buf;
	}

	/**
	 * Gives the same output as the base method: the thread name, then the message, flushed at
	 * once.
	 */
	@Override
	protected void println(String msg) {
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}

	/**
	 * Copies elements 0 to 19 in order, so aggregatedRows[i] becomes ask row i+1 with tag 121+i.
	 * The array needs at least 20 elements; otherwise an ArrayIndexOutOfBoundsException is raised
	 * part way, after the earlier rows are already replaced. Elements past index 19 are ignored,
	 * and the cache is not cleared.
	 */
	public void updateBrokerQueueAsk(String[] aggregatedRows) {
		brokerQueueAsk1 = aggregatedRows[0];
		brokerQueueAsk2 = aggregatedRows[1];
		brokerQueueAsk3 = aggregatedRows[2];
		brokerQueueAsk4 = aggregatedRows[3];
		brokerQueueAsk5 = aggregatedRows[4];
		brokerQueueAsk6 = aggregatedRows[5];
		brokerQueueAsk7 = aggregatedRows[6];
		brokerQueueAsk8 = aggregatedRows[7];
		brokerQueueAsk9 = aggregatedRows[8];
		brokerQueueAsk10 = aggregatedRows[9];
		brokerQueueAsk11 = aggregatedRows[10];
		brokerQueueAsk12 = aggregatedRows[11];
		brokerQueueAsk13 = aggregatedRows[12];
		brokerQueueAsk14 = aggregatedRows[13];
		brokerQueueAsk15 = aggregatedRows[14];
		brokerQueueAsk16 = aggregatedRows[15];
		brokerQueueAsk17 = aggregatedRows[16];
		brokerQueueAsk18 = aggregatedRows[17];
		brokerQueueAsk19 = aggregatedRows[18];
		brokerQueueAsk20 = aggregatedRows[19];
	}

	/**
	 * Uses the same mapping for bids: aggregatedRows[i] becomes bid row i+1 with tag 101+i, so
	 * index 19 goes to tag 120. With fewer than 20 elements it fails part way, and buf is not
	 * cleared.
	 */
	public void updateBrokerQueueBid(String[] aggregatedRows) {
		brokerQueueBid1 = aggregatedRows[0];
		brokerQueueBid2 = aggregatedRows[1];
		brokerQueueBid3 = aggregatedRows[2];
		brokerQueueBid4 = aggregatedRows[3];
		brokerQueueBid5 = aggregatedRows[4];
		brokerQueueBid6 = aggregatedRows[5];
		brokerQueueBid7 = aggregatedRows[6];
		brokerQueueBid8 = aggregatedRows[7];
		brokerQueueBid9 = aggregatedRows[8];
		brokerQueueBid10 = aggregatedRows[9];
		brokerQueueBid11 = aggregatedRows[10];
		brokerQueueBid12 = aggregatedRows[11];
		brokerQueueBid13 = aggregatedRows[12];
		brokerQueueBid14 = aggregatedRows[13];
		brokerQueueBid15 = aggregatedRows[14];
		brokerQueueBid16 = aggregatedRows[15];
		brokerQueueBid17 = aggregatedRows[16];
		brokerQueueBid18 = aggregatedRows[17];
		brokerQueueBid19 = aggregatedRows[18];
		brokerQueueBid20 = aggregatedRows[19];
	}

	/**
	 * Call after any change so that the next getBytes rebuilds the body from the current fields.
	 */
	public void clearBuf() {
		buf = null;
	}

}
