/*
 * Shows the result screen for a custom rental requirement: a landlord-contact header, a paged list
 * of recommended rooms, and whole-screen empty or error states, all stacked as sections of one
 * DelegateAdapter on a VirtualLayoutManager. onCreate registers with EventBus, injects route
 * arguments and calls init, which takes the cached requirement, creates the presenter and the
 * section adapters, then asks for landlords. The presenter answers through the RecommendView
 * callbacks, and each callback removes and re-adds the sections it owns at fixed adapter indices.
 * Asking a landlord to make contact needs a login, and LoginCallback continues the flow once login
 * succeeds.
 */
package com.oblabex.renter.custom.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garmetor.android.aladdin.RouteTable
import com.garmetor.android.aladdin.annotation.Route
import com.oblabex.renter.base.component.BaseActivity
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.data.User
import com.oblabex.renter.base.utils.GIOUtil
import com.oblabex.renter.common.model.GrowingIOEvent
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack
import com.oblabex.renter.common.quicklogin.QuickLoginUtil
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.adapter.ContactHeaderAdapter
import com.oblabex.renter.custom.adapter.EmptyStateAdapter
import com.oblabex.renter.custom.adapter.NoMoreAdapter
import com.oblabex.renter.custom.adapter.RecRoomHeaderAdapter
import com.oblabex.renter.custom.adapter.RoomListAdapter
import com.oblabex.renter.custom.contract.RecommendPresenter
import com.oblabex.renter.custom.contract.RecommendView
import com.oblabex.renter.custom.data.CRequireConfiguration
import com.oblabex.renter.custom.data.CustomRequireParam
import com.oblabex.renter.custom.data.CustomRequireResultEvent
import com.oblabex.renter.custom.data.model.RecLandLordVos
import com.oblabex.renter.custom.data.model.RecRoomVos
import com.oblabex.renter.custom.presenter.CustomRequirePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import kotlinx.android.synthetic.main.activity_custom_result.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this route path so the router can open the screen.
 */
@Route("/custom/customrequireresult")
class CustomRequireResultActivity : BaseActivity(), RecommendView, View.OnClickListener, OnLoadMoreListener {

    /**
     * Requirement passed to the presenter: init starts it as a fresh CustomRequireParam and swaps
     * in the cached configuration when one exists, and LoginCallback sets needRecommend on it
     * before saving.
     */
    private var requireParam: CustomRequireParam? = null
    /**
     * Set by init and by setPresenter; every use goes through a safe call, so with a null
     * presenter those calls do nothing.
     */
    private var presenter: RecommendPresenter? = null

    /**
     * The only adapter on the RecyclerView. Sections go in at fixed indices: 0 landlord header, 1
     * landlord error, 2 room header, 3 room list, 4 empty-room state, 5 no-more footer, 6
     * whole-screen empty or error.
     */
    private var delegateAdapter: DelegateAdapter? = null
    private var landlordAdapter: ContactHeaderAdapter? = null
    /**
     * The three EmptyStateAdapter fields are separate instances, so the landlord, room and
     * whole-screen sections each keep their own status key.
     */
    private var landlordStatusAdapter: EmptyStateAdapter? = null
    private var recommendHeaderAdapter: RecRoomHeaderAdapter? = null
    private var recommendListAdapter: RoomListAdapter? = null
    private var roomStatusAdapter: EmptyStateAdapter? = null
    private var footerAdapter: NoMoreAdapter? = null
    private var emptyStatusAdapter: EmptyStateAdapter? = null
    /**
     * Created in onCreate with this activity; onDestroy releases its subscriber.
     */
    private var quickLogin: QuickLoginUtil? = null

    var action = "0"

