package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqCallRecord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.oblabex.renter.room.data.detail.ReqAddComplain;
import com.oblabex.renter.room.data.detail.RespAddComplain;
import com.oblabex.renter.room.data.detail.RespComplain;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;
import com.oblabex.renter.room.data.detail.RoomDetailHigh;
import com.oblabex.renter.room.data.detail.RoomDetailLow;
import com.oblabex.renter.room.data.detail.RoomDetailRenterData;
import com.oblabex.renter.room.data.detail.SameSimilarRoomInfo;
import com.oblabex.renter.room.data.detail.SameSimilarRoomInfos;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @description room detail data source
 */
public class RoomDetailDataSource {

    /**
     * volatile is needed for the double-checked lock in getInstance.
     */
    private static volatile RoomDetailDataSource singleton;

    private RoomDetailDataSource() {
    }

    public static RoomDetailDataSource getInstance() {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock prevents a second instance when two threads both saw null.
        if (singleton == null) {
            synchronized (RoomDetailDataSource.class) {
                if (singleton == null) {
                    singleton = new RoomDetailDataSource();
                }
            }
        }
        return singleton;
    }

    /**
     * 联系房东
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param landlordId   房东Id
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable getContanctLandlord(String roomId, String sourceType, String landlordId, SimpleCallBack<LandLord> callback) {
        return MGSimpleHttp.post("renter-operation/contanct/contanctLandlord")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .params("landlordId", landlordId)
                .execute(callback);
    }

    /**
     * 联系房东: "在线联系"
     *
     * @param roomId       房间id
     * @param cityId       城市Id
     * @param landlordId   房东id
     * @param ctctId       联系编号
     * @param ctctIdSource 联系编号来源
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable saveRentOnlineConnection(String roomId, int cityId, String landlordId, String ctctId,
            String ctctIdSource, SimpleCallBack<Object> callback) {
        // cityId arrives here as an int and is turned into its decimal string, for example 289
        // becomes "289". Other methods take city ids as strings.
        return MGSimpleHttp.post("room-find-web/customization/saveRentOnlineConnection")
                .params("roomId", roomId)
                .params("cityId", String.valueOf(cityId))
                .params("landlordId", landlordId)
                .params("ctctId", ctctId)
                .params("ctctIdSource", ctctIdSource)
                .execute(callback);
    }

    /**
     * 添加用户行为记录
     *
     * @param req          行为记录参数
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable addUserBehaviorRecord(ReqCallRecord req, SimpleCallBack<Object> callback) {
        // The parameters come from ValueUtil.objectToStringMap(req) rather than being listed here,
        // so the fields of ReqCallRecord decide what is sent.
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.objectToStringMap(req));
        return MGSimpleHttp.post("renter-operation/behavior/addUserBehaviorRecord")
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 房屋详情(High)
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param ctctMd5      来源，为空时传空串
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable getRoomDetailHigh(String roomId, String sourceType, String ctctMd5, SimpleCallBack<RoomDetailHigh> callback) {
        // A null ctctMd5 becomes "", so the "source" key is always present. Note that the key is
        // "source", not "ctctMd5". The fixed serviceVersion "110" is also sent by detailLow,
        // recommendRooms and renterData.
        return MGSimpleHttp.get("room-find-web/find/v3/roomDetail/detailHigh")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .params("source", ctctMd5 == null ? "" : ctctMd5)
                .params("serviceVersion", "110")
                .execute(callback);
    }

    /**
     * 房屋详情(Low)
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable getRoomDetailLow(String roomId, String sourceType, SimpleCallBack<RoomDetailLow> callback) {
        // Unlike detailHigh, this sends no "source" key.
        return MGSimpleHttp.get("room-find-web/find/v3/roomDetail/detailLow")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .params("serviceVersion", "110")
                .execute(callback);
    }

    /**
     * 服务评价
     *
     * @param req          评价信息
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable addServiceEvaluate(ReqServiceEvaluate req, SimpleCallBack<Object> callback) {
        // As with addUserBehaviorRecord, the fields of ReqServiceEvaluate mapped by
        // ValueUtil.objectToStringMap form the whole request.
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.objectToStringMap(req));
        return MGSimpleHttp.post("renter-operation/evaluate/addServiceEvaluate")
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 添加房屋投诉
     *
     * @param req          投诉信息
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable complainAdd(ReqAddComplain req, SimpleCallBack<RespAddComplain> callback) {
        // The complaint fields are mapped from ReqAddComplain the same way, so changing that class
        // changes the request.
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.objectToStringMap(req));
        return MGSimpleHttp.post("renter-operation/complain/add")
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 房屋投诉页面信息
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable getComplainAddPage(String roomId, String sourceType, SimpleCallBack<RespComplain> callback) {
        // This page-info query uses GET, while complainAdd posts to the same module.
        return MGSimpleHttp.get("renter-operation/complain/addPage")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .execute(callback);
    }

    /**
     * 我看过的房屋信息
     *
     * @param roomId       房间id
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable queryUserBehavior(String roomId, SimpleCallBack<List<RoomAccessRecord>> callback) {
        // Only roomId is sent, with no sourceType, unlike the other room queries.
        return MGSimpleHttp.post("renter-operation/renterbehavior/look/visit/queryUserBehavior")
                .params("roomId", roomId)
                .execute(callback);
    }

    /**
     * 获取房间推荐
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable roomDetailRecommendRooms(String roomId, String sourceType, SimpleCallBack<SameSimilarRoomInfos> callback) {
        // Recommendations use GET with serviceVersion "110". The same-community and similar lists
        // below use POST without it.
        return MGSimpleHttp.get("room-find-web/roomdetail/rcmd/recommendRooms")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .params("serviceVersion", "110")
                .execute(callback);
    }

    /**
     * room detail roomDetailRenterData
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable roomDetailRenterData(String roomId, String sourceType, SimpleCallBack<RoomDetailRenterData> callback) {
        return MGSimpleHttp.get("room-find-web/find/v3/roomDetail/renterData")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .params("serviceVersion", "110")
                .execute(callback);
    }

    /**
     * 加载同小区房源列表
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable loadHouses4SameCommunity(String roomId, String sourceType, SimpleCallBack<SameSimilarRoomInfo> callback) {
        // The same-community and similar lists share the parameters and response type. Only the
        // path tells them apart.
        return MGSimpleHttp.post("room-find-web/roomdetail/rcmd/sameCommunityHouses")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .execute(callback);
    }

    /**
     * 加载相似房源列表
     *
     * @param roomId       房间id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable loadSimilarHouses(String roomId, String sourceType, SimpleCallBack<SameSimilarRoomInfo> callback) {
        return MGSimpleHttp.post("room-find-web/roomdetail/rcmd/similarHouses")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .execute(callback);
    }
}
