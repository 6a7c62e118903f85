/*
 * sendVerifyCode builds the dialog and sends a code at once; the send button resends it, and
 * confirm checks the typed code. The dialog, the countdown timer and the two request handles are
 * shared state, and release clears all of them. release runs at the start of each sendVerifyCode
 * and after a successful log-in. Every network answer is posted to the main-thread handler, so
 * views are only touched on the main looper, whatever thread the answer arrives on.
 */
package com.oblabex.renter.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.quicklogin.AccountSafeDataSource;

import io.reactivex.disposables.Disposable;

/**
 * Proves a phone number before a request that needs one: sends an SMS code to it, takes the code
 * in a dialog and logs in with it (the same requests as the quick log-in), then hands the user
 * on.
 */
public class VerifyCodePresenter {

    /** The SMS type of a log-in by code, as the log-in screen sends it. */
    private static final String BIZ_TYPE_LOGIN = "506";

    private final Activity activity;
    /**
     * Posts request answers onto the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private CountDownTimer countDown;
    /**
     * The latest send request, disposed before a new one starts so that at most one is in flight.
     */
    private Disposable sendCall;
    /**
     * The latest log-in request, kept to one in flight the same way.
     */
    private Disposable verifyCall;

    public VerifyCodePresenter(Activity activity) {
        this.activity = activity;
    }

    /** Shows the message and sends the code to phone; a right code logs in and calls callback. */
    public void sendVerifyCode(CharSequence message, boolean cancelable, final String phone, final VerifyCallback callback) {
        // Clears any earlier dialog, timer and requests, so a second call does not leave the first
        // one running.
        release();
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_verify_code);
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.tv_verify_msg)).setText(message);
        final EditText codeInput = dialog.findViewById(R.id.et_verify_code);
        final Button sendButton = dialog.findViewById(R.id.btn_verify_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(phone, sendButton);
            }
        });
        dialog.findViewById(R.id.btn_verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a code of only spaces counts as empty and shows the hint as an
                // error.
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    codeInput.setError(activity.getString(R.string.finance_sms_code_hint));
                } else {
                    verify(phone, code, callback);
                }
            }
        });
        dialog.show();
        // The first code goes out as soon as the dialog shows, without a tap.
        sendCode(phone, sendButton);
    }

    private void sendCode(String phone, final Button sendButton) {
        // The button stays disabled until the send fails or the countdown ends, which blocks
        // repeated sends.
        sendButton.setEnabled(false);
        if (sendCall != null && !sendCall.isDisposed()) {
            sendCall.dispose();
        }
        sendCall = AccountSafeDataSource.getInstance().sendMessageSecurityCode(phone, BIZ_TYPE_LOGIN, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startCountDown(sendButton);
                    }
                });
            }

            @Override
            public void onError(final ApiException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server message, or a fixed fallback text when it is empty.
                        ToastUtils.showShort(TextUtils.isEmpty(e.getMessage()) ? "请求出错" : e.getMessage());
                        sendButton.setEnabled(true);
                    }
                });
            }
        });
    }

    private void verify(String phone, String code, final VerifyCallback callback) {
        if (verifyCall != null && !verifyCall.isDisposed()) {
            verifyCall.dispose();
        }
        // The code is checked by logging in with it; the three extra arguments are passed as null.
        verifyCall = AccountSafeDataSource.getInstance().postVerifyCodeLogin(phone, code, null, null, null, new SimpleCallBack<User>() {
            @Override
            public void onSuccess(final User user) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no user returned, the dialog stays open so the code can be tried
                        // again.
                        if (user == null) {
                            ToastUtils.showShort("请求出错");
                            return;
                        }
                        // The new login is stored app-wide before the callback, so requests the
                        // callback makes see the new user and token.
                        AppConfig.mUser = user;
                        AppConfig.renterId = user.renterId;
                        AppConfig.TOKEN = user.token;
                        // Closes the dialog and stops the timer before handing on the user.
                        release();
                        callback.onVerified(user);
                    }
                });
            }

            @Override
            public void onError(final ApiException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure keeps the dialog open, so the code can be corrected and
                        // confirmed again.
                        ToastUtils.showShort(TextUtils.isEmpty(e.getMessage()) ? "请求出错" : e.getMessage());
                    }
                });
            }
        });
    }

    private void startCountDown(final Button sendButton) {
        // Cancels the old timer so two timers never write to the same button.
        if (countDown != null) {
            countDown.cancel();
        }
        // Runs for 60 s and ticks every second; the label shows the whole seconds left, so 42,300
        // ms left shows 42.
        countDown = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendButton.setText(activity.getString(R.string.finance_sms_wait, millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                // After a minute the button can send again.
                sendButton.setEnabled(true);
                sendButton.setText(R.string.finance_sms_send);
            }
        }.start();
    }

    /** Stops the requests and the countdown and closes the dialog. */
    public void release() {
        // Each step checks its own state, so release can be called any number of times.
        if (sendCall != null && !sendCall.isDisposed()) {
            sendCall.dispose();
        }
        if (verifyCall != null && !verifyCall.isDisposed()) {
            verifyCall.dispose();
        }
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nulled so a later release skips the dialog.
        dialog = null;
    }
}
