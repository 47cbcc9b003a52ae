package com.solrenor.rtq.common.nio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>An also non-blocking implementation of the OutputStream.</p>
 * 
 */
public class NioChannelOutputStream extends OutputStream {
	
	/**
	 * Marker the client compares against the first four bytes of each message to recognise an ACK.
	 */
	public static final byte[] ACK_BYTES = new byte[] {'A', 'C', 'K', 0x1E};
	
	/**요청 오브젝트를 로깅하기 위한 로거 객체*/
	@SuppressWarnings("unused")
	protected static final Logger logger = LoggerFactory.getLogger(NioChannelOutputStream.class);
	
	/** the socket channel */
	private SocketChannel socketChannel;

	/**
	 * Cap on the stream queue. When it is reached, the oldest entry not yet started is dropped.
	 */
	private int maxStreamDataQueueSize = 10000;

	/**
	 * Only triggers a warning. Response data is never dropped.
	 */
	private int responseDataQueueSizeThreshold = 1000;

	/** the response data queue */
	private List responseDataQueue = new ArrayList();

	/** the stream data queue */
	private List streamDataQueue = new ArrayList(this.maxStreamDataQueueSize);
	
	/** the boolean for response */
	private boolean isStream = true;
	
	public SocketChannel getSocketChannel() {
		return socketChannel;
	}

	public int getMaxStreamDataQueueSize() {
		return maxStreamDataQueueSize;
	}

	public void setMaxStreamDataQueueSize(int maxStreamDataQueueSize) {
		this.maxStreamDataQueueSize = maxStreamDataQueueSize;
	}

	public int getResponseDataQueueSizeThreshold() {
		return responseDataQueueSizeThreshold;
	}

	public void setResponseDataQueueSizeThreshold(
			int responseDataQueueSizeThreshold) {
		this.responseDataQueueSizeThreshold = responseDataQueueSizeThreshold;
	}

	public boolean isStream() {
		return isStream;
	}

	public void setStream(boolean isStream) {
		synchronized (this) {
			this.isStream = isStream;
		}
	}

	public NioChannelOutputStream(SocketChannel socketChannel) {
		this.socketChannel = socketChannel;
	}
	
	public String getRemoteAddress() {
		String remoteAddress = "";
		if (this.socketChannel.socket() != null && this.socketChannel.socket().getRemoteSocketAddress() != null) {
			remoteAddress = this.socketChannel.socket().getRemoteSocketAddress().toString();
		}
		return remoteAddress;
	}

	/**
	 * Unbounded. The warning is logged once the size exceeds the threshold, e.g. 1001 entries with
	 * a threshold of 1000.
	 */
	private void queueResponseData(byte[] b) throws IOException {
		if (this.responseDataQueue.size() > this.responseDataQueueSizeThreshold) {
			logger.warn(this.responseDataQueue.size() + " exceeds " + this.responseDataQueueSizeThreshold + " pending " +
					"response message queue size threshold for socketChannel " + this.socketChannel.socket().getRemoteSocketAddress() + ":" + 
					this.socketChannel.socket().getPort());
		}
		ByteBuffer byteBuffer = ChunkedMessageByteBuffer.wrapContent(b);
		this.responseDataQueue.add(byteBuffer);
	}
	
	/**
	 * At 10000 entries the oldest entry not yet started is removed before adding, so the size stays
	 * at 10000. A head that is partly written is kept whole.
	 */
	private void queueStreamData(byte[] b) throws IOException {
		// put the data to the queue
		if (this.streamDataQueue.size() >= this.maxStreamDataQueueSize) {
			logger.warn(this.maxStreamDataQueueSize + " max stream data queue size have reached. Message is dropped for socketChannel " + 
					this.socketChannel.socket().getRemoteSocketAddress() + ":" + this.socketChannel.socket().getPort());
			int dropIndex = ((ByteBuffer) this.streamDataQueue.get(0)).position() > 0 ? 1 : 0;
			if (dropIndex == this.streamDataQueue.size())
				return;
			this.streamDataQueue.remove(dropIndex);
		}
		ByteBuffer byteBuffer = ChunkedMessageByteBuffer.wrapContent(b);
		this.streamDataQueue.add(byteBuffer);
	}
	
