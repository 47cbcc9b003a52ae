/*
 * Runs a heartbeat probe against a local heartbeat server and records its alive and lost callbacks
 * through latches. The checks are that the probe stays alive while the server answers, turns lost
 * when the probe or the server stops, and can be restarted.
 */
package com.solrenor.rtq.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HeartbeatTest {

	/**
	 * Binds port 0 on loopback so the system picks a free port, then closes the socket so that the
	 * server or the probe can use that number.
	 */
	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	private static class Events implements HeartbeatEventHandler {
		final CountDownLatch alive = new CountDownLatch(1);
		final CountDownLatch lost = new CountDownLatch(1);

		public void onAlive() {
			alive.countDown();
		}

		public void onLost() {
			lost.countDown();
		}
	}

	@Test
	public void probeStaysAliveWhileTheServerEchoesAndIsLostWhenItStops() throws Exception {
		int port = freePort();
		HeartbeatServerSocket server = new HeartbeatServerSocket(port);
		server.start();
		HeartbeatSocket probe = new HeartbeatSocket("127.0.0.1", port, 250);
		Events events = new Events();
		probe.addHeartbeatPulseHandler(events);
		try {
			probe.start();
			assertTrue(events.alive.await(1, TimeUnit.SECONDS));
			assertFalse(events.lost.await(600, TimeUnit.MILLISECONDS));
			assertFalse(probe.isLost());

			// a stopped probe is lost, and started again it is not
			probe.stop();
			assertTrue(events.lost.await(1, TimeUnit.SECONDS));
			Thread.sleep(750);
			assertTrue(probe.isLost());
			Events again = new Events();
			probe.addHeartbeatPulseHandler(again);
			probe.start();
			// A restart clears the lost state at once. The second handler, added before the
			// restart, is the one that must see the lost event when the server stops.
			assertFalse(probe.isLost());

			server.stop();
			assertTrue(again.lost.await(5, TimeUnit.SECONDS));
		} finally {
			probe.stop();
			server.stop();
		}
	}

	@Test
	public void probeWithoutServerIsLostAtOnce() throws Exception {
		HeartbeatSocket probe = new HeartbeatSocket("127.0.0.1", freePort(), 100);
		Events events = new Events();
		probe.addHeartbeatPulseHandler(events);
		probe.start();
		// Both counts are zero right after start returns, with no waiting, so with nothing
		// listening the probe must call onAlive and onLost before start returns.
		assertEquals(0, events.alive.getCount());
		assertEquals(0, events.lost.getCount());
	}
}
