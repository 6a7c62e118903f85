/*
 * Drives a room detail screen: it loads the room's data in stages, sends bookings and availability
 * checks, adds and removes favorites, shows a find-help dialog, starts a customization and claims
 * coupons, passing each outcome to RoomDetailView. queryRoomStatus is the entry point for detail
 * data: the low-update, renter-data, similar-room and access-record requests start only after its
 * high-update request succeeds, so if that request fails the rest are never loaded. Direct
 * data-source calls are tracked in Disposable fields and replaced on each call, while favorite,
 * find-help and coupon work goes through three model objects. destroy() disposes every tracked
 * request and destroys the models.
 */
package com.oblabex.renter.room.list;

import android.app.Activity;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.room.contract.RoomDetailView;
import com.oblabex.renter.room.data.CouponGetModel;
import com.oblabex.renter.room.data.FavoritesModel;
import com.oblabex.renter.room.data.RoomDetailDataSource;
import com.oblabex.renter.room.data.RoomOrderDataSource;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;
import com.oblabex.renter.room.data.detail.RoomDetailHigh;
import com.oblabex.renter.room.data.detail.RoomDetailLow;
import com.oblabex.renter.room.data.detail.RoomDetailRenterData;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.room.data.detail.SameSimilarRoomInfos;
import com.oblabex.renter.room.data.detail.TargetFavorite;
import com.oblabex.renter.room.data.model.RespRoomFindHelp;
import com.oblabex.renter.room.data.model.RoomFindHelpModel;

import java.util.List;

import org.json.JSONObject;

public class RoomDetailPresenter implements com.oblabex.renter.room.contract.RoomDetailPresenter {

    RoomDetailView view;

    /**
     * Registers itself with the view and builds the three models that destroy() later releases;
     * the other methods rebuild a model if it is null.
     */
    public RoomDetailPresenter(RoomDetailView view) {
        this.view = view;
        this.view.setPresenter(this);
        couponModel = new CouponGetModel();
        favoritesModel = new FavoritesModel();
        roomFindHelpModel = new RoomFindHelpModel();
    }

    //统计房间访问量
    public void loadUserBehavior(String roomId) {

        // Fetches the room's access records and gives the list to the view; queryRoomStatus calls
        // this after the high-update data arrives, and a new call cancels one still pending.
        if (userBehaviorDisposable != null && !userBehaviorDisposable.isDisposed()) {
            userBehaviorDisposable.dispose();
        }
        userBehaviorDisposable = RoomDetailDataSource.getInstance().queryUserBehavior(roomId,
                new SimpleCallBack<List<RoomAccessRecord>>() {
                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onSuccess(List<RoomAccessRecord> result) {
                        view.updateRoomUserBehavior(result);
                    }
                });
    }

    /**
     * 加载房源低更新数据
     *
     * @param roomId   房源id
     * @param sourceId 渠道id
     */
    public void loadRoomDetailLow(String roomId, String sourceId) {

        // Low-update data goes to the view only on success; on failure the view gets no call for
        // this section.
        if (lowDisposable != null && !lowDisposable.isDisposed()) {
            lowDisposable.dispose();
        }
        lowDisposable = RoomDetailDataSource.getInstance().getRoomDetailLow(roomId, sourceId, new SimpleCallBack<RoomDetailLow>() {
            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onSuccess(RoomDetailLow result) {
                view.updateRoomDetailLow(result);
            }
        });
    }

    //推荐房源
    public void loadSimilarRooms(String roomId, String sourceId) {

        if (similarDisposable != null && !similarDisposable.isDisposed()) {
            similarDisposable.dispose();
        }

        // Both recommendation sections come from one response, and each is checked on its own.
        similarDisposable = RoomDetailDataSource.getInstance().roomDetailRecommendRooms(roomId, sourceId, new
                SimpleCallBack<SameSimilarRoomInfos>() {
                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onSuccess(SameSimilarRoomInfos result) {
                        // A section reaches the view only when its list has at least one entry, so
                        // a response with an empty similarRooms list still shows a non-empty
                        // sameCommunityRooms list.
                        if (result != null) {
                            if (result.sameCommunityRooms != null && result.sameCommunityRooms.list != null && result.sameCommunityRooms.list.size() > 0) {
                                view.updateHouseSameCommunity(result.sameCommunityRooms);
                            }

                            if (result.similarRooms != null && result.similarRooms.list != null && result.similarRooms.list.size() > 0) {
                                view.updateSimilarHouses(result.similarRooms);
                            }
                        }

                    }
                });
    }

