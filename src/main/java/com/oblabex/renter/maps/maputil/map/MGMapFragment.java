/*
 * Hands the real map off to a MapFragmentHost. setHost stores the host and places the host's
 * fragment into the mapview container through the activity's fragment manager. setMapListener
 * passes the listener on to that host. Its own view is an empty FrameLayout, and creating that
 * view fires the ready callback. setHost must be called before setMapListener.
 */
package com.oblabex.renter.maps.maputil.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.oblabex.renter.maps.R;
import com.oblabex.renter.maps.maputil.map.api.MGMap;
import com.oblabex.renter.maps.maputil.map.api.MapFragmentHost;

public class MGMapFragment extends Fragment {

    /**
     * Fired from onCreateView, so register it before the view is created or the notification is
     * missed.
     */
    public interface ReadyCallback{
        void onReady();
    }

    ReadyCallback readyCallback;
    public void setReadyCallback(ReadyCallback readyCallback){
        this.readyCallback = readyCallback;
    }

    public interface MapListener{
        void onMapReady(MGMap map);
        void onMapDestroy();
    }

    MGMapFragment.MapListener mapListener;

    MapFragmentHost host;

    void attachMapFragment(){
        // When the fragment is not attached to an activity, nothing is placed, and setHost must be
        // called again later.
        if(getActivity()==null)
            return;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        // put the host's map fragment into the container and commit
        transaction.replace(R.id.mapview, host.getFragment());
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if(readyCallback!=null){
            readyCallback.onReady();
        }
        return new FrameLayout(getActivity());
    }

    public void setHost(MapFragmentHost host) {
        this.host = host;
        attachMapFragment();
    }

    public void setMapListener(MapListener mapListener) {
        this.mapListener = mapListener;
        // Needs setHost to have run first, since host is null until then.
        host.setMapListener(mapListener);
    }

}
