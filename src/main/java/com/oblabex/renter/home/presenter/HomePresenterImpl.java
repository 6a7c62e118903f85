/*
 * Presenter for the home screen: it requests the first page of rooms for the current city through
 * RoomFindDataSource and banners through BannerModel, and passes the results to the view. Only the
 * room request is tracked in requestDisposable, which is replaced on each load; banner requests
 * are owned by bannerModel. destroy() tears down both.
 */
package com.oblabex.renter.home.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.common.model.domain.BannerModel;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.home.contract.HomePresenter;
import com.oblabex.renter.home.contract.HomeView;
import com.oblabex.renter.room.data.RoomFindDataSource;
import com.oblabex.renter.room.data.model.RoomInfos;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class HomePresenterImpl implements HomePresenter {

    HomeView view;
    BannerModel bannerModel = new BannerModel();
    Disposable requestDisposable;
    public HomePresenterImpl(HomeView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadRoomList(){
        // All parameters are strings: brand type 1, the current city code, and page 1 with 10
        // rooms per page.
        Map<String, String> params = new HashMap<>();
        params.put("brandType","1");
        params.put("cityId",""+GDMapUtil.cityCode);
        params.put("showCount","10");
        params.put("currentPage","1");
        // Cancel the previous room request so a stale response cannot update the list after a
        // reload.
        if(requestDisposable != null && !requestDisposable.isDisposed()){
            requestDisposable.dispose();
        }
        requestDisposable  = RoomFindDataSource.getInstance().reqRoomList(
                params,
                new SimpleCallBack<RoomInfos>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showPlaceHolderLoading();
                    }

                    @Override
                    public void onSuccess(RoomInfos roomInfos) {
                        // roomInfos is passed to the view as is, with no null check here.
                        view.updateRoomList(roomInfos);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any request error shows the error placeholder; the exception is not
                        // passed to the view.
                        view.showEorroPlaceHolderLoading();
                    }
                });
    }

    @Override
    public void destroy() {
        // Banner and room requests are independent, so tearing them down in either order has the
        // same effect.
        if(bannerModel != null){
            bannerModel.destroy();
        }
        if(requestDisposable != null && !requestDisposable.isDisposed()){
            requestDisposable.dispose();
        }
    }

    @Override
    public void loadBanners() {
        // The banner position key is a fixed string, and the city code is turned into a string by
        // concatenation. Start, error and completion are ignored.
        bannerModel.getBanners(GDMapUtil.cityCode + "", "pinpaizhuye", new BannerModel.RxBannerModel<BannerInfos>() {
            @Override
            public void doStart(BannerModel model) {

            }

            @Override
            public void doNext(BannerModel model, BannerInfos data) {
                // Banners reach the view only when the list is non-null and non-empty; otherwise
                // the current banner UI is left unchanged, just as it is on error.
                if(data != null && data.banners != null && data.banners.size()>0) {
                    view.updateBannerUI(data);
                }
            }

            @Override
            public void doError(BannerModel model, Throwable e) {

            }

            @Override
            public void doComplete(BannerModel model) {

            }
        });
    }
}
