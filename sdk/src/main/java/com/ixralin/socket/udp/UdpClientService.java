/*
 * Exchanges UDP datagrams with one host. A background thread binds a local socket on the static
 * port, resolves host, reports success and then hands each received datagram to the listener as a
 * string. sendDataToServer sends to the resolved address at the same port number. onDestroy closes
 * the socket, which ends the receive loop, and clears the settings.
 */
package com.ixralin.socket.udp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixralin.listener.SocketCommunicateListener;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpClientService extends Service {

	public static SocketCommunicateListener communicateListener;
	public static String host;
	public static int port;
	private static DatagramSocket socket;
	private static InetAddress serverAddress;
	
	@Override
	public void onCreate() {
		super.onCreate();
		if(communicateListener != null && !StringUtils.isEmpty(host) && port > 0){
			connectServer();
		}
	}
	
	/**
	 * Private, so only onCreate starts it.
	 */
	private void connectServer(){
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					// The same port is used for local binding and as the destination port, so both
					// ends use one port number.
					socket = new DatagramSocket(port);
					serverAddress = InetAddress.getByName(host);
					if(communicateListener != null){
						// Success only means the socket is bound and the name resolved; UDP has no
						// handshake.
						communicateListener.socketConnSuccess();
					}
					while(!socket.isClosed()){
						// Datagrams longer than 4096 bytes are cut to the buffer size.
						byte[] bytes = new byte[4096];
						DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
						socket.receive(packet);
						String data = new String(packet.getData(), packet.getOffset(), packet.getLength());
						communicateListener.socketCommunication(data);
						// Datagrams that arrive during the 100 ms pause wait in the socket's
						// receive buffer.
						Thread.sleep(100);
					}
				} catch (Exception e) {
					// Closing the socket in onDestroy makes receive throw, so this path also runs
					// on shutdown.
					e.printStackTrace();
					SocketCommunicateListener listener = communicateListener;
					if(listener != null){
						listener.socketConnFailure();
					}
				}
			};
		}.start();
	}
	
	public static void sendDataToServer(final String str){
		new Thread(){
			@Override
			public void run() {
				super.run();
				// Copied to locals because onDestroy may null the fields; if either is null the
				// data is dropped.
				DatagramSocket s = socket;
				InetAddress address = serverAddress;
				if(s == null || address == null){
					return;
				}
				byte[] bytes = str.getBytes();
				DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, port);
				try {
					s.send(packet);
				} catch (IOException e) {
					e.printStackTrace();
					SocketCommunicateListener listener = communicateListener;
					if(listener != null){
						listener.socketConnFailure();
					}
				}
			}
		}.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(socket != null){
			socket.close();
		}
		socket = null;
		// A later start does nothing until host and communicateListener are set again; port is
		// kept.
		host = null;
		serverAddress = null;
		communicateListener = null;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
