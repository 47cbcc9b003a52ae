/*
 * Holds string keys and integer positions for real-time quote data bodies, in two numbering
 * schemes: unprefixed codes such as OPEN or BEST_BID_PRICE1, and x-prefixed codes that number
 * values densely from 0 upward before jumping to grouped ranges. The int constants sit beside
 * codes whose names join two values, and give character positions for those codes. Every member is
 * a static final compile-time constant, so javac copies each value into the classes that read it;
 * changing one value means recompiling every such class, or they keep the old one. Nothing here
 * holds state or runs logic.
 */
package com.solrenor.rtq.comm;

/**
 * Has only the implicit public constructor and no instance members, so an instance carries
 * nothing; every field is read statically through the class name.
 */
public class RTQDataBodyConstant {
	
	/**
	 * These two hold non-digit text, unlike every other String constant in the class, which holds
	 * only digits.
	 */
	public static final String MKTCAP_UNIT = "M";
	
	public static final String P_CHG_UNIT = "%";
	
	/**
	 * Codes in this unprefixed group are neither ordered nor contiguous (OPEN is 1057 while
	 * P_CLOSE is 21), so no range check, loop or array index can be built from them; each must be
	 * looked up by name.
	 */
	public static final String OPEN = "1057";
	
	public static final String P_CLOSE = "21";
	
	public static final String NOMINAL = "6";
	
	public static final String DAY_HIGH = "12";
	
	public static final String DAY_LOW = "13";
	
	public static final String VOLUME = "32";
	
	public static final String TURNOVER = "100";
	
	public static final String VWAP = "1496";
	
	public static final String LOWER_SPREAD = "1649";
	
	public static final String HIGHER_SPREAD = "1650";
	
	public static final String LOT_SIZE = "198";
	
	public static final String CURRENCY = "15";
	
	public static final String PE = "36";
	
	public static final String YIELD = "35";
	
	public static final String PRC_QL_CD = "118";
	
	/**
	 * Combined codes are followed by int positions; EXDATE_PBR gets only a start position, 12, and
	 * no end position.
	 */
	public static final String EXDATE_PBR = "1670";
	
	public static final int  PBR_STARTLOC  = 12;
	
	/**
	 * PE_FY1_ENDLOC (7) is below PE_FY2_STARTLOC (13), leaving a gap of six positions, 7 through
	 * 12, that neither constant covers.
	 */
	public static final String PE_FY1_FY2 = "1669";
	
	public static final int PE_FY1_ENDLOC = 7;
	
	public static final int PE_FY2_STARTLOC = 13;
	
	/**
	 * MKTCAP_SHAREISS has only an end position, 8; no start position for a second value is
	 * defined.
	 */
	public static final String MKTCAP_SHAREISS = "1667";
	
	public static final int MKTCAP_ENDLOC = 8;

	public static final String YEAR_HIGH = "90";
	
	public static final String YEAR_LOW = "91";
	
	/**
	 * MA10_MA50 uses the same pair of positions as PE_FY1_FY2: end 7 for the first value, start 13
	 * for the second.
	 */
	public static final String MA10_MA50 = "1673";
	
	public static final int MA10_ENDLOC = 7;
	
	public static final int MA50_STARTLOC = 13;
	
	/**
	 * This is the only combined code with both a start and an end for its second value: 19 − 13 =
	 * 6 positions, the same number as P_CHG_1M_ENDLOC.
	 */
	public static final String P_CHG_1M_3M = "1671";
	
	public static final int P_CHG_1M_ENDLOC = 6;
	
	public static final int P_CHG_3M_STARTLOC = 13;
	
	public static final int P_CHG_3M_ENDLOC = 19;
	
	/**
	 * Same end 6 and start 13 as P_CHG_1M_3M, but the second value here has no end position.
	 */
	public static final String P_CHG_1Y_RSI14 = "1672";
	
	public static final int P_CHG_1Y_ENDLOC = 6;
	
	public static final int RSI14_STARTLOC = 13;
	
	/**
	 * Best bid data
	 */
	public static final String BEST_BID_PRICE1 = "22";
	
