/*
 * Holds one security's quote snapshot (prices, volumes, ten bid and ten ask levels, the four
 * latest trades, and the CAS and VCM fields) and turns it into a UTF-8 byte string of FID/value
 * pairs. Callers fill fields through setters, feed order-book changes through updateOrderBook into
 * two OrderBook objects, and feed trades into the inner TradeTickers window, whose setup copies
 * the four newest trades back into the tranTime, tranPrice, tranVol and actFlag fields. getBytes
 * builds the bytes once and caches them in buf. No setter, order-book update or trade update
 * clears that cache, so clearBuf must run after any change and before the next getBytes.
 * setNominal derives vwap and pctChg from pClose, so pClose must be set first.
 */
package com.solrenor.rtq.comm;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends RTQDataBody and inherits FIELD_SEPERATOR and VALUE_SEPERATOR from it, along with the
 * getBytes and println methods it overrides. Instances are mutable, and nothing in this class
 * synchronizes access to the fields, the cached buf or the trade window.
 */
public class RTQDataBodySecDetail extends RTQDataBody {
	protected static final Logger logger = LoggerFactory.getLogger(RTQDataBodySecDetail.class);
	/**
	 * Ten levels per side, matching the ten bestBid and bestAsk fields of each kind; both
	 * OrderBook objects are built with this capacity in the constructor.
	 */
	public static final int MAX_ORDER_BOOK_SIZE = 10;
	/**
	 * Capacity of the trade window. setup only ever reads its first four slots, so the older
	 * entries matter only to cancel lookups and to the maximum-id check in newTradeTicker.
	 */
	public static final int MAX_TRADE_TICKER_SIZE = 40;

	/**
	 * These single-character flags are what setup writes into actFlag1 to actFlag4 by
	 * TradeTicker.tradeType: code 0 gives a space, 4 gives P, 22 gives M, 100 gives Y, 101 gives
	 * X, 102 gives D, 103 gives U, and any other code gives an empty string.
	 */
	private static String PUB_TRADE_TYPE_NOMAL = " ";
	private static String PUB_TRADE_TYPE_LATE = "P";
	private static String PUB_TRADE_TYPE_NON_DIRECT = "M";
	// Automatic internal Trade
	private static String PUB_TRADE_TYPE_AUTO_INTERNAL = "Y";
	private static String PUB_TRADE_TYPE_DIRECT = "X";
	// ODD Lot Trade
	private static String PUB_TRADE_TYPE_ODD_LOT = "D";
	// Auction Trade
	private static String PUB_TRADE_TYPE_AUCTION = "U";

	protected float open = 0;
	/**
	 * Base for the change computed in setNominal. If it is set after nominal, pctChg and vwap keep
	 * the figures computed from the previous pClose.
	 */
	protected float pClose = 0;
	protected float nominal = 0;
	protected float dayHigh = 0;
	protected float dayLow = 0;
	protected long volume = 0;
	protected double turnover = 0;
	/**
	 * Written directly by setVwap but also overwritten by every setNominal call with nominal minus
	 * pClose, so whichever of the two setters runs last decides the value sent as FID8.
	 */
	protected float vwap = 0;
	protected float lowerSpread = 0;
	protected float higherSpread = 0;
	protected int lotSize = 0;
	protected String currency = "";
	protected float pe = 0;
	protected float yield = 0;
	protected float pbr = 0;
	protected float pefy1 = 0;
	protected float pefy2 = 0;
	protected double mktCap = 0;
	protected float yearHigh = 0;
	protected float yearLow = 0;
	protected float ma10 = 0;
	protected float ma50 = 0;
	protected float rsi14 = 0;
	protected float pChg1m = 0;
	protected float pChg3m = 0;
	protected float pChg1y = 0;
	/**
	 * Ten bid price levels. Levels 1 to 5 go out as FIDs 27 to 31 and levels 6 to 10 as FIDs 1001
	 * to 1005. They start at BigDecimal.ZERO, so an unset level serializes as 0 rather than empty.
	 */
	protected BigDecimal bestBidPrice1 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice2 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice3 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice4 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice5 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice6 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice7 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice8 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice9 = BigDecimal.ZERO;
	protected BigDecimal bestBidPrice10 = BigDecimal.ZERO;
	/**
	 * Bid sizes per level, sent as FIDs 32 to 36 for levels 1 to 5 and 1006 to 1010 for levels 6
	 * to 10.
	 */
	protected int bestBidSize1 = 0;
	protected int bestBidSize2 = 0;
	protected int bestBidSize3 = 0;
	protected int bestBidSize4 = 0;
	protected int bestBidSize5 = 0;
	protected int bestBidSize6 = 0;
	protected int bestBidSize7 = 0;
	protected int bestBidSize8 = 0;
	protected int bestBidSize9 = 0;
	protected int bestBidSize10 = 0;
	/**
	 * Bid Q values per level, sent as FIDs 37 to 41 for levels 1 to 5 and 1011 to 1015 for levels
	 * 6 to 10.
	 */
	protected int bestBidQ1 = 0;
	protected int bestBidQ2 = 0;
	protected int bestBidQ3 = 0;
	protected int bestBidQ4 = 0;
	protected int bestBidQ5 = 0;
	protected int bestBidQ6 = 0;
	protected int bestBidQ7 = 0;
	protected int bestBidQ8 = 0;
	protected int bestBidQ9 = 0;
	protected int bestBidQ10 = 0;
	/**
	 * Ten ask price levels, sent as FIDs 42 to 46 and 1016 to 1020. Like the bid prices they
	 * default to zero, not null.
	 */
	protected BigDecimal bestAskPrice1 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice2 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice3 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice4 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice5 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice6 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice7 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice8 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice9 = BigDecimal.ZERO;
	protected BigDecimal bestAskPrice10 = BigDecimal.ZERO;
	/**
	 * Ask sizes per level, sent as FIDs 47 to 51 for levels 1 to 5 and 1021 to 1025 for levels 6
	 * to 10.
	 */
	protected int bestAskSize1 = 0;
	protected int bestAskSize2 = 0;
	protected int bestAskSize3 = 0;
	protected int bestAskSize4 = 0;
	protected int bestAskSize5 = 0;
	protected int bestAskSize6 = 0;
	protected int bestAskSize7 = 0;
	protected int bestAskSize8 = 0;
	protected int bestAskSize9 = 0;
	protected int bestAskSize10 = 0;
	/**
	 * Ask Q values per level, sent as FIDs 52 to 56 for levels 1 to 5 and 1026 to 1030 for levels
	 * 6 to 10.
	 */
	protected int bestAskQ1 = 0;
	protected int bestAskQ2 = 0;
	protected int bestAskQ3 = 0;
	protected int bestAskQ4 = 0;
	protected int bestAskQ5 = 0;
	protected int bestAskQ6 = 0;
	protected int bestAskQ7 = 0;
	protected int bestAskQ8 = 0;
	protected int bestAskQ9 = 0;
	protected int bestAskQ10 = 0;
	/**
	 * Sent as FID57 and FID58 exactly as stored; no formatting is applied.
	 */
	protected String date = "";
	protected String time = "";
	/**
	 * Filled by TradeTickers.setup as HH:mm text, slot 1 holding the newest trade. They go out as
	 * FIDs 59, 62, 65 and 68, every third number, interleaved with volume and price.
	 */
	protected String tranTime1 = "";
	protected String tranTime2 = "";
	protected String tranTime3 = "";
	protected String tranTime4 = "";
	/**
	 * Filled by setup from the trade quantity truncated to int, sent as FIDs 60, 63, 66 and 69.
	 */
	protected int tranVol1 = 0;
	protected int tranVol2 = 0;
	protected int tranVol3 = 0;
	protected int tranVol4 = 0;
	/**
	 * Filled by setup from the trade price, sent as FIDs 61, 64, 67 and 70.
	 */
	protected float tranPrice1 = 0;
	protected float tranPrice2 = 0;
	protected float tranPrice3 = 0;
	protected float tranPrice4 = 0;
	protected String secName = "";
	protected String secCName = "";
	/**
	 * Derived in setNominal as a percentage of pClose rounded half-up to three decimals, or 0 when
	 * pClose is not positive. setPctChg can overwrite it afterwards.
	 */
	protected float pctChg = 0;
	/**
	 * Filled by setup with one of the PUB_TRADE_TYPE flags, or with an empty string for an empty
	 * slot or an unmapped code; sent as FIDs 74 to 77.
	 */
	protected String actFlag1 = "";
	protected String actFlag2 = "";
	protected String actFlag3 = "";
	protected String actFlag4 = "";
	/**
	 * Sent as FIDs 78 and 79 using Java's default double text.
	 */
	protected double iep = 0;
	protected double iev = 0;
	protected String note1 = "";
	protected String note2 = "";
	protected String secSCName = "";
	protected BigDecimal preminum = BigDecimal.ZERO;
	protected BigDecimal gearing = BigDecimal.ZERO;
	/**
	 * Sent as FID85 through BigDecimal.toString.
	 */
	protected BigDecimal exercPrice = BigDecimal.ZERO;
	protected double convRatio = 0;
	protected String expiryDate = "";
	protected String bondType = "";
	protected String sprdTblCode = "";
	/**
	 * Sent as FID0, the first pair in every serialized message.
	 */
	protected long createMilliTime = 0;

