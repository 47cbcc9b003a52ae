/*
 * Validates market and data-source codes against fixed whitelists, and holds default table-id and
 * key lists. checkMicCode passes a code through only when it is listed; checkDatasourceCode keeps
 * a listed source or otherwise derives one from the market code. Every list is filled once in a
 * static initializer. The public lists are mutable statics, so all callers see any change made to
 * them.
 */
package com.solrenor.rtq.common.util;

import java.util.ArrayList;
import java.util.List;

public class RTQStockUtil
{
	/**
	 * Each whitelist holds the literal "ALL" beside the real codes, so "ALL" passes the checks.
	 */
	private static final List availableMicCodes;
	private static final List availableDatasourceCodes;

	static
	{
		availableMicCodes = new ArrayList();
		availableMicCodes.add(RTQKeyConstants.KEY_MIC_CODE_XHKG);
		availableMicCodes.add(RTQKeyConstants.KEY_MIC_CODE_XSEC);
		availableMicCodes.add(RTQKeyConstants.KEY_MIC_CODE_XSSC);
		availableMicCodes.add("ALL");

		availableDatasourceCodes = new ArrayList();
		availableDatasourceCodes.add(RTQKeyConstants.KEY_DATA_SRC_OMDC);
		availableDatasourceCodes.add(RTQKeyConstants.KEY_DATA_SRC_CCOG);
		availableDatasourceCodes.add(RTQKeyConstants.KEY_DATA_SRC_RFA);
		availableDatasourceCodes.add("ALL");
	}

	/**
	 * Returns the code itself when it is listed, otherwise null. A null input returns null because
	 * the list holds no null.
	 */
	public static String checkMicCode(String micCode)
	{
		if (availableMicCodes.contains(micCode))
			return micCode;

		return null;
	}

	/**
	 * A listed dataCode is returned even when it does not match micCode. Otherwise the source is
	 * derived: (XSEC, "XYZ") gives "CSC" and (XHKG, null) gives "OMDC". An unknown micCode, a null
	 * micCode or "ALL" gives null.
	 */
	public static String checkDatasourceCode(String micCode, String dataCode)
	{
		if (availableDatasourceCodes.contains(dataCode))
			return dataCode;

		if (micCode == null)
			return null;
		
		if (RTQKeyConstants.KEY_MIC_CODE_XHKG.equals(micCode))
			return RTQKeyConstants.KEY_DATA_SRC_OMDC;
		else if (RTQKeyConstants.KEY_MIC_CODE_XSSC.equals(micCode) ||
				 RTQKeyConstants.KEY_MIC_CODE_XSEC.equals(micCode))
			return RTQKeyConstants.KEY_DATA_SRC_CCOG;
		else
			return null;
	}

    public static List stockTableIds = new ArrayList();
    static
    {
        stockTableIds.add(new Integer(RTQKeyConstants.R_SEC_HK));
        stockTableIds.add(new Integer(RTQKeyConstants.R_SEC_CP_HK));
        stockTableIds.add(new Integer(RTQKeyConstants.R_BKQ_HK));
    }
    public static List hkOnlyDefaultStockTableIds = new ArrayList();
    static
    {
        hkOnlyDefaultStockTableIds.add(new Integer(RTQKeyConstants.R_SEC_STATUS_HK));
    }
    /**
     * Each key is a two-element array of MIC code and then data source, the shape RTQKeyComparator
     * orders. This list covers all three markets.
     */
    public static List allStockDefaultKeys = new ArrayList();
    static
    {
        allStockDefaultKeys.add(new String[]{RTQKeyConstants.KEY_MIC_CODE_XHKG,RTQKeyConstants.KEY_DATA_SRC_OMDC});
        allStockDefaultKeys.add(new String[]{RTQKeyConstants.KEY_MIC_CODE_XSSC,RTQKeyConstants.KEY_DATA_SRC_CCOG});
        allStockDefaultKeys.add(new String[]{RTQKeyConstants.KEY_MIC_CODE_XSEC,RTQKeyConstants.KEY_DATA_SRC_CCOG});
    }
    /**
     * Leaves out XSEC, so only the XHKG and XSSC pairs are included.
     */
    public static List stockDefaultKeys = new ArrayList();
    static
    {
        stockDefaultKeys.add(new String[]{RTQKeyConstants.KEY_MIC_CODE_XHKG,RTQKeyConstants.KEY_DATA_SRC_OMDC});
        stockDefaultKeys.add(new String[]{RTQKeyConstants.KEY_MIC_CODE_XSSC,RTQKeyConstants.KEY_DATA_SRC_CCOG});
    }
    /**
     * Leaves out XHKG and keeps only the two "CSC"-sourced markets.
     */
    public static List sixDigitStockDefaultKeys = new ArrayList();
    static
    {
        sixDigitStockDefaultKeys.add(new String[]{RTQKeyConstants.KEY_MIC_CODE_XSSC,RTQKeyConstants.KEY_DATA_SRC_CCOG});
        sixDigitStockDefaultKeys.add(new String[]{RTQKeyConstants.KEY_MIC_CODE_XSEC,RTQKeyConstants.KEY_DATA_SRC_CCOG});
    }
}
