/*
 * Drives the customized-rental recommendation screen: it fetches recommended landlords and rooms
 * for the current city from CustomDataSource and reports each outcome to RecommendView, also
 * keeping it as a status code. When the user is logged in, start decides from the needRecommend
 * flags whether to request landlords first; the first-load landlord callback then always chains
 * into loadRoomList, so rooms load after landlords finish, whether they succeed or fail.
 * loadRecommendRooms reloads landlords without touching rooms, and loadRoomsPage fetches later
 * room pages. Each request kind keeps its own Disposable, and a new request disposes the previous
 * one of that kind, so only the latest response of each kind reaches the view. loadLandlords only
 * stores the room filter, so it must be called before start for the filter to be used.
 */
package com.oblabex.renter.custom.presenter

import android.text.TextUtils
import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.utils.ToastUtils
import com.oblabex.renter.common.utils.GDMapUtil
import com.oblabex.renter.custom.contract.RecommendPresenter
import com.oblabex.renter.custom.contract.RecommendView
import com.oblabex.renter.custom.data.CRequireConfiguration
import com.oblabex.renter.custom.data.CustomDataSource
import com.oblabex.renter.custom.data.CustomRequireParam
import com.oblabex.renter.custom.data.model.RecLandLordVos
import com.oblabex.renter.custom.data.model.RecRoomVos
import com.oblabex.renter.custom.data.model.RespReCustome
import io.reactivex.disposables.Disposable

class CustomRequirePresenter(v: RecommendView) : RecommendPresenter {

    /**
     * Every callback reaches the view through a safe call, so once this is null, results are
     * silently dropped.
     */
    private var view: RecommendView? = null

    /**
     * Paging values start as page 1, 1 total page, total 1 and size 10; resetPage sets total to 0,
     * and server page info overwrites pageNum, totalPage and total.
     */
    private var pageNum: Int = 0
    private var totalPage: Int = 0
    private var total: Int = 0
    private var pageSize: Int = 0
    /**
     * One handle per request kind, so starting a request can cancel only the earlier request of
     * the same kind.
     */
    private var landlordDisposable: Disposable? = null
    private var roomDisposable: Disposable? = null
    private var extraDisposable: Disposable? = null
    private var landlordListDisposable: Disposable? = null
    private var saveRequireDisposable: Disposable? = null
    private var couponDisposable: Disposable? = null
    private var reConnectDisposable: Disposable? = null

    /**
     * Room filter read by loadRoomList, both from start and from LandlordListCallback; it is
     * passed on to customizeRoomList even when null.
     */
    private var requireParam: CustomRequireParam? = null
    /**
     * 1  未登录
     * 2  已登录，无需推荐房东
     * 3  房东不允许联系（首次加载）
     * 4  房东不允许联系（重新加载）
     */
    private var loadMode = 0
    /**
     *  1.landlord 请求失败
     *  2.landlord 请求数据空
     *  3.landlord 请求信息已到期
     *  4.landlord 请求信息正常
     *  5.landlord 重新加载失败
     *  6.landlord 重新加载数据空
     *  7.landlord 重新加载到期
     *  8.landlord 重新加载成功
     */
    private var landlordStatus: Int = 0

    /**
     *  1.room  请求失败
     *  2.room  请求数据空
     *  3.room 请求数据正常
     *  4.room 重新加载失败
     *  5.room 重新加载数据空
     *  6.room 重新加载数据正常
     */
    private var roomStatus: Int = 0

    init {
        this.view = v
        pageNum = 1
        totalPage = 1
        total = 1
        pageSize = 10
    }

