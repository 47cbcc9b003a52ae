/*
 * Holds one Hong Kong quote record as public String fields, each starting as an empty string, on
 * top of the RTQReutersHKStock base type. The three methods each walk the same fields in the same
 * order. equals compares them with another record, copy overwrites them from another record, and
 * print writes each one to standard output. They read and write only the fields declared in this
 * class, never the base type's state, so a new field has to be added to all three lists by hand.
 * No call order is required, and nothing here guards the public fields against concurrent access.
 */
package com.solrenor.rtq.comm;

import java.util.Objects;

/**
 * The definition of RTQ HK Notification Changed Field StateList
 */
public class RTQDFHKStock extends RTQReutersHKStock {

    /**
     * Prefixes each message with the calling thread's name and a colon; on a thread named "main",
     * the message "BID = 1.2" is printed as "main:BID = 1.2". It is static and takes a String, so
     * the no-argument print() below calls this version rather than itself.
     */
    private static void print(String msg){System.out.println(Thread.currentThread().getName() + ":" + msg);}

    /**
     * Every field starts as "" rather than null, so two freshly built records are equal under
     * equals and print shows blanks instead of "null". Because the fields are public, callers can
     * still assign null, and the methods below must cope with that.
     */
    public String DSPLY_NAME    = "";       //股票名称
    /**
     * Prices, sizes and dates are all kept as the text that was assigned; nothing in this class
     * parses or normalises them. As a result "10.0" and "10.00" are different values for equals.
     */
    public String TRDPRC_1      = "";       //最新价
    public String HIGH_1        = "";       //最高价
    public String LOW_1         = "";       //最低价
    public String CURRENCY      = "";       //货币单位
    public String TRADE_DATE    = "";       //更新日期
    public String TRDTIM_1      = "";       //上次更新时间
    public String HST_CLOSE     = "";       //昨收盘
    public String BID           = "";       //买入价
    public String ASK           = "";       //卖出价
    public String ACVOL_1       = "";       //总成交股数 (10,000股)
    public String YIELD         = "";

    public String PERATIO       = "";       //市盈率
    public String PCTCHNG       = "";       //涨跌百分比(%)
    public String YRHIGH        = "";       //至今年高点
    public String YRLOW         = "";       //至今年低点
    public String TURNOVER      = "";       //总成交交易宗数
    public String LOT_SIZE_A    = "";       //每手股数
    public String P_BUY_Q       = "";       //前一买入报价量
    public String S_BUY_Q       = "";       //前二买入报价量
    public String P_ASK_Q       = "";       //前一卖出报价量
    public String S_ASK_Q       = "";       //前二卖出报价量

    public String PRIMACT_1     = "";       //前一报价卖出价
    public String PRIMACT_2     = "";       //前二报价卖出价
    public String PRIMACT_3     = "";       //前一报价买入价
    public String PRIMACT_4     = "";       //前二报价买入价
    public String BEST_BID2     = "";       //第三买入价
    public String BEST_BID3     = "";       //第四买入价
    public String BEST_BID4     = "";       //第五买入价
    public String BEST_BID5     = "";       //第六买入价
    public String BEST_ASK2     = "";       //第三卖出价
    public String BEST_ASK3     = "";       //第四卖出价
    public String BEST_ASK4     = "";       //第五卖出价
    public String BEST_ASK5     = "";       //第六卖出价

    /**
     * Order-book sizes are plain strings like the prices, so copy and equals treat an empty size
     * and "0" as distinct values.
     */
    public String BEST_BSIZ1    = "";       //第一买入量
    public String BEST_BSIZ2    = "";       //第二买入量
    public String BEST_BSIZ3    = "";       //第三买入量
    public String BEST_BSIZ4    = "";       //第四买入量
    public String BEST_BSIZ5    = "";       //第五买入量
    public String BEST_ASIZ1    = "";       //第一卖出量
    public String BEST_ASIZ2    = "";       //第二卖出量
    public String BEST_ASIZ3    = "";       //第三卖出量
    public String BEST_ASIZ4    = "";       //第四卖出量
    public String BEST_ASIZ5    = "";       //第五卖出量

