/*
 * Collects response bodies in a FIFO queue and lets a caller block until one arrives.
 * handleResponse and waitForResponse share this object's monitor.
 */
package com.solrenor.rtq.common.nio;

import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultRspHandler implements RspHandler {

	protected static final Logger logger = LoggerFactory
			.getLogger(DefaultRspHandler.class);

	private List rsps = new LinkedList();

	public DefaultRspHandler() {
	}

	public void onConnect(InetSocketAddress connectedAddr) {
		//do nothing
	}

	public void onError(Throwable e) {
		//do nothing
	}

	public synchronized boolean handleResponse(byte[] rsp) {
		rsps.add(rsp);

		// notify wakes one waiting caller, and the while loop in waitForResponse re-checks the
		// queue after any wakeup.
		notify();

		return true;
	}

	/**
	 * Waits until a response has arrived and takes the oldest one.
	 */
	public synchronized byte[] waitForResponse() throws InterruptedException {
		while (rsps.isEmpty())
			wait();
		return (byte[]) rsps.remove(0);
	}
}
