/*
 * Holds one outgoing TCP connection for an Android app, opened on a background thread when the
 * service is created, with incoming text and connection events reported to a shared listener. The
 * static hostName, port and tcpListener must be set before the service starts, since onCreate
 * reads them only once. Received bytes are decoded as UTF-8 and handed over in chunks of whatever
 * characters are waiting. Static calls send text on new threads through the same socket, and
 * disConnectToServer, also run from onDestroy, closes that socket, which ends the read loop.
 */
package com.ixralin.socket.tcp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixralin.listener.SocketCommunicateListener;
import com.ixralin.tools.StringUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpClientService extends Service {

	/**
	 * Shared by the reader thread, the send threads and disConnectToServer; it is assigned before
	 * connect, so disconnecting can also close a socket whose connect is still pending.
	 */
	private static Socket client;
	public static String hostName;
	public static int port;
	public static SocketCommunicateListener tcpListener;

	@Override
	public void onCreate() {
		super.onCreate();
		// With no listener nothing happens; a missing host or a port of zero or less is reported
		// as a failure at once.
		if(tcpListener != null){
			if(!StringUtil.isEmpty(hostName) && port > 0){
				connectToServer();
			}else{
				tcpListener.socketConnFailure();
			}
		}
	}

    public static boolean isConnectioned() {
        // Socket.isConnected stays true after close, so this is false only before a socket
        // connects or after disConnectToServer sets client to null.
        return client != null ? client.isConnected() : false;
    }

	/**
	 * Each call starts a new thread with a new socket that replaces client; synchronized only
	 * covers starting that thread.
	 */
	public static synchronized void connectToServer(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream in;
				final Socket socket = new Socket();
				try {
					client = socket;
					// Blocks until connected or failed; a failure goes to the catch below.
					socket.connect(new InetSocketAddress(hostName, port));
					socket.setTcpNoDelay(true);
					socket.setKeepAlive(true);
					tcpListener.socketConnSuccess();
					in = socket.getInputStream();
					InputStreamReader reader = new InputStreamReader(in, "UTF-8");
					while(!socket.isClosed()){
						if(socket.isConnected() && !socket.isClosed()){
							String read = readAvailable(reader);
							// Null means the peer closed its stream, which is reported as a
							// failure and ends the loop.
							if(read == null){
								tcpListener.socketConnFailure();
								break;
							}
							tcpListener.socketCommunication(read);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A connection that disConnectToServer closed ends the thread without a failure.
					if(!socket.isConnected() || !socket.isClosed()){
						tcpListener.socketConnFailure();
					}
				}
			}
		}).start();
	}

	/**
	 * A blocking read waits for the next character, then whatever else is waiting is taken. The
	 * reader keeps characters split across reads whole. Null at the end of the stream.
	 */
	static String readAvailable(Reader reader) throws IOException {
		int first = reader.read();
		if(first == -1){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		sb.append((char) first);
		int c;
		// Example: if "hi" is waiting, read returns 'h', ready is true so 'i' is appended, then
		// ready is false and "hi" is returned; messages have no delimiter, so two sends can arrive
		// as one chunk or one send as two.
		while(reader.ready() && (c = reader.read()) != -1){
			sb.append((char) c);
		}
		return sb.toString();
	}

	/**
	 * Each message gets its own thread, so messages sent in quick succession are not guaranteed to
	 * go out in call order.
	 */
	public static synchronized void sendMessageToServer(final String msg){
		new Thread(){
			@Override
			public void run() {
				super.run();
				// When there is no open connection the message is dropped without a callback.
				if(client != null && client.isConnected() && !client.isClosed()){
					try {
						OutputStream out = client.getOutputStream();
						// The writer is flushed but not closed, because closing it would close the
						// socket's stream and the socket.
						BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
						bw.write(msg);
						bw.flush();
					} catch (Exception e) {
						e.printStackTrace();
						tcpListener.socketConnFailure();
					}
				}
			}
		}.start();
	}

	public static void disConnectToServer(){
		try {
			if(client != null){
				client.close();
			}
			// Reached only if close succeeds; after it isConnectioned is false and sends are
			// dropped.
			client = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disConnectToServer();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