    /**
     * The layout must be set before init, because init and initRecycler reach the views through
     * synthetic references. Registering with EventBus here pairs with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_result)
        EventBus.getDefault().register(this)
        RouteTable.inject(this)
        quickLogin = QuickLoginUtil(this)
        init()
    }

    override fun setPresenter(presenter: RecommendPresenter?) {
        this.presenter = presenter
    }

    /**
     * Title bar action 2 closes the screen. Action 3 logs a tracking event and opens the
     * requirement editor. initRecycler runs before loadLandlords so that the presenter's callbacks
     * find delegateAdapter already attached.
     */
    override fun init() {
        titlebar.setListener({ target, action, alias ->
            if (action == 2) {
                finish()
            } else if (action == 3) {
                val json = GrowingIOEvent().keyValue("dingzhijieguo", "bangwozhaofang_xiugaixuqiu").click().toJson()
                GIOUtil.getIntance().addGIOEvent(this, "bangwozhaofang_xiugaixuqiu", 1, json)
                CustomRequireRouter.builder().build().navigate(this)
            }
        })

        // Fallback used when the configuration cache returns null, so requireParam is non-null
        // after init.
        requireParam = CustomRequireParam()
        val cache = CRequireConfiguration.getInstance().get()
        if (cache != null) {
            requireParam = cache
        }

        presenter = CustomRequirePresenter(this)
        initRecycler()
        presenter?.loadLandlords(requireParam)
        presenter?.start()
    }

    /**
     * Releases the presenter, the quick-login subscriber and the EventBus registration made in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
        quickLogin?.destroyBaseSubscriber()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Switches status_layout to its state 1; loadingEnd goes back to the content, and the
     * first-page room callbacks call it.
     */
    override fun loadingStart() {
        status_layout.show(1)
    }

    fun loadingEnd() {
        status_layout.showContent()
    }

    /**
     * Pull-to-refresh is off and only load-more is on, so onLoadMore is the only way later pages
     * are requested.
     */
    private fun initRecycler() {
        swipe_refresh_layout.setEnableRefresh(false)
        swipe_refresh_layout.setEnableLoadMore(true)
        swipe_refresh_layout.setOnLoadMoreListener(this)
        val layoutManager = VirtualLayoutManager(this)
        layoutManager.setRecycleOffset(0)
        recyclerView.setLayoutManager(layoutManager)
        val viewPool = RecyclerView.RecycledViewPool()
        viewPool.setMaxRecycledViews(0, 20)
        delegateAdapter = DelegateAdapter(layoutManager, true)
        recyclerView.setAdapter(delegateAdapter)

        landlordAdapter = ContactHeaderAdapter(this)
        // onContactMe logs a tracking event, then asks for recommended rooms with "2" when logged
        // in; otherwise it opens the quick-login dialog, and LoginCallback continues after a
        // successful login. onContactMeAgain only resets the presenter's paging.
        landlordAdapter?.setListener(object : ContactHeaderAdapter.ContactListener {
            override fun onContactMe() {
                val json = GrowingIOEvent().keyValue("dingzhijieguo", "bangwozhaofang_rangfangdonglianxiwo").click().toJson()
                GIOUtil.getIntance().addGIOEvent(getContext() as Activity, "bangwozhaofang_rangfangdonglianxiwo", 1, json)
                if (AppConfig.isLogin()) {
                    presenter?.loadRecommendRooms("2")
                } else {
                    quickLogin?.showQuickLoginDialog("留下你的联系方式", "", LoginCallback(this@CustomRequireResultActivity))
                }
            }

            override fun onContactMeAgain() {
                val json = GrowingIOEvent().keyValue("dingzhijieguo", "bangwozhaofang_zaicirangfangdonglianxiwo").click().toJson()
                GIOUtil.getIntance().addGIOEvent(getContext() as Activity, "bangwozhaofang_zaicirangfangdonglianxiwo", 1, json)
                presenter?.resetPaging()
            }
        })
        landlordStatusAdapter = EmptyStateAdapter(this)
        recommendHeaderAdapter = RecRoomHeaderAdapter(this, 0)
        recommendListAdapter = RoomListAdapter()
        roomStatusAdapter = EmptyStateAdapter(this)
        footerAdapter = NoMoreAdapter()
        emptyStatusAdapter = EmptyStateAdapter(this)
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread; an event with isNeedFinish
     * closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomRequireResultEvent) {
        if (event.isNeedFinish) {
            finish()
        } else {
            TextUtils.isEmpty(event.phoneNumber)
        }
    }

    /**
     * Each landlord callback removes both landlord sections before adding one back, so a repeated
     * callback does not leave a second copy. The left-day count falls back to 0 when data or
     * leftDay is null.
     */
    override fun getLandlordsInfo(isFirst: Boolean, data: RecLandLordVos?) {
        titlebar.getRightTextView().setVisibility(View.VISIBLE)
        delegateAdapter?.removeAdapter(landlordAdapter)
        delegateAdapter?.removeAdapter(landlordStatusAdapter)
        var left = 0
        val leftDay = data?.leftDay
        if (leftDay != null) {
            left = leftDay.toInt()
        }
        landlordAdapter?.showStatus(ContactHeaderAdapter.ContactKeys.customResultKey, left)
        delegateAdapter?.addAdapter(0, landlordAdapter)
        landlordAdapter?.notifyDataSetChanged()
    }

