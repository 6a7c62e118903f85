/*
 * Loads each section of the room detail screen as its own request and reports the result to the
 * view. Most sections are GETs built by loadSection, while the visit log, related rooms, credit
 * score and favourite deletion post to their own paths. No section depends on another, so callers
 * may request them in any order. Every request's disposable goes into one CompositeDisposable,
 * which destroy() disposes. Failures mostly hand the view null or do nothing; favourite, booking
 * and complaint actions show the error's message as a toast instead.
 */
package com.oblabex.renter.business.roomsearch.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.roomsearch.contract.roomdetail.RoomDetailPresenter;
import com.oblabex.renter.business.roomsearch.contract.roomdetail.RoomDetailView;
import com.oblabex.renter.common.call.model.ReqCallRecord;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;
import com.oblabex.renter.model.roomsearch.RoomDetailAceessRecord;
import com.oblabex.renter.model.roomsearch.RoomDetailBaseInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailBrand;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomConfig;
import com.oblabex.renter.model.roomsearch.RoomDetailSameCommunityRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSimilarRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSurroundConfig;
import com.oblabex.renter.room.data.FavoriteDataSource;
import com.oblabex.renter.room.data.RoomDetailDataSource;
import com.oblabex.renter.room.data.RoomOrderDataSource;
import com.oblabex.renter.room.data.detail.ExistFavoriteRecord;
import com.oblabex.renter.room.data.detail.ReqAddComplain;
import com.oblabex.renter.room.data.detail.RespAddComplain;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.room.data.detail.RoomDetailRoomSelect;
import com.oblabex.renter.room.data.detail.TargetFavorite;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The older room detail screen's presenter: each section is one request through the app's HTTP
 * client (on its host setting), on the room detail paths the built detail uses where it makes the
 * same request. The view is told of each result; a failed base info shows the load error.
 */
public class RoomDetailPresenterImpl implements RoomDetailPresenter {

    /** The older detail shows rooms of the room search, source type 1, as its call records do. */
    private static final String SOURCE_TYPE = "1";

    private final RoomDetailView view;
    /**
     * Every request made here is added so destroy() can cancel them together.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public RoomDetailPresenterImpl(RoomDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** A detail section: the view gets the result, or nothing when the request fails. */
    private <T> void loadSection(String path, String roomId, SimpleCallBack<T> callback) {
        // Each section sends roomId, sourceType "1" and serviceVersion "110"; the callback alone
        // decides what the view gets on success or failure.
        requests.add(MGSimpleHttp.get(path)
                .params("roomId", roomId)
                .params("sourceType", SOURCE_TYPE)
                .params("serviceVersion", "110")
                .execute(callback));
    }

