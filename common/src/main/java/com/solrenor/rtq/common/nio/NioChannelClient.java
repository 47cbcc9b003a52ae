package com.solrenor.rtq.common.nio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>NIO 기반 메시지 처리를 위한 TCP chanel requester입니다.</p>
 * 
 * @see SelectorProvider
 * @see Selector
 * @see SelectionKey
 */
public class NioChannelClient {
	/**
	 * TCP의 기본 sendBuffer 크기입니다.<br>
	 */
	public static final int DEFAULT_SEND_BUFFER_SIZE = 1024 * 128;

	/**
	 * TCP의 기본 receiveBuffer 크기입니다.<br>
	 */
	public static final int DEFAULT_RECEIVE_BUFFER_SIZE = 1024 * 1024 * 16;

	/** Slf4j로그 객체 */
	@SuppressWarnings ("unused")
	protected static final Logger logger = LoggerFactory.getLogger(NioChannelClient.class);

	/**
	 * Addresses are tried in turn, and addressIdx selects the one used by the next connection
	 * attempt.
	 */
	private InetSocketAddress[] hostAddresses;

	private Selector selector;

	/**
	 * Requests are applied by the selector thread at the top of each loop pass and then cleared.
	 * Type 1 registers a channel with the given ops, and type 2 replaces the interest ops of an
	 * existing valid key.
	 */
	private List pendingChanges = new LinkedList();

	// 보내야할 데이터
	private Map pendingData = new HashMap();

	private SocketChannel socketChannel;

	private InetSocketAddress connectAddr;

	private volatile boolean isInterrupted;

	private long retryInterval = 1000;

	/**
	 * Advanced by one, modulo the array length, on each reconnect. With 3 addresses the order is
	 * 0, 1, 2, 0, and so on.
	 */
	private int addressIdx = 0;

	private int sendBufferSize = DEFAULT_SEND_BUFFER_SIZE;

	private int receiveBufferSize = DEFAULT_RECEIVE_BUFFER_SIZE;

	/**
	 * Keyed by channel. On reconnect the handler is moved from the old channel to the new one.
	 */
	private Map rspHandlers = Collections.synchronizedMap(new HashMap());

	// boolean for TCP KEEP ALIVE
	private boolean isKeepAlive = true;
	
	/**
	 * Milliseconds passed to select(). When select returns no ready keys within it, an ACK with
	 * length 0 is queued as an alive packet. Only values above -1 make the loop call select() at
	 * all, and 0 makes select() wait without timeout, so no alive packet is sent.
	 */
	private long keepAliveInterval = (long) 1000 * 60;
	
	/**
	 * Keeps partial message bytes between reads so a message split across reads is reassembled.
	 */
	private ChunkedMessageByteBuffer messageByteBuffer = new ChunkedMessageByteBuffer(new byte[0]);

	public NioChannelClient(InetSocketAddress addr, RspHandler handler,	long retryInterval) throws IOException {
		this(new InetSocketAddress[] { addr }, handler, retryInterval);
	}

	public NioChannelClient(InetSocketAddress addr, RspHandler handler) throws IOException {
		// A retry interval of -1, like any value of 0 or below, disables reconnecting: the first
		// error ends the select loop.
		this(new InetSocketAddress[] { addr }, handler, -1);
	}

	public NioChannelClient(InetSocketAddress[] addrs, RspHandler handler) throws IOException {
		this(addrs, handler, -1);
	}

	/**
	 * Creates a new instance of this class.
	 */
	public NioChannelClient(InetSocketAddress[] addrs, RspHandler handler, long retryInterval) throws IOException {
		// The connect is started here without blocking, but the OP_CONNECT registration is only
		// queued. It takes effect once start() runs the selector thread.
		this.hostAddresses = addrs;
		this.selector = this.initSelector();
		this.socketChannel = this.initiateConnection();
		this.rspHandlers.put(socketChannel, handler);
		this.retryInterval = retryInterval;
		// change type 1: register
		this.pendingChanges.add(new ChangeRequest(socketChannel, 1, SelectionKey.OP_CONNECT));
	}
	
	public int getSendBufferSize() {
		return sendBufferSize;
	}

	public void setSendBufferSize(int sendBufferSize) {
		this.sendBufferSize = sendBufferSize;
	}

	public int getReceiveBufferSize() {
		return receiveBufferSize;
	}

	public void setReceiveBufferSize(int receiveBufferSize) {
		this.receiveBufferSize = receiveBufferSize;
	}

