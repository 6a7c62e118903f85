/*
 * Collects a name and an ID number, keeps the authorize button enabled only while both trimmed
 * fields are non-empty, and hands the pair to the presenter when it is clicked. Views are bound in
 * onCreate before initView runs. initView creates the presenter, which stores itself in the
 * presenter field. On success the screen posts a RealNameAuthorizeEvent to the default EventBus
 * and finishes 200 ms later.
 */
package com.oblabex.renter.business.authorize.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.authorize.contract.realname.RealNameAuthorizePresenter;
import com.oblabex.renter.business.authorize.contract.realname.RealNameAuthorizeView;
import com.oblabex.renter.business.authorize.presenter.RealNameAuthorizePresenterImpl;
import com.oblabex.renter.model.event.RealNameAuthorizeEvent;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthorizeActivity extends BaseActivity implements RealNameAuthorizeView {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ti_layout_name)
    TextInputLayout tiLayoutName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.ti_layout_id_number)
    TextInputLayout tiLayoutIdNumber;
    @BindView(R.id.btn_authorize)
    Button btnAuthorize;

    /**
     * Assigned only through setPresenter; clickAuthorize dereferences it without a null check.
     */
    RealNameAuthorizePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authorize);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses toolBar, the edit texts and the button.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.real_name_authorize), toolBar);

        // the presenter registers itself through setPresenter
        new RealNameAuthorizePresenterImpl(this);
        this.addTextWatchers();
        // The watchers react only to later edits, so the button has to start disabled while both
        // fields are still empty.
        btnAuthorize.setEnabled(false);
    }

    private void addTextWatchers() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAuthorizeButton();
            }
        });
        etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAuthorizeButton();
            }
        });
    }

    /**
     * Runs after every edit of either field. Whitespace-only input counts as empty: a name of "  "
     * trims to "" and leaves the button disabled.
     */
    private void updateAuthorizeButton() {
        String name = etName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber)) {
            btnAuthorize.setEnabled(true);
        } else {
            btnAuthorize.setEnabled(false);
        }
    }

    @Override
    public void setPresenter(RealNameAuthorizePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loading(true);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    /**
     * Checks the name first. Only the first empty field gets an error, and the method then returns
     * without calling the presenter.
     */
    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            // Puts the cursor at the start of the empty name field.
            etName.setSelection(0);
            // Only when the layout holds exactly two children is the second one made visible
            // before the error text is set.
            if (tiLayoutName.getChildCount() == 2) {
                tiLayoutName.getChildAt(1).setVisibility(View.VISIBLE);
            }
            tiLayoutName.setError(getString(R.string.renter_name));
            return;
        }
        String idCardNum = etIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(idCardNum)) {
            etIdNumber.setSelection(0);
            if (tiLayoutIdNumber.getChildCount() == 2) {
                tiLayoutIdNumber.getChildAt(1).setVisibility(View.VISIBLE);
            }
            tiLayoutIdNumber.setError(getString(R.string.id_number));
            return;
        }
        // Both values passed on are the trimmed strings.
        presenter.authorize(name, idCardNum);
    }

    /**
     * The event carries TAG, a true flag, and the name and ID number for any subscribers.
     */
    @Override
    public void onAuthorizeSuccess(final String name, final String idCardNum) {
        EventBus.getDefault().post(new RealNameAuthorizeEvent(this.TAG, true, name, idCardNum));
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one. The finish call runs 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200L);
    }
}
