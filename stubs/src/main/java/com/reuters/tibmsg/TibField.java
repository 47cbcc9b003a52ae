package com.reuters.tibmsg;

/**
 * Stand-in for the Reuters TIB message library, which no registry serves: a cursor over the
 * fields of a TibMsg. Every field of this stand-in carries string data.
 */
public class TibField {

	public static final int STRING = 8;

	private TibMsg msg;
	private int pos;

	/**
	 * 0 when the cursor stands on the first field, non-zero for an empty message.
	 */
	public int First(TibMsg msg) {
		this.msg = msg;
		this.pos = 0;
		return status();
	}

	public int Next() {
		pos++;
		return status();
	}

	private int status() {
		return pos < msg.fids.size() ? 0 : -1;
	}

	public int MfeedFid() {
		return ((Integer) msg.fids.get(pos)).intValue();
	}

	public String Name() {
		TibMfeedDict dict = TibMsg.DictEntry(MfeedFid());
		return dict == null ? null : dict.fname;
	}

	public String LongName() {
		return Name();
	}

	public int Type() {
		return STRING;
	}

	public String StringData() {
		return (String) msg.data.get(pos);
	}

	public int HintData() {
		TibMfeedDict dict = TibMsg.DictEntry(MfeedFid());
		return dict == null ? 0 : dict.fhint;
	}
}
