/*
 * Holds the shared constants of this package: separator and flag strings, numeric mode, status and
 * command codes, feed field identifiers, date patterns, month and news-type codes, and record and
 * table type numbers. Because this is an interface, every field is implicitly public, static and
 * final, so classes either implement it to use the names unqualified or qualify them with the
 * interface name. A few values are computed once at class initialization from system properties, a
 * calendar and byte arrays. The plain string and int literals are compile-time constants, so other
 * classes copy their values in when they are compiled.
 */
package com.solrenor.rtq.comm;

import java.sql.Timestamp;
import java.util.GregorianCalendar;

public interface RTQDFConstants {

    /**
     * Several separators share a value: fieldSep equals semicolon, nameSep, dateSep and hpSep are
     * all "-", and fileExtSep, demicalPoint and reutersSecCodeSep are all ".". A comparison
     * against any of them matches the same character, so the name only tells the reader which role
     * is meant.
     */
    final static String fieldSep=";";
    final static String fileExtSep=".";
    final static String keySep="=";
    final static String nameSep="-";
    final static String YES="Y";
    final static String NO="N";
    final static String space=" ";
    final static String emptyString="";
    final static String comma=",";
    final static String semicolon=";";
    final static String colon=":";
    final static String dateSep="-";
    final static String doubleQuotes="\"";
    final static String pathSep="/";
    final static String hpSep="-";
    final static String NA="N/A";
    final static String pipe="|";
    final static String demicalPoint=".";
    final static double defaultDouble=0.0;
    final static float defaultFloat=0.0f;
    final static int defaultInt=0;
    final static long defaultLong=0;
    /**
     * TRUE/SUCCESS and FALSE/FAIL do not form matching pairs: SUCCESS equals FALSE at 0, and FAIL
     * at -1 equals UNKOWN. A result should only be tested against constants from the same group.
     */
    final static int TRUE=1;
    final static int FALSE=0;
    final static int FAIL=-1;
    final static int SUCCESS=0;

    // OS related
    final static public String newLine=System.getProperty("line.separator");
    /**
     * Both values are read from system properties once, when the interface is first initialized,
     * and stay fixed for the life of the JVM even if the properties change later.
     */
    final static public String fileSep=System.getProperty("file.separator");

    // Control
    final static int normalMode=0;
    /**
     * These ints overlap with other groups; for example singleMode, reutersDS and TRUE are all 1.
     * They carry meaning only within their own group.
     */
    final static int singleMode=1;
    final static int reutersDS=1;
    final static int fileDS=2;
    final static int databaseDS=3;
    final static int dbSecCodeSize=5;
    /**
     * reutersHKStockSize and reutersSecCodeSize are both 4, one less than dbSecCodeSize.
     */
    final static int reutersHKStockSize=4;
    /**
     * The month argument of GregorianCalendar is zero-based, so 0 selects the first month. The
     * calendar uses the JVM default time zone, so the resulting millisecond value depends on that
     * zone.
     */
    final static public Timestamp defaultDBTimestamp = new Timestamp(new GregorianCalendar(1900,0,1).getTime().getTime());
    final static public String CmdyNatureHKStock="A";
    final static public String CmdyNatureIndices="E";
    final static public String CmdyNatureHKMKT="J";
    /**
     * The record types run without gaps from 1 to 15, so each value in that range names exactly
     * one type.
     */
    final static public int dbWriteRecType1=1;
    final static public int dbWriteRecType2=2;
    final static public int dbWriteRecType3=3;
    final static public int dbWriteRecType4=4;
    final static public int dbWriteRecType5=5;
    final static public int dbWriteRecType6=6;
    final static public int dbWriteRecType7=7;
    final static public int dbWriteRecType8=8;
    final static public int dbWriteRecType9=9;
    final static public int dbWriteRecType10=10;
    final static public int dbWriteRecType11=11;
    final static public int dbWriteRecType12=12;
    final static public int dbWriteRecType13=13;
    final static public int dbWriteRecType14=14;
    final static public int dbWriteRecType15=15;
    final static public int fieldModeFull=1;
    final static public int fieldModePart=2;
    final static public int SCLSource_Reuters=1;
    final static public int SCLSource_TFQuote=2;
    /**
     * These run from 0 to 5 without gaps, so they can index a six-element array of date and time
     * parts in this order.
     */
    final static public int YEAR=0;
    final static public int MONTH=1;
    final static public int DAY=2;
    final static public int HOUR=3;
    final static public int MINUTE=4;
    final static public int SECOND=5;
    /**
     * The lifecycle codes run from 0 to 5; UNKOWN sits at -1, outside that range, so it cannot be
     * confused with a real state.
     */
    final static public int INIT=0;
    final static public int ACTIVE=1;
    final static public int SLEEP=2;
    final static public int SHUTDOWN=3;
    final static public int DEAD=4;
    final static public int RESET=5;
    final static public int UNKOWN=-1;