    /**
     * highDisposable is shared by bookRoom and queryRoomStatus, so starting either one cancels a
     * pending request of the other.
     */
    io.reactivex.disposables.Disposable highDisposable;
    io.reactivex.disposables.Disposable lowDisposable;
    io.reactivex.disposables.Disposable renterDataDisposable;
    io.reactivex.disposables.Disposable similarDisposable;
    io.reactivex.disposables.Disposable userBehaviorDisposable;

    /**
     * Tracks the availability check started by contactLandlord.
     */
    io.reactivex.disposables.Disposable availabilityDisposable;

    private FavoritesModel favoritesModel;

    @Override
    public void destroy() {

        if (highDisposable != null && !highDisposable.isDisposed()) {
            highDisposable.dispose();
        }
        if (lowDisposable != null && !lowDisposable.isDisposed()) {
            lowDisposable.dispose();
        }
        if (renterDataDisposable != null && !renterDataDisposable.isDisposed()) {
            renterDataDisposable.dispose();
        }
        if (similarDisposable != null && !similarDisposable.isDisposed()) {
            similarDisposable.dispose();
        }
        if (userBehaviorDisposable != null && !userBehaviorDisposable.isDisposed()) {
            userBehaviorDisposable.dispose();
        }
        if (availabilityDisposable != null && !availabilityDisposable.isDisposed()) {
            availabilityDisposable.dispose();
        }

        // The models are released through their own destroy(), because their requests are not held
        // in this class's Disposable fields.
        if (couponModel != null) {
            couponModel.destroy();
        }
        if (favoritesModel != null) {
            favoritesModel.destroy();
        }

        if (roomFindHelpModel != null) {
            roomFindHelpModel.destroy();
        }

    }

    @Override
    public void start() {

    }

