/*
 * Loads a delimited UTF-8 text file into an in-memory table that maps each line's first column to
 * an array of exactly nColumn strings, then answers lookups from it. Lines are split with
 * SmartStringTokenizer, which reports an empty column as null. The table is filled once by the
 * constructor and can be refreshed in place by reloadTable, which shares a lock with the whole-row
 * lookup.
 */
package com.solrenor.rtq.comm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTQIndexMappingHelper {
	public static final int ENG_LONG_NAME = 0;
	public static final int ENG_SHORT_NAME = 1;
	public static final int BIG5_LONG_NAME = 2;
	public static final int BIG5_SHORT_NAME = 3;
	public static final int GB_SHORT_NAME = 5;
	
	private static final Logger logger = LoggerFactory.getLogger(RTQIndexMappingHelper.class);
	
	private static final int KEY_STARTLOC = 0;
	private static final int KEY_ENDLOC = 5;
	private static final int VAL_STARTLOC = 6;
	private static final int VAL_ENDLOC = 11; 
	
	/**
	 * Built when the class is first initialised, from a tab-delimited file with six value columns.
	 * A missing file ends the process at that point.
	 */
	private static RTQIndexMappingHelper instance = new RTQIndexMappingHelper ("conf/indexname.def", 6, "\t");
	private File file;
	private Hashtable ht;
	private int nColumn;
	private String delim;
	/**
	 * One row of nColumn empty strings, returned for unknown keys. The same array object goes to
	 * every such caller.
	 */
	private String[] nothing;
	private Object lock;
	
	public RTQIndexMappingHelper (String filename, int nColumn, String delim) {
		file = new File (filename);
		ht = new Hashtable ();
		this.nColumn = nColumn;
		this.delim = delim;
		nothing = new String[nColumn];
		lock = new Object ();
		
		for (int i=0; i<nColumn; i++) {
			nothing[i] = "";
		}		
		loadTable (true);
	}

	
	public static RTQIndexMappingHelper getInstance () {
		return instance;
	}
	
	
	public String[] getValue (String key) {
		synchronized (lock) {
			String[] val = null;
			return ((val = (String[])ht.get (key)) == null) ? nothing : val;
		}
	}
	
	
	public String getValue (String key, int index) {
		// The index is checked before the lookup. With six columns, index 6 throws even when the
		// key is absent.
		if (index < 0 || index >= nColumn) {
			throw new IndexOutOfBoundsException ();
		}
		else {
			String[] val = null;
			return ((val = (String[]) ht.get (key)) == null) ? "" : val[index];
		}
	}
	
	
	private void loadTable (boolean exitIfMissing) {
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream (file);
			BufferedReader reader = new BufferedReader (new InputStreamReader (fis, "UTF-8"));
			String temp = null;
			String key = null;
			String[] val = null;
			SmartStringTokenizer sst = null;
			
			while ((temp = reader.readLine()) != null) {
				try {
					// The tokenizer appends a trailing delimiter if there is none. For example,
					// "HSI\tHang Seng" with six columns stores "HSI" -> ["Hang Seng", "", "", "",
					// "", ""].
					sst = new SmartStringTokenizer (temp, delim);
					
					//get index in order of column in file
					if (sst.hasMoreTokens () && ((key = sst.nextToken ()) != null)) {
						val = new String[nColumn];
						// Columns after the first nColumn values are ignored.
						for (int i=0; i<nColumn; i++) {
							// missing or empty columns become ""
							if (!sst.hasMoreTokens () || ((val[i] = sst.nextToken ()) == null)) {
								val[i] = "";
							}
						}
						ht.put (key, val);
					}
				} catch (NumberFormatException nfe) {
					// the line is skipped
				}
			}
		} catch (FileNotFoundException fnfe) {
			logger.error(Thread.currentThread ().getName () + " : ERROR: Couldn't open file \"" + file.getAbsolutePath () + "\"", fnfe);
			if (exitIfMissing) {
				// Exit only happens on the constructor's load. A reload keeps running.
				System.exit (2);
			}
		} catch (IOException ioe) {
			// Rows read before the failure stay in the table.
			ioe.printStackTrace ();
		} finally {
    		try {
    			if (fis != null) {
    				fis.close ();
    			}
    		}
    		catch (IOException ccf) {
    			logger.error("ERROR", ccf);
    		}	    		
	    }
	}
	
	
	/**
	 * Entries are added or overwritten in the existing table. Keys no longer in the file stay in
	 * it, and a file that cannot be opened leaves the table as it was.
	 */
	public void reloadTable () {
		synchronized (lock) {
			loadTable (false);
		}
	}
}
