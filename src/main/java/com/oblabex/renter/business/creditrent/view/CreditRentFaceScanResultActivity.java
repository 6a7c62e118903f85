/*
 * Shows face-verification tips with a tappable service phone number and two actions after a scan.
 * Tapping the number opens a dialog; once the CALL_PHONE permission is granted, it dials the
 * number with its dashes removed. The back action and the pay button both post a
 * CreditRentFaceScanEvent built with true and then close this screen. The re-auth button only
 * closes this screen.
 */
package com.oblabex.renter.business.creditrent.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.model.event.CreditRentFaceScanEvent;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸识别
 */
@Route("/creditrent/facescanresult")
public class CreditRentFaceScanResultActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitleBar titleBar;
    private TextView tipView;
    private Button payButton;
    private Button reAuthButton;


    private void callCorpPhone() {
        // Dashes are stripped only for dialling, so 12-34 becomes tel:1234, while the dialog title
        // keeps the formatted number. The negative button has no listener, so it only dismisses.
        final String phone = MetaDataStorage.getCorpInfo().corpTele.replace("-", "");
        showAlertDialog(MetaDataStorage.getCorpInfo().corpTele, "周一至周日9：00-21：00", true, "取消", null, "拨号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Permission is requested only after the user confirms in the dialog; ACTION_CALL
                // dials directly and needs it, so a refusal just shows a toast.
                RxPermissions rxPermissions = new RxPermissions(CreditRentFaceScanResultActivity.this);
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            ContextCompat.startActivity(CreditRentFaceScanResultActivity.this, intent, null);
                        } else {
                            ToastUtils.showShort("拨号权限被禁止");
                        }
                    }
                });
            }
        }, null, null);
    }

    private void onTitleBarClick(View v, int action, String extra) {
        // action 2: back button of the title bar
        if (action == 2) {
            // Posts the finish event before closing, so the face-scan screen's subscriber closes
            // that screen as well.
            EventBus.getDefault().post(new CreditRentFaceScanEvent("CreditRentFaceScanResultActivity", true));
            finish();
        }
    }

    /**
     * Empty texts drop the title, message or button, and null listeners are not set; a button
     * added with a null listener still dismisses the dialog.
     */
    private void showAlertDialog(CharSequence title, CharSequence message, boolean isCancelable, CharSequence negativeButtonText, DialogInterface.OnClickListener negativeButtonClickListener, CharSequence positiveButtonText, DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        if (!TextUtils.isEmpty(title)) {
            mAlertDialog.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            mAlertDialog.setMessage(message);
        }

        mAlertDialog.setCancelable(isCancelable);

        if (!TextUtils.isEmpty(negativeButtonText)) {
            mAlertDialog.setNegativeButton(negativeButtonText, negativeButtonClickListener);
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            mAlertDialog.setPositiveButton(positiveButtonText, positiveButtonClickListener);
        }

        if (onCancelListener != null) {
            mAlertDialog.setOnCancelListener(onCancelListener);
        }

        if (onDismissListener != null) {
            mAlertDialog.setOnDismissListener(onDismissListener);
        }
        mAlertDialog.create().show();
    }

    private void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        titleBar.setListener((v, action, extra) -> onTitleBarClick(v, action, extra));
        tipView = (TextView) findViewById(R.id.tv_tip);
        String tip = "1.请按照提示进行人脸认证，确保光线充足，不带帽子口罩等。\n2.请确保是您本人进行人脸识别\n3.若身份信息有误请联系禾木客服 " + MetaDataStorage.getCorpInfo().corpTele;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
        // The tip ends with the service number. indexOf finds where it starts, and both spans
        // cover exactly that number's length.
        int index = tip.indexOf(MetaDataStorage.getCorpInfo().corpTele);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_special)), index, index + MetaDataStorage.getCorpInfo().corpTele.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Needed so the ClickableSpan receives taps; without it the number would be coloured but
        // do nothing.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击字体的事件
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                callCorpPhone();
            }

            // Replaces the default link styling so the number keeps the blue of the colour span
            // and shows no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_special));
                ds.setUnderlineText(false);
            }
        }, index, index + MetaDataStorage.getCorpInfo().corpTele.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipView.setText(spannableStringBuilder);

        payButton = (Button) findViewById(R.id.btn_to_pay);
        payButton.setOnClickListener(this);
        reAuthButton = (Button) findViewById(R.id.btn_re_auth);
        reAuthButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_pay: {
                // Posts the finish event so the face-scan screen closes too.
                EventBus.getDefault().post(new CreditRentFaceScanEvent("CreditRentFaceScanResultActivity", true));
                finish();
                break;
            }
            case R.id.btn_re_auth: {
                // Closes only this screen and posts no event, so the face-scan screen stays open
                // for another attempt.
                finish();
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rent_face_scan_result);
        RouteTable.inject(this);
        initView();

    }

}
