/*
 * Collects the renter's name and ID card number for credit-rent authorization and hands the
 * outcome to the result screen. onCreate sets up the views, then init creates the presenter, which
 * must have been passed back through setPresenter before loadCreditRentStatus runs. The presenter
 * then drives the screen through the CreditRentView callbacks: it shows or hides loading, fills
 * the form through updateConetentView, and delivers the submit result to actCreditRentResult. The
 * cached name and idCard decide whether the form can be edited or is locked with a contact tip. A
 * tappable service number opens a dialog that places a call once CALL_PHONE is granted, and
 * analytics events are recorded when the page is viewed and when authorization succeeds.
 */
package com.oblabex.renter.business.creditrent.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.model.event.CreditRentWebEvent;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.creditrent.contract.CreditRentPresenter;
import com.oblabex.renter.creditrent.contract.CreditRentView;
import com.oblabex.renter.model.creditrent.CreditRenter;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户输入姓名和身份证号进行信用租授权的界面
 */
@Route("/creditrent/authorize")
public class CreditRentAuthorizeActivity extends BaseActivity implements CreditRentView, View.OnClickListener {

    private CommonTitleBar titleBar;
    private TextView tipOneView;
    private TextView tipTwoView;
    private Button authButton;
    private TextView faqView;
    private ContentLoadingProgressBar loadingBar;
    private ImageView loadingFailView;
    private TextView loadingTipsView;
    private LinearLayout loadingLayout;
    private EditText nameInput;
    private EditText idCardInput;
    private LinearLayout contentLayout;

    /**
     * Assigned only through setPresenter; onClick and onDestroy check it for null, while init uses
     * it without a check.
     */
    CreditRentPresenter presenter;