    public String ACT_FLAG1     = "";       //码 1=可以放SOLD
    public String ACT_FLAG2     = "";       //码 1=可以放BOUGHT
    public String ACT_FLAG3     = "";       //码 1=可以放RESTRICT
    public String ACT_FLAG4     = "";       //码 1=可以放PRELM
    public String NOMINAL       = "";       //面值
    public String DSPLY_NMLL    = "";       //名称
    public String WEIGHTING     = "";       //重要性/重要度
    public String TRANVOL_1     = "";       //第一买入量的单数
    public String TRANVOL_2     = "";       //第二买入量的单数
    public String TRANVOL_3     = "";       //第三以上买入量的总单数
    public String TRANVOL_4     = "";       //第一以上买入量的总单数
    public String LOWER_SPRD    = "";       //减数
    public String UPPER_SPRD    = "";       //加数
    public String THRD_BUY_Q    = "";       //第三买入量的单数
    public String FRTH_BUY_Q    = "";       //第四买入量的单数
    public String FFTH_BUY_Q    = "";       //第五买入量的单数
    public String THRD_ASK_Q    = "";       //第三卖出量的单数
    public String FRTH_ASK_Q    = "";       //第四卖出量的单数
    public String FFTH_ASK_Q    = "";       //第五卖出量的单数

    /**
     * Only suffixes 1, 2, 3, 5, 6, 7, 8, 9, 17, 19 and 20 of this group exist as fields, and
     * equals, copy and print use exactly that set.
     */
    public String GN_TX20_1     = "";       //正股名称             GN_TX20
    public String GN_TX20_2     = "";       //正股现价             GN_TX20
    public String GN_TX20_3     = "";       //兑换率               GN_TX20
    public String GN_TX20_5     = "";       //窝轮类型             GN_TX20
    public String GN_TX20_6     = "";       //剩余发行量           GN_TX20
    public String GN_TX20_7     = "";       //换股比率             GN_TX20
    public String GN_TX20_8     = "";       //街货比例(%)          GN_TX20
    public String GN_TX20_9     = "";       //杠杆比率             GN_TX20
    public String GN_TX20_17    = "";       //(H股)非H股溢价(%)    GN_TX20

    public String PREMIUM       = "";       //溢价(%)              GN_TX20_OL
    public String  WNT_GEAR     = "";       //引伸槓桿倍數         GN_TX20_OL
    public String  STRIKE_PRC   = "";       //行使價               GN_TX20_OL
    public String  WNT_RATIO    = "";       //換股比率             GN_TX20_OL
    public  String MATUR_DATE   = "";       //最後行使日           GN_TX20_OL
    public String GN_TX20_19    = "";       //牛熊證收回價          GN_TX20_WR
    public String GN_TX20_20    = "";       //牛熊證類別            GN_TX20_WR
    public  String BOND_TYPE    = "";       //企業債券注釋          GN_TX20_CB
    public  String RECORDTYPE   = "";       //Record Type Code    GN_TX20_CB

    /**
     * This is the last field declared, and it is also the last one handled in equals, copy and
     * print. Keeping the three lists in declaration order makes a field left out of one of them
     * easier to spot.
     */
    public String HSTCLSDATE    = "";       //昨收盘日期