	/**
	 * Null by default, so FID93 carries an empty value until a price is set.
	 */
	protected BigDecimal closingPrice = null;

	/* FID150 */
	protected String casFlag = "";
	/* FID151 */
	protected BigDecimal casReferencePrice = null;
	/* FID152 */
	protected BigDecimal casLowerPrice = null;
	/* FID153 */
	protected BigDecimal casUpperPrice = null;
	/* FID154 */
	protected String orderImbalanceDirection = null;
	/* FID155 */
	protected Long orderImbalanceQty = null;
	
	/* FID160 */
	protected String vcmFlag = "";
	/* FID161 */
	protected Long latestVcmCoolingOffStartTime = null;
	/* FID162 */
	protected Long latestVcmCoolingOffEndTime = null;
	/* FID163 */
	protected BigDecimal vcmReferencePrice = null;
	/* FID164 */
	protected BigDecimal vcmLowerPrice = null;
	/* FID165 */
	protected BigDecimal vcmUpperPrice = null;

	protected String priceQualifierCode = "";
	/**
	 * securityTradingStatus, marketDataSource and marketCode go out as FIDs 90, 91 and 92
	 * respectively.
	 */
	protected String securityTradingStatus = "";
	protected String marketCode = "";
	protected String marketDataSource = "";

	/**
	 * Cached result of getBytes; null means the next getBytes call rebuilds it from the current
	 * field values.
	 */
	private byte[] buf = null;

	/**
	 * Created in the constructor. tradeTickers is replaced wholesale by clearTradeTickers, while
	 * the two books are never replaced, only cleared in place by updateOrderBook.
	 */
	private TradeTickers tradeTickers;
	private OrderBook askSideOrderBook;
	private OrderBook bidSideOrderBook;

	/**
	 * When false, the next updateOrderBook empties both books before applying its batch and then
	 * sets this back to true.
	 */
	private boolean validOrderBook = true;
	/**
	 * Unlike validOrderBook, this flag triggers no clearing in this class; it is only stored and
	 * returned.
	 */
	private boolean validTradeTickers = true;

	/**
	 * Allocates the trade window and both order books up front, so their getters never return null
	 * on a newly built instance.
	 */
	public RTQDataBodySecDetail() {
		tradeTickers = new TradeTickers(MAX_TRADE_TICKER_SIZE);
		askSideOrderBook = new OrderBook(MAX_ORDER_BOOK_SIZE);
		bidSideOrderBook = new OrderBook(MAX_ORDER_BOOK_SIZE);
	}

	public float getOpen() {
		return open;
	}

	public void setOpen(float open) {
		this.open = open;
	}

	public float getpClose() {
		return pClose;
	}

	public void setpClose(float pClose) {
		this.pClose = pClose;
	}
	
	public BigDecimal getClosingPrice() {
		return closingPrice;
	}

	public void setClosingPrice(BigDecimal closingPrice) {
		this.closingPrice = closingPrice;
	}

	public float getNominal() {
		return nominal;
	}

	/**
	 * Example: with pClose 10.0, setNominal(10.5) stores vwap 0.5 and pctChg 0.5 / 10.0 * 100 =
	 * 5.000. With pClose 0 or negative, vwap still becomes the difference but pctChg is forced to
	 * 0, which avoids a division by zero. The float quotient is passed through BigDecimal only to
	 * round it to three places.
	 */
	public void setNominal(float nominal) {
		this.nominal = nominal;
		float vwap = this.nominal - getpClose();
		this.vwap = vwap;
		if (getpClose() > 0)
			this.pctChg = BigDecimal.valueOf((vwap / pClose) * 100).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
		else
			this.pctChg = 0;
	}

	public float getDayHigh() {
		return dayHigh;
	}

	public void setDayHigh(float dayHigh) {
		this.dayHigh = dayHigh;
	}

	public float getDayLow() {
		return dayLow;
	}

	public void setDayLow(float dayLow) {
		this.dayLow = dayLow;
	}

	public long getVolume() {
		return volume;
	}

	public void setVolume(long volume) {
		this.volume = volume;
	}

	public double getTurnover() {
		return turnover;
	}

	public void setTurnover(double turnover) {
		this.turnover = turnover;
	}

	public float getVwap() {
		return vwap;
	}

	public void setVwap(float vwap) {
		this.vwap = vwap;
	}

	public float getLowerSpread() {
		return lowerSpread;
	}

	public void setLowerSpread(float lowerSpread) {
		this.lowerSpread = lowerSpread;
	}

	public float getHigherSpread() {
		return higherSpread;
	}

	public void setHigherSpread(float higherSpread) {
		this.higherSpread = higherSpread;
	}

	public int getLotSize() {
		return lotSize;
	}

