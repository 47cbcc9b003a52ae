package com.solrenor.rtq.common.nio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Exercises the non-blocking client and the server-side output stream over loopback. A
 * ServerSocketChannel on an ephemeral port accepts the client, and NioChannelOutputStream writes
 * framed messages to it. The client's RspHandler pushes connections, errors and payloads into
 * blocking queues that the tests poll with a five-second limit. Frames read on the server side go
 * through ChunkedMessageByteBuffer, so both directions share one framing.
 */
public class NioChannelTest {

	private ServerSocketChannel server;
	private NioChannelClient client;
	/**
	 * Filled from the client's threads. next polls them, so a missing message fails after five
	 * seconds instead of blocking the test.
	 */
	private final BlockingQueue received = new LinkedBlockingQueue();
	private final BlockingQueue connected = new LinkedBlockingQueue();
	private final BlockingQueue errors = new LinkedBlockingQueue();

	private final RspHandler handler = new RspHandler() {
		public void onConnect(InetSocketAddress addr) {
			connected.add(addr);
		}

		public void onError(Throwable e) {
			errors.add(e);
		}

		public boolean handleResponse(byte[] response) {
			received.add(new String(response));
			return true;
		}
	};

	@Before
	public void listen() throws Exception {
		server = ServerSocketChannel.open();
		server.bind(new InetSocketAddress("127.0.0.1", 0));
	}

	@After
	public void close() throws Exception {
		if (client != null)
			client.stop();
		server.close();
	}

	private InetSocketAddress address() throws Exception {
		return (InetSocketAddress) server.getLocalAddress();
	}

	private static String next(BlockingQueue queue) throws Exception {
		return (String) queue.poll(5, TimeUnit.SECONDS);
	}

	/** Reads one framed message from a blocking channel. */
	private static byte[] readFrame(SocketChannel channel) throws Exception {
		return readFrame(channel, false);
	}

	/** Reads the next message, passing over alive ACKs unless asked for one. */
	private static byte[] readFrame(SocketChannel channel, boolean ack) throws Exception {
		ChunkedMessageByteBuffer buffer = new ChunkedMessageByteBuffer(new byte[0]);
		ByteBuffer chunk = ByteBuffer.allocate(1024);
		for (;;) {
			byte[] content = buffer.getMessageBytes();
			if (content.length > 0) {
				if (ack || content[0] != 'A')
					return content;
				continue;
			}
			chunk.clear();
			if (channel.read(chunk) < 0)
				return null;
			buffer.appendBytes(Arrays.copyOf(chunk.array(), chunk.position()));
		}
	}

	private static void writeRaw(SocketChannel channel, byte[] bytes) throws Exception {
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		while (buf.hasRemaining())
			channel.write(buf);
	}

	@Test
	public void clientAndServerStreamExchangeFramesAndAcks() throws Exception {
		client = new NioChannelClient(address(), handler);
		client.start();
		assertEquals(address(), connected.poll(5, TimeUnit.SECONDS));
		SocketChannel accepted = server.accept();
		NioChannelOutputStream out = new NioChannelOutputStream(accepted);

		out.write("hello".getBytes());
		assertEquals("hello", next(received));
		// An ACK tag, a record separator and four bytes. The handler never gets it, since the next
		// message it receives is "after ack".
		out.write(new byte[] { 'A', 'C', 'K', 0x1E, 0, 0, 0, 5 });
		out.write("after ack".getBytes());
		assertEquals("after ack", next(received));

		// send returns the content length, 4, not the size of the framed bytes.
		assertEquals(4, client.send("ping".getBytes()));
		assertArrayEquals("ping".getBytes(), readFrame(accepted));
		out.close();
		// Closing the server end shows up as an error on the client's handler.
		assertNotNull(errors.poll(5, TimeUnit.SECONDS));
	}

	@Test(timeout = 10000)
	public void idleClientSendsAliveAck() throws Exception {
		DefaultRspHandler responses = new DefaultRspHandler();
		client = new NioChannelClient(new InetSocketAddress[] { address() }, responses);
		client.setKeepAliveInterval(100);
		client.start();
		SocketChannel accepted = server.accept();
		byte[] alive = readFrame(accepted, true);
		// With no traffic, the client sends an ACK frame whose four trailing bytes are zero.
		assertArrayEquals(new byte[] { 'A', 'C', 'K', 0x1E, 0, 0, 0, 0 }, alive);

		new NioChannelOutputStream(accepted).write("quote".getBytes());
		assertArrayEquals("quote".getBytes(), responses.waitForResponse());
	}

	@Test
	public void frameCompletedByAShortReadAndShortMessagesKeepTheConnection() throws Exception {
		client = new NioChannelClient(address(), handler);
		client.start();
		SocketChannel accepted = server.accept();

		byte[] hello = ChunkedMessageByteBufferTest.frame("hello");
		// Everything but the CR LF trailer goes first, and the pause lets the client read the
		// partial frame before the last two bytes complete it.
		writeRaw(accepted, Arrays.copyOf(hello, hello.length - 2));
		Thread.sleep(300);
		writeRaw(accepted, Arrays.copyOfRange(hello, hello.length - 2, hello.length));
		assertEquals("hello", next(received));

		byte[] ab = ChunkedMessageByteBufferTest.frame("AB");
		byte[] world = ChunkedMessageByteBufferTest.frame("world");
		byte[] both = Arrays.copyOf(ab, ab.length + world.length);
		System.arraycopy(world, 0, both, ab.length, world.length);
		// Two frames arrive in one write. "AB", shorter than the ACK tag, is still delivered, and
		// the later send shows the connection stayed open.
		writeRaw(accepted, both);
		assertEquals("AB", next(received));
		assertEquals("world", next(received));
		client.send("still open".getBytes());
		assertArrayEquals("still open".getBytes(), readFrame(accepted));
	}