    /**
     * The parameter type is RTQDFHKStock, not Object, so this overloads rather than overrides
     * Object.equals. Code that holds the record as Object, such as hash-based collections or
     * List.contains, gets the equals(Object) inherited through the superclass chain instead. A
     * null argument throws NullPointerException on the first field access.
     */
    public boolean equals( RTQDFHKStock hkStockRecord )
    {
        // The checks are joined by &&, so evaluation stops at the first field that differs, in
        // declaration order. Objects.equals treats two nulls as equal but null and "" as
        // different, so a field set to null on one side and left at its default on the other makes
        // the records unequal. Base-class fields are not part of the comparison.
        if(   Objects.equals(DSPLY_NAME, hkStockRecord.DSPLY_NAME)
                && Objects.equals(TRDPRC_1, hkStockRecord.TRDPRC_1)
                && Objects.equals(HIGH_1, hkStockRecord.HIGH_1)
                && Objects.equals(LOW_1, hkStockRecord.LOW_1)
                && Objects.equals(CURRENCY, hkStockRecord.CURRENCY)
                && Objects.equals(TRADE_DATE, hkStockRecord.TRADE_DATE)
                && Objects.equals(TRDTIM_1, hkStockRecord.TRDTIM_1)
                && Objects.equals(HST_CLOSE, hkStockRecord.HST_CLOSE)
                && Objects.equals(BID, hkStockRecord.BID)
                && Objects.equals(ASK, hkStockRecord.ASK)
                && Objects.equals(ACVOL_1, hkStockRecord.ACVOL_1)
                && Objects.equals(YIELD, hkStockRecord.YIELD)

                && Objects.equals(PERATIO, hkStockRecord.PERATIO)
                && Objects.equals(PCTCHNG, hkStockRecord.PCTCHNG)
                && Objects.equals(YRHIGH, hkStockRecord.YRHIGH)
                && Objects.equals(YRLOW, hkStockRecord.YRLOW)
                && Objects.equals(TURNOVER, hkStockRecord.TURNOVER)
                && Objects.equals(LOT_SIZE_A, hkStockRecord.LOT_SIZE_A)
                && Objects.equals(P_BUY_Q, hkStockRecord.P_BUY_Q)
                && Objects.equals(S_BUY_Q, hkStockRecord.S_BUY_Q)
                && Objects.equals(P_ASK_Q, hkStockRecord.P_ASK_Q)
                && Objects.equals(S_ASK_Q, hkStockRecord.S_ASK_Q)

                && Objects.equals(PRIMACT_1, hkStockRecord.PRIMACT_1)
                && Objects.equals(PRIMACT_2, hkStockRecord.PRIMACT_2)
                && Objects.equals(PRIMACT_3, hkStockRecord.PRIMACT_3)
                && Objects.equals(PRIMACT_4, hkStockRecord.PRIMACT_4)

                && Objects.equals(BEST_BID2, hkStockRecord.BEST_BID2)
                && Objects.equals(BEST_BID3, hkStockRecord.BEST_BID3)
                && Objects.equals(BEST_BID4, hkStockRecord.BEST_BID4)
                && Objects.equals(BEST_BID5, hkStockRecord.BEST_BID5)
                && Objects.equals(BEST_ASK2, hkStockRecord.BEST_ASK2)
                && Objects.equals(BEST_ASK3, hkStockRecord.BEST_ASK3)
                && Objects.equals(BEST_ASK4, hkStockRecord.BEST_ASK4)
                && Objects.equals(BEST_ASK5, hkStockRecord.BEST_ASK5)

                && Objects.equals(BEST_BSIZ1, hkStockRecord.BEST_BSIZ1)
                && Objects.equals(BEST_BSIZ2, hkStockRecord.BEST_BSIZ2)
                && Objects.equals(BEST_BSIZ3, hkStockRecord.BEST_BSIZ3)
                && Objects.equals(BEST_BSIZ4, hkStockRecord.BEST_BSIZ4)
                && Objects.equals(BEST_BSIZ5, hkStockRecord.BEST_BSIZ5)
                && Objects.equals(BEST_ASIZ1, hkStockRecord.BEST_ASIZ1)
                && Objects.equals(BEST_ASIZ2, hkStockRecord.BEST_ASIZ2)
                && Objects.equals(BEST_ASIZ3, hkStockRecord.BEST_ASIZ3)
                && Objects.equals(BEST_ASIZ4, hkStockRecord.BEST_ASIZ4)
                && Objects.equals(BEST_ASIZ5, hkStockRecord.BEST_ASIZ5)

                && Objects.equals(ACT_FLAG1, hkStockRecord.ACT_FLAG1)
                && Objects.equals(ACT_FLAG2, hkStockRecord.ACT_FLAG2)
                && Objects.equals(ACT_FLAG3, hkStockRecord.ACT_FLAG3)
                && Objects.equals(ACT_FLAG4, hkStockRecord.ACT_FLAG4)
                && Objects.equals(NOMINAL, hkStockRecord.NOMINAL)
                && Objects.equals(DSPLY_NMLL, hkStockRecord.DSPLY_NMLL)
                && Objects.equals(WEIGHTING, hkStockRecord.WEIGHTING)

                && Objects.equals(TRANVOL_1, hkStockRecord.TRANVOL_1)
                && Objects.equals(TRANVOL_2, hkStockRecord.TRANVOL_2)
                && Objects.equals(TRANVOL_3, hkStockRecord.TRANVOL_3)
                && Objects.equals(TRANVOL_4, hkStockRecord.TRANVOL_4)
                && Objects.equals(LOWER_SPRD, hkStockRecord.LOWER_SPRD)
                && Objects.equals(UPPER_SPRD, hkStockRecord.UPPER_SPRD)
                && Objects.equals(THRD_BUY_Q, hkStockRecord.THRD_BUY_Q)
                && Objects.equals(FRTH_BUY_Q, hkStockRecord.FRTH_BUY_Q)
                && Objects.equals(FFTH_BUY_Q, hkStockRecord.FFTH_BUY_Q)
                && Objects.equals(THRD_ASK_Q, hkStockRecord.THRD_ASK_Q)
                && Objects.equals(FRTH_ASK_Q, hkStockRecord.FRTH_ASK_Q)
                && Objects.equals(FFTH_ASK_Q, hkStockRecord.FFTH_ASK_Q)

                && Objects.equals(GN_TX20_1, hkStockRecord.GN_TX20_1)
                && Objects.equals(GN_TX20_2, hkStockRecord.GN_TX20_2)
                && Objects.equals(GN_TX20_3, hkStockRecord.GN_TX20_3)
                && Objects.equals(GN_TX20_5, hkStockRecord.GN_TX20_5)
                && Objects.equals(GN_TX20_6, hkStockRecord.GN_TX20_6)
                && Objects.equals(GN_TX20_7, hkStockRecord.GN_TX20_7)
                && Objects.equals(GN_TX20_8, hkStockRecord.GN_TX20_8)
                && Objects.equals(GN_TX20_9, hkStockRecord.GN_TX20_9)

                && Objects.equals(GN_TX20_17, hkStockRecord.GN_TX20_17)
                && Objects.equals(PREMIUM, hkStockRecord.PREMIUM)
                && Objects.equals(WNT_GEAR, hkStockRecord.WNT_GEAR)
                && Objects.equals(STRIKE_PRC, hkStockRecord.STRIKE_PRC)
                && Objects.equals(WNT_RATIO, hkStockRecord.WNT_RATIO)
                && Objects.equals(MATUR_DATE, hkStockRecord.MATUR_DATE)
                && Objects.equals(GN_TX20_19, hkStockRecord.GN_TX20_19)
                && Objects.equals(GN_TX20_20, hkStockRecord.GN_TX20_20)

                && Objects.equals(BOND_TYPE, hkStockRecord.BOND_TYPE)
                && Objects.equals(RECORDTYPE, hkStockRecord.RECORDTYPE)
                && Objects.equals(HSTCLSDATE, hkStockRecord.HSTCLSDATE)
                )
        {
            // Reached only when every field declared in this class matched its counterpart.
            return true;
        }

        // A single differing field is enough to get here. For example, two records identical
        // except that TRDTIM_1 moved from one update time to the next compare unequal.
        return false;
    }

