/*
 * Wraps an OkHttp WebSocket with a small status machine and automatic reconnection. startConnect
 * clears the manual-close flag and calls buildConnect, which opens a socket unless one is already
 * connected or connecting. The listener stores the socket on open, resets the backoff and notifies
 * the CallBack. Failures, and sends the socket refuses, go through tryReconnect, which posts
 * reconnectRunnable on the main thread with a delay that grows ten seconds per attempt up to two
 * minutes. Each outgoing text is also broadcast inside the app, and stopConnect sets the flag that
 * blocks reconnects and then closes the socket.
 */
package com.fenrezo.acn.im.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.garmetor.lib.mgutils.LogUtils2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketOperator implements ISocketOperator {

    private static String TAG = "SocketOperator";
    // 重连间隔10s
    private final static int RECONNECT_INTERVAL = 10 * 1000;
    // 最大重连时间
    private final static long RECONNECT_MAX_TIME = 120 * 1000;

    //webSocket工作状态
    private int mCurrentStatus = -1;
    /**
     * Only startConnect and stopConnect change this flag; while it is true, tryReconnect schedules
     * nothing.
     */
    private boolean isManualClose = false;
    private boolean isNeedReconnect;

    private Context mContext;
    private String wsUrl;
    /**
     * Bound to the main looper, so reconnect attempts and delivery of text frames to the CallBack
     * run on the main thread.
     */
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mOkHttpClient;
    private Request mRequest;
    private WebSocket mWebSocket;
    private CallBack callBack;

    /**
     * Guards the newWebSocket call; it is separate from the object monitor that the synchronized
     * methods use.
     */
    private Lock mLock;
    /**
     * Attempts since the last successful open; it multiplies the reconnect delay and is reset by
     * cancelReconnect.
     */
    private int reconnectCount = 0;

    /**
     * -1 equals the initial value of mCurrentStatus, so a new operator starts closed and
     * buildConnect's default branch connects it.
     */
    private interface WebSocketStatus {
        int WEBSOCKET_CLOSE = -1; //服务器关闭了连接
        int WEBSOCKET_CONNECTED = 1; //服务器连接成功
        int WEBSOCKET_CONNECTING = 0; //服务器连接中
        int WEBSOCKET_RECONNECT = 2; //服务器重连接中
    }

    /**
     * The context serves the connectivity checks and the broadcasts; with a null context
     * isNetworkConnected is false.
     */
    public SocketOperator(Builder builder) {
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        callBack = builder.mCallBack;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
        mLock = new ReentrantLock();
    }

    /**
     * 连接 WebSocket 服务器
     */
    private synchronized void buildConnect() {
        // With no network the status is forced to closed, which then falls into the default branch
        // below, so a connect attempt is still made.
        if (!isNetworkConnected(mContext)) {
            setCurrentStatus(WebSocketStatus.WEBSOCKET_CLOSE);
        }

        switch (getCurrentStatus()) {
            // Connected and connecting skip the call, so repeated startConnect calls or a
            // reconnect firing while a handshake is pending do not open a second socket; closed
            // and reconnecting both connect.
            case WebSocketStatus.WEBSOCKET_CONNECTED:
            case WebSocketStatus.WEBSOCKET_CONNECTING:
                break;
            default:
                setCurrentStatus(WebSocketStatus.WEBSOCKET_CONNECTING);
                initWebSocket();
        }
    }

    private void cancelReconnect() {
        // Removing the pending runnable keeps a queued reconnect from firing after success or
        // disconnect, and the reset count makes the next backoff start at zero delay.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
    }

    private void connected() {
        cancelReconnect();
    }

    /**
     * 断开和 websocket 的连接
     */
    private void disconnect() {
        // An operator already marked closed returns here without cancelling calls or closing a
        // socket.
        if (mCurrentStatus == WebSocketStatus.WEBSOCKET_CLOSE) {
            return;
        }

        cancelReconnect();

        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
        if (mWebSocket != null) {
            // Code 1000 requests a normal closure; a false result only produces a debug log.
            boolean isClosed = mWebSocket.close(1000, "normal close");
            if (!isClosed) {
                LogUtils2.logDebug(TAG, "服务器连接失败");
            }
        }
        setCurrentStatus(WebSocketStatus.WEBSOCKET_CLOSE);
    }

    /**
     * 获取当前状态
     */
    private synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * 初始化
     */
    private void initWebSocket() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .build();
        }

        // The request is built once from wsUrl and reused for every reconnect.
        if (mRequest == null) {
            mRequest = new Request.Builder()
                    .url(wsUrl)
                    .build();
        }

        // Cancels calls still running on this client, so a handshake from an earlier attempt is
        // dropped before the new one starts.
        mOkHttpClient.dispatcher().cancelAll();

        //锁是为了保证只有一个线程可以修改Connect
        try {
            mLock.lockInterruptibly();
            try {
                // newWebSocket returns at once and its result is discarded; the outcome arrives in
                // mWebSocketListener, and mWebSocket is set only in onOpen.
                mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
            } finally {
                mLock.unlock();
            }
        } catch (InterruptedException e) {
        }
    }

    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network yields null here, and the method then returns false.
            NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // This is the only place mWebSocket is assigned, so send works only after an open has
            // happened.
            mWebSocket = webSocket;
            setCurrentStatus(WebSocketStatus.WEBSOCKET_CONNECTED);
            connected();
            if (callBack != null) {
                callBack.onOpen();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            // On a background thread the work is posted to the main thread: a "receive_text"
            // broadcast, then the callback. When already on the main thread, only the callback
            // runs.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils2.logDebug(TAG, "Not MainLooper: onMessage text");
                        Intent intent = new Intent("com.fenrezo.acn.im.IMBroadcastReceiver");
                        intent.setPackage(mContext.getPackageName());
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        intent.putExtra("receive_text", text);
                        mContext.sendBroadcast(intent);

                        if (callBack != null) {
                            callBack.onReceiveMessage(text);
                        }
                    }
                });
            } else {
                LogUtils2.logDebug(TAG, "MainLooper: onMessage text");
                if (callBack != null) {
                    callBack.onReceiveMessage(text);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils2.logDebug(TAG, "Not MainLooper: onMessage bytes");
                    }
                });
            } else {
                LogUtils2.logDebug(TAG, "MainLooper: onMessage bytes");
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
            try {
                // Reconnect is scheduled from the listener thread; any exception here is caught
                // and printed, so it does not escape the callback.
                tryReconnect();
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils2.logDebug(TAG, "Not MainLooper: onFailure");
                        }
                    });

                } else {
                    LogUtils2.logDebug(TAG, "MainLooper: onFailure");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            // Closing and closed events are only logged; they change no status and schedule no
            // reconnect.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils2.logDebug(TAG, "Not MainLooper: onClosing");
                    }
                });

            } else {
                LogUtils2.logDebug(TAG, "MainLooper: onClosing");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils2.logDebug(TAG, "Not MainLooper: onClosed");
                    }
                });

            } else {
                LogUtils2.logDebug(TAG, "MainLooper: onClosed");
            }
        }
    };

    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils2.logDebug(TAG, "服务器重连接中...");
            // Runs on the main thread and goes through buildConnect, so the status check there
            // still prevents a duplicate connect.
            buildConnect();
        }
    };

    /**
     * 开启重连
     */
    private void tryReconnect() {
        // The non-short-circuit | evaluates both operands; the method returns when reconnection is
        // disabled or the user closed the link.
        if (!isNeedReconnect | isManualClose) {
            return;
        }

        if (!isNetworkConnected(mContext)) {
            // Without a network nothing is scheduled, so only another startConnect restarts the
            // connection.
            setCurrentStatus(WebSocketStatus.WEBSOCKET_CLOSE);
            return;
        }

        setCurrentStatus(WebSocketStatus.WEBSOCKET_RECONNECT);

        // Delay is count × 10000 ms, capped at 120000: count 0 gives 0 ms, count 3 gives 30000 ms,
        // count 13 would give 130000 and is capped to 120000.
        long delay = reconnectCount * RECONNECT_INTERVAL;
        wsMainHandler.postDelayed(reconnectRunnable, delay > RECONNECT_MAX_TIME ? RECONNECT_MAX_TIME : delay);
        // The count rises after scheduling, so the first retry after a drop runs immediately.
        reconnectCount++;
    }

    /**
     * 发送消息
     */
    private boolean send(Object msg) {
        boolean isSend = false;
        // Outside the connected state nothing is sent and false is returned without a reconnect.
        if (mWebSocket != null && mCurrentStatus == WebSocketStatus.WEBSOCKET_CONNECTED) {
            if (msg instanceof String) {
                isSend = mWebSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                isSend = mWebSocket.send((ByteString) msg);
            }

            // A false result from WebSocket.send means the frame was not queued, and that starts a
            // reconnect.
            if (!isSend) {
                tryReconnect();
            }
        }
        return isSend;
    }


    /**
     * onOpen fires after each successful open and onReceiveMessage for each text frame; binary
     * frames are only logged.
     */
    public interface CallBack {
        public void onReceiveMessage(String message);

        public void onOpen();
    }

    /**
     * Shares the object monitor with getCurrentStatus, isConnected and buildConnect, so status
     * reads and writes through these methods are serialised.
     */
    private synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    @Override
    public synchronized boolean isConnected() {
        return mCurrentStatus == WebSocketStatus.WEBSOCKET_CONNECTED;
    }

    @Override
    public boolean sendMessage(String message) {
        //广播
        Intent intent = new Intent("com.fenrezo.acn.im.IMBroadcastReceiver");
        // Every outgoing text is broadcast in the app under "send_text" before sending, even when
        // the send below returns false.
        intent.setPackage(mContext.getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("send_text", message);
        mContext.sendBroadcast(intent);

        return send(message);
    }

    @Override
    public void startConnect() {
        // Clearing the flag turns reconnects back on after a stopConnect.
        isManualClose = false;
        buildConnect();
    }

    @Override
    public void stopConnect() {
        // The flag is set before disconnect, so failure callbacks caused by the close do not
        // schedule a reconnect.
        isManualClose = true;
        disconnect();
    }


    /**
     * The setters are package-private and build is public; needReconnect defaults to true, and
     * without a client initWebSocket creates its own.
     */
    public static final class Builder {
        private Context mContext;
        private String wsUrl;
        private boolean needReconnect = true;
        private CallBack mCallBack;
        private OkHttpClient mOkHttpClient;

        Builder(Context context) {
            this.mContext = context;
        }

        Builder client(OkHttpClient val) {
            mOkHttpClient = val;
            return this;
        }

        Builder needReconnect(boolean val) {
            needReconnect = val;
            return this;
        }

        Builder wsUrl(String val) {
            wsUrl = val;
            return this;
        }

        Builder callBack(CallBack val) {
            mCallBack = val;
            return this;
        }

        public SocketOperator build() {
            return new SocketOperator(this);
        }
    }
}
