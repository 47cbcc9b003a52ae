/*
 * Checks how command packages are framed. A message must start with the head marker, then hold the
 * command type as an int and the body fields as DataOutputStream primitives, and finish with the
 * tail marker. openFrame checks the head and strips it. Each test then reads the fields in the
 * order they were written. assertTail requires that the bytes left over are exactly the tail
 * marker.
 */
package com.solrenor.rtq.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class CommandPackageTest {

	/**
	 * Returns a stream placed just after the head marker. The caller reads the body and then calls
	 * assertTail.
	 */
	private static DataInputStream openFrame(byte[] msg) throws Exception {
		int head = RTQMessagePackage.WRAPPERHEAD_IN_BYTE.length;
		assertArrayEquals(RTQMessagePackage.WRAPPERHEAD_IN_BYTE, Arrays.copyOf(msg, head));
		return new DataInputStream(new ByteArrayInputStream(msg, head, msg.length - head));
	}

	private static void assertTail(DataInputStream in) throws Exception {
		// Whatever remains after the body must be exactly the tail marker, so a body that writes
		// too many or too few bytes fails here.
		byte[] tail = new byte[in.available()];
		in.readFully(tail);
		assertArrayEquals(RTQMessagePackage.WRAPPERTAIL_IN_BYTE, tail);
	}

	@Test
	public void logonRequestIsFramedFieldByField() throws Exception {
		RTQCmdLogonRequest logon = new RTQCmdLogonRequest((byte) 3, "ab", "xyz", 7);
		byte[] msg = logon.getMsg();

		DataInputStream in = openFrame(msg);
		assertEquals(10, in.readInt());
		assertEquals(3, in.readByte());
		assertEquals("ab", in.readUTF());
		assertEquals("xyz", in.readUTF());
		assertEquals(7, in.readInt());
		assertTail(in);
		// The body length is 18 = 4 (type int) + 1 (byte) + 4 ("ab" as UTF: two length bytes plus
		// two characters) + 5 ("xyz") + 4 (int).
		assertEquals(RTQMessagePackage.WRAPPERHEAD_IN_BYTE.length + 18 + RTQMessagePackage.WRAPPERTAIL_IN_BYTE.length,
				msg.length);
		assertEquals("[$MH] 10 3 ab xyz 7 [$MT]", logon.toString());
	}

	@Test
	public void everyCommandWritesItsTypeAndBodyBetweenTheMarkers() throws Exception {
		// Each row holds the command, its expected type code and the size of its body in bytes. A
		// UTF string costs two length bytes plus its characters, so "info" counts as 6 and a long
		// counts as 8.
		Object[][] cases = {
				{ new RTQCmdLogonReply((byte) 1, (byte) 0, "p"), 11, 1 + 1 + 3 },
				{ new RTQCmdSubscriptionRequest((byte) 1, (byte) 2, "info"), 12, 1 + 1 + 6 },
				{ new RTQCmdSubscriptionReply((byte) 1, (byte) 0), 13, 2 },
				{ new RTQCmdDownloadSuccess((byte) 1), 14, 1 },
				{ new RTQCmdLastSeqRequest((byte) 1), 15, 1 },
				{ new RTQCmdLastSeqReply((byte) 1, 110, 99L), 16, 1 + 4 + 8 },
				{ new RTQCmdLogoutRequest((byte) 1), 20, 1 },
				{ new RTQCmdLogoutReply((byte) 1, (byte) 0), 21, 2 },
				{ new RTQCmdEOSnap((byte) 1), 22, 1 },
				{ new RTQCmdMsgNack(110, 99L), 1, 4 + 8 },
				{ new RTQCmdAliveCheck(), 65, 0 } };
		for (Object[] c : cases) {
			RTQCommandPackage cmd = (RTQCommandPackage) c[0];
			byte[] msg = cmd.getMsg();
			ByteArrayOutputStream written = new ByteArrayOutputStream();
			cmd.writeMsg(new DataOutputStream(written));
			// getMsg must give the same bytes as writeMsg into a fresh stream.
			assertArrayEquals(written.toByteArray(), msg);

			DataInputStream in = openFrame(msg);
			assertEquals(c[1], in.readInt());
			in.skipBytes((Integer) c[2]);
			assertTail(in);
		}

		// The loop above checks only lengths, so the two nack fields are read back here by value.
		DataInputStream nack = openFrame(new RTQCmdMsgNack(110, 99L).getMsg());
		nack.readInt();
		assertEquals(110, nack.readInt());
		assertEquals(99L, nack.readLong());
	}
}
