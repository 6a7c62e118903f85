/*
 * Records its host in onAttach: host gets any context, activity is set only when the host is an
 * Activity, and hostActivity only when it is a BaseActivity, so the last two stay null on other
 * hosts. showToast goes through ToastUtils, and onNetworkReconnected is an empty hook for
 * subclasses.
 */
package com.oblabex.renter.base.component.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.ToastUtils;

/**
 * Base of the app's fragments: a log tag, the host activity once attached, and a toast.
 */
public class BaseFragment extends Fragment {

    /**
     * The simple class name cut to Android's 23-character log tag limit.
     */
    protected String TAG = getClass().getSimpleName().length() > 23 ? getClass().getSimpleName().substring(0, 23) : getClass().getSimpleName();

    /**
     * The host, set in onAttach; null before.
     */
    protected Activity activity;

    /**
     * The host under the older pages' name, where it is one of the app's screens; null before.
     */
    protected BaseActivity hostActivity;

    /** The older fragments' names: the log tag, and the context the fragment is attached to. */
    protected String tag = TAG;
    protected Context host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // None of these fields is cleared here after detaching, so they keep pointing at the last
        // host.
        host = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (context instanceof BaseActivity) {
            hostActivity = (BaseActivity) context;
        }
    }

    public void showToast(CharSequence msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Called when the network is back, for pages that reload then.
     */
    public void onNetworkReconnected() {
    }
}