	/**
	 * Bid levels 1 to 5 follow no single sequence: prices are 22 then 437 to 440, sizes 730 to
	 * 734, and the Q codes 299, 300 then 1659 to 1661, so the code for level n cannot be computed
	 * from level 1.
	 */
	public static final String BEST_BID_PRICE2 = "437";
	
	public static final String BEST_BID_PRICE3 = "438";
	
	public static final String BEST_BID_PRICE4 = "439";
	
	public static final String BEST_BID_PRICE5 = "440";
	
	public static final String BEST_BID_SIZE1 = "730";
	
	public static final String BEST_BID_SIZE2 = "731";
	
	public static final String BEST_BID_SIZE3 = "732";
	
	public static final String BEST_BID_SIZE4 = "733";
	
	public static final String BEST_BID_SIZE5 = "734";
	
	public static final String BEST_BID_Q1 = "299";
	
	public static final String BEST_BID_Q2 = "300";
	
	public static final String BEST_BID_Q3 = "1659";
	
	public static final String BEST_BID_Q4 = "1660";
	
	public static final String BEST_BID_Q5 = "1661";
	
	/**
	 * Best ask data
	 */
	public static final String BEST_ASK_PRICE1 = "25";
	
	/**
	 * Ask codes mirror the bid codes: prices 25 then 442 to 445, sizes 735 to 739 (each bid size
	 * plus 5), and Q codes 301, 302 then 1662 to 1664 (each bid Q from level 3 on plus 3).
	 */
	public static final String BEST_ASK_PRICE2 = "442";
	
	public static final String BEST_ASK_PRICE3 = "443";
	
	public static final String BEST_ASK_PRICE4 = "444";
	
	public static final String BEST_ASK_PRICE5 = "445";
	
	public static final String BEST_ASK_SIZE1 = "735";
	
	public static final String BEST_ASK_SIZE2 = "736";
	
	public static final String BEST_ASK_SIZE3 = "737";
	
	public static final String BEST_ASK_SIZE4 = "738";
	
	public static final String BEST_ASK_SIZE5 = "739";
	
	public static final String BEST_ASK_Q1 = "301";
	
	public static final String BEST_ASK_Q2 = "302";
	
	public static final String BEST_ASK_Q3 = "1662";
	
	public static final String BEST_ASK_Q4 = "1663";	

	public static final String BEST_ASK_Q5 = "1664";
	
	public static final String DATE = "16";
	
	public static final String TIME = "18";
	
	/**
	 * Both transaction-time codes use the same positions, end 5 for the first time and start 15
	 * for the second, a gap of ten positions that neither covers.
	 */
	public static final String TRAN_TIME1_2 = "1665";
	
	public static final int TRAN_TIME1_ENDLOC = 5;
	
	public static final int TRAN_TIME2_STARTLOC = 15;
	
	public static final String TRAN_TIME3_4 = "1666";
	
	public static final int TRAN_TIME3_ENDLOC = 5;
	
	public static final int TRAN_TIME4_STARTLOC = 15;
	
	/**
	 * Transaction data
	 */
	public static final String TRAN_PRICE1 = "393";
	
	/**
	 * Prices run 393 to 396 and volumes 1644 to 1647, four slots each, matching the four times
	 * carried two per code in TRAN_TIME1_2 and TRAN_TIME3_4.
	 */
	public static final String TRAN_PRICE2 = "394";
	
	public static final String TRAN_PRICE3 = "395";
	
	public static final String TRAN_PRICE4 = "396";
	
	public static final String TRAN_VOL1 = "1644";
	
	public static final String TRAN_VOL2 = "1645";
	
	public static final String TRAN_VOL3 = "1646";
	
	public static final String TRAN_VOL4 = "1647";
	
	public static final String SEC_NAME = "3";
	
	public static final String SEC_CNAME = "1352";
	
	public static final String PCT_CHG = "56";
	
	public static final String ACT_FLAG1 = "975";
	
	public static final String ACT_FLAG2 = "976";
	
