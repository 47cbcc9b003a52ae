/*
 * Models a spread table as ordered price bands, each a SpreadDetail whose lower bound is chained
 * from the previous band's upper bound, and finds the band or spread value for a price. Lookups
 * return null until updateDetails installs the bands and builds the priceTos array that
 * findNextAskSpreadDetail searches.
 */
package com.solrenor.rtq.comm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpreadTable implements Serializable {
	
	private int spreadTableCode;
	private BigDecimal priceFrom;
	private List<SpreadDetail> details;
	private BigDecimal[] priceTos = null;

	public SpreadTable(int spreadTableCode) {
		this(spreadTableCode, BigDecimal.ZERO);
	}
	
	public SpreadTable(int spreadTableCode, BigDecimal priceFrom) {
		super();
		this.spreadTableCode = spreadTableCode;
		this.priceFrom = priceFrom;
		this.details = new ArrayList<SpreadDetail>();
	}
	
	/**
	 * Input must be ordered by ascending priceTo, since bounds are chained in list order and
	 * priceTos must be sorted for binary search. With priceFrom 0 and priceTos 0.25 and 0.50 the
	 * bands become 0 to 0.25 and 0.25 to 0.50. The caller's list itself is kept and sorted in
	 * place.
	 */
	public void updateDetails(List<SpreadDetail> details) {
		this.details = details;
		SpreadDetail prevDetail = null;
		for(int i=0; i<details.size(); i++) {
			if(i==0) {
				details.get(i).setPriceFrom(this.priceFrom);
			} else {
				details.get(i).setPriceFrom(prevDetail.getPriceTo());
			}
			prevDetail = details.get(i);
		}
		priceTos = new BigDecimal[details.size()];
		for(int i=0; i<details.size(); i++) {
			priceTos[i] = details.get(i).getPriceTo();
		}
		Collections.sort(this.details, Comparator.comparing(SpreadDetail::getPriceFrom));
	}
	
	public SpreadDetail findNextAskSpreadDetail(BigDecimal price) {
		// Returning here keeps the search below off priceTos, which is null until updateDetails
		// runs.
		if(details.size() == 0) return null;
		if(price == null || price.signum() == 0) return null;
		// A price exactly on a band's upper bound, such as 0.25 above, gets the next band (0.25 to
		// 0.50) because the strict comparison skips the band it closes; BigDecimal compareTo makes
		// 0.250 count as 0.25.
		if(Arrays.binarySearch(priceTos, price)>=0) {
			for(SpreadDetail detail:details) {
				if(price.compareTo(detail.getPriceTo())<0) return detail;
			}
		} else {
			for(SpreadDetail detail:details) {
				if(price.compareTo(detail.getPriceTo())<=0) return detail;
			}
		}
		return null;
	}

	public SpreadDetail findSpreadDetail(BigDecimal price) {
		if(details.size() == 0) return null;
		if(price == null || price.signum() == 0) return null;
		// A price below the table's start, above the last band's priceTo, zero or null gives null;
		// a price on a boundary belongs to the lower band.
		if(price.compareTo(getPriceFrom())<0) return null;
		for(SpreadDetail detail:details) {
			if(price.compareTo(detail.getPriceTo())<=0) return detail;
		}
		return null;
	}
	
	public BigDecimal findSpreadValue(BigDecimal price) {
		if(details.size() == 0) return null;
		if(price == null || price.signum() == 0) return null;
		if(price.compareTo(getPriceFrom())<0) return null;
		for(SpreadDetail detail:details) {
			if(price.compareTo(detail.getPriceTo())<=0) return detail.getSpreadValue();
		}
		return null;
	}
	
	/**
	 * @return the spreadTableCode
	 */
	public int getSpreadTableCode() {
		return spreadTableCode;
	}
	/**
	 * @return the priceFrom
	 */
	public BigDecimal getPriceFrom() {
		return priceFrom;
	}

	public BigDecimal[] getPriceTos() {
		return priceTos;
	}
}