    override fun resetPaging() {
        // Cancels a reconnect still in flight, so only the newest reconnect result reaches the
        // view.
        if (reConnectDisposable != null && !reConnectDisposable!!.isDisposed) reConnectDisposable!!.dispose()
        reConnectDisposable = CustomDataSource.getInstance().reConnectRentCustomization(GDMapUtil.cityCode.toString(),
                object : SimpleCallBack<RespReCustome>() {

                    // Failures are ignored, and the view is not notified.
                    override fun onError(e: ApiException?) {
                    }

                    override fun onSuccess(data: RespReCustome?) {
                        // The toast shows only when result is explicitly false and hit is
                        // non-empty; a null or true result skips it. The view is told of success
                        // in either case.
                        if (data?.result != null && !data.result!! && !TextUtils.isEmpty(data.hit)) {
                            ToastUtils.showShort(data.hit)
                        }
                        view?.reConnectRentCustomizationSuccess()
                    }
                })
    }

    override fun start() {
        view?.loadingStart()
        if (AppConfig.isLogin()) {   // 已经登录
            // A stored filter with needRecommend 1 takes priority over the global AppConfig flag,
            // and both paths send action "0". Rooms are then loaded by the landlord callback, not
            // here.
            if (requireParam != null && requireParam!!.needRecommend == 1) {
                val action = "0"
                reloadLandlordList(action)
            } else if (AppConfig.needRecommend == 1) {
                val action = "0"
                reloadLandlordList(action)
            } else {
                // No recommendation is needed, so the landlord request is skipped and rooms load
                // straight away.
                loadMode = 2
                view?.getLandlordsMe(true)
                loadRoomList(requireParam)
            }
            // Runs on every logged-in start, whichever landlord branch was taken.
            grantCoupon2()
        } else {
            // A logged-out user gets no landlord request and no coupon.
            loadMode = 1

            view?.getLandlordsMe(true)
            loadRoomList(requireParam)
        }
    }

    fun reloadLandlordList(action: String) {
        landlordListDisposable?.dispose()
        // The named callback reports with the first-load flag true and uses statuses 1–4, then
        // loads rooms.
        landlordListDisposable =
                CustomDataSource.getInstance().customizeLandLordList(GDMapUtil.cityCode.toString(),
                        action,
                        LandlordListCallback(action, this@CustomRequirePresenter))
    }

    override fun loadLandlords(param: CustomRequireParam?) {
        requireParam = param
    }

    /**
     * This reload path uses statuses 5–8 and passes false to the view, and it never loads rooms.
     */
    override fun loadRecommendRooms(action: String) {
        landlordDisposable?.dispose()
        landlordDisposable =
                CustomDataSource.getInstance().customizeLandLordList(GDMapUtil.cityCode.toString(),
                        action,
                        object : SimpleCallBack<RecLandLordVos>() {
                            override fun onStart() {
                                super.onStart()
                                view?.baseLoadingStart()
                            }

                            override fun onError(e: ApiException?) {
                                if (e?.message != null) {
                                    ToastUtils.showShort(e.message)
                                }
                                view?.baseLoadingEnd()
                                landlordStatus = 5
                                view?.getLandlordsErro(false)
                            }

                            override fun onSuccess(vos: RecLandLordVos?) {
                                view?.baseLoadingEnd()
                                // Action "2" stores needRecommend = 1 both in the saved
                                // configuration and in AppConfig, so a later start takes the
                                // landlord branch. This runs before the null check, so it applies
                                // even when the body is null.
                                if (TextUtils.equals(action, "2")) {
                                    val param = CRequireConfiguration.getInstance().get()
                                    if (param != null) {
                                        param.needRecommend = 1
                                        CRequireConfiguration.getInstance().put(param)
                                    }
                                    AppConfig.needRecommend = 1
                                }

                                if (vos == null) {
                                    landlordStatus = 5
                                    view?.getLandlordsErro(false)
                                } else {
                                    // Only allowContact "1" shows landlords; any other value
                                    // switches to loadMode 4 and the "me" view.
                                    if (TextUtils.equals(vos.allowContact, "1")) {
                                        if (vos.rcmdLandlords.isNullOrEmpty()) {
                                            landlordStatus = 6
                                            view?.getLandlordsEmpty(false)
                                        } else if ((vos.leftDay?.toInt() ?: 0) == 0) {
                                            landlordStatus = 7
                                            view?.getLandlordsMeAgain(false)
                                        } else {
                                            landlordStatus = 8
                                            view?.getLandlordsInfo(false, vos)
                                        }
                                    } else {
                                        loadMode = 4
                                        view?.getLandlordsMe(false)
                                    }
                                }
                            }
                        })
    }

