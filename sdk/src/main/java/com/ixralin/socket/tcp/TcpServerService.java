/*
 * Waits for a single TCP client on the static port and talks to it from background threads,
 * reporting connection, incoming text and failures to tcpListener. onCreate starts the accept
 * thread only when a listener and a positive port are set. Incoming text is decoded as UTF-8 and
 * read in chunks through TcpClientService.readAvailable. sendMessageToClient writes to the
 * accepted connection, and disConnectToClient, also run from onDestroy, closes both sockets and
 * clears the listener.
 */
package com.ixralin.socket.tcp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixralin.listener.SocketCommunicateListener;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class TcpServerService extends Service {

	private static Socket server;
	private static ServerSocket serverSocket;
	public static int port;
	public static SocketCommunicateListener tcpListener;

	@Override
	public void onCreate() {
		super.onCreate();
		// Unlike the client service, missing settings cause no failure callback.
		if(tcpListener != null && port > 0){
			connectToClient();
		}
	}
	public static void connectToClient(){
		new Thread(){
			@Override
			public void run() {
				super.run();
				InputStream in;
				try {
					// accept() blocks this thread until a client connects. The listening socket
					// and the accepted connection are both stored.
					serverSocket = new ServerSocket(port);
					// Only one client is served: accept is called once, so later clients get no
					// connection.
					server = serverSocket.accept();
					tcpListener.socketConnSuccess();
					in = server.getInputStream();
					InputStreamReader reader = new InputStreamReader(in, "UTF-8");
					// server is rechecked because disConnectToClient can set it to null from
					// another thread.
					while(server != null && !server.isClosed()){
						if(server != null && server.isConnected() && !server.isClosed()){
							String read = TcpClientService.readAvailable(reader);
							if(read == null){
								tcpListener.socketConnFailure();
								break;
							}
							tcpListener.socketCommunication(read);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Read once into a local because disConnectToClient may clear tcpListener at
					// the same time; closing the sockets during a blocked accept or read also
					// lands here.
					SocketCommunicateListener listener = tcpListener;
					if(listener != null){
						listener.socketConnFailure();
					}
				}
			}
		}.start();
	}

	public static void sendMessageToClient(final String msg){
		new Thread(){
			@Override
			public void run() {
				super.run();
				// Before a client has been accepted, the message is dropped without a callback.
				if(server != null && server.isConnected() && !server.isClosed()){
					OutputStream out;
					try {
						out = server.getOutputStream();
						// Flushed but not closed, since closing the writer would close the client
						// connection.
						BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
						bw.write(msg);
						bw.flush();
					} catch (IOException e) {
						e.printStackTrace();
						tcpListener.socketConnFailure();
					}
				}
			}
		}.start();
	}

	public static void disConnectToClient(){
		try {
			// Closing the listening socket first makes a pending accept throw, which ends the
			// accept thread.
			if(serverSocket != null){
				serverSocket.close();
			}
			serverSocket = null;
			if(server != null){
				server.close();
			}
			server = null;
			// With the listener cleared, a new start of the service does nothing until tcpListener
			// is set again.
			tcpListener = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disConnectToClient();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
