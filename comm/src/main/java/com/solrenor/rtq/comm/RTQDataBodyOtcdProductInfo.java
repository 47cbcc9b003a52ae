/*
 * Holds reference data for one instrument (identifiers, issuer names, coupon terms, reference
 * prices, ratings and approval flags) and turns it into a UTF-8 byte message through getBytes,
 * overriding the RTQDataBody base. getBytes first writes a tag-0 entry for createMilliTime. It
 * then writes one tag/value entry for each non-null field; each entry is introduced by
 * FIELD_SEPERATOR and split by VALUE_SEPERATOR. The result is kept in buf. The setters leave buf
 * untouched, so a caller that changes a field after getBytes has run must call clearBuf first, or
 * it keeps receiving the old bytes. toString lists the same fields for logging and never reads
 * buf.
 */
package com.solrenor.rtq.comm;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances are filled only through the no-argument constructor and the setters. Nothing is
 * validated, so any string, including an empty one, is accepted and later encoded.
 */
public class RTQDataBodyOtcdProductInfo extends RTQDataBody {
	protected static final Logger		LOG	= LoggerFactory.getLogger(RTQDataBodyOtcdProductInfo.class);

	/**
	 * Cached encoding from the last getBytes call. Null means the next getBytes rebuilds it from
	 * the current fields, and only clearBuf sets it back to null.
	 */
	private byte[]						buf	= null;

	/**
	 * Unlike the other fields this is a primitive, so it has no absent state. It defaults to 0,
	 * and getBytes always writes it, as "0" when it was never set.
	 */
	private long						createMilliTime = 0;

	/**
	 * Each object field from here on is optional. Null leaves its tag out of the message entirely,
	 * whereas an empty string still produces the tag followed by an empty value.
	 */
	private String isinCode;
	private String industry;
	private String bloombergCode;
	private String issuerEn;
	private String issuerZhTw;
	private String issuerZhCn;
	private String collateralType;
	private String productType;
	private String maturityDate;
	/**
	 * Written with toPlainString, so the scale set here is kept in the text: 5.50 is encoded as
	 * "5.50", not "5.5".
	 */
	private BigDecimal coupon;
	private String couponFrequency;
	private String couponType;
	private BigDecimal referencePrice;
	private BigDecimal referenceBid;
	private BigDecimal referenceAsk;
	private BigDecimal referenceYieldAsk;
	private BigDecimal accruedInterest;
	private String moodys;
	private String standardPoor;
	/**
	 * Boxed so that a missing value (null, tag omitted) differs from zero, which is encoded as
	 * "0".
	 */
	private Integer miniPiece;
	private Integer increment;
	private String	bbgid;
	private String	cusip;
	private String	currency;
	private String	riskRating;
	private String	usInvestorsAvail;
	private String	professionalInvestorsOnly;
	private String	specialFeature;
	private String	bullet;
	private String	callable;
	private String	puttable;
	private String	convertible;
	private String	extendible;
	private String	complianceApproved;
	private String	rmApproved;
	private String	finalApprovalDate;
	private String	series;
	private String	instrumentStatus;

	/**
	 * A fresh instance encodes to just the tag-0 entry with value 0 until fields are set.
	 */
	public RTQDataBodyOtcdProductInfo() {
	}

	public long getCreateMilliTime() {
		return createMilliTime;
	}

	/**
	 * Like every setter here, this leaves buf as it is; see clearBuf.
	 */
	public void setCreateMilliTime(long createMilliTime) {
		this.createMilliTime = createMilliTime;
	}

	public String getIsinCode() {
		return isinCode;
	}

