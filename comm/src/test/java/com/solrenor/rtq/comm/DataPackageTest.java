/*
 * Tests how RTQDataPackage frames a record. After the head marker come an int 0, the sequence as a
 * long, the body length, the ints 1 and 110 passed to the constructor, the three keys as UTF
 * strings, a flag byte, the current time in milliseconds, the body and the tail marker. readFrame
 * parses this layout and returns the sequence, flag and body for the checks. The tests also cover
 * the zipped form, in which flag bit value 2 is set and the body is compressed with ZipUtils. They
 * also cover building a package from a SimpleRTQDataPackage.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

import com.solrenor.rtq.comm.util.ZipUtils;

public class DataPackageTest {

	/**
	 * A body with two fields; the test below reads 10.5 back as field 1.
	 */
	private static final byte[] BODY = "\u001E1\u001F10.5\u001E2\u001Fabc".getBytes();

	/** Reads a record frame; returns {seq, flag, body} after checking the fixed fields. */
	private static Object[] readFrame(byte[] msg, String... keys) throws Exception {
		int head = RTQMessagePackage.WRAPPERHEAD_IN_BYTE.length;
		assertArrayEquals(RTQMessagePackage.WRAPPERHEAD_IN_BYTE, Arrays.copyOf(msg, head));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(msg, head, msg.length - head));
		assertEquals(0, in.readInt());
		long seq = in.readLong();
		// The body length read from the frame decides how many body bytes are read. A wrong length
		// leaves stray bytes before the tail or cuts into it, so the tail check fails.
		int len = in.readInt();
		assertEquals(1, in.readInt());
		assertEquals(110, in.readInt());
		for (String key : keys)
			assertEquals(key, in.readUTF());
		byte flag = in.readByte();
		// The time is stamped when the frame is written, so it is only checked to be within one
		// minute of now.
		assertTrue(Math.abs(System.currentTimeMillis() - in.readLong()) < 60000);
		byte[] body = new byte[len];
		in.readFully(body);
		byte[] tail = new byte[in.available()];
		in.readFully(tail);
		assertArrayEquals(RTQMessagePackage.WRAPPERTAIL_IN_BYTE, tail);
		return new Object[] { seq, flag, body };
	}

	@Test
	public void recordIsFramedPlainAndZipped() throws Exception {
		RTQDataPackage pkg = new RTQDataPackage(5L, BODY.length, 1, 110, "00005", "XHKG", "OMDC", (byte) 1, BODY);

		Object[] plain = readFrame(pkg.getMsg(), "00005", "XHKG", "OMDC");
		assertEquals(5L, plain[0]);
		assertEquals((byte) 1, plain[1]);
		assertArrayEquals(BODY, (byte[]) plain[2]);

		ByteArrayOutputStream written = new ByteArrayOutputStream();
		pkg.writeMsg(new DataOutputStream(written));
		assertArrayEquals(BODY, (byte[]) readFrame(written.toByteArray(), "00005", "XHKG", "OMDC")[2]);
		// getMsgWithNewSeq changes only the sequence written into the frame; the body and keys
		// stay as they were.
		assertEquals(9L, readFrame(pkg.getMsgWithNewSeq(9L), "00005", "XHKG", "OMDC")[0]);

		Object[] zipped = readFrame(pkg.getZippedMsg(), "00005", "XHKG", "OMDC");
		// Zipped framing sets flag bit value 2, which turns flag 1 into 3, and the body must
		// decompress back to the original.
		assertEquals((byte) 3, zipped[1]);
		assertArrayEquals(BODY, ZipUtils.decompressBytes((byte[]) zipped[2]));

		written.reset();
		pkg.writeZippedMsg(new DataOutputStream(written));
		Object[] zippedWritten = readFrame(written.toByteArray(), "00005", "XHKG", "OMDC");
		assertEquals((byte) 3, zippedWritten[1]);
		assertArrayEquals(BODY, ZipUtils.decompressBytes((byte[]) zippedWritten[2]));
		// getSize reports the uncompressed body length, even after the zipped forms have been
		// written.
		assertEquals(BODY.length, pkg.getSize());

		RTQDataPackage noKey3 = new RTQDataPackage(5L, BODY.length, 1, 110, "00005", "XHKG", null, (byte) 1, BODY);
		// A null key3 is written as an empty string in both the plain and the zipped frame.
		readFrame(noKey3.getMsg(), "00005", "XHKG", "");
		assertEquals((byte) 3, readFrame(noKey3.getZippedMsg(), "00005", "XHKG", "")[1]);
	}

	@Test
	public void packageFromSimplePackageParsesAndPrintsItsBody() {
		SimpleRTQDataPackage simple = new SimpleRTQDataPackage(7L, 1, 110, new String[] { "00005", "XHKG", "" },
				(byte) 1, 3, BODY);
		RTQDataPackage pkg = new RTQDataPackage(simple);
		assertEquals(3, pkg.getChannelId());

		RTQDataBody body = pkg.parseBody((byte) 0);
		assertTrue(body instanceof RTQDataBodyWrapper);
		assertArrayEquals(BODY, body.getBytes());
		assertArrayEquals(BODY, pkg.getBody());
		assertEquals("10.5", body.getBodyFields(java.util.Collections.singleton("1")).get("1"));

		// toString is tab-separated: sequence, body length, then 1, 110 and the first two keys.
		assertTrue(pkg.toString().contains("7\t" + BODY.length + "\t1\t110\t00005\tXHKG"));
		// dump is toString, then a BODY line, then the body as text.
		assertEquals(pkg.toString() + "\nBODY\n" + new String(BODY), pkg.dump());
	}

	@Test
	public void zippedBodyIsUnzippedOnParseAndOnPlainFraming() throws Exception {
		// setIsZipped sets bit value 2, so 1 becomes 3. Below, clearing that bit from 3 gives 1,
		// and clearing the entire bit from 3 gives 2, so entire is bit value 1.
		byte flag = RTQDataPackage.setIsZipped((byte) 1, true);
		// The length passed is 0, yet getSize returns the uncompressed length, so the size is
		// taken from the body itself.
		RTQDataPackage pkg = new RTQDataPackage(5L, 0, 1, 110, "k", "", "", flag, ZipUtils.compressBytes(BODY));
		assertEquals(BODY.length, pkg.getSize());
		assertTrue(pkg.dump().endsWith(new String(BODY)));
		assertTrue(pkg.isZipped());

		// parseBody unzips the stored body. Afterwards isZipped is false and isEntire is true.
		assertArrayEquals(BODY, pkg.parseBody((byte) 0).getBytes());
		assertFalse(pkg.isZipped());
		assertTrue(pkg.isEntire());

		RTQDataPackage other = new RTQDataPackage(5L, 0, 1, 110, "k", "", "", flag, ZipUtils.compressBytes(BODY));
		// Plain framing of a zipped package writes the unzipped body and clears the zip bit, so
		// the flag written is 1.
		Object[] plain = readFrame(other.getMsg(), "k", "", "");
		assertEquals((byte) 1, plain[1]);
		assertArrayEquals(BODY, (byte[]) plain[2]);
		assertEquals((byte) 1, RTQDataPackage.setIsZipped((byte) 3, false));
		assertEquals((byte) 2, RTQDataPackage.setIsEntire((byte) 3, false));
	}

}
