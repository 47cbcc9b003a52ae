/*
 * Callback for heartbeat sockets: onAlive as connecting begins, onLost when the connection fails.
 */
package com.solrenor.rtq.common.net;

public interface HeartbeatEventHandler {

	void onLost();

	void onAlive();
}
