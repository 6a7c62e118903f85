package com.oblabex.renter.base.component.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.oblabex.renter.base.utils.ToastUtils;

/**
 * A tab page whose content can be scrolled back to the top when its tab is tapped again. It keeps the
 * activity it is attached to in activity.
 */
public abstract class ScrollFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity;

    public abstract void scroll2Top();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public void toast(CharSequence msg) {
        // No toast once the page has left its activity.
        if (!isAdded()) {
            return;
        }
        ToastUtils.showShort(msg);
    }
}
