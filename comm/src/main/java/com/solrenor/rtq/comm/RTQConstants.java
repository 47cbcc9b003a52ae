/*
 * Static holder of shared string, numeric and boolean-like constants; most are deprecated, and
 * only the hyphenated long date format, the empty string, ZERO_INT and ZERO_DOUBLE are not.
 */
package com.solrenor.rtq.comm;

/**
 * 常量声明
 * 
 */
public class RTQConstants
{
	/**
	 * The pattern letters follow java.text.SimpleDateFormat: two-digit day, abbreviated month name
	 * whose text depends on the formatter's locale, four-digit year, and 24-hour time to the
	 * second.
	 */
	public static final String HYPHENATED_LONG_DATE_FORMAT = "dd-MMM-yyyy HH:mm:ss";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String LONG_DATE_FORMAT = "dd MMM yyyy HH:mm:ss";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String HYPHENATED_SHORT_DATE_FORMAT = "dd-MMM-yyyy";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String SHORT_DATE_FORMAT = "dd MMM yyyy";
	public static final String EMPTY_STRING = "";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String LF = "\n";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String CR = "\r";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String COLON = ":";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String SEMI_COLON = ";";
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final String SPACE = " ";
	
	public static final int ZERO_INT = 0;
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final long ZERO_LONG = 0;
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final byte ZERO_BYTE = 0;
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final float ZERO_FLOAT = 0.0f;
	public static final double ZERO_DOUBLE = 0.0;
	
	/**
	 * 废弃：布尔类型，被boolean类型取代
	 * @deprecated
	 */
	@Deprecated
	public static final int SUCCESS = 1;
	/**
	 * 废弃：布尔类型，被boolean类型取代
	 * @deprecated
	 */
	@Deprecated
	public static final int FAIL = 0;
	/**
	 * 废弃：布尔类型，被boolean类型取代
	 * @deprecated
	 */
	@Deprecated
	public static final String TRUE = "true";
	/**
	 * 废弃：布尔类型，被boolean类型取代
	 * @deprecated
	 */
	@Deprecated
	public static final String FALSE = "false";
	
	/**
	 * 废弃：图表数据队列的最大长度。
	 * @deprecated
	 */
	@Deprecated
	public static final int chartDataMaxQsize = 100;
}
