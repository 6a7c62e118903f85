/*
 * Holds the phone the code was sent to and one countdown timer that keeps the send button
 * disabled. The host opens the dialog with showForPhone, answers the listener's send and confirm
 * calls, and reports back through onRequestSucceeded, onRequestFailed and resetSubmit. Each button
 * is disabled the moment it is pressed, and only the host's report or the end of the countdown
 * enables it again, so requests do not overlap. close stops the timer before dismissing.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblabex.renter.R;

/**
 * The SMS step of binding a bank card: shows the card's reserved phone, takes the code sent to it,
 * asks for the code (again after a 60 s countdown) and confirms.
 */
public class BankSmsDialog extends Dialog {

    /**
     * The forms' two versions name the same buttons differently, so each callback falls back to
     * its other name: the send button gives onRequestSms, else onResend; the confirm button gives
     * onConfirm, else onSubmit. Both get the reserved phone.
     */
    public interface SmsDialogListener {
        default void onClose() {
        }

        /**
         * A listener that overrides only onResend still hears the send button, but it never
         * receives the phone.
         */
        default void onRequestSms(String phone) {
            onResend();
        }

        default void onResend() {
        }

        default void onConfirm(String phone) {
            onSubmit(phone);
        }

        default void onSubmit(String phone) {
        }
    }

    private static final long COUNTDOWN_MS = 60 * 1000L;

    private final SmsDialogListener listener;
    private final TextView phoneText;
    private final EditText codeInput;
    private final Button sendButton;
    private final Button confirmButton;
    /**
     * Set only by showForPhone; it is null until the first opening, and it is the value both
     * callbacks receive.
     */
    private String phone;
    /**
     * The running timer, or null before the first opening and after it is stopped.
     */
    private CountDownTimer countDown;

    public BankSmsDialog(Context context, SmsDialogListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.listener = listener;
        setContentView(R.layout.dialog_bank_sms);
        // Taps outside do not dismiss the dialog; the close icon is the way out that also tells
        // the listener.
        setCanceledOnTouchOutside(false);
        phoneText = findViewById(R.id.tv_sms_phone);
        codeInput = findViewById(R.id.et_sms_code);
        sendButton = findViewById(R.id.btn_sms_send);
        confirmButton = findViewById(R.id.btn_sms_confirm);
        findViewById(R.id.iv_sms_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankSmsDialog.this.listener.onClose();
                close();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the listener is called, so a double tap sends one
                // request. It is enabled again by onRequestFailed(true) or when a countdown ends.
                sendButton.setEnabled(false);
                BankSmsDialog.this.listener.onRequestSms(phone);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSmsCode trims the input, so a blank code shows the hint as an error and never
                // reaches the listener.
                if (getSmsCode().isEmpty()) {
                    codeInput.setError(getContext().getString(R.string.finance_sms_code_hint));
                    return;
                }
                // The button stays disabled until resetSubmit or the next showForPhone, so one
                // pending confirm cannot be sent twice.
                confirmButton.setEnabled(false);
                BankSmsDialog.this.listener.onConfirm(phone);
            }
        });
    }

    /** Opens for the phone the code was sent to, with the countdown running. */
    public void showForPhone(String phone) {
        this.phone = phone;
        phoneText.setText(phone);
        // Clears any code left from an earlier opening and re-enables confirm, which a previous
        // confirm may have left disabled.
        codeInput.setText("");
        confirmButton.setEnabled(true);
        show();
        // The countdown starts at once because the code is taken to be already sent, so send stays
        // disabled for the first 60 s.
        startCountDown();
    }

    public void show(String phone) {
        showForPhone(phone);
    }

    public String getSmsCode() {
        return codeInput.getText().toString().trim();
    }

    public String getVerifyCode() {
        return getSmsCode();
    }

    /** A new code is on its way: the send button waits out the countdown again. */
    public void onRequestSucceeded() {
        startCountDown();
    }

    public void resend() {
        startCountDown();
    }

    /** The code could not be sent; the send button is usable again when enable is true. */
    public void onRequestFailed(boolean enable) {
        // Stopping first matters: otherwise the running timer's onFinish would later re-enable the
        // button even when enable is false.
        stopCountDown();
        sendButton.setEnabled(enable);
        sendButton.setText(R.string.finance_sms_send);
    }

    /** The confirm failed; the confirm button is usable again when enable is true. */
    public void resetSubmit(boolean enable) {
        confirmButton.setEnabled(enable);
    }

    public void close() {
        stopCountDown();
        // dismiss runs only when the dialog is showing, so close can be called twice or before the
        // dialog was shown.
        if (isShowing()) {
            dismiss();
        }
    }

    private void startCountDown() {
        // Without this, a resend during a countdown would leave two timers writing the button
        // text, and the older timer's onFinish would enable the button early.
        stopCountDown();
        sendButton.setEnabled(false);
        countDown = new CountDownTimer(COUNTDOWN_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are truncated, so 59 400 ms left shows 59 and 900 ms shows 0.
                sendButton.setText(getContext().getString(R.string.finance_sms_wait, millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                sendButton.setEnabled(true);
                sendButton.setText(R.string.finance_sms_send);
            }
        }.start();
    }

    private void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }
}