    /**
     * Only total is zeroed here; totalPage keeps its last value until a response replaces it.
     */
    fun resetPage() {
        pageNum = 1
        pageSize = 10
        total = 0
    }

    /**
     * 加载第一页推荐房间
     *
     * @param param
     */
    fun loadRoomList(param: CustomRequireParam?) {
        // Always requests page 1 with size 10, cancelling any room request in flight, including
        // one started by loadRoomsPage.
        resetPage()
        roomDisposable?.dispose()
        roomDisposable = CustomDataSource.getInstance().customizeRoomList(param, pageNum.toString(),
                pageSize.toString(),
                object : SimpleCallBack<RecRoomVos>() {
                    override fun onError(e: ApiException?) {
                        roomStatus = 1
                        if (e?.message != null) {
                            ToastUtils.showShort(e.message)
                        }
                        view?.getRoomListErro(false)
                    }

                    override fun onSuccess(rooms: RecRoomVos) {
                        // If page info is missing, pageNum stays 1 and total stays 0 from
                        // resetPage.
                        if (rooms.page != null) {
                            total = rooms.page!!.total
                            totalPage = rooms.page!!.totalPage
                            pageNum = rooms.page!!.pageNum
                        }
                        // A null or empty list reports status 2 rather than passing an empty
                        // result to the view.
                        if (rooms.list.isNullOrEmpty()) {
                            roomStatus = 2
                            view?.getRoomListEmpty(false)
                        } else {
                            roomStatus = 3
                            view?.getRecommendRoomList(false, rooms)
                        }
                    }
                })
    }

    /**
     * Cancels an unfinished coupon request before sending a new one for the current city.
     */
    fun grantCoupon2() {
        if (couponDisposable != null && !couponDisposable!!.isDisposed) couponDisposable!!.dispose()
        couponDisposable = CustomDataSource.getInstance().grantCoupon(GDMapUtil.cityCode.toString(),
                object : SimpleCallBack<Any>() {
                    // Failures are ignored.
                    override fun onError(e: ApiException?) {

                    }

                    override fun onSuccess(data: Any?) {
                        view?.grantCouponSuccess()
                    }
                })
    }

    override fun getLandlordStatus(): Int {
        return landlordStatus
    }

    override fun getPageSize(): Int {
        return pageSize
    }

    override fun getTotalPage(): Int {
        return totalPage
    }

    /**
     * Returns the total reported by the server's page info, or 0 after resetPage when none came
     * back.
     */
    override fun getLoadedCount(): Int {
        return total
    }

    override fun getCurrentPage(): Int {
        return pageNum
    }

    /**
     * Returns the room status code (1–6), not a number of rooms.
     */
    override fun getRoomCount(): Int {
        return roomStatus
    }

    override fun saveCustomRequire(customRequireParam: CustomRequireParam) {
        if (saveRequireDisposable != null && !saveRequireDisposable!!.isDisposed) saveRequireDisposable!!.dispose()
        saveRequireDisposable = CustomDataSource.getInstance().saveRentCustomRequire(customRequireParam,
                object : SimpleCallBack<Any>() {
                    override fun onStart() {
                        super.onStart()
                        view?.baseLoadingStart()
                    }

                    // Ends the loading indicator and shows the message; the view gets no separate
                    // failure callback.
                    override fun onError(e: ApiException?) {
                        view?.baseLoadingEnd()
                        if (e?.message != null) {
                            ToastUtils.showShort(e.message)
                        }
                    }

                    override fun onSuccess(data: Any?) {
                        // Set only on success, before the view is notified.
                        AppConfig.customizationFlag = true
                        view?.baseLoadingEnd()
                        view?.saveCustomRequireSuccess()
                    }
                })
    }

