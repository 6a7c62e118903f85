/*
 * Broadcast receiver whose onReceive does nothing with the intent it gets.
 */
package com.fenrezo.acn.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IMBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
