/*
 * Keeps one process-wide OkHttp WebSocket connection and reopens it after close or failure with a
 * growing delay. init must run before connect, because buildConnect reads the config and locks the
 * lock created there. OkHttp calls the listener on its own thread; the listener records the open
 * socket, posts text frames to the main thread for OnMessageListener, reports open, close and
 * failure to OnConnectCallback, and schedules reconnectRunnable on the main-thread handler. An
 * integer status (-1 closed, 0 connecting, 1 connected, 2 error) is shared by the callbacks,
 * buildConnect, disconnect and send. closeConnect sets a manual-close flag that stops reconnects
 * until connect clears it.
 */
package com.fenrezo.acn.im.socket.core;

import android.os.Handler;
import android.os.Looper;

import com.fenrezo.acn.im.socket.listener.OnConnectCallback;
import com.fenrezo.acn.im.util.GsonUtils;
import com.fenrezo.acn.im.util.LogUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.garmetor.sdk.mghttp.MGSimpleHttp;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

class WebSocketBootstrap {

    private static String TAG = "WebSocketBootstrap";

    /**
     * The delay grows by this step per failed attempt: attempt counts 0, 1 and 2 wait 0 s, 10 s
     * and 20 s.
     */
    private static final int RECONNECT_INTERVAL = 10 * 1000;    //重连自增步长

    /**
     * Caps the delay, so counts of 12 and above (120 s, 130 s, ...) all wait 2 minutes.
     */
    private static final long RECONNECT_MAX_TIME = 2 * 60 * 1000;   //最大重连间隔

    private int reconnectCount = 0;  //重连次数
    private boolean isManualClose = false;   //是否手动关闭连接
    private int mCurrentStatus = -1;   //连接状态：-1 已断开，0 连接中，1 已连接，2 连接出错

    private OkHttpClient mOkHttpClient;
    private Request mRequest;
    private IMNetworkAPIConfig mConfigOptions;
    private WebSocket mWebSocket;
    private Lock mLock;

    @SuppressWarnings("FieldCanBeLocal")
    private OnConnectCallback mOnConnectListener;
    private OnMessageListener mOnMessageListener;

