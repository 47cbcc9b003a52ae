/*
 * Holds one market index's quote, filled from a Reuters TibMsg and turned into tagged text for
 * clients. The two-argument constructor looks up six display names for the RIC and then calls
 * parseTibMsg. parseTibMsg walks every field of the message, turns enumerated values into their
 * text, and hands each fid and its value to setValues. setValues uses a switch to pick the member
 * field to set and ignores fids it has no case for. cloneOnUpdate copies the current state into a
 * new instance and then applies an update message on top of it, so fields missing from the update
 * keep their old values. getBytes writes the state as numbered tags encoded in UTF-8.
 */
package com.solrenor.rtq.comm;

import com.solrenor.rtq.comm.util.RTQIndexMappingHelper;
import com.solrenor.rtq.comm.util.SignedNumber;
import com.reuters.tibmsg.TibField;
import com.reuters.tibmsg.TibMfeedDict;
import com.reuters.tibmsg.TibMsg;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The data body is used to transform Reuters index details between service
 * and client.
 *
 */
public class RTQDataBodyReutersIndexDetail extends RTQDataBody implements RTQReutersDataBody {
	/** The logger */
	protected final static Logger logger = LoggerFactory.getLogger(RTQDataBodyReutersIndexDetail.class);
	
	/**
	 * Reuters Field IDs used in {@link #parseTibMsg(TibMsg)} 
	 */

	private final static int FID_RIC       = -1;
    /**
     * These values are compared against field.MfeedFid() in setValues, so each constant must match
     * the feed's field ID exactly. A fid that has no case in the switch is dropped without any
     * error.
     */
    private final static int FID_INDEX_VALUE 	= 6;
    private final static int FID_NET_CHG    	= 11;
    private final static int FID_HIGH       	= 12;
    private final static int FID_LOW        	= 13;
    private final static int FID_CURRENCY 		= 15;
    private final static int FID_DATE 	 		= 16;
    private final static int FID_TIME 	 		= 18;
    private final static int FID_OPEN	   		= 19;
    private final static int FID_HST_CLOSE  	= 21;
    private final static int FID_BID			= 22;
    private final static int FID_ASK			= 25;
    private final static int FID_BID_SIZE       = 30; 
    private final static int FID_ASK_SIZE       = 31; 
    private final static int FID_VOLUME 	 	= 32;
    private final static int FID_PCT_CHG	   	= 56;
    private final static int FID_OPINT_1    	= 64;
    private final static int FID_EXPIRE_DATE   	= 67;
    private final static int FID_TURNOVER 		= 100;
    private final static int FID_TRADE_VOL      = 178;
    private final static int FID_SEQNUM         = 3859;

	/**
	 * The fields of Reuters Index
	 */
	protected float indexValue = 0; // FID_INDEX_VALUE
	protected float netChange = 0; // FID_NET_CHG
	protected String currency = ""; // FID_CURRENCY
	protected String date = "";// FID_DATE
	protected String time = ""; //FID_TIME
	protected int volume = 0; //FID_VOLUME
	protected float turnover = 0; //FID_TURNOVER
	/**
	 * The six display-name fields are never set by parseTibMsg. They come only from the
	 * constructor's mapper lookup, from cloneOnUpdate's copy, or from their setters.
	 */
	protected String displayName = ""; // display name from RTQIndexMappingHelper
	protected String displayCName = ""; // Chinese display name from RTQIndexMappingHelper
	protected String displayGBName = ""; // GB display name from RTQIndexMappingHelper
	protected float pctchg = 0; //FID_PCT_CHG
	protected float high = 0; //FID_HIGH
	protected float low = 0; //FID_LOW
	protected float open = 0; //FID_OPEN
	protected float hstClose = 0; //FID_HST_CLOSE
	protected float bid = 0; //FID_BID
	protected float ask = 0; //FID_ASK
	protected int bidSize = 0; //FID_BID_SIZE
	protected int askSize = 0; //FID_ASK_SIZE
	protected String expireDate = ""; //FID_EXPIRE_DATE
	protected int tradeVol = 0; //FID_TRADE_VOL
	protected int openInterest = 0; //FID_OPINT_1
	protected String displayLName = ""; // long display name from RTQIndexMappingHelper
	protected String displayLCName = ""; // Chinese long display name from RTQIndexMappingHelper
	protected String displayLGBName = ""; // GB long display name from RTQIndexMappingHelper
	protected int seqNum = 0; // real time sequence number
	
	/** Constant values */
	protected String dataSource = "RFA";
	