	public static final String ACT_FLAG3 = "977";
	
	public static final String ACT_FLAG4 = "978";
	
	/**
	 * Unlike the other combined codes, here the second value starts right after the first ends
	 * (end 8, start 9), with no gap.
	 */
	public static final String IEP_IEV = "1681";
	
	public static final int IEP_ENDLOC = 8;
	
	public static final int IEV_STARTLOC = 9;
	
	public static final String NOTE1 = "1683";
	
	public static final String NOTE2 = "1684";
	
	/**
	 * Warrant Data
	 */
	public static final String PREMINUM = "874";
	
	public static final String GEARING = "1464";
	
	public static final String EXERC_PRICE = "66";
	
	public static final String CONV_RATIO = "947";
	
	public static final String EXPIRY_DATE = "68";
	
	/**
	 * CBBC Data
	 */
	//Type R - Reset
	//Type SR - Street Reset
	//Type N - Non-Reset
	public static final String BOND_TYPE = "104";
	
	/**
	 * Market Spread Table
	 */
	public static final String SPRD_TBL_CODE = "9003";

	/**
	 * The x keys count up by one from 0 here to 96 at xLAST_PRICE, except that levels 6 to 10 move
	 * to 1001–1030 and xPRC_QL_CD and xSEC_TRAD_STATUS both hold "90". The two schemes also
	 * overlap in value: NOMINAL and xVOLUME are both "6", DAY_HIGH and xCURRENCY both "12", so a
	 * bare code does not say which scheme it comes from.
	 */
	public static final String xCREATE_MILLI_TIME = "0";
	public static final String xOPEN = "1";
	public static final String xP_CLOSE = "2";
	public static final String xNOMINAL = "3";
	public static final String xDAY_HIGH = "4";
	public static final String xDAY_LOW = "5";
	public static final String xVOLUME = "6";
	public static final String xTURNOVER = "7";
	public static final String xVWAP = "8";
	public static final String xLOWER_SPREAD = "9";
	public static final String xHIGHER_SPREAD = "10";
	public static final String xLOT_SIZE = "11";
	public static final String xCURRENCY = "12";

	public static final String xPE = "13";
	public static final String xYIELD = "14";

	/**
	 * Each value that the unprefixed side packs in pairs into one combined code gets its own key
	 * here: xPBR, xPE_FY1, xPE_FY2, xMKT_CAP, xMA10, xMA50, xRSI14 and the three price-change
	 * periods.
	 */
	public static final String xPBR = "15";
	public static final String xPE_FY1 = "16";
	public static final String xPE_FY2 = "17";
	public static final String xMKT_CAP = "18";
	public static final String xYEAR_HIGH = "19";
	public static final String xYEAR_LOW = "20";
	public static final String xMA10 = "21";
	public static final String xMA50 = "22";
	public static final String xRSI14 = "23";
	public static final String xP_CHG_1M = "24";
	public static final String xP_CHG_3M = "25";
	public static final String xP_CHG_1Y = "26";

	//Best
	public static final String xBEST_BID_PRICE1 = "27";
	/**
	 * Levels 1 to 5 take 27 to 56 in six blocks of five, in the order bid price, bid size, bid Q,
	 * ask price, ask size, ask Q; for example the level 3 ask size is 47 + 2 = 49.
	 */
	public static final String xBEST_BID_PRICE2 = "28";
	public static final String xBEST_BID_PRICE3 = "29";
	public static final String xBEST_BID_PRICE4 = "30";
	public static final String xBEST_BID_PRICE5 = "31";

	public static final String xBEST_BID_SIZE1 = "32";
	public static final String xBEST_BID_SIZE2 = "33";
	public static final String xBEST_BID_SIZE3 = "34";
	public static final String xBEST_BID_SIZE4 = "35";
	public static final String xBEST_BID_SIZE5 = "36";

	public static final String xBEST_BID_Q1 = "37";
	public static final String xBEST_BID_Q2 = "38";
	public static final String xBEST_BID_Q3 = "39";
	public static final String xBEST_BID_Q4 = "40";
	public static final String xBEST_BID_Q5 = "41";

