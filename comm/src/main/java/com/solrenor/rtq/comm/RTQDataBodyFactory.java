/*
 * Holds one eagerly created shared factory and builds each data body by wrapping the raw bytes and
 * parse mode.
 */
package com.solrenor.rtq.comm;

public class RTQDataBodyFactory {
	
	private static RTQDataBodyFactory factory = new RTQDataBodyFactory();
	
	public static RTQDataBodyFactory getInstance(){
		
		return factory;
		
	}
	
	public static RTQDataBody createDataBody(int tableCode, byte[] body, byte parseMode){
		
		return new RTQDataBodyWrapper(body, parseMode);
		
	}

}
