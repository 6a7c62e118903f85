/*
 * Fetches the rooms of one tag for the current city and shows them, or an empty state. Each
 * loadHomeRec first cancels the last request through destroy, so only the newest tag's answer
 * reaches the view.
 */
package com.oblabex.renter.business.home.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.home.contract.HomeRecContract;
import com.oblabex.renter.business.home.data.HomeContentApi;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.homepage.HomeRecRoom;
import com.oblabex.renter.model.homepage.ReqHomeRec;

import io.reactivex.disposables.Disposable;

/**
 * Loads the rooms of one home tag in the current city.
 */
public class HomeRecPresenterImpl implements HomeRecContract.HomeRecPresenter {

    private final HomeRecContract.HomeRecView view;
    private Disposable disposable;

    public HomeRecPresenterImpl(HomeRecContract.HomeRecView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadHomeRec(String tagId) {
        destroy();
        ReqHomeRec req = new ReqHomeRec();
        req.id = tagId;
        // The numeric cityCode is turned into text by string concatenation, because the request
        // field is a string.
        req.cityId = GDMapUtil.cityCode + "";
        disposable = HomeContentApi.getInstance().getTagRooms(req, new SimpleCallBack<HomeRecRoom>() {
            @Override
            public void onSuccess(HomeRecRoom room) {
                // Only a null body counts as empty; a body with no rooms inside is still passed to
                // showHomeRec.
                if (room == null) {
                    view.showEmpty();
                } else {
                    view.showHomeRec(room);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The error message is shown when there is one, and the view falls back to its
                // empty state in every error case.
                if (e != null && e.getMessage() != null) {
                    ToastUtils.showShort(e.getMessage());
                }
                view.showEmpty();
            }
        });
    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
