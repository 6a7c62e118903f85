/*
 * Runs a one-to-one chat screen. initMsgUser must be called before start, because it sets the
 * lateinit partner and publishes both users to MessageInfo's shared fields that decide each
 * message's side. start loads the common message strings and the first history page, listens for
 * read receipts, and tells the server this chat has been read. Sends go over the socket API, and
 * each result is written back onto the same MessageInfo before the view is asked to refresh it.
 */
package com.fenrezo.acn.im.presenter

import com.calroria.messagelist.commons.models.IMessage
import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.fenrezo.acn.im.contract.ChatContract
import com.fenrezo.acn.im.data.IMRepository
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import com.fenrezo.acn.im.data.model.msg.MessageInfo
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class ChatPresenter(view: ChatContract.View) : BasePresenter<ChatContract.View>(view), ChatContract.Presenter {

    /**
     * Reading this before initMsgUser throws UninitializedPropertyAccessException; start, sending
     * and paging all read it.
     */
    private lateinit var chatUser: MsgUser
    /**
     * Read from the shared config on first use, normally inside initMsgUser.
     */
    private val user: MsgUser by lazy { IMNetworkAPIFactory.config.user }

    override fun initMsgUser(chatUser: MsgUser) {
        this.chatUser = chatUser
        MessageInfo.chatUser = chatUser
        MessageInfo.user = user
    }

    override fun start() {
        getCommonMsgData()
        getHistoryMsgData(0)
        receiveReadStatus()
        IMNetworkAPIFactory.imAPI.sendReadChatMsg(chatUser)
    }

    override fun sendMessage(message: MessageInfo) {
        val packet = SocketDataPacket()
        // The socket packet carries the local request id; the server id only arrives in onSuccess.
        packet.msgId = message.requestId
        packet.sender = user
        packet.receiver = chatUser
        packet.content=message.message

        IMNetworkAPIFactory.imAPI.sendChatMsg(packet, object : OnAPIListener<SocketDataPacket> {
            override fun onError(ex: Throwable) {
                message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED)
                mView.updateMessageInfo(message)
            }

            override fun onSuccess(t: SocketDataPacket) {
                // From now on getMsgId returns this server id, not the request id.
                message.messageId = t.id.toString()
                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED)
                mView.updateMessageInfo(message)
            }
        })
    }

    override fun getHistoryMsgData(maxMessageId: Int) {
        // Pages hold 20 messages, requested below maxMessageId for this partner's id and type.
        addDispose(IMRepository.getMessageList(chatUser.userId, chatUser.type, maxMessageId, 20, object : SimpleCallBack<MessageInfoDataList>(){
            override fun onError(exception: ApiException?) {}

            override fun onSuccess(result: MessageInfoDataList?) {
                if (result?.dataList!=null) {
                    val list = ArrayList<MessageInfo>()
                    result.dataList!!.forEach {
                        // Status comes from isSend, so this relies on initMsgUser having set the
                        // shared chatUser first.
                        it.setMessageStatus(if (it.isSend()) IMessage.MessageStatus.SEND_SUCCEED else IMessage.MessageStatus.RECEIVE_SUCCEED)
                        // Inserting at index 0 reverses the server order, e.g. [a, b, c] becomes
                        // [c, b, a].
                        list.add(0, it)
                    }
                    mView.setHistoryMsgData(maxMessageId,list)
                }
            }

        }))
    }

    private fun receiveReadStatus(){
        IMNetworkAPIFactory.imAPI.receiveUserReadChatMsg(object : OnAPIListener<SocketDataPacket> {
            override fun onSuccess(t: SocketDataPacket) {
                // Receipts from any other sender are ignored; the packet id names the one message
                // read.
                if (t.sender?.userId==chatUser.userId) { //接收者读取状态
                    mView.markReadMessage(t.id)
                }
            }

            override fun onError(ex: Throwable) {}

        })

        IMNetworkAPIFactory.imAPI.receiveUserAllReadChatMsg(object : OnAPIListener<SocketDataPacket> {
            override fun onSuccess(t: SocketDataPacket) {
                if (t.sender?.userId==chatUser.userId) { //接收者已读全部消息
                    // Passing null asks the view to mark every message as read.
                    mView.markReadMessage(null)
                }
            }

            override fun onError(ex: Throwable) {}
        })
    }

    private fun getCommonMsgData(){
        addDispose(IMRepository.getCommonMessageList(object : SimpleCallBack<Any>() {
            override fun onError(exception: ApiException?) {
            }

            override fun onSuccess(result: Any?) {
                // A null result never reaches the view.
                result?.let { mView.setCommonMsgData(result as MutableList<String>) }
            }

        }))
    }
}
