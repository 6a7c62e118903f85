package com.oblabex.renter.business.home.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.business.home.data.model.RespNearbyRooms;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.homepage.CommuteRoomInfo;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The requests of the home content lists (nearby rooms, topics, tag lists, remarks).
 */
public class HomeContentApi {
    private static volatile HomeContentApi instance = null;

    private HomeContentApi() {
    }

    public static HomeContentApi getInstance() {
        if (instance == null) {
            synchronized (HomeContentApi.class) {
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
}