    /**
     * Assigns each field of this class from the given record, covering exactly the fields equals
     * compares, so a.copy(b) followed by a.equals(b) gives true as long as neither record is
     * changed in between. Base-class fields are left untouched. A null argument throws
     * NullPointerException at the first read, before any field of this record has been
     * overwritten.
     */
    public void copy (RTQDFHKStock hkStockRecord)
    {
        // Values are copied as references without checks, so a null in the source becomes a null
        // here. Because String is immutable, later reassignments on the source record do not reach
        // this copy.
        DSPLY_NAME  = hkStockRecord.DSPLY_NAME;
        TRDPRC_1  = hkStockRecord.TRDPRC_1;
        HIGH_1  = hkStockRecord.HIGH_1;
        LOW_1   = hkStockRecord.LOW_1;
        CURRENCY= hkStockRecord.CURRENCY;
        TRADE_DATE  =  hkStockRecord.TRADE_DATE;
        TRDTIM_1    = hkStockRecord.TRDTIM_1;
        HST_CLOSE   = hkStockRecord.HST_CLOSE;
        BID     = hkStockRecord.BID;
        ASK     = hkStockRecord.ASK;
        ACVOL_1     = hkStockRecord.ACVOL_1;
        // The blank lines in this method follow the same groups as in equals, which helps match
        // the two lists when a field is added or removed.
        YIELD       = hkStockRecord.YIELD;

        PERATIO     = hkStockRecord.PERATIO;
        PCTCHNG     = hkStockRecord.PCTCHNG;
        YRHIGH      = hkStockRecord.YRHIGH;
        YRLOW       = hkStockRecord.YRLOW;
        TURNOVER    = hkStockRecord.TURNOVER;
        LOT_SIZE_A  = hkStockRecord.LOT_SIZE_A;
        P_BUY_Q     = hkStockRecord.P_BUY_Q;
        S_BUY_Q     = hkStockRecord.S_BUY_Q;
        P_ASK_Q     = hkStockRecord.P_ASK_Q;
        S_ASK_Q     = hkStockRecord.S_ASK_Q;

        PRIMACT_1   = hkStockRecord.PRIMACT_1;
        PRIMACT_2   = hkStockRecord.PRIMACT_2;
        PRIMACT_3   = hkStockRecord.PRIMACT_3;
        PRIMACT_4   = hkStockRecord.PRIMACT_4;
        BEST_BID2   = hkStockRecord.BEST_BID2;
        BEST_BID3   = hkStockRecord.BEST_BID3;
        BEST_BID4   = hkStockRecord.BEST_BID4;

        BEST_BID5   = hkStockRecord.BEST_BID5;
        BEST_ASK2   = hkStockRecord.BEST_ASK2;
        BEST_ASK3   = hkStockRecord.BEST_ASK3;
        BEST_ASK4   = hkStockRecord.BEST_ASK4;
        BEST_ASK5   = hkStockRecord.BEST_ASK5;
        BEST_BSIZ1  = hkStockRecord.BEST_BSIZ1;
        BEST_BSIZ2  = hkStockRecord.BEST_BSIZ2;
        BEST_BSIZ3  = hkStockRecord.BEST_BSIZ3;

        BEST_BSIZ4  = hkStockRecord.BEST_BSIZ4;
        BEST_BSIZ5  = hkStockRecord.BEST_BSIZ5;
        BEST_ASIZ1  = hkStockRecord.BEST_ASIZ1;
        BEST_ASIZ2  = hkStockRecord.BEST_ASIZ2;
        BEST_ASIZ3  = hkStockRecord.BEST_ASIZ3;
        BEST_ASIZ4  = hkStockRecord.BEST_ASIZ4;
        BEST_ASIZ5  = hkStockRecord.BEST_ASIZ5;


        // The fields are written one at a time without locking, so a thread reading this record
        // during a copy may see some new values next to some old ones.
        ACT_FLAG1   = hkStockRecord.ACT_FLAG1;
        ACT_FLAG2   = hkStockRecord.ACT_FLAG2;

        ACT_FLAG3   = hkStockRecord.ACT_FLAG3;
        ACT_FLAG4   = hkStockRecord.ACT_FLAG4;
        NOMINAL     = hkStockRecord.NOMINAL;
        DSPLY_NMLL  = hkStockRecord.DSPLY_NMLL;
        WEIGHTING   = hkStockRecord.WEIGHTING;
        TRANVOL_1   = hkStockRecord.TRANVOL_1;
        TRANVOL_2   = hkStockRecord.TRANVOL_2;

        TRANVOL_3   = hkStockRecord.TRANVOL_3;
        TRANVOL_4   = hkStockRecord.TRANVOL_4;
        LOWER_SPRD  = hkStockRecord.LOWER_SPRD;
        UPPER_SPRD  = hkStockRecord.UPPER_SPRD;
        THRD_BUY_Q  = hkStockRecord.THRD_BUY_Q;
        FRTH_BUY_Q  = hkStockRecord.FRTH_BUY_Q;
        FFTH_BUY_Q  = hkStockRecord.FFTH_BUY_Q;
        THRD_ASK_Q  = hkStockRecord.THRD_ASK_Q;
        FRTH_ASK_Q  = hkStockRecord.FRTH_ASK_Q;
        FFTH_ASK_Q  = hkStockRecord.FFTH_ASK_Q;

        // The GN_TX20 suffixes copied here must stay the same set that equals compares. Otherwise
        // a copied record would no longer compare equal to its source.
        GN_TX20_1   = hkStockRecord.GN_TX20_1;
        GN_TX20_2   = hkStockRecord.GN_TX20_2;
        GN_TX20_3   = hkStockRecord.GN_TX20_3;
        GN_TX20_5   = hkStockRecord.GN_TX20_5;
        GN_TX20_6   = hkStockRecord.GN_TX20_6;
        GN_TX20_7   = hkStockRecord.GN_TX20_7;
        GN_TX20_8   = hkStockRecord.GN_TX20_8;
        GN_TX20_9   = hkStockRecord.GN_TX20_9;

        GN_TX20_17  = hkStockRecord.GN_TX20_17;
        PREMIUM     = hkStockRecord.PREMIUM;
        WNT_GEAR    = hkStockRecord.WNT_GEAR;
        STRIKE_PRC  = hkStockRecord.STRIKE_PRC;
        WNT_RATIO   = hkStockRecord.WNT_RATIO;
        MATUR_DATE  = hkStockRecord.MATUR_DATE;
        GN_TX20_19  = hkStockRecord.GN_TX20_19;
        GN_TX20_20  = hkStockRecord.GN_TX20_20;

        BOND_TYPE   = hkStockRecord.BOND_TYPE;
        RECORDTYPE  = hkStockRecord.RECORDTYPE;
        // Once this assignment completes, every field declared in this class holds the source
        // record's value.
        HSTCLSDATE  = hkStockRecord.HSTCLSDATE;
    }

