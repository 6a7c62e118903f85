/*
 * Background service that keeps one WebSocket session open through a SocketOperator and moves chat
 * messages between it, the MessageManager cache and the app's screens. onCreate builds the
 * operator from IMParams, starts connecting on a worker thread and schedules a heartbeat, and the
 * callback sends an init frame each time the socket opens. Outgoing sends and read reports turn a
 * TransferMessage into JSON on a new thread. Inbound frames are parsed, cached and announced with
 * a TAKE_MESSAGE broadcast whose "type" extra tells listeners what changed. exit tears down the
 * socket and the timer and stops the service.
 */
package com.fenrezo.acn.im.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.fenrezo.acn.im.data.model.MessageContent;
import com.fenrezo.acn.im.data.model.TransferMessage;
import com.fenrezo.acn.im.data.model.cache.ContactMessage;
import com.fenrezo.acn.im.data.model.cache.ContactUser;
import com.fenrezo.acn.im.data.model.cache.MessageInfo;
import com.fenrezo.acn.im.data.model.cache.MessageManager;
import com.fenrezo.acn.im.util.GsonUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class IMService extends Service implements IIMManager {

    /**
     * Action and extra key of the UI-refresh broadcast; the extra carries MESSAGE_SEND,
     * MESSAGE_RECEIVE or MESSAGE_ACK to say whether a send, a receive or an ack changed the cache.
     */
    public static final String TAKE_MESSAGE = "Take_Message";
    public static final String MESSAGE_KEY = "type";
    public static final int MESSAGE_SEND = 1;
    public static final int MESSAGE_RECEIVE = 2;
    public static final int MESSAGE_ACK = 3;

    /**
     * Copied from IMParams.USER_TOKEN once, when the class is initialised; readMessage signs with
     * this copy, while the other frames read IMParams directly.
     */
    private static final String token = IMParams.USER_TOKEN;

    /**
     * Set to null by exit. Every user first copies it to a local and checks that local for null,
     * so timer ticks or worker threads that run after exit drop their frame instead of failing.
     */
    private SocketOperator socketOperator;

    private Timer timer;

    /**
     * 发送心跳包
     */
    private void sendHeartbeat() {
        timer = new Timer();
        // The first heartbeat goes 1000 ms after scheduling, then one every HEARTBEAT_TIME_PERIOD
        // ms, read at this moment. With the default 3000 the frames go at 1 s, 4 s, 7 s and so on,
        // on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TransferMessage transferMessage = new TransferMessage(0, IMParams.USER_TOKEN);
                String message = GsonUtils.getInstance().toJson(transferMessage);
                SocketOperator operator = socketOperator;
                if (operator != null)
                    operator.sendMessage(message);
            }
        }, 1000, IMParams.HEARTBEAT_TIME_PERIOD);
    }

    private void sendMessageBroadcast(int type) {
        Intent intent = new Intent(TAKE_MESSAGE);
        // Limiting the broadcast to this package keeps it inside the app.
        intent.setPackage(getPackageName());
        intent.putExtra(MESSAGE_KEY, type);
        sendBroadcast(intent);
    }

    /**
     * 启动长连接
     */
    private void startConnect() {
        new Thread() {
            @Override
            public void run() {
                // Runs off the main thread. The socket opens later; socketCallBack.onOpen sends the
                // init frame on each open, reconnects included.
                SocketOperator operator = socketOperator;
                if (operator == null)
                    return;
                operator.startConnect();
            }
        }.start();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no IBinder; the service is driven by startService intents from
        // IMInterface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The client sends pings every 15 seconds, so a dead connection shows up as a listener
        // failure, and SocketOperator turns that failure into a reconnect.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .pingInterval(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // WS_URL is read only here, so a URL set after the service is created is not used by this
        // operator.
        socketOperator = new SocketOperator.Builder(getBaseContext())
                .client(okHttpClient)
                .needReconnect(true)
                .wsUrl(IMParams.WS_URL)
                .callBack(new socketCallBack()).build();
        //启动长链接
        startConnect();
        //初始化计时器
        sendHeartbeat();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发送消息
     */
    @Override
    public void sendMessage(ContactUser contactUser, MessageContent messageContent) {
        if (contactUser == null || messageContent == null)
            return;

        // The contact's unread count and last time are reset on the caller's thread before the
        // worker thread starts.
        contactUser.unReadCount = 0;
        contactUser.lastTime = "";
        new Thread() {
            @Override
            public void run() {
                TransferMessage transferMessage = new TransferMessage(2, IMParams.USER_TOKEN);
                transferMessage.receiver = contactUser.id;
                if (messageContent != null) {
                    transferMessage.msgId = messageContent.getMsgId();
                    transferMessage.content = messageContent;
                }
                String message = GsonUtils.getInstance().toJson(transferMessage);
                SocketOperator operator = socketOperator;
                if (operator != null)
                    operator.sendMessage(message);

                //更新缓存
                ContactMessage contactMessage = new ContactMessage();
                contactMessage.contactUser = contactUser;
                if (messageContent != null) {
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setContent(messageContent);
                    messageInfo.setTime("");
                    messageInfo.setToAck(0); //0：发送中  1：已送达
                    messageInfo.setToUserId(contactUser.id);

                    contactMessage.messageList = new ArrayList<>();
                    contactMessage.messageList.add(messageInfo);
                }
                MessageManager.getInstance().addContactMessages(contactMessage);

                //通知页面更新ui
                sendMessageBroadcast(MESSAGE_SEND);
            }
        }.start();

    }

    /**
     * 用户读了消息
     */
    @Override
    public void readMessage(String toUserId, String toMsgId) {
        new Thread() {
            public void run() {
                // Uses the token copied at class initialisation, not the current IMParams value.
                TransferMessage transferMessage = new TransferMessage(2, token);
                transferMessage.receiver = toUserId;
                transferMessage.msgId = toMsgId;
                String message = GsonUtils.getInstance().toJson(transferMessage);
                SocketOperator operator = socketOperator;
                if (operator != null)
                    operator.sendMessage(message);

            }
        }.start();

    }

    /**
     * 退出长链接
     */
    @Override
    public void exit() {
        if (socketOperator != null) {
            // stopConnect sets the manual-close flag first, so failures raised by this close
            // schedule no reconnect.
            socketOperator.stopConnect();
            socketOperator =null;
        }

        if (timer != null) {
            // Cancelling stops future heartbeats; the timer field keeps the cancelled instance.
            timer.cancel();
        }

        stopSelf();
    }

    /**
     * 长连接回调
     */
    class socketCallBack implements SocketOperator.CallBack {

        @Override
        public void onOpen() {
            //发送初始化消息
            TransferMessage transferMessage = new TransferMessage(1, IMParams.USER_TOKEN);
            String message = GsonUtils.getInstance().toJson(transferMessage);
            SocketOperator operator = socketOperator;
            if (operator != null)
                operator.sendMessage(message);
        }

        @Override
        public void onReceiveMessage(String message) {
            //收到消息
            TransferMessage transferMessage = GsonUtils.getInstance().fromJson(message, TransferMessage.class);
            switch (transferMessage.type) {
                case 2: //接受消息
                {
                    //更新缓存
                    ContactMessage contactMessage = new ContactMessage();

                    // The incoming contact carries only the id taken from the frame's receiver
                    // field.
                    contactMessage.contactUser = new ContactUser();
                    contactMessage.contactUser.id = transferMessage.receiver;

                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setContent(transferMessage.content);
                    messageInfo.setTime(transferMessage.sendTime);
                    messageInfo.setToAck(1); //0：发送中  1：已送达
                    // The stored message is addressed to the signed-in user because it arrived
                    // from the server.
                    messageInfo.setToUserId(IMParams.USER_ID);

                    contactMessage.messageList = new ArrayList<>();
                    contactMessage.messageList.add(messageInfo);

                    MessageManager.getInstance().addContactMessages(contactMessage);

                    //通知页面更新ui
                    sendMessageBroadcast(MESSAGE_RECEIVE);
                    break;
                }
                case 7: //消息状态ack
                {
                    //更新缓存
                    MessageManager.getInstance().updateMessageAckStatus(transferMessage.receiver, transferMessage.msgId);

                    //通知页面更新ui
                    sendMessageBroadcast(MESSAGE_ACK);
                    break;
                }
                default:
                    break;

            }

        }
    }

    /**
     * activity和service通信
     * 主要是activity绑定service
     */
    public class IMBinder extends Binder {
        public IIMManager getService() {
            return IMService.this;
        }
    }
}
