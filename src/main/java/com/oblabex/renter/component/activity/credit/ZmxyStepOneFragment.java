/*
 * First step of the authorization flow. On creation it starts loading renter info and keeps the
 * result. The authorize button copies that record's name and ID number into a new step-two
 * fragment, which replaces this one in fragment_container with a back-stack entry. The help view
 * opens ZmxyWebActivity with the help URL from AuthState. On each resume the host activity is
 * finished if AuthState already reports authorization.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.util.AuthState;
import com.oblabex.renter.presenter.credit.RenterInfoPresenter;
import com.oblabex.renter.model.mydata.RenterInfo;

public class ZmxyStepOneFragment extends BaseFragment implements RenterInfoPresenter.RenterInfoCallback<RenterInfo> {

    @Bind(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    @BindColor(R.color.green_zmxy)
    int color;
    /**
     * Created with the fragment; loading starts in onCreate and the presenter is destroyed in
     * onDestroyView.
     */
    RenterInfoPresenter presenter = new RenterInfoPresenter();
    RenterInfo renterInfo;

    // <editor-fold desc="生命周期">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts before the view exists, and the result is only stored. A click that comes
        // before the load finishes passes empty strings to step two.
        presenter.load(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_step_one, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs btnAuthorize, so it must run after ButterKnife.bind in onCreateView and before
        // unbind nulls the button.
        updateButtonTint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back here after authorizing elsewhere closes the
        // whole flow.
        if (AuthState.isAuthorized()) {
            //finish
            activity.finish();
        }
    }

    // </editor-fold>

    // <editor-fold desc="点击事件">

    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        // Empty defaults are used when info has not loaded or failed. Step two treats empty or
        // null as missing and then loads renter info itself.
        String name = "";
        String idcard = "";

        if (renterInfo != null) {
            name = renterInfo.realName;
            idcard = renterInfo.idCard;
        }
        showFragment(ZmxyStepTwoFragment.newInstance(name, idcard));
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent(getContext(), ZmxyWebActivity.class);
        intent.putExtra("url", AuthState.getHelpUrl(getContext()));
        startActivity(intent);
    }

    // </editor-fold>

    // <editor-fold desc="公开方法">
    public void updateButtonTint() {
        // A single-color list gives every button state the same green.
        btnAuthorize.setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }
    // </editor-fold>

    // <editor-fold desc="私有方法">

    private synchronized void showFragment(Fragment fragment) {
        FragmentTransaction fmt = getFragmentManager().beginTransaction();
        // With a null fragment nothing is committed, and the open transaction is dropped.
        if (fragment != null) {
            fmt.replace(R.id.fragment_container, fragment);
            fmt.setTransition(4099);    // TRANSIT_FRAGMENT_FADE = 4099
            // Adding to the back stack means Back pops step two and shows this fragment again.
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
        // Only stored, with no UI update; it is read on the next authorize click.
        renterInfo = data;

    }

    /**
     * On error renterInfo stays null, so clickAuthorize falls back to empty name and ID.
     */
    @Override
    public void onRenterInfoError(RenterInfoPresenter renterInfoPresenter, Throwable error) {

    }
}
