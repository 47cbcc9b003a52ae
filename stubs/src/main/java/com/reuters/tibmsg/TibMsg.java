package com.reuters.tibmsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Reuters TIB message library, which no registry serves: a message of Marketfeed
 * FID/value fields, with the static field dictionary and enum tables.
 */
public class TibMsg {

	private static int posFids = 0;
	private static TibMfeedDict[] dictionary = new TibMfeedDict[1];
	private static Map enumValues = new HashMap();

	List fids = new ArrayList();
	List data = new ArrayList();

	/**
	 * Makes an empty dictionary for FIDs 0 to posFids, followed by FIDs -1 to -negFids.
	 */
	public static void SetMfeedDictSize(int posFids, int negFids) {
		TibMsg.posFids = posFids;
		dictionary = new TibMfeedDict[posFids + 1 + negFids];
	}

	public static void SetMfeedDictEntry(int fid, String fname, int fhint) {
		dictionary[DictIndex(fid)] = new TibMfeedDict(fname, fhint);
	}

	public static void SetEnumValues(int fid, String[] values) {
		enumValues.put(new Integer(fid), values);
	}

	public static TibMfeedDict[] GetMfeedDictionary() {
		return dictionary;
	}

	public static int GetMfeedDictPosFids() {
		return posFids;
	}

	/**
	 * Null when the field has no enum value at that index.
	 */
	public static String EnumIndex2Value(int fid, int index) {
		String[] values = (String[]) enumValues.get(new Integer(fid));
		if (values == null || index < 0 || index >= values.length)
			return null;
		return values[index];
	}

	static TibMfeedDict DictEntry(int fid) {
		return dictionary[DictIndex(fid)];
	}

	// negative FIDs are stored after the positive ones
	private static int DictIndex(int fid) {
		return fid >= 0 ? fid : posFids - fid;
	}

	public void AddMfeedField(int fid, String value) {
		fids.add(new Integer(fid));
		data.add(value);
	}
}
