/*
 * Collects the user's Alipay account and runs a face verification for credit rent, then returns a
 * hasAuth result to the caller. onCreate injects the route arguments, builds the views and records
 * a view event. Tapping the auth button hands the trimmed account and the device meta info to the
 * presenter. The presenter answers through updateAliPayAccount: an account that is already
 * authorised finishes at once with RESULT_OK, and otherwise the returned zimId goes to
 * onRequestResult, which starts the face check on the UI thread. A failed check opens a result
 * screen while this one stays open, and a later CreditRentFaceScanEvent with isNeedFinish set
 * closes it.
 */
package com.oblabex.renter.business.creditrent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.creditrent.contract.FaceScanView;
import com.oblabex.renter.creditrent.contract.FaceScanPresenter;
import com.oblabex.renter.facedetec.utils.FaceDetecCallBack;
import com.oblabex.renter.facedetec.utils.FaceDetecUtils;
import com.oblabex.renter.model.creditrent.CreditFaceScan;
import com.oblabex.renter.model.event.CreditRentFaceScanEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 人脸识别
 */
@Route("/creditrent/facescan")
public class CreditRentFaceScanActivity extends BaseActivity implements FaceScanView, View.OnClickListener {

    /**
     * These route arguments are filled from the launching extras under the same keys, as
     * CreditRentFaceScanActivityBinder does. onCreate turns a null payment_cycle or monthly_rental
     * into an empty string before any analytics call reads it.
     */
    @Arg("payment_cycle")
    String payment_cycle;
    @Arg("monthly_rental")
    String monthly_rental;
    /**
     * Shown highlighted in the second tip; an empty or missing value falls back to the literal
     * xxx.
     */
    @Arg("name")
    String name;
    /**
     * Holds the last verification id from the presenter; the flow also passes it straight on to
     * onRequestResult.
     */
    String mZimId;

    private CommonTitleBar titleBar;
    private TextView tipOneView;
    private TextView tipTwoView;
    private EditText aliPayAccountEdit;
    private Button authButton;
    private TextView faqView;
    private LinearLayout contentLayout;

    /**
     * Assigned only at the end of onCreate. onClick reads it for the meta info, which works
     * because clicks arrive only after onCreate returns.
     */
    FaceDetecUtils mFaceDetecUtils;
    /**
     * Filled through setPresenter and null until then, so auth taps are ignored and onDestroy
     * skips destroy.
     */
    FaceScanPresenter presenter;


    private void onTitleBarClick(View v, int action, String extra) {
        // action 2: back button of the title bar
        if (action == 2) {
            finish();
        }
    }

    /**
     * Both reports build their payload from payment_cycle and monthly_rental, so they rely on
     * onCreate having replaced null with empty strings first.
     */
    private void reportFaceVerifySuccess() {
        JSONObject jsonObject = GIOUtil.getIntance().getCommonEventObject(payment_cycle, monthly_rental);
        GIOUtil.getIntance().addGIOEvent(this, "xyz_faceverify_success", 1, jsonObject);
    }

    private void reportFaceVerifyView() {
        JSONObject jsonObject = GIOUtil.getIntance().getCommonEventObject(payment_cycle, monthly_rental);
        GIOUtil.getIntance().addGIOEvent(this, "xyz_faceverify_view", 1, jsonObject);
    }


