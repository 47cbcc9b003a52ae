/*
 * Holds a market-detail snapshot built from a TibMsg and turns it into the tagged field format of
 * RTQDataBody. The constructor fetches three display names for the closure and then runs
 * parseTibMsg. parseTibMsg walks the fields of the message, expands enumerated values through the
 * dictionary and hands each fid with its string to setValues, which stores only the fids it has a
 * case for. cloneOnUpdate copies the current values into a new instance and applies an update
 * message on top, so fields absent from the update keep their earlier values. getBytes rebuilds
 * its output on every call.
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

@Deprecated
public class RTQDataBodyReutersMarketDetail extends RTQDataBody implements RTQReutersDataBody {

    protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodyReutersMarketDetail.class);

    /**
     * Reuters field ids are compared with TibField.MfeedFid(). Only the ids that have a case in
     * setValues change any state; any other fid passes through without effect.
     */
    private static final int FID_RIC = -1;
    private static final int FID_INDEX_VALUE = 6;
    private static final int FID_NET_CHG = 11;
    private static final int FID_HIGH = 12;
    private static final int FID_LOW = 13;
    private static final int FID_CURRENCY = 15;
    private static final int FID_DATE = 16;
    private static final int FID_TIME = 18;
    private static final int FID_OPEN = 19;
    private static final int FID_HST_CLOSE = 21;
    private static final int FID_BID = 22;
    private static final int FID_ASK = 25;
    private static final int FID_BID_SIZE = 30;
    private static final int FID_ASK_SIZE = 31;
    private static final int FID_VOLUME = 32;
    private static final int FID_PCT_CHG = 56;
    private static final int FID_OPINT_1 = 64;
    private static final int FID_EXPIRE_DATE = 67;
    private static final int FID_TURNOVER = 100;
    private static final int FID_TNOVER_SC = 380;
    private static final int FID_TRADE_VOL = 178;
    private static final int FID_SEQNUM = 3859;

    /**
     * Cached values default to zero or an empty string, so a field that no message has carried is
     * written by getBytes as 0 or as empty.
     */
    protected float indexValue = 0;
    protected float netChange = 0;
    protected String currency = "";
    protected String date = "";
    protected String time = "";
    protected int volume = 0;
    protected String turnoverScale = "";
    protected float turnover = 0;
    protected String displayName = "";
    protected String displayCName = "";
    protected String displayGBName = "";
    protected float pctchg = 0;
    /**
     * Set from FID_SEQNUM and returned by getReutersSeqNum; it is not written by getBytes or
     * toString.
     */
    protected int seqNum = 0;
    /**
     * Written as tag 91 by getBytes; nothing in this class assigns it, so instances report RFA.
     */
    protected String marketDataSource = "RFA";

    /**
     * Used by cloneOnUpdate, which fills the fields itself before parsing the update.
     */
    public RTQDataBodyReutersMarketDetail() {
        super();
    }
    
    /**
     * closure is the lookup key for RTQIndexMappingHelper.getValue with indices 1, 3 and 5.
     * parseTibMsg never assigns the display names, so they come only from this lookup or from the
     * setters.
     */
    public RTQDataBodyReutersMarketDetail(String closure, TibMsg tibMsg) {
        super();
        RTQIndexMappingHelper indesxMapper = RTQIndexMappingHelper.getInstance();
        displayName = indesxMapper.getValue(closure, 1);
        displayCName = indesxMapper.getValue(closure, 3);
        displayGBName = indesxMapper.getValue(closure, 5);
        parseTibMsg(tibMsg);
    }

    public String getMarketDataSource() {
        return marketDataSource;
    }

    @Override
    public int getReutersSeqNum() {
        return seqNum;
    }
    
    /**
     * Returns a new body and leaves this one unchanged. The listed fields are copied first, and
     * parseTibMsg then overwrites only the fields present in tibMsg. Example: if this body holds
     * volume 500 and the update carries only FID_NET_CHG, the clone has the new net change and
     * still has volume 500.
     */
    @Override
    public RTQReutersDataBody cloneOnUpdate(TibMsg tibMsg) {
        RTQDataBodyReutersMarketDetail cloneDetail = new RTQDataBodyReutersMarketDetail();
        cloneDetail.indexValue = indexValue;
        cloneDetail.netChange = netChange;
        cloneDetail.currency = currency;
        cloneDetail.date = date;
        cloneDetail.time = time;
        cloneDetail.volume = volume;
        cloneDetail.turnover = turnover;
        cloneDetail.turnoverScale = turnoverScale;
        cloneDetail.displayName = displayName;
        cloneDetail.displayCName = displayCName;
        cloneDetail.displayGBName = displayGBName;
        cloneDetail.pctchg = pctchg;
        // Must run after the copies so that values from the update win over the copied ones.
        cloneDetail.parseTibMsg(tibMsg);
        return cloneDetail;
    }
    
    /**
     * Uses the TibField cursor: First and Next return 0 while a field is available, so the loop
     * stops at the first non-zero status. Each value reaches setValues as a string, either the raw
     * StringData or, for enumerated fields, the dictionary expansion of its index.
     */
    private void parseTibMsg(TibMsg tibMsg) {
        TibField field = new TibField();
        logger.debug(" ****************************************");
        for (int status = field.First(tibMsg); status == 0; status = field.Next()) {
            int fid = field.MfeedFid();
            
            // Fid 0 is skipped before the dictionary lookup, so it never indexes the dictionary or
            // reaches setValues.
            if (fid == 0) {
                continue;
            }
            
            // negative fids are stored after the positive ones in the dictionary
            int index = (fid >= 0) ? fid : TibMsg.GetMfeedDictPosFids() - fid;
            TibMfeedDict dict = TibMsg.GetMfeedDictionary()[index];
            logger.debug("dict.fame: " + dict.fname + " dict.fhint: " + dict.fhint + " field.MfeedFid(): " + field.MfeedFid() + " field.Name(): " + field.Name() + " field.LongName(): " + field.LongName() + " field.Type(): " + field.Type() + " field.StringData(): " + field.StringData() + " field.HintData(): " + field.HintData());
            String enumValueStr;
            // enumerated field: expand the index into its value
            if (dict.fhint == 261) {
                String expandedValue;
                enumValueStr = field.StringData();

                // An empty payload is expanded as enum index 0 instead of failing the parse.
                if ("".equals(enumValueStr)) {
                    logger.debug("Missing enum value - Fid: " + field.MfeedFid() + " Name: " + dict.fname + " Data: " + field.StringData());
                    expandedValue = TibMsg.EnumIndex2Value(field.MfeedFid(), 0);
                    setValues(fid, expandedValue);
                }
                else {
                    try {
                        // A non-numeric payload aborts the whole message with a RuntimeException.
                        // Fields handled earlier in the loop stay set on this instance.
                        int enumValue = Integer.parseInt(enumValueStr);
                        expandedValue = TibMsg.EnumIndex2Value(field.MfeedFid(), enumValue);
                        setValues(fid, expandedValue);
                    }
                    catch (NumberFormatException nfe) {
                        throw new RuntimeException("Fail to parse " + enumValueStr + " to integer.", nfe);
                    }
                }
                
                // Only logs here; the turnover scale was already stored by setValues just above.
                if (fid == FID_TNOVER_SC) {
                    logger.debug("Turnover scale value - Fid: " + field.MfeedFid() + " Name: " + dict.fname + " Data: " + field.StringData());
                }
            }
            else {
                // Non-enumerated fields pass their string data unchanged, and any numeric
                // conversion happens in setValues.
                setValues(fid, field.StringData());
            }
        }
    }
    
    /**
     * Dispatches on fid and converts the numeric fields through SignedNumber. Fids with no case,
     * such as FID_BID or FID_HIGH, are ignored without notice. A later value for the same fid
     * overwrites an earlier one.
     */
    private void setValues(int fid, String value) {
        switch (fid) {
            case FID_INDEX_VALUE:
                indexValue = SignedNumber.parseFloat(value);
                break;
            case FID_NET_CHG:
                netChange = SignedNumber.parseFloat(value);
                break;
            case FID_CURRENCY:
                currency = value;
                break;
            case FID_DATE:
                date = value;
                break;
            case FID_TIME:
                time = value;
                break;
            case FID_VOLUME:
                volume = SignedNumber.parseInt(value);
                break;
            case FID_PCT_CHG:
                pctchg = SignedNumber.parseFloat(value);
                break;
            case FID_TURNOVER:
                turnover = SignedNumber.parseFloat(value);
                break;
            case FID_TNOVER_SC:
                turnoverScale = value;
                break;
            case FID_SEQNUM:
                seqNum = SignedNumber.parseInt(value);
                break;
        }
    }

    public float getIndexValue() {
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

    public String getTurnoverScale() {
        return turnoverScale;
    }

    public void setTurnoverScale(String turnoverScale) {
        this.turnoverScale = turnoverScale;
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
    
    /**
     * Builds the payload fresh on each call, so setter changes show at once; the other bodies here
     * cache a buffer instead. Each entry is FIELD_SEPERATOR, tag, VALUE_SEPERATOR, value, in the
     * fixed order below. Floats use Java's default float text, so 1234.5f is written as "1234.5".
     * Returns null only if UTF-8 encoding throws.
     */
    @Override
    public byte[] getBytes() {
    	 
    StringBuffer sb = new StringBuffer();
    sb.append(FIELD_SEPERATOR).append("401").append(VALUE_SEPERATOR).append(indexValue);
    sb.append(FIELD_SEPERATOR).append("402").append(VALUE_SEPERATOR).append(netChange);
    // Tag 411 comes right after 402, so the tags are not written in numeric order.
    sb.append(FIELD_SEPERATOR).append("411").append(VALUE_SEPERATOR).append(pctchg);
    sb.append(FIELD_SEPERATOR).append("403").append(VALUE_SEPERATOR).append(currency);
    sb.append(FIELD_SEPERATOR).append("404").append(VALUE_SEPERATOR).append(date);
    sb.append(FIELD_SEPERATOR).append("405").append(VALUE_SEPERATOR).append(time);
    sb.append(FIELD_SEPERATOR).append("406").append(VALUE_SEPERATOR).append(volume);
    sb.append(FIELD_SEPERATOR).append("407").append(VALUE_SEPERATOR).append(turnover);
    sb.append(FIELD_SEPERATOR).append("408").append(VALUE_SEPERATOR).append(displayName);
    sb.append(FIELD_SEPERATOR).append("409").append(VALUE_SEPERATOR).append(displayCName);
    sb.append(FIELD_SEPERATOR).append("410").append(VALUE_SEPERATOR).append(displayGBName);
    sb.append(FIELD_SEPERATOR).append("91").append(VALUE_SEPERATOR).append(marketDataSource);
    {
        try {
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        	logger.error("Fail to encode into UTF-8", e);
            return null;
        }
    }
    }
    /**
     * Lists the cached fields in alphabetical order for logging; seqNum, turnoverScale and
     * marketDataSource are not included.
     */
    @Override public String toString() {
       StringBuffer buffer = new StringBuffer();
       buffer.append("RTQDataBodyReutersMarketDetail [currency=");
       buffer.append(currency);
       buffer.append(", date=");
       buffer.append(date);
       buffer.append(", displayCName=");
       buffer.append(displayCName);
       buffer.append(", displayGBName=");
       buffer.append(displayGBName);
       buffer.append(", displayName=");
       buffer.append(displayName);
       buffer.append(", indexValue=");
       buffer.append(indexValue);
       buffer.append(", netChange=");
       buffer.append(netChange);
       buffer.append(", pctchg=");
       buffer.append(pctchg);
       buffer.append(", time=");
       buffer.append(time);
       buffer.append(", turnover=");
       buffer.append(turnover);
       buffer.append(", volume=");
       buffer.append(volume);
       buffer.append("]");
       return buffer.toString();
    }
}