    /**
     * Requests the given page at the current size without resetting paging; pageNum changes only
     * if the response carries page info. It shares roomDisposable with loadRoomList, so either one
     * cancels the other, and it reports statuses 4–6 with flag true.
     */
    override fun loadRoomsPage(param: CustomRequireParam?, pageNo: Int) {
        roomDisposable?.dispose()
        roomDisposable = CustomDataSource.getInstance().customizeRoomList(param, pageNo.toString(),
                pageSize.toString(),
                object : SimpleCallBack<RecRoomVos>() {
                    override fun onError(e: ApiException?) {
                        roomStatus = 4
                        if (e?.message != null) {
                            ToastUtils.showShort(e.message)
                        }
                        view?.getRoomListErro(true)
                    }

                    override fun onSuccess(rooms: RecRoomVos) {
                        if (rooms.page != null) {
                            total = rooms.page!!.total
                            totalPage = rooms.page!!.totalPage
                            pageNum = rooms.page!!.pageNum
                        }
                        if (rooms.list.isNullOrEmpty()) {
                            roomStatus = 5
                            view?.getRoomListEmpty(true)
                        } else {
                            roomStatus = 6
                            view?.getRecommendRoomList(true, rooms)
                        }
                    }
                })
    }

    /**
     * Nested class holding an explicit presenter reference, through which it sets the presenter's
     * private status fields and view.
     */
    class LandlordListCallback(private val action: String, private val presenter: CustomRequirePresenter) : SimpleCallBack<RecLandLordVos>() {

        override fun onError(e: ApiException?) {
            if (e?.message != null) {
                ToastUtils.showShort(e.message)
            }
            presenter.landlordStatus = 1
            presenter.view?.getLandlordsErro(true)
            //房东请求失败时也加载房间列表
            presenter.loadRoomList(presenter.requireParam)
        }

        override fun onSuccess(vos: RecLandLordVos?) {
            // Same persistence of needRecommend as in loadRecommendRooms.
            if (TextUtils.equals(action, "2")) {
                val param = CRequireConfiguration.getInstance().get()
                if (param != null) {
                    param.needRecommend = 1
                    CRequireConfiguration.getInstance().put(param)
                }
                AppConfig.needRecommend = 1
            }

            if (vos == null) {
                presenter.landlordStatus = 1
                presenter.view?.getLandlordsErro(true)
            } else {
                if (TextUtils.equals(vos.allowContact, "1")) {
                    if (vos.rcmdLandlords.isNullOrEmpty()) {
                        presenter.landlordStatus = 2
                        presenter.view?.getLandlordsEmpty(true)
                    } else if ((vos.leftDay?.toInt() ?: 0) == 0) {
                        presenter.landlordStatus = 3
                        presenter.view?.getLandlordsMeAgain(true)
                    } else {
                        presenter.landlordStatus = 4
                        presenter.view?.getLandlordsInfo(true, vos)
                    }
                } else {
                    // Contact is not allowed on first load, so the "me" view is shown; rooms still
                    // load below.
                    presenter.loadMode = 3
                    presenter.view?.getLandlordsMe(true)
                }
            }
            // Runs after every success outcome, including a null body, and onError does the same,
            // so every first-load landlord request ends in a room request.
            presenter.loadRoomList(presenter.requireParam)
        }
    }


    /**
     * Disposes the landlord, room, save, reconnect and extra handles, so those callbacks no longer
     * reach the view.
     */
    override fun destroy() {
        landlordDisposable?.dispose()
        roomDisposable?.dispose()
        extraDisposable?.dispose()
        landlordListDisposable?.dispose()
        saveRequireDisposable?.dispose()
        reConnectDisposable?.dispose()
    }
}
