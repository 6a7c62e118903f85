/*
 * Shows a notice that the user's login is no longer valid and offers exit and re-login buttons;
 * the message is chosen from a code passed in as a routing argument. onCreate inflates the layout,
 * binds the views, injects the code and msg arguments, and then starts a LoginPresenterImpl, which
 * talks back to this screen through the ExitView callbacks. Button clicks are forwarded to the
 * presenter field, which is filled only through setPresenter.
 */
package com.oblabex.renter.business.login.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.home.contract2.ExitPresenter;
import com.oblabex.renter.home.contract2.ExitView;
import com.oblabex.renter.home.presenter2.LoginPresenterImpl;

@Route("/logininvalid")
public class LoginInvalidActivity extends BaseActivity implements ExitView {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.loading)
    ContentLoadingProgressBar loading;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.btn_relogin)
    Button btnRelogin;
    ExitPresenter presenter;
    private Unbinder unbinder;

    /**
     * Filled by RouteTable.inject from the argument bundle; stays null when the key is absent.
     */
    @Arg("code")
    String code;
    @Arg("msg")
    String msg;


    @OnClick(R.id.btn_relogin)
    void clickReLogin() {
        // Needs presenter to have been supplied through setPresenter first.
        presenter.checkExit();
    }

    @OnClick(R.id.btn_exit)
    void clickExit() {
        presenter.exit();
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_invalid);
        unbinder = ButterKnife.bind(this);
        // Runs after binding so the argument fields are set before the presenter starts and may
        // call setResultMessage.
        RouteTable.inject(this);

        // The re-login button starts hidden, and onResume hides it again each time the screen
        // returns.
        btnRelogin.setVisibility(View.GONE);

        // The presenter is kept in a local variable; the field used by the click handlers is
        // filled through setPresenter.
        LoginPresenterImpl presenter = new LoginPresenterImpl(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnRelogin.setVisibility(View.GONE);
    }

    /**
     * Empty override: the back key does nothing, so the screen closes only through dismiss.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void init() {
        setFinishOnTouchOutside(false);
    }


    @Override
    public void loading() {
        content.setText(getString(R.string.re_logining));
        loading.setVisibility(View.VISIBLE);
        layoutBtn.setVisibility(View.GONE);
    }

    @Override
    public void setResultMessage() {
        // Picks the text by exact match on code. Four codes share the account_expired text, and
        // any other value, including a null code, falls through to login_expired.
        if (TextUtils.equals(code, "20000")) {
            content.setText(getString(R.string.account_logged_other_devices));

        } else if (TextUtils.equals(code, "20003")) {
            content.setText(getString(R.string.account_expired));

        } else if (TextUtils.equals(code, "S233021")) {
            content.setText(getString(R.string.account_expired));

        } else if (TextUtils.equals(code, "S233000001")) {
            content.setText(getString(R.string.account_expired));

        }else if (TextUtils.equals(code, "S233000003")) {
            content.setText(getString(R.string.account_expired));
        }else {
            content.setText(getString(R.string.login_expired));

        }
    }

    @Override
    public void setPresenter(ExitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
