/*
 * Adapts the share listener to overridable no-op hooks: each listener method forwards to one or
 * two hooks, so a subclass overrides only the ones it needs.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.common.model.ShareCallBack;

/**
 * The answer of a share (ShareHelper), under the names the older screens override.
 */
public abstract class ShareCallback implements ShareCallBack {

    @Override
    public void shareItemClick() {
        onShareClick();
    }

    @Override
    public void shareSuccess() {
        // Both success hooks run, with the specific one first.
        onShareSuccess();
        onSuccess();
    }

    @Override
    public void shareFail() {
        onShareFailed();
        onFailure();
    }

    public void onShareClick() {
    }

    public void onShareSuccess() {
    }

    public void onSuccess() {
    }

    public void onShareFailed() {
    }

    public void onFailure() {
    }

    public void onShareCancel() {
    }
}
