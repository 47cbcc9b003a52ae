package com.solrenor.rtq.comm;

/**
 * Numeric field identifiers for stock quote records. No two constants here share a value. Each is
 * a compile-time constant, so other classes carry the number itself and see a changed value only
 * after they are recompiled.
 */
public class RTQReutersHKStock {
	
	
  	public static final int  PROD_PERM_FID	=	1  ;/*Product Permission*/
	public static final int  RDNDISPLAY_FID	=	2  ;/*Reuters Dislplay Code*/
public static final int  DSPLY_NAME_FID	=	3  ;/*Display Name*/
/**
 * Declared beside the other exchange code but numbered far outside this range. Entries are grouped
 * by meaning, not by value, so the file is not in ascending order.
 */
public static final int  RDN_EXCHD2_FID = 1709;/*INT15 RDNexchID comp with def 
2  MNEMONIC*/ 
public static final int  RDN_EXCHID_FID	=	4  ;/*Exchange Code*/
public static final int  TRDPRC_1_FID	=	6  ;/*Trade Price*/
public static final int  TRDPRC_2_FID	=	7  ;/*Trading Price 2*/
public static final int  TRDPRC_3_FID	=	8  ;/*Trading Price 3*/
public static final int  TRDPRC_4_FID	=	9  ;/*Trading Price 4*/
public static final int  TRDPRC_5_FID	=	10 ;/*Trading Price5*/
public static final int  NETCHNG_1_FID	=	11 ;/*Net Change*/
public static final int  HIGH_1_FID	=	12 ;/*High value for the day*/
public static final int  LOW_1_FID	=	13 ;
public static final int  PRCTCK_1_FID	=	14 ;/*price tick indicator*/
public static final int  CURRENCY_FID	=	15 ;/*Currency code of equity*/
public static final int  TRADE_DATE_FID	=	16 ;/*Tade Date*/
public static final int  TRDTIM_1_FID	=	18 ;/*Trade Time*/
public static final int  NOMINAL_FID     =      19;/*Nominal*/
public static final int  HST_CLOSE_FID	=	21 ;/*Historic Close Price*/
public static final int  BID_FID     	=      22;/*Bid Price*/
public static final int  ASK_FID     	=      25;/*Offer Price*/
public static final int  NEWS_FID	=	28 ;/*NEWS Headline*/
public static final int  NEWS_TIME_FID =      29;/*News time*/
public static final int  ACVOL_1_FID	=	32 ;/*Volume, Accumulated*/
public static final int  EARNINGS_FID	=	34 ;/*Earning*/
public static final int  YIELD_FID	=	35 ;/*Bond yield*/
public static final int  PERATIO_FID	=	36 ;/*P/E ratio*/
public static final int  DIVPAYDATE_FID = 	38 ;/*Ex-Date*/
public static final int  TRD_UNITS_FID = 	53 ;/*Trade units*/
public static final int  PCTCHNG_FID	=	56 ;/*% Next to NETCHNG_1*/
public static final int  STRIKE_PRC_FID = 	66 ;/*Strike Price*/
public static final int  MATUR_DATE_FID	=	68 ;/*Maturity Date*/
public static final int  DIVIDEND_FID	=	71 ;/*Dividend value*/
public static final int  OFFCL_CODE_FID	=	78 ;/*Official code*/
public static final int  HSTCLSDATE_FID	=	79 ;/*Historical Closure D*/
public static final int  YRHIGH_FID	=	90 ;/*Year high*/
public static final int  YRLOW_FID	=	91 ;/*Year low*/
public static final int  TURNOVER_FID  =      100;/*Turnover*/
public static final int  BOND_TYPE_FID =      104;/*Bond type*/
public static final int  BCKGRNDPAG_FID=      105;/*BACKGROUND PAGE*/
public static final int  YCHIGH_IND_FID=      110;/*Year Close high indi*/
public static final int  YCLOW_IND_FID =      111;/*Year close low indicat*/
public static final int  CUM_EX_MKR_FID=      117;/*Issue is cum/ex*/
public static final int  PRC_QL_CD_FID =      118; /*Price Quality Code*/
public static final int  PRC_QL2_FID   =      131; /*Price Quality Code 2*/
public static final int  TRDVOL_1_FID  =      178; /*Trade Volume (Trade Orde*/
public static final int  LOT_SIZE_A_FID=      198; /*Lot size*/
public static final int  RECORDTYPE_FID=      259; /*Record Descriptor*/
/**
 * Buying and asking quotations 299-302 alternate physical and smart. The third to fifth quotations
 * continue much later, at 1659-1664.
 */
public static final int  P_BUY_Q_FID	=      299; /*Physical Buying Quotati*/
public static final int  S_BUY_Q_FID	=      300; /*Smart Buying Quotation*/
public static final int  P_ASK_Q_FID	=      301; /*Physical Asking Quotati*/
public static final int  S_ASK_Q_FID	=      302; /*Smart Asking Quotation*/
public static final int  IRGPRC_FID	=      372; /*Irregular Price*/
public static final int  IRGVOL_FID	=      373; /*Irregular Volume*/
public static final int  IRGCOND_FID	=      374; /*Irregular Condition*/
public static final int  TIMCOR_FID	=      375; /*Timing Correction Indica*/
public static final int  SALTIM_FID	=      379; /*Sales Date and Time (GMT*/
public static final int  TNOVER_SC_FID =      380;  /*Trade Turnover (sales con*/
public static final int  PRIMACT_1_FID =      393;  /* Last Traded Price*/
public static final int  PRIMACT_2_FID =      394;  /*Reuters Last Price Indica*/
public static final int  PRIMACT_3_FID =      395;  /*Last Price Traded Date */
public static final int  PRIMACT_4_FID =      396;  /*Last Price Traded Time (GM*/
/**
 * Best bid runs 437-440 and best offer 442-445. 441 is not defined here, so offer level n is bid
 * level n plus 5.
 */
public static final int  BEST_BID2_FID =      437;  /*Best Bid (From Multiple Fe*/
public static final int  BEST_BID3_FID =      438;  /*Best Bid (from Composite s*/
public static final int  BEST_BID4_FID =      439;  /*Best Bid (from ABC)        */
public static final int  BEST_BID5_FID =      440;  /*Best Bid                   */
public static final int  BEST_ASK2_FID =      442;  /*Best Offer (From Multiple F*/
public static final int  BEST_ASK3_FID =      443;  /*Best Offer (from Composite */
public static final int  BEST_ASK4_FID =      444;  /*Best Offer (from ABC)      */
public static final int  BEST_ASK5_FID =      445;  /*Best Offer                 */
public static final int  BCAST_REF_FID =      728;  /*Publishing update           */
/**
 * Bid size for level n is 729 + n for levels 1-5 but 734 + n for levels 6-10. Ask size is always
 * the bid size id plus 5, e.g. level 6 is 740 and 745.
 */
public static final int  BEST_BSIZ1_FID=  730;
public static final int  BEST_BSIZ2_FID=  731;
public static final int  BEST_BSIZ3_FID=  732;
public static final int  BEST_BSIZ4_FID=  733;
public static final int  BEST_BSIZ5_FID=  734;
public static final int  BEST_ASIZ1_FID=  735;
public static final int  BEST_ASIZ2_FID=  736;
public static final int  BEST_ASIZ3_FID=  737;
public static final int  BEST_ASIZ4_FID=  738;
public static final int  BEST_ASIZ5_FID=  739;
/**
 * Levels 6-10 restart after ask level 5, so BEST_BSIZ6 is 740, not 735.
 */
public static final int  BEST_BSIZ6_FID=  740;
public static final int  BEST_BSIZ7_FID=  741;
public static final int  BEST_BSIZ8_FID=  742;
public static final int  BEST_BSIZ9_FID =     743;
public static final int  BEST_BSIZ10_FID=  744;
public static final int  BEST_ASIZ6_FID=  745;
public static final int  BEST_ASIZ7_FID=  746;
public static final int  BEST_ASIZ8_FID=  747;
public static final int  BEST_ASIZ9_FID=  748;
public static final int  BEST_ASIZ10_FID= 749;
/**
 * Three consecutive ids, 800-802.
 */
public static final int  LONGLINK1_FID=  800;
public static final int  LONGLINK2_FID=  801;
public static final int  LONGLINK3_FID= 802;
public static final int  CROSS_SC_FID  =      825; /*Cross Sales conditions   */           
public static final int  OFF_CD_IND_FID=      869; /*Offshore code indicator  */           
public static final int  PREMIUM_FID   =      874; /*Warrant Premium          */
public static final int  WNT_PARITY_FID=      898; /*warrent parity(HKEX)     */
public static final int  WNT_RATIO_FID =      947; /*warrant entitlement ration*/
public static final int  BKGD_REF_FID  =      967; /*Background page reference */
public static final int  ACT_FLAG1_FID =      975; /*Activity Flag (Buy and Sel*/
public static final int  ACT_FLAG2_FID =      976; /*Fixed Length Up Tick Acti*/
public static final int  ACT_FLAG3_FID =      977; /*Fixed length Down Tick Ac*/
public static final int  ACT_FLAG4_FID =      978; /*Indicator Activity*/
public static final int  SC_AFLAG1_FID =      980; /*"Activity Flag (sales conditions)"*/
public static final int  SC_AFLAG2_FID =      981; /* "Fixed length Up tick Activity (sales conditions)"*/
public static final int  SC_AFLAG3_FID =      982; /* "FiFixedd length Down Tick Activity (sales conditions)"*/
public static final int  SC_AFLAG4_FID =      983; /* "Indicator Activity Time (GMT) (sales conditions)"*/
public static final int  SEQNUM_FID    =      1021;   /*Sequence number           */
public static final int  PRNTBCK_FID   =      1023;   /*Back ground page for PRN o*/
public static final int  OFF_CD_IN2_FID= 1055;
public static final int  OFFC_CODE2_FID=      1056;
public static final int  OPEN_PRICE_FID=      1057;
public static final int  EXCHTIM_FID   =      1067;   /*The transaction time     */
public static final int  PREF_DISP_FID =      1080;         
public static final int  ACCR_INT_FID  =      1350;        
public static final int  DSPLY_NMLL_FID=      1352;          
public static final int  VOL_X_PRC1_FID =  1379; /*Volume*price      */
public static final int  DSO_ID_FID    =  1383; /*Data source ID qualifier  */
public static final int  STOCK_PRC_FID    =1420; /*Stock price for the warrant */
public static final int  CONV_COST_FID =  1421; 	/*The conversion cost         */
public static final int  WNT_GEAR_FID      =  1464;	/*warrant gearing        */
public static final int  PRICE_CHANGE_FID =  1496; /*The language of the qualification*/
public static final int  STOCK_TYPE_FID   =  1501; /*Stock type                  		*/
/**
 * TRANVOL_1 to TRANVOL_5 are consecutive, 1644-1648. The two spreads follow at 1649 and 1650.
 */
public static final int  TRANVOL_1_FID    = 1644 ;  /*Transaction volume         			*/
public static final int  TRANVOL_2_FID    = 1645 ;  /*Transaction total volume		*/
public static final int  TRANVOL_3_FID    = 1646 ;  /*Transaction turnover       			*/
public static final int  TRANVOL_4_FID    = 1647 ;  /*Transaction total turnover	*/
public static final int  TRANVOL_5_FID    = 1648 ;  /*Transaction currency code  */
public static final int  LOWER_SPRD_FID  =  1649 ;  /*Lower spread      */
public static final int  UPPER_SPRD_FID  =  1650 ;  /*Upper spread      */
public static final int  HEADLINE_FID      = 1651;  /*Headline that summarises the news*/
/**
 * Third to fifth buying quotations are 1659-1661 and asking 1662-1664, so asking level n is buying
 * level n plus 3.
 */
public static final int  THRD_BUY_Q_FID  = 1659 ;/*	Third Buying Quotation (Broker ID)*/
public static final int  FRTH_BUY_Q_FID  = 1660 ;/*	Fourth Buying Quotation (Broker ID)*/
public static final int  FFTH_BUY_Q_FID  = 1661 ;/*	Fifth Buying Quotation (Broker ID)*/
public static final int  THRD_ASK_Q_FID  = 1662 ;/*	Third Asking Quotation (Broker ID)*/
public static final int  FRTH_ASK_Q_FID  = 1663 ;/*	Fourth Asking Quotation (Broker ID)*/
public static final int  FFTH_ASK_Q_FID  = 1664 ;/*	Fifth Asking Quotation (Broker ID)*/
/**
 * Twenty consecutive ids: GN_TX20_n is 1664 + n, e.g. GN_TX20_20 is 1684.
 */
public static final int  GN_TX20_1_FID     = 1665 ;
public static final int  GN_TX20_2_FID     = 1666 ;
public static final int  GN_TX20_3_FID     = 1667 ;
public static final int  GN_TX20_4_FID     = 1668 ;
public static final int  GN_TX20_5_FID     = 1669 ;
public static final int  GN_TX20_6_FID     = 1670 ;
public static final int  GN_TX20_7_FID     = 1671 ;
public static final int  GN_TX20_8_FID     = 1672 ;
public static final int  GN_TX20_9_FID     = 1673 ;
public static final int  GN_TX20_10_FID = 1674 ;
public static final int  GN_TX20_11_FID = 1675 ;
public static final int  GN_TX20_12_FID = 1676 ;
public static final int  GN_TX20_13_FID = 1677 ;
public static final int  GN_TX20_14_FID = 1678 ;
public static final int  GN_TX20_15_FID = 1679 ;
public static final int  GN_TX20_16_FID = 1680 ;
public static final int  GN_TX20_17_FID = 1681 ;
public static final int  GN_TX20_18_FID = 1682 ;
public static final int  GN_TX20_19_FID = 1683 ;
public static final int  GN_TX20_20_FID = 1684 ;
public static final int  MAN_AUTO_FID   =  1790  ;     /*Manual/Auto Level/Quote      		*/
public static final int  LST_PRCTCK_FID =  1791  ;     /*Last Price Change Indicator  */
public static final int  LSTBID_IND_FID =  1801  ;     /*Last Bid Price Indicator     */
public static final int  LSTASK_IND_FID =  1802  ;     /*Last Ask Price Indicator     */
/**
 * The two highest ids here, 9003 and 9004, stand well apart from the rest.
 */
public static final int  SPRD_TBL_CODE_FID =      9003 ;/*Index Of Table of the record*/
public static final int  AVAIL_FLAG_FID    =      9004;		/*Availability flag of Market*/
}
