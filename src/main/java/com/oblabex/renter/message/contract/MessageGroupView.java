/*
 * Callbacks through which a message-group screen receives load success, the group list to show, or
 * load failure from its MessageGroupPresenter.
 */
package com.oblabex.renter.message.contract;

import com.oblabex.renter.base.presenter.BaseView;
import com.oblabex.renter.message.data.MessageGroup;

import java.util.List;

public interface MessageGroupView extends BaseView<MessageGroupPresenter> {

    /**
     * 加载成功
     */
    void loadingSucess();

    /**
     * 设置数据
     */
    void setData(List<MessageGroup> data);

    /**
     * 加载失败
     */
    void loadingError();
}
