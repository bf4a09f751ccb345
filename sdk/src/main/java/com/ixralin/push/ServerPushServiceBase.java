/*
 * Runs an Android background service that keeps a long-lived TCP connection to a push server
 * speaking a small XMPP-like XML dialect, and turns incoming message elements into calls to
 * overridable notification hooks. The inner thread connects, either over a blocking Socket in
 * run() or through an NIO Selector in clientRun(), and sends a stream header. It then registers
 * the app with a signed auth element and sends heartbeat iq elements, reconnecting when the link
 * goes quiet or fails. Received bytes go through onRecvicePackage, which splits them into
 * top-level elements, keeps any unfinished tail for the next read, and dispatches message bodies
 * and auth replies. App descriptors and the enable flag live in the "PushMessage" preferences, the
 * device token under its own preference key, and recent message IDs in a static array used to drop
 * duplicates.
 */
package com.ixralin.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.ixralin.tools.Encrypt.MD5;
import com.ixralin.tools.SharePreferenceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 *         功能：推送服务类
 */
public class ServerPushServiceBase extends Service {

    /**
     * 推送Token
     */
    public static String sTokenId = "";

    /**
     * Slot in msgIdList holding the most recently stored message ID; it starts at 0 and is
     * incremented before each store, so the first ID lands in slot 1.
     */
    static int idIndex = 0;
    /**
     * Stop flag checked by run() before connecting, after the heartbeat check and after each read;
     * when set, run() returns at once.
     */
    static boolean isStop = false;
    /**
     * Recent message IDs that OnReceiveMessage uses to drop repeats; static, so every thread and
     * service instance shares the same ten slots.
     */
    static String msgIdList[] = new String[10];

    /**
     * Sets the static stop flag, so it affects every running MessageThread at once.
     */
    public static void setStop(boolean isStop) {
        ServerPushServiceBase.isStop = isStop;
    }

    /**
     * Empty hook that OnReceiveMessage calls once for each accepted, non-duplicate message;
     * subclasses override it to show the notification. That call always passes the first four
     * arguments as empty strings.
     */
    protected void NotificatioMessage(String deviceName, String moduleName,
                                      String currentValue, String exceptionFlag, String corpId,
                                      String appId, String title, String abstractContent,
                                      String pushContent, String msgId) {
    }

    /**
     * Returning null means clients cannot bind; the service is only started, and onStartCommand
     * handles that.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Worker that owns the push connection; onStartCommand feeds it app descriptors and onDestroy
     * stops it, in both cases only when it is non-null.
     */
    private MessageThread messageThread = null;
    /**
     * Comma-separated IDs of received messages that asked for a receipt (report="1");
     * OnReceiveMessage appends to it, and run() sends the IDs in one res element and then sets the
     * field to null.
     */
    String msgIds = "";

    /**
     * Owns one push connection and all its protocol state; the loop in run() or clientRun() drives
     * it, while addNotify and userStop are called from the service's callbacks.
     */
    public class MessageThread extends Thread {
        final static boolean isDebug = true;
        /**
         * Non-blocking channel used only by the connect/clientRun path (socket type 1);
         * closeSocket sets it to null.
         */
        SocketChannel mChannel;
        /**
         * Watches mChannel for readability; connect closes it and opens a new one on every
         * reconnect.
         */
        Selector mSelector;
        /**
         * The synchronized wrapper serialises single calls such as add; iterating the list still
         * needs an explicit lock, as addNotify(PushAppInfo) takes on corpList.
         */
        private List<PushNotificationBuilder> notificationList = Collections
                .synchronizedList(new ArrayList<PushNotificationBuilder>());
        /**
         * App descriptors; addNotify keeps out a second entry with the same appId and corpId.
         */
        private List<PushAppInfo> corpList = Collections
                .synchronizedList(new ArrayList<PushAppInfo>());
        /**
         * Seeded in run() from the current time in milliseconds, truncated by the int cast.
         */
        private int messageNotificationID = 0;
        /**
         * Time of the last received data; checkShakeHand closes the link when it is older than
         * three timeouts, and null means the silence clock has not started.
         */
        private Date mRecvDate = null;
        /**
         * Time of the last write; checkShakeHand skips the heartbeat while it is within one
         * timeout.
         */
        private Date mSendDate = null;
        /**
         * Unparsed tail of earlier reads, such as an element whose closing tag has not arrived;
         * onRecvicePackage prepends it to the next read and closeSocket clears it.
         */
        private String m_sBuffer = "";
        /**
         * Registration state: 0 not registered, 1 auth sent and awaiting a reply, 2 accepted, 3
         * rejected; checkShakeHand registers again in states 0 and 3.
         */
        private int m_nPhyStatus = 0;
        /**
         * When the last auth element was sent; registration is resent if state 1 lasts two
         * timeouts.
         */
        private Date mLiginDate = null;
        PushNotificationBuilder mDefaultNotify = null;
        ServerPushServiceBase mService = null;
        /**
         * Loop flag for run() and clientRun(); userStop clears it so the loops end after their
         * current pass.
         */
        boolean mRuning = false;
        /**
         * Blocking socket used by run() (socket type 2).
         */
        Socket mSocket = null;
        String mAddress = "";

        /**
         * Only stores the service and the server address; nothing connects until run() or
         * clientRun() executes.
         */
        public MessageThread(ServerPushServiceBase service, String Address) {
            mService = service;
            Log.i("test", "test address=" + Address);
            mAddress = Address;
        }

