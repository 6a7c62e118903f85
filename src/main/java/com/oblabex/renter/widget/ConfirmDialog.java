/*
 * Shows a multiple-choice AlertDialog of rent types whose checks start from the houseType list of
 * the request that request() picks. The checks live in the checked array, which the dialog edits
 * as the user taps. Only the positive button copies them back into the request and then calls the
 * listener, so cancelling leaves the request as it was.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.model.ReqRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter dialog of the deprecated map searches: the rent types (whole flat "1", shared "2")
 * of the shared search request AppConfig.reqRoomInfo; confirming writes the choice (none chosen
 * means any) and tells the listener.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Codes written into houseType; a check's index picks the code, so their order must match the
     * rows of confirm_dialog_house_types.
     */
    private static final String[] HOUSE_TYPES = {"1", "2"};

    private final Context context;
    private final boolean cancelable;
    private final OnConfirmListener listener;
    /**
     * Reloaded from the request on each showDialog, so taps left over from a cancelled dialog do
     * not carry over.
     */
    private final boolean[] checked = new boolean[HOUSE_TYPES.length];

    public ConfirmDialog(Context context, boolean cancelable, OnConfirmListener listener) {
        this.context = context;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    /** The older room list's more-filter: the same choice, written into AppConfig.reqInfo. */
    public ConfirmDialog(Context context, OnConfirmListener listener) {
        this(context, true, listener);
        // Assigned after this(...) returns; the field has no initializer, so the value stays.
        olderList = true;
    }

    private boolean olderList;

    /**
     * Read on every call, so the dialog reads and writes whichever request object AppConfig holds
     * at that moment.
     */
    private ReqRoomInfo request() {
        return olderList ? AppConfig.reqInfo : AppConfig.reqRoomInfo;
    }

    public void display() {
        showDialog();
    }

    /** Whether a house type is chosen in the request. */
    public boolean hasFilter() {
        return request().houseType != null && !request().houseType.isEmpty();
    }

    public void showDialog() {
        List<String> current = request().houseType;
        for (int i = 0; i < HOUSE_TYPES.length; i++) {
            // A null houseType leaves every row unchecked.
            checked[i] = current != null && current.contains(HOUSE_TYPES[i]);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.confirm_dialog_title)
                .setCancelable(cancelable)
                .setMultiChoiceItems(R.array.confirm_dialog_house_types, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> houseType = new ArrayList<>();
                        for (int i = 0; i < HOUSE_TYPES.length; i++) {
                            if (checked[i]) {
                                houseType.add(HOUSE_TYPES[i]);
                            }
                        }
                        // For example, with only the second row checked this stores ["2"]. With no
                        // rows checked it stores null rather than an empty list, which hasFilter
                        // reads as no filter.
                        request().houseType = houseType.isEmpty() ? null : houseType;
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .show();
    }
}