	public boolean isKeepAlive() {
		return isKeepAlive;
	}

	public void setKeepAlive(boolean isKeepAlive) {
		this.isKeepAlive = isKeepAlive;
	}

	public long getKeepAliveInterval() {
		return keepAliveInterval;
	}

	public void setKeepAliveInterval(long keepAliveInterval) {
		this.keepAliveInterval = keepAliveInterval;
	}

	/**
	 * initializes the selector.
	 * 
	 * @return the selector object created
	 * @throws IOException
	 *             when a remote exception occurs
	 */
	private Selector initSelector() throws IOException {
		return SelectorProvider.provider().openSelector();
	}

	/**
	 * Uses hostAddresses[addressIdx]. The connect is non-blocking, so this returns before the
	 * connection is established.
	 */
	private SocketChannel initiateConnection() throws IOException {
		// Create a non-blocking socket channel
		SocketChannel socketChannel = SocketChannel.open();
		socketChannel.configureBlocking(false);
		this.connectAddr = this.hostAddresses[this.addressIdx];
		logger.info("Connect to {}:{}", this.connectAddr.getHostName(), new Integer(this.connectAddr.getPort()));
		socketChannel.socket().setSendBufferSize(sendBufferSize);
		socketChannel.socket().setReceiveBufferSize(receiveBufferSize);
		try {
			socketChannel.connect(this.connectAddr);
		} catch (IOException | RuntimeException e) {
			socketChannel.close();
			throw e;
		}
		try {
			socketChannel.socket().setTcpNoDelay(true);
		} catch (SocketException e) {
			logger.warn("Fail to set TCP No Delay on socket - {}", e.getMessage());
        }
		try {
			socketChannel.socket().setKeepAlive(this.isKeepAlive);
		} catch (SocketException e) {
			logger.warn("Fail to set SO_KEEPALIVE on socket - {}", e.getMessage());
        }
		return socketChannel;
	}
	
	/**
	 * Blocks the caller until the selector thread either completes the connection (notify in
	 * finishConnection) or gives up (notifyAll with isInterrupted set). An InterruptedException
	 * falls through to the isInterrupted check.
	 */
	public void start() {
		logger.info("Start NIO Channel Client");
		this.isInterrupted = false;

		Thread t = new Thread(new SelectRunnable());
		// Daemon, so this thread does not keep the JVM alive.
		t.setDaemon(true);
		synchronized (this) {
			try {
				t.start();
				this.wait();
			} catch (InterruptedException e) {
				// Do nothing ...
			}
		}
		if (this.isInterrupted)
			throw new RuntimeException("Fail to start client.");

		this.selector.wakeup();
	}
	
	public void stop() {
		interrupt();
	}
	
	/**
	 * The wakeup makes a blocked select() return so the loop sees the flag without waiting for the
	 * timeout.
	 */
	private void interrupt() {
		this.isInterrupted = true;
		selector.wakeup();
	}
	
	public long getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(long retryInterval) {
		this.retryInterval = retryInterval;
	}

	class SelectRunnable implements Runnable {
		public void run() {
			try {
				runSelect();
			} catch (RuntimeException e) {
				logger.error("Unexpected error.", e);
				throw e;
			}
		}
	}
	
	/**
	 * Returns -1 when the current channel has no send queue, which is the case before the
	 * connection completes or after an error removed it. Otherwise it returns the number of bytes
	 * queued, not written.
	 */
	public int send(byte[] data) {
		if (!enqueue(data)) {
			return -1;
		}
		selector.wakeup();
		return data.length;
	}

	/**
	 * Locks pendingData before pendingChanges. write() holds pendingData as well, so other code
	 * taking both locks should keep this order.
	 */
	private boolean enqueue(byte[] data) {
		// And queue the data we want written
		synchronized (pendingData) {
			synchronized (pendingChanges) {
				List queue = (List) pendingData.get(this.socketChannel);
				if (queue == null) {
					return false;
				}
				// change type 2: change interest ops
				this.pendingChanges.add(new ChangeRequest(this.socketChannel,
						2, SelectionKey.OP_WRITE));
				queue.add(ChunkedMessageByteBuffer.wrapContent(data));
			}
		}
		return true;
	}
	
	private void flush() {
		synchronized (pendingData) {
			this.pendingChanges.add(new ChangeRequest(this.socketChannel,
					2, SelectionKey.OP_WRITE));
		}
	}
	
