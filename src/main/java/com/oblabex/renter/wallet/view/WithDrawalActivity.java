/*
 * Withdraws money from the wallet balance to the bank card marked in use. The balance arrives as a
 * route argument, the bank cards are fetched from WalletApi, and a text watcher keeps the
 * withdrawable flag in step with the typed amount. The next button validates the amount and card,
 * then opens a password dialog. Finishing the password builds a ReqAccount from formattedAmount
 * and submits it. On success it posts a "MyWallentActivity" event and closes. A
 * "WithDrawalActivity" event reloads the cards, and both network calls are disposed in onDestroy.
 */
package com.oblabex.renter.wallet.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DataUtil;
import com.oblabex.renter.base.utils.EditTextChangedCallBack;
import com.oblabex.renter.common.utils.KeyboardWatcher;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.api.WalletApi;
import com.oblabex.renter.wallet.data.model.BankCard;
import com.oblabex.renter.wallet.data.model.BankCards;
import com.oblabex.renter.wallet.data.model.ReqAccount;
import com.oblabex.renter.wallet.data.model.WithDrawal;
import com.oblabex.renter.wallet.widget.gridpasswordview.GridPasswordView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/x_69")
public class WithDrawalActivity extends BaseActivity implements View.OnClickListener, KeyboardWatcher.OnKeyboardToggleListener {

    /**
     * Set by WithDrawalActivityBinder from the "Balance" key; left at 0.0 when absent, in which
     * case no positive amount can pass the balance check and the next button stays disabled.
     */
    @Arg("Balance") double balance_amount = 0.0d;
    private Toolbar toolbar;
    private NestedScrollView scrollView;
    private EditText amountEdit;
    private LinearLayout bankCardLayout;
    private ImageView bankCardImage;
    private TextView bankCardName;
    private TextView bankCardIdText;
    private TextView balanceText, withdrawAllText;
    private Button nextButton;
    private List<BankCard> bankCardList;
    /**
     * Last successful card response, passed unchanged to the card picker; null until the first
     * load succeeds.
     */
    private BankCards bankCards;
    private AlertDialog passwordDialog;
    private GridPasswordView passwordView;
    private KeyboardWatcher keyboardWatcher;
    /**
     * Two-decimal amount string fixed in onClick just before the dialog opens, and parsed again
     * when the password is entered, so the amount sent equals the amount checked.
     */
    private String formattedAmount;
    boolean showKeyboard = false;
    /**
     * Written only by the amount watcher; onClick ignores the next button while it is false.
     */
    boolean withdrawable = false;
    private ReqAccount request;

    /**
     * Kept so a new load first cancels any pending one and onDestroy can dispose it.
     */
    Disposable dispBankCard;
    private void loadBankCards() {
        if (dispBankCard != null && !dispBankCard.isDisposed()) {
            dispBankCard.dispose();
        }

        dispBankCard = WalletApi.getInstance().getBankCards(new SimpleCallBack<BankCards>() {
            @Override
            public void onStart() {
                super.onStart();
                // A spinner is shown for the whole request; onError and onCompleted both hide it.
                loading(true);
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }

            @Override
            public void onSuccess(BankCards bankCards) {
                // Saved for the card picker launched from onClick.
                WithDrawalActivity.this.bankCards = bankCards;
                bankCardList = bankCards.bankCardList;
                // Only the first card whose employ equals "1" is displayed. If none matches, the
                // card text views keep their previous content, and an empty card id later blocks
                // the withdrawal in onClick.
                if (bankCardList != null && bankCardList.size() > 0) {
                    for (int i = 0; i < bankCardList.size(); i++) {
                        if (bankCardList.get(i).employ.equals("1")) {
                            if (!TextUtils.isEmpty(bankCardList.get(i).bankIconUrl)) {
                                bankCardImage.setVisibility(View.VISIBLE);
                                Glide.with(WithDrawalActivity.this).load(bankCardList.get(i).bankIconUrl).into(bankCardImage);
                            } else {
                                bankCardImage.setVisibility(View.GONE);
                            }
                            // Shows the bank name, two spaces, then the last four card digits in
                            // brackets after the literal label.
                            bankCardName.setText(bankCardList.get(i).bankName + "  (" + "尾号" + bankCardList.get(i).cardNumAfterFour + ")");
                            // This text doubles as the "card chosen" check in onClick.
                            bankCardIdText.setText(bankCardList.get(i).bankCardId);
                            break;
                        }
                    }
                }
            }
        });
    }