    /**
     * Hold the name and ID card from the last non-null CreditRenter given to updateConetentView;
     * both start null, and a null renter keeps the earlier values.
     */
    String name;
    String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rent_authorize);
        RouteTable.inject(this);
        // initView must run before init, because the view callbacks write straight to the widgets
        // assigned there.
        initView();
        init();
        //报备信用身份验证页面浏览
        reportIdVerifyView();
    }


    private void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
        tipOneView = (TextView) findViewById(R.id.tv_tip_one);
        tipTwoView = (TextView) findViewById(R.id.tv_tip_two);
        authButton = (Button) findViewById(R.id.btn_auth);
        authButton.setOnClickListener(this);
        faqView = (TextView) findViewById(R.id.tv_faq);
        faqView.setOnClickListener(this);
        loadingBar = (ContentLoadingProgressBar) findViewById(R.id.pb_loading);
        loadingFailView = (ImageView) findViewById(R.id.image_loading_fail);
        loadingTipsView = (TextView) findViewById(R.id.tv_loading_tips);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        nameInput = (EditText) findViewById(R.id.et_name);
        idCardInput = (EditText) findViewById(R.id.et_id_card);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }


    private void onTitleBarAction(View view, int action, String extra) {
        // Only title-bar action 2 closes the screen; every other action code is ignored.
        if (action == 2) {
            finish();
        }
    }


    @Override
    public void init() {
        // The new presenter is not stored here; the next line depends on the presenter field
        // having been set through setPresenter, otherwise it throws NullPointerException.
        new com.oblabex.renter.creditrent.presenter.CreditRentPresenter(this);
        presenter.loadCreditRentStatus();
    }


    /**
     * 授信结果返回后跳转到结果界面，由结果界面根据状态显示成功（含刮刮卡）或失败信息，
     * {@link CreditRentAuthorizeResultActivity#renderResult()}
     */
    @Override
    public void actCreditRentResult(RespCreditRentStatus respCreditRentStatus) {
        // A null status only shows a toast and leaves the form open; any non-null status, success
        // or failure, goes on to the result screen.
        if (respCreditRentStatus != null) {
            //认证成功
            if (TextUtils.equals(respCreditRentStatus.hasError, "0")) {
                //报备成功
                reportFacilitySuccess();
                //报备成功信用身份验证
                reportIdVerifySuccess();
            }
            // Posted for both success and failure; the analytics calls above run only when
            // hasError equals "0".
            EventBus.getDefault().post(new CreditRentWebEvent("CreditRentAuthorizeActivity", true, false, false));
            // The result screen gets the whole status and picks success or failure itself;
            // finishing here keeps the back key from returning to this form.
            AuthorizeResultRouter.builder()
                    .withStatus(respCreditRentStatus)
                    .build().navigate(this);
            finish();

        } else {
            toast("授信出错啦！");
        }
    }


    @Override
    public void setPresenter(CreditRentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void erroLoading(String error) {
        // Turns the loading area into an error state: the area stays visible, the spinner is
        // replaced by the failure icon, and the message is shown.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.VISIBLE);
        loadingTipsView.setText(error);


    }

    @Override
    public void showBaseLoading() {
        loading(true);
    }

    @Override
    public void hideBaseLoading() {
        cancelLoading();
    }


    @Override
    public void updateConetentView(CreditRenter creditRenter) {
        // Shows the form; when creditRenter is null the cached fields are reused, so on a first
        // call both stay null and the inputs stay blank and editable.
        this.contentLayout.setVisibility(View.VISIBLE);
        if (creditRenter != null) {
            this.name = creditRenter.name;
            this.idCard = creditRenter.idCard;
        }

        //优先显示已有的姓名和身份证号
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
        }
        if (!TextUtils.isEmpty(idCard)) {
            idCardInput.setText(idCard);
        }

        // The inputs are editable only when either value is missing. For example, a name with an
        // empty idCard gives isEnable true, so both fields unlock and tipTwoView is hidden; with
        // both values present the fields lock and the contact tip appears.
        boolean isEnable = false;
        if (TextUtils.isEmpty(name) ||
                TextUtils.isEmpty(idCard)) {
            isEnable = true;
        }

        nameInput.setEnabled(isEnable);
        idCardInput.setEnabled(isEnable);

        String tip = "请确保输入您本人的身份信息,首次使用时会进行人脸验证,若不通过则无法使用该服务。";
        String promptFace = "首次使用时会进行人脸验证";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tip);
        // promptFace is a literal substring of tip, so start is a valid index and the orange span
        // covers exactly that phrase.
        int start = tip.indexOf(promptFace);
        stringBuilder.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.font_orange_new)),
                start,
                start + promptFace.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipOneView.setText(stringBuilder);

        if (!isEnable) {
            tipTwoView.setVisibility(View.VISIBLE);
            // The service number is appended at the end of the sentence, so its indexOf position
            // marks where the blue span starts, and the span runs for the number's length.
            String notYou = "如不是您的身份信息,请联系客服" + MetaDataStorage.getCorpInfo().corpTele;
            SpannableStringBuilder concactS = new SpannableStringBuilder(notYou);
            int concactStart = notYou.indexOf(MetaDataStorage.getCorpInfo().corpTele);
            concactS.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.blue_special)),
                    concactStart,
                    concactStart + MetaDataStorage.getCorpInfo().corpTele.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan set
            // below.
            tipTwoView.setMovementMethod(LinkMovementMethod.getInstance());
            concactS.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callCorpPhone();
                }

                // Replaces the default link look so the number keeps the blue colour and has no
                // underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue_special));
                    ds.setUnderlineText(false);
                }

            }, concactStart,
                    concactStart + MetaDataStorage.getCorpInfo().corpTele.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tipTwoView.setText(concactS);
        } else {
            tipTwoView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth:

                // Both values are trimmed before the checks, so an entry of only spaces counts as
                // empty; locked fields still supply their prefilled text.
                String name = nameInput.getText().toString().trim();
                String idCard = idCardInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    toast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    toast("身份证号不能为空");
                    return;
                }

                // Does nothing at all when no presenter has been set.
                if (presenter != null) {
                    presenter.submitCreditRent(name, idCard);
                }
                break;

            case R.id.tv_faq:
                // Opens the help page through the app's common router.
                RouterUtil.commonRouter(this, "https://h5.app.example/minisite/disclaimer/wap/help.html?helpType=4", "");
                break;
        }

    }


    private void callCorpPhone() {
        // Dashes are removed for the tel: URI, so 12-34 becomes 1234, while the dialog title keeps
        // the dashed form.
        final String corpPhone = MetaDataStorage.getCorpInfo().corpTele.replace("-", "");

        // The positive button is the cancel button and has no listener, so it only closes the
        // dialog; the negative button starts the call flow. The dialog is cancelable and has no
        // cancel or dismiss listener.
        showAlertDialog(MetaDataStorage.getCorpInfo().corpTele, "周一至周日9：00-21：00", true, "取消", null, "拨号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials directly and needs CALL_PHONE, so the permission is requested
                // at runtime first; if it is refused, only a toast is shown.
                RxPermissions permissions = new RxPermissions(CreditRentAuthorizeActivity.this);
                permissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + corpPhone));
                            ContextCompat.startActivity(CreditRentAuthorizeActivity.this, phoneIntent, null);
                        } else {
                            ToastUtils.showShort("拨号权限被禁止");
                        }
                    }
                });
            }
        }, null, null);
    }


    /**
     * 初始化并弹出AlertDialog
     *
     * @param title               标题
     * @param message             提示内容
     * @param isCustomCancelable  是否可取消
     * @param positive            第一个按钮文字
     * @param positiveListener    第一个按钮监听器
     * @param negative            第二个按钮文字
     * @param negativeListener    第二个按钮监听器
     * @param cancelListener      取消时回调
     * @param dismissKeyboardLnr  关闭时回调
     */
    private void showAlertDialog(CharSequence title, CharSequence message,
                                 boolean isCustomCancelable, CharSequence positive,
                                 DialogInterface.OnClickListener positiveListener,
                                 CharSequence negative,
                                 DialogInterface.OnClickListener negativeListener,
                                 DialogInterface.OnCancelListener cancelListener,
                                 DialogInterface.OnDismissListener dismissKeyboardLnr) {
        // Each part is added only when it is supplied. An empty text skips the title, message or
        // button, and a null listener is not set, so a button without a listener just dismisses
        // the dialog.
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        if (!TextUtils.isEmpty(title)) {
            aDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            aDialog.setMessage(message);
        }
        // isCustomCancelable decides whether the back key can dismiss the dialog.
        aDialog.setCancelable(isCustomCancelable);
        if (!TextUtils.isEmpty(positive)) {
            aDialog.setPositiveButton(positive, positiveListener);
        }

        if (!TextUtils.isEmpty(negative)) {
            aDialog.setNegativeButton(negative, negativeListener);
        }

        if (cancelListener != null) {
            aDialog.setOnCancelListener(cancelListener);
        }
        if (dismissKeyboardLnr != null) {
            aDialog.setOnDismissListener(dismissKeyboardLnr);
        }
        aDialog.create()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the screen is destroyed; it can still be null if
        // setPresenter never ran.
        if (presenter != null) {
            presenter.destroy();
        }
    }


    /**
     * Records the page-view event once per onCreate, with a value of 1 and common properties built
     * from empty arguments.
     */
    private void reportIdVerifyView() {
        JSONObject properties = GIOUtil.getIntance().getCommonEventObject("", "");
        GIOUtil.getIntance().addGIOEvent(this, "xyz_idverify_view", 1, properties);
    }

    /**
     * Called only from actCreditRentResult when hasError is "0", right after
     * reportFacilitySuccess, with the same value and properties.
     */
    private void reportIdVerifySuccess() {
        JSONObject properties = GIOUtil.getIntance().getCommonEventObject("", "");
        GIOUtil.getIntance().addGIOEvent(this, "xyz_idverify_success", 1, properties);
    }

    private void reportFacilitySuccess() {
        JSONObject properties = GIOUtil.getIntance().getCommonEventObject("", "");
        GIOUtil.getIntance().addGIOEvent(this, "xyz_facility_success", 1, properties);
    }
}
