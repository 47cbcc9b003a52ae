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

public class NioChannelTest {

	private ServerSocketChannel server;
	private NioChannelClient client;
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
		out.write(new byte[] { 'A', 'C', 'K', 0x1E, 0, 0, 0, 5 });
		out.write("after ack".getBytes());
		assertEquals("after ack", next(received));

		assertEquals(4, client.send("ping".getBytes()));
		assertArrayEquals("ping".getBytes(), readFrame(accepted));
		out.close();
		assertNotNull(errors.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void idleClientSendsAliveAck() throws Exception {
		client = new NioChannelClient(new InetSocketAddress[] { address() }, new DefaultRspHandler());
		client.setKeepAliveInterval(100);
		client.start();
		byte[] alive = readFrame(server.accept(), true);
		assertArrayEquals(new byte[] { 'A', 'C', 'K', 0x1E, 0, 0, 0, 0 }, alive);
	}

	@Test
	public void frameCompletedByAShortReadAndShortMessagesKeepTheConnection() throws Exception {
		client = new NioChannelClient(address(), handler);
		client.start();
		SocketChannel accepted = server.accept();

		byte[] hello = ChunkedMessageByteBufferTest.frame("hello");
		writeRaw(accepted, Arrays.copyOf(hello, hello.length - 2));
		Thread.sleep(300);
		writeRaw(accepted, Arrays.copyOfRange(hello, hello.length - 2, hello.length));
		assertEquals("hello", next(received));

		byte[] ab = ChunkedMessageByteBufferTest.frame("AB");
		byte[] world = ChunkedMessageByteBufferTest.frame("world");
		byte[] both = Arrays.copyOf(ab, ab.length + world.length);
		System.arraycopy(world, 0, both, ab.length, world.length);
		writeRaw(accepted, both);
		assertEquals("world", next(received));
		client.send("still open".getBytes());
		assertArrayEquals("still open".getBytes(), readFrame(accepted));
	}

	@Test
	public void clientRotatesToTheNextAddressOnReconnect() throws Exception {
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		InetSocketAddress dead = (InetSocketAddress) closed.getLocalSocketAddress();
		closed.close();

		client = new NioChannelClient(new InetSocketAddress[] { dead, address() }, handler, 100);
		client.start();
		assertEquals(address(), connected.poll(5, TimeUnit.SECONDS));
		new NioChannelOutputStream(server.accept()).write("rotated".getBytes());
		assertEquals("rotated", next(received));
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
		for (int round = 0; round < 3; round++) {
			int n;
			while ((n = accepted.write(ByteBuffer.allocate(8192))) > 0)
				filled += n;
			Thread.sleep(100);
		}

		NioChannelOutputStream out = new NioChannelOutputStream(accepted);
		out.setMaxStreamDataQueueSize(2);
		out.write("s1".getBytes());
		out.write("s2".getBytes());
		out.write("s3".getBytes());
		out.setStream(false);
		out.write("r1".getBytes());

		InputStream in = reader.getInputStream();
		byte[] chunk = new byte[8192];
		while (filled > 0)
			filled -= in.read(chunk, 0, (int) Math.min(filled, chunk.length));
		reader.setSoTimeout(100);
		ChunkedMessageByteBuffer frames = new ChunkedMessageByteBuffer(new byte[0]);
		List messages = new ArrayList();
		long deadline = System.currentTimeMillis() + 5000;
		while (messages.size() < 3 && System.currentTimeMillis() < deadline) {
			out.flush();
			try {
				frames.appendBytes(Arrays.copyOf(chunk, in.read(chunk)));
				for (byte[] m = frames.getMessageBytes(); m.length > 0; m = frames.getMessageBytes())
					messages.add(new String(m));
			} catch (SocketTimeoutException e) {
			}
		}
		assertEquals(Arrays.asList("r1", "s2", "s3"), messages);
		out.close();
		reader.setSoTimeout(5000);
		assertEquals(-1, in.read());
		reader.close();
		assertTrue(!accepted.isOpen());
	}
}
