/*
 * Keeps three in-memory lookups: simple instruments and closing summaries keyed by instrument
 * code, and lists of Spread bands keyed by spread table code. Each save replaces any earlier entry
 * for its key. A Hashtable backs each map, so single puts and gets are synchronized and a null key
 * or value throws NullPointerException.
 */
package com.solrenor.rtq.comm;

import com.solrenor.rtq.comm.domain.InstrumentClosingSummary;
import com.solrenor.rtq.comm.domain.SimpleInstrument;
import com.solrenor.rtq.comm.domain.Spread;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class StaticDataCache {
	
    private Map spreadsTableMap = new Hashtable();
    /*下平台cache*/
    private Map simpleInstrumentMap= new Hashtable();
    private Map instrumentClosingSummaryMap= new Hashtable();
    
    
    public SimpleInstrument getSimpleInstrument(String instrumentCode) {
    	
    	return(SimpleInstrument)simpleInstrumentMap.get(instrumentCode);
    }
    
    public void saveSimpleInstrument(String instrumentCode, SimpleInstrument simpleInstrument) {
    	
    	simpleInstrumentMap.put(instrumentCode, simpleInstrument);
    }
    
    
	/**
	 * The int overload below autoboxes its code to the same Integer, so both find lists stored by
	 * saveSpreads.
	 */
	public List getSpread(Integer spreadTableCode) {
		
		return (List)spreadsTableMap.get(spreadTableCode);
	}
    
    public Spread getSpread(int spreadTableCode, BigDecimal price) {
        List spreads = (List)spreadsTableMap.get(spreadTableCode);
        Spread key = new Spread();
        key.setSpreadTableCode(spreadTableCode);
        key.setPriceFrom(price);
        key.setPriceTo(price);

        if(spreads==null) {
            return null;            
        }else {
            // Binary search needs the list sorted by ascending price with non-overlapping bands; a
            // negative index means no band covers the price, and null is returned.
            int idx = Collections.binarySearch(spreads, key, new Comparator() {
            /**
             * 0 - match
             * 1 - key is before that
             * -1 - key is after that
             */
	            @Override
	            public int compare(Object o1, Object o2) {
	                Spread s1 = (Spread)o1; //source
	                Spread s2 = (Spread)o2; //key
	
	                // Collections.binarySearch passes the list element first and the probe second,
	                // so a band matches when priceFrom < price <= priceTo; with bands 0 to 0.25
	                // and 0.25 to 0.50, price 0.25 finds the first and 0.30 the second. A band
	                // above the price returns 1 to search lower, one below returns -1 to search
	                // higher.
	                if(s1.getPriceFrom().compareTo(s2.getPriceTo())<0 && 
	                        s1.getPriceTo().compareTo(s2.getPriceFrom())>=0) {
	                    return 0;
	                }else if (s1.getPriceTo().compareTo(s2.getPriceTo())>0) {
	                    return 1;
	                }else if (s1.getPriceFrom().compareTo(s2.getPriceFrom())<0) {
	                    return -1;
	                }else {
	                    return 0;
	                }
	            }});    
            
            if(idx<0)
                return null;
            else
                return (Spread)spreads.get(idx);
        }     
    }
    
    public void saveSpreads(Integer spreadTableCode, List spreads) {
        
    	// The synchronized wrapper is a view over the caller's list, so later changes made through
    	// the original reference show up in lookups.
    	List newSpreads = Collections.synchronizedList(spreads);
        spreadsTableMap.put(spreadTableCode, newSpreads);
    }
    
    
    public InstrumentClosingSummary getInstrumentClosingSummary(String instrumentCode) {
    	
    	return(InstrumentClosingSummary)instrumentClosingSummaryMap.get(instrumentCode);
    }
    
    public void saveInstrumentClosingSummary(String instrumentCode, InstrumentClosingSummary instrumentSummary) {
    	
    	instrumentClosingSummaryMap.put(instrumentCode, instrumentSummary);
    }
    
}
