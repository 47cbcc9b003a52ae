/*
 * Frames and unframes messages on a byte stream. Each frame is a 4-byte big-endian body length,
 * the two bytes 0xFF 0xFF, the body, then CR LF. The sender calls wrapContent. The receiver feeds
 * arriving bytes to appendBytes and calls getMessageBytes repeatedly, each call consuming at most
 * one frame from the shared buffer position. After a null result, recover skips past the next CR
 * LF.
 */
package com.solrenor.rtq.common.nio;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChunkedMessageByteBuffer {

	protected static final Logger logger = LoggerFactory
			.getLogger(ChunkedMessageByteBuffer.class);

	private static final byte[] LEN_DELIMITER_BYTES = new byte[] { (byte) 0xFF,
			(byte) 0xFF };

	private static final byte[] DELIMITER_BYTES = "\r\n".getBytes();

	private ByteBuffer byteBuffer;

	public ChunkedMessageByteBuffer(byte[] bytes) {
		this.byteBuffer = ByteBuffer.wrap(bytes);
	}

	public static ByteBuffer wrapContent(byte[] bytes) {
		// A 3-byte body gives a frame of 4 + 2 + 3 + 2 = 11 bytes; flip leaves it at position 0,
		// ready to be read out.
		ByteBuffer byteBuffer = ByteBuffer.allocate(4
				+ LEN_DELIMITER_BYTES.length + bytes.length
				+ DELIMITER_BYTES.length);

		byteBuffer.putInt(bytes.length);
		byteBuffer.put(LEN_DELIMITER_BYTES);
		byteBuffer.put(bytes);
		byteBuffer.put(DELIMITER_BYTES);
		byteBuffer.flip();

		return byteBuffer;
	}

	public void appendBytes(byte[] bytes) {
		// Only the unconsumed bytes from position onward are kept, so already parsed frames are
		// dropped and the new buffer starts at 0.
		int newLen = byteBuffer.remaining() + bytes.length;
		ByteBuffer newByteBuffer = ByteBuffer.allocate(newLen);

		if (newByteBuffer.remaining() > 0) {
			newByteBuffer.put(byteBuffer.array(), byteBuffer.position(),
					byteBuffer.remaining());
		}

		newByteBuffer.put(bytes);
		newByteBuffer.flip();
		byteBuffer = newByteBuffer;
	}

	public byte[] getMessageBytes() {
		// Returns an empty array while a frame is incomplete, null when it is corrupt, else the
		// body. With fewer than 6 bytes nothing is consumed, and a zero-length body also yields an
		// empty array.
		int bodyLen = -1;

		// try to detect if requested message body is completed
		if (byteBuffer.remaining() < 4 + LEN_DELIMITER_BYTES.length)
			return new byte[0];

		// read body length available
		bodyLen = byteBuffer.getInt();

		// check length EOF
		byte[] lenEOF = new byte[LEN_DELIMITER_BYTES.length];
		byteBuffer.get(lenEOF);

		// On a null return, the bytes read so far stay consumed.
		if (!Arrays.equals(lenEOF, LEN_DELIMITER_BYTES)) {
			logger.warn("Data is corrupted. Cannot find length EOF. " + bodyLen
					+ " is too long.");

			return null;
		}

		if (bodyLen < 0) {
			logger.warn("Data is corrupted. Invalid body length " + bodyLen
					+ ".");

			return null;
		}

		// body not complete yet: rewind to the length header
		if (byteBuffer.remaining() < (long) bodyLen + DELIMITER_BYTES.length) {
			// Stepping back the 6 header bytes leaves the position at the frame start, so the next
			// call after appendBytes parses the frame again.
			byteBuffer.position(byteBuffer.position()
					- LEN_DELIMITER_BYTES.length - 4);

			return new byte[0];
		}

		// read body content
		byte[] bodyContent = new byte[bodyLen];
		byteBuffer.get(bodyContent);

		// check body EOF
		byte[] bodyEOF = new byte[DELIMITER_BYTES.length];
		byteBuffer.get(bodyEOF);

		if (!Arrays.equals(bodyEOF, DELIMITER_BYTES)) {
			logger.warn("Data is corrupted. Cannot find data EOF.");

			return null;
		}

		return bodyContent;
	}

	public void recover() {
		// Skips to just after the next CR LF. A CR that is the last byte is stepped back over, so
		// it can pair with an LF from the next append.
		while (byteBuffer.hasRemaining()) {
			byte readByte = byteBuffer.get();

			if (readByte != DELIMITER_BYTES[0])
				continue;

			if (byteBuffer.hasRemaining()) {
				readByte = byteBuffer.get();

				if (readByte == DELIMITER_BYTES[1])
					break;
			} else {
				byteBuffer.position(byteBuffer.position() - 1);

				break;
			}
		}
	}
}