    /**
     * Delivers messages on the main thread and also times reconnects, so removeCallbacks must use
     * this same handler.
     */
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());

    private WebSocketBootstrap() {
    }

    private static final WebSocketBootstrap mInstance = new WebSocketBootstrap();

    public static synchronized WebSocketBootstrap getInstance() {
        return mInstance;
    }

    /**
     * Must be called before connect; calling it again replaces both the config and the lock.
     */
    public void init(IMNetworkAPIConfig options) {
        //设置配置，
        this.mConfigOptions = options;
        mLock = new ReentrantLock();
    }

    private WebSocketListener mWebSocketListener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtils.println(TAG, "  WebSocketListener  onOPen");
            // Kept so that send and disconnect can reach the socket; it is only ever assigned
            // here, once the handshake has succeeded.
            WebSocketBootstrap.this.mWebSocket = webSocket;
            // Sets the status to 1 and drops any pending reconnect, resetting the attempt count to
            // 0.
            WebSocketBootstrap.this.connected();
            if (WebSocketBootstrap.this.mOnConnectListener != null) {
                mOnConnectListener.onSuccess();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Moves the text to the main thread so OnMessageListener always runs there.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(() -> {
                    LogUtils.println(TAG, "  WebSocketListener  Not MainLooper: onMessage text");
                    if (mOnMessageListener != null) {
                        mOnMessageListener.onReceiveMessage(text);
                    }
                });
            } else {
                LogUtils.println(TAG, "  WebSocketListener  MainLooper: onMessage text");
                if (mOnMessageListener != null) {
                    mOnMessageListener.onReceiveMessage(text);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged and are never passed to a listener.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(() -> LogUtils.println(TAG, "  WebSocketListener  Not MainLooper: onMessage bytes"));
            } else {
                LogUtils.println(TAG, "  WebSocketListener  MainLooper: onMessage bytes");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close so OkHttp completes it and calls onClosed.
            webSocket.close(1000, null);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(() -> LogUtils.println(TAG, "  WebSocketListener  Not MainLooper: onClosing"));
            } else {
                LogUtils.println(TAG, "  WebSocketListener  MainLooper: onClosing");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(() -> LogUtils.println(TAG, "  WebSocketListener Not MainLooper: onClosed"));
            } else {
                LogUtils.println(TAG, "  WebSocketListener  MainLooper: onClosed");
            }
            // Schedules a reconnect unless it is disabled or the close was manual; onExist is
            // reported either way.
            WebSocketBootstrap.this.tryReconnect();
            if (WebSocketBootstrap.this.mOnConnectListener != null) {
                mOnConnectListener.onExist();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            try {
                // Scheduling runs inside the try so that an exception there or in logging still
                // lets onFailure reach the callback below.
                WebSocketBootstrap.this.tryReconnect();
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post(() -> LogUtils.println(TAG, "  WebSocketListener Not MainLooper: onFailure"));
                } else {
                    LogUtils.println(TAG, "  WebSocketListener  MainLooper: onFailure");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (WebSocketBootstrap.this.mOnConnectListener != null) {
                mOnConnectListener.onFailure();
            }
        }
    };

    /**
     * A single instance, so cancelReconnect can remove every pending post of it.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.println(TAG, "  服务器重连接中...");
            buildConnect();
        }
    };

    /**
     * 连接网络
     */
    private synchronized void buildConnect() {
        // A connection that is opening (0) or open (1) is left alone, so repeated connect calls or
        // a late reconnect never open a second socket; states -1 and 2 start a new attempt.
        switch (getCurrentStatus()) {
            case 1:
            case 0:
                break;
            default:
                setCurrentStatus(0);
                initWebSocket();
        }
    }

    private void initWebSocket() {
        // Created on first use and then reused for every reconnect.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .build();
        }
        // The socket goes to the host the HTTP client is pointed at (the host setting), on the
        // configured path; the request is built again only when that host changes.
        HttpUrl base = HttpUrl.get(MGSimpleHttp.getInstance().getBaseUrl());
        HttpUrl url = HttpUrl.get(mConfigOptions.getServerUrl().replaceFirst("^ws", "http")).newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
        if (mRequest == null || !mRequest.url().equals(url)) {
            mRequest = new Request.Builder().url(url).build();
        }
        // Cancels calls still queued or running on this client before the new socket is requested.
        mOkHttpClient.dispatcher().cancelAll();
        try {
            // If the waiting thread is interrupted, no socket is requested and the status stays 0.
            mLock.lockInterruptibly();
            try {
                // Returns at once; the outcome comes back only through mWebSocketListener.
                mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
            } finally {
                mLock.unlock();
            }
        } catch (InterruptedException e) {

        }
    }

    private void connected() {
        setCurrentStatus(1);
        cancelReconnect();
    }

    private void cancelReconnect() {
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
    }

    /**
     * 尝试重连
     */
    private void tryReconnect() {
        // Returns without scheduling when the config turns reconnects off or the close was manual.
        if (!mConfigOptions.getIsNeedReconnect() | isManualClose) {
            return;
        }
        // Status 2 lets buildConnect go ahead when the runnable fires.
        setCurrentStatus(2);
        long delay = reconnectCount * RECONNECT_INTERVAL;
        wsMainHandler.postDelayed(reconnectRunnable, Math.min(delay, RECONNECT_MAX_TIME));
        // The count rises after the post, so the first retry runs with no delay.
        reconnectCount++;
    }

    /**
     * 主动断开连接
     */
    public void closeConnect() {
        // Set before disconnect so that the close callbacks it triggers schedule no reconnect.
        isManualClose = true;
        disconnect();
    }

    public synchronized boolean isConnected() {
        return mCurrentStatus == 1;
    }

    /**
     * 断开连接
     */
    @SuppressWarnings("all")
    private void disconnect() {
        // Already closed, so there is nothing to cancel or close.
        if (mCurrentStatus == -1) {
            return;
        }
        cancelReconnect();
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
        if (mWebSocket != null) {
            // OkHttp returns false when a close has already begun or the socket was cancelled;
            // mWebSocket still refers to this socket afterwards.
            boolean isClosed = mWebSocket.close(1000, "normal close");
            if (!isClosed) {
                LogUtils.println(TAG, "  服务器连接失败...");
            }
        }
        // -1 lets a later connect pass buildConnect's status check.
        setCurrentStatus(-1);
    }

    private synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    private synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    public void connect() {
        // Clears the manual-close flag so that close and failure can schedule reconnects again.
        isManualClose = false;
        buildConnect();
    }

    public void setOnMessageListener(OnMessageListener pOnMessageListener) {
        mOnMessageListener = pOnMessageListener;
    }

    public interface OnMessageListener {
        void onReceiveMessage(String message);
    }

    public void setOnConnectListener(OnConnectCallback pOnConnectListener) {
        mOnConnectListener = pOnConnectListener;
    }

    private void send(Object text) {
        // Only sends while connected; in any other state the message is dropped without notice.
        if (mWebSocket != null && mCurrentStatus == 1) {
            boolean isSend;
            if (text instanceof String) {
                isSend = mWebSocket.send((String) text);
            } else if (text instanceof ByteString) {
                isSend = mWebSocket.send((ByteString) text);
            } else {
                // Any object other than a String or ByteString is serialized to JSON text.
                String textSend = GsonUtils.getInstance().toJson(text);
                LogUtils.println(TAG, "   send msg :" + textSend);
                isSend = mWebSocket.send(textSend);

            }
            // 发送消息失败，尝试重连
            if (!isSend) {
                tryReconnect();
            }
        }
    }

    public void sendMessage(Object text) {
        // Drops null messages, as well as every message sent before the first successful open.
        if (text == null || mWebSocket == null) {
            return;
        }
        send(text);
    }

}
