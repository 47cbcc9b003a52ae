package com.solrenor.rtq.comm.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Splits on the whole delimiter string, not on a set of characters. Adjacent delimiters yield an
 * empty token, which is returned as null.
 */
public class SmartStringTokenizer implements Enumeration
{
	private int currentPosition;
	private int maxPosition;
	private String str;
	private String delimiters;
	private boolean retTokens;
	private String emptyString = "";

	/**
	* Constructor
	*
	* @param str          a String to be parsed
	* @param delim        the delimiter used to parse
	* @param returnTokens a flag used to determine whether delimiters are returned with tokens
	*/
	public SmartStringTokenizer (final String str, final String delim,
	                          final boolean returnTokens)
	{
		currentPosition = 0;
		// A trailing delimiter is ensured so the last token also ends at a delimiter: "a\tb"
		// becomes "a\tb\t". An empty str gives one null token.
		if (!str.endsWith(delim)) {
			this.str = str.concat(delim);
		} else {
			this.str = str;
		}
		maxPosition = this.str.length ();
		delimiters = delim;
		retTokens = returnTokens;
	}

	/**
	* Constructor
	*
	* @param str      a String to be parsed
	* @param delim    the delimiter used to parse
	*/
	public SmartStringTokenizer (final String str, final String delim)
	{
		this (str, delim, false);
	}

	// Skips one delimiter at the current position, if present.
	private void skipDelimiters ()
	{
		int position = currentPosition;
		
		// Only one delimiter is skipped, so "a\t\tb" yields "a", null, "b".
		if (!retTokens && position < maxPosition) {
			int endPosition = maxPosition;
			if (currentPosition + delimiters.length() < maxPosition) {
				endPosition = currentPosition + delimiters.length();
			}
			if (delimiters.compareTo(str.substring(position, endPosition)) == 0) {
				currentPosition += delimiters.length();
			}
		}
	}
	
	/**
	* Tests if there are more tokens available from this tokenizer's string.
	*
	* @return <code>true</code> if there are more tokens available from this
	*         tokenizer's string; <code>false</code> otherwise.
	*/
	public boolean hasMoreTokens ()
	{
		return countTokens () > 0;
	}

	/**
	* Returns the next token from this string tokenizer. An empty token is
	* returned as <code>null</code>.
	*
	* @return  the next token from this string tokenizer.
	*
	* @exception NoSuchElementException  if there are no more tokens in this
	*                                    tokenizer's string.
	*/
	public String nextToken ()
	{
		if (currentPosition >= maxPosition) {
			throw new NoSuchElementException ();
		}
		int start = currentPosition;
		currentPosition = str.indexOf(delimiters, currentPosition);
		if (currentPosition == -1) {
			currentPosition = maxPosition;
		}
		// With returnTokens, the delimiter stays at the end of the token, e.g. "a\t".
		if (retTokens && (currentPosition != maxPosition)) {
			currentPosition += delimiters.length();
		}
		String rtnString = str.substring (start, currentPosition);
		if (rtnString.equals(emptyString)) {
			rtnString = null;
		}
		skipDelimiters();
		return rtnString;
	}

	/**
	* Switches to the given delimiter and returns the next token.
	*
	* @param delim  new delimiter
	* @return       the next token, after switching to the new delimiter.
	*
	* @exception NoSuchElementException  if there are no more tokens in this
	*                                    tokenizer's string.
	*/
	public String nextToken (final String delim)
	{
		// The new delimiter stays in effect for later calls and for countTokens.
		delimiters = delim;

		return nextToken ();
	}

	/**
	* Tests if there are more tokens available from this tokenizer's string.
	*
	* @return  <code>true</code> if there are more tokens available from this
	*          tokenizer's string; <code>false</code> otherwise.
	*/
	@Override
	public boolean hasMoreElements ()
	{
		return hasMoreTokens ();
	}

	/**
	* Returns the same value as the <code>nextToken()</code> method.
	*
	* @return       the next token in this tokenizer's string.
	* @see          com.solrenor.rtq.comm.util.SmartStringTokenizer#nextToken()
	*/
	@Override
	public Object nextElement ()
	{
		return nextToken ();
	}
	
	// Counts the delimiters from the current position, plus one if the string does not end with a delimiter.
	public int countTokens() {
		int count = 0;
		int currpos = currentPosition;
		
		// Because str ends with the delimiter, this counts the delimiters left: "a\tb\t" from
		// position 0 gives 2.
		while ((currpos = str.indexOf(delimiters, currpos)) >= 0) {
			count++;
			currpos = currpos + delimiters.length();
			if (currpos >= maxPosition) {
				break;
			}
		}
		if (!str.endsWith(delimiters)) {
			count++;
		}
		return count;
	}
}
