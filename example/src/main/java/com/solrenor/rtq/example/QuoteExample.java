/*
 * Builds a quote record and sends it over a loopback connection to show both ends of the feed. The
 * bid and ask are inserted into the detail's book at level one, the record comes from
 * getDispatchBytes, and a NioChannelOutputStream writes it on the accepted socket. The client's
 * handler decodes it with SimpleRTQDataPackage and prints the key and book fields. A latch lets
 * main wait for that handler before shutting down.
 */
package com.solrenor.rtq.example;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.solrenor.rtq.comm.AggregateOrderBookUpdateEntry;
import com.solrenor.rtq.comm.RTQDataBodySecDetail;
import com.solrenor.rtq.comm.SimpleRTQDataPackage;
import com.solrenor.rtq.common.nio.NioChannelClient;
import com.solrenor.rtq.common.nio.NioChannelOutputStream;
import com.solrenor.rtq.common.nio.RspHandler;

/**
 * Builds a security snapshot with a one-level book, sends it from a local server stream to a
 * client over 127.0.0.1, and prints what the client decodes.
 * Arguments: security code, bid price, ask price.
 */
public class QuoteExample {

	public static void main(String[] args) throws Exception {
		String code = args.length > 0 ? args[0] : "00005";
		BigDecimal bid = new BigDecimal(args.length > 1 ? args[1] : "62.30");
		BigDecimal ask = new BigDecimal(args.length > 2 ? args[2] : "62.35");

		// side 0 bid, 1 ask; level 1; action 0 insert
		RTQDataBodySecDetail detail = new RTQDataBodySecDetail();
		detail.updateOrderBook(new AggregateOrderBookUpdateEntry[] {
				new AggregateOrderBookUpdateEntry(BigInteger.valueOf(4000), bid, 3, 0, (short) 1, (short) 0),
				new AggregateOrderBookUpdateEntry(BigInteger.valueOf(2000), ask, 2, 1, (short) 1, (short) 0) });
		// The security code must be numeric, since Long.parseLong throws NumberFormatException
		// otherwise, before any socket is opened.
		long securityCode = Long.parseLong(code);
		detail.getBidSideOrderBook().setupBidSide(securityCode, detail, bid, null);
		detail.getAskSideOrderBook().setupAskSide(securityCode, detail, ask, null);
		byte[] record = detail.getDispatchBytes(1L, 0, 0, 1, 110, code, "XHKG", "OMDC",
				System.currentTimeMillis(), System.nanoTime(), (byte) 1);

		ServerSocketChannel server = ServerSocketChannel.open();
		// Port 0 lets the system choose the port, and the client is given the bound address.
		server.bind(new InetSocketAddress("127.0.0.1", 0));
		final CountDownLatch received = new CountDownLatch(1);
		NioChannelClient client = new NioChannelClient((InetSocketAddress) server.getLocalAddress(), new RspHandler() {
			public void onConnect(InetSocketAddress addr) {
			}

			public void onError(Throwable e) {
			}

			public boolean handleResponse(byte[] response) {
				SimpleRTQDataPackage pkg = SimpleRTQDataPackage.createPackageFromDispatchBytes(response);
				// Fields 27, 32, 42 and 47 are printed as bid, bid size, ask and ask size.
				Map fields = pkg.getBodyFields(new HashSet(Arrays.asList("27", "32", "42", "47")));
				System.out.println("key1=" + pkg.getKey()[0]
						+ " bid=" + fields.get("27") + " bidSize=" + fields.get("32")
						+ " ask=" + fields.get("42") + " askSize=" + fields.get("47"));
				received.countDown();
				return true;
			}
		});
		client.start();
		SocketChannel accepted = server.accept();
		NioChannelOutputStream out = new NioChannelOutputStream(accepted);
		out.write(record);

		// done is false if the handler did not run within ten seconds. The client is stopped
		// either way, before the failure is thrown.
		boolean done = received.await(10, TimeUnit.SECONDS);
		client.stop();
		// wait for the client to close its end before closing ours
		ByteBuffer drain = ByteBuffer.allocate(256);
		// read returns -1 once the client has closed its side, and each chunk read before that is
		// discarded.
		while (accepted.read(drain) >= 0)
			drain.clear();
		out.close();
		server.close();
		if (!done)
			throw new IllegalStateException("No record arrived.");
	}
}
