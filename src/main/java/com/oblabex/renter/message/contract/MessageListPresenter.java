/*
 * Presenter side of the message list: deletes a message by id and list position, loads messages
 * for a group request, and exposes and resets current and total page counters.
 */
package com.oblabex.renter.message.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.message.data.ReqOneGroup;

public interface MessageListPresenter extends BasePresenter {

    /**
     * 删除消息
     */
    void deleteMessage(int id, int position);

    /**
     * 获取数据
     */
    void loadMessages(ReqOneGroup reqGroup);

    /**
     * 获取当前的页码
     */
    int getCurrentPage();

    /**
     * 获取总页数
     */
    int getTotalPage();

    /**
     * 重置当前的页码
     */
    void resetPage();

}