    // User Type
    final static public int webUser=0;
    final static public int localUser=1;

    // Country Code

    final static public int HKCountryID=1;
    final static public int reutersSecCodeSize=4;

    // Reuters Message Construction
    final public static byte FS=0x1c;
    final public static byte GS=0x1d;
    final public static byte RS=0x1e;
    final public static byte US=0x1f;
    /**
     * MSG_ETX has the same byte value as FS, so a check for either one matches the same delimiter.
     */
    final public static byte MSG_ETX=0x1c;
    final public static byte[] baFS={0x1c};
    final public static byte[] baGS={0x1d};
    final public static byte[] baRS={0x1e};
    final public static byte[] baUS={0x1f};
    /**
     * Each one-byte array is turned into a one-character string with the platform default charset.
     * For bytes this low, the common charsets give the matching control character.
     */
    final public static String strFS=new String(baFS);
    final public static String strGS=new String(baGS);
    final public static String strRS=new String(baRS);
    final public static String strUS=new String(baUS);
    // Type definition
    final public static String RTQReutersData="01";
    final public static String RTQOGData="02";
    final public static String RTQOAPIData="03";
    // Internal
    final public static int RIC_NAME_FID=-1;
    // Reuters FID
    final public static int HK_SCP_TIME_FID=450;
    final public static int HK_SCP_Nominal_FID=451;
    final public static int HK_SCP_PRICE_STATUS=452;
    final public static int HK_SCP_CLOSE_FID=453;
    final public static int HK_SCP_OHLC_FID=454;
    final public static int HK_SCP_DATE_FID=455;
    // Reuters Stock Code
    final public static String reutersSecCodeSep=".";
    final public static String reutersLinkRicSep="#";
    final public static String reutersOPTEXLinkRicSep="*";
    // Reuters Quote LIne CD
    final public static String PRC_QL_CD_NORMAL="   ";
    final public static String PRC_QL_CD_SCLOSE="SC ";
    final public static String PRC_QL_CD_OPEN="OPN";
    // Reuters Date Format
    // Reuters Date ID
    final public static String reutersIDFormat1="DD MON YYYYHH24:MI:SS";
    final public static String reutersODFormat1="DDMMYYYYHH24:MI:SS";
    final public static String reutersIDFormat2="DD MON YYYYHH24:MI:SS";
    final public static String reutersODFormat2="YYYYMMDDHH24MISS";
    final public static String reutersIDFormat3="YYYYMMDD";
    final public static String reutersODFormat3="DD MON YYYY";
    // Null Trasaction Time
    final public static String nullTxTime="--";
    // Command Type
    final public static  int cScatterStockCodeListCmdType=1;
    final public static  int cFullStockCodeListCmdType=2;
    final public static  int cStockWithWRNTCmdType=3;
    final public static  int cStockWithOPTEXCmdType=4;
    final public static  int cFullStockCodeListCmd1Type=5;
    /**
     * This query command stands apart at 20, so it cannot collide with the code-list commands
     * numbered 1 to 5.
     */
    final public static  int queryDBWriterQueueSizeCmdType=20;
    final public static  int TSDIALY = 1;
    final public static  int TSWEEKLY = 2;
    final public static  int TSMONTHLY = 3;

