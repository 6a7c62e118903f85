/*
 * Screen listing landlords recommended to the renter, filled page by page by a
 * LandlordHistoryPresenter it creates in initView. onCreate inflates the layout, registers on
 * EventBus and builds the QuickLoginDialog before initView. initView then wires the change-phone
 * button and the list, and asks the presenter to reload. The callbacks getLandLordHistory and
 * getLandLordHistoryErro carry an isLoadMore flag: a first load replaces the list or shows the
 * empty layout, while a load-more appends. The footer's load-more switch follows the presenter's
 * current and total page, and onDestroy releases the presenter, the dialog's requests and the
 * EventBus registration.
 */
package com.oblabex.renter.custom.view.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.garmetor.android.aladdin.RouteTable
import com.garmetor.android.aladdin.annotation.Route
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout
import com.oblabex.renter.base.component.BaseActivity
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.adapter.RecLandLordAdapter
import com.oblabex.renter.custom.contract.LandlordHistoryPresenter
import com.oblabex.renter.custom.contract.LandlordHistoryView
import com.oblabex.renter.custom.data.ChangePhoneCallBack
import com.oblabex.renter.custom.data.CustomRequireResultEvent
import com.oblabex.renter.custom.data.RecLandLordHistoryEvent
import com.oblabex.renter.custom.data.model.RecLandLordHistoryVos
import com.oblabex.renter.custom.presenter.LandlordHistoryPresenter as LandlordHistoryPresenterImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route("/custom/reclandlordhistory")
class RecLandLordHistoryActivity:BaseActivity(),LandlordHistoryView,OnLoadMoreListener{

    /**
     * Set in initView and replaceable through setPresenter; every page lookup falls back to 1 when
     * it is null.
     */
    private var presenter:LandlordHistoryPresenter?=null
    private var adapter:RecLandLordAdapter?=null
    /**
     * Created in onCreate before initView, so the change-phone click finds it; its pending
     * requests are cancelled in onDestroy.
     */
    private var changePhonePresenter: QuickLoginDialog?=null

    private fun bindChangePhoneListener() {
        // The click goes through the companion helper, which needs this activity to update the tip
        // and to post the event.
        findViewById<TextView>(R.id.tv_change_phone).setOnClickListener { v ->
            onChangePhoneClick(this, v)
        }
    }


    private fun initRecyclerView() {
        // Pull-to-refresh is off; only bottom load-more is used, with this activity as its
        // listener.
        findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setEnableLoadMore(true)//有更多刷新的功能
        findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setOnLoadMoreListener(this)
        val virtualLayoutManager = VirtualLayoutManager(this)
        virtualLayoutManager.setRecycleOffset(0)
        findViewById<RecyclerView>(R.id.rv_landlord).setLayoutManager(virtualLayoutManager)

        adapter = RecLandLordAdapter(this)

        findViewById<RecyclerView>(R.id.rv_landlord).setAdapter(adapter)
    }

    private fun initView(){
        initToolBar("帮我找房",findViewById<Toolbar>(R.id.toolbar))
        // Starts with the status layout visible and the empty layout hidden, so the loading and
        // error states can show.
        findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.layout_empty).setVisibility(View.GONE)
        // Must exist before reloadHistory below and before any page lookup, or they fall back to
        // defaults.
        presenter= LandlordHistoryPresenterImpl(this)

        initRecyclerView()
        bindChangePhoneListener();