    /**
     * On failure the landlord error state takes index 1 in place of the header, and the title's
     * right text stays visible.
     */
    override fun getLandlordsErro(isFirst: Boolean) {
        titlebar.getRightTextView().setVisibility(View.VISIBLE)
        delegateAdapter?.removeAdapter(landlordAdapter)
        delegateAdapter?.removeAdapter(landlordStatusAdapter)
        landlordStatusAdapter?.showStatus(EmptyStateAdapter.EmptyStateKeys.errorLandlordKey)
        delegateAdapter?.addAdapter(1, landlordStatusAdapter)
        landlordStatusAdapter?.notifyDataSetChanged()
    }

    /**
     * When the presenter reports current page 6 and room count 2, every section is removed and
     * only the whole-screen empty state is shown at index 6, with the title's right text hidden.
     * In any other case the header shows the contactMe status.
     */
    override fun getLandlordsEmpty(isFirst: Boolean) {
        if (presenter?.getCurrentPage() == 6) {
            if (presenter?.getRoomCount() == 2) {
                titlebar.getRightTextView().setVisibility(View.GONE)
                delegateAdapter?.removeAdapter(landlordAdapter)
                delegateAdapter?.removeAdapter(landlordStatusAdapter)
                delegateAdapter?.removeAdapter(recommendHeaderAdapter)
                delegateAdapter?.removeAdapter(recommendListAdapter)
                delegateAdapter?.removeAdapter(roomStatusAdapter)
                delegateAdapter?.removeAdapter(footerAdapter)
                delegateAdapter?.removeAdapter(emptyStatusAdapter)
                emptyStatusAdapter?.showStatus(EmptyStateAdapter.EmptyStateKeys.emptyAllKey)
                delegateAdapter?.addAdapter(6, emptyStatusAdapter)
                emptyStatusAdapter?.notifyDataSetChanged()
                return
            }
        }
        titlebar.getRightTextView().setVisibility(View.VISIBLE)
        delegateAdapter?.removeAdapter(landlordAdapter)
        delegateAdapter?.removeAdapter(landlordStatusAdapter)
        landlordAdapter?.showStatus(ContactHeaderAdapter.ContactKeys.contactMeKey, null)
        delegateAdapter?.addAdapter(0, landlordAdapter)
        landlordAdapter?.notifyDataSetChanged()
    }

