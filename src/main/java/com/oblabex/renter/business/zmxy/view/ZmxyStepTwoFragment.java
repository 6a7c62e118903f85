/*
 * Drives the second step of the credit authorization screen: it shows name and ID-card inputs and
 * hands the authorize click to a presenter. The inputs are seeded from the fragment arguments or,
 * when any argument is empty, from a RenterInfoLoader result. The presenter opens an authorization
 * web page through openAuthorizeWeb, and the result comes back in onActivityResult. On success it
 * stores the authorized flag and score through ZmxyHelper and swaps in a score fragment, while
 * onResume finishes the host activity whenever ZmxyHelper reports authorization.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.business.zmxy.contract.authorize.ZmxyStepTwoPresenter;
import com.oblabex.renter.business.zmxy.contract.authorize.ZmxyStepTwoView;
import com.oblabex.renter.business.zmxy.core.RenterInfoLoader;
import com.oblabex.renter.business.zmxy.core.ZmxyHelper;
import com.oblabex.renter.business.zmxy.presenter.ZmxyAuthPresenter;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import java.io.Serializable;

/**
 * 芝麻信用步骤二的fragment
 */

public class ZmxyStepTwoFragment extends BaseFragment implements
        ZmxyStepTwoView, RenterInfoLoader.RenterInfoCallback<RenterInfo> {

    @BindView(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindColor(R.color.green_zmxy)
    int color;

    private Unbinder unbinder;
    private String name;
    private String idCard;
    private String hasIdentity;

    ZmxyStepTwoPresenter presenter;

    /**
     * The argument keys "name", "id" and "hasIdentity" must match the keys read in onCreate;
     * hasIdentity travels as a string, and only "1" locks the inputs.
     */
    public static ZmxyStepTwoFragment newInstance(String name, String idCard, String hasIdentity) {
        ZmxyStepTwoFragment fragment = new ZmxyStepTwoFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("id", idCard);
        args.putString("hasIdentity", hasIdentity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            idCard = getArguments().getString("id");
            hasIdentity = getArguments().getString("hasIdentity");
        }

        // The presenter field is assigned only through setPresenter; the object built here is not
        // stored by this line.
        new ZmxyAuthPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zmxy_step_two, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader runs when any one of the three values is empty, e.g. a name and ID card with
        // a null hasIdentity still start a load. fillInputs then runs at once with what is present
        // and again from onSuccess.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(hasIdentity)) {
            //传入的姓名、身份证号或认证状态缺失时，加载租客信息
            loader.loadRenterInfo(this);
        }
        fillInputs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, the presenter's view link and the loader together; after
        // unbind the bound input fields are null.
        unbinder.unbind();
        presenter.detachView();
        loader.destroy();
    }

    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        // The inputs are checked as typed, with no trimming, so a name of only spaces passes; name
        // "Li" with an empty ID card shows the toast instead.
        if (!TextUtils.isEmpty(getInputName()) &&
                !TextUtils.isEmpty(getInputIdCard())) {
            //已输入姓名和身份证号，点击授权
            presenter.authorize();
        } else {
            super.showToast("请输入姓名和身份证");
        }
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {

        Intent intent1 = new Intent(getContext(), ZmxyWebActivity.class);
        // The help page address comes from ZmxyHelper and is passed under the "url" extra.
        intent1.putExtra("url", ZmxyHelper.getHelpUrl(getContext()));
        startActivity(intent1);
    }

    @Override
    public void setPresenter(ZmxyStepTwoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void fillInputs() {
        // Each text is set only when its value is non-empty, so an empty value keeps whatever the
        // input already holds.
        if (!TextUtils.isEmpty(name)) {
            //信息补全后，name 由RenterInfo中的realName覆盖
            etName.setText(name);
        }
        if (!TextUtils.isEmpty(idCard)) {
            etIdcard.setText(idCard);
        }
        // Only the exact string "1" disables both inputs; null or any other value leaves them
        // editable.
        if ("1".equals(hasIdentity)) {
            // hasIdentity==1,身份信息已认证
            etName.setEnabled(false);
            etIdcard.setEnabled(false);
        }
    }

    @Override
    public String getInputName() {
        return etName.getText().toString();
    }

    @Override
    public String getInputIdCard() {
        return etIdcard.getText().toString();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    /**
     * The host activity must be a BaseActivity, or this cast throws ClassCastException.
     */
    @Override
    public void dismissLoading() {
        ((com.oblabex.renter.base.component.BaseActivity) activity).cancelLoading();
    }

    /**
     * The host activity must be a ZhimaCreditActivity; exitConfirmed is set on it before the score
     * fragment replaces this one.
     */
    public void showScoreResult(RespFindZhimaScore info) {

        ((ZhimaCreditActivity) activity).exitConfirmed = true;
        //以fragment形式展示授权结果
        replaceFragment(ZmxyScoreFragment.newInstance(info.score, info.updateTime));
    }

    @Override
    public void openAuthorizeWeb(String webUrl) {

        Intent intent = new Intent("com.oblabex.renter.intent.action.web.zmxyAuthorize");
        intent.putExtra("url", webUrl);
        // The request code lets onActivityResult pick this page's result out from other results.
        startActivityForResult(intent, REQUESTCODE_ZMXY_AUTHORIZE);
    }

    private final int REQUESTCODE_ZMXY_AUTHORIZE = 70;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result arrives as a serialized RespFindZhimaScore under "ZmxyAuthorizeString". Its
        // errorMessage is toasted for every such result, and only info == 1 marks success, saves
        // the score and shows the score fragment.
        if (requestCode == REQUESTCODE_ZMXY_AUTHORIZE && data != null) {
            Serializable serializable = data.getSerializableExtra("ZmxyAuthorizeString");
            if (serializable != null && serializable instanceof RespFindZhimaScore) {
                RespFindZhimaScore result = (RespFindZhimaScore) serializable;
                super.showToast(result.errorMessage);
                if (result.info == 1) {
                    ZmxyHelper.setAuthorized(true);
                    ZmxyHelper.saveScore(getContext(), result.score);
                    showScoreResult(result);
                }
            }

        }
    }

    /**
     * A null fragment leaves the started transaction uncommitted, so nothing changes. Adding the
     * replacement to the back stack lets Back return to this step from the score view.
     */
    private synchronized void replaceFragment(Fragment newFragment) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (null != newFragment) {
            transaction.replace(R.id.fragment_container, newFragment);
            transaction.setTransition(4099);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Created along with the fragment, so it exists before onViewCreated may call loadRenterInfo.
     */
    RenterInfoLoader loader = new RenterInfoLoader();

    @Override
    public void onSuccess(RenterInfoLoader loader, RenterInfo renterInfo) {
        name = renterInfo.realName;
        idCard = renterInfo.idCard;
        hasIdentity = renterInfo.hasIdentity;
        // Reapplies the loaded values, including the input lock when the loaded hasIdentity is
        // "1".
        fillInputs();
    }

    /**
     * Load failures and the load start are ignored; the inputs keep whatever fillInputs set
     * earlier.
     */
    @Override
    public void onError(RenterInfoLoader loader, Throwable throwable) {

    }

    @Override
    public void onStart(RenterInfoLoader loader) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, including the return from the authorization page, so once
        // ZmxyHelper reports authorization the whole host activity closes.
        if (ZmxyHelper.isAuthorized()) {
            activity.finish();
        }
    }
}
