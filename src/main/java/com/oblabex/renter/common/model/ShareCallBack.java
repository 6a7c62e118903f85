/*
 * Callback with hooks for a share item click, a share success and a share failure.
 */
package com.oblabex.renter.common.model;

public interface ShareCallBack {
    void shareItemClick();

    void shareSuccess();

    void shareFail();
}