	/**
	 * Constructor
	 */
	public RTQDataBodyReutersIndexDetail(){
		
	}
	
	/**
	 * @param ric -- the RIC key of the index from Reuters
	 * @param tibMsg -- the snapshot data from Reuters for the index
	 * 
	 */ 
	public RTQDataBodyReutersIndexDetail(String ric, TibMsg tibMsg){		
		// retrieve the multilingual codes from RTQIndexMappingHelper
		RTQIndexMappingHelper indesxMapper = RTQIndexMappingHelper.getInstance();
		// The mapper is read by RIC and column number. Columns 1, 3 and 5 fill the short names,
		// and columns 0, 2 and 4 fill the long names, in the same order.
		displayName = indesxMapper.getValue(ric, 1);
		displayCName = indesxMapper.getValue(ric, 3);
		displayGBName = indesxMapper.getValue(ric, 5);
		displayLName = indesxMapper.getValue(ric, 0);
		displayLCName = indesxMapper.getValue(ric, 2);
		displayLGBName = indesxMapper.getValue(ric, 4);
		
		// Any field the snapshot does not carry keeps its initial value, which is 0 for numbers
		// and "" for strings.
		parseTibMsg(tibMsg);
	}
	
	/**
	 * Returns the last FID_SEQNUM value that was parsed, or 0 if no parsed message carried that
	 * fid.
	 */
	public int getReutersSeqNum(){
		return seqNum;
	}
	
	/**
	 * Returns a new object and leaves this one unchanged, so a holder of the old snapshot never
	 * sees the update. The update holds only the fids that changed, so every other value is
	 * carried over from this object.
	 */
	public RTQReutersDataBody cloneOnUpdate(TibMsg updateTibMsg){
		// The no-argument constructor skips the mapper lookup, because the display names are
		// copied below instead.
		RTQDataBodyReutersIndexDetail cloneDetail = new RTQDataBodyReutersIndexDetail();
		
		cloneDetail.indexValue = this.indexValue;
		cloneDetail.netChange = this.netChange;
		cloneDetail.currency = this.currency;
		cloneDetail.date = this.date;
		cloneDetail.time = this.time;
		cloneDetail.volume = this.volume;
		cloneDetail.turnover = this.turnover;
		cloneDetail.displayName = this.displayName;
		cloneDetail.displayCName = this.displayCName;
		cloneDetail.displayGBName = this.displayGBName;
		cloneDetail.pctchg = this.pctchg;
		cloneDetail.high = this.high;
		cloneDetail.low = this.low;
		cloneDetail.open = this.open;
		cloneDetail.hstClose = this.hstClose;
		cloneDetail.bid = this.bid;
		cloneDetail.ask = this.ask;
		cloneDetail.bidSize = this.bidSize;
		cloneDetail.askSize = this.askSize;
		cloneDetail.expireDate = this.expireDate;
		cloneDetail.tradeVol = this.tradeVol;
		cloneDetail.openInterest = this.openInterest;
		cloneDetail.displayLName = this.displayLName;
		cloneDetail.displayLCName = this.displayLCName;
		cloneDetail.displayLGBName = this.displayLGBName;
		
		// The update is parsed after the copy, so its values overwrite the copied ones. seqNum is
		// not copied above, so the clone's sequence number is 0 unless the update itself carries
		// FID_SEQNUM.
		cloneDetail.parseTibMsg(updateTibMsg);
		
		return cloneDetail;
	}
	
