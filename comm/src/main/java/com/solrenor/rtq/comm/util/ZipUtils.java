/*
 * Gzip-compresses and restores strings and byte arrays in memory, packs one file into a .zip
 * archive beside it, and unpacks a .zip into the folder that holds it. Compressed strings carry
 * raw gzip bytes as ISO-8859-1 chars, so decompressString expects exactly what compressString
 * produced, with the text inside encoded as UTF-8. Failures are logged or printed instead of
 * thrown, so callers get a return value, or for the file methods nothing, rather than an
 * exception.
 */
package com.solrenor.rtq.comm.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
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
	/**
	 * Buffer size in bytes for the file copy loops in compressData and decompressData.
	 */
	private static int DATA_BLOCK_SIZE = 256;
	private static String EMTPY_STRING = "";
	
	public static String compressString( String str ) {
		StringReader     in = new StringReader( str );
		ByteArrayOutputStream compressOut = new ByteArrayOutputStream();
	    int c;
	    try {
	    	// Chars are encoded as UTF-8 before gzip; closing out at the end also closes the gzip
	    	// stream, which writes the trailer that must be in compressOut before it is read.
	    	Writer out = new OutputStreamWriter( new GZIPOutputStream( compressOut ), StandardCharsets.UTF_8 );
		    while ( ( c = in.read() ) != -1 )
		    	out.write( c ) ;

		    in.close();
		    out.close();
	    } catch ( Exception e ) {
    		logger.error("Exception caught during compression", e);
	    }

		// ISO-8859-1 maps each byte 0–255 to exactly one char, so binary gzip data survives as a
		// String; for example byte 0x8B becomes char U+008B.
		return new String( compressOut.toByteArray(), StandardCharsets.ISO_8859_1 ) ;
	}
	
	public static String decompressString( String str ) {
		String decompressedString = EMTPY_STRING ;
		
		try {
			// Reverses the ISO-8859-1 mapping to recover the original gzip bytes.
			ByteArrayInputStream bis = new ByteArrayInputStream( str.getBytes( StandardCharsets.ISO_8859_1 ) );
			GZIPInputStream  input = new GZIPInputStream( bis );
			BufferedReader     bin = new BufferedReader( new InputStreamReader(input, StandardCharsets.UTF_8) ) ;
	        StringBuilder sb = new StringBuilder();
	        int c;

	        while ( ( c = bin.read() ) != -1 )
	        	sb.append( (char) c ) ;
	        decompressedString = sb.toString();
		} catch ( IOException e ) {
    		logger.error("Exception caught during decompression", e);
    		// A failed read gives null, while a valid compressed empty string leaves the initial
    		// empty value.
    		decompressedString = null;
	    }
		return decompressedString ;
	}
	
	public static byte[] compressBytes(byte[] buf){
		ByteArrayOutputStream compressOut = new ByteArrayOutputStream();
		try{
	    	GZIPOutputStream gzipOut = new GZIPOutputStream( compressOut );
	    	gzipOut.write(buf);
		    // Closing finishes the gzip stream and appends its trailer before compressOut is read.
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
		int byteCount;
		try	{
			// The archive path is the full given path plus ".zip", so it lands next to the source,
			// while the entry name below keeps only the last path component.
			String zipFile = filename + ".zip";
			FileOutputStream fos = new FileOutputStream(zipFile);
			ZipOutputStream targetStream = new ZipOutputStream(fos);
			targetStream.setMethod(ZipOutputStream.DEFLATED);
			targetStream.setLevel(Deflater.BEST_COMPRESSION);

			FileInputStream fis = new FileInputStream(filename);
			BufferedInputStream sourceStream = new BufferedInputStream(fis);
			ZipEntry theEntry = new ZipEntry(new File(filename).getName());
			targetStream.putNextEntry(theEntry);

			byte data[] = new byte[DATA_BLOCK_SIZE];

			// Only byteCount bytes are written, so a final short block is not padded with stale
			// buffer contents.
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
		int byteCount;
		try {
			// Taking the absolute path first gives a bare name like "a.zip" the working directory
			// as parent instead of null.
			File folder = new File(zipFile).getAbsoluteFile().getParentFile();
			FileInputStream fis = new FileInputStream(zipFile);
			ZipInputStream source = new ZipInputStream(fis);
			ZipEntry theEntry = null;

			// each entry is written under the zip file's folder, and may not leave it
			while ((theEntry = source.getNextEntry()) != null) {
				File target = new File(folder, theEntry.getName());
				// Canonical paths resolve ".." segments; adding the separator keeps a sibling such
				// as "/data2" from passing as inside "/data". The throw ends extraction, leaving
				// earlier entries on disk.
				if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator))
					throw new IOException("Entry outside the folder: " + theEntry.getName());
				FileOutputStream fos = new FileOutputStream(target);
				BufferedOutputStream targetStream = new BufferedOutputStream(fos, DATA_BLOCK_SIZE);

				// read returns -1 at the end of the current entry, not the archive, so this loop
				// copies one entry.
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
