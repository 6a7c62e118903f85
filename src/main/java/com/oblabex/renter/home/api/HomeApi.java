/*
 * Builds the home-screen network requests. Each method names one server path, attaches its
 * parameters, passes the caller's SimpleCallBack to MGSimpleHttp's execute and returns the
 * Disposable that execute produces, which callers can keep to dispose later. One shared instance
 * comes from getInstance. It holds no per-request fields, so the class itself imposes no call
 * order. Parameters are sent either one by one as strings or, for the three request-object
 * methods, as an HttpParams filled from ValueUtil.objectToStringMap. Two methods read
 * GDMapUtil.cityCode at call time instead of taking a city argument.
 */
package com.oblabex.renter.home.api;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.business.home.data.model.BannerInfoResp;
import com.oblabex.renter.business.home.data.model.RenterInfo;
import com.oblabex.renter.business.home.data.model.RespJumpUrl;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.message.data.WhetherUnreadMessageContentVO;
import com.oblabex.renter.model.StartupAdInfo;
import com.oblabex.renter.model.homepage.ElasticFrame;
import com.oblabex.renter.model.homepage.ReqWishList;
import com.oblabex.renter.model.homepage.RespBrowsingRecordList;
import com.oblabex.renter.model.homepage.RespCallRecordList;
import com.oblabex.renter.model.homepage.RespPersonalItem;
import com.oblabex.renter.model.homepage.schedule.ReqAddScheduleEvaluate;
import com.oblabex.renter.model.homepage.schedule.ReqLoggedExperience;
import com.oblabex.renter.model.homepage.schedule.RespScheduledReserveInfo;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

public class HomeApi {
    /**
     * Volatile, so that a thread reading instance outside the lock in getInstance sees a fully
     * constructed object under double-checked locking.
     */
    private static volatile HomeApi instance = null;

    /**
     * Private, so getInstance is the only way to obtain a HomeApi.
     */
    private HomeApi() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, made inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static HomeApi getInstance() {
        if (instance == null) {
            synchronized (HomeApi.class) {
                if (instance == null) {
                    instance = new HomeApi();
                }
            }
        }
        return instance;
    }

    /**
     * Sends no parameters. The RespPersonalItem result is the same type that
     * PersonalView.showPersonalItem takes.
     */
    public Disposable getRepairCount(SimpleCallBack<RespPersonalItem> callBack) {
        return MGSimpleHttp.post("renter-operation/repair/getRenterDoingRepairCount")
                .execute(callBack);
    }

    /**
     * 浏览记录列表
     */
    public Disposable getBrowsingRecords(String currentPage, SimpleCallBack<RespBrowsingRecordList> callBack) {
        // currentPage is sent exactly as given, with no check or default, so the caller owns the
        // page numbering.
        return MGSimpleHttp.post("renter-operation/willing/browsingRecordList")
                .params("currentPage", currentPage)
                .execute(callBack);
    }

    /**
     * 联系记录列表
     */
    public Disposable getCallRecords(String currentPage, SimpleCallBack<RespCallRecordList> callBack) {
        // Follows the same paging contract as getBrowsingRecords, only against the call-record
        // path.
        return MGSimpleHttp.post("renter-operation/willing/callRecordList")
                .params("currentPage", currentPage)
                .execute(callBack);
    }


    /**
     * 城市列表
     */
    public Disposable getCityList(SimpleCallBack<CityInfos> callBack) {
        // Takes no arguments. The CityInfos result is the type that CityView.addCards accepts.
        return MGSimpleHttp.post("room-find-web/find/filterCityList")
                .execute(callBack);
    }

    /**
     * 首页弹性框
     */
    public Disposable getElasticFrame(String cityId, SimpleCallBack<ElasticFrame> callBack) {
        // platform is always sent as "2" (String.valueOf(2)) and location as the fixed "appstart".
        // Only cityId varies, and it is passed through unchecked.
        return MGSimpleHttp.post("renter-operation/app/banner/getElasticFrame")
                .params("cityId", cityId)
                .params("platform", String.valueOf(2))
                .params("location", "appstart")
                .execute(callBack);
    }

    /**
     * Sends no parameters. The LandLord result is the type used by PersonalView.showLandlord and
     * HomeListView.onContactLandlord.
     */
    public Disposable getFastContactLandlord(SimpleCallBack<LandLord> callBack) {
        return MGSimpleHttp.post("renter-operation/contanct/getFastContactLandlordFacadeDTO")
                .execute(callBack);
    }

