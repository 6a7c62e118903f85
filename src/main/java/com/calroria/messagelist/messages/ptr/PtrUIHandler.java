/*
 * PullToRefreshLayout calls each method on every handler added through addPtrUIHandler, in the
 * order they were added, and passes itself as the argument.
 */
package com.calroria.messagelist.messages.ptr;

/**
 * A header that follows the states of a pull: pulled, loading, loaded, back to rest.
 */
public interface PtrUIHandler {

    void onUIRefreshPrepare(PullToRefreshLayout layout);

    void onUIRefreshBegin(PullToRefreshLayout layout);

    void onUIRefreshComplete(PullToRefreshLayout layout);

    void onUIReset(PullToRefreshLayout layout);
}
