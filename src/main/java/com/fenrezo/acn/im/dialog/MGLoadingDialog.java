/*
 * Configures a plain Dialog in its constructor. The no-title feature is requested before
 * setContentView, as Android requires, and only touches outside are blocked, so other cancelling
 * keeps Dialog's defaults.
 */
package com.fenrezo.acn.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while an IM request runs: a spinner without a title, which a touch
 * outside does not close.
 */
public class MGLoadingDialog extends Dialog {

    public MGLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