	/**
	 * Drains the channel in 8192-byte chunks until read returns 0 or -1. For example, 20000
	 * available bytes give chunks of 8192, 8192 and 3616, then a 0 read. A final -1 also lowers
	 * the total by one, but end of stream throws before the total is used.
	 */
	private boolean read(SelectionKey key) {
		SocketChannel socketChannel = (SocketChannel) key.channel();

		List allReadBuffers = new ArrayList();
		int numReadBytes = 0;
		int totalNumReadBytes = 0;
		try {
			do {
				ByteBuffer byteBuffer = ByteBuffer.allocate(8192);

				numReadBytes = socketChannel.read(byteBuffer);
				if (numReadBytes > 0)
					allReadBuffers.add(byteBuffer);
				totalNumReadBytes += numReadBytes;
			} while (numReadBytes > 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		// Thrown into runSelect's catch, which closes the channel and reconnects or stops.
		if (numReadBytes == -1) {
			// 비정상 종료
			throw new EndOfStreamException();
		}
		
		if (totalNumReadBytes > 0) {
			byte[] allReadBytes = new byte[totalNumReadBytes];

			int offset = 0;
			for (int i = 0; i < allReadBuffers.size(); i++) {
				ByteBuffer byteBuffer = (ByteBuffer) allReadBuffers.get(i);

				byte[] tmpBytes = byteBuffer.array();
				// Capacity minus remaining equals the position, which is the number of bytes
				// filled by the read.
				int length = byteBuffer.capacity() - byteBuffer.remaining();
				System.arraycopy(tmpBytes, 0, allReadBytes, offset, length);
				offset += length;
				byteBuffer.clear();
			}

			// Handle the response
			long startTime = System.currentTimeMillis();
			logger.debug("NioChannelClient handleResponse() starts.");
			handleResponse(socketChannel, allReadBytes);
			logger.debug("{} ms was used to handleResponse().", new Long(System.currentTimeMillis() - startTime));
		}

		// 읽은 Queue의 데이터가 없다면 읽기 모드로 둔다.
		synchronized (this.pendingData) {
			// The queue exists here because reads only happen after finishConnection created it.
			List queue = (List) this.pendingData.get(socketChannel);
			if (queue.isEmpty()) {
				key.interestOps(SelectionKey.OP_READ);
				logger.debug("NioChannelClient is interested in op read after read.");
			} else {
				key.interestOps(SelectionKey.OP_WRITE);
				logger.debug("NioChannelClient is interested in op write after read.");
			}
		}
		return false;
	}
	
	/**
	 * Builds ACK_BYTES followed by a 4-byte big-endian length. Length 0 gives
	 * 'A','C','K',0x1E,0,0,0,0, which is 8 bytes before framing. When no queue exists, enqueue
	 * returns false and the ACK is dropped.
	 */
	private void acknowledge(int length) {
		ByteBuffer ack = ByteBuffer.allocate(NioChannelOutputStream.ACK_BYTES.length + 4);
		ack.put(NioChannelOutputStream.ACK_BYTES);
		ack.putInt(length);
		ack.flip();
		this.enqueue(ack.array());
	}
	
	/**
	 * A null content marks corrupted data, so recover() is called and extraction retried. An empty
	 * content means no complete message remains. A message starting with ACK_BYTES triggers a
	 * flush, and so does a handler returning true. A message shorter than ACK_BYTES goes to the
	 * handler.
	 */
	private void handleResponse(SocketChannel socketChannel, byte[] bytes) {
		// 해당 소켓이 등록된 핸들러를 가져온다.
		RspHandler handler = (RspHandler) this.rspHandlers.get(socketChannel);

		// 메시지 처리
		this.messageByteBuffer.appendBytes(bytes);
		for (;;) {
			byte[] content = this.messageByteBuffer.getMessageBytes();
			if (content == null) {
				String remoteAddress = "";
				if (socketChannel.socket() != null && socketChannel.socket().getRemoteSocketAddress() != null) {
					remoteAddress = socketChannel.socket().getRemoteSocketAddress().toString();
				}
				logger.error("Socket {} data is corrupted.", remoteAddress);
				messageByteBuffer.recover();
				continue;
			} else if (content.length == 0) {
				break;
			}
			
			// 처리
			boolean isAck = content.length >= NioChannelOutputStream.ACK_BYTES.length;
			if (isAck) {
				if (content[0] != NioChannelOutputStream.ACK_BYTES[0] ||
					content[1] != NioChannelOutputStream.ACK_BYTES[1] ||
					content[2] != NioChannelOutputStream.ACK_BYTES[2] ||
					content[3] != NioChannelOutputStream.ACK_BYTES[3]) {
					isAck = false;
				}
			}

			if (isAck) {
				logger.trace("Got ACK");
				this.flush();
			} else {
				boolean isAcknowledged = handler.handleResponse(content);
				if (isAcknowledged) {
					this.flush();
				}
			}
		}
	}
	
	/**
	 * A partial write leaves the buffer at the head of the queue, and OP_WRITE stays set so the
	 * rest goes out on the next writable event.
	 */
	private void write(SelectionKey key) {
		SocketChannel socketChannel = (SocketChannel) key.channel();

		synchronized (pendingData) {
			List queue = (List) this.pendingData.get(socketChannel);
			// buffer에 있는 write buffer들을 다 쓸 때까지 loop
			try {
				while (!queue.isEmpty()) {
					ByteBuffer buf = (ByteBuffer) queue.get(0);
					socketChannel.write(buf);
					if (buf.remaining() > 0) {
						// ... or the socket's buffer fills up
						break;
					}
					queue.remove(0);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			if (queue.isEmpty()) {
				// We wrote away all data, so we're no longer interested
				// in writing on this socket. Switch back to waiting for
				// data.
				key.interestOps(SelectionKey.OP_READ);
				logger.debug("NioChannelClient is interested in op read after write.");
			} else {
				key.interestOps(SelectionKey.OP_WRITE);
				logger.debug("NioChannelClient is interested in op write after write.");
			}
		}
	}
	
	/**
	 * On failure the key is cancelled and the exception rethrown into runSelect's catch. The send
	 * queue is created before notify, so send() succeeds as soon as start() returns.
	 */
	private void finishConnection(SelectionKey key) throws IOException {
		SocketChannel socketChannel = (SocketChannel) key.channel();

		// Finish the connection. If the connection operation failed
		// this will raise an IOException.
		try {
			socketChannel.finishConnect();
		} catch (IOException e) {
			// Cancel the channel's registration with our selector
			// 등록된 selector를 취소하고 IOException을 띄운다.
			key.cancel();
			logger.error("Fail to connect {}:{}", new Object[] {
					this.connectAddr.getAddress(),
					new Integer(this.connectAddr.getPort()) });
			throw e;
		}

		// Register an interest in writing on this channel
		socketChannel.register(this.selector, SelectionKey.OP_WRITE);

		// Make sure pending data queue for this channel exists.
		synchronized (pendingData) {
			List queue = new ArrayList();
			pendingData.put(socketChannel, queue);
		}

		// Completed connection successfully. Notify waiting thread.
		synchronized (this) {
			this.notify();
		}

		RspHandler rspHandler = (RspHandler) this.rspHandlers.get(socketChannel);
		rspHandler.onConnect(connectAddr);
	}

	/**
	 * polling for classes on changed request and retrieve request from request
	 * queue to select channel s that is available for reading and for writing.
	 */
	private void runSelect() {
		while (!this.isInterrupted) {
			SelectionKey key = null;
			try {
				// Process any pending changes
				synchronized (this.pendingChanges) {
					for (Iterator changes = this.pendingChanges.iterator(); changes.hasNext();) {
						ChangeRequest change = (ChangeRequest) changes.next();
						switch (change.type) {
						case 2:
							key = change.socketChannel.keyFor(this.selector);
							if (key != null && key.isValid()) {
								key.interestOps(change.ops);
							}
							// 그렇지 않을 경우 skip
							break;
						case 1:
							key = change.socketChannel.register(this.selector,
									change.ops);
							// A connect that completed at once raises no OP_CONNECT event.
							if (change.socketChannel.isConnected())
								this.finishConnection(key);
							break;
						}
					}
					this.pendingChanges.clear();
				}

				// Wait for an event one of the registered channels
				long startTime = System.currentTimeMillis();
				if (this.keepAliveInterval > -1) {
					logger.debug("NioChannelClient select() starts.");
					if (selector.select(this.keepAliveInterval) == 0) {
						logger.debug("NioChannelClient select() times out.");
						// Send Alive packet
						acknowledge(0);
					}
					logger.debug("{} ms was used to select().", new Long(System.currentTimeMillis() - startTime));
				}

				// Iterate over the set of keys for which events are
				// available
				Iterator selectedKeys = this.selector.selectedKeys().iterator();
				while (selectedKeys.hasNext()) {
					key = (SelectionKey) selectedKeys.next();
					// Removed so the same key is not handled again after the next select.
					selectedKeys.remove();
					if (!key.isValid()) {
						logger.debug("NioChannelClient key is not valid.");
						continue;
					}

					// Check what event is available and deal with it
					if (key.isConnectable()) {
						this.finishConnection(key);
						// A key that just connected is not also read or written in the same pass.
						continue;
					} else if (key.isReadable()) {
						logger.debug("NioChannelClient starts reading.");
						read(key);
					} else if (key.isWritable()) {
						logger.debug("NioChannelClient starts writing.");
						write(key);
					} else {
						logger.debug("NioChannelClient performs no action for {}", key);
					}
				}
				continue;
			} catch (Exception e) {
				if (e instanceof EndOfStreamException) {
					logger.warn("Socket " + this.hostAddresses[this.addressIdx].getAddress() + ":"
									+ this.hostAddresses[this.addressIdx].getPort() + " has reached end of stream.");
				} else if (logger.isDebugEnabled()) {
					logger.debug("Fail to access to " + this.hostAddresses[this.addressIdx].getAddress() + ":"
									+ this.hostAddresses[this.addressIdx].getPort(), e);
				} else {
					logger.warn("Fail to access to " + this.hostAddresses[this.addressIdx].getAddress() + ":"
									+ this.hostAddresses[this.addressIdx].getPort());
				}
				
				if (key != null) {
					logger.debug("Cancel all keys.");
					key.cancel();
					logger.debug("All keys were canceled.");
				}

				if (socketChannel != null) {
					if (logger.isDebugEnabled()) {
						logger.debug("Socket " + this.hostAddresses[this.addressIdx].getAddress() + ":"
								+ this.hostAddresses[this.addressIdx].getPort() + " mapping to data was removed.");
					}
					synchronized (this.pendingData) {
						this.pendingData.remove(socketChannel);
					}
					try {
						socketChannel.close();
					} catch (IOException e1) {
						// failed to close, but ignored
					}
				}

				SocketChannel oldSocketChannel = socketChannel;
				// Looked up before rspHandlers is remapped to the new channel.
				RspHandler handler = (RspHandler) this.rspHandlers.get(socketChannel);

				if (handler != null) {
					handler.onError(e);
				}

				// If the remote end forced-closed, retries
				if (this.retryInterval > 0) {
					// Partial bytes from the lost connection are not joined to the next one's.
					this.messageByteBuffer = new ChunkedMessageByteBuffer(new byte[0]);
					try {
						if(socketChannel.isConnected()){
							socketChannel.close();
						} else {
							logger.info("socket is already closed");
						}
					} catch (Exception ex1){
						logger.warn("Fail to close the socket after error");
					}
					// A reconnect that fails before anything is registered is tried again.
					while (!this.isInterrupted) {
						try {
							Thread.sleep(this.retryInterval);

							// 다음 ip로 순환
							this.addressIdx = (this.addressIdx + 1) % this.hostAddresses.length;
							logger.info("Reconnecting to id: " + this.addressIdx + ", count: " + this.hostAddresses.length);
							logger.info("Reconnecting to " + this.hostAddresses[this.addressIdx].getAddress() + ":"
									+ this.hostAddresses[this.addressIdx].getPort() + " ....");
							socketChannel = this.initiateConnection();
							this.rspHandlers.put(socketChannel, handler);
							this.rspHandlers.remove(oldSocketChannel);
							// Registration is applied at the top of the next loop pass.
							this.pendingChanges.add(new ChangeRequest(socketChannel, 1, SelectionKey.OP_CONNECT));
							break;
						} catch (Exception e1) {
							logger.info("Fail to reconnect. Wait for " + this.retryInterval + "s to retry.");
						}
					}
					continue;
				} else {
					// Client died
					this.isInterrupted = true;
					synchronized (this) {
						notifyAll();
					}
					if (e instanceof EndOfStreamException) {
						break;
					}
					throw new RuntimeException("Fail to connect to " + this.hostAddresses[this.addressIdx].getAddress(), e);
				}
			}
		}
		// Runs after stop(), closing whichever channel is current.
		try {
			if(socketChannel.isConnected()){
				socketChannel.close();
				
			} else {
				logger.info("socket is already closed");
			}
		} catch (Exception e){
			logger.warn("Fail to close the socket properly", e);
		}
		
	}
}
