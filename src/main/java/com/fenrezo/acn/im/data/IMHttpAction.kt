/*
 * Holds relative endpoint paths for the IM friend list and message history.
 */
package com.fenrezo.acn.im.data

class IMHttpAction {

    companion object {
        //好友列表
        const val friendList = "im/friendList"

        //查询历史聊天记录
        const val selectMessagePageList = "im/selectMessagePageList"
    }
}
