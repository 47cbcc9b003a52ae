package com.solrenor.rtq.common.nio;

import java.nio.channels.SocketChannel;

/**
 * A request for the selector thread: type 1 registers the channel with ops, type 2 changes the
 * interest ops of its key.
 */
public class ChangeRequest {

	public SocketChannel socketChannel;
	public int type;
	public int ops;

	public ChangeRequest(SocketChannel socketChannel, int type, int ops) {
		this.socketChannel = socketChannel;
		this.type = type;
		this.ops = ops;
	}
}