        /**
         * Appends without any duplicate check, unlike the PushAppInfo overload.
         */
        public void addNotify(PushNotificationBuilder notify) {
            notificationList.add(notify);
        }

        public void addNotify(PushAppInfo proc) {
            // Scan and add run under the list's own lock, so two callers cannot both miss the same
            // appId/corpId pair and add it twice; iterating a synchronized list also requires this
            // lock.
            synchronized (corpList) {
                for (PushAppInfo pro : corpList) {
                    if (pro.mAppId.compareTo(proc.mAppId) == 0
                            && pro.mCorpId.compareTo(proc.mCorpId) == 0) {
                        return;
                    }
                }
                corpList.add(proc);
            }
        }

        public void setDefaultNotifyBuilder(PushNotificationBuilder notifyBuilder) {
            mDefaultNotify = notifyBuilder;
        }

        /**
         * Closing the sockets makes a blocked read in run() throw; the catch there closes again,
         * the loop sees mRuning false and exits, and the not-running status is written.
         */
        public void userStop() {
            mRuning = false;
            closeSocket();
            mService = null;
        }

        /**
         * Channel and socket are closed in separate try blocks, so a failure on one still closes
         * the other; a field whose close throws keeps its reference.
         */
        private void closeSocket() {
            if (mChannel != null) {
                try {
                    mChannel.close();
                    mChannel = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (mSocket != null) {
                    mSocket.close();
                    mSocket = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dropping the partial buffer keeps a fragment from the old connection from being
            // joined to the next connection's first read.
            m_sBuffer = "";
        }

        /**
         * Resolves a host name through DNS and returns its textual address, or an empty string on
         * any failure, which ParseAddress treats as unusable.
         */
        private String getIPByHost(String host) {
            // 解析主机
            InetAddress address = null;
            try {
                address = InetAddress.getByName(host);
                return address.getHostAddress();
            } catch (Exception e) {

            }
            return "";
        }

        /**
         * Opens the XML stream on the blocking socket and waits up to 30 seconds for a reply; only
         * the arrival of reply bytes is checked, not their content. A timeout surfaces as an
         * IOException and yields false.
         */
        private Boolean loginPushServer() {
            try {
                String loginInfo = null;
                loginInfo = String
                        .format("<stream:stream xmlns=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\" to=\"example.com\" version=\"1.0\">");

                Log.i("test", "test loginInfo=" + loginInfo);

                DataOutputStream os = new DataOutputStream(
                        mSocket.getOutputStream());

                byte[] data = loginInfo.getBytes("UTF-8");
                os.write(data, 0, data.length);

                // This 30-second timeout stays on the socket until run() sets 15 seconds before
                // its own read.
                mSocket.setSoTimeout(30 * 1000);
                DataInputStream is = new DataInputStream(
                        mSocket.getInputStream());
                data = new byte[1024];
                // These bytes, up to 1024 of the server's stream header, never reach
                // onRecvicePackage, so on this path registration comes from checkShakeHand seeing
                // state 0.
                int nLen = is.read(data, 0, 1024);
                if (nLen <= 0)
                    return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        private int ParseAddress(String mAddress, StringBuilder outaddr) {
            int nPort = 12131;
            String host = mAddress;

            // In the http form the host is resolved here, and a missing port falls back to
            // PushIConstants.PushPort rather than 12131.
            if (host.substring(0, 7).equalsIgnoreCase("http://")) {
                host = host.substring(7);
                String[] ParObj = host.split(":");
                if (ParObj.length <= 1) {
                    host = getIPByHost(host);
                    nPort = PushIConstants.PushPort;
                } else {
                    host = getIPByHost(ParObj[0]);
                    nPort = Integer.parseInt(ParObj[1]);
                }
                if (host == null || host.length() == 0)
                    return 0;
            } else {
                if (host.substring(0, 6).equalsIgnoreCase("tcp://")) {
                    host = host.substring(6);
                }
                String[] ParObj = host.split(":");
                if (ParObj.length <= 1) {
                    nPort = 12131;
                } else {
                    host = ParObj[0];
                    nPort = Integer.parseInt(ParObj[1]);
                }
            }
            outaddr.append(host);
            Log.i("Push", mAddress + "->" + host);
            return nPort;
        }

        /**
         * Prepares the non-blocking transport for clientRun. The address must be at least ten
         * characters; any previous channel and selector are closed before a new channel is opened
         * to the parsed address. Every failure, exceptions included, returns false so clientRun
         * can wait and retry.
         */
        private boolean connect() {
            m_sBuffer = "";
            ServerPushServiceBase.this.m_nSocketType = 1;
            try {
                if (mAddress.length() < 10)
                    return false;
                StringBuilder outaddr = new StringBuilder();
                int nPort = ParseAddress(mAddress, outaddr);
                if (nPort <= 0)
                    return false;
                if (mChannel != null) {
                    mChannel.close();
                    mChannel = null;
                }
                if (mSelector != null) {
                    mSelector.close();
                    mSelector = null;
                }

                mSelector = Selector.open();
                // SocketChannel.open with an address connects in blocking mode, so this call waits
                // for the TCP connect before the channel is switched to non-blocking.
                mChannel = SocketChannel
                        .open(new InetSocketAddress(outaddr.toString(), nPort));
                if (mChannel == null)
                    return false;
                mChannel.configureBlocking(false);
                // Only readability is watched; sendShakeHand and registerApp write to the channel
                // directly.
                mChannel.register(mSelector, SelectionKey.OP_READ);
                // Clearing both timestamps makes checkShakeHand start a fresh receive clock
                // instead of measuring silence from the previous connection.
                mSendDate = null;
                mRecvDate = null;
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        /**
         * Sends the heartbeat iq element carrying the device token, over the channel for type 1
         * and over the blocking socket otherwise. Returns false when the transport is unusable or
         * the write fails, closing the connection in the second case; success records the send
         * time that spaces later heartbeats.
         */
        public boolean sendShakeHand(int nSocketType) {
            String sAppInfo = "<iq from=\"amessage.de\" id=\"heart\" type=\"set\" latitude=\"0\" longitude=\"0\"";
            sAppInfo += " appkey=\"" + getPushTokenId(ServerPushServiceBase.this) + "\"";
            sAppInfo += ">";
            sAppInfo += "</iq>";

            Log.i("test", "test sAppInfo=" + sAppInfo);

            if (nSocketType == 1) {
                if (mChannel == null || !mChannel.isConnected()
                        || !mChannel.isOpen()) {
                    return false;
                }
                try {
                    // The heartbeat must fit in 512 bytes; otherwise put throws
                    // BufferOverflowException, which reaches the caller.
                    ByteBuffer buf = ByteBuffer.allocate(512);
                    buf.put(sAppInfo.getBytes());
                    buf.flip();
                    mChannel.write(buf);
                } catch (IOException e) {
                    e.printStackTrace();
                    closeSocket();
                    return false;
                }
            } else {
                try {
                    if (mSocket == null)
                        return false;
                    DataOutputStream os = new DataOutputStream(
                            mSocket.getOutputStream());
                    byte[] data = sAppInfo.getBytes("UTF-8");
                    os.write(data, 0, data.length);
                } catch (IOException e) {
                    closeSocket();
                    e.printStackTrace();
                    return false;
                }
            }
            mSendDate = new Date();
            return true;
        }

        // 向服务器注册
        private boolean registerApp() {
            // Builds the auth element that registers this app: the token as an attribute and one
            // app child whose sign is MD5 of appId + corpId + MD5(PushKey) + the millisecond
            // stamp. For example, with stamp 1000 the signed text ends in "1000". A successful
            // write moves the state to 1 and records the time; OnRegisterAppResponse handles the
            // reply.
            String sAppInfo = "<auth from=\"amessage.de\" id=\"register\"";
            sAppInfo += " token=\"" + getPushTokenId(ServerPushServiceBase.this) + "\"";
            sAppInfo += " >";

            // Built from the PushIConstants values, with the hashed key as the sign field and this
            // app's package name in the fourth position.
            PushAppInfo mAppInfo = new PushAppInfo(PushIConstants.PushAppId,
                    PushIConstants.PushCorpId,
                    MD5.getMD5String(PushIConstants.PushKey),
                    getPackageName(), "");

            String stamp = "" + Calendar.getInstance().getTimeInMillis();
            String sign = MD5.getMD5String(mAppInfo.mAppId + mAppInfo.mCorpId
                    + mAppInfo.mSign + stamp);
            sAppInfo += "<app id=\"" + mAppInfo.mAppId + "\" stamp=\"" + stamp
                    + "\" corpId=\"" + mAppInfo.mCorpId + "\" sign=\"" + sign
                    + "\"/>";
            sAppInfo += "</auth>";

            Log.i("test", "test reg xml=" + sAppInfo);

            // The write path follows the outer m_nSocketType, which connect sets to 1 and
            // connectPushServer sets to 2.
            if (ServerPushServiceBase.this.m_nSocketType == 1) {
                if (mChannel == null || !mChannel.isConnected()
                        || !mChannel.isOpen()) {
                    return false;
                }
                try {
                    // The same 512-byte limit as for the heartbeat applies to this auth element.
                    ByteBuffer buf = ByteBuffer.allocate(512);
                    buf.put(sAppInfo.getBytes());
                    buf.flip();
                    Log.d("test", "register APP xml=" + sAppInfo);
                    Log.i("xd", "register APP xml=" + sAppInfo);

                    mChannel.write(buf);
                    // State 1 and the login time are set only after the write returns, so a failed
                    // write leaves the state for the next checkShakeHand call to act on.
                    m_nPhyStatus = 1;
                    mLiginDate = new Date();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeSocket();
                    return false;
                }

            } else {
                try {
                    if (mSocket == null)
                        return false;
                    DataOutputStream os = new DataOutputStream(
                            mSocket.getOutputStream());
                    byte[] data = sAppInfo.getBytes("UTF-8");
                    os.write(data, 0, data.length);
                    m_nPhyStatus = 1;
                    mLiginDate = new Date();
                } catch (IOException e) {
                    closeSocket();
                    e.printStackTrace();
                    return false;
                }
            }

            mSendDate = new Date();
            return true;
        }

        /**
         * Called on idle passes of both loops. With timeout T: state 1 older than 2T resends
         * registration; state 0 or 3 registers; no data for 3T closes the connection and returns
         * false; a write within T returns true without sending; otherwise a heartbeat goes out.
         * Example: run() passes T = 300000 ms, so heartbeats follow about every 5 minutes and 15
         * minutes of silence forces a reconnect.
         */
        public boolean checkShakeHand(int MaxTimeout, int nSocketType) {
            Date now = new Date();
            // The first call in state 1 with no login time only starts that clock.
            if (m_nPhyStatus == 1) {
                if (mLiginDate == null)
                    mLiginDate = new Date();
                else if ((now.getTime() - mLiginDate.getTime()) >= (MaxTimeout * 2)) {
                    // Resetting to 0 first means the state stays 0 if the write fails, so the next
                    // call tries again.
                    m_nPhyStatus = 0;
                    registerApp();
                    return true;
                }

            }
            // In state 3 this resends registration on every call.
            if (m_nPhyStatus == 0 || m_nPhyStatus == 3) {
                registerApp();
                return true;
            }
            // A null receive time only starts the silence clock, so this call cannot close the
            // link and falls through to a heartbeat.
            if (mRecvDate == null)
                mRecvDate = new Date();
            else {
                if ((now.getTime() - mRecvDate.getTime()) >= (MaxTimeout * 3)) {
                    closeSocket();
                    return false;
                }
                if (mSendDate != null
                        && (now.getTime() - mSendDate.getTime()) <= MaxTimeout) {
                    return true;
                }
            }
            // Reached in state 1 or 2 when the receive clock was just started or nothing was
            // written within T.
            return this.sendShakeHand(nSocketType);
        }

        /**
         * NIO-based loop: reconnects while the channel is unusable, opens the stream, then waits
         * on the selector for up to iMaxTimeout ms and runs checkShakeHand on each idle wake-up.
         * Readable data is drained fully and handed to onRecvicePackage. Errors inside the loop
         * close the connection and the next pass reconnects; it returns 1 once mRuning is cleared,
         * or -1 for an exception raised outside the loop body.
         */
        public int clientRun(int iMaxTimeout) {
            try {
                ByteBuffer TcpReceivedBuffer = ByteBuffer.allocate(256);
                ServerPushServiceBase.this.m_nSocketType = 1;
                // The liveness timeout is 1.5 times the select timeout; for iMaxTimeout 60000 it
                // is 90000 ms, so a heartbeat is due after 90 s without a write and 270 s of
                // silence closes the channel.
                int MaxTimeout = iMaxTimeout / 2 + iMaxTimeout;
                while (mRuning) {
                    try {
                        if (mChannel == null || !mChannel.isConnected()
                                || !mChannel.isOpen()) {
                            // With no connected network the loop sleeps 40 s; a failed connect
                            // waits 60 s before retrying.
                            if (!isNetworkAvailable()) {
                                sleep(40000);
                                continue;
                            }
                            if (!connect()) {
                                sleep(60000);
                                continue;
                            }
                            // mRecvDate is cleared so the silence clock restarts, and the reused
                            // 256-byte buffer is cleared before the stream header goes into it;
                            // registration follows when the server's stream header arrives and
                            // onRecvicePackage calls registerApp.
                            mRecvDate = null;
                            TcpReceivedBuffer.clear();
                            String loginInfo = null;
                            loginInfo = String
                                    .format("<stream:stream xmlns=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\" to=\"example.com\" version=\"1.0\">");
                            TcpReceivedBuffer.put(loginInfo.getBytes());
                            TcpReceivedBuffer.flip();
                            mChannel.write(TcpReceivedBuffer);
                            mSendDate = new Date();
                        }
                        // A zero count means the wait timed out with no data, and only then does
                        // checkShakeHand run on this path.
                        if (mSelector.select(iMaxTimeout) == 0) {
                            checkShakeHand(MaxTimeout, 1);
                            continue;
                        }
                        Iterator<SelectionKey> keyIter = mSelector
                                .selectedKeys().iterator();
                        while (keyIter.hasNext()) {
                            SelectionKey key = keyIter.next();
                            // The selector never removes keys from its selected set; without this
                            // removal the same key would be handled again after the next select.
                            keyIter.remove();// 不删除的话,bug
                            if (key.isReadable()) {
                                SocketChannel channel = (SocketChannel) key
                                        .channel();
                                ByteBuffer Readbuf = ByteBuffer
                                        .allocate(1024);
                                ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
                                // Reads until the channel returns 0 (nothing more for now) or -1
                                // (closed), collecting every chunk so that an element split over
                                // several 1024-byte reads arrives in one piece.
                                while (channel.read(Readbuf) > 0) {
                                    bodyBuffer.write(Readbuf.array(), 0, Readbuf.position());
                                    Readbuf.clear();
                                }
                                // A readable key that yields no bytes is treated as the peer
                                // having closed the connection; the next pass reconnects.
                                if (bodyBuffer.size() > 0) {
                                    mRecvDate = new Date();
                                    byte[] data = bodyBuffer.toByteArray();
                                    // A false result, from an oversized unfinished tail or a parse
                                    // exception, closes the connection and stops handling the rest
                                    // of this round's keys.
                                    if (!onRecvicePackage(data, 0, data.length)) {
                                        closeSocket();
                                        break;
                                    }
                                } else
                                    closeSocket();
                                bodyBuffer.reset();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        closeSocket();
                    }
                }
            } catch (Exception exp) {
                Log.i("push", exp.getMessage());
                return -1;
            }
            return 1;
        }

        /**
         * Prepares the blocking transport for run(): resets the buffer and registration state,
         * marks socket type 2, closes any old connection, connects with a 10-second timeout and
         * opens the stream through loginPushServer. Any failure closes the socket and returns
         * false, and run() retries after 5 seconds.
         */
        private Boolean connectPushServer() {
            try {
                m_sBuffer = "";
                m_nPhyStatus = 0;
                ServerPushServiceBase.this.m_nSocketType = 2;
                closeSocket();

                StringBuilder outaddr = new StringBuilder();
                int nPort = ParseAddress(mAddress, outaddr);
                if (nPort <= 0)
                    return false;
                mSocket = new Socket();
                mSocket.connect(
                        new InetSocketAddress(outaddr.toString(), nPort),
                        1000 * 10);
                if (!mSocket.isConnected()) {
                    closeSocket();
                    Log.i("push", "can't connect xmpp server!" + mAddress);
                    return false;
                }

                // Both clocks start now, so checkShakeHand measures silence and heartbeat spacing
                // from the moment of connection.
                mRecvDate = new Date();
                mSendDate = new Date();
                // 登录推送服务器，失败则关闭连接
                if (!loginPushServer()) {
                    closeSocket();
                    Log.i("push", "can't login xmpp server!" + mAddress);
                    return false;
                }
                return true;

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("push", "can't login xmpp server!" + mAddress);
                closeSocket();
                return false;
            }
        }

        /**
         * Main loop for the blocking transport: ensures a connected socket, lets checkShakeHand
         * register or send a heartbeat, then reads with a 15-second timeout so idle passes return
         * to checkShakeHand regularly. Each chunk goes to onRecvicePackage, and pending receipts
         * in msgIds are written back afterwards. Errors close the socket, and the next pass
         * reconnects.
         */
        @Override
        public void run() {
            mRuning = true;
            // Called only to load or create the token before any element carrying it is built.
            ServerPushServiceBase.getPushTokenId(ServerPushServiceBase.this);
            // The cast keeps only the low 32 bits of the millisecond time, so the value may be
            // negative.
            messageNotificationID = (int) new Date().getTime();

            ServerPushServiceBase.this.m_nSocketType = 2;
            byte[] pRecv = new byte[2 * 1024];
            while (mRuning) {
                // Returning here skips the updateStatus(false) at the end; only an exit through
                // the loop condition or the break records the stop.
                if (ServerPushServiceBase.isStop)
                    return;
                try {
                    if (mSocket == null || mSocket.isClosed()
                            || !mSocket.isConnected()) {
                        if (!isNetworkAvailable()) {
                            sleep(40000);
                            continue;
                        }
                        // A failed connect waits 5 seconds, shorter than the 40-second wait used
                        // while no network is connected.
                        if (!connectPushServer()) {
                            Log.i("push", "can't connect server");
                            sleep(5000);
                            continue;
                        }
                    }

                    // False means checkShakeHand closed the socket after silence, or the heartbeat
                    // could not be written; the next pass reconnects.
                    if (!checkShakeHand(1000 * 300, 2))
                        continue;
                    Log.i("xd", "checkShakeHand");
                    if (ServerPushServiceBase.isStop)
                        return;
                    // Replaces the 30-second timeout set during login, so a quiet connection wakes
                    // every 15 seconds.
                    mSocket.setSoTimeout(1000 * 15);
                    InputStream ins = mSocket.getInputStream();
                    DataInputStream is = new DataInputStream(ins);
                    int nLen = 0;
                    try {
                        // A read timeout is normal idleness and loops back to checkShakeHand; a
                        // result of 0 or -1 bytes is handled below as a closed connection.
                        nLen = is.read(pRecv, 0, pRecv.length);
                    } catch (SocketTimeoutException e) {
                        continue;
                    }
                    // After userStop closes the socket the read can still return; this check ends
                    // the loop before the data is used.
                    if (!mRuning)
                        break;
                    if (nLen <= 0) {
                        closeSocket();
                        continue;
                    }
                    mRecvDate = new Date();

                    if (ServerPushServiceBase.isStop)
                        return;
                    // The result is ignored here; if the unfinished tail reaches 4096 characters
                    // it is lost, because m_sBuffer was cleared before parsing.
                    onRecvicePackage(pRecv, 0, nLen);

                    // Receipts collected while parsing this chunk go out as one res element and
                    // are then cleared; if the write throws, msgIds keeps its IDs and they are
                    // sent with the next batch.
                    if (msgIds != null && !"".equals(msgIds)) {
                        try {
                            DataOutputStream os = new DataOutputStream(
                                    mSocket.getOutputStream());
                            byte[] data = getReviceXml(msgIds).getBytes(
                                    "utf-8");
                            os.write(data, 0, data.length);
                            msgIds = null;
                        } catch (Exception e) {
                            Log.d("push", "msg callback");
                            e.printStackTrace();
                        }
                    }

                } catch (Exception exp) {
                    exp.printStackTrace();
                    closeSocket();
                    continue;
                }
            }
            // Records in preferences that the service is no longer running.
            updateStatus(false);
            Log.i("push", "thread exit");
        }


        // 向服务器注册的应答
        public boolean OnRegisterAppResponse(String xml) {
            try {
                // A reply containing result="0" after its first character means registration was
                // accepted (state 2); anything else, a missing result attribute included, means
                // rejected (state 3), and checkShakeHand then registers again. Returns false on
                // every path, and onRecvicePackage ignores the value.
                m_nPhyStatus = (xml.indexOf(" result=\"0\"") > 0) ? 2 : 3;
                return false;
            } catch (Exception exp) {
                Log.d("BroadcastMessage", exp.getMessage());
            }
            return false;
        }

        /**
         * Returns the CDATA text of the first element written exactly as
         * <Name><![CDATA[...]]></Name>, or null if the start marker is missing; a missing end
         * marker makes substring throw, which also gives null. Example: Name "title" and
         * "<title><![CDATA[Hi]]></title>" give "Hi".
         */
        public String getXmlNameValue(String Name, String XmlText) {
            try {
                String Start = "<" + Name + "><![CDATA[";
                String End = "]]></" + Name + ">";
                int nStart = XmlText.indexOf(Start);
                if (nStart < 0)
                    return null;
                XmlText = XmlText.substring(nStart + Start.length());
                return XmlText.substring(0, XmlText.indexOf(End));
            } catch (Exception exp) {
                return null;
            }
        }

        /**
         * Wraps the comma-separated IDs in the receipt element that run() writes back; "7,9"
         * becomes <res rd="0" >7,9</res>.
         */
        String getReviceXml(String XmlText) {
            Log.d("push", "callBack msgIds=" + XmlText);
            String ReceiveXml = "<res rd=\"0\" >";
            ReceiveXml += XmlText;
            ReceiveXml += "</res>";
            return ReceiveXml;
        }

        /**
         * Returns the value of the first attribute written as Name="..." with a space before it,
         * up to the next double quote, or null when absent. The leading space stops Name "appId"
         * from matching inside "xappId". Entity references in the value come back as written.
         */
        public String getXmlNameValue2(String Name, String XmlText) {
            try {
                String Start = " " + Name + "=\"";
                String End = "\"";
                int nStart = XmlText.indexOf(Start);
                if (nStart < 0)
                    return null;
                XmlText = XmlText.substring(nStart + Start.length());
                return XmlText.substring(0, XmlText.indexOf(End));
            } catch (Exception exp) {
                return null;
            }
        }

        /**
         * Handles one message body: pulls the CDATA fields and the corpId, appId, msgId and report
         * attributes, drops messages for another corpId or with a msgId already in msgIdList,
         * records the ID, queues a receipt when report is "1", and calls the notification hook.
         * Returns true only when the hook was reached; any exception yields false.
         */
        private boolean OnReceiveMessage(String xml) {
            try {
                Log.i("xd", "push xml=" + xml);

                String title = getXmlNameValue("title", xml);
                String abstractStr = getXmlNameValue("abstract", xml);
                String content = getXmlNameValue("content", xml);

                String corpId = getXmlNameValue2("corpId", xml);
                String appId = getXmlNameValue2("appId", xml);
                String msgId = getXmlNameValue2("msgId", xml);
                String flag = getXmlNameValue2("report", xml);
                Log.i("xd", "abstractStr:" + abstractStr);

                // Messages for any corpId other than the one in PushIConstants are ignored,
                // including those with no corpId attribute.
                if (PushIConstants.PushCorpId.equals(corpId) == false)
                    return false;

                // 去除重复消息
                int mLength = msgIdList.length;
                // Scans all ten slots from the end; the null check skips empty slots.
                while (--mLength >= 0) {
                    if (msgIdList[mLength] != null && msgIdList[mLength].equals(msgId)) {
                        return false;
                    }
                }

                // IDs fill slots 1 to 9 first. When idIndex is 9, the next ID copies slots 5-9
                // into 0-4, sets idIndex to 5 and stores the new ID in slot 5; slots 6-9 keep
                // their old values, which now also sit in 1-4, so the previous five IDs stay
                // recognised.
                if (idIndex >= (msgIdList.length - 1)) {
                    int i = (msgIdList.length) / 2;
                    idIndex = i;
                    while (i > 0) {
                        i--;
                        msgIdList[i] = msgIdList[i + idIndex];
                    }
                } else {
                    idIndex++;
                }
                msgIdList[idIndex] = msgId;
                // Only report="1" asks for a receipt; IDs accumulate until run() sends them after
                // the current chunk is parsed.
                if (flag != null && "1".equals(flag)) {
                    if (msgIds != null && !"".equals(msgIds)) {
                        msgIds = msgIds + "," + msgId;
                    } else {
                        msgIds = msgId;
                    }
                }

                Log.i("xd", "OnReceiveMessage content:" + content);

                NotificatioMessage("", "", "", "", corpId, appId, title,
                        abstractStr, content, msgId);
            } catch (Exception exp) {
                Log.d("BroadcastMessage", exp.getMessage());
                return false;
            }
            return true;
        }

        /**
         * Splits received text into top-level XML elements by string search rather than a parser.
         * The bytes are decoded as UTF-8 and appended to the saved tail. The scan jumps to each
         * '<' and takes the tag name up to the first space after it, or the first '>' if no space
         * follows, then finds where the element ends. An element whose end has not arrived stops
         * the scan and is kept for the next call.
         */
        private boolean onRecvicePackage(byte[] pData, int nOff, int nLen) {
            try {
                mRecvDate = new Date();
                String txt = new String(pData, 0, nLen, "UTF-8");
                Log.i("test", "test recvice xml=" + txt);
                if (m_sBuffer.length() > 0) {
                    txt = m_sBuffer + txt;
                }
                m_sBuffer = "";
                nOff = 0;
                nLen = txt.length();
                while (nOff < nLen) {
                    int nStart = nOff + 1;

                    // Text between elements, such as whitespace, is skipped one character at a
                    // time.
                    if (!txt.substring(nOff, nStart).equals("<")) {
                        nOff++;
                        continue;
                    }

                    int id = txt.indexOf(" ", nOff);
                    // With no space and no '>' left the element cannot be delimited, so the rest
                    // of the text is discarded by moving nOff to the end.
                    if (id < 0) {
                        id = txt.indexOf(">", nOff);
                        if (id <= 0) {
                            nOff = nLen;
                            break;
                        }
                    }
                    String header = txt.substring(nStart, id);
                    // A stream header is a start tag with no closing element, so only its '>' is
                    // needed; each header received triggers a new registerApp.
                    if (header.indexOf("stream:stream") == 0
                            || header.indexOf("stream") == 0) {
                        int end = txt.indexOf(">", nOff);
                        if (end < 0)
                            break;
                        end = end + 1;
                        registerApp();
                        nStart = end;
                    } else if (header.indexOf("message") == 0) {
                        // A message waits until its closing tag has arrived. Only the content
                        // between the opening tag's '>' and </message> is passed on, behind an XML
                        // declaration, so attributes on the message tag itself never reach
                        // OnReceiveMessage.
                        String end = "</message>";
                        int id2 = txt.indexOf(end, nOff);
                        if (id2 < 0)
                            break;

                        int xmlStart = txt.indexOf(">", nOff);
                        if (xmlStart < 0)
                            break;
                        xmlStart += 1;
                        String messageXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                                + txt.substring(xmlStart, id2);
                        OnReceiveMessage(messageXml);

                        nStart = id2 + end.length();
                    } else if (header.equalsIgnoreCase("iq")) {
                        String end = "</iq>";
                        int id2 = txt.indexOf(end, nOff);
                        // An iq with no closing tag is taken to end at the first "/>" after it;
                        // the element is skipped without being read.
                        if (id2 < 0) {
                            end = "/>";
                            id2 = txt.indexOf(end, nOff);
                            if (id2 < 0)
                                break;
                            nStart = id2;
                        } else {
                            nStart = id2;
                        }
                        nStart += end.length();
                    } else if (header.equalsIgnoreCase("auth")) {
                        String end = "</auth>";
                        // The whole auth element, from its '<' to the end of </auth> or "/>", is
                        // passed on so that the result attribute can be found in it.
                        int id2 = txt.indexOf(end, nOff);
                        if (id2 < 0) {
                            end = "/>";
                            id2 = txt.indexOf(end, nOff);
                            if (id2 < 0)
                                break;
                            nStart = id2 + 2;
                        } else {
                            nStart = id2 + end.length();
                        }
                        String xml = txt.substring(nOff, nStart);
                        OnRegisterAppResponse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                                + xml);
                    } else {
                        // Any other element is skipped up to </name> or, failing that, the first
                        // "/>"; if neither has arrived yet, the element is kept for the next call.
                        String end = "</" + header + ">";
                        int id2 = txt.indexOf(end, nOff);
                        if (id2 < 0) {
                            end = "/>";
                            id2 = txt.indexOf(end, nOff);
                            if (id2 < 0)
                                break;
                        }
                        nStart = id2 + end.length();
                    }
                    if (nStart < 0)
                        break;
                    nOff = nStart;
                }

                // nOff now marks the first unconsumed character, so nLen becomes the length of the
                // unfinished tail.
                nLen -= nOff;
                if (nLen > 0) {
                    // A tail of 4096 characters or more is dropped and false is returned, which
                    // makes clientRun close the connection; a shorter tail is kept in m_sBuffer.
                    if (nLen < 1024 * 4)
                        m_sBuffer = txt.substring(nOff);
                    else {
                        return false;
                    }
                }
            } catch (IOException e) {
                // Any failure discards the partial buffer, so parsing starts fresh on the next
                // read.
                System.out.println(e.getMessage());
                m_sBuffer = "";
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                m_sBuffer = "";
                return false;
            }
            return true;
        }
    }

    /**
     * Stores whether the service is running under "IsRuning" in the "PushMessage" preferences;
     * exceptions are swallowed so that shutdown goes on.
     */
    private void updateStatus(boolean isRun) {
        try {
            SharedPreferences sp = this.getSharedPreferences("PushMessage",
                    Context.MODE_PRIVATE);
            if (sp == null)
                return;
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("IsRuning", isRun);
            editor.commit();
        } catch (Exception e) {
        }

    }

    /**
     * 
     * @return 消息推送服务的启用状态
     */
    public boolean isEanbled() {
        // Reads the "OpenFlag" switch; the service counts as enabled when the flag was never
        // written or the preferences cannot be read.
        try {
            SharedPreferences sp = this.getSharedPreferences("PushMessage",
                    Context.MODE_PRIVATE);
            if (sp != null) {
                return sp.getBoolean("OpenFlag", true);
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A disabled service stops itself at once and records that it is not running.
        if (!isEanbled()) {
            this.stopSelf(); // 停掉自己
            updateStatus(false);
            return;
        }
    }

    @Override
    public void onDestroy() {
        // userStop clears the loop flag and closes the sockets before the thread is stopped;
        // exceptions are ignored so that super.onDestroy still runs.
        updateStatus(false);
        try {
            if (messageThread != null) {
                messageThread.userStop();
                messageThread.stop();
                messageThread = null;
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * True as soon as any network reported by ConnectivityManager is in the CONNECTED state; false
     * when the manager or its list is unavailable.
     */
    public boolean isNetworkAvailable() // 判断网络是否可用
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (NetworkInfo.State.CONNECTED == info[i].getState()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the device token from the static cache, else from the value saved under "DLToKenId".
     * Only when both are empty is a new MD5 hash of a random UUID made and saved, so later starts
     * reuse it.
     */
    public static String getPushTokenId(Context context) {
        if (sTokenId==null||"".equals(sTokenId)) {
            sTokenId= (String) SharePreferenceUtil.get(context,"DLToKenId","");
        }
        if ("".equals(sTokenId)) {
            String uuid = UUID.randomUUID().toString();
            sTokenId = MD5.getMD5String(uuid,
                    "Ixralin-push-v1.0.1");
            SharePreferenceUtil.put(context,"DLToKenId",sTokenId);
        }
        return sTokenId;
    }

    /**
     * An intent with an "appInfo" extra persists that descriptor and hands it to the worker. Any
     * other start, including the null intent a sticky restart delivers, re-adds every stored
     * descriptor when the worker exists. START_STICKY asks the system to recreate the service
     * after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && intent.hasExtra("appInfo")) {
                PushAppInfo appInfo = (PushAppInfo) intent
                        .getSerializableExtra("appInfo");
                if (appInfo != null) {
                    List<PushAppInfo> pros = new ArrayList<PushAppInfo>();
                    this.loadAppInfo(pros);
                    WriteAppInfo(appInfo);
                    if (messageThread != null) {
                        messageThread.addNotify(appInfo);
                    }
                }

            } else {
                if (messageThread != null) {
                    List<PushAppInfo> pros = new ArrayList<PushAppInfo>();
                    this.loadAppInfo(pros);
                    for (PushAppInfo pro : pros) {
                        messageThread.addNotify(pro);
                    }
                }
            }
        } catch (Exception ex) {
        }

        return Service.START_STICKY;
    }

    /**
     * Persists one descriptor: "Keys" holds comma-separated corpId@appId keys, and each key maps
     * to corpId&appId&sign&mDefLogo&packageName. The ids must not contain ',' and corpId no '@',
     * and no field may contain '&', since loadAppInfo splits on these characters.
     */
    private void WriteAppInfo(PushAppInfo proc) {
        try {
            SharedPreferences sp = this.getSharedPreferences("PushMessage",
                    Context.MODE_PRIVATE);
            if (sp == null)
                return;
            String Keys = sp.getString("Keys", "");
            if (Keys == null)
                Keys = "";
            String key = proc.mCorpId + "@" + proc.mAppId;
            if (Keys.length() == 0)
                Keys = key;
            else if (("," + Keys + ",").indexOf("," + key + ",") >= 0) {

            } else
                Keys += "," + key;

            String value = proc.mCorpId + "&" + proc.mAppId + "&" + proc.mSign
                    + "&";
            value += proc.mDefLogo + "&" + proc.mPackageName;

            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Keys", Keys);
            editor.putString(key, value);
            editor.commit();

        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds descriptors from the "PushMessage" preferences into the given list. Keys with an
     * empty corpId, missing values, fewer than five '&' parts, or ids that disagree with the
     * stored value are skipped. String.split drops trailing empty strings, so a value with an
     * empty package name yields four parts and is skipped.
     */
    private void loadAppInfo(List<PushAppInfo> proviers) {
        try {
            SharedPreferences sp = this.getSharedPreferences("PushMessage",
                    Context.MODE_PRIVATE);
            if (sp == null)
                return;
            String Keys = sp.getString("Keys", "");
            if (Keys == null || Keys.length() == 0)
                return;
            String[] keys = Keys.split(",");
            if (keys == null)
                return;
            for (String key : keys) {
                if (key.length() == 0)
                    continue;
                int id = key.indexOf("@");
                if (id <= 0)
                    continue;
                String corpId = key.substring(0, id);
                String appId = key.substring(id + 1);
                String provider = sp.getString(key, "");
                if (provider == null || provider.length() == 0)
                    continue;
                String[] extra = provider.split("&");
                if (extra == null || extra.length < 5)
                    continue;
                if (corpId.compareTo(extra[0].toString()) != 0
                        || appId.compareTo(extra[1].toString()) != 0)
                    continue;
                // extra[4] (package name) is passed fourth and extra[3] (mDefLogo) fifth, the same
                // argument order registerApp uses.
                PushAppInfo proc = new PushAppInfo(appId, corpId, extra[2]
                        .toString(), extra[4].toString(),
                        extra[3].toString());
                proviers.add(proc);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Parses a byte range into a DOM Document with external general and parameter entities turned
     * off; if the factory rejects those features, the error is only logged and parsing continues.
     * Parse and I/O errors are rethrown as new exceptions without the original message.
     */
    public static Document getXmlDoc(byte[] data, int off, int len)
            throws Exception {
        Document doc;
        // 得到DOM解析器的工厂实例
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // 不解析外部实体
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            // 从DOM工厂中获得DOM解析器
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        ByteArrayInputStream fis = new ByteArrayInputStream(data, off, len);
        try {
            doc = db.parse(fis);
        } catch (SAXException e) {
            e.printStackTrace();
            throw new SAXException();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException();
        }
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException();
        }
        return doc;
    }

    /**
     * Transport in use by the worker: 1 for the NIO channel (connect, clientRun), 2 for the
     * blocking socket (connectPushServer, run); registerApp picks its write path from it.
     */
    public int m_nSocketType = 0;

    protected void postNotifyMessage(int id, String title, String content,
                                     String times, String roomName, String moduleName, String deviceName,
                                     String prefix, String appID, String msgID) {
    }
}
