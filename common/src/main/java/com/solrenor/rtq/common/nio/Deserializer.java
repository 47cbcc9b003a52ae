/*
 * Converts a byte array into an object whose type the implementation chooses.
 */
package com.solrenor.rtq.common.nio;

public interface Deserializer {

	Object deserialize(byte[] data);
}
