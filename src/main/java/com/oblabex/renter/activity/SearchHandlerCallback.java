/*
 * Runs on the search input's HTTP reply handler. Each successful reply goes by its request path to
 * the districts-and-subways loader or the communities loader, and every reply, failed or not,
 * counts toward the end of loading.
 */
package com.oblabex.renter.activity;

import android.os.Handler;
import android.os.Message;

import com.oblabex.renter.util.HttpClient;

/**
 * Takes the search input's two loads (the city's districts and subways, and its communities) from
 * HttpClient: each answer goes to its loader, and each answer or failure counts towards the end
 * of loading.
 */
class SearchHandlerCallback implements Handler.Callback {

    private final SearchInputActivity activity;

    SearchHandlerCallback(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After the activity begins finishing, replies are dropped and not counted.
        if (activity.isFinishing()) {
            return true;
        }
        String path = msg.getData().getString(HttpClient.KEY_PATH, "");
        if (msg.what == HttpClient.SUCCESS) {
            if (path.contains("getDstsAndSubwaysByCity")) {
                activity.onDistrictsSubwaysLoaded(msg.obj);
            } else {
                activity.onCommunitiesLoaded(msg.obj);
            }
        } else {
            activity.showToast("网络异常，请稍后再试");
        }
        // Also called after a failure, so a failed request still counts toward ending the load.
        activity.onDataLoaded();
        return true;
    }
}
