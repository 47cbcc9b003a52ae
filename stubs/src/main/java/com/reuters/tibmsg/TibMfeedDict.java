package com.reuters.tibmsg;

/**
 * Stand-in for the Reuters TIB message library, which no registry serves: one entry of the
 * Marketfeed field dictionary.
 */
public class TibMfeedDict {

	public String fname;
	/** 261 marks an enumerated field, whose data is an index into the field's enum values. */
	public int fhint;

	public TibMfeedDict(String fname, int fhint) {
		this.fname = fname;
		this.fhint = fhint;
	}
}