    /**
     * Writes one line per field through the static helper, in declaration order. Each line is a
     * separate println, so output from several threads can interleave line by line, and the
     * thread-name prefix tells the lines apart. A field set to null prints as "null" through
     * string concatenation. Base-class fields are not printed.
     */
    public void print()
    {
        // Only this first line carries the "HKStock:" label, which marks where one record's dump
        // begins when several are printed in a row.
        print("HKStock:DSPLY_NAME    = " +DSPLY_NAME);
        print("TRDPRC_1         = " +TRDPRC_1);
        print("HIGH_1           = " +HIGH_1);
        print("LOW_1            = " +LOW_1);
        print("CURRENCY         = " +CURRENCY);
        print("TRADE_DATE       = " +TRADE_DATE);
        print("TRDTIM_1         = " +TRDTIM_1);
        print("HST_CLOSE        = " +HST_CLOSE);
        print("BID              = " +BID);
        print("ASK              = " +ASK);
        print("ACVOL_1          = " +ACVOL_1);
        print("YIELD            = " +YIELD);

        print("PERATIO          = " +PERATIO);
        print("PCTCHNG          = " +PCTCHNG);
        print("YRHIGH           = " +YRHIGH);
        print("YRLOW            = " +YRLOW);
        print("TURNOVER         = " +TURNOVER);
        print("LOT_SIZE_A       = " +LOT_SIZE_A);
        print("P_BUY_Q          = " +P_BUY_Q);
        print("S_BUY_Q          = " +S_BUY_Q);
        print("P_ASK_Q          = " +P_ASK_Q);
        print("S_ASK_Q          = " +S_ASK_Q);

        print("PRIMACT_1        = " +PRIMACT_1);
        print("PRIMACT_2        = " +PRIMACT_2);
        print("PRIMACT_3        = " +PRIMACT_3);
        print("PRIMACT_4        = " +PRIMACT_4);

        print("BEST_BID2        = " +BEST_BID2);
        print("BEST_BID3        = " +BEST_BID3);
        print("BEST_BID4        = " +BEST_BID4);
        print("BEST_BID5        = " +BEST_BID5);
        print("BEST_ASK2        = " +BEST_ASK2);
        print("BEST_ASK3        = " +BEST_ASK3);
        print("BEST_ASK4        = " +BEST_ASK4);
        print("BEST_ASK5        = " +BEST_ASK5);

        print("BEST_BSIZ1       = " +BEST_BSIZ1);
        print("BEST_BSIZ2       = " +BEST_BSIZ2);
        print("BEST_BSIZ3       = " +BEST_BSIZ3);
        print("BEST_BSIZ4       = " +BEST_BSIZ4);
        print("BEST_BSIZ5       = " +BEST_BSIZ5);
        print("BEST_ASIZ1       = " +BEST_ASIZ1);
        print("BEST_ASIZ2       = " +BEST_ASIZ2);
        print("BEST_ASIZ3       = " +BEST_ASIZ3);
        print("BEST_ASIZ4       = " +BEST_ASIZ4);
        print("BEST_ASIZ5       = " +BEST_ASIZ5);

        print("ACT_FLAG1        = " +ACT_FLAG1);
        print("ACT_FLAG2        = " +ACT_FLAG2);
        print("ACT_FLAG3        = " +ACT_FLAG3);
        print("ACT_FLAG4        = " +ACT_FLAG4);
        print("NOMINAL          = " +NOMINAL);
        print("DSPLY_NMLL       = " +DSPLY_NMLL);
        print("WEIGHTING        = " +WEIGHTING);

        print("TRANVOL_1        = " +TRANVOL_1);
        print("TRANVOL_2        = " +TRANVOL_2);
        print("TRANVOL_3        = " +TRANVOL_3);
        print("TRANVOL_4        = " +TRANVOL_4);
        print("LOWER_SPRD       = " +LOWER_SPRD);
        print("UPPER_SPRD       = " +UPPER_SPRD);
        print("THRD_BUY_Q       = " +THRD_BUY_Q);
        print("FRTH_BUY_Q       = " +FRTH_BUY_Q);
        print("FFTH_BUY_Q       = " +FFTH_BUY_Q);
        print("THRD_ASK_Q       = " +THRD_ASK_Q);
        print("FRTH_ASK_Q       = " +FRTH_ASK_Q);
        print("FFTH_ASK_Q       = " +FFTH_ASK_Q);

        print("GN_TX20_1        = " +GN_TX20_1);
        print("GN_TX20_2        = " +GN_TX20_2);
        print("GN_TX20_3        = " +GN_TX20_3);
        print("GN_TX20_5        = " +GN_TX20_5);
        print("GN_TX20_6        = " +GN_TX20_6);
        print("GN_TX20_7        = " +GN_TX20_7);
        print("GN_TX20_8        = " +GN_TX20_8);
        print("GN_TX20_9        = " +GN_TX20_9);

        print("GN_TX20_17       = " +GN_TX20_17);
        print("PREMIUM          = " +PREMIUM);
        print("WNT_GEAR         = " +WNT_GEAR);
        print("STRIKE_PRC       = " +STRIKE_PRC);
        print("WNT_RATIO        = " +WNT_RATIO);
        print("MATUR_DATE       = " +MATUR_DATE);
        print("GN_TX20_19       = " +GN_TX20_19);
        print("GN_TX20_20       = " +GN_TX20_20);

        print("BOND_TYPE        = " +BOND_TYPE);
        print("RECORDTYPE       = " +RECORDTYPE);
        // HSTCLSDATE is the last line of a dump. A new field should be printed here in its
        // declaration position so the output keeps matching the field list.
        print("HSTCLSDATE       = " +HSTCLSDATE);
    }

}
