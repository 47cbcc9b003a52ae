/*
 * Unchecked exception signalling that a stream has ended, optionally wrapping a cause.
 */
package com.solrenor.rtq.common.nio;

public class EndOfStreamException extends RuntimeException {

	public EndOfStreamException() {
		super();
	}

	public EndOfStreamException(Throwable cause) {
		super(cause);
	}
}