	/**
	 * Fills the fields of this object from the data from Reuters.
	 * 
	 * @param tibMsg -- the snapshot data from Reuters for the index
	 */ 
	private void parseTibMsg(TibMsg tibMsg){
		
		// A single TibField acts as the cursor. First and Next return 0 while it sits on a field,
		// and the loop stops at the first nonzero status.
		TibField field = new TibField();

		logger.debug(" ****************************************");
		for (int status = field.First(tibMsg); status == 0; status = field
				.Next()) {
			int fid = field.MfeedFid();
			// A fid of 0 has no dictionary entry to use, so it is skipped before the lookup below.
			if (fid == 0)
				continue;
			// Positive fids index the dictionary array directly, and negative fids are placed
			// after the positive range. For example, if GetMfeedDictPosFids() returns 4000, fid 32
			// maps to index 32 and fid -1 maps to index 4001.
			int index = fid >= 0 ? fid : TibMsg.GetMfeedDictPosFids() - fid;
			TibMfeedDict dict = TibMsg.GetMfeedDictionary()[index];
			// Java builds this concatenated message before the call, so the string is assembled
			// for every field even when debug logging is off.
			logger.debug("dict.fame: " + dict.fname + " dict.fhint: "
					+ dict.fhint + " field.MfeedFid(): " + field.MfeedFid()
					+ " field.Name(): " + field.Name() + " field.LongName(): "
					+ field.LongName() + " field.Type(): " + field.Type()
					+ " field.StringData(): " + field.StringData()
					+ " field.HintData(): " + field.HintData());
			// enumerated field: expand the enum index to its value
			if (dict.fhint == 261) {
				// For an enumerated field, StringData holds the enum index as text, not the
				// display value.
				String enumValueStr = field.StringData();
				// An empty index is treated as index 0, so the field still gets a value instead of
				// being skipped.
				if ("".equals(enumValueStr)) {
					logger.debug("Missing enum value - Fid: "
							+ field.MfeedFid() + " Name: " + dict.fname
							+ " Data: " + field.StringData());
					// using the first value for an empty enum
					String expandedValue = TibMsg.EnumIndex2Value(field.MfeedFid(),0);
					setValues(fid, expandedValue);
				} else {
					try {
						// Non-numeric text ends the whole parse with a RuntimeException. The
						// exception reaches the caller of the constructor or of cloneOnUpdate, and
						// fields set before it keep their new values.
						int enumValue = Integer.parseInt(enumValueStr);
						String expandedValue = TibMsg.EnumIndex2Value(field.MfeedFid(),enumValue);
						setValues(fid, expandedValue);
					}
					catch (NumberFormatException nfe) {
						throw new RuntimeException("Fail to parse " + enumValueStr + " to integer.", nfe);
					}
				}
			} else {
				// Non-enum fields pass on their raw text. setValues decides whether it is parsed
				// as a number or stored as a string.
				setValues(fid, field.StringData());
			}
		}		
	}
	
	/**
	 * @return - where this data from
	 */
	public String getDataSource(){
		// No method in this class assigns dataSource, so this returns "RFA".
		return dataSource;
	}
	
	/**
	 * Set the value of field according to Field ID
	 * 
	 * @param fid - the field ID
	 * @param value - the value of field (from Reuters)
	 */	
	private void setValues(int fid, String value){
		// If a fid appears more than once in a message, the last value wins, because each case
		// simply overwrites its field. Enum-expanded text reaches the same cases as raw text.
		switch (fid) {
		case FID_INDEX_VALUE:
			indexValue = SignedNumber.parseFloat(value);
			break;
		case FID_NET_CHG:
			netChange = SignedNumber.parseFloat(value);
			break;
		case  FID_HIGH:
			high = SignedNumber.parseFloat(value);
			break;
		case  FID_LOW:
			low = SignedNumber.parseFloat(value);
			break;
		case  FID_CURRENCY:
			// Currency, date, time and expire date are stored exactly as received, with no parsing
			// or trimming.
			currency = value;
			break;		
		case  FID_DATE:
			date = value;
			break;		
		case  FID_TIME:
			time = value;
			break;			
		case  FID_OPEN:
			open = SignedNumber.parseFloat(value);
			break;
		case  FID_HST_CLOSE:
			hstClose = SignedNumber.parseFloat(value);
			break;	
		case  FID_BID:
			bid = SignedNumber.parseFloat(value);
			break;
		case  FID_ASK:
			ask = SignedNumber.parseFloat(value);
			break;
		case  FID_BID_SIZE:
			// The size, volume, open-interest, trade-volume and sequence fields go through
			// SignedNumber.parseInt. The price and change fields go through
			// SignedNumber.parseFloat.
			bidSize = SignedNumber.parseInt(value);
			break;
		case  FID_ASK_SIZE:
			askSize = SignedNumber.parseInt(value);
			break;
		case  FID_VOLUME:
			volume = SignedNumber.parseInt(value);
			break;
		case  FID_PCT_CHG:
			pctchg = SignedNumber.parseFloat(value);
			break;	
		case  FID_OPINT_1:
			openInterest = SignedNumber.parseInt(value);
			break;
		case  FID_EXPIRE_DATE:
			expireDate = value;
			break;							
		case  FID_TURNOVER:
			turnover = SignedNumber.parseFloat(value);
			break;
		case  FID_TRADE_VOL:
			tradeVol = SignedNumber.parseInt(value);
			break;
		case  FID_SEQNUM:
			// This is the value that getReutersSeqNum returns.
			seqNum =  SignedNumber.parseInt(value);
			break;						
		}
	}

