/*
 * Stores its host in onAttach and offers scroll-to-top, result launching and guarded toasts to tab
 * pages. scroll2Top always forwards to scrollToTop, which does nothing here, so a page overrides
 * either method to scroll.
 */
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
    /** The context the page is attached to (pages of the older base read it under this name). */
    protected Context context;
    /** The page's name in analytics events. */
    protected String pageName = getClass().getSimpleName();

    /**
     * Scrolls the page back to its top. Pages of the older base name it scrollToTop; a page with
     * neither stays where it is.
     */
    public void scroll2Top() {
        scrollToTop();
    }

    public void scrollToTop() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity comes from getActivity, which is the attached host by now; context is the
        // argument itself.
        activity = getActivity();
        this.context = context;
    }

    /** The older pages' name for startActivityForResult. */
    public void launchForResult(int requestCode, android.content.Intent intent) {
        // The argument order is swapped compared with startActivityForResult: here the request
        // code comes first.
        startActivityForResult(intent, requestCode);
    }

    public void toast(CharSequence msg) {
        // No toast once the page has left its activity.
        if (!isAdded()) {
            return;
        }
        ToastUtils.showShort(msg);
    }
}