    /**
     * Same header rebuild as the empty case, always with the contactMe status.
     */
    override fun getLandlordsMe(isFirst: Boolean) {
        titlebar.getRightTextView().setVisibility(View.VISIBLE)
        delegateAdapter?.removeAdapter(landlordAdapter)
        delegateAdapter?.removeAdapter(landlordStatusAdapter)
        landlordAdapter?.showStatus(ContactHeaderAdapter.ContactKeys.contactMeKey, null)
        delegateAdapter?.addAdapter(0, landlordAdapter)
        landlordAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the contactMeAgain status; its button leads to onContactMeAgain, which resets paging.
     */
    override fun getLandlordsMeAgain(isFirst: Boolean) {
        titlebar.getRightTextView().setVisibility(View.VISIBLE)
        delegateAdapter?.removeAdapter(landlordAdapter)
        delegateAdapter?.removeAdapter(landlordStatusAdapter)
        landlordAdapter?.showStatus(ContactHeaderAdapter.ContactKeys.contactMeAgainKey, null)
        delegateAdapter?.addAdapter(0, landlordAdapter)
        landlordAdapter?.notifyDataSetChanged()
    }

    /**
     * A failed first load ends loading, turns off load-more, clears every section and shows the
     * whole-screen error at index 6. A failed later page only stops the load-more spinner, so
     * rooms already shown stay.
     */
    override fun getRoomListErro(isLoadMore: Boolean) {
        if (!isLoadMore) {
            loadingEnd()
            swipe_refresh_layout.setEnableLoadMore(false)
            swipe_refresh_layout.finishLoadMoreWithNoMoreData()
            titlebar.getRightTextView().setVisibility(View.GONE)
            delegateAdapter?.removeAdapter(landlordAdapter)
            delegateAdapter?.removeAdapter(landlordStatusAdapter)
            delegateAdapter?.removeAdapter(recommendHeaderAdapter)
            delegateAdapter?.removeAdapter(recommendListAdapter)
            delegateAdapter?.removeAdapter(roomStatusAdapter)
            delegateAdapter?.removeAdapter(footerAdapter)
            delegateAdapter?.removeAdapter(emptyStatusAdapter)
            emptyStatusAdapter?.showStatus(EmptyStateAdapter.EmptyStateKeys.errorAllKey)
            delegateAdapter?.addAdapter(6, emptyStatusAdapter)
            emptyStatusAdapter?.notifyDataSetChanged()
            return
        }
        swipe_refresh_layout.finishLoadMore()
    }

    /**
     * A first load with no rooms turns off load-more. With current page 2 and room count 2, the
     * whole screen shows the empty state. Otherwise the room header and list are replaced by the
     * empty-room section at index 4, and the footer and whole-screen state are dropped. An empty
     * later page only stops the spinner.
     */
    override fun getRoomListEmpty(isLoadMore: Boolean) {
        if (!isLoadMore) {
            loadingEnd()
            swipe_refresh_layout.setEnableLoadMore(false)
            swipe_refresh_layout.finishLoadMoreWithNoMoreData()
            if (presenter?.getCurrentPage() == 2) {
                if (presenter?.getRoomCount() == 2) {
                    titlebar.getRightTextView().setVisibility(View.GONE)
                    delegateAdapter?.removeAdapter(landlordAdapter)
                    delegateAdapter?.removeAdapter(landlordStatusAdapter)
                    delegateAdapter?.removeAdapter(recommendHeaderAdapter)
                    delegateAdapter?.removeAdapter(recommendListAdapter)
                    delegateAdapter?.removeAdapter(roomStatusAdapter)
                    delegateAdapter?.removeAdapter(footerAdapter)
                    delegateAdapter?.removeAdapter(emptyStatusAdapter)
                    emptyStatusAdapter?.showStatus(EmptyStateAdapter.EmptyStateKeys.emptyAllKey)
                    delegateAdapter?.addAdapter(6, emptyStatusAdapter)
                    emptyStatusAdapter?.notifyDataSetChanged()
                    return
                }
            }
            delegateAdapter?.removeAdapter(recommendHeaderAdapter)
            delegateAdapter?.removeAdapter(recommendListAdapter)
            roomStatusAdapter?.showStatus(EmptyStateAdapter.EmptyStateKeys.emptyRoomKey)
            delegateAdapter?.addAdapter(4, roomStatusAdapter)
            delegateAdapter?.removeAdapter(footerAdapter)
            delegateAdapter?.removeAdapter(emptyStatusAdapter)
        } else {
            swipe_refresh_layout.finishLoadMore()
        }
    }

    /**
     * For a first load, the header count comes from getLoadedCount and the new rooms are added and
     * shown at index 3. If getPageSize is at least getTotalPage, load-more is turned off and the
     * footer is shown. For example, 1 and 1 shows the footer, while 1 and 3 keeps load-more on.
     * With no presenter, both values default to 1, so the footer appears.
     */
    override fun getRecommendRoomList(isLoadMore: Boolean, data: RecRoomVos?) {
        if (!isLoadMore) {
            loadingEnd()
            var roomCount = 0
            if (presenter != null) {
                roomCount = presenter!!.getLoadedCount()
            }
            recommendHeaderAdapter?.setCount(roomCount)
            delegateAdapter?.removeAdapter(recommendHeaderAdapter)
            delegateAdapter?.addAdapter(2, recommendHeaderAdapter)
            recommendHeaderAdapter?.notifyDataSetChanged()
            val pageSize = presenter?.getPageSize() ?: 1
            val totalPage = presenter?.getTotalPage() ?: 1
            recommendListAdapter?.addItems(data?.list)
            delegateAdapter?.removeAdapter(recommendListAdapter)
            delegateAdapter?.addAdapter(3, recommendListAdapter)
            recommendListAdapter?.notifyDataSetChanged()
            delegateAdapter?.removeAdapter(roomStatusAdapter)
            if (pageSize >= totalPage) {
                swipe_refresh_layout.setEnableLoadMore(false)
                swipe_refresh_layout.finishLoadMoreWithNoMoreData()
                delegateAdapter?.removeAdapter(footerAdapter)
                // A fresh NoMoreAdapter on each first load holds exactly one blank item, so
                // earlier items do not pile up in the footer.
                footerAdapter = NoMoreAdapter()
                footerAdapter?.addItem("")
                delegateAdapter?.addAdapter(5, footerAdapter)
                footerAdapter?.notifyDataSetChanged()
            } else {
                swipe_refresh_layout.setEnableLoadMore(true)
                delegateAdapter?.removeAdapter(footerAdapter)
            }
            delegateAdapter?.removeAdapter(emptyStatusAdapter)
        } else {
            swipe_refresh_layout.finishLoadMore()
            var pageSize = presenter?.getPageSize() ?: 1
            var totalPage = presenter?.getTotalPage() ?: 1
            if (pageSize >= totalPage) {
                swipe_refresh_layout.setEnableLoadMore(false)
                swipe_refresh_layout.finishLoadMoreWithNoMoreData()
                footerAdapter?.addItem("")
                delegateAdapter?.addAdapter(5, footerAdapter)
            } else {
                swipe_refresh_layout.setEnableLoadMore(true)
            }

            data?.list?.let {
                recommendListAdapter?.addItemsMore(it)
            }
        }
    }

    /**
     * After the customization is reconnected, rooms are reloaded with "0";
     * saveCustomRequireSuccess below reloads them with "2".
     */
    override fun reConnectRentCustomizationSuccess() {
        presenter?.loadRecommendRooms("0")
    }

    override fun saveCustomRequireSuccess() {
        presenter?.loadRecommendRooms("2")
    }

    override fun grantCouponSuccess() {
        showCouponDialog()
    }

    /**
     * 弹出优惠券详情弹窗
     */
    private fun showCouponDialog() {
        // Inflated without a parent and sized after setContentView; the width is 85% of the
        // display width, so a 1080 px display gives 918 px.
        var view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_get_coupon_detail, null)
        var btnKnow = view.findViewById<Button>(R.id.btn_i_know)
        var imageViewClose = view.findViewById<ImageView>(R.id.iv_close)
        var dialog = Dialog(getContext(), R.style.CornerDialog)
        dialog.setContentView(view)
        // Both the button and the close icon only dismiss the dialog.
        btnKnow.setOnClickListener { v: View ->
            dismissOnKnow(dialog, v)
        }
        imageViewClose.setOnClickListener { v: View ->
            dismissOnClose(dialog, v)
        }
        var disPlay = (context as Activity).windowManager.defaultDisplay
        var params = dialog.window!!.attributes
        params.width = (disPlay.width * 0.85).toInt()
        dialog.window!!.setAttributes(params)
        dialog.show()

    }