    final public static  int reutersNewsRecordType = 232;
    // News Related
    final public static String SMDec="DEC";
    final public static String SMNov="NOV";
    final public static String SMOct="OCT";
    final public static String SMSep="SEP";
    final public static String SMAug="AUG";
    final public static String SMJul="JUL";
    final public static String SMJun="JUN";
    final public static String SMMay="MAY";
    final public static String SMApr="APR";
    final public static String SMMar="MAR";
    final public static String SMFeb="FEB";
    final public static String SMJan="JAN";
    final public static String NMDec="12";
    final public static String NMNov="11";
    final public static String NMOct="10";
    final public static String NMSep="09";
    final public static String NMAug="08";
    final public static String NMJul="07";
    final public static String NMJun="06";
    final public static String NMMay="05";
    final public static String NMApr="04";
    final public static String NMMar="03";
    final public static String NMFeb="02";
    final public static String NMJan="01";

    // News type
    final public static String NTTest="0";
    final public static String NTAlert="1";
    final public static String NTFirstTake="2";
    final public static String NTSubTake="3";
    final public static String NTCorrection="4";
    final public static String NTCorrected="5";
    final public static String NTDelete="7";
    final public static String NTDrop="8";
    // News Languages
    final public static String NewsLangZH = "ZH";
    final public static String NewsLangEN = "EN";

    // Field Table Type Declaration
    final public static int HK_STOCK_INFO_TYPE=1;
    final public static int HK_STOCK_BQ_TYPE=2;
    final public static int HK_STOCK_LNK_INFO_TYPE=3;
    final public static int HK_IDX_INFO_TYPE=4;
    final public static int HK_FIDX_INFO_TYPE=5;
    final public static int HK_MKT_INFO_TYPE=6;
    final public static int HK_STOCK_BK_INFO_TYPE=7;
    final public static int HK_ALL_IDX_INFO_TYPE=8;
    final public static int HK_ALL_SNAPSHOTS=9;
    final public static int HK_STOCK_INFO_TYPE1=10;
    final public static int HK_STOCK_BQ_TYPE1=11;
    final public static int HK_STOCK_LNK_INFO_TYPE1=12;
    final public static int HK_TOP_INFO_TYPE=13;
    final public static int HK_WIDX_INFO_TYPE=14;
    final public static int HK_EXHK_TELETEXT_TYPE=15;
    final public static int HK_OPTEX_TYPE=16;
    final public static int HK_FIDX_MKT_DEPTH_TYPE=17;
    final public static int SERVER_CLOCK=18;
    final public static int BULLION_TYPE=19;
    final public static int HK_WFIDX_INFO_TYPE=20;
    final public static int HK_WFIDX_MKT_DEPTH_TYPE=21;
    final public static int HK_WFIDX_LINK_TYPE=22;
    final public static int HK_STOCK_INFO_TYPE2=23;
    final public static int HK_SPRD_TABLE=24;
    final public static int HK_STOCK_STATIC_DATA = 25;
    //Market Code
    final public static String HK_MARKET = "HK";
    final public static String HKF_MARKET = "HKF";
    final public static String CME_MARKET = "CME";
    final public static String CBOT_MARKET = "CBOT";
    final public static String SSG_MARKET = "SSG";
    // Delay Quote Prefix
    final public static String DELAY_QUOTE_PREFIX = "";
    // Default Spread Table Code
    final public static String defaultSprdTableCode = "HKSEST01";
    //CCOG Default Spread Table Code
    final public static String CCOGdefaultSprdTableCode = "XXXXXX";
}
