/*
 * Single-method callback that receives whatever context its caller passes.
 */
package com.calroria.chatinput.emoji.listener;

import android.content.Context;

/**
 * Tap on the input bar's extra button.
 */
public interface OnExtraOperateListener {
    void extraClick(Context context);
}