    private fun dismissOnKnow(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun dismissOnClose(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Nested, not inner, so it holds the activity explicitly and reads the activity's private
     * fields through that reference. After login it sets needRecommend to 1, reloads landlords,
     * and saves the requirement when one exists; the save's success callback then loads rooms with
     * "2".
     */
    class LoginCallback(private val activity: CustomRequireResultActivity) : QuickLoginCallBack {

        override fun loginSuccess(user: User) {
            activity.requireParam?.needRecommend = 1
            activity.presenter?.loadLandlords(activity.requireParam)
            if (activity.requireParam != null) {
                activity.presenter?.saveCustomRequire(activity.requireParam!!)
            }
        }

        override fun loginFail() {

        }
    }

    /**
     * Uses getPageSize as the current page number and requests the next one, so page 2 of 4 loads
     * page 3. At the last page it only stops the spinner, since load-more cannot be cancelled any
     * other way here.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        var page = presenter?.getPageSize() ?: 1
        var totalPage = presenter?.getTotalPage() ?: 1
        if (page >= totalPage) {    // 已到最后一页
            swipe_refresh_layout.finishLoadMore()
        } else {
            presenter?.loadRoomsPage(requireParam, page + 1)
        }
    }

    /**
     * Maps the presenter's base loading signals onto BaseActivity's loading and cancelLoading.
     */
    override fun baseLoadingStart() {
        loading(true)
    }

    override fun baseLoadingEnd() {
        cancelLoading()
    }
}
