/*
 * Has no constructor, so type starts at 0, the flag false, viewAction null.
 */
package com.oblabex.renter.model.event;

/**
 * 通知fragment更新
 * */
public class FragmentRefreshEvent {
    //类型
    public int type;

    public boolean isNeedRefreshed;

    // VIEW动作
    public String viewAction;
}
