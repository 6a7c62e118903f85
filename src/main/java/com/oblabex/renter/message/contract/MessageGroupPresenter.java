package com.oblabex.renter.message.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * The presenter for the message group list, driven by loadMessageGroups.
 */
public interface MessageGroupPresenter extends BasePresenter {

    /**
     * 加载数据
     */
    void loadMessageGroups();
}
