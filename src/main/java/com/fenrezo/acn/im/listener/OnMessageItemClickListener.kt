/*
 * Callbacks for taps on message items: an image's path, an avatar's user, or a room's id.
 */
package com.fenrezo.acn.im.listener

import android.content.Context

import com.fenrezo.acn.im.data.model.msg.MsgUser

/**
 * 消息点击监听器
 */
interface OnMessageItemClickListener {

    //点击图片信息
    fun onImageItemClick(content: Context, imagePath: String)

    //点击头像
    fun onAvatarItemClick(content: Context, user: MsgUser)

    fun onRoomItemClick(content: Context, roomId: Int)
}
