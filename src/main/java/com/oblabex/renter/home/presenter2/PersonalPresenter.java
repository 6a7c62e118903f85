/*
 * Loads the personal page. start() fires five separate HomeApi requests: renter info, banner,
 * unread messages, personal item counts and landlord. Each request is held in its own Disposable,
 * which is disposed before the request is sent again and in destroy(). The unread, item count and
 * landlord loads return without touching the view when AppConfig.renterId is empty. Renter info
 * instead shows null when the user is not logged in.
 */
package com.oblabex.renter.home.presenter2;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.home.data.model.BannerInfoResp;
import com.oblabex.renter.business.home.data.model.RenterInfo;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.home.api.HomeApi;
import com.oblabex.renter.home.contract2.EmptyPresenter;
import com.oblabex.renter.home.contract2.PersonalView;
import com.oblabex.renter.message.data.WhetherUnreadMessageContentVO;
import com.oblabex.renter.message.data.WhetherUnreadMessageVO;
import com.oblabex.renter.model.homepage.RespPersonalItem;

import io.reactivex.disposables.Disposable;

public class PersonalPresenter implements EmptyPresenter {

    private PersonalView view;

    private Disposable unreadDisposable;
    private Disposable personalItemDisposable;
    private Disposable landlordDisposable;
    private Disposable renterInfoDisposable;
    private Disposable bannerDisposable;

    public PersonalPresenter(PersonalView personalView){
        this.view = personalView;
        // Registers itself with the view in the constructor, so the view holds this presenter
        // before start() is called.
        personalView.setPresenter(this);
    }


    public void loadUnreadMessage() {
        // With no renter id no request is made and the view is left as it was.
        if (TextUtils.isEmpty(AppConfig.renterId)) {
            return;
        }
        if (null != unreadDisposable && !unreadDisposable.isDisposed())
            unreadDisposable.dispose();
        unreadDisposable = HomeApi.getInstance().getUnreadMessage(new SimpleCallBack<WhetherUnreadMessageContentVO>() {
            @Override
            public void onSuccess(WhetherUnreadMessageContentVO t) {
                // Only a messageState with unreadNum above 0 is shown; a null response, a null
                // state, 0 unread or an error all pass null so the view clears its badge.
                WhetherUnreadMessageVO messageState = null != t ? t.messageState : null;
                if (null != messageState && messageState.unreadNum > 0) {
                    view.showUnreadMessage(t.messageState);
                } else {
                    view.showUnreadMessage(null);
                }
            }


            @Override
            public void onError(ApiException e) {
                view.showUnreadMessage(null);
            }
        });
    }

    public void loadBanner() {
        if (null != bannerDisposable && !bannerDisposable.isDisposed())
            bannerDisposable.dispose();
        // The banner is requested with the mobile number of the user returned by
        // AppConfig.getUser.
        String phone = AppConfig.getUser(view.getContext()).mobile;
        bannerDisposable = HomeApi.getInstance().getBannerInfo(phone, new SimpleCallBack<BannerInfoResp>() {
            @Override
            public void onSuccess(BannerInfoResp t) {
                view.showBanner(t);
            }

            @Override
            public void onError(ApiException e) {
                view.showBanner(null);
            }
        });
    }

    public void loadRenterInfo() {
        // The pending request is disposed before the login check, so an older response cannot
        // overwrite the null shown for a logged-out user.
        if (null != renterInfoDisposable && !renterInfoDisposable.isDisposed()) renterInfoDisposable.dispose();

        if (!AppConfig.isLogin()) {
            view.showRenterInfo(null);
            return;
        }

        renterInfoDisposable = HomeApi.getInstance().getRenterInfo(new SimpleCallBack<RenterInfo>() {
            @Override
            public void onSuccess(RenterInfo t) {
                view.showRenterInfo(t);
            }

            @Override
            public void onError(ApiException e) {
                view.showRenterInfo(null);
            }
        });
    }

    @Override
    public void destroy() {
        if (null != unreadDisposable && !unreadDisposable.isDisposed()) unreadDisposable.dispose();
        if (null != personalItemDisposable && !personalItemDisposable.isDisposed())
            personalItemDisposable.dispose();
        if (null != renterInfoDisposable && !renterInfoDisposable.isDisposed())
            renterInfoDisposable.dispose();
        if (null != bannerDisposable && !bannerDisposable.isDisposed()) bannerDisposable.dispose();
        if (null != landlordDisposable && !landlordDisposable.isDisposed()) {
            landlordDisposable.dispose();
        }
    }

    @Override
    public void start() {
        // None of these calls depends on another's result, so their order only sets the order in
        // which the requests are sent.
        loadRenterInfo();
        loadBanner();
        loadUnreadMessage();
        loadPersonalItems();
        loadLandlord();
    }

    /**
     * 房东信息
     */
    public void loadLandlord() {
        // Skipped when there is no renter id, like the unread and item count loads.
        if (TextUtils.isEmpty(AppConfig.renterId)) return;
        if (null != landlordDisposable && !landlordDisposable.isDisposed()) {
            landlordDisposable.dispose();
        }
        landlordDisposable = HomeApi.getInstance().getFastContactLandlord(new SimpleCallBack<LandLord>() {
            @Override
            public void onError(ApiException e) {
                view.showLandlord(null);
            }

            @Override
            public void onSuccess(LandLord t) {
                view.showLandlord(t);
            }
        });
    }

    /**
     * 获取住户个人信息服务项数量
     */
    public void loadPersonalItems() {
        // Errors are ignored, so the view keeps its previous counts.
        if (TextUtils.isEmpty(AppConfig.renterId)) {
            return;
        }
        if (null != personalItemDisposable && !personalItemDisposable.isDisposed())
            personalItemDisposable.dispose();
        personalItemDisposable = HomeApi.getInstance().getRepairCount(new SimpleCallBack<RespPersonalItem>() {
            @Override
            public void onSuccess(RespPersonalItem t) {
                view.showPersonalItem(t);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }


}