	public static final String xBEST_ASK_PRICE1 = "42";
	public static final String xBEST_ASK_PRICE2 = "43";
	public static final String xBEST_ASK_PRICE3 = "44";
	public static final String xBEST_ASK_PRICE4 = "45";
	public static final String xBEST_ASK_PRICE5 = "46";

	public static final String xBEST_ASK_SIZE1 = "47";
	public static final String xBEST_ASK_SIZE2 = "48";
	public static final String xBEST_ASK_SIZE3 = "49";
	public static final String xBEST_ASK_SIZE4 = "50";
	public static final String xBEST_ASK_SIZE5 = "51";

	public static final String xBEST_ASK_Q1 = "52";
	public static final String xBEST_ASK_Q2 = "53";
	public static final String xBEST_ASK_Q3 = "54";
	public static final String xBEST_ASK_Q4 = "55";
	public static final String xBEST_ASK_Q5 = "56";

	//Best 6~10
	public static final String xBEST_BID_PRICE6 = "1001";
	/**
	 * Levels 6 to 10 keep the same six blocks but start at 1001, so the key for block b (0 to 5)
	 * and level n is 1001 + 5b + (n − 6): ask size level 7 gives 1001 + 20 + 1 = 1022, ask Q level
	 * 10 gives 1030.
	 */
	public static final String xBEST_BID_PRICE7 = "1002";
	public static final String xBEST_BID_PRICE8 = "1003";
	public static final String xBEST_BID_PRICE9 = "1004";
	public static final String xBEST_BID_PRICE10 = "1005";

	public static final String xBEST_BID_SIZE6 = "1006";
	public static final String xBEST_BID_SIZE7 = "1007";
	public static final String xBEST_BID_SIZE8 = "1008";
	public static final String xBEST_BID_SIZE9 = "1009";
	public static final String xBEST_BID_SIZE10 = "1010";

	public static final String xBEST_BID_Q6 = "1011";
	public static final String xBEST_BID_Q7 = "1012";
	public static final String xBEST_BID_Q8 = "1013";
	public static final String xBEST_BID_Q9 = "1014";
	public static final String xBEST_BID_Q10 = "1015";

	public static final String xBEST_ASK_PRICE6 = "1016";
	public static final String xBEST_ASK_PRICE7 = "1017";
	public static final String xBEST_ASK_PRICE8 = "1018";
	public static final String xBEST_ASK_PRICE9 = "1019";
	public static final String xBEST_ASK_PRICE10 = "1020";

	public static final String xBEST_ASK_SIZE6 = "1021";
	public static final String xBEST_ASK_SIZE7 = "1022";
	public static final String xBEST_ASK_SIZE8 = "1023";
	public static final String xBEST_ASK_SIZE9 = "1024";
	public static final String xBEST_ASK_SIZE10 = "1025";

	public static final String xBEST_ASK_Q6 = "1026";
	public static final String xBEST_ASK_Q7 = "1027";
	public static final String xBEST_ASK_Q8 = "1028";
	public static final String xBEST_ASK_Q9 = "1029";
	public static final String xBEST_ASK_Q10 = "1030";

	public static final String xDATE = "57";
	public static final String xTIME = "58";

	/**
	 * Transaction slots interleave time, volume and price, three keys per slot from 59; slot n's
	 * time is 59 + 3(n − 1), so slot 4 has time 68, volume 69 and price 70, while the unprefixed
	 * side keeps prices and volumes in separate runs.
	 */
	public static final String xTRAN_TIME1 = "59";
	public static final String xTRAN_VOL1 = "60";
	public static final String xTRAN_PRICE1 = "61";
	public static final String xTRAN_TIME2 = "62";
	public static final String xTRAN_VOL2 = "63";
	public static final String xTRAN_PRICE2 = "64";
	public static final String xTRAN_TIME3 = "65";
	public static final String xTRAN_VOL3 = "66";
	public static final String xTRAN_PRICE3 = "67";
	public static final String xTRAN_TIME4 = "68";
	public static final String xTRAN_VOL4 = "69";
	public static final String xTRAN_PRICE4 = "70";

