/*
 * A callback taking the LinkListFragment and a boolean ready flag.
 */
package com.garmetor.widget.mglinkedlist;

/**
 * 联动列表弹窗的回调：布局就绪后通知
 */
public interface LinkListListener {
    void onLinkViewReady(LinkListFragment fragment, boolean ready);
}