    @Override
    public void recordVisit(RoomInfo roomInfo) {
        // Records behaviour type "1" for the room, with the room's own source as currentSource;
        // success and failure are both ignored.
        ReqCallRecord record = new ReqCallRecord();
        record.goodsId = roomInfo.roomId;
        record.goodsIdType = SOURCE_TYPE;
        record.behaviorType = "1";
        record.currentSource = roomInfo.source;
        requests.add(RoomDetailDataSource.getInstance().addUserBehaviorRecord(record, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(ApiException e) {
            }
        }));
    }

    @Override
    public void loadBaseInfo(RoomInfo roomInfo) {
        // Only this section shows a loading state and a load error, with showLoading called from
        // onStart before the request goes out.
        loadSection("room-find-web/find/v3/roomDetail/baseInfo", roomInfo.roomId, new SimpleCallBack<RoomDetailBaseInfo>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(RoomDetailBaseInfo baseInfo) {
                view.showBaseInfo(baseInfo);
            }

            @Override
            public void onError(ApiException e) {
                view.showLoadError();
            }
        });
    }

    @Override
    public void loadRoomConfig(RoomInfo roomInfo) {
        loadSection("room-find-web/find/v3/roomDetail/roomConfig", roomInfo.roomId, new SimpleCallBack<RoomDetailRoomConfig>() {
            @Override
            public void onSuccess(RoomDetailRoomConfig config) {
                // A null config leaves the view's section untouched; renter info and brand below
                // follow the same rule.
                if (config != null) {
                    view.showRoomConfig(config);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @Override
    public void loadSurroundConfig(RoomInfo roomInfo) {
        loadSection("room-find-web/find/v3/roomDetail/surroundConfig", roomInfo.roomId, new SimpleCallBack<RoomDetailSurroundConfig>() {
            @Override
            public void onSuccess(RoomDetailSurroundConfig config) {
                view.showSurroundConfig(config);
            }

            @Override
            public void onError(ApiException e) {
                // On failure the view receives null, so showSurroundConfig must accept null.
                view.showSurroundConfig(null);
            }
        });
    }

    @Override
    public void loadAccessRecord(RoomInfo roomInfo) {
        // The built detail's visit log request; the older view takes the list inside its record.
        requests.add(MGSimpleHttp.post("renter-operation/renterbehavior/look/visit/queryUserBehavior")
                .params("roomId", roomInfo.roomId)
                .execute(new SimpleCallBack<List<RoomAccessRecord>>() {
                    @Override
                    public void onSuccess(List<RoomAccessRecord> records) {
                        // The list is wrapped in the record type the view takes; a null list is
                        // wrapped as well.
                        RoomDetailAceessRecord accessRecord = new RoomDetailAceessRecord();
                        accessRecord.visitRecords = records;
                        view.showAccessRecord(accessRecord);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.showAccessRecord(null);
                    }
                }));
    }

    @Override
    public void loadRenterInfo(RoomInfo roomInfo) {
        loadSection("room-find-web/find/v3/roomDetail/renterInfo", roomInfo.roomId, new SimpleCallBack<RoomDetailRenterInfo>() {
            @Override
            public void onSuccess(RoomDetailRenterInfo info) {
                if (info != null) {
                    view.showRenterInfo(info);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @Override
    public void loadBrand(RoomInfo roomInfo) {
        loadSection("room-find-web/find/v3/roomDetail/brand", roomInfo.roomId, new SimpleCallBack<RoomDetailBrand>() {
            @Override
            public void onSuccess(RoomDetailBrand brand) {
                if (brand != null) {
                    view.showBrand(brand);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @Override
    public void loadRelatedRooms(RoomInfo roomInfo) {
        // The built detail's same-community and similar room requests.
        requests.add(MGSimpleHttp.post("room-find-web/roomdetail/rcmd/sameCommunityHouses")
                .params("roomId", roomInfo.roomId)
                .params("sourceType", SOURCE_TYPE)
                .execute(new SimpleCallBack<RoomDetailSameCommunityRoomInfos>() {
                    @Override
                    public void onSuccess(RoomDetailSameCommunityRoomInfos rooms) {
                        // When sameCommunityRooms is null, the list field fills it, so the view
                        // only needs to read sameCommunityRooms.
                        if (rooms != null && rooms.sameCommunityRooms == null) {
                            rooms.sameCommunityRooms = rooms.list;
                        }
                        view.showSameCommunityRooms(rooms);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The similar-room request below runs at the same time; each reports to
                        // the view independently.
                        view.showSameCommunityRooms(null);
                    }
                }));
        requests.add(MGSimpleHttp.post("room-find-web/roomdetail/rcmd/similarHouses")
                .params("roomId", roomInfo.roomId)
                .params("sourceType", SOURCE_TYPE)
                .execute(new SimpleCallBack<RoomDetailSimilarRoomInfos>() {
                    @Override
                    public void onSuccess(RoomDetailSimilarRoomInfos rooms) {
                        view.showSimilarRooms(rooms);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.showSimilarRooms(null);
                    }
                }));
    }

    @Override
    public void loadRoomSelect(String roomId) {
        // Takes a bare roomId instead of a RoomInfo; failure goes to onRoomSelectFailed rather
        // than to a null result.
        loadSection("room-find-web/find/v3/roomDetail/roomSelect", roomId, new SimpleCallBack<RoomDetailRoomSelect>() {
            @Override
            public void onSuccess(RoomDetailRoomSelect roomSelect) {
                view.showRoomSelect(roomSelect);
            }

            @Override
            public void onError(ApiException e) {
                view.onRoomSelectFailed();
            }
        });
    }

    @Override
    public void loadZhimaScore(RoomInfo roomInfo) {
        // The request carries no parameters.
        requests.add(MGSimpleHttp.post("renter-operation/zhima/findZhimaScore")
                .execute(new SimpleCallBack<RespFindZhimaScore>() {
                    @Override
                    public void onSuccess(RespFindZhimaScore score) {
                        view.showZhimaScore(score);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.showZhimaScore(null);
                    }
                }));
    }

    @Override
    public void checkFavorite(String roomId) {
        // Errors are ignored, so the view keeps the favourite state it last showed.
        requests.add(FavoriteDataSource.getInstance().isExistFavorite(roomId, SOURCE_TYPE, new SimpleCallBack<ExistFavoriteRecord>() {
            @Override
            public void onSuccess(ExistFavoriteRecord record) {
                view.showFavoriteState(record);
            }

            @Override
            public void onError(ApiException e) {
            }
        }));
    }

    @Override
    public void addFavorite(String roomId) {
        requests.add(FavoriteDataSource.getInstance().addFavorite(roomId, SOURCE_TYPE, new SimpleCallBack<TargetFavorite>() {
            @Override
            public void onSuccess(TargetFavorite favorite) {
                // A null result is not reported to the view.
                if (favorite != null) {
                    view.onFavoriteAdded(favorite);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        }));
    }

    @Override
    public void deleteFavorites(List<String> favoriteIds) {
        // Removes the favourite records by their ids, as the favourites list does.
        requests.add(MGSimpleHttp.post("renter-operation/willing/favorite/delete")
                .params("favoriteIds", TextUtils.join(",", favoriteIds))
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The raw result is wrapped as a RespBody's content for the view.
                        RespBody<Object> body = new RespBody<>();
                        body.content = o;
                        view.onFavoriteDeleted(body);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }));
    }

    @Override
    public void appointViewing(String roomId, RoomDetailBaseInfo baseInfo) {
        // Opens booking at once, without the availability check that reserveRoom performs.
        MGRouerConstants.toRoomBooking(view.getContext(), roomId, SOURCE_TYPE);
    }

    @Override
    public void reserveRoom(final String roomId) {
        // As the built detail: the room must still be free before the booking opens.
        requests.add(RoomOrderDataSource.getInstance().IsRoomAvailable(roomId, SOURCE_TYPE, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                // The progress indicator shows for the length of the check; onCompleted hides it
                // again.
                view.showProgress();
            }

            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                // Booking opens only after the check succeeds; otherwise the error's message is
                // shown as a toast.
                MGRouerConstants.toRoomBooking(view.getContext(), roomId, SOURCE_TYPE);
            }

            @Override
            public void onError(ApiException e) {
                view.hideProgress();
                ToastUtils.showShort(e.getMessage());
            }
        }));
    }

    @Override
    public void addComplain(ReqAddComplain addComplain) {
        // The source type is set on the caller's request before sending, replacing any value
        // already there.
        addComplain.sourceType = SOURCE_TYPE;
        requests.add(RoomDetailDataSource.getInstance().complainAdd(addComplain, new SimpleCallBack<RespAddComplain>() {
            @Override
            public void onStart() {
                view.showProgress();
            }

            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onSuccess(RespAddComplain resp) {
                // A fixed success message is shown; the response body is not otherwise used.
                ToastUtils.showShort("投诉成功");
            }

            @Override
            public void onError(ApiException e) {
                view.hideProgress();
                ToastUtils.showShort(e.getMessage());
            }
        }));
    }

    @Override
    public void destroy() {
        requests.dispose();
    }
}