	/**
	 * Stops at the first zero-length write, which means the socket send buffer is full. The
	 * remainder stays in byteBuffer, and the return value is the number of bytes actually written.
	 */
	private int write(ByteBuffer byteBuffer) throws IOException {
		int len = 0;
		while (byteBuffer.hasRemaining()) {
			int writtenLen = this.socketChannel.write(byteBuffer);
			if (writtenLen != 0) {
				len += writtenLen;
			} else {
				if (this.socketChannel.socket() != null)
					logger.warn("Cannot write to socketChannel " + this.socketChannel.socket().getRemoteSocketAddress() + ":" + this.socketChannel.socket().getPort());
				break;
			}
		}
		return len;
	}
	
	/**
	 * A stream frame that has started going out is finished before any response data, so no
	 * response lands inside it. Returns false while part of it is still unsent.
	 */
	private boolean writeStartedStreamData() throws IOException {
		if (this.streamDataQueue.isEmpty())
			return true;
		ByteBuffer byteBuffer = (ByteBuffer) streamDataQueue.get(0);
		if (byteBuffer.position() == 0)
			return true;
		this.write(byteBuffer);
		if (byteBuffer.hasRemaining())
			return false;
		streamDataQueue.remove(0);
		return true;
	}

	/* 
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write(int b) throws IOException {
		// should never be called
		throw new RuntimeException("Not supported.");
	}

	/* 
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// should never be called
		throw new RuntimeException("Not supported.");
	}

	/**
	 * Queues the data, then writes without blocking. Response data goes first, after any stream
	 * frame already started, and stream data only once no response data is left. A partial write
	 * returns and leaves its buffer at the head for the next write or flush.
	 */
	public void write(byte[] b) throws IOException {
		synchronized (this) {
			try {
				// put data into queue			
				if (isStream) {
					queueStreamData(b);
				} else {
					queueResponseData(b);
				}

				// start write for response data
				if (!writeStartedStreamData()) {
					return;
				}
				while (!this.responseDataQueue.isEmpty()) {
					ByteBuffer byteBuffer = (ByteBuffer) responseDataQueue.get(0);				
					this.write(byteBuffer);
					if (byteBuffer.hasRemaining()) {
						return;
					}
					responseDataQueue.remove(0);
				}
				
				// write stream data only when no more response
				while (!this.streamDataQueue.isEmpty()) {
					ByteBuffer byteBuffer = (ByteBuffer) streamDataQueue.get(0);				
					this.write(byteBuffer);
					if (byteBuffer.hasRemaining()) {
						return;
					}
					streamDataQueue.remove(0);
				}
			} catch (IOException e) {
				logger.debug("Error when writing data to NIO output stream", e.getMessage());
				throw e;
			}
		}
	}

	/**
	 * Same drain as write(byte[]), without queueing new data.
	 */
	public void flush() throws IOException {
		synchronized (this) {
			if (!writeStartedStreamData()) {
				return;
			}
			while (!this.responseDataQueue.isEmpty()) {
				ByteBuffer byteBuffer = (ByteBuffer) responseDataQueue.get(0);				
				this.write(byteBuffer);
				if (byteBuffer.hasRemaining()) {
					return;
				}
				responseDataQueue.remove(0);
			}
			
			// write stream data only when no more response
			while (!this.streamDataQueue.isEmpty()) {
				ByteBuffer byteBuffer = (ByteBuffer) streamDataQueue.get(0);				
				this.write(byteBuffer);
				if (byteBuffer.hasRemaining()) {
					return;
				}
				streamDataQueue.remove(0);
			}			
		}
	}
	
	/* 
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException {
		// Queued data that has not been sent is discarded.
		synchronized (this) {
			super.close();
			this.responseDataQueue.clear();
			this.streamDataQueue.clear();
			this.socketChannel.close();
		}
	}

	/* 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Equality and hash follow the socket channel only.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((socketChannel == null) ? 0 : socketChannel.hashCode());
		return result;
	}

	/* 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NioChannelOutputStream other = (NioChannelOutputStream) obj;
		if (socketChannel == null) {
			if (other.socketChannel != null)
				return false;
		} else if (!socketChannel.equals(other.socketChannel))
			return false;
		return true;
	}
}