	public static final String xSEC_NAME = "71";
	public static final String xSEC_CNAME = "72";
	public static final String xPCT_CHG = "73";

	public static final String xACT_FLAG1 = "74";
	public static final String xACT_FLAG2 = "75";
	public static final String xACT_FLAG3 = "76";
	public static final String xACT_FLAG4 = "77";

	public static final String xIEP = "78";
	public static final String xIEV = "79";

	//FX Rate Note
	public static final String xNOTE1 = "80";
	public static final String xNOTE2 = "81";
	/**
	 * Takes the next dense value after the two notes, though the unprefixed group has no matching
	 * SEC_SCNAME code.
	 */
	public static final String xSEC_SCNAME = "82";

	/**
	 * Warrant Data
	 */
	public static final String xPREMINUM = "83";
	public static final String xGEARING = "84";
	public static final String xEXERC_PRICE= "85";
	public static final String xCONV_RATIO = "86";
	public static final String xEXPIRY_DATE = "87";

	/**
	 * CBBC Data
	 */
	public static final String xBOND_TYPE = "88";

	/**
	 * Market Spread Table
	 */
	public static final String xSPRD_TBL_CODE = "89";

	/**
	 * Price Quote Condition
	 */
	public static final String xPRC_QL_CD = "90";

	/**
	 * Security Trading Status
	 */
	public static final String xSEC_TRAD_STATUS = "90";

	/**
	 * Data Source Code
	 */
	public static final String xDATA_SRC_CODE = "91";

	/**
	 * Market Code
	 */
	public static final String xMRKT_CODE = "92";

	/**
	 * Close price
	 */
	public static final String xCLOSE ="93";

	/**
	 * Suspended
	 */
	public static final String xSUS_FLAG ="94";
	/**
	 * These two end the dense run at 95 and 96; later keys use separate ranges: CAS 150 to 155,
	 * VCM 160 to 165, index 401 to 425, ranking 430, connect 431 to 435, then 2000 to 2039 and
	 * 2501.
	 */
	public static final String xTIMESTAMP = "95";
	public static final String xLAST_PRICE = "96";

	/**
	 *CAS
	 */
	public static final String xCAS_FLAG = "150";
	/**
	 * Consecutive from xCAS_FLAG at 150; 156 to 159 hold no constant before the VCM block at 160.
	 */
	public static final String xCAS_REF_PRICE = "151";
	public static final String xCAS_LOW_PRICE = "152";
	public static final String xCAS_UP_PRICE = "153";
	public static final String xORD_IMB_DIR = "154";
	public static final String xORD_IMB_QTY = "155";

	/**
	 * VCM
	 */
	public static final String xVCM_FLAG = "160";
	public static final String xVCM_START_TIME = "161";
	public static final String xVCM_END_TIME = "162";
	public static final String xVCM_REF_PRICE = "163";
	public static final String xVCM_LOW_PRICE = "164";
	public static final String xVCM_UP_PRICE = "165";
	


	/**
	 * Index
	 */
	public static final String IND_xINDEX_VALUE = "401";
	/**
	 * Index keys run without gaps from 401 to 425; 408, 409 and 410 are also the values of the
	 * three xDISPLAY_NAME keys further down.
	 */
	public static final String IND_xNET_CHG = "402";
	public static final String IND_xCURRENCY = "403";
	public static final String IND_xDATE = "404";
	public static final String IND_xTIME = "405";
	public static final String IND_xVOLUME = "406";
	public static final String IND_xTURNOVER = "407";
	public static final String IND_xDISPLAY_NAME = "408";
	public static final String IND_xDISPLAY_CNAME = "409";
	public static final String IND_xDISPLAY_GBNAME = "410";
	public static final String IND_xPCT_CHG = "411";
	public static final String IND_xHIGH = "412";
	public static final String IND_xLOW = "413";
	public static final String IND_xOPEN = "414";
	public static final String IND_xHST_CLOSE = "415";
	public static final String IND_xBID = "416";
	public static final String IND_xASK = "417";
	public static final String IND_xBID_SIZE = "418";
	public static final String IND_xASK_SIZE = "419";
	public static final String IND_xEXPIRE_DATE = "420";
	public static final String IND_xTRADE_VOL = "421";
	public static final String IND_xOPINT_1 = "422";
	public static final String IND_xDISPLAY_LNAME = "423";
	public static final String IND_xDISPLAY_LCNAME = "424";
	public static final String IND_xDISPLAY_LGBNAME = "425";

