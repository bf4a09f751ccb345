package naga;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the NIO library's socket (obfuscated name; no registry serves it): a TCP connection
 * that the service e drives. a(j) sets the packet reader, a(n) the observer, a(byte[]) queues
 * bytes to send; i() tells whether it is open, j() closes it.
 */
public class h {

	final SocketChannel channel;
	final SelectionKey key;
	final Queue<ByteBuffer> out = new ArrayDeque<>();
	ByteBuffer in = ByteBuffer.allocate(8192);
	j reader;
	n observer = new n();

	h(SocketChannel channel, SelectionKey key) {
		this.channel = channel;
		this.key = key;
	}

	public void a(j reader) {
		this.reader = reader;
	}

	public void a(n observer) {
		this.observer = observer;
	}

	public boolean a(byte[] packet) {
		if (!i()) {
			return false;
		}
		synchronized (out) {
			out.add(ByteBuffer.wrap(packet));
		}
		if (channel.isConnected()) {
			key.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
		}
		key.selector().wakeup();
		return true;
	}

	public boolean i() {
		return channel.isOpen();
	}

	public void j() {
		try {
			channel.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
