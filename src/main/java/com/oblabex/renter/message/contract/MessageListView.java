/*
 * Callbacks that a MessageListPresenter drives on the message list screen: replacing or appending
 * items, signalling success, failure or an empty result, removing a row by position, and showing a
 * toast. It also reports the shown item count and current group type back to the presenter.
 */
package com.oblabex.renter.message.contract;

import com.oblabex.renter.base.presenter.BaseView;
import com.oblabex.renter.message.data.MessageInfo;

import java.util.List;

public interface MessageListView extends BaseView<MessageListPresenter> {

    /**
     * 设置数据
     */
    void setData(List<MessageInfo> messageInfos);

    /**
     * 加载成功
     */
    void loadingSucess();

    /**
     * 加载失败
     */
    void loadingError();

    /**
     * 加载空数据
     */
    void loadingEmpty();

    /**
     * 追加数据
     */
    void addData(List<MessageInfo> messageInfos);

    /**
     * 获取显示的数量
     */
    int getShowCount();

    /**
     * 删除消息
     */
    void deleteMsg(int posi);

    /**
     * 获取当前的组
     */
    int getGroupType();

    void toast(String msg);
}
