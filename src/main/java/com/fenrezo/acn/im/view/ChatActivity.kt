/*
 * Runs a one-to-one chat screen: it shows a message list, sends text, picture and room-card
 * messages, and switches audio between speaker and earpiece. Outgoing messages go through
 * sendMessage, which stamps and shows them and broadcasts a contact update. Pictures are uploaded
 * first unless their URL is already remote; other content goes straight to the presenter. Incoming
 * packets from the chat partner arrive through chatMessageReceiver, and older history comes from
 * the presenter into setHistoryMsgData. mData and the adapter must both be changed for every
 * insert, and onCreate must set mChatUser before any code that reads it.
 */
package com.fenrezo.acn.im.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.calroria.chatinput.emoji.listener.OnExtraOperateListener
import com.calroria.chatinput.listener.OnInputListener
import com.calroria.chatinput.model.FileItem
import com.calroria.messagelist.commons.models.IMessage
import com.calroria.messagelist.messages.CustomMsgConfig
import com.calroria.messagelist.messages.MsgListAdapter
import com.calroria.messagelist.messages.ViewHolderController
import com.calroria.messagelist.messages.ptr.PtrHandler
import com.calroria.messagelist.messages.ptr.PullToRefreshLayout
import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.IMManager
import com.fenrezo.acn.im.ImageSelectUtil
import com.fenrezo.acn.im.R
import com.fenrezo.acn.im.contract.ChatContract
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo
import com.fenrezo.acn.im.data.model.msg.MessageContent
import com.fenrezo.acn.im.data.model.msg.MessageInfo
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.data.model.msg.RoomCard
import com.fenrezo.acn.im.listener.ImageUploadCallback
import com.fenrezo.acn.im.presenter.ChatPresenter
import com.fenrezo.acn.im.service.ChatMessageReceiver
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.LogUtils
import com.fenrezo.acn.im.util.SoftHideKeyBoardUtil
import com.fenrezo.acn.im.widget.titlebar.CommonTitleBar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class ChatActivity : AppCompatActivity(), ChatContract.View, SensorEventListener {

    companion object {
        private const val TAG = "MessageListActivity"
    }

    /**
     * Created on first use; it is registered in onCreate and unregistered in onDestroy.
     */
    private val mHeadsetDetectBroadcastReceiver: HeadsetDetectReceiver by lazy { HeadsetDetectReceiver() }
    /**
     * Local copy of the shown messages, oldest first: history pages are inserted at index 0 and
     * new messages are appended. loadNextPage and markReadMessage search this list, so every
     * adapter insert must also update it.
     */
    private val mData: MutableList<MessageInfo> = mutableListOf()
    /**
     * The signed-in user, read from the shared config; outgoing messages take their sender id and
     * type from it.
     */
    private val mUser: MsgUser by lazy { IMNetworkAPIFactory.config.user }
    private val mPresenter: ChatContract.Presenter by lazy { ChatPresenter(this) }
    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    private var mPowerManager: PowerManager? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    /**
     * Assigned only in onCreate when mIsBlock is true, and read only behind that same flag in
     * sendMessage.
     */
    private lateinit var mBlockMsg: String
    private lateinit var mAdapter: MsgListAdapter<MessageInfo>
    private lateinit var mChatView: ChatView

    private var mIsBlock: Boolean = false
    private var mRoomCard: RoomCard? = null
    /**
     * Set from the launching intent's "ChatUser" extra in onCreate; the title bar, the incoming
     * filter and the close broadcast all read it.
     */
    internal lateinit var mChatUser: MsgUser
    private val chatMessageReceiver: ChatMessageReceiver by lazy {
        ChatMessageReceiver(this, object : ChatMessageReceiver.OnMessageReceiveListener {
            override fun onReceive(socketDataPacket: SocketDataPacket) {
                val sender = socketDataPacket.sender
                // Packets whose sender is anyone other than the current chat partner are dropped
                // silently.
                if (sender?.userId == mChatUser.userId) {
                    // 聊天对象的聊天消息
                    if (socketDataPacket.type == 2) {
                        // 收到消息，回复已接收
                        IMNetworkAPIFactory.imAPI.sendAckReceiveChatMsg(socketDataPacket.id)
                    }

                    // 拼装展示消息，并推送到界面
                    val messageInfo = MessageInfo()
                    // The message is attributed to the chat partner rather than to the packet's
                    // sender object, and it is marked as received before it is shown.
                    messageInfo.messageId = socketDataPacket.id.toString()
                    messageInfo.fromUserId = mChatUser.userId
                    messageInfo.fromType = mChatUser.type
                    messageInfo.message = socketDataPacket.content
                    messageInfo.setSendTimeString(socketDataPacket.sendTime)
                    messageInfo.messageStatus = IMessage.MessageStatus.RECEIVE_SUCCEED
                    addMessageInfo(messageInfo)
                }
            }
        })
    }

    /**
     * Shows a room card as a local message in CREATED state without sending it; sending happens
     * later through the custom-click listener in initMsgView.
     */
    private fun createRoomCardMessage(roomCard: RoomCard) {
        val messageContent = MessageContent()
                .createRoomCardMsg(roomCard)
        val messageInfo = MessageInfo(messageContent)
        messageInfo.fromUserId = mUser.userId
        messageInfo.fromType = mUser.type
        val sendTime = SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(Date())
        messageInfo.setSendTimeString(sendTime)
        messageInfo.messageStatus = IMessage.MessageStatus.CREATED
        addMessageInfo(messageInfo)
    }

    private fun initChatInputView() {
        mChatView = findViewById(R.id.chat_view)
        mChatView.initModule()
        mChatView.setOnInputListener(object : OnInputListener {
            override fun onSendTextMessage(input: CharSequence): Boolean {
                // Returning false for empty input leaves the input view's own handling in place;
                // non-empty text is sent through sendMessage, so the block check applies to it.
                if (input.isEmpty()) {
                    return false
                }
                sendMessage(MessageInfo(MessageContent().createTextMsg(input.toString())))
                return true
            }

            override fun switchMenuMode(isOpen: Boolean): Boolean {
                // Opening or closing a menu changes the list's height, so the list is scrolled
                // back to the newest message.
                scrollToBottom()
                return true
            }
        })
        mChatView.setOnMoreMenuChannelListener(object : ChatView.OnMoreMenuChannelListener {
            override fun onPicture() {
                ImageSelectUtil()
                        .go2SelectImage(this@ChatActivity, 1, 1)
            }
        })

        // The extra-operate button is wired only for this platform value; the click is forwarded
        // to IMManager.extraOperateListener with this activity, and nothing happens when that
        // listener is null.
        if (IMNetworkAPIFactory.config.platform == 4) {
            mChatView.chatInputView.setOnExtraOperateListener(object : OnExtraOperateListener{
                override fun extraClick(context: Context) {
                    val extraOperateListener = IMManager.extraOperateListener
                    extraOperateListener?.extraClick(this@ChatActivity)
                }
            })
        }
    }

    private fun initMsgView() {
        val holdersConfig = MsgListAdapter.HoldersConfig()
        mAdapter = MsgListAdapter("0", holdersConfig, IMManager.messageImageLoader)
        mChatView.setAdapter(mAdapter)
        // Both send and receive custom types use the same RoomCardViewHolder and differ only in
        // layout and flag, so room cards render on either side.
        mAdapter.addCustomMsgType(IMessage.MessageType.SEND_CUSTOM.ordinal, CustomMsgConfig(IMessage.MessageType.SEND_CUSTOM.ordinal, R.layout.item_send_room_card, true, RoomCardViewHolder::class.java))
        mAdapter.addCustomMsgType(IMessage.MessageType.RECEIVE_CUSTOM.ordinal, CustomMsgConfig(IMessage.MessageType.RECEIVE_CUSTOM.ordinal, R.layout.item_receive_room_card, false, RoomCardViewHolder::class.java))

        mChatView.ptrLayout.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(layout: PullToRefreshLayout?) {
                LogUtils.println("imMessageLog", "PullToRefresh")
                // Pulling down asks the presenter for the next older page; the refresh spinner is
                // stopped in setHistoryMsgData.
                loadNextPage()
            }
        })

        mAdapter.setOnLoadMoreListener(object : MsgListAdapter.OnLoadMoreListener {
            override fun onLoadMore(page: Int, totalCount: Int) {
                LogUtils.println("imMessageLog", "OnLoadMoreListener")
            }
        })
        mAdapter.setOnMsgClickListener(object : MsgListAdapter.OnMsgClickListener<MessageInfo> {
            override fun onMessageClick(message: MessageInfo) {
                LogUtils.println("imMessageLog", "OnMsgClickListener")

                // An image opens only when it has a media path, and only if
                // IMManager.messageItemClickListener is set. A custom message opens its room only
                // when it carries a room card.
                if ((message.type == IMessage.MessageType.RECEIVE_IMAGE.ordinal || message.type == IMessage.MessageType.SEND_IMAGE.ordinal) && !TextUtils.isEmpty(message.getMediaFilePath())) {
                    LogUtils.println("imMessageLog", "OnMsgClickListener...onImageItemClick..." + message.getMsgId())
                    IMManager.messageItemClickListener?.onImageItemClick(this@ChatActivity, message.getMediaFilePath()!!)
                } else if (message.type == IMessage.MessageType.RECEIVE_CUSTOM.ordinal || message.type == IMessage.MessageType.SEND_CUSTOM.ordinal) {
                    if (message.getRoomCard() != null) {
                        LogUtils.println("imMessageLog", "OnMsgClickListener...onRoomItemClick" + message.getMsgId())
                        IMManager.messageItemClickListener?.onRoomItemClick(this@ChatActivity, message.getRoomCard()!!.roomId)
                    }
                }
            }
        })
        mAdapter.setMsgLongClickListener(object : MsgListAdapter.OnMsgLongClickListener<MessageInfo> {
            override fun onMessageLongClick(view: View, message: MessageInfo) {
                LogUtils.println("imMessageLog", "MsgLongClickListener")
            }
        })
        mAdapter.setOnAvatarClickListener(object : MsgListAdapter.OnAvatarClickListener<MessageInfo> {
            override fun onAvatarClick(message: MessageInfo) {
                // The cast assumes every message's fromUser is a MsgUser; any other type throws a
                // ClassCastException here.
                val user = message.fromUser as MsgUser
                LogUtils.println("imMessageLog", "OnAvatarClickListener:" + user.avatar)
                IMManager.messageItemClickListener?.onAvatarItemClick(this@ChatActivity, user)
            }
        })
        mAdapter.setMsgStatusViewClickListener(object : MsgListAdapter.OnMsgStatusViewClickListener<MessageInfo> {
            override fun onStatusViewClick(message: MessageInfo) {
                LogUtils.println("imMessageLog", "MsgStatusViewClickListener")

                // Tapping the status icon of a failed message sends it again through
                // retrySendMessage.
                retrySendMessage(message)
            }
        })

        mAdapter.setOnMsgCustomClickListener(object : MsgListAdapter.OnMsgCustomClickListener<MessageInfo> {
            override fun onMessageCustomClick(i: Int, messageInfo: MessageInfo) {

                // This sends an already shown custom message, such as the room card from
                // createRoomCardMessage. Unlike sendMessage, it does not check mIsBlock and does
                // not assign a new requestId.
                messageInfo.messageStatus = IMessage.MessageStatus.SEND_GOING
                messageInfo.setSendTimeString(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()))

                sendBroadcastBySendChatMessage(messageInfo.message, messageInfo.timeString)

                mPresenter.sendMessage(messageInfo)
            }
        })
    }

    private fun loadNextPage() {
        // 0 asks for the first page. Otherwise the oldest loaded message whose id parses as an
        // Int gives the cursor; with no such message the first page is asked for.
        var messageId = 0
        // Example: if mData holds ids "uuid-x", "105" and "110", the first one fails toIntOrNull,
        // so 105 is requested as the cursor.
        if (mData.size > 0) {
            val firstMessage = mData.firstOrNull { it.messageId?.toIntOrNull() != null }
            messageId = firstMessage?.messageId?.toIntOrNull() ?: 0
        }
        mPresenter.getHistoryMsgData(messageId)
    }

    // 监听耳机广播
    private fun registerHeadsetDetectBroadcastReceiver() {
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver gets the current headset
        // state as soon as it is registered.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(mHeadsetDetectBroadcastReceiver, filter)
    }

    // 注册听筒播放模式监听器
    @SuppressLint("InvalidWakeLockTag")
    private fun registerProximitySensorListener() {
        // Any failure while getting the power or sensor service is only printed. If it happens,
        // mSensorManager or mPowerManager may stay null, and later `!!` uses depend on them.
        try {
            mPowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // The wake lock is only created here; setScreenOff acquires it when the phone is near
            // the ear during playback.
            mWakeLock = mPowerManager!!.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    TAG)
            mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            mSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            mSensorManager!!.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重发消息
     * @param messageInfo
     */
    private fun retrySendMessage(messageInfo: MessageInfo) {
        // The message is stamped with a new time and shown as sending again. It then takes the
        // same branch as in sendMessage, but it is not re-added to the list and no contact
        // broadcast is sent.
        messageInfo.setSendTimeString(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()))
        messageInfo.messageStatus = IMessage.MessageStatus.SEND_GOING

        if (messageInfo.message != null) {
            // 3 为图片消息
            if (messageInfo.message!!.contentType == 3) {
                // If a previous upload succeeded, picUrl already holds the server URL, so
                // sendImageMessage sends it directly instead of uploading again.
                sendImageMessage(messageInfo)
            } else {
                mPresenter.sendMessage(messageInfo)
            }
        }

        mAdapter.notifyItemChanged(0)
    }

    private fun scrollToBottom() {

        // The Handler is bound to the calling thread's looper, which is the main thread for all
        // callers here. Position 0 is the newest message, because new messages are inserted at the
        // start of the adapter.
        Handler().postDelayed({
            mChatView.messageListView.smoothScrollToPosition(0)
        }, 200)

    }

    private fun sendBroadcastByClose() {

        val intent = Intent(ConstantHelper.Intent.ACTION_SENDER_CLOSE_CHAT_MESSAGE)
        // Tells other components which conversation was closed, identified only by the partner's
        // user id.
        intent.putExtra("ChatMessageUserId", mChatUser.userId)
        this@ChatActivity.sendBroadcast(intent)
    }

    private fun sendBroadcastBySendChatMessage(messageContent: MessageContent?, sendTime: String?) {

        // The contact entry pairs the chat partner with the latest content and time string. Other
        // components can update a conversation list from this broadcast.
        val contactMessageInfo = ContactMessageInfo(mChatUser, messageContent, sendTime)

        val intent = Intent(ConstantHelper.Intent.ACTION_SENDER_CHAT_MESSAGE)
        intent.putExtra("ChatMessageContactData", contactMessageInfo)
        this@ChatActivity.sendBroadcast(intent)
    }

    private fun sendFiles(list: List<FileItem>?) {
        // A null or empty list returns without sending anything.
        if (list == null || list.isEmpty()) {
            return
        }

        var messageContent: MessageContent? = null
        // Each item becomes its own message and is sent in list order. Any type other than image
        // or video throws.
        for (item in list) {
            when (item.type) {
                FileItem.Type.Image -> {
                    messageContent = MessageContent().createImageMsg(item.filePath)
                }
                FileItem.Type.Video -> {
                }
                else -> throw RuntimeException("Invalid FileItem type. Must be Type.Image or Type.Video")
            }

            sendMessage(MessageInfo(messageContent))
        }
    }

    /**
     * Does nothing when there is no content or picUrl is empty. In that case the message stays in
     * its SEND_GOING state.
     */
    private fun sendImageMessage(messageInfo: MessageInfo) {
        if (messageInfo.message != null) {
            if (!TextUtils.isEmpty(messageInfo.message!!.picUrl)) {
                val url = messageInfo.message!!.picUrl!!
                // 已是网络地址则直接发送，否则先上传图片
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    mPresenter.sendMessage(messageInfo)
                } else {
                    IMManager.messageImageUploader?.upload(this@ChatActivity, url, object : ImageUploadCallback {
                        override fun onError() {
                            // A failed upload gives the message a new random id and marks it
                            // SEND_FAILED. This shows the retry icon, which calls
                            // retrySendMessage.
                            messageInfo.messageId = UUID.randomUUID().toString()
                            messageInfo.messageStatus = IMessage.MessageStatus.SEND_FAILED
                            updateMessageInfo(messageInfo)
                        }

                        override fun onSuccess(imageServerPath: String) {
                            LogUtils.println("ImageUploader", imageServerPath)

                            // The local path is replaced with the server path before sending, so a
                            // later retry skips the upload.
                            messageInfo.message!!.picUrl = imageServerPath
                            mPresenter.sendMessage(messageInfo)
                        }

                    })
                }
            }
        }
    }

    private fun sendMessage(messageInfo: MessageInfo) {

        // When blocked, the message is neither shown nor sent; only a toast with mBlockMsg
        // appears.
        if (mIsBlock) {
            Toast.makeText(this@ChatActivity, mBlockMsg, Toast.LENGTH_SHORT).show()
            return
        }

        // Every new send gets a fresh requestId, the signed-in user as sender and the current time
        // in HH:mm format.
        messageInfo.requestId = UUID.randomUUID().toString()
        messageInfo.fromUserId = mUser.userId
        messageInfo.fromType = mUser.type
        messageInfo.setSendTimeString(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()))
        messageInfo.messageStatus = IMessage.MessageStatus.SEND_GOING

        // Content must be non-null for anything to happen. Order: the message is shown, the
        // contact update is broadcast, and then it is sent by type.
        if (messageInfo.message != null) {
            addMessageInfo(messageInfo)

            sendBroadcastBySendChatMessage(messageInfo.message, messageInfo.timeString)

            // 3 为图片消息
            if (messageInfo.message!!.contentType == 3) {
                sendImageMessage(messageInfo)
            } else {
                mPresenter.sendMessage(messageInfo)
            }
        }
    }

    private fun sendPictures(paths: List<String>?) {
        if (paths == null || paths.isEmpty()) {
            return
        }

        // Every path is wrapped as an image FileItem, so sendFiles always takes its image branch
        // here.
        val fileItems: MutableList<FileItem> = mutableListOf()
        for (path in paths) {
            val item = FileItem(path)
            item.type = FileItem.Type.Image
            fileItems.add(item)
        }
        sendFiles(fileItems)
    }

    @SuppressLint("InvalidWakeLockTag")
    private fun setScreenOff() {
        // The lock is created again after setScreenOn or onSensorChanged has cleared it. Each call
        // acquires once more.
        if (mWakeLock == null) {
            mWakeLock = mPowerManager!!.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    TAG)
        }
        if (mWakeLock != null) {
            mWakeLock!!.acquire()
        }
    }

    private fun setScreenOn() {
        if (mWakeLock != null) {
            // Turning off reference counting makes one release free the lock, however many times
            // setScreenOff acquired it. The lock is then dropped so setScreenOff will create a new
            // one.
            mWakeLock!!.setReferenceCounted(false)
            mWakeLock!!.release()
            mWakeLock = null
        }
    }

    //region ChatContract.View

    override fun setPresenter(presenter: ChatContract.Presenter?) {
    }

    /**
     * 设置常用语列表
     */
    override fun setCommonMsgData(data: List<String>) {
        // A new adapter is built for each call and replaces the previous one in the chat view.
        val commonMsgAdapter = CommonMsgAdapter()
        commonMsgAdapter.data = data
        mChatView.setCommonMsgAdapter(commonMsgAdapter)
    }

    /**
     * 加载历史消息
     */
    override fun setHistoryMsgData(startMessageId: Int, data: List<MessageInfo>) {

        // Older messages go to the front of mData and to the chronological end of the adapter.
        // This keeps mData oldest-first while the newest stays at adapter position 0.
        if (data.size > 0) {
            mData.addAll(0, data)
            mAdapter.addToEndChronologically(data)
        }
        // Stops the pull-to-refresh spinner whether or not the page had messages.
        if (mChatView.ptrLayout.isRefreshing) {
            mChatView.ptrLayout.refreshComplete()
        }
        // Cursor 0 means the first page, so the list jumps to the newest message. For older pages
        // the scroll position is kept.
        if (startMessageId == 0) {
            mAdapter.layoutManager.scrollToPosition(0)
        }
    }

    /**
     * 添加消息到列表
     */
    fun addMessageInfo(messageInfo: MessageInfo) {
        // mData is changed on the calling thread, and the adapter insert is posted to the UI
        // thread, because socket and timer callbacks can call this method.
        mData.add(messageInfo)
        runOnUiThread { mAdapter.addToStart(messageInfo, true) }
    }

    override fun updateMessageInfo(messageInfo: MessageInfo) {
        mAdapter.updateMessage(messageInfo)
    }

    /**
     * 标记消息为已读
     * @param messageId
     */
    override fun markReadMessage(messageId: Int?) {

        // With an id, only the first message whose id string matches is marked and redrawn. With
        // null, every loaded message is marked and the whole list is redrawn.
        if (messageId != null) {
            for (message in mData) {
                if (messageId.toString() == message.messageId) {
                    message.toAck = 1
                    mAdapter.updateMessage(message)
                    break
                }
            }
        } else {
            for (message in mData) {
                message.toAck = 1
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun getContext() = this@ChatActivity

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            1 -> {
                // Request code 1 is the picture picker started from the more-menu. Matisse turns
                // the result intent into file paths.
                sendPictures(com.zhihu.matisse.Matisse.obtainPathResult(data))
            }

            2 -> {
                if (data != null) {
                    // The result must carry a serializable RoomCard under "ChatMessageRoomCard";
                    // the cast throws otherwise. The card then goes through sendMessage like any
                    // other new message.
                    val bundle = data.getSerializableExtra("ChatMessageRoomCard")
                    val card = bundle as RoomCard
                    val messageContent = MessageContent().createRoomCardMsg(card)
                    sendMessage(MessageInfo(messageContent))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        SoftHideKeyBoardUtil.assistActivity(this) // 设置软键盘遮挡

        registerProximitySensorListener() // 监听听筒播放模式
        registerHeadsetDetectBroadcastReceiver() // 监听耳机广播
        // The receiver is registered before mChatUser is read from the intent. Its filter reads
        // mChatUser only when a packet arrives.
        chatMessageReceiver.register()

        // 接受数据
        intent.extras?.let {
            // mChatUser is lateinit and is used right below, so the launching intent must carry a
            // MsgUser under "ChatUser".
            mChatUser = it.getSerializable("ChatUser") as MsgUser
            mRoomCard = it.getSerializable("ChatMessageRoomCard") as RoomCard?
            mIsBlock = it.getBoolean("ChatBlock")
            // Sends a contact broadcast with no content and no time for this partner as the screen
            // opens.
            sendBroadcastBySendChatMessage(null, null)
        }

        // 标题
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.apply {
            initToolBar(this@ChatActivity, mChatUser.getDisplayName())

            setListener({ v, action, _ ->
                when (action) {
                    // Of the title bar actions, only this one is handled, and it shows a local
                    // toast.
                    3 -> Toast.makeText(this@ChatActivity, "举报成功", Toast.LENGTH_SHORT).show()
                }
            })
        }

        // The input view must be set up first, because initMsgView attaches its adapter to
        // mChatView.
        initChatInputView()
        initMsgView()

        // The presenter needs the chat partner before start() asks for data.
        mPresenter.initMsgUser(mChatUser)
        mPresenter.start()

        // A room card passed in the intent is shown as an unsent card after the adapter exists.
        mRoomCard?.let {
            createRoomCardMessage(it)
        }

        // The notice text depends on the platform value. It is shown as an event message after one
        // second and is reused by sendMessage's toast.
        if (mIsBlock) {
            mBlockMsg = if (IMNetworkAPIFactory.config.platform == 1)
                "您已屏蔽对方，无法发送消息"
            else
                "您已被对方屏蔽，无法发送消息"
            Handler().postDelayed({ addMessageInfo(MessageInfo(MessageContent().createEventMsg(mBlockMsg))) }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(mHeadsetDetectBroadcastReceiver)
        sendBroadcastByClose()
        chatMessageReceiver.unRegister()

        // This assumes registerProximitySensorListener got a SensorManager; if it failed,
        // mSensorManager is null here.
        mSensorManager!!.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    // 距离传感器变化时切换扬声器与听筒播放
    override fun onSensorChanged(event: SensorEvent) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            // Switching happens only while no Bluetooth A2DP or wired headset is active. Any
            // exception is only printed.
            if (!audioManager.isBluetoothA2dpOn && !audioManager.isWiredHeadsetOn) {

                val mediaPlayer = mAdapter.mediaPlayer
                if (mediaPlayer.isPlaying) {
                    val distance = event.values[0]
                    // A reading at or above the sensor's maximum range means nothing is near. For
                    // example, on a sensor with a maximum range of 5, reading 5 selects the
                    // speaker and 0 selects the earpiece.
                    if (distance >= mSensor!!.maximumRange) {
                        mAdapter.setAudioPlayByEarPhone(0) // 切换为扬声器播放
                        setScreenOn()
                    } else {
                        // Phone get close, adapter track the change
                        mAdapter.setAudioPlayByEarPhone(2) // 切换为听筒播放

                        // Replay current audio
                        ViewHolderController.getInstance().replayVoice()

                        // Set screen off to listening the audio
                        setScreenOff()
                    }
                } else {
                    // Not playing, release the wake lock
                    if (mWakeLock != null && mWakeLock!!.isHeld()) {
                        // When playback has stopped, a held lock is released and cleared so the
                        // screen is not kept off by proximity.
                        mWakeLock!!.release()
                        mWakeLock = null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 耳机插拔广播，切换播放模式
    private inner class HeadsetDetectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                if (intent.hasExtra("state")) {
                    // Passes the broadcast's "state" int straight to the adapter, defaulting to 0.
                    // Intents without the extra are ignored.
                    mAdapter.setAudioPlayByEarPhone(intent.getIntExtra("state", 0))
                }
            }
        }
    }


}
