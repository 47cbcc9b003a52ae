package com.solrenor.rtq.comm.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZipUtils {
  private static final Logger logger = LoggerFactory.getLogger(ZipUtils.class);
	private static int DATA_BLOCK_SIZE = 256;
	private static int byteCount = 0;
	private static String EMTPY_STRING = "";
	
	public static String compressString( String str ) {
		StringReader     in = new StringReader( str );
		ByteArrayOutputStream compressOut = new ByteArrayOutputStream();
	    int c;
	    try {
	    	GZIPOutputStream out = new GZIPOutputStream( compressOut );
		    while ( ( c = in.read() ) != -1 )
		    	out.write( c ) ;

		    in.close();
		    out.close();
	    } catch ( Exception e ) {
    		logger.error("Exception caught during compression", e);
	    }

		String compressedString = new String( compressOut.toByteArray(), StandardCharsets.ISO_8859_1 ) ;
		
		return compressedString ;
	}
	
	public static String decompressString( String str ) {
		String decompressedString = EMTPY_STRING ;
		
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream( str.getBytes( StandardCharsets.ISO_8859_1 ) );
			GZIPInputStream  input = new GZIPInputStream( bis );
			BufferedReader     bin = new BufferedReader( new InputStreamReader(input) ) ;
	        String     foundString = null;

	        // line breaks are not kept in the result
	        while ( ( foundString = bin.readLine() ) != null )
	        	decompressedString += foundString ;
		} catch ( IOException e ) {
    		logger.error("Exception caught during decompression", e);
	    }
		return decompressedString ;
	}
	
	public static byte[] compressBytes(byte[] buf){
		ByteArrayOutputStream compressOut = new ByteArrayOutputStream();
		try{
	    	GZIPOutputStream gzipOut = new GZIPOutputStream( compressOut );
	    	gzipOut.write(buf);
		    gzipOut.close();
	    } catch ( Exception e ) {
    		logger.error("Exception caught during compression", e);
	    }
		return compressOut.toByteArray();
	}
	
	public static byte[] decompressBytes(byte[] buf){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
	    int c;
	    try {
			ByteArrayInputStream bis = new ByteArrayInputStream(buf);
			GZIPInputStream in = new GZIPInputStream(bis);
			while ((c = in.read()) != -1) out.write(c);
			in.close();
			out.close();
		} catch (IOException e) {
			logger.error("Exception caught during decompression....", e);
		}
		return out.toByteArray();
	}
	
	public static void compressData(String filename) {
		try	{
			String zipFile = filename + ".zip";
			FileOutputStream fos = new FileOutputStream(zipFile);
			ZipOutputStream targetStream = new ZipOutputStream(fos);
			targetStream.setMethod(ZipOutputStream.DEFLATED);
			targetStream.setLevel(Deflater.BEST_COMPRESSION);

			FileInputStream fis = new FileInputStream(filename);
			BufferedInputStream sourceStream = new BufferedInputStream(fis);
			ZipEntry theEntry = new ZipEntry(filename);
			targetStream.putNextEntry(theEntry);

			byte data[] = new byte[DATA_BLOCK_SIZE];

			while ((byteCount = sourceStream.read(data, 0, DATA_BLOCK_SIZE)) != -1) {
				targetStream.write(data, 0, byteCount);
			}

			targetStream.flush();
			targetStream.closeEntry();
			targetStream.close();
			sourceStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void decompressData(String zipFile) {
		byte data[] = new byte[DATA_BLOCK_SIZE];
		try {
			FileInputStream fis = new FileInputStream(zipFile);
			ZipInputStream source = new ZipInputStream(fis);
			ZipEntry theEntry = null;

			// each entry is written to the path named by the entry itself
			while ((theEntry = source.getNextEntry()) != null) {
				FileOutputStream fos = new FileOutputStream(theEntry.getName());
				BufferedOutputStream targetStream = new BufferedOutputStream(fos, DATA_BLOCK_SIZE);

				while ((byteCount = source.read(data, 0, DATA_BLOCK_SIZE)) != -1) {
					targetStream.write(data, 0, byteCount);
				}

				targetStream.flush();
				targetStream.close();
			}

			source.close();
		} catch (Exception e) {
			logger.error("Exception caught during decompression", e);
		}
	}
}
