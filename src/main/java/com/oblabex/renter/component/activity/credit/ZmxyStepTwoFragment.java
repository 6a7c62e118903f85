/*
 * Second step: prefills name and ID number, checks that both are non-empty on click, then calls
 * authorize on the ZhimaAuthContract presenter given through setPresenter. The View2 methods let
 * that presenter read fields, show messages and open the authorize page. That page runs under
 * request code 70. In onActivityResult, a RespFindZhimaScore whose info is 1 stores the
 * authorization flag and score in AuthState and replaces this fragment with a score fragment.
 * Prefill comes from the arguments, or from a renter-info load when either value is empty.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.contract.credit.ZhimaAuthContract;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.util.AuthState;
import com.oblabex.renter.presenter.credit.RenterInfoLoader;
import com.oblabex.renter.presenter.credit.RenterInfoPresenter;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import java.io.Serializable;

public class ZmxyStepTwoFragment extends BaseFragment implements ZhimaAuthContract.View2,
        RenterInfoPresenter.RenterInfoCallback<RenterInfo> {

    /**
     * Matched in onActivityResult to pick out the result of the authorize page.
     */
    private final int requestCode = 70;
    /**
     * Set only by setPresenter. clickAuthorize and onDestroyView both dereference it, so it must
     * be set before either runs.
     */
    ZhimaAuthContract.ZhimaAuthPresenter zmxyPresenter;
    @Bind(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    @BindColor(R.color.green_zmxy)
    int color;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_idcard)
    EditText etIdcard;
    @Bind(R.id.til_name)
    TextInputLayout tilName;
    @Bind(R.id.til_idcard)
    TextInputLayout tilIdcard;
    /**
     * Prefill values. They come from the arguments and are overwritten by a later renter-info
     * load.
     */
    private String realName;
    private String idCard;
    RenterInfoPresenter renterInfoPresenter = new RenterInfoPresenter();

    public ZmxyStepTwoFragment() {
    }

    /**
     * The keys "name" and "id" are read back in onCreate. Null values pass through and count as
     * missing.
     */
    public static ZmxyStepTwoFragment newInstance(String username, String idCard) {
        ZmxyStepTwoFragment fragment = new ZmxyStepTwoFragment();
        Bundle args = new Bundle();
        args.putString("name", username);
        args.putString("id", idCard);
        fragment.setArguments(args);
        return fragment;
    }

    // <editor-fold desc="生命周期">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as when the fragment is built with the empty constructor, both stay
        // null, which triggers the load in onViewCreated.
        if (getArguments() != null) {
            realName = getArguments().getString("name");
            idCard = getArguments().getString("id");
        }
        new RenterInfoLoader(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_step_two, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAuthorize.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        // Loads when either value is missing. For example, name "A" with ID "" starts a load, and
        // its result replaces both values.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            renterInfoPresenter.load(this);
        }
        // Fills what is known now; onRenterInfoLoaded calls this again after a load.
        fillFields();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        zmxyPresenter.destroy();
        renterInfoPresenter.destroy();
    }

    // </editor-fold>

    // <editor-fold desc="实现接口">
    @Override
    public void setPresenter(ZhimaAuthContract.ZhimaAuthPresenter presenter) {
        zmxyPresenter = presenter;
    }

    @Override
    public void fillFields() {
        // Empty values are skipped, so a field is never overwritten with blank text.
        if (!TextUtils.isEmpty(realName))
            etName.setText(realName);
        if (!TextUtils.isEmpty(idCard))
            etIdcard.setText(idCard);
    }

    @Override
    public void openAuthorizePage(String html) {
        Intent intent = new Intent("com.oblabex.renter.intent.action.web.zmxyAuthorize");
        intent.putExtra("url", html);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with code 70.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public String getRealName() {
        return etName.getText().toString();
    }

    @Override
    public String getIdCard() {
        return etIdcard.getText().toString();
    }

    @Override
    public void showMessage(String msg) {
        activity.showLoading(false, msg);
    }

    // </editor-fold>

    // <editor-fold desc="公开方法">

    public void showScoreFragment(RespFindZhimaScore respFindZhimaScore) {
        ((ZhimaCreditActivity) activity).exitPending = true;
        // The cast requires the host to be ZhimaCreditActivity and throws otherwise. exitPending
        // is set before the score fragment replaces this one.
        showFragment(ZmxyScoreFragment.newInstance(respFindZhimaScore.score, respFindZhimaScore.updateTime));
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }



    // </editor-fold>

    // <editor-fold desc="私有方法">
    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        // Both fields are checked without stopping early, so both errors can appear from one
        // click.
        boolean dataValid = true;

        if (TextUtils.isEmpty(getRealName())) {
            tilName.setError("请输入姓名");
            dataValid = false;
        }
        if (TextUtils.isEmpty(getIdCard())) {
            tilIdcard.setError("请输入身份证");
            dataValid = false;
        }
        if (dataValid) {
            // Errors are cleared only when both fields pass. An empty name with a filled ID sets
            // the name error and leaves any earlier ID error showing.
            tilName.setErrorEnabled(false);
            tilIdcard.setErrorEnabled(false);
            zmxyPresenter.authorize();
        }
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent(getContext(), ZmxyWebActivity.class);
        intent.putExtra("url", AuthState.getHelpUrl(getContext()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the superclass handling.
        if (requestCode == this.requestCode) {
            if (data != null) {
                Serializable value = data.getSerializableExtra("ZmxyAuthorizeString");
                // Anything other than a RespFindZhimaScore extra is ignored silently.
                if (value != null && value instanceof RespFindZhimaScore) {
                    RespFindZhimaScore score = (RespFindZhimaScore) value;

                    // The message is shown for every result, whether or not it succeeded.
                    showToast(score.errorMessage);

                    // Only info == 1 counts as success; any other value just shows the toast.
                    if (score.info == 1) {
                        //存储授权成功的标识
                        AuthState.setAuthorized(true);
                        AuthState.saveScore(getContext(), score.score);
                        showScoreFragment(score);
                    }
                }

            }
        }
    }

    private synchronized void showFragment(Fragment fragment) {
        FragmentTransaction fmt = getFragmentManager().beginTransaction();
        if (fragment != null) {
            fmt.replace(R.id.fragment_container, fragment);
            fmt.setTransition(4099);    // TRANSIT_FRAGMENT_FADE = 4099
            fmt.addToBackStack((String) null);
            fmt.commit();
        }
    }


    // </editor-fold>

    @Override
    public void onRenterInfoStart(RenterInfoPresenter renterInfoPresenter) {

    }

    @Override
    public void onRenterInfoLoaded(RenterInfoPresenter renterInfoPresenter, RenterInfo data) {
        // Replaces both values, including any that came from the arguments.
        realName = data.realName;
        idCard = data.idCard;
        fillFields();
    }

    @Override
    public void onRenterInfoError(RenterInfoPresenter renterInfoPresenter, Throwable error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same check as step one: once AuthState reports authorization, resuming closes the host
        // activity.
        if (AuthState.isAuthorized()) {
            //finish
            activity.finish();
        }
    }
}
