/*
 * Builds and shows AppCompat alert dialogs in the AlertDialogStyle theme, creating and showing
 * each one at once so nothing is returned to the caller. The builders add a title, message or
 * button only when its text is non-empty, and a listener only when it is non-null. The shorter
 * helpers forward fixed arguments to the ten-argument showConfirmDialog, while the neutral-button,
 * item-list and multi-choice variants build their own dialogs the same way.
 */
package com.oblabex.renter.base.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.oblabex.renter.base.R;

public class DialogUtils {
    /**
     * The form the older screens call: the negative button comes before the positive one.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
            CharSequence negativeBtn, DialogInterface.OnClickListener negativeOnClick,
            CharSequence positiveBtn, DialogInterface.OnClickListener positiveOnClick,
            DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        // Swaps the arguments back into showConfirmDialog's positive-first order, and each
        // listener stays paired with its own button text.
        showConfirmDialog(context, title, message, cancelable, positiveBtn, positiveOnClick, negativeBtn, negativeOnClick,
                onCancelListener, onDismissListener);
    }

    public static void showConfirmDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
            CharSequence positiveBtn, DialogInterface.OnClickListener positiveOnClick,
            CharSequence negativeBtn, DialogInterface.OnClickListener negativeOnClick,
            DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        // A new builder is made on every call, so no dialog state carries over between calls.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        // TextUtils.isEmpty treats null and "" alike, so a caller can pass either to leave the
        // title out.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // With false, the back key and outside touches no longer cancel the dialog, so only a
        // button can close it.
        builder.setCancelable(cancelable);
        // A null or empty label leaves the button out entirely, even when a listener is given.
        if (!TextUtils.isEmpty(positiveBtn))
            builder.setPositiveButton(positiveBtn, positiveOnClick);
        if (!TextUtils.isEmpty(negativeBtn))
            builder.setNegativeButton(negativeBtn, negativeOnClick);
        if (null != onCancelListener) {
            builder.setOnCancelListener(onCancelListener);
        }
        if (null != onDismissListener) {
            builder.setOnDismissListener(onDismissListener);
        }
        builder.create().show();
    }


    public static void showTipsUnCanceledDialog(Context context, String title, String tips, String positiveBtn, DialogInterface.OnClickListener positiveOnClick) {
        // The tips text is parsed as HTML and the dialog cannot be cancelled. The positive slot
        // gets an empty label, so the one button goes into the negative slot with positiveOnClick
        // as its listener.
        showConfirmDialog(context, title, Html.fromHtml(tips), false, "", null, positiveBtn, positiveOnClick, null, null);
    }

    /** The signing screen's message dialog: a title, the message and one button that closes it. */
    public static void showMessageDialog(Context context, String title, String message, String button) {
        // Forwards through the four-argument showTipsDialog, so the message is parsed as HTML and
        // the dialog can be cancelled.
        showTipsDialog(context, title, message, button);
    }

    /** The contract screen's name for showTipsDialog(Context, String, String, String). */
    public static void showTipDialog(Context context, String title, String tips, String positiveBtn) {
        showTipsDialog(context, title, tips, positiveBtn);
    }

    public static void showTipsDialog(Context context, String title, String tips, String positiveBtn) {
        // Defaults isCancel to true, which makes the tips text parse as HTML.
        showTipsDialog(context, title, tips, positiveBtn, true);
    }

    public static void showTipsDialog(Context context, String title, String tips, String positiveBtn,boolean isCancel) {
        // isCancel only chooses between HTML-parsed and plain tips, because cancelable is passed
        // as true either way. For example, tips "<b>Paid</b>" shows a bold Paid with true and the
        // literal tags with false. The single button sits in the negative slot, and its listener
        // dismisses the dialog.
        showConfirmDialog(context, title, isCancel?Html.fromHtml(tips):tips, true, "", null, positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null, null);
    }

    public static void showMultiChoiceDialog(Context context, CharSequence title,
                                             @NonNull CharSequence[] items,
                                             boolean[] selectedItems,
                                             DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener,
                                             boolean cancelable) {
        // No buttons are added here, so with cancelable false the user has no way to close this
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // selectedItems, when given, supplies the initial checked state for each item position,
        // and the listener hears each toggle.
        builder.setMultiChoiceItems(items, selectedItems, onMultiChoiceClickListener);
        builder.setCancelable(cancelable);
        builder.create().show();
    }

    public static void showTipsDialog(Context context, String title, String tips, String positiveBtn, DialogInterface.OnClickListener positiveOnClick) {
        // Like the four-argument form, but the single negative-slot button runs the caller's
        // listener instead of only dismissing, and the tips text is always parsed as HTML.
        showConfirmDialog(context, title, Html.fromHtml(tips), true, "", null, positiveBtn, positiveOnClick, null, null);
    }

    /**
     * The same flow as the ten-argument form, plus a neutral button that is added only when
     * neutralBtn is non-empty.
     */
    public static void showConfirmDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
                                         CharSequence positiveBtn, DialogInterface.OnClickListener positiveOnClick,
                                         CharSequence negativeBtn, DialogInterface.OnClickListener negativeOnClick,
                                         CharSequence neutralBtn, DialogInterface.OnClickListener neutralOnClick,
                                         DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setCancelable(cancelable);
        if (!TextUtils.isEmpty(positiveBtn))
            builder.setPositiveButton(positiveBtn, positiveOnClick);
        if (!TextUtils.isEmpty(negativeBtn))
            builder.setNegativeButton(negativeBtn, negativeOnClick);
        if (!TextUtils.isEmpty(neutralBtn))
            builder.setNeutralButton(neutralBtn, neutralOnClick);
        if (null != onCancelListener) {
            builder.setOnCancelListener(onCancelListener);
        }
        if (null != onDismissListener) {
            builder.setOnDismissListener(onDismissListener);
        }
        builder.create().show();
    }

    public static void showConfirmDialog(Context context, CharSequence title, CharSequence[] message, boolean cancelable,
                                         CharSequence positiveBtn, DialogInterface.OnClickListener positiveOnClick,
                                         CharSequence negativeBtn, DialogInterface.OnClickListener negativeOnClick,
                                         DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The strings are shown as a list instead of a message, and a null array skips the list.
        // With a null item listener, tapping an entry runs no callback.
        if (null != message) {
            builder.setItems(message, null);
        }
        builder.setCancelable(cancelable);
        if (!TextUtils.isEmpty(positiveBtn))
            builder.setPositiveButton(positiveBtn, positiveOnClick);
        if (!TextUtils.isEmpty(negativeBtn))
            builder.setNegativeButton(negativeBtn, negativeOnClick);
        if (null != onCancelListener) {
            builder.setOnCancelListener(onCancelListener);
        }
        if (null != onDismissListener) {
            builder.setOnDismissListener(onDismissListener);
        }
        builder.create().show();
    }


}
