/*
 * Fetches broker rooms, landlord info, brand coupons and a preferred-brand home through the
 * RoomFindDataSource singleton, and passes each result to its own HomeRecommendView callback. Each
 * request type keeps its own Disposable field, so calling the same method again disposes the
 * request still running and only the newest answer reaches the view. The city code is read once in
 * the constructor and reused by the landlord and preferred-brand requests. destroy() disposes all
 * four pending requests.
 */
package com.oblabex.renter.room.list;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.room.contract.HomeRecommendView;
import com.oblabex.renter.room.data.RoomFindDataSource;
import com.oblabex.renter.room.data.model.LandordInfo;
import com.oblabex.renter.room.data.model.RespBrokerRoomList;
import com.oblabex.renter.room.data.model.RespCouponList;
import com.oblabex.renter.room.data.model.RespPreferredBrandHome;

import io.reactivex.disposables.Disposable;

public class BrandPresenter implements com.oblabex.renter.room.contract.RoomActionPresenter {

    private HomeRecommendView view;
    private int cityCode;

    public BrandPresenter(HomeRecommendView view) {
        this.view = view;
        // Reads cityCode from the "app_config" preferences, using 289 when nothing is stored; it
        // is read only here, so a value saved later is not seen until a new presenter is built.
        cityCode = SharedPreferencesUtil.newInstance(view.getContext()).setSharedPreferences("app_config").getInt("cityCode", 289);
    }

    /**
     * Tracks the broker request so a repeated call or destroy() can cancel it.
     */
    private Disposable brokerDisposable;
    @Override
    public void sendFeedback(String brokerId, String landlordId) {

        // Disposing the earlier request first stops an older, slower answer from reaching the view
        // after a newer one.
        if (brokerDisposable != null && !brokerDisposable.isDisposed()) {
            brokerDisposable.dispose();
        }
        brokerDisposable = RoomFindDataSource.getInstance().reqBrokerByBrokerId(brokerId, landlordId, new SimpleCallBack<RespBrokerRoomList>() {
            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onSuccess(RespBrokerRoomList result) {
                view.getBrokerSuccess(result);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    private Disposable landlordDisposable;
    @Override
    public void cancelRequest(String bookingId) {

        if (landlordDisposable != null && !landlordDisposable.isDisposed()) {
            landlordDisposable.dispose();
        }

        // The stored city code goes out as a decimal string, so 289 is sent as "289".
        landlordDisposable = RoomFindDataSource.getInstance().reqLandordInfo(bookingId, cityCode + "", new SimpleCallBack<LandordInfo>() {
            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onSuccess(LandordInfo result) {
                view.getGeneralBrandSuccess(result);
            }
        });
    }

    private Disposable couponDisposable;
    @Override
    public void saveDraft(String cityId, String brandId) {


        if (couponDisposable != null && !couponDisposable.isDisposed()) {
            couponDisposable.dispose();
        }
        couponDisposable = RoomFindDataSource.getInstance().reqGetBrandCoupons(cityId, brandId, new SimpleCallBack<RespCouponList>() {
            @Override
            public void onError(ApiException error) {
                // A failure is reported as a null result through the success callback, so
                // getCouponEntranceSuccess must accept null as "no coupons".
                view.getCouponEntranceSuccess(null);
            }

            @Override
            public void onSuccess(RespCouponList result) {
                view.getCouponEntranceSuccess(result);
            }
        });
    }

    private Disposable preferredBrandDisposable;
    @Override
    public void removeItem(String brandId) {

        if (preferredBrandDisposable != null && !preferredBrandDisposable.isDisposed()) {
            preferredBrandDisposable.dispose();
        }

        // Uses the same stored city code as the landlord request, not a value passed in by the
        // caller.
        preferredBrandDisposable = RoomFindDataSource.getInstance().reqBrandInit(brandId, cityCode + "", new SimpleCallBack<RespPreferredBrandHome>() {
            @Override
            public void onSuccess(RespPreferredBrandHome result) {
                view.getPreferredBrandSuccess(result);
            }

            @Override
            public void onError(ApiException error) {

            }

        });

    }

    @Override
    public void destroy() {

        // After these disposals none of the four callbacks above reach the view, even for requests
        // that were still running.
        if (brokerDisposable != null && !brokerDisposable.isDisposed()) {
            brokerDisposable.dispose();
        }
        if (preferredBrandDisposable != null && !preferredBrandDisposable.isDisposed()) {
            preferredBrandDisposable.dispose();
        }
        if (landlordDisposable != null && !landlordDisposable.isDisposed()) {
            landlordDisposable.dispose();
        }
        if (couponDisposable != null && !couponDisposable.isDisposed()) {
            couponDisposable.dispose();
        }
    }
    @Override
    public void start() {

    }
}