	public void setIsinCode(String isinCode) {
		this.isinCode = isinCode;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getBloombergCode() {
		return bloombergCode;
	}

	public void setBloombergCode(String bloombergCode) {
		this.bloombergCode = bloombergCode;
	}

	public String getIssuerEn() {
		return issuerEn;
	}

	public void setIssuerEn(String issuerEn) {
		this.issuerEn = issuerEn;
	}

	public String getIssuerZhTw() {
		return issuerZhTw;
	}

	public void setIssuerZhTw(String issuerZhTw) {
		this.issuerZhTw = issuerZhTw;
	}

	public String getIssuerZhCn() {
		return issuerZhCn;
	}

	public void setIssuerZhCn(String issuerZhCn) {
		this.issuerZhCn = issuerZhCn;
	}

	public String getCollateralType() {
		return collateralType;
	}

	public void setCollateralType(String collateralType) {
		this.collateralType = collateralType;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
	}

	public BigDecimal getCoupon() {
		return coupon;
	}

	public void setCoupon(BigDecimal coupon) {
		this.coupon = coupon;
	}

	public String getCouponFrequency() {
		return couponFrequency;
	}

	public void setCouponFrequency(String couponFrequency) {
		this.couponFrequency = couponFrequency;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public BigDecimal getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(BigDecimal referencePrice) {
		this.referencePrice = referencePrice;
	}

	public BigDecimal getReferenceBid() {
		return referenceBid;
	}

	public void setReferenceBid(BigDecimal referenceBid) {
		this.referenceBid = referenceBid;
	}

	public BigDecimal getReferenceAsk() {
		return referenceAsk;
	}

	public void setReferenceAsk(BigDecimal referenceAsk) {
		this.referenceAsk = referenceAsk;
	}

	public BigDecimal getReferenceYieldAsk() {
		return referenceYieldAsk;
	}

	public void setReferenceYieldAsk(BigDecimal referenceYieldAsk) {
		this.referenceYieldAsk = referenceYieldAsk;
	}

	public BigDecimal getAccruedInterest() {
		return accruedInterest;
	}

	public void setAccruedInterest(BigDecimal accruedInterest) {
		this.accruedInterest = accruedInterest;
	}

	public String getMoodys() {
		return moodys;
	}

	public void setMoodys(String moodys) {
		this.moodys = moodys;
	}

	public String getStandardPoor() {
		return standardPoor;
	}

	public void setStandardPoor(String standardPoor) {
		this.standardPoor = standardPoor;
	}

	public Integer getMiniPiece() {
		return miniPiece;
	}

	public void setMiniPiece(Integer miniPiece) {
		this.miniPiece = miniPiece;
	}

	public Integer getIncrement() {
		return increment;
	}

	public void setIncrement(Integer increment) {
		this.increment = increment;
	}

	public String getBbgid() {
		return bbgid;
	}

	public void setBbgid(String bbgid) {
		this.bbgid = bbgid;
	}

	public String getCusip() {
		return cusip;
	}

	public void setCusip(String cusip) {
		this.cusip = cusip;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRiskRating() {
		return riskRating;
	}

	public void setRiskRating(String riskRating) {
		this.riskRating = riskRating;
	}

	public String getUsInvestorsAvail() {
		return usInvestorsAvail;
	}

	public void setUsInvestorsAvail(String usInvestorsAvail) {
		this.usInvestorsAvail = usInvestorsAvail;
	}

	public String getProfessionalInvestorsOnly() {
		return professionalInvestorsOnly;
	}

	public void setProfessionalInvestorsOnly(String professionalInvestorsOnly) {
		this.professionalInvestorsOnly = professionalInvestorsOnly;
	}

	public String getSpecialFeature() {
		return specialFeature;
	}

	public void setSpecialFeature(String specialFeature) {
		this.specialFeature = specialFeature;
	}

	public String getBullet() {
		return bullet;
	}

	public void setBullet(String bullet) {
		this.bullet = bullet;
	}

	public String getCallable() {
		return callable;
	}

	public void setCallable(String callable) {
		this.callable = callable;
	}

	public String getPuttable() {
		return puttable;
	}

	public void setPuttable(String puttable) {
		this.puttable = puttable;
	}

	public String getConvertible() {
		return convertible;
	}

	public void setConvertible(String convertible) {
		this.convertible = convertible;
	}

	public String getExtendible() {
		return extendible;
	}

	public void setExtendible(String extendible) {
		this.extendible = extendible;
	}

	public String getComplianceApproved() {
		return complianceApproved;
	}

	public void setComplianceApproved(String complianceApproved) {
		this.complianceApproved = complianceApproved;
	}

	public String getRmApproved() {
		return rmApproved;
	}

	public void setRmApproved(String rmApproved) {
		this.rmApproved = rmApproved;
	}

	public String getFinalApprovalDate() {
		return finalApprovalDate;
	}

	public void setFinalApprovalDate(String finalApprovalDate) {
		this.finalApprovalDate = finalApprovalDate;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getInstrumentStatus() {
		return instrumentStatus;
	}

	public void setInstrumentStatus(String instrumentStatus) {
		this.instrumentStatus = instrumentStatus;
	}

	/**
	 * Must be called after any setter once getBytes has run, because getBytes only rebuilds when
	 * buf is null. For example, after setIsinCode("A"), getBytes, setIsinCode("B"), a second
	 * getBytes still returns bytes carrying "A" unless clearBuf is called between the last two
	 * calls.
	 */
	public void clearBuf() {
		buf = null;
	}

	@Override
	public byte[] getBytes() {
		// The string is assembled only on the first call after construction or clearBuf. Later
		// calls go straight to the return.
		if(buf == null) {
			StringBuilder sb = new StringBuilder();
			// The tag-0 entry always comes first, and every entry, this one included, starts with
			// FIELD_SEPERATOR, so the text begins with a separator and has none at the end. With
			// createMilliTime 1500 and only isinCode "X1" set, the text is FIELD_SEPERATOR, 0,
			// VALUE_SEPERATOR, 1500, FIELD_SEPERATOR, 2000, VALUE_SEPERATOR, X1.
			sb.append(FIELD_SEPERATOR).append("0").append(VALUE_SEPERATOR).append(createMilliTime);
			// String values are appended unchanged, so their content goes into the message exactly
			// as given to the setter.
			if(isinCode != null) { sb.append(FIELD_SEPERATOR).append("2000").append(VALUE_SEPERATOR).append(isinCode); }
			if(industry != null) { sb.append(FIELD_SEPERATOR).append("2001").append(VALUE_SEPERATOR).append(industry); }
			if(bloombergCode != null) { sb.append(FIELD_SEPERATOR).append("2002").append(VALUE_SEPERATOR).append(bloombergCode); }
			if(issuerEn != null) { sb.append(FIELD_SEPERATOR).append("2003").append(VALUE_SEPERATOR).append(issuerEn); }
			if(issuerZhTw != null) { sb.append(FIELD_SEPERATOR).append("2004").append(VALUE_SEPERATOR).append(issuerZhTw); }
			if(issuerZhCn != null) { sb.append(FIELD_SEPERATOR).append("2005").append(VALUE_SEPERATOR).append(issuerZhCn); }
			if(collateralType != null) { sb.append(FIELD_SEPERATOR).append("2006").append(VALUE_SEPERATOR).append(collateralType); }
			if(productType != null) { sb.append(FIELD_SEPERATOR).append("2007").append(VALUE_SEPERATOR).append(productType); }
			if(maturityDate != null) { sb.append(FIELD_SEPERATOR).append("2008").append(VALUE_SEPERATOR).append(maturityDate); }
			// toPlainString avoids exponent notation. A BigDecimal built from "1E+3" is written as
			// "1000", where toString would give "1E+3". The same holds for the price fields and
			// accruedInterest below.
			if(coupon != null) { sb.append(FIELD_SEPERATOR).append("2009").append(VALUE_SEPERATOR).append(coupon.toPlainString()); }
			if(couponFrequency != null) { sb.append(FIELD_SEPERATOR).append("2010").append(VALUE_SEPERATOR).append(couponFrequency); }
			if(couponType != null) { sb.append(FIELD_SEPERATOR).append("2011").append(VALUE_SEPERATOR).append(couponType); }
			if(referencePrice != null) { sb.append(FIELD_SEPERATOR).append("2012").append(VALUE_SEPERATOR).append(referencePrice.toPlainString()); }
			if(referenceBid != null) { sb.append(FIELD_SEPERATOR).append("2013").append(VALUE_SEPERATOR).append(referenceBid.toPlainString()); }
			if(referenceAsk != null) { sb.append(FIELD_SEPERATOR).append("2014").append(VALUE_SEPERATOR).append(referenceAsk.toPlainString()); }
			if(referenceYieldAsk != null) { sb.append(FIELD_SEPERATOR).append("2017").append(VALUE_SEPERATOR).append(referenceYieldAsk.toPlainString()); }
			if(accruedInterest != null) { sb.append(FIELD_SEPERATOR).append("2018").append(VALUE_SEPERATOR).append(accruedInterest.toPlainString()); }
			if(moodys != null) { sb.append(FIELD_SEPERATOR).append("2019").append(VALUE_SEPERATOR).append(moodys); }
			if(standardPoor != null) { sb.append(FIELD_SEPERATOR).append("2020").append(VALUE_SEPERATOR).append(standardPoor); }
			// StringBuilder.append of an Integer writes its decimal text, so 1000 becomes "1000".
			if(miniPiece != null) { sb.append(FIELD_SEPERATOR).append("2021").append(VALUE_SEPERATOR).append(miniPiece); }
			if(increment != null) { sb.append(FIELD_SEPERATOR).append("2022").append(VALUE_SEPERATOR).append(increment); }
			if(bbgid != null) { sb.append(FIELD_SEPERATOR).append("2023").append(VALUE_SEPERATOR).append(bbgid); }
			if(cusip != null) { sb.append(FIELD_SEPERATOR).append("2024").append(VALUE_SEPERATOR).append(cusip); }
			// Currency uses tag 12 rather than a 20xx tag. Entries appear in the order of these
			// statements, not in numeric tag order, so tag 12 falls between 2024 and 2025 in the
			// output.
			if(currency != null) { sb.append(FIELD_SEPERATOR).append("12").append(VALUE_SEPERATOR).append(currency); }
			if(riskRating != null) { sb.append(FIELD_SEPERATOR).append("2025").append(VALUE_SEPERATOR).append(riskRating); }
			if(usInvestorsAvail != null) { sb.append(FIELD_SEPERATOR).append("2026").append(VALUE_SEPERATOR).append(usInvestorsAvail); }
			if(professionalInvestorsOnly != null) { sb.append(FIELD_SEPERATOR).append("2027").append(VALUE_SEPERATOR).append(professionalInvestorsOnly); }
			if(specialFeature != null) { sb.append(FIELD_SEPERATOR).append("2028").append(VALUE_SEPERATOR).append(specialFeature); }
			if(bullet != null) { sb.append(FIELD_SEPERATOR).append("2029").append(VALUE_SEPERATOR).append(bullet); }
			if(callable != null) { sb.append(FIELD_SEPERATOR).append("2030").append(VALUE_SEPERATOR).append(callable); }
			if(puttable != null) { sb.append(FIELD_SEPERATOR).append("2031").append(VALUE_SEPERATOR).append(puttable); }
			if(convertible != null) { sb.append(FIELD_SEPERATOR).append("2032").append(VALUE_SEPERATOR).append(convertible); }
			if(extendible != null) { sb.append(FIELD_SEPERATOR).append("2033").append(VALUE_SEPERATOR).append(extendible); }
			if(complianceApproved != null) { sb.append(FIELD_SEPERATOR).append("2035").append(VALUE_SEPERATOR).append(complianceApproved); }
			if(rmApproved != null) { sb.append(FIELD_SEPERATOR).append("2036").append(VALUE_SEPERATOR).append(rmApproved); }
			if(finalApprovalDate != null) { sb.append(FIELD_SEPERATOR).append("2037").append(VALUE_SEPERATOR).append(finalApprovalDate); }
			if(series != null) { sb.append(FIELD_SEPERATOR).append("2038").append(VALUE_SEPERATOR).append(series); }
			if(instrumentStatus != null) { sb.append(FIELD_SEPERATOR).append("2039").append(VALUE_SEPERATOR).append(instrumentStatus); }
			try {
				// UTF-8 turns each non-ASCII character into several bytes, and common CJK
				// characters take three each. A two-character issuer name in issuerZhTw therefore
				// becomes six bytes, so the byte length can exceed the string length.
				buf = sb.toString().getBytes("UTF-8");
			} catch(UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch is not expected to run.
				// If it did, buf would stay null, null would be returned, and the next call would
				// try again.
				logger.error("Fail to encode into UTF-8", e);
			}
		}
		// The cached array itself is returned, not a copy. Every caller until the next clearBuf
		// gets the same array, so a caller that writes into it changes what later callers receive.
		return buf;
	}

	@Override
	protected void println(String msg) {
		// The thread-name prefix tells apart lines printed from different threads. Flushing makes
		// each line appear at once instead of waiting in the output buffer.
		System.out.println(Thread.currentThread().getName() + ": " + msg);
		System.out.flush();
	}

	@Override
	public String toString() { 
		// Uses the library's default style, which prints the class name and identity hash followed
		// by name=value pairs in brackets. Null fields print as <null>. buf is not included, so
		// the output does not show whether a stale cache exists.
		return new ToStringBuilder(this)
				.append("createMilliTime", createMilliTime)
				.append("isinCode", isinCode)
				.append("industry", industry)
				.append("bloombergCode", bloombergCode)
				.append("issuerEn", issuerEn)
				.append("issuerZhTw", issuerZhTw)
				.append("issuerZhCn", issuerZhCn)
				.append("collateralType", collateralType)
				.append("productType", productType)
				.append("maturityDate", maturityDate)
				.append("coupon", coupon)
				.append("couponFrequency", couponFrequency)
				.append("couponType", couponType)
				.append("referencePrice", referencePrice)
				.append("referenceBid", referenceBid)
				.append("referenceAsk", referenceAsk)
				.append("referenceYieldAsk", referenceYieldAsk)
				.append("accruedInterest", accruedInterest)
				.append("moodys", moodys)
				.append("standardPoor", standardPoor)
				.append("miniPiece", miniPiece)
				.append("increment", increment)
				.append("bbgid", bbgid)
				.append("cusip", cusip)
				.append("currency", currency)
				.append("riskRating", riskRating)
				.append("usInvestorsAvail", usInvestorsAvail)
				.append("professionalInvestorsOnly", professionalInvestorsOnly)
				.append("specialFeature", specialFeature)
				.append("bullet", bullet)
				.append("callable", callable)
				.append("puttable", puttable)
				.append("convertible", convertible)
				.append("extendible", extendible)
				.append("complianceApproved", complianceApproved)
				.append("rmApproved", rmApproved)
				.append("finalApprovalDate", finalApprovalDate)
				.append("series", series)
				.append("instrumentStatus", instrumentStatus)
				.toString();
	}
}
