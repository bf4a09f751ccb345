package naga;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * Stand-in for the NIO library's service (obfuscated name; no registry serves it), over Java NIO:
 * a(InetAddress, port) opens a non-blocking connection, a() selects once and serves what is ready
 * (connect, read: packets through the socket's reader to its observer; write), d() tells whether
 * the service is open and c() closes it with its sockets. A failure in an observer goes to the
 * exception observer set with a(b_2).
 */
public class e {

	private final Selector selector;
	private b_2 errors;

	public e() throws IOException {
		selector = Selector.open();
	}

	public void a(b_2 errors) {
		this.errors = errors;
	}

	public h a(InetAddress address, int port) throws IOException {
		SocketChannel channel = SocketChannel.open();
		channel.configureBlocking(false);
		channel.connect(new InetSocketAddress(address, port));
		SelectionKey key = channel.register(selector, SelectionKey.OP_CONNECT);
		h socket = new h(channel, key);
		key.attach(socket);
		selector.wakeup();
		return socket;
	}

	public boolean d() {
		return selector.isOpen();
	}

	public void c() {
		try {
			for (SelectionKey key : selector.keys()) {
				key.channel().close();
			}
			selector.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public void a() throws IOException {
		selector.select();
		for (SelectionKey key : selector.selectedKeys()) {
			h socket = (h) key.attachment();
			try {
				if (key.isConnectable()) {
					socket.channel.finishConnect();
					key.interestOps(socket.out.isEmpty() ? SelectionKey.OP_READ
							: SelectionKey.OP_READ | SelectionKey.OP_WRITE);
					socket.observer.a();
				}
				if (key.isValid() && key.isReadable()) {
					read(socket);
				}
				if (key.isValid() && key.isWritable()) {
					write(socket);
				}
			} catch (IOException failure) {
				socket.j();
				socket.observer.a(failure);
			} catch (RuntimeException failure) {
				if (errors != null) {
					errors.a(failure);
				}
			}
		}
		selector.selectedKeys().clear();
	}

	private static void read(h socket) throws IOException {
		if (!socket.in.hasRemaining()) {
			ByteBuffer bigger = ByteBuffer.allocate(socket.in.capacity() * 2);
			socket.in.flip();
			socket.in = bigger.put(socket.in);
		}
		if (socket.channel.read(socket.in) < 0) {
			throw new EOFException("closed by peer");
		}
		socket.in.flip();
		byte[] packet;
		while (socket.in.hasRemaining() && (packet = socket.reader.a(socket.in)) != null) {
			socket.observer.a(packet);
		}
		socket.in.compact();
	}

	private static void write(h socket) throws IOException {
		synchronized (socket.out) {
			while (!socket.out.isEmpty()) {
				socket.channel.write(socket.out.peek());
				if (socket.out.peek().hasRemaining()) {
					return;
				}
				socket.out.remove();
			}
			socket.key.interestOps(SelectionKey.OP_READ);
		}
		socket.observer.b();
	}
}
