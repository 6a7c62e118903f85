/*
 * Lets the user withdraw wallet balance to a bank card. onCreate fills the balance from the
 * intent, wires the views and listeners, and requests the card list, showing the first card
 * flagged in use. A text watcher recomputes canSubmit and the Next button's look on every edit. A
 * valid tap on Next opens a payment-password dialog, and a finished password builds a ReqAccount
 * for submitWithdraw, which finishes the activity on success. Errors clear the password, and
 * business codes may raise a support dialog. A main-thread string event "WithDrawalActivity"
 * reloads the cards, and onDestroy disposes both pending requests.
 */
package com.oblabex.renter.business.wallet.view;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.wallet.api.WalletService;
import com.oblabex.renter.business.wallet.router.WalletRouter;
import com.oblabex.renter.model.wallet.BankCard;
import com.oblabex.renter.model.wallet.BankCards;
import com.oblabex.renter.model.wallet.ReqAccount;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.KeyboardHelper;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.widget.gridpasswordview.GridPasswordView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawalActivity extends BaseActivity implements View.OnClickListener, KeyboardHelper.KeyboardListener {
    private AlertDialog alertDialog;
    private EditText amountEditText;
    private Button nextButton;
    private GridPasswordView passwordView;
    /**
     * Available balance. WithDrawalActivity_Binder may fill it from extra_Balance, and initViews
     * falls back to the plain "Balance" extra. Every entered amount is checked against it.
     */
    double balance;
    private NestedScrollView scrollView;
    private LinearLayout bankCardLayout = null;
    private ImageView bankCardImage = null;
    private TextView bankCardNameText = null;
    private TextView bankCardIdText = null;
    private TextView balanceText = null;
    private TextView withdrawAllText = null;
    private List<BankCard> bankCardList = null;
    private BankCards bankCards = null;
    private KeyboardHelper keyboardHelper = null;
    /**
     * Amount text formatted to two decimals when Next passes validation. The password callback
     * later parses this text into the request, so it must be set before the dialog opens.
     */
    private String amountText;
    /**
     * Rebuilt from scratch each time the password entry finishes, so a retry never reuses an
     * earlier amount or password.
     */
    private ReqAccount reqAccount = null;
    private Toolbar toolbar = null;
    boolean keyboardShown = false;
    /**
     * Written only by the amount watcher. It is true only when the text is non-empty and its
     * two-decimal value does not exceed the balance. While it is false, Next taps do nothing.
     */
    boolean canSubmit = false;
    /**
     * Both observers are kept in fields so onDestroy can dispose any request still in flight.
     */
    ApiObserver<BankCards> bankCardsSubscriber = null;
    ApiObserver<RespBody<Object>> withdrawSubscriber = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdrawal);
        // fills the routed extras (such as the balance) into this activity's fields
        cn.bingod.antipyretic.library.a.a(this);
        EventBus.a().a(this);
        initViews();
        initListeners();
        loadBankCards();
    }

    private void initViews() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(getString(R.string.wallet_withdraw), this.toolbar);
        this.keyboardHelper = new KeyboardHelper(this);
        this.keyboardHelper.setKeyboardListener(this);
        this.scrollView = (NestedScrollView) findViewById(R.id.nsv);
        this.amountEditText = (EditText) findViewById(R.id.amount_et);
        this.bankCardLayout = (LinearLayout) findViewById(R.id.bank_card_layout);
        this.bankCardImage = (ImageView) findViewById(R.id.bank_card_imge);
        this.bankCardNameText = (TextView) findViewById(R.id.bank_card_tv);
        this.bankCardIdText = (TextView) findViewById(R.id.bank_card_id_tv);
        this.nextButton = (Button) findViewById(R.id.next_btn);
        this.balanceText = (TextView) findViewById(R.id.tv_balance_amount);
        this.withdrawAllText = (TextView) findViewById(R.id.tv_withdraw_all);
        // A balance of exactly 0.0 is treated as not provided, so the plain intent extra is tried.
        // If that extra is also absent, the balance stays 0.0.
        if (this.balance == 0.0d) {
            this.balance = getIntent().getDoubleExtra("Balance", 0.0d);
        }
        // The label is set only for a positive balance and uses double concatenation, so a balance
        // of 100.0 shows as "100.0元" rather than "100.00元".
        if (this.balance > 0.0d) {
            this.balanceText.setText(getString(R.string.wallet_available_balance) + this.balance + "元");
        }
    }

    private void initListeners() {
        this.bankCardLayout.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.withdrawAllText.setOnClickListener(this);
        this.amountEditText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // US symbols force a dot as the decimal separator, so the formatted text can
                    // be parsed back as a double on any device locale. For example, "7.126"
                    // formats to "7.13".
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
                    double amount;
                    try {
                        amount = NumberUtils.toDouble((Object) decimalFormat.format(Double.valueOf(editable.toString())));
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", becomes infinity.
                        // Infinity always exceeds the balance, so the button greys out.
                        amount = Double.POSITIVE_INFINITY;
                    }
                    // With balance 100.0, an entry of 100.004 formats to 100.00 and enables Next.
                    // An entry of 100.01 exceeds the balance and disables it.
                    if (WithDrawalActivity.this.balance < amount) {
                        WithDrawalActivity.this.nextButton.setBackgroundResource(R.drawable.selector_oval_pure_gray);
                        WithDrawalActivity.this.nextButton.setTextColor(ContextCompat.c(WithDrawalActivity.this, R.color.gray));
                        WithDrawalActivity.this.canSubmit = false;
                        return;
                    }
                    WithDrawalActivity.this.nextButton.setBackgroundResource(R.drawable.selector_oval_pure_orange);
                    WithDrawalActivity.this.nextButton.setTextColor(ContextCompat.c(WithDrawalActivity.this, R.color.white));
                    WithDrawalActivity.this.canSubmit = true;
                    return;
                }
                // Empty text always disables submission.
                WithDrawalActivity.this.nextButton.setBackgroundResource(R.drawable.selector_oval_pure_gray);
                WithDrawalActivity.this.nextButton.setTextColor(ContextCompat.c(WithDrawalActivity.this, R.color.gray));
                WithDrawalActivity.this.canSubmit = false;
            }
        });
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == this.bankCardLayout) {
            // Passes the currently loaded cards to WalletRouter's openBankCardList. The cards are
            // still null until loadBankCards has succeeded.
            cn.bingod.antipyretic.library.a.a().a(WalletRouter.class, this).openBankCardList(this.bankCards);
        } else if (view == this.nextButton) {
            if (this.canSubmit) {
                // Validation is repeated on the trimmed text even though the watcher already
                // allowed it, because the watcher ran on the untrimmed text.
                String trim = this.amountEditText.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    this.amountEditText.setSelection(0);
                    DisplayUtil.showToast((Context) this, (CharSequence) getString(R.string.wallet_enter_the_amounte));
                    return;
                }
                this.amountText = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(trim));
                // The comparison uses the two-decimal value, matching the watcher. For example,
                // balance 50.0 and entry 50.004 pass because the formatted amount is 50.00.
                if (this.balance < Double.valueOf(this.amountText).doubleValue()) {
                    this.amountEditText.setSelection(trim.length());
                    DisplayUtil.showToast((Context) this, (CharSequence) getString(R.string.wallet_balance_insufficient));
                } else if (TextUtils.isEmpty(this.bankCardIdText.getText().toString().trim())) {
                    DisplayUtil.showToast((Context) this, (CharSequence) getString(R.string.wallet_selecte_card));
                } else {
                    // The soft keyboard is hidden first so the password dialog does not open over
                    // it.
                    hideSoftkeyboard(this.amountEditText);
                    showPasswordDialog();
                }
            }
        } else if (view == this.withdrawAllText && this.balance > 0.0d) {
            // Uses the Double's string form, for example "100.0". Setting the text runs the
            // watcher, which re-evaluates canSubmit. The cursor then moves to the end.
            this.amountEditText.setText("" + this.balance);
            this.amountEditText.setSelection(this.amountEditText.getText().toString().trim().length());
        }
    }

    /**
     * Requests the user's cards and stores both the wrapper and its list. The loop stops at the
     * first card whose employ is "1" and shows that card's icon, label and id. If no card matches,
     * the card views keep whatever they showed before.
     */
    private void loadBankCards() {
        this.bankCardsSubscriber = new ApiObserver<BankCards>() {
            @Override
            public void onSuccess(BankCards bankCards) {
                WithDrawalActivity.this.bankCards = bankCards;
                WithDrawalActivity.this.bankCardList = WithDrawalActivity.this.bankCards.bankCardList;
                if (WithDrawalActivity.this.bankCardList != null && WithDrawalActivity.this.bankCardList.size() > 0) {
                    for (int i = 0; i < WithDrawalActivity.this.bankCardList.size(); i++) {
                        if (((BankCard) WithDrawalActivity.this.bankCardList.get(i)).employ.equals("1")) {
                            if (!TextUtils.isEmpty(((BankCard) WithDrawalActivity.this.bankCardList.get(i)).bankIconUrl)) {
                                // Visibility 0 (VISIBLE) is used when an icon URL exists and 8
                                // (GONE) when it does not, so an empty image slot takes no space.
                                WithDrawalActivity.this.bankCardImage.setVisibility(0);
                                Glide.a(WithDrawalActivity.this).load(((BankCard) WithDrawalActivity.this.bankCardList.get(i)).bankIconUrl).into(WithDrawalActivity.this.bankCardImage);
                            } else {
                                WithDrawalActivity.this.bankCardImage.setVisibility(8);
                            }
                            // The label is the bank name followed by the card's cardNumAfterFour
                            // in parentheses. The raw bankCardId goes into the id view, which Next
                            // checks for emptiness.
                            WithDrawalActivity.this.bankCardNameText.setText(((BankCard) WithDrawalActivity.this.bankCardList.get(i)).bankName + "  (尾号" + ((BankCard) WithDrawalActivity.this.bankCardList.get(i)).cardNumAfterFour + ")");
                            WithDrawalActivity.this.bankCardIdText.setText(((BankCard) WithDrawalActivity.this.bankCardList.get(i)).bankCardId);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable th) {
                // A failure only hides the loading indicator. The card views stay unchanged, so
                // Next reports that no card is selected.
                WithDrawalActivity.this.hideLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                // The loading indicator shown here is hidden in onComplete or onFailure.
                WithDrawalActivity.this.showLoading(true);
            }

            @Override
            public void onComplete() {
                WithDrawalActivity.this.hideLoading();
            }
        };
        ApiClient.create(WalletService.class).getBankCards(new ReqBase()).compose(new ConfirmResponseTransformer<>()).subscribe(this.bankCardsSubscriber);
    }

    private void showPasswordDialog() {
        // Skips building and showing a dialog while the activity is finishing, which would
        // otherwise show a window for an activity that is going away.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.pay_password_input, null);
            this.passwordView = (GridPasswordView) inflate.findViewById(R.id.pswView);
            // Clears any text in the newly inflated password view, so entry always starts from an
            // empty grid.
            if (!TextUtils.isEmpty(this.passwordView.getPassWord())) {
                this.passwordView.clearPassword();
            }
            this.passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String str) {
                }

                @Override
                public void onInputFinish(String payPwd) {
                    // Runs when the grid is full. It builds a fresh request from amountText and
                    // the typed password and submits it immediately, with no separate confirm
                    // step.
                    if (WithDrawalActivity.this.reqAccount != null) {
                        WithDrawalActivity.this.reqAccount = null;
                    }
                    WithDrawalActivity.this.reqAccount = new ReqAccount();
                    WithDrawalActivity.this.reqAccount.money = Double.valueOf(WithDrawalActivity.this.amountText);
                    WithDrawalActivity.this.reqAccount.payPwd = payPwd;
                    WithDrawalActivity.this.submitWithdraw();
                }
            });
            builder.b(inflate);
            builder.a(true);
            // Dismisses and drops any earlier password dialog, so at most one is held and shown at
            // a time.
            if (this.alertDialog != null) {
                if (this.alertDialog.isShowing()) {
                    this.alertDialog.dismiss();
                }
                this.alertDialog = null;
            }
            this.alertDialog = builder.b();
            this.alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override // android.content.DialogInterface.OnCancelListener
                public void onCancel(DialogInterface dialogInterface) {
                    // On cancel, the keyboard opened for the password grid is hidden as well.
                    dialogInterface.dismiss();
                    WithDrawalActivity.this.hideSoftkeyboard(WithDrawalActivity.this.passwordView);
                }
            });
            AlertDialog dialog = this.alertDialog;
            dialog.show();
            // GrowingIO tracking of the shown dialog
            int handled = 0;
            if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
            // Input focus is requested 100 ms after show() returns rather than immediately.
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    WithDrawalActivity.this.passwordView.requestInputFocus();
                }
            }, 100L);
        }
    }

    /**
     * Sends reqAccount to the withdraw endpoint. Success shows the server's message, dismisses the
     * password dialog and finishes the activity. Failure and business results clear the typed
     * password so the user can retry from an empty grid.
     */
    private void submitWithdraw() {
        this.withdrawSubscriber = new ApiObserver<RespBody<Object>>() {
            @Override
            public void onSuccess(RespBody<Object> respBody) {
                DisplayUtil.showToast((Context) WithDrawalActivity.this, (CharSequence) respBody.result.resultMsg);
                if (WithDrawalActivity.this.alertDialog != null) {
                    if (WithDrawalActivity.this.alertDialog.isShowing()) {
                        WithDrawalActivity.this.alertDialog.dismiss();
                    }
                    WithDrawalActivity.this.alertDialog = null;
                }
                EventBus.a().d("MyWallentActivity");
                // Finishing here returns the user to the previous screen once the withdrawal is
                // accepted.
                WithDrawalActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable th) {
                WithDrawalActivity.this.hideLoading();
                // On a failure the dialog stays open but its password is cleared, so the next full
                // entry triggers a fresh submission.
                if (!TextUtils.isEmpty(WithDrawalActivity.this.passwordView.getPassWord())) {
                    WithDrawalActivity.this.passwordView.clearPassword();
                }
            }

            @Override
            protected void onStart() {
                super.onStart();
                WithDrawalActivity.this.showLoading(true);
            }

            @Override
            public void onComplete() {
                WithDrawalActivity.this.hideLoading();
            }

            @Override
            public boolean onBusinessResult(RespBody respBody) {
                // Every business result clears the password first, before the code is inspected.
                if (!TextUtils.isEmpty(WithDrawalActivity.this.passwordView.getPassWord())) {
                    WithDrawalActivity.this.passwordView.clearPassword();
                }
                // A code starting with "2", for example "2001", shows a prompt after 350 ms on the
                // main looper. The prompt has a cancel button and a button that opens the dialer.
                // The code "-2" does not start with "2", so it falls through to a plain message.
                // Other codes show nothing here.
                if (respBody.result.resultCode.startsWith("2")) {
                    final String str = respBody.result.resultMsg;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            DialogUtils.showDialog(WithDrawalActivity.this.context, WithDrawalActivity.this.getString(R.string.warmth_prompt), str, true, WithDrawalActivity.this.getString(R.string.cancel), null, WithDrawalActivity.this.getString(R.string.af_menu_imkf), new DialogInterface.OnClickListener() {
                                @Override // android.content.DialogInterface.OnClickListener
                                @Instrumented
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    VdsAgent.onClick(this, dialogInterface, which);
                                    // ACTION_DIAL only opens the dialer with the number filled in.
                                    // The user must still place the call, so no call permission is
                                    // involved.
                                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4001234567"));
                                    WithDrawalActivity.this.startActivity(intent);
                                }
                            }, null, null);
                        }
                    }, 350L);
                } else if (TextUtils.equals(respBody.result.resultCode, "-2")) {
                    WithDrawalActivity.this.showMessage(respBody.result.resultMsg);
                }
                return false;
            }
        };
        ApiClient.create(WalletService.class).withdraw(this.reqAccount).compose(new ResponseTransformer<>()).subscribe(this.withdrawSubscriber);
    }

    @Override
    protected void onDestroy() {
        EventBus.a().c(this);
        // Disposing the observers stops late callbacks from touching views or dialogs of a
        // destroyed activity.
        if (this.bankCardsSubscriber != null && !this.bankCardsSubscriber.isDisposed()) {
            this.bankCardsSubscriber.dispose();
        }
        if (this.withdrawSubscriber != null && !this.withdrawSubscriber.isDisposed()) {
            this.withdrawSubscriber.dispose();
        }
        // Releases the keyboard helper created in initViews.
        this.keyboardHelper.release();
        super.onDestroy();
    }

    public void hideSoftkeyboard(View view) {
        try {
            // "input_method" is the input method service name, and flag 0 hides the keyboard
            // unconditionally for the view's window. A NullPointerException, for example from a
            // null view, is caught and handed on rather than crashing.
            view.clearFocus();
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (NullPointerException e) {
            com.google.a.a.a.a.a.a.a(e);
        }
    }

    public void showSoftkeyboard(View view) {
        try {
            // Flag 2 is SHOW_FORCED, which keeps the keyboard up until it is explicitly hidden.
            view.requestFocus();
            ((InputMethodManager) getSystemService("input_method")).showSoftInput(view, 2);
        } catch (NullPointerException e) {
            com.google.a.a.a.a.a.a.a(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String str) {
        // Only the exact string "WithDrawalActivity" triggers a reload. Any other string delivered
        // to this subscriber is ignored.
        if (!TextUtils.isEmpty(str) && TextUtils.equals(str, "WithDrawalActivity")) {
            loadBankCards();
        }
    }

    @Override // com.oblabex.renter.util.KeyboardHelper.KeyboardListener
    public void onKeyboardShow(int height) {
        // The reported keyboard height is not used. Only the flag is updated and the scroll view
        // is adjusted by its maximum scroll amount.
        this.keyboardShown = true;
        this.scrollView.c(0, this.scrollView.getMaxScrollAmount());
    }

    @Override // com.oblabex.renter.util.KeyboardHelper.KeyboardListener
    public void onKeyboardHide() {
        // Mirrors onKeyboardShow, using the negated maximum scroll amount.
        this.keyboardShown = false;
        this.scrollView.c(0, -this.scrollView.getMaxScrollAmount());
    }
}
