/*
 * Checks the wire framing: a four-byte big-endian length, two 0xFF bytes, the content, then CR LF.
 * Frames built with wrapContent are fed to ChunkedMessageByteBuffer whole or in pieces and read
 * back with getMessageBytes. An empty result there means either no complete frame yet or an empty
 * message, and null means a corrupt frame.
 */
package com.solrenor.rtq.common.nio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class ChunkedMessageByteBufferTest {

	/**
	 * For "abc" this copies 11 bytes: a 6-byte header, 3 content bytes and a 2-byte trailer.
	 */
	static byte[] frame(String content) {
		ByteBuffer buf = ChunkedMessageByteBuffer.wrapContent(content.getBytes());
		byte[] bytes = new byte[buf.remaining()];
		buf.get(bytes);
		return bytes;
	}

	private static byte[] join(byte[]... parts) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts)
			out.write(part);
		return out.toByteArray();
	}

	@Test
	public void framesAreReassembledFromWholeAndPartialReads() throws Exception {
		assertArrayEquals(new byte[] { 0, 0, 0, 3, (byte) 0xFF, (byte) 0xFF, 'a', 'b', 'c', '\r', '\n' }, frame("abc"));

		// The frames are 11, 8 and 13 bytes, 32 in all. At 18 bytes the abc frame is whole but
		// only 7 of the empty frame's 8 bytes are in, so the next read is empty. The final append
		// completes the empty frame, whose empty content comes out before hello.
		byte[] two = join(frame("abc"), frame(""), frame("hello"));
		ChunkedMessageByteBuffer buffer = new ChunkedMessageByteBuffer(new byte[0]);
		buffer.appendBytes(Arrays.copyOf(two, 4));
		assertEquals(0, buffer.getMessageBytes().length);
		buffer.appendBytes(Arrays.copyOfRange(two, 4, 18));
		assertArrayEquals("abc".getBytes(), buffer.getMessageBytes());
		assertEquals(0, buffer.getMessageBytes().length);
		buffer.appendBytes(Arrays.copyOfRange(two, 18, two.length));
		assertEquals(0, buffer.getMessageBytes().length);
		assertArrayEquals("hello".getBytes(), buffer.getMessageBytes());
		assertEquals(0, buffer.getMessageBytes().length);
	}

	@Test
	public void corruptedFramesAreReportedAndRecoverSkipsToTheNextFrame() throws Exception {
		byte[] badTail = frame("xyz");
		badTail[badTail.length - 1] = '!';
		byte[] negative = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, '\r', '\n' };
		ChunkedMessageByteBuffer buffer = new ChunkedMessageByteBuffer(
				join("garbage!\r\n".getBytes(), frame("one"), badTail, "\r\n".getBytes(), negative, frame("two")));

		// The expectations fit recover dropping bytes through the next CR LF. The first recover
		// skips the garbage to reach one, the next skips the bad trailer and the loose CR LF to
		// the negative length, and the last skips that to reach two.
		assertNull(buffer.getMessageBytes());
		buffer.recover();
		assertArrayEquals("one".getBytes(), buffer.getMessageBytes());
		assertNull(buffer.getMessageBytes());
		buffer.recover();
		assertNull(buffer.getMessageBytes());
		buffer.recover();
		assertArrayEquals("two".getBytes(), buffer.getMessageBytes());

		ChunkedMessageByteBuffer split = new ChunkedMessageByteBuffer("junk-data\r".getBytes());
		assertNull(split.getMessageBytes());
		split.recover();
		split.appendBytes(join("\n".getBytes(), frame("three")));
		// The CR LF is split across two appends, so recover is called again once the LF has
		// arrived.
		split.recover();
		assertArrayEquals("three".getBytes(), split.getMessageBytes());
	}
}