    Disposable dispWithDrawal;
    /**
     * Relies on request having been built by onInputFinish just before the call.
     */
    private void submitWithdrawal() {
        if (dispWithDrawal != null && !dispWithDrawal.isDisposed()) {
            dispWithDrawal.dispose();
        }

        dispWithDrawal = WalletApi.getInstance().withdraw(request, new SimpleCallBack<WithDrawal>() {
            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                // A failed submit wipes the entered digits so the user can retype while the dialog
                // stays open.
                if (!TextUtils.isEmpty(passwordView.getPassWord())) {
                    passwordView.clearPassword();
                }
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }

            @Override
            public void onSuccess(WithDrawal withDrawal) {
                cancelLoading();
                toast("提现正在处理...");
                // The dialog is dismissed and dropped before finish() so it is not left attached
                // to a closing activity.
                if (passwordDialog != null) {
                    if (passwordDialog.isShowing())
                        passwordDialog.dismiss();
                    passwordDialog = null;
                }
                // Notifies EventBus subscribers listening for that string that a withdrawal was
                // made.
                EventBus.getDefault().post("MyWallentActivity");
                finish();
            }
        });
    }

    private void showPasswordDialog() {
        // No dialog is built for an activity that is already closing.
        if (isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.pay_password_input, null);
        passwordView = (GridPasswordView) view.findViewById(R.id.pswView);
        if (!TextUtils.isEmpty(passwordView.getPassWord())) {
            passwordView.clearPassword();
        }

        passwordView.setOnPasswordChangedListener(new GridPasswordView.PasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Drops any request from an earlier attempt, so a failed parse or empty password
                // never resends old data.
                if (request != null)
                    request = null;
                if (!TextUtils.isEmpty(psw)) {
                    request = new ReqAccount();
                    // formattedAmount was set in onClick, for example "12.5" typed becomes
                    // "12.50", sent as 12.5.
                    request.money = Double.valueOf(formattedAmount);
                    request.payPwd = psw;
                    submitWithdrawal();
                } else {
                    toast("请输入支付密码");
                }
            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        // Replaces any earlier dialog so that at most one password dialog is held at a time.
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) passwordDialog.dismiss();
            passwordDialog = null;
        }
        passwordDialog = builder.create();
        // Cancelling by back or outside touch also hides the keyboard the password input opened.
        passwordDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                hideSoftkeyboard(passwordView);
            }
        });
        passwordDialog.show();

        // Focus is requested 100 ms after show() is called rather than straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordView.setInputViewGetFocus();
            }
        }, 100);
    }

    private void initListener() {
        bankCardLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        withdrawAllText.setOnClickListener(this);

        // Runs the callback after each edit to recompute whether the next button is enabled.
        AppUtil.setPricePoint(amountEdit, 10, new EditTextChangedCallBack() {
            @Override
            public void afterTextChanged(Editable editable) {
                String amount = editable.toString();
                if (!TextUtils.isEmpty(amount)) {
                    double d;
                    if (amount.startsWith(".")) {
                        // A leading point is padded so ".5" parses as 0.5.
                        amount = "0" + amount;
                    }
                    d = Double.parseDouble(amount);
                    // Rounds to two decimals with '.' as separator. With a balance of 100,
                    // "100.001" becomes "100.00" and is allowed, while "0.004" becomes "0.00" and
                    // fails the greater-than-zero test.
                    String format = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(d);
                    if (balance_amount >= DataUtil.getDouble(format) && DataUtil.getDouble(format) > 0d) { //输入小于或者等于余额的时候,按钮可以点击
                        nextButton.setBackgroundResource(R.drawable.selector_oval_pure_orange);
                        nextButton.setTextColor(ContextCompat.getColor(WithDrawalActivity.this, R.color.white));
                        withdrawable = true;
                    } else { //输入大于余额或不大于0，按钮不可点击
                        nextButton.setBackgroundResource(R.drawable.selector_oval_pure_gray);
                        nextButton.setTextColor(ContextCompat.getColor(WithDrawalActivity.this, R.color.gray));
                        withdrawable = false;
                    }
                } else {
                    //默认情况，金额输入框没内容，按钮不可点击
                    nextButton.setBackgroundResource(R.drawable.selector_oval_pure_gray);
                    nextButton.setTextColor(ContextCompat.getColor(WithDrawalActivity.this, R.color.gray));
                    withdrawable = false;
                }
            }
        });
    }

    private void initView() {
        toolbar = super.findViewById(R.id.toolbar);
        initToolBar(getString(R.string.wallet_withdraw), toolbar);
        keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setListener(this);

        scrollView = (NestedScrollView) super.findViewById(R.id.nsv);
        amountEdit = (EditText) findViewById(R.id.amount_et);
        bankCardLayout = (LinearLayout) findViewById(R.id.bank_card_layout);
        bankCardImage = (ImageView) findViewById(R.id.bank_card_imge);
        bankCardName = (TextView) findViewById(R.id.bank_card_tv);
        bankCardIdText = (TextView) findViewById(R.id.bank_card_id_tv);
        nextButton = (Button) findViewById(R.id.next_btn);
        balanceText = (TextView) findViewById(R.id.tv_balance_amount);
        withdrawAllText = (TextView) findViewById(R.id.tv_withdraw_all);
        if (balance_amount > 0) {
            // The balance line is filled only for a positive balance, so 0 leaves the layout's
            // text as it is.
            balanceText.setText(getString(R.string.wallet_available_balance) + balance_amount + "元");
        }
    }

    public void hideSoftkeyboard(View editText) {
        // The catch covers a null view or service, so a failed hide or show is logged rather than
        // crashing the screen.
        try {
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public void showSoftkeyboard(View editText) {
        try {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == bankCardLayout) {
            // Opens the card picker with the last loaded response, which may still be null if
            // loading has not succeeded.
            BankCardSelectRoute.builder().setBankCards(bankCards).build().navigate(this);
        } else if (view == nextButton) {
            if (withdrawable) {
                String amount = amountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    amountEdit.setSelection(0);
                    AppUtil.toast(this, getString(R.string.wallet_enter_the_amounte));
                    return;
                }
                // Uses the same two-decimal rounding as the watcher, so the amount checked here is
                // the one later sent.
                formattedAmount = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(amount));
                // Checks the balance again, because the watcher only disables the button and this
                // check blocks the submit.
                if (balance_amount < Double.valueOf(formattedAmount)) {
                    amountEdit.setSelection(amount.length());
                    AppUtil.toast(this, getString(R.string.wallet_balance_insufficient));
                    return;
                }
                if (TextUtils.isEmpty(bankCardIdText.getText().toString().trim())) {
                    AppUtil.toast(this, getString(R.string.wallet_selecte_card));
                    return;
                }
                // The amount keyboard is hidden first so the password dialog can take the input
                // focus.
                hideSoftkeyboard(amountEdit);
                showPasswordDialog();
            }
        } else if (view == withdrawAllText) {
            if (balance_amount > 0) {
                // Writes the balance as Java prints a double, for example 100.5 gives "100.5";
                // this fires the watcher, which enables the button.
                amountEdit.setText(balance_amount + "");
                amountEdit.setSelection(amountEdit.getText().toString().trim().length());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        RouteTable.inject(this);
        // Registering here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first, because initListener and the card-load callback use the views
        // it looks up.
        initView();
        initListener();
        loadBankCards();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dispBankCard != null && !dispBankCard.isDisposed()) {
            dispBankCard.dispose();
        }
        if (dispWithDrawal != null && !dispWithDrawal.isDisposed()) {
            dispWithDrawal.dispose();
        }
        // Releases the keyboard watcher created in initView.
        keyboardWatcher.destroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String s) {
        // Other strings posted on the bus are ignored; only this exact one triggers a card reload.
        if (!TextUtils.isEmpty(s) && TextUtils.equals(s, "WithDrawalActivity")) {
            loadBankCards();
        }
    }

    @Override
    public void onKeyboardClosed() {
        showKeyboard = false;
        // A negative target scrolls the content back to the top once the keyboard hides.
        scrollView.smoothScrollTo(0, -scrollView.getMaxScrollAmount());
    }

    @Override
    public void onKeyboardShown(int i) {
        showKeyboard = true;
        // Scrolls down by the view's maximum scroll amount so the lower fields move up while the
        // keyboard is showing.
        scrollView.smoothScrollTo(0, scrollView.getMaxScrollAmount());
    }
}
