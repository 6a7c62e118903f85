/*
 * Loads an order's contract into a WebView and lets the user confirm it. onCreate binds views,
 * copies the route extras into the @Arg fields, then init creates the presenter and asks it for
 * the contract. The presenter answers through the ContractView callbacks here. updateContract
 * stores contractInfo, and the confirm flow, the deposit dialog and signContract all read it
 * later. Confirming passes a checkbox gate, then a deposit or plain confirmation dialog, then
 * either the face-scan route or a presenter call. EventBus events can reload or close the screen,
 * and the options menu can send the contract by email.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.accountsafe.view.AccountEmailRouter;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.roomorder.ContractPresenter;
import com.oblabex.renter.roomorder.ContractView;
import com.oblabex.renter.helper.BooleanCallback;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.event.ContractRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.roomorder.RespContractInfo;
import com.oblabex.renter.model.roomorder.RespEmailSend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同
 */
@Route("/order/contract")
public class ContractActivity extends BaseActivity implements ContractView, View.OnClickListener {

    /**
     * Route arguments, filled by RouteTable.inject in onCreate. A field stays null when the extras
     * lack its key.
     */
    @Arg("fromActivity")
    String fromActivity;
    @Arg("orderId")
    String orderId;
    @Arg("orderType")
    String orderType;
    @Arg("contractId")
    String contractId;
    @Arg("businType")
    String businType;
    /**
     * "2" picks the second confirmation tip in onClick. Any other value, null included, gets the
     * first tip.
     */
    @SuppressWarnings("WeakerAccess")
    @Arg("previewType")
    String previewType;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.webview_content)
    WebView webviewContent;
    @BindView(R.id.btn_confirm_no_protocol)
    Button btnConfirmNoProtocol;
    @BindView(R.id.cb_agree_cotract)
    AppCompatCheckBox cbAgreeCotract;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_contract_protocol)
    TextView tvContractProtocol;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Not bound by ButterKnife. It is set only in setPresenter and stays null until the
     * presenter's constructor calls that, so later callers check for null.
     */
    ContractPresenter presenter;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    /**
     * Null until updateContract runs. The confirm click, signContract and showDepositConfirmDialog
     * each handle the null case.
     */
    private RespContractInfo contractInfo;
    /**
     * Null until onCreateOptionsMenu runs, so showing or hiding the email action before then does
     * nothing.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract2);
        // Views are bound before injection and initView, because initView configures bound views.
        // Injection comes before init, because init passes orderId, contractId and businType.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        // Registration is undone in onDestroy. Without it ContractRefreshEvent would not reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        init();
    }

    private void initView() {

        initToolBar(getString(R.string.e_contract), toolbar);

        // The no-protocol button is always hidden. The confirm flow uses btnConfirm only.
        btnConfirmNoProtocol.setVisibility(View.GONE);
        cbAgreeCotract.setOnClickListener(this);
        tvContractProtocol.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);


        //webview
        WebSettings settings = webviewContent.getSettings();
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // The wide viewport plus overview mode make the page zoom out to fit the screen width on
        // first load.
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // Links clicked in the contract page load in this same WebView. Returning true tells the
        // WebView the app handled the URL itself.
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }


    /**
     * Item 0 is the single action inflated in onCreateOptionsMenu and retitled as the
     * send-to-email entry.
     */
    private void hideSendEmailAction() {
        if (null != optionsMenu) {
            optionsMenu.getItem(0).setVisible(false);
        }
    }

    private void showSendEmailAction() {
        if (null != optionsMenu) {
            optionsMenu.getItem(0).setVisible(true);
        }
    }

    /**
     * Failure state: the spinner is hidden, and the failure image and tip are shown. A null or
     * empty message falls back to the generic connection-failure string.
     */
    @Override
    public void erroLoading(String erroMsg) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(erroMsg)) {
            tvLoadingTips.setVisibility(View.VISIBLE);
            tvLoadingTips.setText(erroMsg);
        } else {
            tvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
            tvLoadingTips.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The base pair drives BaseActivity's blocking loader. showLoading and hideLoading toggle only
     * the in-page llLoading panel.
     */
    @Override
    public void hideBaseLoading() {
        cancelLoading();
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        // the presenter hands itself back through setPresenter
        new com.oblabex.renter.module.order.presenter.ContractPresenter(this);
        // This relies on the constructor above having called setPresenter, otherwise presenter is
        // still null. The same call is repeated when a refresh event arrives.
        presenter.signContract(orderId, contractId, businType);

    }

    @Override
    public void onClick(View view) {
        if (view == btnConfirm) {

            // Gray text marks the button as disabled. The checkbox handler sets gray while
            // unchecked, so taps do nothing until the box is checked.
            if (btnConfirm.getCurrentTextColor() == ContextCompat.getColor(this, R.color.gray)) {
                return;
            }

            // Both branches show the deposit dialog when rentMoney is present. They differ only in
            // the tip string of the fallback dialog: tip_two when previewType is "2", tip_one
            // otherwise.
            if (TextUtils.equals(previewType, "2")) {
                // The deposit dialog's commit button calls signContract whatever boolean is
                // passed. Its cancel button only dismisses.
                if (contractInfo != null && !TextUtils.isEmpty(contractInfo.rentMoney)) {
                    showDepositConfirmDialog(new BooleanCallback() {
                        @Override
                        public void onResult(boolean result) {
                            signContract();
                        }
                    });
                } else {
                    // "Look again" has a null listener, so it just closes the dialog. Only the
                    // confirm button proceeds to signContract.
                    DialogUtils.showConfirmDialog(mActivity, getString(R.string.warmth_prompt), getString(R.string.confirm_lease_tip_two), false,
                            getString(R.string.look_again), null,
                            getString(R.string.confirm_no_erro), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    signContract();
                                }
                            }, null, null);
                }


            } else {
                if (contractInfo != null && !TextUtils.isEmpty(contractInfo.rentMoney)) {
                    showDepositConfirmDialog(new BooleanCallback() {
                        @Override
                        public void onResult(boolean result) {
                            signContract();
                        }
                    });
                } else {
                    DialogUtils.showConfirmDialog(mActivity, getString(R.string.warmth_prompt), getString(R.string.confirm_lease_tip_one), false,
                            getString(R.string.look_again), null,
                            getString(R.string.confirm_no_erro), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    signContract();
                                }
                            }, null, null);
                }


            }
        } else if (view == tvContractProtocol) {
            // Opens the fixed contract-terms page through the common router, with an empty title
            // argument.
            RouterUtil.commonRouter(this, "https://h5.rental.example/caContractTerm.html", "");

        } else if (view == cbAgreeCotract) {
            // The checkbox has already toggled when the click arrives. Each branch sets the button
            // background and text colour, and onClick later tests that text colour.
            if (cbAgreeCotract.isChecked()) {
                cbAgreeCotract.setChecked(true);
                btnConfirm.setBackgroundResource(R.drawable.selector_oval_pure_orange);
                btnConfirm.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                cbAgreeCotract.setChecked(false);
                btnConfirm.setBackgroundResource(R.drawable.selector_oval_pure_gray);
                btnConfirm.setTextColor(ContextCompat.getColor(this, R.color.gray));
            }
        }
    }

    /**
     * needScanFace sends the user to the hand-sign loading route with orderId and orderType.
     * Otherwise the presenter's loadContract is called with orderId only. A null contractInfo
     * takes the presenter path.
     */
    private void signContract() {
        if (contractInfo != null && contractInfo.needScanFace) {
            HandSignLoadingRouter.builder()
                    .from("ContractActivity")
                    .orderId(orderId)
                    .orderType(orderType)
                    .build()
                    .navigate(ContractActivity.this);
        } else {
            if (presenter != null) {
                presenter.loadContract(orderId);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored before hideSendEmailAction so that call can reach it. The email
        // action stays hidden until updateContract sees sendEmailFlag "1".
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        menu.getItem(0).setTitle(getString(R.string.send_to_email));
        hideSendEmailAction();
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared menu resource names its item action_all_read. On this screen it sends the
        // contract to the user's email.
        if (item.getItemId() == R.id.action_all_read) {
            if (presenter != null) {
                presenter.sendContractByEmail(orderId, contractId);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in pair with the registration in onCreate, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * isNeedFinish wins over isNeedRefresh. A refresh repeats the initial load call with the same
     * route arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContractRefreshEvent event) {
        if (event == null) {
            return;
        }
        if (event.isNeedFinish) {
            finish();
        } else if (event.isNeedRefresh) {
            if (presenter != null) {
                presenter.signContract(orderId, contractId, businType);
            }
        }

    }

    @Override
    public void showBaseLoading() {
        loading(true);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * "Back to lease" refreshes the order list through the navigator and closes. "Check rent"
     * posts order-list and order-detail refresh events, opens the bill list for this order, then
     * closes.
     */
    @Override
    public void successSignedOrder() {

        String title = getString(R.string.sign_success);
        String btnOKText = getString(R.string.back_to_lease);
        String btnCancelText = getString(R.string.go_check_rent);
        String contentText = getString(R.string.confirm_lease_tip_five);
        DialogUtils.showConfirmDialog(mActivity, title, contentText, false,
                btnOKText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RefreshNavigator.refreshOrderList(ContractActivity.this, "ContractActivity", true);
                        finish();
                    }
                }, btnCancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new OrderListRefreshEvent("ContractActivity", false, true));
                        EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractActivity", false, true, "", ""));
                        RefreshNavigator.refreshBillList(ContractActivity.this, "ContractActivity", true, 0, orderId);
                        finish();
                    }
                }, null, null);

    }

    /**
     * contractInfo is stored even when contractURL is empty, so the confirm flow still sees its
     * data. Only the page, the protocol row, the bottom bar and the email action stay unchanged in
     * that case.
     */
    @Override
    public void updateContract(RespContractInfo contractInfo) {
        this.contractInfo = contractInfo;
        if (!TextUtils.isEmpty(contractInfo.contractURL)) {
            webviewContent.loadUrl(this.contractInfo.contractURL);
            llProtocol.setVisibility(View.VISIBLE);
            // The bottom bar is shown only when businType is "1". Any other value, including null,
            // hides it.
            if (TextUtils.equals(businType, "1")) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
            if (TextUtils.equals(this.contractInfo.sendEmailFlag, "1")) {//是否开启邮寄功能
                showSendEmailAction();
            } else {
                hideSendEmailAction();
            }

        }
    }

    /**
     * A null response is ignored. A non-empty msgTips is shown as a short toast before the binding
     * check.
     */
    @Override
    public void updateSendContract(RespEmailSend respEmailSend) {

        if (respEmailSend != null) {
            if (!TextUtils.isEmpty(respEmailSend.msgTips)) {
                ToastUtils.showShort(respEmailSend.msgTips);
            }
            //未绑定邮箱时跳转至邮箱绑定页面
            if (!respEmailSend.bindEmailFlag) {
                AccountEmailRouter.create().build().navigate(this);
            }
        }

    }

    /**
     * Called from the presenter's constructor during init. This is the only place the field is
     * assigned.
     */
    @Override
    public void setPresenter(ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Builds a custom dialog from contractInfo with rent, deposit and other-fee rows, each hidden
     * when its data is empty. Commit dismisses the dialog and then reports true to the callback.
     * Returns early with no dialog when contractInfo is null.
     */
    private void showDepositConfirmDialog(final BooleanCallback callback) {
        if (contractInfo == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_credit_free_deposit, null);
        LinearLayout llRentPrice = (LinearLayout) contentView.findViewById(R.id.ll_room_rent_price);
        TextView tvRentPrice = (TextView) contentView.findViewById(R.id.tv_room_rent_price);
        if (!TextUtils.isEmpty(contractInfo.rentMoney)) {
            llRentPrice.setVisibility(View.VISIBLE);
            tvRentPrice.setText(String.format(getString(R.string.rent_value), contractInfo.rentMoney));
        } else {
            llRentPrice.setVisibility(View.GONE);
        }


        LinearLayout llDepositPrice = (LinearLayout) contentView.findViewById(R.id.ll_room_deposit_price);
        TextView tvDepositPrice = (TextView) contentView.findViewById(R.id.tv_room_deposit_price);
        TextView tvDepositDiscount = (TextView) contentView.findViewById(R.id.tv_room_deposit_discount);
        ImageView imageCreditFreeLabel = (ImageView) contentView.findViewById(R.id.image_credit_free_lable);
        // The row is hidden only when there is no deposit amount and creditFlag is not "1".
        // Example: depositMoney "" with creditFlag "1" gives a visible row with the price hidden
        // and the credit-free label shown.
        if (TextUtils.isEmpty(contractInfo.depositMoney) && !TextUtils.equals(contractInfo.creditFlag, "1")) {
            llDepositPrice.setVisibility(View.GONE);
        } else {
            llDepositPrice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contractInfo.depositMoney)) {
                tvDepositPrice.setVisibility(View.VISIBLE);
                tvDepositPrice.setText(contractInfo.depositMoney + getString(R.string.per_yuan));
            } else {
                tvDepositPrice.setVisibility(View.GONE);
            }
            if (TextUtils.equals(contractInfo.creditFlag, "1")) {
                if (!TextUtils.isEmpty(contractInfo.depositDiscount)) {
                    tvDepositDiscount.setVisibility(View.VISIBLE);
                    tvDepositDiscount.setText(contractInfo.depositDiscount + getString(R.string.per_yuan));
                    // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is passed along with
                    // the strike-through flag to keep smooth text.
                    tvDepositDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置删除线
                } else {
                    tvDepositDiscount.setVisibility(View.GONE);
                }

                imageCreditFreeLabel.setVisibility(View.VISIBLE);
            } else {
                imageCreditFreeLabel.setVisibility(View.GONE);
                tvDepositDiscount.setVisibility(View.GONE);
            }

        }

        LinearLayout llOtherPrice = (LinearLayout) contentView.findViewById(R.id.ll_room_other_price);
        TextView tvOtherPrice = (TextView) contentView.findViewById(R.id.tv_room_other_price);
        if (!TextUtils.isEmpty(contractInfo.otherFee)) {
            llOtherPrice.setVisibility(View.VISIBLE);
            tvOtherPrice.setText(contractInfo.otherFee);
            // The scrolling movement method lets long fee text scroll inside its TextView rather
            // than being cut off.
            ScrollingMovementMethod scrollingMovementMethod = (ScrollingMovementMethod) ScrollingMovementMethod.getInstance();
            tvOtherPrice.setMovementMethod(scrollingMovementMethod);
        } else {
            llOtherPrice.setVisibility(View.GONE);
        }

        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btnCommit = (Button) contentView.findViewById(R.id.btn_commit);


        builder.setView(contentView);
        // Back and outside taps cannot close the dialog. Only the two buttons dismiss it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });

        dialog.show();

    }


}
