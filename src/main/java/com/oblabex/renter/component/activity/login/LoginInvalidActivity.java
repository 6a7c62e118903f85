/*
 * Shows a notice that cannot be dismissed, saying the login is no longer valid and worded by the
 * ResultCode extra. It offers exit and re-login buttons that hand off to the presenter. The
 * presenter field is assigned only through setPresenter, so the button handlers depend on
 * LoginInvalidPresenter having called it.
 */
package com.oblabex.renter.component.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.contract.login.LoginInvalidContract;
import com.oblabex.renter.presenter.login.LoginInvalidPresenter;
import com.oblabex.renter.base.UserSession;

public class LoginInvalidActivity extends BaseActivity implements LoginInvalidContract.View {

    LoginInvalidContract.Presenter presenter;

    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.loading)
    ContentLoadingProgressBar loading;
    @Bind(R.id.layout_btn)
    LinearLayout layoutBtn;
    @Bind(R.id.btn_relogin)
    Button btnRelogin;

    String resultCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_invalid);
        ButterKnife.bind(this);

        // Re-login is hidden when the stored user has no password; when there is no stored user at
        // all, the button stays visible.
        if (UserSession.userInfo != null && TextUtils.isEmpty(UserSession.userInfo.pwd)) {
            btnRelogin.setVisibility(View.GONE);
        }

        resultCode = getIntent().getStringExtra("ResultCode");
        new LoginInvalidPresenter(this).start();
    }

    /**
     * Back does nothing, so leaving depends on the buttons and on the presenter calling close.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setPresenter(LoginInvalidContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setNotCancelable() {
        setFinishOnTouchOutside(false);
    }

    @Override
    public void showErrorMessage() {
        // Any other code, including a missing extra, leaves the layout's default text in place.
        if (TextUtils.equals(resultCode, "20000")) {
            content.setText("您的账号已在其他设备上登录，如不是本人操作，请尽快修改密码");
        } else if (TextUtils.equals(resultCode, "20003")) {
            content.setText("您的账号已失效请重新登录");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.btn_exit)
    void clickExit() {
        presenter.exit();
    }

    @OnClick(R.id.btn_relogin)
    void clickReLogin() {
        presenter.relogin();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showReloginLoading() {
        // Replaces the buttons with the progress bar, so neither action can be tapped again while
        // re-login runs.
        content.setText("重新登录中...");
        loading.setVisibility(View.VISIBLE);
        layoutBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where setPresenter was never called.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
