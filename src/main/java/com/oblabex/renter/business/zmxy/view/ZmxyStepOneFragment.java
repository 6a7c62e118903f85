/*
 * First authorization step. onCreate asks RenterInfoLoader for the renter's details and keeps the
 * result in renterInfo. Tapping authorize forwards the real name, ID card and identity flag to
 * ZmxyStepTwoFragment, pushed onto the back stack with a fade, and the help link opens
 * ZmxyWebActivity. Whenever the fragment resumes while ZmxyHelper reports the user as authorized,
 * it closes the host activity.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.zmxy.core.RenterInfoLoader;
import com.oblabex.renter.business.zmxy.core.ZmxyHelper;
import com.oblabex.renter.model.mydata.RenterInfo;

/**
 * step1: Get renter info(auth status)
 */
public class ZmxyStepOneFragment extends BaseFragment implements RenterInfoLoader.RenterInfoCallback<RenterInfo> {

    private Unbinder unbinder;
    /**
     * Loads renter details once per onCreate and is destroyed along with the view in
     * onDestroyView.
     */
    RenterInfoLoader presenter = new RenterInfoLoader();
    @BindColor(R.color.green_zmxy)
    int color;
    @BindView(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    /**
     * Null until onSuccess runs; clickAuthorize handles that case.
     */
    RenterInfo renterInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.loadRenterInfo(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmxy_step_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.destroy();
    }

    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        // Defaults to empty strings while renterInfo is still null, for example after a tap before
        // the load finishes. Loaded fields are passed on as they are.
        String realName = "";
        String idCard = "";
        String hasIdentity="";
        if (renterInfo != null) {
            realName = renterInfo.realName;
            idCard = renterInfo.idCard;
            hasIdentity=renterInfo.hasIdentity;
        }
        showFragment(ZmxyStepTwoFragment.newInstance(realName, idCard, hasIdentity));
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent(getContext(), ZmxyWebActivity.class);
        intent.putExtra("url", ZmxyHelper.getHelpUrl(getContext()));
        startActivity(intent);
    }

    public void initView() {
    }

    @Override
    public void onSuccess(RenterInfoLoader loader, RenterInfo data) {
        renterInfo = data;

    }

    @Override
    public void onError(RenterInfoLoader loader, Throwable e) {

    }

    @Override
    public void onStart(RenterInfoLoader loader) {

    }

    /**
     * Pushes onto the back stack, so back from step two returns here.
     */
    private synchronized void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment != null) {
            ft.replace(R.id.fragment_container, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume. Once ZmxyHelper.isAuthorized turns true, coming back to this
        // step finishes the host activity instead of showing the step again.
        if (ZmxyHelper.isAuthorized()) {
            activity.finish();
        }
    }
}
