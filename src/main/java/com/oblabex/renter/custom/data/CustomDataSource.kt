/*
 * Builds the HTTP calls for the renter customization feature on MGSimpleHttp, one method per
 * endpoint. Each method sets the path and form parameters and returns the Disposable from execute
 * for the caller to dispose, while the parsed response goes to the given SimpleCallBack. Filter
 * data comes from CustomRequireParam.getCustomRequireParam, so its keys and the paging keys share
 * one HttpParams. The class holds no state, and callers use the shared instance from getInstance.
 */
package com.oblabex.renter.custom.data

import com.garmetor.sdk.mghttp.MGSimpleHttp
import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.model.HttpParams
import com.oblabex.renter.common.model.FilterItemsVo
import com.oblabex.renter.custom.data.model.RecLandLordHistoryVos
import com.oblabex.renter.custom.data.model.RecLandLordVos
import com.oblabex.renter.custom.data.model.RecRoomVos
import com.oblabex.renter.custom.data.model.RespReCustome
import com.oblabex.renter.custom.data.model.RespRentCustomed

import io.reactivex.disposables.Disposable

class CustomDataSource {

    /**
     * 获取用户租房是否有定制过的标志
     */
    public fun getRenterCustomRequireFlag(cityId: String, callBack: SimpleCallBack<RespRentCustomed>): Disposable {
        // POST with only cityId, and the result is parsed as RespRentCustomed.
        return MGSimpleHttp.post("room-find-web/customization/getRenterCustomizationFlag")
                .params("cityId", cityId)
                .execute(callBack)
    }

    /**
     * 获取用户定制房间列表
     */
    public fun customizeRoomList(param: CustomRequireParam?, currentPage: String, showCount: String, callBack: SimpleCallBack<RecRoomVos>): Disposable {

        // With a null param the request carries only the paging keys and serviceVersion.
        var params = HttpParams()
        if (param != null) {
            params = param.getCustomRequireParam()
        }
        // Paging values go in after the filter keys, and since getCustomRequireParam puts neither
        // currentPage nor showCount, nothing is overwritten.
        params.put("currentPage", currentPage)
        params.put("showCount", showCount)

        // Fixed serviceVersion value, also sent by getCustomizationFilterItems and
        // getRenterCustomizationItemValues.
        params.put("serviceVersion", "110")

        return MGSimpleHttp.post("room-find-web/rcmd/personCustomizeroomList")
                .params(params)
                .execute(callBack)

    }

    /**
     * 获取定制房东列表
     */
    public fun customizeLandLordList(cityId: String, action: String, callBack: SimpleCallBack<RecLandLordVos>): Disposable {
        return MGSimpleHttp.post("room-find-web/rcmd/personCustomizeLandlordList")
                .params("cityId", cityId)
                .params("action", action)
                .execute(callBack)
    }

    /**
     * 获取历史联系人房源列表
     */
    fun customizeLandLordHistory(cityId: String, currentPage: String, showCount: String, callBack: SimpleCallBack<RecLandLordHistoryVos>): Disposable {
        return MGSimpleHttp.post("room-find-web/customization/getRenterRecommondLandlordHisList")
                .params("cityId", cityId)
                .params("currentPage", currentPage)
                .params("showCount", showCount)
                .execute(callBack)
    }

    /**
     * 获取个性化定制需要标签
     */
    fun getCustomizationFilterItems(cityId: String, sourcePage: String, callBack: SimpleCallBack<FilterItemsVo>): Disposable {
        // One of the two GET requests here, while the rest use POST.
        return MGSimpleHttp.get("room-find-web/find/getCustomizationFilterItems")
                .params("cityId", cityId)
                .params("sourcePage", sourcePage)
                .params("serviceVersion", "110")
                .execute(callBack)

    }

    /**
     * 获取租客已选的定制项
     */
    public fun getRenterCustomizationItemValues(cityId: String, callBack: SimpleCallBack<FilterItemsVo>): Disposable {
        return MGSimpleHttp.get("room-find-web/customization/getRenterCustomizationItemValues")
                .params("cityId", cityId)
                .params("serviceVersion", "110")
                .execute(callBack)
    }

    /**
     * 保存定制需求
     */
    public fun saveRentCustomRequire(param: CustomRequireParam, callBack: SimpleCallBack<Any>): Disposable {
        // Unlike customizeRoomList, param must be non-null, and no paging or serviceVersion keys
        // are added.
        return MGSimpleHttp.post("room-find-web/customization/saveRentCustomization")
                .params(param.getCustomRequireParam())
                .execute(callBack)
    }

    /**
     * 重新定制需求
     */
    public fun reConnectRentCustomization(cityId: String, callBack: SimpleCallBack<RespReCustome>): Disposable {
        // The city id goes under the key getCity here, as in grantCoupon, and not under cityId.
        return MGSimpleHttp.post("room-find-web/customization/reConnectRentCustomization")
                .params("getCity", cityId)
                .execute(callBack)
    }

    /**
     * 更改联系人手机号
     */
    public fun changeRelationPhone(cityId: String, mobile: String, mobileVerifyCode: String, callBack: SimpleCallBack<Any>): Disposable {
        // Sends the new mobile number together with its verification code in one request.
        return MGSimpleHttp.post("room-find-web/customization/changeRelationPhone")
                .params("cityId", cityId)
                .params("mobile", mobile)
                .params("mobileVerifyCode", mobileVerifyCode)
                .execute(callBack)
    }

    /**
     * 获取优惠券
     */
    public fun grantCoupon(cityId: String, callBack: SimpleCallBack<Any>): Disposable {
        // The only request here outside the room-find-web path prefix.
        return MGSimpleHttp.post("mrkt-web/coupon/renterGrantCoupon")
                .params("getCity", cityId)
                .execute(callBack)
    }

    companion object {
        /**
         * A single eagerly created instance, and since the class keeps no fields, callers share no
         * state through it.
         */
        private val instance = CustomDataSource()

        @JvmStatic
        fun getInstance() = instance
    }

}
