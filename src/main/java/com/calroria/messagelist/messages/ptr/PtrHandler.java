/*
 * Implemented by the screen that loads; PullToRefreshLayout calls it after the header already
 * shows loading.
 */
package com.calroria.messagelist.messages.ptr;

/**
 * Told when the user has pulled the list down far enough to load more.
 */
public interface PtrHandler {
    void onRefreshBegin(PullToRefreshLayout layout);
}
