/*
 * Shared string codes for data sources, market groups and market identifier codes, plus integer
 * table ids, used to build and check keys.
 */
package com.solrenor.rtq.common.util;

public class RTQKeyConstants
{
    public static final String KEY_DATA_SRC_OG = "OG";
    public static final String KEY_DATA_SRC_OMDC = "OMDC";
    /**
     * Holds the same value "CSC" as KEY_DATA_SRC_OMDCC, so equals checks cannot tell the two
     * sources apart.
     */
    public static final String KEY_DATA_SRC_CCOG = "CSC";
    public static final String KEY_DATA_SRC_OMDCC = "CSC";
    public static final String KEY_DATA_SRC_RFA = "RFA";
    public static final String KEY_DATA_SRC_HTI = "HTI";

    public static final String KEY_MARKETGRP_SEE = "ASHR";  // A-share of the Shanghai Exchange
    public static final String KEY_MARKETGRP_SZSE = "ASZR"; // A-share of the Shenzhen Exchange

    /**
     * These three codes, plus the literal "ALL", make up the whitelist that
     * RTQStockUtil.checkMicCode accepts.
     */
    public static final String KEY_MIC_CODE_XHKG = "XHKG";
    public static final String KEY_MIC_CODE_XSSC = "XSSC";
    public static final String KEY_MIC_CODE_XSEC = "XSEC";

    /**
     * RTQStockUtil lists 110, 1110 and 130 as stock tables, and 115 alone as the HK-only default.
     */
    public static final int R_SEC_HK = 110;
    public static final int R_SEC_STATUS_HK = 115;
    public static final int R_SEC_CP_HK = 1110;
    public static final int R_BKQ_HK = 130;
}