    @Override
    public void bookRoom(String roomId, String realname, String mobile, String message) {

        //在线预定
        if (highDisposable != null && !highDisposable.isDisposed()) {
            highDisposable.dispose();
        }
        // The booking sends the city code read from BDMapUtil.cityCode at call time, not one
        // stored here, and neither success nor failure reaches the view.
        highDisposable = RoomDetailDataSource.getInstance().saveRentOnlineConnection(roomId,
                BDMapUtil.cityCode, realname, mobile, message, new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });

    }

    @Override
    public void contactLandlord(String sourceType, String roomId) {

        if (availabilityDisposable != null && !availabilityDisposable.isDisposed()) {
            availabilityDisposable.dispose();
        }
        // Shows loading while the availability check runs; only a successful check opens the
        // booking screen, with the same sourceType and roomId.
        availabilityDisposable = RoomOrderDataSource.getInstance().IsRoomAvailable(sourceType, roomId, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onCompleted() {
                view.dismissLoading();
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showShort(error.getMessage());
                // Loading is dismissed here as well as in onCompleted, so the error path also
                // clears it after the message toast.
                view.dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                MGRouerConstants.toRoomBooking(view.getContext(), sourceType, roomId);
            }
        });
    }

    @Override
    public void favoriteRoom(String roomId, String sourceId) {

        // Once a find-help response has arrived, later calls return at once for the rest of this
        // presenter's life. A failed request leaves the flag false, so the next call tries again.
        if (showDialogOnce) {
            //show 一次
            return;
        }

        if (roomFindHelpModel == null) {
            roomFindHelpModel = new RoomFindHelpModel();
        }

        roomFindHelpModel.getFavoriteDialog(roomId, sourceId, new RoomFindHelpModel.RxRoomFindHelpModel<RespRoomFindHelp>() {

            @Override
            public void doStart(RoomFindHelpModel sender) {

            }

            @Override
            public void doSuccess(RoomFindHelpModel sender, RespRoomFindHelp result) {

                // The flag is set before isShow is checked, so a response with isShow false still
                // uses up the one attempt and no dialog is ever shown.
                showDialogOnce = true;
                if (result != null && result.isShow) {
                    view.showRoomFindHelpDialog(result);
                }

            }

            @Override
            public void doError(RoomFindHelpModel model, Throwable error) {

            }
        });
    }

    /**
     * Guards favoriteRoom; it is set only in the find-help success callback and never reset.
     */
    private boolean showDialogOnce;

    @Override
    public void unfavoriteRoom(String roomId, String sourceId) {

        //取消收藏
        if (favoritesModel == null) {
            favoritesModel = new FavoritesModel();
        }
        // The view gets true when removal succeeds and false on any error, through one callback.
        favoritesModel.requestRemoveFavorite(roomId, sourceId, new FavoritesModel.RxFavoritesModel<Object>() {

            @Override
            public void doStart(FavoritesModel sender) {

            }

            @Override
            public void doNext(FavoritesModel sender, Object result) {
                view.removeFavorite(true);
            }

            @Override
            public void doError(FavoritesModel sender, Throwable error) {
                view.removeFavorite(false);
            }
        });

    }

    private RoomFindHelpModel roomFindHelpModel;

    @Override
    public void reportRoom(String roomId, String sourceId) {
        if (roomFindHelpModel == null) {
            roomFindHelpModel = new RoomFindHelpModel();
        }

        // On success this shows a fixed toast and records a tracking event; failures are silent.
        roomFindHelpModel.reqGenerateCustomization(roomId, sourceId, new RoomFindHelpModel.RxRoomFindHelpModel<RespRoomFindHelp>() {

            @Override
            public void doStart(RoomFindHelpModel sender) {

            }

            @Override
            public void doSuccess(RoomFindHelpModel sender, RespRoomFindHelp result) {

                ToastUtils.showShort("已开启帮我找房，房东/经纪人将主动与你联系");
                JSONObject gioJson = new GrowingIOEvent().keyValue("xiangqing", "bangwozhaofang_shoucang_chenggong").view().toJson();
                // The view's context is cast to Activity, so this presenter must be used with a
                // view whose getContext() returns an Activity, or the cast throws.
                GIOUtil.getIntance().addGIOEvent((Activity) view.getContext(),
                        "bangwozhaofang_shoucang_chenggong", 1, gioJson);

            }

            @Override
            public void doError(RoomFindHelpModel model, Throwable error) {

            }
        });

    }


    private CouponGetModel couponModel;

    @Override
    public void shareRoom(String roomId, String sourceId) {

        if (favoritesModel == null) {
            favoritesModel = new FavoritesModel();
        }
        // Adds the room to favorites; the view gets the TargetFavorite on success and null on
        // error, so addFavorite must treat null as failure.
        favoritesModel.reqAddFavorite(roomId, sourceId, new FavoritesModel.RxFavoritesModel<TargetFavorite>() {

            @Override
            public void doStart(FavoritesModel sender) {

            }

            @Override
            public void doNext(FavoritesModel sender, TargetFavorite result) {
                view.addFavorite(result);
            }

            @Override
            public void doError(FavoritesModel sender, Throwable error) {
                view.addFavorite(null);
            }
        });
    }

    @Override
    public void queryDetail(String roomId, String sourceId) {

        if (renterDataDisposable != null && !renterDataDisposable.isDisposed()) {
            renterDataDisposable.dispose();
        }

        // Renter data is passed to the view only on success; a repeated call cancels the pending
        // one.
        renterDataDisposable = RoomDetailDataSource.getInstance().roomDetailRenterData(roomId, sourceId, new SimpleCallBack<RoomDetailRenterData>() {

            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onSuccess(RoomDetailRenterData result) {
                view.updateRoomDetailRenterData(result);
            }
        });
    }

    @Override
    public void queryRoomStatus(final String roomId, final String sourceId, final String broker) {

        //高动态数据
        if (highDisposable != null && !highDisposable.isDisposed()) {
            highDisposable.dispose();
        }

        // Shows a placeholder while the high-update data loads and an error placeholder if it
        // fails. This is the only request whose failure is shown on the detail screen itself.
        highDisposable = RoomDetailDataSource.getInstance().getRoomDetailHigh(roomId, sourceId, broker, new SimpleCallBack<RoomDetailHigh>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showPlaceHoderLoading();
            }

            @Override
            public void onError(ApiException error) {
                view.erroPlaceHoderLoading();
            }

            @Override
            public void onSuccess(RoomDetailHigh result) {
                view.updateRoomDetailHigh(result);

                // Each follow-up method disposes its own earlier request, so calling
                // queryRoomStatus again restarts all four of them instead of stacking duplicates.
                loadRoomDetailLow(roomId, sourceId);
                queryDetail(roomId, sourceId);
                loadSimilarRooms(roomId, sourceId);
                loadUserBehavior(roomId);
            }
        });
    }

    /**
     * Claims a coupon: loading while the request runs, an error's message as a toast, and the
     * answer to the view.
     */
    @Override
    public void getCoupon(String cityCode, String actId, String actType) {
        if (couponModel == null) {
            couponModel = new CouponGetModel();
        }
        couponModel.getCoupon(cityCode, actId, actType, new CouponGetModel.RxCouponGetModel<RespGetCoupon>() {
            @Override
            public void doStart(CouponGetModel model) {
                view.showLoading();
            }

            @Override
            public void doComplete(CouponGetModel model) {
                view.dismissLoading();
            }

            @Override
            public void doError(CouponGetModel model, Throwable t) {
                view.dismissLoading();
                // The toast appears only when the error has a non-empty message; otherwise the
                // loading indicator is just dismissed.
                if (t != null && t.getMessage() != null && !t.getMessage().isEmpty()) {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            public void doNext(CouponGetModel model, RespGetCoupon resp) {
                view.handleCouponResult(resp);
            }
        });
    }
}