	/**
	 * getters and setters of fields
	 */
	public float getIndexValue() {
		// The setters below write fields directly without parsing. Values set this way are carried
		// into cloneOnUpdate copies unless the update message brings the same fid.
		return indexValue;
	}
	public void setIndexValue(float indexValue) {
		this.indexValue = indexValue;
	}
	public float getNetChange() {
		return netChange;
	}
	public void setNetChange(float netChange) {
		this.netChange = netChange;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getVolume() {
		return volume;
	}
	public void setVolume(int volume) {
		this.volume = volume;
	}
	public float getTurnover() {
		return turnover;
	}
	public void setTurnover(float turnover) {
		this.turnover = turnover;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getDisplayCName() {
		return displayCName;
	}
	public void setDisplayCName(String displayCName) {
		this.displayCName = displayCName;
	}
	public String getDisplayGBName() {
		return displayGBName;
	}
	public void setDisplayGBName(String displayGBName) {
		this.displayGBName = displayGBName;
	}
	public float getPctchg() {
		return pctchg;
	}
	public void setPctchg(float pctchg) {
		this.pctchg = pctchg;
	}
	public float getHigh() {
		return high;
	}
	public void setHigh(float high) {
		this.high = high;
	}
	public float getLow() {
		return low;
	}
	public void setLow(float low) {
		this.low = low;
	}
	public float getOpen() {
		return open;
	}
	public void setOpen(float open) {
		this.open = open;
	}
	public float getHstClose() {
		return hstClose;
	}
	public void setHstClose(float hstClose) {
		this.hstClose = hstClose;
	}
	public float getBid() {
		return bid;
	}
	public void setBid(float bid) {
		this.bid = bid;
	}
	public float getAsk() {
		return ask;
	}
	public void setAsk(float ask) {
		this.ask = ask;
	}
	public int getBidSize() {
		return bidSize;
	}
	public void setBidSize(int bidSize) {
		this.bidSize = bidSize;
	}
	public int getAskSize() {
		return askSize;
	}
	public void setAskSize(int askSize) {
		this.askSize = askSize;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public int getTradeVol() {
		return tradeVol;
	}
	public void setTradeVol(int tradeVol) {
		this.tradeVol = tradeVol;
	}
	public int getOpenInterest() {
		return openInterest;
	}
	public void setOpenInterest(int openInterest) {
		this.openInterest = openInterest;
	}		
	/**
	 * The long-name setters affect only tags 423 to 425 in getBytes; parsing never changes these
	 * names.
	 */
	public String getDisplayLName() {
		return displayLName;
	}
	public void setDisplayLName(String displayLName) {
		this.displayLName = displayLName;
	}
	public String getDisplayLCName() {
		return displayLCName;
	}
	public void setDisplayLCName(String displayLCName) {
		this.displayLCName = displayLCName;
	}
	public String getDisplayLGBName() {
		return displayLGBName;
	}
	public void setDisplayLGBName(String displayLGBName) {
		this.displayLGBName = displayLGBName;
	}
	
	/**
	 * Returns the serialized data body, which will be transmitted to the client
	 *  
	 * @return - the byte array of data body
	 */
	public byte[] getBytes(){
		// Every tag is always written, even when its fid never arrived. A missing number is
		// written as its default, such as "0.0" for a float or "0" for an int, and a missing
		// string leaves the value empty after VALUE_SEPERATOR.
		StringBuffer sb = new StringBuffer();
		
		//Index information
		sb.append(FIELD_SEPERATOR).append("401").append(VALUE_SEPERATOR).append(indexValue);
		// Tags are written in the order of these lines, not in numeric order: 411 follows 402, and
		// 423 to 425 come before 412. Reordering these lines changes the bytes the client
		// receives.
		sb.append(FIELD_SEPERATOR).append("402").append(VALUE_SEPERATOR).append(netChange);
		sb.append(FIELD_SEPERATOR).append("411").append(VALUE_SEPERATOR).append(pctchg);		
		sb.append(FIELD_SEPERATOR).append("403").append(VALUE_SEPERATOR).append(currency);
		sb.append(FIELD_SEPERATOR).append("404").append(VALUE_SEPERATOR).append(date);
		sb.append(FIELD_SEPERATOR).append("405").append(VALUE_SEPERATOR).append(time);	
		sb.append(FIELD_SEPERATOR).append("406").append(VALUE_SEPERATOR).append(volume);	
		// Floats are appended in Java's Float.toString form. A turnover of 12345678f is written as
		// "1.2345678E7" and 1234.5f as "1234.5", so clients must accept exponent notation.
		sb.append(FIELD_SEPERATOR).append("407").append(VALUE_SEPERATOR).append(turnover);
		sb.append(FIELD_SEPERATOR).append("408").append(VALUE_SEPERATOR).append(displayName);				
		sb.append(FIELD_SEPERATOR).append("409").append(VALUE_SEPERATOR).append(displayCName);
		sb.append(FIELD_SEPERATOR).append("410").append(VALUE_SEPERATOR).append(displayGBName);
		sb.append(FIELD_SEPERATOR).append("423").append(VALUE_SEPERATOR).append(displayLName);
		sb.append(FIELD_SEPERATOR).append("424").append(VALUE_SEPERATOR).append(displayLCName);
		sb.append(FIELD_SEPERATOR).append("425").append(VALUE_SEPERATOR).append(displayLGBName);
		sb.append(FIELD_SEPERATOR).append("412").append(VALUE_SEPERATOR).append(high);
		sb.append(FIELD_SEPERATOR).append("413").append(VALUE_SEPERATOR).append(low);
		sb.append(FIELD_SEPERATOR).append("414").append(VALUE_SEPERATOR).append(open);
		sb.append(FIELD_SEPERATOR).append("415").append(VALUE_SEPERATOR).append(hstClose);
		sb.append(FIELD_SEPERATOR).append("416").append(VALUE_SEPERATOR).append(bid);
		sb.append(FIELD_SEPERATOR).append("417").append(VALUE_SEPERATOR).append(ask);
		sb.append(FIELD_SEPERATOR).append("418").append(VALUE_SEPERATOR).append(bidSize);
		sb.append(FIELD_SEPERATOR).append("419").append(VALUE_SEPERATOR).append(askSize);
		sb.append(FIELD_SEPERATOR).append("420").append(VALUE_SEPERATOR).append(expireDate);
		sb.append(FIELD_SEPERATOR).append("421").append(VALUE_SEPERATOR).append(tradeVol);
		sb.append(FIELD_SEPERATOR).append("422").append(VALUE_SEPERATOR).append(openInterest);
		//DataSource information
		sb.append(FIELD_SEPERATOR).append("91").append(VALUE_SEPERATOR).append(dataSource);
		try {
			// UTF-8 is a charset every Java platform must support, so the catch below is not
			// expected to run. If it did, callers would get null instead of an array.
			return sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.error("Fail to encode into UTF-8",e);
			return null;
		}
	}
	
	/**
	 * Lists the fields in alphabetical order for logging. It leaves out seqNum and dataSource, so
	 * log lines built from it do not show the sequence number.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("RTQDataBodyReutersIndexDetail [ask=");
		buffer.append(ask);
		buffer.append(", askSize=");
		buffer.append(askSize);
		buffer.append(", bid=");
		buffer.append(bid);
		buffer.append(", bidSize=");
		buffer.append(bidSize);
		buffer.append(", currency=");
		buffer.append(currency);
		buffer.append(", date=");
		buffer.append(date);
		buffer.append(", displayCName=");
		buffer.append(displayCName);
		buffer.append(", displayGBName=");
		buffer.append(displayGBName);
		buffer.append(", displayLCName=");
		buffer.append(displayLCName);
		buffer.append(", displayLGBName=");
		buffer.append(displayLGBName);
		buffer.append(", displayLName=");
		buffer.append(displayLName);
		buffer.append(", displayName=");
		buffer.append(displayName);
		buffer.append(", expireDate=");
		buffer.append(expireDate);
		buffer.append(", high=");
		buffer.append(high);
		buffer.append(", hstClose=");
		buffer.append(hstClose);
		buffer.append(", indexValue=");
		buffer.append(indexValue);
		buffer.append(", low=");
		buffer.append(low);
		buffer.append(", netChange=");
		buffer.append(netChange);
		buffer.append(", open=");
		buffer.append(open);
		buffer.append(", openInterest=");
		buffer.append(openInterest);
		buffer.append(", pctchg=");
		buffer.append(pctchg);
		buffer.append(", time=");
		buffer.append(time);
		buffer.append(", tradeVol=");
		buffer.append(tradeVol);
		buffer.append(", turnover=");
		buffer.append(turnover);
		buffer.append(", volume=");
		buffer.append(volume);
		buffer.append("]");
		return buffer.toString();
	}
	

}