	/**
	 * TR ranking
	 */
	public static final String RANK0 = "240";
	/**
	 * Ranking slots follow 240 + n, so RANK7 is 247; xRANK sits apart at 430, directly before the
	 * connect block at 431.
	 */
	public static final String RANK1 = "241";
	public static final String RANK2 = "242";
	public static final String RANK3 = "243";
	public static final String RANK4 = "244";
	public static final String RANK5 = "245";
	public static final String RANK6 = "246";
	public static final String RANK7 = "247";
	public static final String RANK8 = "248";
	public static final String RANK9 = "249";

	public static final String xRANK ="430";

	/**
	 * Irregular Trading Status
	 */
	public static final String TRADING_SES_SUB_ID = "901";
	/**
	 * The five status keys are consecutive, 901 to 905, after the sub-id at 901.
	 */
	public static final String TRADING_STATUS = "902";
	public static final String TRADING_STATUS_CONTROL = "903";
	public static final String TRADING_STATUS_START = "904";
	public static final String TRADING_STATUS_END = "905";
	
	/**
	 * BBCompOrder
	 */
	public static final String BRKR_QUEUE_BID_R1 = "101";
	/**
	 * Broker queue rows are 100 + r for bids (R1 is 101, R20 is 120) and 120 + r for asks (R1 is
	 * 121, R20 is 140), twenty rows per side. Two share values with unprefixed codes above:
	 * BRKR_QUEUE_BID_R4 and BOND_TYPE are both "104", BRKR_QUEUE_BID_R18 and PRC_QL_CD both "118".
	 */
	public static final String BRKR_QUEUE_BID_R2 = "102";
	public static final String BRKR_QUEUE_BID_R3 = "103";
	public static final String BRKR_QUEUE_BID_R4 = "104";
	public static final String BRKR_QUEUE_BID_R5 = "105";
	public static final String BRKR_QUEUE_BID_R6 = "106";
	public static final String BRKR_QUEUE_BID_R7 = "107";
	public static final String BRKR_QUEUE_BID_R8 = "108";
	public static final String BRKR_QUEUE_BID_R9 = "109";
	public static final String BRKR_QUEUE_BID_R10 = "110";
	public static final String BRKR_QUEUE_BID_R11 = "111";
	public static final String BRKR_QUEUE_BID_R12 = "112";
	public static final String BRKR_QUEUE_BID_R13 = "113";
	public static final String BRKR_QUEUE_BID_R14 = "114";
	public static final String BRKR_QUEUE_BID_R15 = "115";
	public static final String BRKR_QUEUE_BID_R16 = "116";
	public static final String BRKR_QUEUE_BID_R17 = "117";
	public static final String BRKR_QUEUE_BID_R18 = "118";
	public static final String BRKR_QUEUE_BID_R19 = "119";
	public static final String BRKR_QUEUE_BID_R20 = "120";

