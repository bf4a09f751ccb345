/*
 * Listens for UDP datagrams on the static port and answers whichever sender was heard last. A
 * background thread binds the socket, stores each datagram's source address and passes its text to
 * the listener. sendDataToClient sends to that stored address, and onDestroy closes the socket,
 * which ends the receive loop.
 */
package com.ixralin.socket.udp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixralin.listener.SocketCommunicateListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;

public class UdpServerService extends Service {
	
	public static SocketCommunicateListener listener;
	public static int port;
	private static DatagramSocket socket;
	/** Where the last datagram came from: replies go there. */
	private static SocketAddress client;

	@Override
	public void onCreate() {
		super.onCreate();
		// Nothing is started when the listener or port is missing, and no failure is reported.
		if(listener != null && port > 0){
			readClientData();
		}
	}
	
	private void readClientData(){
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					socket = new DatagramSocket(port);
					while(!socket.isClosed()){
						byte[] bytes = new byte[4096];
						DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
						socket.receive(packet);
						// Each datagram overwrites this: if clients A then B send, replies go to B
						// until A sends again.
						client = packet.getSocketAddress();
						String data = new String(packet.getData(), packet.getOffset(), packet.getLength());
						listener.socketCommunication(data);
						// Datagrams that arrive during the pause wait in the receive buffer.
						Thread.sleep(100);
					}
				} catch (Exception e) {
					// Failures here only print; the listener gets no failure callback.
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	public static void sendDataToClient(final String str){
		new Thread(){
			@Override
			public void run() {
				super.run();
				byte[] bytes = str.getBytes();
				SocketAddress target = client;
				DatagramSocket s = socket;
				// Nothing is sent until a first datagram has arrived, and nothing after the socket
				// is closed.
				if(target == null || s == null){
					return;
				}
				DatagramPacket packet = new DatagramPacket(bytes, bytes.length, target);
				try {
					s.send(packet);
				} catch (IOException e) {
					e.printStackTrace();
					listener.socketConnFailure();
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
		// client is not cleared, but with socket null later sends are dropped.
		listener = null;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