	public void setLotSize(int lotSize) {
		this.lotSize = lotSize;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public float getPe() {
		return pe;
	}

	public void setPe(float pe) {
		this.pe = pe;
	}

	public float getYield() {
		return yield;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}

	public float getPbr() {
		return pbr;
	}

	public void setPbr(float pbr) {
		this.pbr = pbr;
	}

	public float getPefy1() {
		return pefy1;
	}

	public void setPefy1(float pefy1) {
		this.pefy1 = pefy1;
	}

	public float getPefy2() {
		return pefy2;
	}

	public void setPefy2(float pefy2) {
		this.pefy2 = pefy2;
	}

	public double getMktCap() {
		return mktCap;
	}

	public void setMktCap(double mktCap) {
		this.mktCap = mktCap;
	}

	public float getYearHigh() {
		return yearHigh;
	}

	public void setYearHigh(float yearHigh) {
		this.yearHigh = yearHigh;
	}

	public float getYearLow() {
		return yearLow;
	}

	public void setYearLow(float yearLow) {
		this.yearLow = yearLow;
	}

	public float getMa10() {
		return ma10;
	}

	public void setMa10(float ma10) {
		this.ma10 = ma10;
	}

	public float getMa50() {
		return ma50;
	}

	public void setMa50(float ma50) {
		this.ma50 = ma50;
	}

	public float getRsi14() {
		return rsi14;
	}

	public void setRsi14(float rsi14) {
		this.rsi14 = rsi14;
	}

	public float getpChg1m() {
		return pChg1m;
	}

	public void setpChg1m(float pChg1m) {
		this.pChg1m = pChg1m;
	}

	public float getpChg3m() {
		return pChg3m;
	}

	public void setpChg3m(float pChg3m) {
		this.pChg3m = pChg3m;
	}

	public float getpChg1y() {
		return pChg1y;
	}

	public void setpChg1y(float pChg1y) {
		this.pChg1y = pChg1y;
	}

	public BigDecimal getBestBidPrice1() {
		return bestBidPrice1;
	}

	public void setBestBidPrice1(BigDecimal bestBidPrice1) {
		this.bestBidPrice1 = bestBidPrice1;
	}

	public BigDecimal getBestBidPrice2() {
		return bestBidPrice2;
	}

	public void setBestBidPrice2(BigDecimal bestBidPrice2) {
		this.bestBidPrice2 = bestBidPrice2;
	}

	public BigDecimal getBestBidPrice3() {
		return bestBidPrice3;
	}

	public void setBestBidPrice3(BigDecimal bestBidPrice3) {
		this.bestBidPrice3 = bestBidPrice3;
	}

	public BigDecimal getBestBidPrice4() {
		return bestBidPrice4;
	}

	public void setBestBidPrice4(BigDecimal bestBidPrice4) {
		this.bestBidPrice4 = bestBidPrice4;
	}

	public BigDecimal getBestBidPrice5() {
		return bestBidPrice5;
	}

	public void setBestBidPrice5(BigDecimal bestBidPrice5) {
		this.bestBidPrice5 = bestBidPrice5;
	}

	public BigDecimal getBestBidPrice6() {
		return bestBidPrice6;
	}

	public void setBestBidPrice6(BigDecimal bestBidPrice6) {
		this.bestBidPrice6 = bestBidPrice6;
	}

	public BigDecimal getBestBidPrice7() {
		return bestBidPrice7;
	}

	public void setBestBidPrice7(BigDecimal bestBidPrice7) {
		this.bestBidPrice7 = bestBidPrice7;
	}

	public BigDecimal getBestBidPrice8() {
		return bestBidPrice8;
	}

	public void setBestBidPrice8(BigDecimal bestBidPrice8) {
		this.bestBidPrice8 = bestBidPrice8;
	}

	public BigDecimal getBestBidPrice9() {
		return bestBidPrice9;
	}

	public void setBestBidPrice9(BigDecimal bestBidPrice9) {
		this.bestBidPrice9 = bestBidPrice9;
	}

	public BigDecimal getBestBidPrice10() {
		return bestBidPrice10;
	}

	public void setBestBidPrice10(BigDecimal bestBidPrice10) {
		this.bestBidPrice10 = bestBidPrice10;
	}

	public int getBestBidSize1() {
		return bestBidSize1;
	}

	public void setBestBidSize1(int bestBidSize1) {
		this.bestBidSize1 = bestBidSize1;
	}

	public int getBestBidSize2() {
		return bestBidSize2;
	}

	public void setBestBidSize2(int bestBidSize2) {
		this.bestBidSize2 = bestBidSize2;
	}

	public int getBestBidSize3() {
		return bestBidSize3;
	}

	public void setBestBidSize3(int bestBidSize3) {
		this.bestBidSize3 = bestBidSize3;
	}

	public int getBestBidSize4() {
		return bestBidSize4;
	}

	public void setBestBidSize4(int bestBidSize4) {
		this.bestBidSize4 = bestBidSize4;
	}

	public int getBestBidSize5() {
		return bestBidSize5;
	}

	public void setBestBidSize5(int bestBidSize5) {
		this.bestBidSize5 = bestBidSize5;
	}

	public int getBestBidSize6() {
		return bestBidSize6;
	}

	public void setBestBidSize6(int bestBidSize6) {
		this.bestBidSize6 = bestBidSize6;
	}

	public int getBestBidSize7() {
		return bestBidSize7;
	}

	public void setBestBidSize7(int bestBidSize7) {
		this.bestBidSize7 = bestBidSize7;
	}

	public int getBestBidSize8() {
		return bestBidSize8;
	}

	public void setBestBidSize8(int bestBidSize8) {
		this.bestBidSize8 = bestBidSize8;
	}

	public int getBestBidSize9() {
		return bestBidSize9;
	}

	public void setBestBidSize9(int bestBidSize9) {
		this.bestBidSize9 = bestBidSize9;
	}

	public int getBestBidSize10() {
		return bestBidSize10;
	}

	public void setBestBidSize10(int bestBidSize10) {
		this.bestBidSize10 = bestBidSize10;
	}

	public int getBestBidQ1() {
		return bestBidQ1;
	}

	public void setBestBidQ1(int bestBidQ1) {
		this.bestBidQ1 = bestBidQ1;
	}

	public int getBestBidQ2() {
		return bestBidQ2;
	}

	public void setBestBidQ2(int bestBidQ2) {
		this.bestBidQ2 = bestBidQ2;
	}

	public int getBestBidQ3() {
		return bestBidQ3;
	}

	public void setBestBidQ3(int bestBidQ3) {
		this.bestBidQ3 = bestBidQ3;
	}

	public int getBestBidQ4() {
		return bestBidQ4;
	}

	public void setBestBidQ4(int bestBidQ4) {
		this.bestBidQ4 = bestBidQ4;
	}

	public int getBestBidQ5() {
		return bestBidQ5;
	}

	public void setBestBidQ5(int bestBidQ5) {
		this.bestBidQ5 = bestBidQ5;
	}

	public int getBestBidQ6() {
		return bestBidQ6;
	}

	public void setBestBidQ6(int bestBidQ6) {
		this.bestBidQ6 = bestBidQ6;
	}

	public int getBestBidQ7() {
		return bestBidQ7;
	}

	public void setBestBidQ7(int bestBidQ7) {
		this.bestBidQ7 = bestBidQ7;
	}

	public int getBestBidQ8() {
		return bestBidQ8;
	}

	public void setBestBidQ8(int bestBidQ8) {
		this.bestBidQ8 = bestBidQ8;
	}

	public int getBestBidQ9() {
		return bestBidQ9;
	}

	public void setBestBidQ9(int bestBidQ9) {
		this.bestBidQ9 = bestBidQ9;
	}

	public int getBestBidQ10() {
		return bestBidQ10;
	}

	public void setBestBidQ10(int bestBidQ10) {
		this.bestBidQ10 = bestBidQ10;
	}

	public BigDecimal getBestAskPrice1() {
		return bestAskPrice1;
	}

	public void setBestAskPrice1(BigDecimal bestAskPrice1) {
		this.bestAskPrice1 = bestAskPrice1;
	}

	public BigDecimal getBestAskPrice2() {
		return bestAskPrice2;
	}

	public void setBestAskPrice2(BigDecimal bestAskPrice2) {
		this.bestAskPrice2 = bestAskPrice2;
	}

	public BigDecimal getBestAskPrice3() {
		return bestAskPrice3;
	}

	public void setBestAskPrice3(BigDecimal bestAskPrice3) {
		this.bestAskPrice3 = bestAskPrice3;
	}

	public BigDecimal getBestAskPrice4() {
		return bestAskPrice4;
	}

	public void setBestAskPrice4(BigDecimal bestAskPrice4) {
		this.bestAskPrice4 = bestAskPrice4;
	}

	public BigDecimal getBestAskPrice5() {
		return bestAskPrice5;
	}

	public void setBestAskPrice5(BigDecimal bestAskPrice5) {
		this.bestAskPrice5 = bestAskPrice5;
	}

	public BigDecimal getBestAskPrice6() {
		return bestAskPrice6;
	}

	public void setBestAskPrice6(BigDecimal bestAskPrice6) {
		this.bestAskPrice6 = bestAskPrice6;
	}

	public BigDecimal getBestAskPrice7() {
		return bestAskPrice7;
	}

	public void setBestAskPrice7(BigDecimal bestAskPrice7) {
		this.bestAskPrice7 = bestAskPrice7;
	}

	public BigDecimal getBestAskPrice8() {
		return bestAskPrice8;
	}

	public void setBestAskPrice8(BigDecimal bestAskPrice8) {
		this.bestAskPrice8 = bestAskPrice8;
	}

	public BigDecimal getBestAskPrice9() {
		return bestAskPrice9;
	}

	public void setBestAskPrice9(BigDecimal bestAskPrice9) {
		this.bestAskPrice9 = bestAskPrice9;
	}

	public BigDecimal getBestAskPrice10() {
		return bestAskPrice10;
	}

	public void setBestAskPrice10(BigDecimal bestAskPrice10) {
		this.bestAskPrice10 = bestAskPrice10;
	}

	public int getBestAskSize1() {
		return bestAskSize1;
	}

	public void setBestAskSize1(int bestAskSize1) {
		this.bestAskSize1 = bestAskSize1;
	}

	public int getBestAskSize2() {
		return bestAskSize2;
	}

	public void setBestAskSize2(int bestAskSize2) {
		this.bestAskSize2 = bestAskSize2;
	}

	public int getBestAskSize3() {
		return bestAskSize3;
	}

	public void setBestAskSize3(int bestAskSize3) {
		this.bestAskSize3 = bestAskSize3;
	}

	public int getBestAskSize4() {
		return bestAskSize4;
	}

	public void setBestAskSize4(int bestAskSize4) {
		this.bestAskSize4 = bestAskSize4;
	}

	public int getBestAskSize5() {
		return bestAskSize5;
	}

	public void setBestAskSize5(int bestAskSize5) {
		this.bestAskSize5 = bestAskSize5;
	}

	public int getBestAskSize6() {
		return bestAskSize6;
	}

	public void setBestAskSize6(int bestAskSize6) {
		this.bestAskSize6 = bestAskSize6;
	}

	public int getBestAskSize7() {
		return bestAskSize7;
	}

	public void setBestAskSize7(int bestAskSize7) {
		this.bestAskSize7 = bestAskSize7;
	}

	public int getBestAskSize8() {
		return bestAskSize8;
	}

	public void setBestAskSize8(int bestAskSize8) {
		this.bestAskSize8 = bestAskSize8;
	}

	public int getBestAskSize9() {
		return bestAskSize9;
	}

	public void setBestAskSize9(int bestAskSize9) {
		this.bestAskSize9 = bestAskSize9;
	}

	public int getBestAskSize10() {
		return bestAskSize10;
	}

	public void setBestAskSize10(int bestAskSize10) {
		this.bestAskSize10 = bestAskSize10;
	}

	public int getBestAskQ1() {
		return bestAskQ1;
	}

	public void setBestAskQ1(int bestAskQ1) {
		this.bestAskQ1 = bestAskQ1;
	}

	public int getBestAskQ2() {
		return bestAskQ2;
	}

	public void setBestAskQ2(int bestAskQ2) {
		this.bestAskQ2 = bestAskQ2;
	}

	public int getBestAskQ3() {
		return bestAskQ3;
	}

	public void setBestAskQ3(int bestAskQ3) {
		this.bestAskQ3 = bestAskQ3;
	}

	public int getBestAskQ4() {
		return bestAskQ4;
	}

	public void setBestAskQ4(int bestAskQ4) {
		this.bestAskQ4 = bestAskQ4;
	}

	public int getBestAskQ5() {
		return bestAskQ5;
	}

	public void setBestAskQ5(int bestAskQ5) {
		this.bestAskQ5 = bestAskQ5;
	}

	public int getBestAskQ6() {
		return bestAskQ6;
	}

	public void setBestAskQ6(int bestAskQ6) {
		this.bestAskQ6 = bestAskQ6;
	}

	public int getBestAskQ7() {
		return bestAskQ7;
	}

	public void setBestAskQ7(int bestAskQ7) {
		this.bestAskQ7 = bestAskQ7;
	}

	public int getBestAskQ8() {
		return bestAskQ8;
	}

	public void setBestAskQ8(int bestAskQ8) {
		this.bestAskQ8 = bestAskQ8;
	}

	public int getBestAskQ9() {
		return bestAskQ9;
	}

	public void setBestAskQ9(int bestAskQ9) {
		this.bestAskQ9 = bestAskQ9;
	}

	public int getBestAskQ10() {
		return bestAskQ10;
	}

	public void setBestAskQ10(int bestAskQ10) {
		this.bestAskQ10 = bestAskQ10;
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

	public String getTranTime1() {
		return tranTime1;
	}

	public void setTranTime1(String tranTime1) {
		this.tranTime1 = tranTime1;
	}

	public String getTranTime2() {
		return tranTime2;
	}

	public void setTranTime2(String tranTime2) {
		this.tranTime2 = tranTime2;
	}

	public String getTranTime3() {
		return tranTime3;
	}

	public void setTranTime3(String tranTime3) {
		this.tranTime3 = tranTime3;
	}

	public String getTranTime4() {
		return tranTime4;
	}

	public void setTranTime4(String tranTime4) {
		this.tranTime4 = tranTime4;
	}

	public int getTranVol1() {
		return tranVol1;
	}

	public void setTranVol1(int tranVol1) {
		this.tranVol1 = tranVol1;
	}

	public int getTranVol2() {
		return tranVol2;
	}

	public void setTranVol2(int tranVol2) {
		this.tranVol2 = tranVol2;
	}

	public int getTranVol3() {
		return tranVol3;
	}

	public void setTranVol3(int tranVol3) {
		this.tranVol3 = tranVol3;
	}

	public int getTranVol4() {
		return tranVol4;
	}

	public void setTranVol4(int tranVol4) {
		this.tranVol4 = tranVol4;
	}

	public float getTranPrice1() {
		return tranPrice1;
	}

	public void setTranPrice1(float tranPrice1) {
		this.tranPrice1 = tranPrice1;
	}

	public float getTranPrice2() {
		return tranPrice2;
	}

	public void setTranPrice2(float tranPrice2) {
		this.tranPrice2 = tranPrice2;
	}

	public float getTranPrice3() {
		return tranPrice3;
	}

	public void setTranPrice3(float tranPrice3) {
		this.tranPrice3 = tranPrice3;
	}

	public float getTranPrice4() {
		return tranPrice4;
	}

	public void setTranPrice4(float tranPrice4) {
		this.tranPrice4 = tranPrice4;
	}

	public String getSecName() {
		return secName;
	}

	public void setSecName(String secName) {
		this.secName = secName;
	}

	public String getSecCName() {
		return secCName;
	}

	public void setSecCName(String secCName) {
		this.secCName = secCName;
	}

	public float getPctChg() {
		return pctChg;
	}

	public void setPctChg(float pctChg) {
		this.pctChg = pctChg;
	}

	public String getActFlag1() {
		return actFlag1;
	}

	public void setActFlag1(String actFlag1) {
		this.actFlag1 = actFlag1;
	}

	public String getActFlag2() {
		return actFlag2;
	}

	public void setActFlag2(String actFlag2) {
		this.actFlag2 = actFlag2;
	}

	public String getActFlag3() {
		return actFlag3;
	}

	public void setActFlag3(String actFlag3) {
		this.actFlag3 = actFlag3;
	}

	public String getActFlag4() {
		return actFlag4;
	}

	public void setActFlag4(String actFlag4) {
		this.actFlag4 = actFlag4;
	}

	public double getIep() {
		return iep;
	}

	public void setIep(double iep) {
		this.iep = iep;
	}

	public double getIev() {
		return iev;
	}

	public void setIev(double iev) {
		this.iev = iev;
	}

	public String getNote1() {
		return note1;
	}

	public void setNote1(String note1) {
		this.note1 = note1;
	}

	public String getNote2() {
		return note2;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}

	public String getSecSCName() {
		return secSCName;
	}

	public void setSecSCName(String secSCName) {
		this.secSCName = secSCName;
	}

	public BigDecimal getPreminum() {
		return preminum;
	}

	public void setPreminum(BigDecimal preminum) {
		this.preminum = preminum;
	}

	public BigDecimal getGearing() {
		return gearing;
	}

	public void setGearing(BigDecimal gearing) {
		this.gearing = gearing;
	}

	public BigDecimal getExercPrice() {
		return exercPrice;
	}

	public void setExercPrice(BigDecimal exercPrice) {
		this.exercPrice = exercPrice;
	}

	public double getConvRatio() {
		return convRatio;
	}

	public void setConvRatio(double convRatio) {
		this.convRatio = convRatio;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getBondType() {
		return bondType;
	}

	public void setBondType(String bondType) {
		this.bondType = bondType;
	}

	public String getSprdTblCode() {
		return sprdTblCode;
	}

	public void setSprdTblCode(String sprdTblCode) {
		this.sprdTblCode = sprdTblCode;
	}

	public String getPriceQualifierCode() {
		return priceQualifierCode;
	}

	public void setPriceQualifierCode(String priceQualifierCode) {
		this.priceQualifierCode = priceQualifierCode;
	}

	public String getSecurityTradingStatus() {
		return securityTradingStatus;
	}

	public void setSecurityTradingStatus(String securityTradingStatus) {
		this.securityTradingStatus = securityTradingStatus;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public String getMarketDataSource() {
		return marketDataSource;
	}

	public void setMarketDataSource(String marketDataSource) {
		this.marketDataSource = marketDataSource;
	}

	/**
	 * Returns the live window, not a copy. Trades fed through it update this object's tran and
	 * actFlag fields but leave buf untouched.
	 */
	public TradeTickers getTradeTickers() {
		return tradeTickers;
	}

	/**
	 * Swaps in a fresh window whose tickerId is 0, so the first newTradeTicker on it accepts any
	 * positive id. The tran and actFlag fields keep their old values until setup runs. This
	 * differs from TradeTickers.clearTradeTickers, which keeps the old tickerId.
	 */
	public void clearTradeTickers() {
		tradeTickers = new TradeTickers(MAX_TRADE_TICKER_SIZE);
	}

	public long getCreateMilliTime() {
		return createMilliTime;
	}

	public void setCreateMilliTime(long createMilliTime) {
		this.createMilliTime = createMilliTime;
	}

	/**
	 * Both book getters return the live OrderBook objects that updateOrderBook mutates.
	 */
	public OrderBook getAskSideOrderBook() {
		return askSideOrderBook;
	}

	public OrderBook getBidSideOrderBook() {
		return bidSideOrderBook;
	}

	public String getCasFlag() {
		return casFlag;
	}

	public void setCasFlag(String casFlag) {
		this.casFlag = casFlag;
	}

	public BigDecimal getCasReferencePrice() {
		return casReferencePrice;
	}

	public void setCasReferencePrice(BigDecimal casReferencePrice) {
		this.casReferencePrice = casReferencePrice;
	}

	public BigDecimal getCasLowerPrice() {
		return casLowerPrice;
	}

	public void setCasLowerPrice(BigDecimal casLowerPrice) {
		this.casLowerPrice = casLowerPrice;
	}

	public BigDecimal getCasUpperPrice() {
		return casUpperPrice;
	}

	public void setCasUpperPrice(BigDecimal casUpperPrice) {
		this.casUpperPrice = casUpperPrice;
	}
	
	public String getOrderImbalanceDirection() {
		return orderImbalanceDirection;
	}

	public void setOrderImbalanceDirection(String orderImbalanceDirection) {
		this.orderImbalanceDirection = orderImbalanceDirection;
	}

	public Long getOrderImbalanceQty() {
		return orderImbalanceQty;
	}

	public void setOrderImbalanceQty(Long orderImbalanceQty) {
		this.orderImbalanceQty = orderImbalanceQty;
	}

	public String getVcmFlag() {
		return vcmFlag;
	}

	public void setVcmFlag(String vcmFlag) {
		this.vcmFlag = vcmFlag;
	}

	public Long getLatestVcmCoolingOffStartTime() {
		return latestVcmCoolingOffStartTime;
	}

	public void setLatestVcmCoolingOffStartTime(Long latestVcmCoolingOffStartTime) {
		this.latestVcmCoolingOffStartTime = latestVcmCoolingOffStartTime;
	}

	public Long getLatestVcmCoolingOffEndTime() {
		return latestVcmCoolingOffEndTime;
	}

	public void setLatestVcmCoolingOffEndTime(Long latestVcmCoolingOffEndTime) {
		this.latestVcmCoolingOffEndTime = latestVcmCoolingOffEndTime;
	}

	public BigDecimal getVcmReferencePrice() {
		return vcmReferencePrice;
	}

	public void setVcmReferencePrice(BigDecimal vcmReferencePrice) {
		this.vcmReferencePrice = vcmReferencePrice;
	}

	public BigDecimal getVcmLowerPrice() {
		return vcmLowerPrice;
	}

	public void setVcmLowerPrice(BigDecimal vcmLowerPrice) {
		this.vcmLowerPrice = vcmLowerPrice;
	}

	public BigDecimal getVcmUpperPrice() {
		return vcmUpperPrice;
	}

	public void setVcmUpperPrice(BigDecimal vcmUpperPrice) {
		this.vcmUpperPrice = vcmUpperPrice;
	}

	public boolean isValidTradeTickers() {
		return validTradeTickers;
	}

	public void setValidTradeTickers(boolean validTradeTickers) {
		this.validTradeTickers = validTradeTickers;
	}

	public boolean isValidOrderBook() {
		return validOrderBook;
	}

	public void setValidOrderBook(boolean validOrderBook) {
		this.validOrderBook = validOrderBook;
	}

	/**
	 * Must be called after any field change, including trade-window and order-book updates, before
	 * the change can appear in getBytes output.
	 */
	public void clearBuf() {
		this.buf = null;
	}

	/**
	 * Each field is written as FIELD_SEPERATOR, the FID number as text, VALUE_SEPERATOR, then the
	 * value. Fields follow the fixed sequence below, not numeric FID order, and FID93 comes last.
	 * Floats and doubles use Java's default text, the level prices and exercPrice use
	 * BigDecimal.toString, and the FID151 to FID165 prices use toPlainString.
	 */
	@Override
	public byte[] getBytes() {
		// A cached buf is returned as is, even if fields changed after it was built, and the same
		// array instance goes to every caller until clearBuf resets it.
		if (buf == null) {
			StringBuilder sb = new StringBuilder();
			// FID0
			sb.append(FIELD_SEPERATOR).append("0").append(VALUE_SEPERATOR).append(createMilliTime);
			// FID1
			sb.append(FIELD_SEPERATOR).append("1").append(VALUE_SEPERATOR).append(open);
			// FID2
			sb.append(FIELD_SEPERATOR).append("2").append(VALUE_SEPERATOR).append(pClose);
			// FID3
			sb.append(FIELD_SEPERATOR).append("3").append(VALUE_SEPERATOR).append(nominal);
			// FID4
			sb.append(FIELD_SEPERATOR).append("4").append(VALUE_SEPERATOR).append(dayHigh);
			// FID5
			sb.append(FIELD_SEPERATOR).append("5").append(VALUE_SEPERATOR).append(dayLow);
			// FID6
			sb.append(FIELD_SEPERATOR).append("6").append(VALUE_SEPERATOR).append(volume);
			// FID7
			sb.append(FIELD_SEPERATOR).append("7").append(VALUE_SEPERATOR).append(turnover);
			// FID8
			sb.append(FIELD_SEPERATOR).append("8").append(VALUE_SEPERATOR).append(vwap);
			// FID9
			sb.append(FIELD_SEPERATOR).append("9").append(VALUE_SEPERATOR).append(lowerSpread);
			// FID10
			sb.append(FIELD_SEPERATOR).append("10").append(VALUE_SEPERATOR).append(higherSpread);
			// FID11
			sb.append(FIELD_SEPERATOR).append("11").append(VALUE_SEPERATOR).append(lotSize);
			// FID12
			sb.append(FIELD_SEPERATOR).append("12").append(VALUE_SEPERATOR).append(currency);
			// FID13
			sb.append(FIELD_SEPERATOR).append("13").append(VALUE_SEPERATOR).append(pe);
			// FID14
			sb.append(FIELD_SEPERATOR).append("14").append(VALUE_SEPERATOR).append(yield);

			// FIDs27-56 and FIDs1001-1030
			// FID27
			sb.append(FIELD_SEPERATOR).append("27").append(VALUE_SEPERATOR).append(bestBidPrice1);
			// FID28
			sb.append(FIELD_SEPERATOR).append("28").append(VALUE_SEPERATOR).append(bestBidPrice2);
			// FID29
			sb.append(FIELD_SEPERATOR).append("29").append(VALUE_SEPERATOR).append(bestBidPrice3);
			// FID30
			sb.append(FIELD_SEPERATOR).append("30").append(VALUE_SEPERATOR).append(bestBidPrice4);
			// FID31
			sb.append(FIELD_SEPERATOR).append("31").append(VALUE_SEPERATOR).append(bestBidPrice5);
			// FID1001
			sb.append(FIELD_SEPERATOR).append("1001").append(VALUE_SEPERATOR).append(bestBidPrice6);
			// FID1002
			sb.append(FIELD_SEPERATOR).append("1002").append(VALUE_SEPERATOR).append(bestBidPrice7);
			// FID1003
			sb.append(FIELD_SEPERATOR).append("1003").append(VALUE_SEPERATOR).append(bestBidPrice8);
			// FID1004
			sb.append(FIELD_SEPERATOR).append("1004").append(VALUE_SEPERATOR).append(bestBidPrice9);
			// FID1005
			sb.append(FIELD_SEPERATOR).append("1005").append(VALUE_SEPERATOR).append(bestBidPrice10);
			// FID32
			sb.append(FIELD_SEPERATOR).append("32").append(VALUE_SEPERATOR).append(bestBidSize1);
			// FID33
			sb.append(FIELD_SEPERATOR).append("33").append(VALUE_SEPERATOR).append(bestBidSize2);
			// FID34
			sb.append(FIELD_SEPERATOR).append("34").append(VALUE_SEPERATOR).append(bestBidSize3);
			// FID35
			sb.append(FIELD_SEPERATOR).append("35").append(VALUE_SEPERATOR).append(bestBidSize4);
			// FID36
			sb.append(FIELD_SEPERATOR).append("36").append(VALUE_SEPERATOR).append(bestBidSize5);
			// FID1006
			sb.append(FIELD_SEPERATOR).append("1006").append(VALUE_SEPERATOR).append(bestBidSize6);
			// FID1007
			sb.append(FIELD_SEPERATOR).append("1007").append(VALUE_SEPERATOR).append(bestBidSize7);
			// FID1008
			sb.append(FIELD_SEPERATOR).append("1008").append(VALUE_SEPERATOR).append(bestBidSize8);
			// FID1009
			sb.append(FIELD_SEPERATOR).append("1009").append(VALUE_SEPERATOR).append(bestBidSize9);
			// FID1010
			sb.append(FIELD_SEPERATOR).append("1010").append(VALUE_SEPERATOR).append(bestBidSize10);

			// FID37
			sb.append(FIELD_SEPERATOR).append("37").append(VALUE_SEPERATOR).append(bestBidQ1);
			// FID38
			sb.append(FIELD_SEPERATOR).append("38").append(VALUE_SEPERATOR).append(bestBidQ2);
			// FID39
			sb.append(FIELD_SEPERATOR).append("39").append(VALUE_SEPERATOR).append(bestBidQ3);
			// FID40
			sb.append(FIELD_SEPERATOR).append("40").append(VALUE_SEPERATOR).append(bestBidQ4);
			// FID41
			sb.append(FIELD_SEPERATOR).append("41").append(VALUE_SEPERATOR).append(bestBidQ5);
			// FID1011
			sb.append(FIELD_SEPERATOR).append("1011").append(VALUE_SEPERATOR).append(bestBidQ6);
			// FID1012
			sb.append(FIELD_SEPERATOR).append("1012").append(VALUE_SEPERATOR).append(bestBidQ7);
			// FID1013
			sb.append(FIELD_SEPERATOR).append("1013").append(VALUE_SEPERATOR).append(bestBidQ8);
			// FID1014
			sb.append(FIELD_SEPERATOR).append("1014").append(VALUE_SEPERATOR).append(bestBidQ9);
			// FID1015
			sb.append(FIELD_SEPERATOR).append("1015").append(VALUE_SEPERATOR).append(bestBidQ10);
			// FID42
			sb.append(FIELD_SEPERATOR).append("42").append(VALUE_SEPERATOR).append(bestAskPrice1);
			// FID43
			sb.append(FIELD_SEPERATOR).append("43").append(VALUE_SEPERATOR).append(bestAskPrice2);
			// FID44
			sb.append(FIELD_SEPERATOR).append("44").append(VALUE_SEPERATOR).append(bestAskPrice3);
			// FID45
			sb.append(FIELD_SEPERATOR).append("45").append(VALUE_SEPERATOR).append(bestAskPrice4);
			// FID46
			sb.append(FIELD_SEPERATOR).append("46").append(VALUE_SEPERATOR).append(bestAskPrice5);
			// FID1016
			sb.append(FIELD_SEPERATOR).append("1016").append(VALUE_SEPERATOR).append(bestAskPrice6);
			// FID1017
			sb.append(FIELD_SEPERATOR).append("1017").append(VALUE_SEPERATOR).append(bestAskPrice7);
			// FID1018
			sb.append(FIELD_SEPERATOR).append("1018").append(VALUE_SEPERATOR).append(bestAskPrice8);
			// FID1019
			sb.append(FIELD_SEPERATOR).append("1019").append(VALUE_SEPERATOR).append(bestAskPrice9);
			// FID1020
			sb.append(FIELD_SEPERATOR).append("1020").append(VALUE_SEPERATOR).append(bestAskPrice10);
			// FID47
			sb.append(FIELD_SEPERATOR).append("47").append(VALUE_SEPERATOR).append(bestAskSize1);
			// FID48
			sb.append(FIELD_SEPERATOR).append("48").append(VALUE_SEPERATOR).append(bestAskSize2);
			// FID49
			sb.append(FIELD_SEPERATOR).append("49").append(VALUE_SEPERATOR).append(bestAskSize3);
			// FID50
			sb.append(FIELD_SEPERATOR).append("50").append(VALUE_SEPERATOR).append(bestAskSize4);
			// FID51
			sb.append(FIELD_SEPERATOR).append("51").append(VALUE_SEPERATOR).append(bestAskSize5);
			// FID1021
			sb.append(FIELD_SEPERATOR).append("1021").append(VALUE_SEPERATOR).append(bestAskSize6);
			// FID1022
			sb.append(FIELD_SEPERATOR).append("1022").append(VALUE_SEPERATOR).append(bestAskSize7);
			// FID1023
			sb.append(FIELD_SEPERATOR).append("1023").append(VALUE_SEPERATOR).append(bestAskSize8);
			// FID1024
			sb.append(FIELD_SEPERATOR).append("1024").append(VALUE_SEPERATOR).append(bestAskSize9);
			// FID1025
			sb.append(FIELD_SEPERATOR).append("1025").append(VALUE_SEPERATOR).append(bestAskSize10);

			// FID52
			sb.append(FIELD_SEPERATOR).append("52").append(VALUE_SEPERATOR).append(bestAskQ1);
			// FID53
			sb.append(FIELD_SEPERATOR).append("53").append(VALUE_SEPERATOR).append(bestAskQ2);
			// FID54
			sb.append(FIELD_SEPERATOR).append("54").append(VALUE_SEPERATOR).append(bestAskQ3);
			// FID55
			sb.append(FIELD_SEPERATOR).append("55").append(VALUE_SEPERATOR).append(bestAskQ4);
			// FID56
			sb.append(FIELD_SEPERATOR).append("56").append(VALUE_SEPERATOR).append(bestAskQ5);
			// FID1026
			sb.append(FIELD_SEPERATOR).append("1026").append(VALUE_SEPERATOR).append(bestAskQ6);
			// FID1027
			sb.append(FIELD_SEPERATOR).append("1027").append(VALUE_SEPERATOR).append(bestAskQ7);
			// FID1028
			sb.append(FIELD_SEPERATOR).append("1028").append(VALUE_SEPERATOR).append(bestAskQ8);
			// FID1029
			sb.append(FIELD_SEPERATOR).append("1029").append(VALUE_SEPERATOR).append(bestAskQ9);
			// FID1030
			sb.append(FIELD_SEPERATOR).append("1030").append(VALUE_SEPERATOR).append(bestAskQ10);

			// FID57
			sb.append(FIELD_SEPERATOR).append("57").append(VALUE_SEPERATOR).append(date);
			// FID58
			sb.append(FIELD_SEPERATOR).append("58").append(VALUE_SEPERATOR).append(time);

			// FIDs59-71
			// FID59
			sb.append(FIELD_SEPERATOR).append("59").append(VALUE_SEPERATOR).append(tranTime1);
			// FID62
			sb.append(FIELD_SEPERATOR).append("62").append(VALUE_SEPERATOR).append(tranTime2);
			// FID65
			sb.append(FIELD_SEPERATOR).append("65").append(VALUE_SEPERATOR).append(tranTime3);
			// FID68
			sb.append(FIELD_SEPERATOR).append("68").append(VALUE_SEPERATOR).append(tranTime4);

			// FID61
			sb.append(FIELD_SEPERATOR).append("61").append(VALUE_SEPERATOR).append(tranPrice1);
			// FID64
			sb.append(FIELD_SEPERATOR).append("64").append(VALUE_SEPERATOR).append(tranPrice2);
			// FID67
			sb.append(FIELD_SEPERATOR).append("67").append(VALUE_SEPERATOR).append(tranPrice3);
			// FID70
			sb.append(FIELD_SEPERATOR).append("70").append(VALUE_SEPERATOR).append(tranPrice4);

			// FID60
			sb.append(FIELD_SEPERATOR).append("60").append(VALUE_SEPERATOR).append(tranVol1);
			// FID63
			sb.append(FIELD_SEPERATOR).append("63").append(VALUE_SEPERATOR).append(tranVol2);
			// FID66
			sb.append(FIELD_SEPERATOR).append("66").append(VALUE_SEPERATOR).append(tranVol3);
			// FID69
			sb.append(FIELD_SEPERATOR).append("69").append(VALUE_SEPERATOR).append(tranVol4);
			// FID71
			sb.append(FIELD_SEPERATOR).append("71").append(VALUE_SEPERATOR).append(secName);
			// FID72
			sb.append(FIELD_SEPERATOR).append("72").append(VALUE_SEPERATOR).append(secCName);
			// FIDs73-77
			// FID73
			sb.append(FIELD_SEPERATOR).append("73").append(VALUE_SEPERATOR).append(pctChg);
			// FID74
			sb.append(FIELD_SEPERATOR).append("74").append(VALUE_SEPERATOR).append(actFlag1);
			// FID75
			sb.append(FIELD_SEPERATOR).append("75").append(VALUE_SEPERATOR).append(actFlag2);
			// FID76
			sb.append(FIELD_SEPERATOR).append("76").append(VALUE_SEPERATOR).append(actFlag3);
			// FID77
			sb.append(FIELD_SEPERATOR).append("77").append(VALUE_SEPERATOR).append(actFlag4);

			// FID78
			sb.append(FIELD_SEPERATOR).append("78").append(VALUE_SEPERATOR).append(iep);
			// FID79
			sb.append(FIELD_SEPERATOR).append("79").append(VALUE_SEPERATOR).append(iev);

			// FID80
			sb.append(FIELD_SEPERATOR).append("80").append(VALUE_SEPERATOR).append(note1);
			// FID81
			sb.append(FIELD_SEPERATOR).append("81").append(VALUE_SEPERATOR).append(note2);

			// FID82
			sb.append(FIELD_SEPERATOR).append("82").append(VALUE_SEPERATOR).append(secSCName);

			// FID85
			sb.append(FIELD_SEPERATOR).append("85").append(VALUE_SEPERATOR).append(exercPrice);

			// FID86
			sb.append(FIELD_SEPERATOR).append("86").append(VALUE_SEPERATOR).append(convRatio);

			// FID87
			sb.append(FIELD_SEPERATOR).append("87").append(VALUE_SEPERATOR).append(expiryDate);

			// FID89
			sb.append(FIELD_SEPERATOR).append("89").append(VALUE_SEPERATOR).append(sprdTblCode);

			// FID90
			sb.append(FIELD_SEPERATOR).append("90").append(VALUE_SEPERATOR).append(securityTradingStatus);
			
			// FID91
			sb.append(FIELD_SEPERATOR).append("91").append(VALUE_SEPERATOR).append(marketDataSource);

			// FID92
			sb.append(FIELD_SEPERATOR).append("92").append(VALUE_SEPERATOR).append(marketCode);

			// FID150
			sb.append(FIELD_SEPERATOR).append("150").append(VALUE_SEPERATOR).append(casFlag);
			// FID151
			sb.append(FIELD_SEPERATOR).append("151").append(VALUE_SEPERATOR);			
			// From FID151 on, a null field still writes its FID and separator but no value, so
			// every key is present. For example, a null casReferencePrice leaves FID151's
			// VALUE_SEPERATOR followed directly by the next FIELD_SEPERATOR.
			if (casReferencePrice != null) {
				sb.append(casReferencePrice.toPlainString());
			}
			
			// FID152
			sb.append(FIELD_SEPERATOR).append("152").append(VALUE_SEPERATOR);			
			if (casLowerPrice != null) {
				sb.append(casLowerPrice.toPlainString());
			}
			
			// FID153
			sb.append(FIELD_SEPERATOR).append("153").append(VALUE_SEPERATOR);			
			if (casUpperPrice != null) {
				sb.append(casUpperPrice.toPlainString());
			}
			
			// FID154
			sb.append(FIELD_SEPERATOR).append("154").append(VALUE_SEPERATOR);			
			if (orderImbalanceDirection != null) {
				sb.append(orderImbalanceDirection);
			}
			
			// FID155 Order Imbalance Quantity
			sb.append(FIELD_SEPERATOR).append("155").append(VALUE_SEPERATOR);
			// The Long is appended as plain decimal digits; the same holds for the two VCM time
			// fields below, which are not converted to a clock format.
			if (orderImbalanceQty != null) {
				sb.append(orderImbalanceQty);
			}

			// FID160
			sb.append(FIELD_SEPERATOR).append("160").append(VALUE_SEPERATOR).append(vcmFlag);
			// FID161
			sb.append(FIELD_SEPERATOR).append("161").append(VALUE_SEPERATOR);			
			if (latestVcmCoolingOffStartTime != null) {
				sb.append(latestVcmCoolingOffStartTime);
			}
			
			// FID162
			sb.append(FIELD_SEPERATOR).append("162").append(VALUE_SEPERATOR);			
			if (latestVcmCoolingOffEndTime != null) {
				sb.append(latestVcmCoolingOffEndTime);
			}
			
			// FID163
			sb.append(FIELD_SEPERATOR).append("163").append(VALUE_SEPERATOR);			
			if (vcmReferencePrice != null) {
				sb.append(vcmReferencePrice.toPlainString());
			}
			
			// FID164
			sb.append(FIELD_SEPERATOR).append("164").append(VALUE_SEPERATOR);			
			if (vcmLowerPrice != null) {
				sb.append(vcmLowerPrice.toPlainString());
			}
			
			// FID165
			sb.append(FIELD_SEPERATOR).append("165").append(VALUE_SEPERATOR);			
			if (vcmUpperPrice != null) {
				sb.append(vcmUpperPrice.toPlainString());
			}

			// FID93
			sb.append(FIELD_SEPERATOR).append("93").append(VALUE_SEPERATOR);
			// Unlike FIDs 151 to 165, closingPrice goes through BigDecimal.toString, which writes
			// exponent notation for some scale and precision combinations.
			if (closingPrice != null) {
				sb.append(closingPrice);
			}

			// If the UTF-8 lookup throws, the error is logged, buf stays null, this call returns
			// null, and the next call tries the whole build again.
			try {
				buf = sb.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				logger.error("Fail to encode into UTF-8", e);
			}
		}

		return buf;
	}

	/**
	 * 
	 * @param aggregateOrderBookUpdates
	 * @return 0 for "Bid Side Changed", 1 for "Ask Side Changed" and -1 for
	 *         "Both Sides were Changed" or no update
	 */
	public int updateOrderBook(AggregateOrderBookUpdateEntry[] aggregateOrderBookUpdates) {
		// A batch arriving after setValidOrderBook(false) therefore rebuilds both sides from
		// empty, even if it only touches one side.
		if (!validOrderBook) {
			bidSideOrderBook.clear();
			askSideOrderBook.clear();
			validOrderBook = true;
		}

		boolean updatedBidSide = false;
		boolean updatedAskSide = false;

		// Entries are applied in array order, each to its side's OrderBook.update with the entry's
		// action, level, side, quantity, price and order count. An empty array changes nothing and
		// falls through to -1. This method does not write the bestBid or bestAsk fields and does
		// not clear buf.
		for (int i = 0; i < aggregateOrderBookUpdates.length; i++) {
			AggregateOrderBookUpdateEntry entry = aggregateOrderBookUpdates[i];

			BigInteger aggregateQuantity = entry.getAggregateQuantity();
			BigDecimal price = entry.getPrice();
			long numberOfOrders = entry.getNumberOfOrders();
			int side = entry.getSide();
			short priceLevel = entry.getPriceLevel();
			short updateAction = entry.getUpdateAction();

			switch (side) {
			case 0: // Bid
				bidSideOrderBook.update(updateAction, priceLevel, side, aggregateQuantity, price, numberOfOrders);
				updatedBidSide = true;
				break;
			case 1: // Ask
				askSideOrderBook.update(updateAction, priceLevel, side, aggregateQuantity, price, numberOfOrders);
				updatedAskSide = true;
				break;
			// A side other than 0 or 1 throws mid-batch. Entries before it have already been
			// applied and entries after it are skipped, so the books can hold a partial batch.
			default:
				throw new IllegalArgumentException("Unknown order book's side: " + side);
			}
		}

		// Example: one bid entry plus one ask entry returns -1, two bid entries return 0, and a
		// single ask entry returns 1.
		if (updatedBidSide && updatedAskSide) {
			return -1;
		} else if (updatedBidSide) {
			return 0;
		} else if (updatedAskSide) {
			return 1;
		}
		return -1;
	}

	/**
	 * Prefixes each message with the calling thread's name and flushes at once, so lines from
	 * different threads can be told apart.
	 */
	@Override
	protected void println(String msg) {
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}

	/**
	 * Sliding window of up to size trades, newest at index 0, owned by one enclosing detail.
	 * Accepted trades and cancels both end by calling setup on that detail. tickerId holds the id
	 * of the last trade accepted as new and stays 0 until one is accepted.
	 */
	public class TradeTickers {
		private long tickerId;
		private TradeTicker[] tickers;
		/**
		 * The default applies only to the no-argument constructor, which leaves tickers
		 * unallocated; the sized constructor both sets size and allocates the array that
		 * newTradeTicker and setup index.
		 */
		private int size = MAX_TRADE_TICKER_SIZE;

		public TradeTickers() {
		}

		public TradeTickers(int size) {
			this.size = size;
			this.tickers = new TradeTicker[size];
		}

		/**
		 * Empties the window but keeps tickerId, so a later setup does not take the reset path.
		 * It does not run setup, so the tran and actFlag fields change only on the next setup.
		 */
		public void clearTradeTickers() {
			tickers = new TradeTicker[size];
		}

		/**
		 * 
		 * @param tickerId
		 * @param aggregateQuantity
		 * @param price
		 * @param tradeTime
		 * @param tradeType
		 * @param isTradeCancelFlag
		 * @return true if updated trade tickers successfully
		 */
		public boolean newTradeTicker(long tickerId, BigInteger aggregateQuantity, float price, Date tradeTime,
				short tradeType, boolean isTradeCancelFlag) {
			// A cancel removes the first slot whose id matches and shifts the later slots one
			// place toward index 0, nulling the last. For example, ids [9,8,7] with 8 cancelled
			// become [9,7,null]. tickerId is not changed, even when the newest trade is the one
			// removed.
			if (isTradeCancelFlag) {
				for (int i = 0; i < tickers.length; i++) {
					if (tickers[i] != null && tickers[i].getTickerId() == tickerId) {
						for (int j = i; j < tickers.length - 1; j++)
							tickers[j] = tickers[j + 1];
						tickers[tickers.length - 1] = null;

						// Refreshes the four displayed trades so the cancelled trade no longer
						// shows; buf is left as is.
						setup(RTQDataBodySecDetail.this);

						return true;
					}
				}
			} else {
				// Only an id above every id still in the window is accepted. A window holding
				// [7,5,3] rejects 6 and 7 and accepts 8. With an empty window the bound is 0, so
				// an id of 0 or below is rejected.
				long maxTickerId = 0;
				for (TradeTicker ticker : tickers) {
					if (ticker != null && ticker.getTickerId() > maxTickerId)
						maxTickerId = ticker.getTickerId();
				}

				if (tickerId > maxTickerId) {
					// Shifting right by one drops the entry at the last index. A later cancel of
					// that trade then finds nothing and returns false.
					for (int i = tickers.length - 1; i > 0; i--)
						tickers[i] = tickers[i - 1];

					// Recording the id here moves setup off its reset branch for good, since no
					// later path sets it back to 0.
					this.tickerId = tickerId;
					tickers[0] = new TradeTicker(tickerId, aggregateQuantity, price, tradeTime, tradeType,
							isTradeCancelFlag);

					setup(RTQDataBodySecDetail.this);

					// one trade received
					return true;
				}
			}

			// Reached when a cancel finds no match or a new id is not above the current maximum;
			// the window and the detail fields are both left unchanged.
			return false;
		}

		/**
		 * Copies the newest four slots into the tran and actFlag fields of detail through its
		 * setters. It reads this window but writes only detail, which can be any instance passed
		 * in, not just the enclosing one.
		 */
		public void setup(RTQDataBodySecDetail detail) {
			// tickerId 0 means no new trade has been accepted yet. Prices, volumes and flags are
			// zeroed or emptied, tranTime1 and tranTime2 get a dash placeholder, and tranTime3 and
			// tranTime4 keep whatever they held.
			if (tickerId == 0) {
				detail.setTranPrice1(0);
				detail.setTranPrice2(0);
				detail.setTranPrice3(0);
				detail.setTranPrice4(0);

				detail.setTranVol1(0);
				detail.setTranVol2(0);
				detail.setTranVol3(0);
				detail.setTranVol4(0);

				detail.setActFlag1("");
				detail.setActFlag2("");
				detail.setActFlag3("");
				detail.setActFlag4("");

				detail.setTranTime1("--:--          --:--");
				detail.setTranTime2("--:--          --:--");

				return;
			}

			// Formats in the JVM default time zone and keeps only hours and minutes, so two trades
			// in the same minute show the same time. A new instance is made on each call, so no
			// formatter state is shared between calls.
			DateFormat formatterTime = new SimpleDateFormat("HH:mm");

			// Reads fixed indices 0 to 3, so the window must hold at least four slots. A null slot
			// shows no trade in that position: price 0, volume 0, and an empty time and flag.
			for (int i = 0; i < 4; i++) {
				TradeTicker tradeTicker = tickers[i];
				float price = 0;
				int quantity = 0;
				String tradeTime = "";
				String tradeType = "";

				if (tradeTicker != null) {
					price = tradeTicker.price;
					// BigInteger.intValue keeps only the low 32 bits, so a quantity above
					// Integer.MAX_VALUE comes out wrapped, possibly negative.
					quantity = tradeTicker.aggregateQuantity.intValue();

					tradeTime = tradeTicker.tradeTime != null ? formatterTime.format(tradeTicker.tradeTime)
							: "";

					// Codes missing from this switch, and every null slot, leave an empty flag
					// rather than the space used for code 0.
					switch (tradeTicker.tradeType) {
					case 0:
						tradeType = PUB_TRADE_TYPE_NOMAL;
						break;
					case 4:
						tradeType = PUB_TRADE_TYPE_LATE;
						break;
					case 22:
						tradeType = PUB_TRADE_TYPE_NON_DIRECT;
						break;
					case 100:
						tradeType = PUB_TRADE_TYPE_AUTO_INTERNAL;
						break;
					case 101:
						tradeType = PUB_TRADE_TYPE_DIRECT;
						break;
					case 102:
						tradeType = PUB_TRADE_TYPE_ODD_LOT;
						break;
					case 103:
						tradeType = PUB_TRADE_TYPE_AUCTION;
						break;
					default:
						tradeType = "";
					}
				}

				// Index i maps to field suffix i+1, so slot 0, the newest trade, fills tranPrice1,
				// tranVol1, actFlag1 and tranTime1.
				switch (i) {
				case 0:
					detail.setTranPrice1(price);
					detail.setTranVol1(quantity);
					detail.setActFlag1(tradeType);
					detail.setTranTime1(tradeTime);
					break;
				case 1:
					detail.setTranPrice2(price);
					detail.setTranVol2(quantity);
					detail.setActFlag2(tradeType);
					detail.setTranTime2(tradeTime);
					break;
				case 2:
					detail.setTranPrice3(price);
					detail.setTranVol3(quantity);
					detail.setActFlag3(tradeType);
					detail.setTranTime3(tradeTime);
					break;
				case 3:
					detail.setTranPrice4(price);
					detail.setTranVol4(quantity);
					detail.setActFlag4(tradeType);
					detail.setTranTime4(tradeTime);
					break;
				default:
					break;
				}
			}
		}

		/**
		 * One trade as handed to newTradeTicker. Its fields are set once in the constructor and
		 * have no setters, and setup reads the private fields directly, which Java allows inside
		 * the enclosing class. Only tickerId has a getter, which the cancel search and the
		 * maximum-id scan use.
		 */
		public class TradeTicker implements Serializable {
			private long tickerId;
			private BigInteger aggregateQuantity;
			private float price;
			private Date tradeTime;
			private short tradeType;
			private boolean isTradeCancelFlag;

			public TradeTicker(long tickerId, BigInteger aggregateQuantity, float price, Date tradeTime, short tradeType,
					boolean isTradeCancelFlag) {
				super();
				this.tickerId = tickerId;
				this.aggregateQuantity = aggregateQuantity;
				this.price = price;
				this.tradeTime = tradeTime;
				this.tradeType = tradeType;
				this.isTradeCancelFlag = isTradeCancelFlag;
			}

			public long getTickerId() {
				return tickerId;
			}
		}
	}
}
