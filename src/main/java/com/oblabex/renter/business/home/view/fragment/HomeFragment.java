/*
 * Gives the home screen an optional festival skin: background image, title bar colour, status bar
 * mode, city arrow icon and per-section artwork. The skin comes from a value set in advance
 * through setSkinInfo, or else from a SkinApi request made when the view is created. Every outcome
 * goes through applySkin; a failed request passes null, which restores the default white title
 * bar. The pending request is kept as a Disposable so it can be cancelled before a new request or
 * on destroy. The background view is scrolled by the same amounts as the list.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mgimageloader.ImageLoader2;
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions;
import com.oblabex.renter.R;
import com.oblabex.renter.base.titlebar.statusbar.StatusBarUtils;
import com.oblabex.renter.business.home.data.model.SkinInfo;
import com.oblabex.renter.home.api.SkinApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeFragment extends MainFragment {

    /**
     * The in-flight skin request, cancelled before a new one starts and in onDestroy.
     */
    private Disposable disposable;
    /**
     * When set through setSkinInfo before the view is created, loadSkin applies it directly and
     * makes no request.
     */
    private SkinInfo skinInfo;

    private void loadSkin() {
        if (skinInfo != null) {
            applySkin(skinInfo);
        } else {
            // Cancels any earlier pending request so that only one callback can apply a skin.
            MGSimpleHttp.cancelSubscription(disposable);
            disposable = SkinApi.getInstance().getSkinDetail(new SimpleCallBack<SkinInfo>() {
                @Override
                public void onSuccess(SkinInfo data) {
                    applySkin(data);
                }

                @Override
                public void onError(ApiException e) {
                    // A failed request applies null, so the title bar falls back to the default
                    // white look.
                    applySkin(null);
                }
            });
        }
    }

    private void applySkin(SkinInfo data) {
        // The callback can arrive after the fragment has lost its activity; the window and colour
        // lookups below need it.
        if (getActivity() == null) {
            return;
        }

        if (data != null && !TextUtils.isEmpty(data.getBackgroundImage())) {
            ImageLoader2.getInstance().showImage(ImageLoader2.load(mBackgroundView, data.getBackgroundImage()));
        }

        // Default arrow icon; it becomes ic_city_arrow only when the skin gives both a search
        // background image and a colour.
        int resId = R.mipmap.ic_city_arrow_1;
        if (data != null && !TextUtils.isEmpty(data.getAndroidSearchBgImage())) {
            ImageLoader2.getInstance().showImage(new ImageLoaderOptions.Builder(titleBarIv, data.getAndroidSearchBgImage()).build());

            if (!TextUtils.isEmpty(data.getSearchBgColor())) {
                // Color.parseColor accepts values such as "#FF6600" and throws
                // IllegalArgumentException for an unparsable string. A coloured bar gets white
                // text and a light status bar mode.
                titleBarLayout.setBackgroundColor(Color.parseColor(data.getSearchBgColor()));
                mTitleBar.getLeftTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                resId = R.mipmap.ic_city_arrow;
                StatusBarUtils.setLightMode(getActivity().getWindow());
            } else {
                mTitleBar.getLeftTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.font_a5));
                StatusBarUtils.setDarkMode(getActivity().getWindow());
            }
        } else {
            // With no skin or no search image, the bar is white, the text is font_a5 and the
            // status bar is in dark mode.
            StatusBarUtils.setDarkMode(getActivity().getWindow());
            titleBarLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            mTitleBar.getLeftTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.font_a5));
        }
        // The relative variant, from API 17, puts the arrow at the end side so it follows
        // right-to-left layouts; older versions place it on the right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTitleBar.getLeftTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
        } else {
            mTitleBar.getLeftTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }

        List<SkinInfo.SkinItem> skinItems = data == null ? null : data.getFestivalSkinDetailDTOS();
        // The entrance adapter always receives the list, including null when there is no skin.
        entranceAdapter.setSkinItems(skinItems);
        if (skinItems != null) {
            // Hand each festival skin item to the section matching its location and sub-location
            for (SkinInfo.SkinItem item : skinItems) {
                // Location 2 selects the room-finding guide (sub-location 1 for setSkinItem, 2 for
                // updateFindRoomSkinItem). Location 3 selects the subject, brand or recommend
                // headers for sub-locations 1, 2 and 3. Any other pair is ignored.
                if (item.getLocation() == 2 && item.getSubLocation() == 1) {
                    roomFindGuideAdapter.setSkinItem(item);
                }
                if (item.getLocation() == 2 && item.getSubLocation() == 2) {
                    roomFindGuideAdapter.updateFindRoomSkinItem(item);
                }
                if (item.getLocation() == 3 && item.getSubLocation() == 1) {
                    subjectHeaderAdapter.setSkinItem(item);
                }
                if (item.getLocation() == 3 && item.getSubLocation() == 2) {
                    brandHeaderAdapter.setSkinItem(item);
                }
                if (item.getLocation() == 3 && item.getSubLocation() == 3) {
                    recommendHeaderAdapter.setSkinItem(item);
                }
            }
        }
    }

    public void setSkinInfo(SkinInfo skinInfo) {
        this.skinInfo = skinInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a skin request still running when the fragment is destroyed.
        MGSimpleHttp.cancelSubscription(disposable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves the background by the list's own offsets; for example, a 30px downward
                // list scroll calls scrollBy(0, 30), so the image tracks the content.
                mBackgroundView.scrollBy(dx, dy);
            }
        });
        // Runs after the scroll listener is attached and after super.onViewCreated, which the skin
        // code relies on for the title bar views.
        loadSkin();
    }
}