	public static final String BRKR_QUEUE_ASK_R1 = "121";
	public static final String BRKR_QUEUE_ASK_R2 = "122";
	public static final String BRKR_QUEUE_ASK_R3 = "123";
	public static final String BRKR_QUEUE_ASK_R4 = "124";
	public static final String BRKR_QUEUE_ASK_R5 = "125";
	public static final String BRKR_QUEUE_ASK_R6 = "126";
	public static final String BRKR_QUEUE_ASK_R7 = "127";
	public static final String BRKR_QUEUE_ASK_R8 = "128";
	public static final String BRKR_QUEUE_ASK_R9 = "129";
	public static final String BRKR_QUEUE_ASK_R10 = "130";
	public static final String BRKR_QUEUE_ASK_R11 = "131";
	public static final String BRKR_QUEUE_ASK_R12 = "132";
	public static final String BRKR_QUEUE_ASK_R13 = "133";
	public static final String BRKR_QUEUE_ASK_R14 = "134";
	public static final String BRKR_QUEUE_ASK_R15 = "135";
	public static final String BRKR_QUEUE_ASK_R16 = "136";
	public static final String BRKR_QUEUE_ASK_R17 = "137";
	public static final String BRKR_QUEUE_ASK_R18 = "138";
	public static final String BRKR_QUEUE_ASK_R19 = "139";
	public static final String BRKR_QUEUE_ASK_R20 = "140";

	
	/**
	 * SHSE Connect
	 */
	public static final String xDIRECTION		 = "431";
	/**
	 * Consecutive from 431 to 435, directly after xRANK at 430.
	 */
	public static final String xBUY_TURNOVER		 = "432";
	public static final String xSELL_TURNOVER		 = "433";
	public static final String xBUY_SELL_TURNOVER	 = "434";
	public static final String xDAILY_QUOTA_BAL	 = "435";
	
	/**
	 * Equal in value to IND_xDISPLAY_NAME, IND_xDISPLAY_CNAME and IND_xDISPLAY_GBNAME, so a key of
	 * 408, 409 or 410 alone cannot tell which pair of constants produced it.
	 */
	public static final String xDISPLAY_NAME_EN = "408";
	public static final String xDISPLAY_NAME_ZHTW = "409";
	public static final String xDISPLAY_NAME_ZHCN = "410";
	
	/**
	 * Runs without gaps from 2000 at xISIN to 2039 at xINSTR_STATUS, forty keys, well clear of
	 * every other range in the class.
	 */
	public static final String xISIN = "2000";
	public static final String xINDUSTRY = "2001";
	public static final String xBLOOMBERG_CODE = "2002";
	public static final String xISSUER_EN = "2003";
	public static final String xISSUER_ZH_TW = "2004";
	public static final String xISSUER_ZH_CN = "2005";
	public static final String xCOLLATERAL_TYPE = "2006";
	public static final String xPRODUCT_TYPE = "2007";
	public static final String xMATURITY_DATE = "2008";
	public static final String xCOUPON = "2009";
	public static final String xCOUPON_FREQ = "2010";
	public static final String xCOUPON_TYPE = "2011";
	public static final String xREF_PRICE = "2012";
	public static final String xREF_BID1 = "2013";
	public static final String xREF_ASK1 = "2014";
	public static final String xBID_SPRD_RATE = "2015";
	public static final String xASK_SPRD_RATE = "2016";
	public static final String xREF_YIELD_ASK = "2017";
	public static final String xACCRUED_INTEREST = "2018";
	public static final String xMOODYS = "2019";
	public static final String xSTANDARD_POOR = "2020";
	public static final String xMIN_PIECE = "2021";
	public static final String xINCREMENT = "2022";
	public static final String xBBGID = "2023";
	public static final String xCUSIP = "2024";
	public static final String xRISK_RATING = "2025";
	public static final String xUS_INVESTOR_AVAIL = "2026";
	public static final String xPI_ONLY = "2027";
	public static final String xSPECIAL_FEATURE = "2028";
	public static final String xBULLET = "2029";
	public static final String xCALLABLE = "2030";
	public static final String xPUTTABLE = "2031";
	public static final String xCONVERTIBLE = "2032";
	public static final String xEXTENDIBLE = "2033";
	public static final String xOPRP_SUB_DATE = "2034";
	public static final String xCOMPLIANCE_APPR = "2035";
	public static final String xRM_APPR = "2036";
	public static final String xFINAL_APPR_DATE = "2037";
	public static final String xSERIES = "2038";
	public static final String xINSTR_STATUS = "2039";

	/*
	 * US Securities
	 */
	public static final String xUS_VT_SYMBOL = "2501";

}