    /**
     * Binds the views and listeners and fills both tips; it reads name, so the route arguments
     * must already be injected.
     */
    private void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        titleBar.setListener((v, action, extra) -> onTitleBarClick(v, action, extra));
        tipOneView = (TextView) findViewById(R.id.tv_tip_one);
        tipTwoView = (TextView) findViewById(R.id.tv_tip_two);
        aliPayAccountEdit = (EditText) findViewById(R.id.et_alipay_account);
        authButton = (Button) findViewById(R.id.btn_auth);
        authButton.setOnClickListener(this);
        faqView = (TextView) findViewById(R.id.tv_faq);
        faqView.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        tipOneView.setText("首次使用信用租需要设置支付宝账号（用于发起分期和后续还款），并完成芝麻人脸认证以确保您的身份信息");
        String userName = TextUtils.isEmpty(name) ? "xxx" : name;
        String tip = "请输入您本人  " + userName + "  的实名支付宝账号";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
        // With name AB the tip starts with six characters and two spaces, so indexOf returns 8 and
        // the orange span covers 8 to 10. indexOf takes the first match, so a name that also
        // appears in the earlier text colours that earlier spot.
        int startIndex = tip.indexOf(userName);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_orange_new)), startIndex, startIndex + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTwoView.setText(spannableStringBuilder);
    }

    @Override
    public void erroLoading(String error) {
        toast(error);
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void init() {
        // The new instance is not stored here; the presenter field is filled only through
        // setPresenter.
        new com.oblabex.renter.creditrent.presenter.FaceScanPresenter(CreditRentFaceScanActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth: {
                // Trimming comes before the empty check, so input of only spaces counts as empty
                // and shows a toast.
                String alPayAccount = aliPayAccountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(alPayAccount)) {
                    toast("支付宝账号不能为空");
                    return;
                }
                // Taps do nothing while no presenter has been set.
                if (presenter != null) {
                    String metaInfo = mFaceDetecUtils.getMetaInfo(this);
                    presenter.startFaceScan(alPayAccount, metaInfo);
                }
                break;
            }
            case R.id.tv_faq: {
                RouterUtil.commonRouter(this, "https://h5.example/minisite/disclaimer/wap/help.html?helpType=4", "");
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rent_face_scan);
        // Order matters. Arguments are injected before initView reads name, EventBus registers
        // before a finish event can arrive, and both analytics arguments are normalised before
        // reportFaceVerifyView uses them.
        RouteTable.inject(this);
        EventBus.getDefault().register(this);
        initView();
        init();

        if (TextUtils.isEmpty(payment_cycle)) {
            payment_cycle = "";
        }

        if (TextUtils.isEmpty(monthly_rental)) {
            monthly_rental = "";
        }
        reportFaceVerifyView();
        // The helper must exist before the auth button reads meta info from it.
        mFaceDetecUtils = FaceDetecUtils.getInstance();
        mFaceDetecUtils.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so no events reach a destroyed activity, then releases
        // the presenter if one was set.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreditRentFaceScanEvent event) {
        if (event == null) {
            return;
        }
        // Only events with isNeedFinish set close this screen.
        if (event.isNeedFinish) {
            finish();
        }
    }

    /**
     * Posts the work to the UI thread so it can toast and start the check whatever thread calls
     * it; an empty id only shows a toast.
     */
    public void onRequestResult(final String zimId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(zimId)) {
                    toast("无法启动人脸认证，请稍后重试");
                    return;
                }

                // On failure any message is toasted and the result screen opens without this one
                // finishing. On success the caller gets RESULT_OK with hasAuth true in a bundle
                // under CreditFaceScan, the success event is recorded, and the screen closes.
                FaceDetecUtils.getInstance().onRequestResult(CreditRentFaceScanActivity.this, zimId, new FaceDetecCallBack() {

                    @Override
                    public void fail(String errMsg) {
                        if(!TextUtils.isEmpty(errMsg)){
                            toast(errMsg);
                        }
                        FaceScanResultRouter.builder().build().navigate(CreditRentFaceScanActivity.this);
                    }

                    @Override
                    public void success() {
                        toast("认证成功");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("hasAuth", true);
                        intent.putExtra("CreditFaceScan", bundle);
                        setResult(Activity.RESULT_OK, intent);
                        reportFaceVerifySuccess();
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void showLoading() {
        loading(false);
    }

    /**
     * Null data is ignored. hasAuth true returns the same result bundle as a successful scan and
     * closes at once, skipping the face check. Otherwise a zimId is needed to start the check, and
     * an empty one only shows a toast.
     */
    @Override
    public void updateAliPayAccount(CreditFaceScan data) {
        if (data == null) {
            return;
        }
        if (data.hasAuth) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("hasAuth", data.hasAuth);
            intent.putExtra("CreditFaceScan", bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (TextUtils.isEmpty(data.zimId)) {
                toast("暂时无法认证，请稍后再试");
                return;
            }
            mZimId = data.zimId;
            onRequestResult(mZimId);
        }
    }

    @Override
    public void setPresenter(FaceScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
