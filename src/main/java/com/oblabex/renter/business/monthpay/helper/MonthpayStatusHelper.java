/*
 * Keeps one process-wide agreement flag in a static field that any screen can set or read.
 * Separately, it turns a bill's plan entries into one text and shows it in a tips dialog with the
 * platform OK button.
 */
package com.oblabex.renter.business.monthpay.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.model.billpay.BillPlanMP;
import com.oblabex.renter.model.billpay.BillVo;

/**
 * The monthly-pay state the bill and agreement screens share: whether the user agreed to the
 * monthly-pay agreement, and the bill's monthly-pay plan shown as a dialog.
 */
public class MonthpayStatusHelper {

    /** The user checked the monthly-pay agreement. */
    public static boolean agreed;

    public static void setAgreed(boolean isAgreed) {
        agreed = isAgreed;
    }

    /**
     * Shows the bill's plan under the title: each step's title and content, one a line (the
     * dialog reads its text as HTML). mode names the kind of plan (1 for a bill of type 5, 3 for
     * type 25); the dialog is the same.
     */
    public static void showMonthPayPlan(Context context, int mode, String title, BillVo bill,
                                        DialogInterface.OnClickListener onConfirm) {
        StringBuilder plan = new StringBuilder();
        // A null bill or a null plan list leaves the text empty, but the dialog still opens.
        if (bill != null && bill.planList != null) {
            for (BillPlanMP step : bill.planList) {
                // The separator goes only between entries, so there is never a leading break.
                // Example: steps ("A","x") then ("B","") give "A x" first, then "<br/>", then "B "
                // and nothing for the empty content, so the text is "A x<br/>B ".
                if (plan.length() > 0) {
                    plan.append("<br/>");
                }
                // An empty title adds nothing, and a present title gets a trailing space before
                // the content.
                plan.append(TextUtils.isEmpty(step.titleStr) ? "" : step.titleStr + " ")
                        .append(TextUtils.isEmpty(step.contentStr) ? "" : step.contentStr);
            }
        }
        DialogUtils.showTipsDialog(context, title, plan.toString(), context.getString(android.R.string.ok), onConfirm);
    }
}