    /**
     * 获取游客和租客大轮播图
     */
    public Disposable getBannerInfo(String cellPhone, SimpleCallBack<BannerInfoResp> callBack) {
        // Uses GET, with platformType and locationType both fixed at "3". cityId is
        // GDMapUtil.cityCode read when the request is built. TextUtils.isEmpty turns a null or
        // empty cellPhone into "", which is sent under the key cellphone, so getBannerInfo(null,
        // cb) sends cellphone="" rather than null.
        return MGSimpleHttp.get("renter-operation/promotion/getPromotionBannerInfo")
                .params("platformType", "3")
                .params("locationType", "3")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .params("cellphone", TextUtils.isEmpty(cellPhone) ? "" : cellPhone)
                .execute(callBack);
    }

    /**
     * 获取租客信息
     */
    public Disposable getRenterInfo(SimpleCallBack<RenterInfo> callBack) {
        // Sends no parameters. The RenterInfo result is the type that PersonalView.showRenterInfo
        // receives.
        return MGSimpleHttp.post("renter-operation/info/getRenterInfoByUserId")
                .execute(callBack);
    }

    /**
     * 短链重定向接口
     */
    public Disposable redirectShortLink(String shortCode, SimpleCallBack<RespJumpUrl> callBack) {
        // shortCode is sent as given, and the callback receives the RespJumpUrl result.
        return MGSimpleHttp.post("renter-operation/shortChain/redirect")
                .params("shortCode", shortCode)
                .execute(callBack);
    }

    /**
     * 启动页广告
     */
    public Disposable getStartupAd(SimpleCallBack<StartupAdInfo> callBack) {
        // A GET with the single cityId parameter, taken from GDMapUtil.cityCode at call time, so
        // whatever value that field holds at that moment is what gets sent.
        return MGSimpleHttp.get("renter-operation/home/startHomePage")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(callBack);
    }

    /**
     * 记录终端打开APP
     */
    public Disposable recordTerminalOpen(String idfa, SimpleCallBack<Object> callBack) {
        // TextUtils.isEmpty maps a null or "" idfa to a fixed non-empty string, so the idfa key
        // always carries text. Any other value is sent unchanged.
        return MGSimpleHttp.post("renter-operation/terminal/recordTerminalOpen")
                .params("idfa", TextUtils.isEmpty(idfa) ? "未获取到UUID" : idfa)
                .execute(callBack);
    }

    /**
     * 删除浏览或心愿记录
     *
     * @param req 删除列表
     */
    public Disposable removeBrowsingRecord(ReqWishList req, SimpleCallBack<Object> callBack) {
        // req is converted by ValueUtil.objectToStringMap, and the result is put into a fresh
        // HttpParams that is attached to the request in one call. addScheduleEvaluate and
        // signRenterLook repeat this same pattern with their own request types.
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.objectToStringMap(req));

        return MGSimpleHttp.post("renter-operation/willing/removeUserBehaviorRecord")
                .params(httpParams)
                .execute(callBack);
    }

    /**
     * 添加看房评价接口
     */
    public Disposable addScheduleEvaluate(ReqAddScheduleEvaluate req, SimpleCallBack<Object> callBack) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.objectToStringMap(req));

        return MGSimpleHttp.post("renter-operation/evaluate/addScheduleEvaluate")
                .params(httpParams)
                .execute(callBack);
    }

    /**
     * 租客看房签到
     */
    public Disposable signRenterLook(ReqLoggedExperience req, SimpleCallBack<Object> callBack) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.objectToStringMap(req));

        return MGSimpleHttp.post("renter-operation/renterbehavior/look/sign")
                .params(httpParams)
                .execute(callBack);
    }

    /**
     * 查询预约看房
     */
    public Disposable querySchedules(String queryType, String pageNum, String pageSize,
                                     SimpleCallBack<RespScheduledReserveInfo> callBack) {
        // queryType, pageNum and pageSize are all strings sent as given, with no defaults or range
        // checks.
        return MGSimpleHttp.post("renter-operation/renterbehavior/look/querySchedules")
                .params("queryType", queryType)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(callBack);
    }

    /**
     * 是否存在未读的消息
     */
    public Disposable getUnreadMessage(SimpleCallBack<WhetherUnreadMessageContentVO> callBack) {
        // A GET with no parameters. The response type is WhetherUnreadMessageContentVO, not the
        // WhetherUnreadMessageVO that PersonalView.showUnreadMessage takes.
        return MGSimpleHttp.get("renter-operation/rentercenter/messages/whetherUnreadMessage")
                .execute(callBack);
    }
}
