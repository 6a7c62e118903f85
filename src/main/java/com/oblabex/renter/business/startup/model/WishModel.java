/*
 * Issues three independent requests through HomeApi: sending a ReqWishList to
 * removeBrowsingRecord, and loading a page of browsing records or call records. Each request
 * forwards its start, success, error and completion to a callback, passing this model along. Every
 * request kind has its own subscription field, so starting one kind never cancels another, while
 * repeating the same kind cancels its predecessor. destroy cancels all three. Both record loads
 * report through RecordCallback, differing only in the response type.
 */
package com.oblabex.renter.business.startup.model;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.model.BaseModel;
import com.oblabex.renter.model.homepage.ReqWishList;
import com.oblabex.renter.model.homepage.ReqWishPage;
import com.oblabex.renter.model.homepage.RespBrowsingRecordList;
import com.oblabex.renter.model.homepage.RespCallRecordList;
import com.oblabex.renter.home.api.HomeApi;

import io.reactivex.disposables.Disposable;

public class WishModel implements BaseModel {
    /**
     * One handle per request kind; each is null until its request first runs.
     */
    private Disposable browseSubscription;
    private Disposable callSubscription;
    private Disposable wishSubscription;

    public WishModel() {
    }

    /**
     * Sends wishList to removeBrowsingRecord and hands the untyped response to onSuccess3 as an
     * Object.
     */
    public void loadWishList(ReqWishList wishList, final WishListCallback<Object> callback) {
        if (wishSubscription != null && !wishSubscription.isDisposed()) {
            wishSubscription.dispose();
        }
        // Replacing this handle is what lets the check above cancel the earlier removal on the
        // next call.
        wishSubscription = HomeApi.getInstance().removeBrowsingRecord(wishList, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart3(WishModel.this);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted3(WishModel.this);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError3(WishModel.this, e);
            }

            @Override
            public void onSuccess(Object respBrowsingRecordList) {
                callback.onSuccess3(WishModel.this, respBrowsingRecordList);
            }
        });
    }

    public void loadBrowsingRecords(ReqWishPage reqWishPage, final RecordCallback<RespBrowsingRecordList> callback) {
        if (browseSubscription != null && !browseSubscription.isDisposed()) {
            browseSubscription.dispose();
        }

        // The page number is turned into text by string concatenation, so a currentPage of 2 is
        // sent as "2".
        browseSubscription = HomeApi.getInstance().getBrowsingRecords(reqWishPage.currentPage + "", new SimpleCallBack<RespBrowsingRecordList>() {

            @Override
            public void onStart() {
                super.onStart();
                callback.onStart4(WishModel.this);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted4(WishModel.this);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError4(WishModel.this, e);
            }

            @Override
            public void onSuccess(RespBrowsingRecordList respBrowsingRecordList) {
                callback.onSuccess4(WishModel.this, respBrowsingRecordList);
            }
        });
    }

    public void loadCallRecords(ReqWishPage reqWishPage, final RecordCallback<RespCallRecordList> callback) {
        if (callSubscription != null && !callSubscription.isDisposed()) {
            callSubscription.dispose();
        }

        // Mirrors loadBrowsingRecords on its own subscription, so a call-record load never cancels
        // a pending browsing-record load.
        callSubscription = HomeApi.getInstance().getCallRecords(reqWishPage.currentPage + "", new SimpleCallBack<RespCallRecordList>() {

            @Override
            public void onStart() {
                super.onStart();
                // Uses the same onStart4 as the browsing-record load, so the callback's type
                // argument is what separates the two.
                callback.onStart4(WishModel.this);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted4(WishModel.this);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError4(WishModel.this, e);
            }

            @Override
            public void onSuccess(RespCallRecordList respCallRecordList) {
                callback.onSuccess4(WishModel.this, respCallRecordList);
            }
        });
    }

    @Override
    public void destroy() {
        if (browseSubscription != null && !browseSubscription.isDisposed()) {
            browseSubscription.dispose();
        }
        if (callSubscription != null && !callSubscription.isDisposed()) {
            callSubscription.dispose();
        }
        if (wishSubscription != null && !wishSubscription.isDisposed()) {
            wishSubscription.dispose();
        }
    }

    /**
     * Shared by loadBrowsingRecords and loadCallRecords; T is the response type of whichever load
     * it is passed to.
     */
    public interface RecordCallback<T> {
        void onCompleted4(WishModel model);

        void onSuccess4(WishModel model, T data);

        void onError4(WishModel model, Throwable e);

        void onStart4(WishModel model);
    }

    /**
     * Used only by loadWishList, which always supplies Object as the data type.
     */
    public interface WishListCallback<T> {

        void onStart3(WishModel model);

        void onSuccess3(WishModel model, T data);

        void onError3(WishModel model, Throwable e);

        void onCompleted3(WishModel model);
    }
}
