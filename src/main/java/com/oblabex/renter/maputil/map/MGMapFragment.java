/*
 * Acts as a bare container for a map: its own view is an empty FrameLayout. setMapFactory stores
 * the MGMapFactory and immediately runs a fragment transaction on the host activity's fragment
 * manager with R.id.mapview and the fragment that factory creates. Ready listeners are handed to
 * the factory, so setMapFactory must run before setMapReadyListener. The lifecycle overrides call
 * super first and then forward hidden, pause, resume and visibility events to VdsAgent.
 */
package com.oblabex.renter.maputil.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.maputil.map.core.MGMap;
import com.oblabex.renter.maputil.map.core.MGMapFactory;

/**
 * 地图显示容器
 */
@Instrumented
public class MGMapFragment extends Fragment {
    MapReadyListener readyListener;

    //地图加载失败
    public interface ErrorListener {
        void onError();
    }

    ErrorListener errorListener;

    public interface MapReadyListener {
        //地图创建成功
        void onMapCreated(MGMap map);

        //地图装载完毕
        void onMapReady();
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    MGMapFactory mapFactory;

    public MGMapFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView is the only place errorListener is read, so it must be set before the view
        // is created to receive this call.
        if (errorListener != null) {
            errorListener.onError();
        }
        return new FrameLayout(getContext());
    }

    public void setMapFactory(MGMapFactory factory) {
        mapFactory = factory;
        //创建完后，马上显示地图页面
        showMapFragment();
    }

    /**
     * Dereferences getActivity() and mapFactory, so the fragment must be attached and a factory
     * already stored; setMapFactory reaches it right after storing one.
     */
    void showMapFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().a();
        transaction.a(R.id.mapview, mapFactory.createMapFragment());
        transaction.c();
    }

    public void setMapReadyListener(MapReadyListener listener) {
        this.readyListener = listener;
        // Throws if setMapFactory has not been called yet, because mapFactory is still null.
        mapFactory.setMapReadyListener(readyListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
