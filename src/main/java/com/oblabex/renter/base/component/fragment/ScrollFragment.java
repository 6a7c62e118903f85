package com.oblabex.renter.base.component.fragment;

import androidx.fragment.app.Fragment;

import com.oblabex.renter.base.utils.ToastUtils;

/**
 * A tab page whose content can be scrolled back to the top when its tab is tapped again.
 */
public abstract class ScrollFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    public abstract void scroll2Top();

    public void toast(CharSequence msg) {
        // No toast once the page has left its activity.
        if (!isAdded()) {
            return;
        }
        ToastUtils.showShort(msg);
    }
}
