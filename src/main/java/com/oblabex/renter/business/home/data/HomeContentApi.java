/*
 * Provides a lazily created singleton whose methods each build one MGSimpleHttp POST and send it
 * with the caller's SimpleCallBack. Every parameter is sent as a string, so numbers are joined
 * with "". The nearby and commute calls take the city from the static GDMapUtil.cityCode at call
 * time, while the topic list takes it from its request object. Each call returns the request's
 * Disposable, which the presenters keep and dispose in destroy so that a dropped screen gets no
 * callback.
 */
package com.oblabex.renter.business.home.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.business.home.data.model.RespNearbyRooms;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.homepage.CommuteRoomInfo;
import com.oblabex.renter.model.homepage.HomeRecRoom;
import com.oblabex.renter.model.homepage.ReqBenefitList;
import com.oblabex.renter.model.homepage.ReqHomeRec;
import com.oblabex.renter.model.homepage.RenterHomeDataList;
import com.oblabex.renter.model.homepage.RespBenefitDetail;
import com.oblabex.renter.model.homepage.RespBenefitList;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The requests of the home content lists (nearby rooms, topics, tag lists, remarks).
 */
public class HomeContentApi {
    /**
     * volatile makes a fully built instance visible to other threads before they can read a
     * non-null reference, which double-checked locking relies on.
     */
    private static volatile HomeContentApi instance = null;

    private HomeContentApi() {
    }

    public static HomeContentApi getInstance() {
        // The outer check skips the lock once the instance exists.
        if (instance == null) {
            synchronized (HomeContentApi.class) {
                // The inner check stops two threads that both passed the outer check from each
                // creating an instance.
                if (instance == null) {
                    instance = new HomeContentApi();
                }
            }
        }
        return instance;
    }

    /**
     * One page of the rooms near the renter in the current city; searchTimeStamp keeps the pages
     * of one search together.
     */
    public Disposable getNearbyRooms(int currentPage, long searchTimeStamp, SimpleCallBack<RespNearbyRooms> callBack) {
        return MGSimpleHttp.post("room-find-web/rcmd/home/nearbyRoomList")
                .params("cityId", GDMapUtil.cityCode + "")
                .params("currentPage", currentPage + "")
                .params("searchTimeStamp", searchTimeStamp + "")
                .execute(callBack);
    }

    /**
     * The picked wish rooms with their positions and the choose types to compare them by.
     */
    public Disposable getCommuteRooms(List<Integer> roomIds, SimpleCallBack<CommuteRoomInfo> callBack) {
        return MGSimpleHttp.post("room-find-web/rcmd/willing/commuteRooms")
                .params("cityId", GDMapUtil.cityCode + "")
                .params("roomIds", android.text.TextUtils.join(",", roomIds))
                .execute(callBack);
    }

    /** One page of the topics (benefits) of the city. */
    public Disposable getBenefitList(ReqBenefitList req, SimpleCallBack<RespBenefitList> callBack) {
        return MGSimpleHttp.post("renter-operation/app/benefit/getBenefitList")
                .params("cityId", req.cityId + "")
                .params("currentPage", req.currentPage + "")
                .params("showCount", req.showCount + "")
                .execute(callBack);
    }

    /** The content of one topic. */
    public Disposable getBenefitDetail(int contextId, SimpleCallBack<RespBenefitDetail> callBack) {
        return MGSimpleHttp.post("renter-operation/app/benefit/getBenefitDetail")
                .params("contextId", contextId + "")
                .execute(callBack);
    }

    /** The rooms of one home tag. */
    public Disposable getTagRooms(ReqHomeRec req, SimpleCallBack<HomeRecRoom> callBack) {
        return MGSimpleHttp.post("room-find-web/rcmd/home/tagRoomList")
                .params("id", req.id)
                .params("cityId", req.cityId)
                .execute(callBack);
    }

    /** The four service entries of the renter's home (bills, orders, wallet, repairs). */
    public Disposable getRenterServices(SimpleCallBack<RenterHomeDataList> callBack) {
        // The only call without parameters, so it sends no city.
        return MGSimpleHttp.post("renter-operation/home/renterServices")
                .execute(callBack);
    }
}
