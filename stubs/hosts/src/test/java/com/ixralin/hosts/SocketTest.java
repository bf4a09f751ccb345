package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;

import com.ixralin.listener.SocketCommunicateListener;
import com.ixralin.socket.tcp.TcpClientService;
import com.ixralin.socket.tcp.TcpServerService;
import com.ixralin.socket.udp.UdpServerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The socket services exchanging data on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SocketTest {

	/** A service's listener: what it reports, in order. */
	static class Peer implements SocketCommunicateListener {
		final BlockingQueue<String> events = new LinkedBlockingQueue<>();

		@Override
		public void socketConnSuccess() {
			events.add("connected");
		}

		@Override
		public void socketConnFailure() {
			events.add("failed");
		}

		@Override
		public void socketCommunication(String msg) {
			events.add(msg);
		}

		String next(long millis) throws InterruptedException {
			return events.poll(millis, TimeUnit.MILLISECONDS);
		}
	}

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void tcpClientAndServerServicesTalkBothWays() throws Exception {
		Peer server = new Peer();
		Peer client = new Peer();
		TcpServerService.port = freePort();
		TcpServerService.tcpListener = server;
		ServiceController<TcpServerService> serverService = Robolectric.buildService(TcpServerService.class).create();
		TcpClientService.hostName = "127.0.0.1";
		TcpClientService.port = TcpServerService.port;
		TcpClientService.tcpListener = client;
		ServiceController<TcpClientService> clientService = Robolectric.buildService(TcpClientService.class).create();
		try {
			String event;
			// the server starts listening on its own thread: connect again until it does
			while ("failed".equals(event = client.next(5000))) {
				Thread.sleep(50);
				TcpClientService.connectToServer();
			}
			assertEquals("connected", event);
			assertEquals("connected", server.next(5000));
			TcpClientService.sendMessageToServer("ping");
			assertEquals("ping", server.next(5000));
			TcpServerService.sendMessageToClient("pong");
			assertEquals("pong", client.next(5000));
		} finally {
			clientService.destroy();
			serverService.destroy();
		}
	}

	@Test
	public void tcpClientServiceReportsTheServerClosingTheConnection() throws Exception {
		Peer client = new Peer();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			TcpClientService.hostName = "127.0.0.1";
			TcpClientService.port = server.getLocalPort();
			TcpClientService.tcpListener = client;
			ServiceController<TcpClientService> clientService = Robolectric.buildService(TcpClientService.class).create();
			try {
				server.accept().close();
				assertEquals("connected", client.next(5000));
				assertEquals("failed", client.next(5000));
			} finally {
				clientService.destroy();
			}
		}
	}

	@Test
	public void udpServerServiceAnswersTheSenderOfADatagram() throws Exception {
		Peer server = new Peer();
		try (DatagramSocket free = new DatagramSocket(0)) {
			UdpServerService.port = free.getLocalPort();
		}
		UdpServerService.listener = server;
		ServiceController<UdpServerService> service = Robolectric.buildService(UdpServerService.class).create();
		try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			byte[] ping = "ping".getBytes(StandardCharsets.UTF_8);
			String event = null;
			// the server binds on its own thread: send again until it has the datagram
			for (int i = 0; i < 50 && event == null; i++) {
				peer.send(new DatagramPacket(ping, ping.length, InetAddress.getByName("127.0.0.1"), UdpServerService.port));
				event = server.next(100);
			}
			assertEquals("ping", event);
			UdpServerService.sendDataToClient("pong");
			peer.setSoTimeout(5000);
			DatagramPacket reply = new DatagramPacket(new byte[64], 64);
			peer.receive(reply);
			assertEquals("pong", new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8));
		} finally {
			service.destroy();
		}
	}
}
