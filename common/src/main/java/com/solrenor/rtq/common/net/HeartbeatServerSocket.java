/*
 * Runs a TCP echo server for heartbeat clients. A background thread accepts connections, and each
 * accepted socket gets its own thread that writes back every byte it reads. The accept loop and
 * the echo threads share the isInterrupted flag and the sockets list, so start must come before
 * stop. stop raises the flag, closes the listening socket to break accept, then closes every
 * tracked connection.
 */
package com.solrenor.rtq.common.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartbeatServerSocket {

	protected static final Logger logger = LoggerFactory
			.getLogger(HeartbeatServerSocket.class);

	private ServerSocket serverSocket;
	private Thread thread;
	private boolean isInterrupted;

	private List sockets = new Vector();

	public HeartbeatServerSocket(int port) {
		logger.info("Creating heartbeat server socket.");

		try {
			serverSocket = new ServerSocket(port);
			serverSocket.setReceiveBufferSize(1);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void start() {
		logger.info("Starting heartbeat server socket.");

		isInterrupted = false;

		// start server
		thread = new Thread(new Runnable() {

			public void run() {
				while (!isInterrupted) {
					try {
						// a connection is established
						Socket socket = serverSocket.accept();
						// Tracked so that stop can close connections whose echo threads are still
						// blocked in read.
						sockets.add(socket);
						socket.setReceiveBufferSize(1);
						socket.setSendBufferSize(1);
						socket.setKeepAlive(true);

						createSocketThread(socket);
					} catch (IOException e) {
						// After stop, closing the server socket makes accept throw, and the raised
						// flag lets the loop end quietly; otherwise the exception is rethrown and
						// the accept thread dies.
						if (!isInterrupted)
							throw new RuntimeException(e);
					}
				}
			}
		});

		thread.start();
	}

	private void createSocketThread(final Socket socket) {
		Thread acceptedThread = new Thread(new Runnable() {

			public void run() {
				// accepted connection: echo every byte back
				try {
					InputStream inputStream = socket.getInputStream();
					OutputStream outputStream = socket.getOutputStream();
					int len = 0;

					// The client sends the byte 1. A zero byte or end of stream (-1) ends the
					// loop, as does the stop flag.
					do {
						len = inputStream.read();
						outputStream.write(len);
					} while (!isInterrupted && len > 0);
				} catch (Exception e) {
				} finally {
					if (socket != null) {
						try {
							socket.close();
						} catch (IOException e) {
						}
					}
				}
			}
		});

		acceptedThread.start();
	}

	public void stop() {
		logger.info("Stopping heartbeat server socket.");

		if (thread != null) {
			isInterrupted = true;
			// accept does not respond to interrupt, so closing the server socket below is what
			// actually unblocks it.
			thread.interrupt();

			// stop server
			try {
				serverSocket.close();
			} catch (IOException e) {
			}

			// close sockets
			while (!sockets.isEmpty()) {
				Socket socket = (Socket) sockets.remove(0);
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