	@Test(timeout = 20000)
	public void clientRotatesToTheNextAddressOnReconnect() throws Exception {
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		InetSocketAddress dead = (InetSocketAddress) closed.getLocalSocketAddress();
		closed.close();

		InetSocketAddress unresolved = InetSocketAddress.createUnresolved("127.0.0.1", address().getPort());
		// The dead address is a port whose socket was just closed, and the unresolved one names
		// the live port. The client must pass the dead one and connect to the second.
		client = new NioChannelClient(new InetSocketAddress[] { dead, address(), unresolved }, handler, 100);
		client.start();
		assertEquals(address(), connected.poll(5, TimeUnit.SECONDS));
		SocketChannel first = server.accept();
		new NioChannelOutputStream(first).write("rotated".getBytes());
		assertEquals("rotated", next(received));

		// a frame cut off by the lost connection, then the unresolved address, then the live one
		writeRaw(first, Arrays.copyOf(ChunkedMessageByteBufferTest.frame("lost message"), 9));
		Thread.sleep(200);
		first.close();
		// "fresh" arrives intact, so the nine bytes of the cut frame were not carried into the new
		// connection.
		new NioChannelOutputStream(server.accept()).write("fresh".getBytes());
		assertEquals("fresh", next(received));
	}

	@Test
	public void streamSendsResponsesFirstAndCapsItsQueue() throws Exception {
		Socket reader = new Socket();
		reader.setReceiveBufferSize(4096);
		reader.connect(address());
		SocketChannel accepted = server.accept();
		accepted.configureBlocking(false);
		accepted.setOption(StandardSocketOptions.SO_SNDBUF, 4096);

		reader.setSoTimeout(5000);
		long filled = 0;
		// Writes filler until the non-blocking channel takes no more, three times with pauses, so
		// both socket buffers fill and the stream's frames must wait in its queues. filled counts
		// the filler bytes.
		for (int round = 0; round < 3; round++) {
			int n;
			while ((n = accepted.write(ByteBuffer.allocate(8192))) > 0)
				filled += n;
			Thread.sleep(100);
		}

		NioChannelOutputStream out = new NioChannelOutputStream(accepted);
		// With the queue capped at 2, s1 is dropped. The response r1, written after
		// setStream(false), goes out ahead of s2 and s3.
		out.setMaxStreamDataQueueSize(2);
		out.write("s1".getBytes());
		out.write("s2".getBytes());
		out.write("s3".getBytes());
		out.setStream(false);
		out.write("r1".getBytes());

		InputStream in = reader.getInputStream();
		byte[] chunk = new byte[8192];
		// Reads exactly the filler first, so the next bytes begin on a frame boundary.
		while (filled > 0)
			filled -= in.read(chunk, 0, (int) Math.min(filled, chunk.length));
		reader.setSoTimeout(100);
		assertEquals(Arrays.asList("r1", "s2", "s3"), readMessages(out, in, 3));

		// a stream frame cut short by the slow reader goes out whole: before a response, and
		// when the capped queue drops an entry
		out.setStream(true);
		byte[] big = new byte[1 << 20];
		Arrays.fill(big, (byte) 'b');
		out.write(big);
		out.write("s5".getBytes());
		out.write("s6".getBytes());
		out.setStream(false);
		out.write("r2".getBytes());
		// s5 is the entry the cap drops, and the 1 MiB frame is recorded as big.
		assertEquals(Arrays.asList("big", "r2", "s6"), readMessages(out, in, 3));

		out.close();
		reader.setSoTimeout(5000);
		// Closing the stream also closes the accepted channel, which the reader sees as end of
		// stream.
		assertEquals(-1, in.read());
		reader.close();
		assertTrue(!accepted.isOpen());
	}

	/** Flushes the stream and reads frames until count messages arrived or 5 s passed. */
	private static List readMessages(NioChannelOutputStream out, InputStream in, int count) throws Exception {
		byte[] chunk = new byte[65536];
		ChunkedMessageByteBuffer frames = new ChunkedMessageByteBuffer(new byte[0]);
		List messages = new ArrayList();
		long deadline = System.currentTimeMillis() + 5000;
		while (messages.size() < count && System.currentTimeMillis() < deadline) {
			out.flush();
			try {
				frames.appendBytes(Arrays.copyOf(chunk, in.read(chunk)));
				for (byte[] m = frames.getMessageBytes(); m != null && m.length > 0; m = frames.getMessageBytes())
					messages.add(m.length > 100 ? "big" : new String(m));
			} catch (SocketTimeoutException e) {
			}
		}
		return messages;
	}
}
