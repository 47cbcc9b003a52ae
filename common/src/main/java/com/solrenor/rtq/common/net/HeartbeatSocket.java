/*
 * Client side of the heartbeat. It connects to an echo server, then one thread writes a byte every
 * heartbeatInterval milliseconds while another reads the echoes. Registered handlers get onAlive
 * when start begins connecting and onLost when either probe thread ends. The first thread to end
 * clears the handler list, so handlers must be added again before another start.
 */
package com.solrenor.rtq.common.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartbeatSocket {

	protected static final Logger logger = LoggerFactory
			.getLogger(HeartbeatSocket.class);

	private String host;
	private int port;
	private Socket socket;

	private Thread writeThread;
	private Thread readThread;
	private boolean isInterrupted;
	private boolean isLost;

	private long heartbeatInterval = 1000;

	private List failoverHandlers = new ArrayList();

	public HeartbeatSocket(String host, int port, long heartbeatInterval) {
		this.host = host;
		this.port = port;
		this.heartbeatInterval = heartbeatInterval;
	}

	private boolean connect() {
		// notify handlers
		for (int i = 0; i < failoverHandlers.size(); i++) {
			((HeartbeatEventHandler) failoverHandlers.get(i)).onAlive();
		}

		// Makes up to two connection attempts. When the second fails and a handler exists, only
		// the first handler hears onLost, and start launches no threads.
		int attempt = 0;
		do {
			try {
				attempt++;
				socket = new Socket(host, port);
				socket.setSendBufferSize(1);
				socket.setReceiveBufferSize(1);
				socket.setKeepAlive(true);
				// Reads time out after twice the interval, so 1000 ms gives 2000 ms. A peer that
				// stops echoing then makes probeRead throw and report the loss.
				socket.setSoTimeout((int) this.heartbeatInterval * 2);
				break;
			} catch (IOException e) {
				// try again; after the second failure only the first
				// handler is notified
				if (attempt == 2 && !failoverHandlers.isEmpty()) {
					((HeartbeatEventHandler) failoverHandlers.get(0)).onLost();

					return false;
				}
			}
		} while (attempt != 2);

		return true;
	}

	private void probeWrite() {
		try {
			byte b = 1;

			OutputStream outputStream = socket.getOutputStream();

			do {
				outputStream.write(b);
				outputStream.flush();
				Thread.sleep(heartbeatInterval);
			} while (!isInterrupted);
		} catch (Exception e) {
		} finally {
			// Whichever probe thread ends first notifies every handler and empties the list under
			// this lock, so the second thread finds it empty and each loss is reported once.
			synchronized (failoverHandlers) {
				for (int i = 0; i < failoverHandlers.size(); i++) {
					((HeartbeatEventHandler) failoverHandlers.get(i)).onLost();
				}

				failoverHandlers.clear();
			}

			if (socket != null) {
				try {
					// Closing the shared socket makes the other thread's blocked read or next
					// write fail, so both threads end.
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void probeRead() {
		try {
			InputStream inputStream = socket.getInputStream();
			int len = 0;

			do {
				// The server echoes the byte 1 that probeWrite sends. A zero byte, end of stream
				// or a read timeout ends the probe.
				len = inputStream.read();
			} while (!isInterrupted && len > 0);
		} catch (Exception e) {
		} finally {
			synchronized (failoverHandlers) {
				for (int i = 0; i < failoverHandlers.size(); i++) {
					((HeartbeatEventHandler) failoverHandlers.get(i)).onLost();
				}

				failoverHandlers.clear();
			}

			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void start() {
		logger.info("Heartbeat socket to " + host + ":" + port + " is starting.");

		isInterrupted = false;

		// first connect
		if (connect()) {
			isLost = false;
			// start tcp probe
			writeThread = new Thread(new Runnable() {

				public void run() {
					probeWrite();

					// Set only after the handlers have run; isLost() reads it from other threads.
					isLost = true;

					logger.info("Heartbeat socket to " + host + ":" + port
							+ " closed.");
				}
			});
			writeThread.start();

			readThread = new Thread(new Runnable() {

				public void run() {
					probeRead();

					isLost = true;

					logger.info("Heartbeat socket to " + host + ":" + port
							+ " closed.");
				}
			});
			readThread.start();
		}
	}

	public void stop() {
		logger.info("Stopping heartbeat socket.");

		// The flag stops probeWrite after its current sleep; closing the socket breaks the read
		// blocked in probeRead.
		isInterrupted = true;

		if (socket != null) {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}

	public void addHeartbeatPulseHandler(HeartbeatEventHandler heartBeatHandler) {
		this.failoverHandlers.add(heartBeatHandler);
	}

	public boolean isLost() {
		return isLost;
	}
}
