/*
 * Defines the chat screen contract. The presenter loads history pages, sets up the chat user and
 * sends messages. The view receives message updates, read marks, common phrases and batches of
 * history messages.
 */
package com.fenrezo.acn.im.contract

import androidx.lifecycle.Lifecycle

import com.fenrezo.acn.im.data.model.msg.MessageInfo
import com.fenrezo.acn.im.data.model.msg.MsgUser

interface ChatContract {
    interface View : IView<Presenter> {
        //更新消息
        fun updateMessageInfo(message: MessageInfo)

        //已读消息
        fun markReadMessage(id: Int?)

        //刷新列表
        fun setCommonMsgData(data: List<String>)

        //设置历史消息数据
        fun setHistoryMsgData(startMessageId:Int, data: List<MessageInfo>)

        /**
         * Every View implementation must supply its Lifecycle.
         */
        override fun getLifecycle(): Lifecycle
    }

    interface Presenter : IPresenter {
        //获取消息
        fun getHistoryMsgData(maxMessageId: Int)

        fun initMsgUser(chatUser: MsgUser)

        //发送消息
        fun sendMessage(message: MessageInfo)
    }
}
