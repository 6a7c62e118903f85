/*
 * Shows a notice dialog that back presses and outside taps cannot close. Three links open web
 * pages through RouterUtil, and there are confirm and cancel buttons. Confirming stores 1 under
 * ImportantNote in the app_config preferences, closes the dialog, then calls the listener if one
 * was given. Cancelling never closes the dialog; it goes through a two-press exit check instead.
 */
package com.oblabex.renter.business.startup.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.lifecycle.AppManager;
import com.oblabex.renter.common.utils.RouterUtil;

public class ImportantNoteDialog {
    /**
     * Time in milliseconds of the last cancel press that showed the toast. It is static, so every
     * dialog shown in the process shares it, and it starts at 0.
     */
    private static long lastBackPressTime;

    /**
     * A first press only shows a toast and records the time; a second press within 1800 ms exits
     * the app. Example: a press at 10000 toasts, and a press at 11000 (gap 1000) exits. A press at
     * 12000 instead (gap 2000) would toast again.
     */
    private static void handleBackPress(BaseActivity activity) {
        if (System.currentTimeMillis() - lastBackPressTime > 1800) {
            lastBackPressTime = System.currentTimeMillis();
            activity.toast("再按一次退出程序");
        } else {
            AppManager.exit();
        }
    }

    public static void showImportantNote(BaseActivity activity, ConfirmListener confirmListener) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_important_note, null);
        TextView tv_user_accredit_protocol = (TextView) view.findViewById(R.id.tv_user_accredit_protocol);
        tv_user_accredit_protocol.setOnClickListener(view1 ->
                RouterUtil.commonRouter(activity, "https://h5.rentals.example/minisite/renterApp/authorizationProtocol.html", ""));
        TextView tv_user_protocol = (TextView) view.findViewById(R.id.tv_user_protocol);
        tv_user_protocol.setOnClickListener(
                view12 -> RouterUtil.commonRouter(activity, "https://h5.rentals.example/login/protocol.html", ""));
        TextView tv_mogo_protocol = (TextView) view.findViewById(R.id.tv_mogo_protocol);
        tv_mogo_protocol.setOnClickListener(
                view12 -> RouterUtil.commonRouter(activity,
                        "https://h5.rentals.example/minisite/renterApp/privacyPolicy.html", ""));
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(view13 -> {
            SharedPreferencesUtil.newInstance(activity).setSharedPreferences("app_config").putInt("ImportantNote", 1);
            dialog.dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(view14 -> handleBackPress(activity));
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