        presenter?.reloadHistory()
    }


    /**
     * 房东列表 是否加载更多
     * @param isLoadMore
     */
    override fun getLandLordHistory(isLoadMore:Boolean, data:RecLandLordHistoryVos) {
        // A first load sets the tip, then either replaces the list or switches to the empty
        // layout; a load-more only appends.
        if (!isLoadMore){

            findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).showContent()

            // The tip changes only for a non-empty phone; otherwise the layout's text stays.
            if (!TextUtils.isEmpty(data.relationPhone)){

                val tip=findViewById<TextView>(R.id.tv_phone_tip)
                if (tip!=null){
                    tip.text="以下房东将会联系你${data.relationPhone}"
                }


            }


            // With no presenter, both default to 1, which reads as the last page.
            val currentPage=presenter?.getCurrentPage()?:1
            val totalPage=presenter?.getTotalPage()?:1

            val landLordInfoList=data.recommendDTOList

            // A null or empty first page turns off load-more and shows the empty layout instead of
            // the list.
            if (landLordInfoList==null||landLordInfoList.isEmpty()){
                findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setEnableLoadMore(false)
                getLandLordHistoryEmpty(false)

            }else{

                adapter?.setNewData(landLordInfoList)

                //还有数据就能加载更多
                if(currentPage<totalPage){
                    findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setEnableLoadMore(true)//有更多刷新的功能

                }else{
                    // On the last page, e.g. current 3 of total 3, load-more is disabled and the
                    // footer shows its no-more-data state.
                    findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setEnableLoadMore(false)
                    findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).finishLoadMoreWithNoMoreData()
                }
            }

        }else{
            // Ends the footer's loading state before the switch is reset for the new page count.
            findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).finishLoadMore()

            val currentPage=presenter?.getCurrentPage()?:1
            val totalPage=presenter?.getTotalPage()?:1
            //还有数据就能加载更多
            if(currentPage<totalPage){
                findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setEnableLoadMore(true)//有更多刷新的功能
            }else{
                findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).setEnableLoadMore(false)
                findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).finishLoadMoreWithNoMoreData()
            }

            val landLordInfoList=data.recommendDTOList

            // A null page on load-more adds nothing, and the rows already shown stay.
            if (landLordInfoList!=null){
                adapter?.addData(landLordInfoList)
            }
        }
    }

    /**
     * 空提示
     * @param isLoadMore
     */
    fun getLandLordHistoryEmpty(isLoadMore: Boolean){
        // Only a first load swaps to the empty layout; with isLoadMore true nothing changes.
        if (!isLoadMore){

            findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.layout_empty).setVisibility(View.VISIBLE)
        }
    }


    override fun getLandLordHistoryErro(isLoadMore:Boolean) {
        // A failed first load brings back the status layout, hides the empty one and shows the
        // error state. A failed load-more only stops the footer, so the rows already loaded stay.
        if (!isLoadMore){
            findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.layout_empty).setVisibility(View.GONE)
          loadingError()
        }else{
            findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).finishLoadMore()
        }
    }


    fun loadingError(){
        findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).show(3)

    }

    override fun loadingStart() {
        findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).show(1)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rec_landlord_history)
        RouteTable.inject(this)
        // Registered before initView so onEventMainThread can close the screen; it must stay
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

         changePhonePresenter= QuickLoginDialog(this)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter and the dialog's pending requests, then leaves EventBus.
        presenter?.destroy()

        changePhonePresenter?.cancelRequests()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; an event with isNeedFinish false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RecLandLordHistoryEvent) {
        if (event.isNeedFinish){
            finish()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // Same null fallback as the callbacks: with no presenter, both are 1 and nothing is
        // requested.
        var currentPage=presenter?.getCurrentPage()?:1
        var totalPage=presenter?.getTotalPage()?:1

        // Already on the last page, e.g. 2 of 2: stop the footer and request nothing.
        if (currentPage>=(totalPage)){
            findViewById<SmartRefreshLayout>(R.id.swipe_refresh_layout).finishLoadMore()
            return
        }

       // Next page, e.g. current 1 of total 3 loads page 2; this local change does not alter the
       // presenter's own page.
       currentPage=currentPage+1


        presenter?.loadPage(currentPage)
    }

    /**
     * Lets the presenter register itself, replacing the instance created in initView.
     */
    override fun setPresenter(presenter: LandlordHistoryPresenter?) {
        this.presenter=presenter
    }

    override fun getContext(): Context {
       return this
    }
    companion object {
        /**
         * Opens the quick-login dialog; nothing happens if the dialog was not created.
         */
        private fun onChangePhoneClick(activity: RecLandLordHistoryActivity, v: View) {
            activity.changePhonePresenter?.showQuickLoginDialog("留下你的联系方式", object : ChangePhoneCallBack {
                override fun success(phone: String) {
                    // On success with a non-empty phone, the tip shows it masked by
                    // AppUtil.hiddenPhoneNumber. A CustomRequireResultEvent with isNeedFinish
                    // false then carries the unmasked number to subscribers. An empty phone or
                    // fail() changes nothing.
                    if (!TextUtils.isEmpty(phone)) {

                        val tip=activity.findViewById<TextView>(R.id.tv_phone_tip)
                        if (tip!=null){
                            tip.text="以下房东将会联系你${AppUtil.hiddenPhoneNumber(phone)}"
                        }

                        EventBus.getDefault().post(CustomRequireResultEvent(activity.TAG,false,phone))
                    }
                }

                override fun fail() {}
            })
        }
    }


    /**
     * Left empty; all setup runs from onCreate and initView.
     */
    override fun init() {
    }

}
