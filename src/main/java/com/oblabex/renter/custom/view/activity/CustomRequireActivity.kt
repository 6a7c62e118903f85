/*
 * Builds a form for a renter's housing requirements (location, price range, rent type, house type,
 * other requirements, check-in time) and submits it. The presenter loads city-wide filter options
 * and then, through the renter-filter callbacks, a second option set whose items mark what is
 * pre-selected. buildFilterItems fills the adapter lists, and convertLocation derives the location
 * text. Both also read and write the shared CRequireConfiguration parameter, so earlier answers
 * come back when the screen opens again. On submit, onClick validates the inputs, stores the
 * parameter, and either saves it through the presenter or finishes straight away, depending on
 * login state and the contact checkbox.
 */
package com.oblabex.renter.custom.view.activity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garmetor.android.aladdin.RouteTable
import com.garmetor.android.aladdin.annotation.Route
import com.oblabex.renter.base.component.BaseActivity
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.data.User
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.base.utils.GIOUtil
import com.oblabex.renter.base.utils.KeyboardUtils
import com.oblabex.renter.base.utils.ToastUtils
import com.oblabex.renter.common.model.FilterItem
import com.oblabex.renter.common.model.FilterItemsVo
import com.oblabex.renter.common.model.GrowingIOEvent
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack
import com.oblabex.renter.common.quicklogin.QuickLoginUtil
import com.oblabex.renter.common.utils.GDMapUtil
import com.oblabex.renter.common.widget.CommonTitleBar
import com.oblabex.renter.common.widget.LocationPickerView
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.adapter.CustomRequireAdapter
import com.oblabex.renter.custom.contract.CustomRequirePresenter
import com.oblabex.renter.custom.contract.CustomRequireView
import com.oblabex.renter.custom.data.CRequireConfiguration
import com.oblabex.renter.custom.data.CustomRequireParam
import com.oblabex.renter.custom.data.CustomRequireResultEvent
import com.oblabex.renter.custom.data.RecLandLordHistoryEvent
import com.oblabex.renter.custom.presenter.CustomizationPresenterImpl

import kotlinx.android.synthetic.main.activity_custom_require.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view and handles clicks on the location row, the check-in row and the
 * submit button. It also receives location choices from LocationSetDialog through the
 * FilterActionListener callbacks.
 */
@JvmSuppressWildcards
@Route("/custom/customrequire")
class CustomRequireActivity : BaseActivity(), CustomRequireView, View.OnClickListener, LocationSetDialog.FilterActionListener {
    /**
     * Created in init, and can be replaced through setPresenter. onDestroy releases it.
     */
    private var presenter: CustomRequirePresenter? = null
    /**
     * Stays null until one of the three filter-result callbacks creates it, so a tap on the
     * location row before then does nothing.
     */
    private var locationDialog: LocationSetDialog? = null
    /**
     * City-wide option set from getFiterItemsSuccess. buildFilterItems copies its items into the
     * adapter lists, and convertLocation reads its districts and subways.
     */
    private var filterItems: FilterItemsVo? = null
    /**
     * Second option set whose items are matched by key and value against filterItems to mark
     * selections. It is reset to null when that load fails or when the city options arrive while
     * logged out.
     */
    private var renterFilterItems: FilterItemsVo? = null
    private var priceAdapter: CustomRequireAdapter? = null //租金价格
    private var rentTypeAdapter: CustomRequireAdapter? = null //出租类型
    private var houseTypeAdapter: CustomRequireAdapter? = null //房屋类型
    private var moreFilterAdapter: CustomRequireAdapter? = null //其它要求
    /**
     * The value (not the display name) of the chosen check-in item. It is set by buildFilterItems
     * or by the picker dialog, and copied into the parameter on submit.
     */
    private var checkInTime: String? = null
    private var quickLoginUtil: QuickLoginUtil? = null

    /**
     * Shows state 1 of the status layout, which differs from the blocking dialog shown by
     * baseLoadStart.
     */
    override fun loadStart() {
        status_layout?.show(1)
    }

    fun baseLoadStart() {
        loading(true)
    }

    fun baseLoadEnd() {
        cancelLoading()
    }

    /**
     * Called when the city options fail to load. A failure of the renter options instead shows the
     * content.
     */
    fun loadErro() {
        status_layout?.show(3)
    }

    fun loadSuccess() {
        status_layout?.showContent()
    }

    /**
     * Column count shared by the grid layout managers of all four option lists.
     */
    private var spanCount = 3
    /**
     * Starts the option load for the current city before the views are wired. The results arrive
     * later through the getFiter/getRenterFiter callbacks, which rebuild the lists that initView
     * hands to the adapters here.
     */
    override fun init() {
        presenter = CustomizationPresenterImpl(this)
        presenter!!.loadFilterItems(GDMapUtil.cityCode.toString())
        initView()
    }

    private fun initView() {
        // A title bar event of type 2 closes the screen. The other event types are ignored.
        titlebar!!.setListener(CommonTitleBar.OnTitleBarListener { imgView: View, type: Int, text: String ->
            if (type == 2) {
                finish()
            }
        })
        // Sizes the banner once its width is known. The listener removes itself on the first
        // pre-draw, so the height is set only once. For example, a width of 1000 px gives a height
        // of 189 px.
        iv_top_ad!!.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                iv_top_ad!!.getViewTreeObserver().removeOnPreDrawListener(this)
                val width = iv_top_ad!!.getWidth()
                val height = (width.toDouble() * 0.18933333333333333).toInt()
                iv_top_ad!!.getLayoutParams().height = height
                return true
            }
        })
        // Replaces the default check mark with a transparent drawable, so only the checkbox's own
        // layout shows its state.
        check_contact_landlord!!.setButtonDrawable(ColorDrawable(0))
        // Logs the same analytics event on every change, whether the box is being checked or
        // unchecked. This includes the programmatic change made in onResume.
        check_contact_landlord!!.setOnCheckedChangeListener { buttonView, isChecked -> GIOUtil.getIntance().addGIOEvent(this@CustomRequireActivity, "xuqiutianxie_quxiaotuisong", 1, GrowingIOEvent().keyValue("xuqiutianxie", "xuqiutianxie_quxiaotuisong").click().toJson()) }

        location_view!!.getTitleView().setText("你想住哪儿?")
        check_in_time_view!!.getTitleView().setText("预计入住时间呢?")

        //租金价格
        rv_rent_price!!.setLayoutManager(GridLayoutManager(this, spanCount))
        rv_rent_price!!.setNestedScrollingEnabled(false)
        // The adapter holds the priceItems instance itself. Because buildFilterItems clears and
        // refills that same list, the later setNewData calls show the rebuilt options.
        priceAdapter = CustomRequireAdapter(this, priceItems)
        priceAdapter!!.bindToRecyclerView(rv_rent_price)
        priceAdapter!!.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        priceAdapter!!.isFirstOnly(true)
        priceAdapter!!.setEnableLoadMore(false)
        priceAdapter!!.disableLoadMoreIfNotFullPage()
        // Tapping a price option copies its range into the two edit boxes. updatingPrice stays
        // true during these setText calls, so the text watchers below do not clear the selection
        // that was just made.
        priceAdapter!!.setListener { item: FilterItem? ->
            if (item != null) {
                updatingPrice = true
                if (TextUtils.equals(item.key, "minPrice-maxPrice") &&
                        !TextUtils.isEmpty(item.value) && item.value.contains("-")) {
                    // Trailing empty parts are dropped, so "3000-" gives ["3000"] and max keeps
                    // its default of 50000. "-1500" gives ["", "1500"], which yields 0 and 1500. A
                    // literal "null" on either side also keeps that side's default.
                    val prices = item.value.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var minPrice = 0
                    var maxPrice = 50000
                    if (!TextUtils.isEmpty(prices[0]) && !TextUtils.equals("null", prices[0])) {
                        minPrice = Integer.valueOf(prices[0])
                    }
                    if (!TextUtils.isEmpty(prices.getOrNull(1)) && !TextUtils.equals("null", prices[1])) {
                        maxPrice = Integer.valueOf(prices[1])
                    }
                    min_et!!.setText(minPrice.toString())
                    max_et!!.setText(maxPrice.toString())
                } else {
                    min_et!!.setText("0")
                    max_et!!.setText("50000")
                }
                updatingPrice = false
                // Hides the keyboard, because the user may have been typing in a price box before
                // tapping an option.
                KeyboardUtils.hideSoftKeyboard(this@CustomRequireActivity)
            }
        }

        //出租类型
        rv_rent_type!!.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, spanCount)
        rv_rent_type!!.isNestedScrollingEnabled = false
        rentTypeAdapter = CustomRequireAdapter(this, rentTypeItems)
        rentTypeAdapter!!.bindToRecyclerView(rv_rent_type)
        rentTypeAdapter!!.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        rentTypeAdapter!!.isFirstOnly(true)
        rentTypeAdapter!!.setEnableLoadMore(false)
        rentTypeAdapter!!.disableLoadMoreIfNotFullPage()

        //房屋要求
        rv_house_type!!.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, spanCount)
        rv_house_type!!.isNestedScrollingEnabled = false
        houseTypeAdapter = CustomRequireAdapter(this, houseTypeItems)
        houseTypeAdapter!!.bindToRecyclerView(rv_house_type)
        houseTypeAdapter!!.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        houseTypeAdapter!!.isFirstOnly(true)
        houseTypeAdapter!!.setEnableLoadMore(false)
        houseTypeAdapter!!.disableLoadMoreIfNotFullPage()

        //其它要求
        rv_other_require!!.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this,
                spanCount)
        rv_other_require!!.isNestedScrollingEnabled = false
        moreFilterAdapter = CustomRequireAdapter(this, moreFilterItems)
        moreFilterAdapter!!.bindToRecyclerView(rv_other_require)
        moreFilterAdapter!!.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        moreFilterAdapter!!.isFirstOnly(true)
        moreFilterAdapter!!.setEnableLoadMore(false)
        moreFilterAdapter!!.disableLoadMoreIfNotFullPage()

        // When the user types a price, any preset range selected in the price grid is cleared,
        // because the custom figures no longer match it. Text cleared to empty leaves the
        // selection as it is.
        min_et!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && !updatingPrice) {
                    priceAdapter?.clearSelection()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Same rule as the min box. Either box drops the preset selection once the user edits it.
        max_et!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && !updatingPrice) {
                    priceAdapter?.clearSelection()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // All three rows share onClick, which tells them apart by view identity.
        location_view!!.setOnClickListener(this)
        check_in_time_view!!.setOnClickListener(this)
        btn_find!!.setOnClickListener(this)
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * A point picked on the map replaces any district or subway id lists in the configuration with
     * nulls, and keeps the LatLng, type and description.
     */
    override fun updateCurrentLocation(pickerView: LocationPickerView?, location: LatLng?, type: Int, desc: String) {
        CRequireConfiguration.getInstance().setLocation(null, null, location, type, desc)
        updateLocationText(type, desc)
        if (locationDialog != null && locationDialog!!.isShowing) {
            locationDialog!!.dismiss()
        }
    }

    /**
     * The reverse of updateCurrentLocation: the area ids are stored as strings with no LatLng.
     * Either callback closes the dialog if it is still open.
     */
    override fun updateLocation(pickerView: LocationPickerView?, principalAreaIdList: List<Int>?, subsidiaryAreaIdList: List<Int>?, type: Int, desc: String) {
        CRequireConfiguration.getInstance().setLocation(toStringList(principalAreaIdList), toStringList(subsidiaryAreaIdList), null, type, desc)
        updateLocationText(type, desc)
        if (locationDialog != null && locationDialog!!.isShowing) {
            locationDialog!!.dismiss()
        }
    }

    /**
     * The type argument is not used. An empty description brings back the placeholder title.
     */
    fun updateLocationText(type: Int, desc: String) {
        if (location_view != null) {
            if (TextUtils.isEmpty(desc)) {
                location_view!!.getTitleView().setText("你想住哪儿?")
            } else {
                location_view!!.getTitleView().setText(desc)
            }
        }
    }

    /**
     * A null or empty input gives an empty list, never null. A null element becomes the text
     * "null".
     */
    private fun toStringList(list: List<Int?>?): List<String> {
        val areaList: MutableList<String> = ArrayList()
        if (list != null && !list.isEmpty()) {
            for (item in list) {
                areaList.add(item.toString())
            }
        }
        return areaList
    }

    /**
     * Derives the location ids and the display title from the renter option set, falling back to
     * values already in the stored parameter. Without city district/subway data it returns at once
     * and leaves the title unchanged.
     */
    fun convertLocation() {
        if (filterItems == null || filterItems!!.districtSubway == null) {
            return
        }
        val districtIdList: MutableList<String> = ArrayList()
        val districtLabelsList: MutableList<String> = ArrayList()
        val districtItemMaps: MutableMap<String, MutableList<FilterItem>?> = HashMap()
        val districtLabelItemMaps: MutableMap<String, MutableList<FilterItem>?> = HashMap()
        val subwayIdList: MutableList<String> = ArrayList()
        val subwayLabelsList: MutableList<String> = ArrayList()
        val subwayItemMaps: MutableMap<String, List<FilterItem>?> = HashMap()
        val subwayLabelItemMaps: MutableMap<String, List<FilterItem>?> = HashMap()
        // A renter district counts only if a city district has the same key and value. Its value
        // becomes an id, and its children are indexed both by value (for ids) and by name (for the
        // label).
        if (renterFilterItems != null && renterFilterItems!!.districtSubway != null &&
                filterItems!!.districtSubway!!.districts != null && !filterItems!!.districtSubway!!.districts.isEmpty() &&
                renterFilterItems!!.districtSubway!!.districts != null && !renterFilterItems!!.districtSubway!!.districts.isEmpty()) {
            for (filterItem1 in filterItems!!.districtSubway!!.districts) {
                for (filterItem2 in renterFilterItems!!.districtSubway!!.districts) {
                    if (TextUtils.equals(filterItem1.key, filterItem2.key) && TextUtils.equals(filterItem1.value, filterItem2.value)) {
                        districtIdList.add(filterItem2.value)
                        if (filterItem2.children != null && !filterItem2.children.isEmpty()) {
                            districtItemMaps[filterItem2.value] = filterItem2.children
                            districtLabelItemMaps[filterItem2.name] = filterItem2.children
                        } else {
                            districtItemMaps[filterItem2.value] = ArrayList()
                            districtLabelItemMaps[filterItem2.name] = ArrayList()
                        }
                    }
                }
            }
            // The children's values, not their names, form the second id list, which is later
            // stored as areaIds.
            if (!districtIdList.isEmpty() && !districtItemMaps.isEmpty()) {
                for ((_, filterItemList) in districtItemMaps) {
                    for (filterItem in filterItemList!!) {
                        if (!TextUtils.isEmpty(filterItem.value)) {
                            districtLabelsList.add(filterItem.value)
                        }
                    }
                }
            }
        }
        // Subways follow the same matching as districts. The children's values end up in
        // stationIds.
        if (renterFilterItems != null && renterFilterItems!!.districtSubway != null &&
                filterItems!!.districtSubway!!.subways != null && !filterItems!!.districtSubway!!.subways.isEmpty() &&
                renterFilterItems!!.districtSubway!!.subways != null && !renterFilterItems!!.districtSubway!!.subways.isEmpty()) {
            for (filterItem1 in filterItems!!.districtSubway!!.subways) {
                for (filterItem2 in renterFilterItems!!.districtSubway!!.subways) {
                    if (TextUtils.equals(filterItem1.key, filterItem2.key) && TextUtils.equals(filterItem1.value, filterItem2.value)) {
                        subwayIdList.add(filterItem2.value)
                        if (filterItem2.children != null && !filterItem2.children.isEmpty()) {
                            subwayItemMaps[filterItem2.value] = filterItem2.children
                            subwayLabelItemMaps[filterItem2.name] = filterItem2.children
                        } else {
                            subwayItemMaps[filterItem2.value] = ArrayList()
                            subwayLabelItemMaps[filterItem2.name] = ArrayList()
                        }
                    }
                }
            }
            if (!subwayIdList.isEmpty() && !subwayItemMaps.isEmpty()) {
                for ((_, filterItemList) in subwayItemMaps) {
                    for (filterItem in filterItemList!!) {
                        if (!TextUtils.isEmpty(filterItem.value)) {
                            subwayLabelsList.add(filterItem.value)
                        }
                    }
                }
            }
        }
        //拼接中文显示
        var districtSubwayLabels: String? = null
        // Each map entry overwrites districtSubwayLabels, so only the entry the HashMap yields
        // last is shown. For example, a district named A with children x and y gives "A:x,y", and
        // one with no children gives just "A". Subway labels are used only when no district
        // matched.
        if (!districtLabelItemMaps.isEmpty()) {
            for ((key, filterItemList) in districtLabelItemMaps) {
                var label = "" //商圈下的具体 name 组合，用 “,” 拼接
                if (filterItemList != null) {
                    for (i in filterItemList.indices) {
                        val fi = filterItemList[i]
                        label = if (i == 0) {
                            fi.name
                        } else {
                            "$label,${fi.name}"
                        }
                    }
                }
                if (!TextUtils.isEmpty(label)) {
                    districtSubwayLabels = "$key:$label" //区或商圈的 label 显示为  天河：珠江新城，车陂
                } else {
                    districtSubwayLabels = key
                }
            }
        } else if (!subwayLabelItemMaps.isEmpty()) {
            for ((key, filterItemList) in subwayLabelItemMaps) {
                var label = ""
                if (filterItemList != null) {
                    for (i in filterItemList.indices) {
                        val fi = filterItemList[i]
                        label = if (i == 0) {
                            fi.name
                        } else {
                            "$label,${fi.name}"
                        }
                    }
                }
                if (!TextUtils.isEmpty(label)) {
                    districtSubwayLabels = "$key:$label"
                } else {
                    districtSubwayLabels = key
                }
            }
        }
        // Each list takes the stored values only when matching produced nothing. This keeps ids
        // that come from earlier dialog choices or submissions.
        val param = CRequireConfiguration.getInstance().get()
        if (param != null && param.districtIds != null) {
            if (districtIdList.isEmpty() && !param.districtIds!!.isEmpty()) {
                districtIdList.addAll(param.districtIds!!)
            }
        }
        if (param != null && param.areaIds != null) {
            if (districtLabelsList.isEmpty() && !param.areaIds!!.isEmpty()) {
                districtLabelsList.addAll(param.areaIds!!)
            }
        }
        if (param != null && param.subwayIds != null) {
            if (subwayIdList.isEmpty() && !param.subwayIds!!.isEmpty()) {
                subwayIdList.addAll(param.subwayIds!!)
            }
        }
        if (param != null && param.stationIds != null) {
            if (subwayLabelsList.isEmpty() && !param.stationIds!!.isEmpty()) {
                subwayLabelsList.addAll(param.stationIds!!)
            }
        }
        // A stored location string always wins over the label built above, even when matching
        // succeeded.
        if (param != null && param.locationStr != null) {
            districtSubwayLabels = param.locationStr
        }
        if (TextUtils.isEmpty(districtSubwayLabels)) {
            location_view!!.getTitleView().setText("你想住哪儿?")
        } else {
            location_view!!.getTitleView().setText(districtSubwayLabels)
        }
        // Only non-empty lists are written back, so a stored value is never cleared here. Nothing
        // is saved if the configuration holds no parameter.
        if (districtIdList.isNotEmpty() || districtLabelsList.isNotEmpty()
                || subwayIdList.isNotEmpty() || subwayLabelsList.isNotEmpty()) {
            val customRequireParam = CRequireConfiguration.getInstance().get()
            if (customRequireParam != null) {
                if (districtIdList.isNotEmpty()) {
                    customRequireParam.districtIds = districtIdList
                }
                if (districtLabelsList.isNotEmpty()) {
                    customRequireParam.areaIds = districtLabelsList
                }
                if (subwayIdList.isNotEmpty()) {
                    customRequireParam.subwayIds = subwayIdList
                }
                if (subwayLabelsList.isNotEmpty()) {
                    customRequireParam.stationIds = subwayLabelsList
                }
                if (!TextUtils.isEmpty(districtSubwayLabels)) {
                    customRequireParam.locationStr = districtSubwayLabels
                }
                CRequireConfiguration.getInstance().put(customRequireParam)
            }
        }
    }

    /**
     * These five lists are the data the adapters hold, and the check-in picker uses
     * checkInTimeItems. Their instances are never replaced, only cleared and refilled.
     */
    private var priceItems: MutableList<FilterItem> = ArrayList()
    private var rentTypeItems: MutableList<FilterItem> = ArrayList()
    private var houseTypeItems: MutableList<FilterItem> = ArrayList()
    private var moreFilterItems: MutableList<FilterItem> = ArrayList()
    private var checkInTimeItems: MutableList<FilterItem> = ArrayList()

    /**
     * True only while the price tap listener writes the edit boxes. It stops the text watchers
     * from clearing the selection.
     */
    private var updatingPrice = false
    /**
     * Rebuilds the option lists from filterItems, and then marks selections in a fixed priority.
     * Matching renter items come first. Only when the renter set gave nothing for a group do the
     * stored parameter's values mark it. If filterItems is null, all lists are left empty.
     */
    private fun buildFilterItems() {
        priceItems.clear()
        rentTypeItems.clear()
        houseTypeItems.clear()
        moreFilterItems.clear()
        checkInTimeItems.clear()
        var prices: MutableList<FilterItem> = ArrayList()
        var rentTypes: MutableList<FilterItem> = ArrayList()
        var houseTypes: MutableList<FilterItem> = ArrayList()
        var moreFilters: MutableList<FilterItem> = ArrayList()
        var checkInTimes: MutableList<FilterItem> = ArrayList()

        if (filterItems != null) {
            if (filterItems!!.prices != null) {
                for (filterItem in filterItems!!.prices) {
                    filterItem.pattern = filterItem.pattern
                    priceItems.add(filterItem)
                }
            }
            // Each house-type group holds mixed children. The key decides whether a child goes to
            // the rent-type or house-type list, and the child takes over its group's pattern.
            if (filterItems!!.houseType != null) {
                for (filterItem1 in filterItems!!.houseType) {
                    for (filterItem in filterItem1.children) {
                        if (TextUtils.equals(filterItem.key, "rentTypes")) {
                            filterItem.pattern = filterItem1.pattern
                            rentTypeItems.add(filterItem)
                        }
                        if (TextUtils.equals(filterItem.key, "houseTypes")) {
                            filterItem.pattern = filterItem1.pattern
                            houseTypeItems.add(filterItem)
                        }
                    }
                }
            }
            if (filterItems!!.moreFilters != null) {
                for (item in filterItems!!.moreFilters) {
                    if (TextUtils.equals(item.key, "roomLabels")) {
                        item.pattern = 1
                        moreFilterItems.add(item)
                    }
                }
            }
            if (filterItems!!.checkInTimes != null) {
                for (item in filterItems!!.checkInTimes) {
                    if (TextUtils.equals(item.key, "checkInTime")) {
                        item.pattern = 0
                        checkInTimeItems.add(item)
                    }
                }
            }
            // Renter data also seeds the stored parameter. Its first price range becomes
            // minPrice/maxPrice, and its first check-in item becomes checkInTime, so the edit
            // boxes and the check-in title pick them up below.
            if (renterFilterItems != null) {
                if (renterFilterItems!!.prices != null && !renterFilterItems!!.prices.isEmpty()) {
                    val filterItem = renterFilterItems!!.prices[0]
                    if (filterItem != null) {
                        if (TextUtils.equals(filterItem.key, "minPrice-maxPrice") && !TextUtils.isEmpty(filterItem.value) && filterItem.value.contains("-")) {
                            val prices1 = filterItem.value.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // A missing or "null" side is stored as null rather than a default. So
                            // "-2000" stores minPrice null and maxPrice "2000".
                            val minPrice = if (TextUtils.isEmpty(prices1[0]) || TextUtils.equals("null", prices1[0])) null else Integer.valueOf(prices1[0])
                            val maxPrice = if (TextUtils.isEmpty(prices1.getOrNull(1)) || TextUtils.equals("null", prices1[1])) null else Integer.valueOf(prices1[1])
                            val customRequireParam = CRequireConfiguration.getInstance().get()
                            if (customRequireParam != null) {
                                customRequireParam.minPrice = minPrice?.toString()
                                customRequireParam.maxPrice = maxPrice?.toString()
                                CRequireConfiguration.getInstance().put(customRequireParam)
                            }
                        }
                    }
                    if (renterFilterItems!!.prices != null) {
                        for (filterItem in renterFilterItems!!.prices) {
                            filterItem.pattern = 0
                            prices.add(filterItem)
                        }
                    }
                }
                if (renterFilterItems!!.houseType != null) {
                    for (filterItem1 in renterFilterItems!!.houseType) {
                        for (filterItem in filterItem1.children) {
                            if (TextUtils.equals(filterItem.key, "rentTypes")) {
                                filterItem.pattern = filterItem1.pattern
                                rentTypes.add(filterItem)
                            }
                            if (TextUtils.equals(filterItem.key, "houseTypes")) {
                                filterItem.pattern = filterItem1.pattern
                                houseTypes.add(filterItem)
                            }
                        }
                    }
                }
                if (renterFilterItems!!.moreFilters != null) {
                    for (item in renterFilterItems!!.moreFilters) {
                        if (TextUtils.equals(item.key, "roomLabels")) {
                            item.pattern = 1
                            moreFilters.add(item)
                        }
                    }
                }
                if (renterFilterItems!!.checkInTimes != null && !renterFilterItems!!.checkInTimes.isEmpty()) {
                    val filterItem = renterFilterItems!!.checkInTimes[0]
                    if (filterItem != null) {
                        val customRequireParam = CRequireConfiguration.getInstance().get()
                        if (customRequireParam != null) {
                            customRequireParam.checkInTime = filterItem.value
                            CRequireConfiguration.getInstance().put(customRequireParam)
                        }
                    }
                    if (renterFilterItems!!.checkInTimes != null) {
                        for (filterItem in renterFilterItems!!.checkInTimes) {
                            if (TextUtils.equals(filterItem.key, "checkInTime")) {
                                filterItem.pattern = 0
                                checkInTimes.add(filterItem)
                            }
                        }
                    }
                }
            }
            // Marks a city option as selected when a renter item has the same key and value. Each
            // of the five groups uses the same nested match.
            if (!prices.isEmpty()) {
                for (item1 in priceItems) {
                    for (item2 in prices) {
                        if (TextUtils.equals(item1.key, item2.key) &&
                                TextUtils.equals(item1.value, item2.value)) {
                            item1.isSelected = true
                        }
                    }
                }
            }
            if (!rentTypes.isEmpty()) {
                for (item1 in rentTypeItems) {
                    for (item2 in rentTypes) {
                        if (TextUtils.equals(item1.key, item2.key) &&
                                TextUtils.equals(item1.value, item2.value)) {
                            item1.isSelected = true
                        }
                    }
                }
            }
            if (!houseTypes.isEmpty()) {
                for (item1 in houseTypeItems) {
                    for (item2 in houseTypes) {
                        if (TextUtils.equals(item1.key, item2.key) &&
                                TextUtils.equals(item1.value, item2.value)) {
                            item1.isSelected = true
                        }
                    }
                }
            }
            if (!moreFilters.isEmpty()) {
                for (item1 in moreFilterItems) {
                    for (item2 in moreFilters) {
                        if (TextUtils.equals(item1.key, item2.key) &&
                                TextUtils.equals(item1.value, item2.value)) {
                            item1.isSelected = true
                        }
                    }
                }
            }
            if (!checkInTimes.isEmpty()) {
                for (item1 in checkInTimeItems) {
                    for (item2 in checkInTimes) {
                        if (TextUtils.equals(item1.key, item2.key) &&
                                TextUtils.equals(item1.value, item2.value)) {
                            item1.isSelected = true
                            // Records the value of the matched check-in item, which decides the
                            // check-in row's title below.
                            checkInTime = item1.value
                        }
                    }
                }
            }
            val param = CRequireConfiguration.getInstance().get()
            var minPriceValue: Int? = null
            var maxPriceValue: Int? = null
            var rentValue: String? = null
            var rentKey: String? = null
            // Rebuilds the key/value that a price option would have. For example, min 1000 and max
            // 3000 give key "minPrice-maxPrice" and value "1000-3000". If either side is null, the
            // value is the max as text ("null" when max is also absent), under key "minPrice".
            if (param != null) {
                val minPrice = param.minPrice
                minPriceValue = if (TextUtils.isEmpty(minPrice) || minPrice == null) null else minPrice.toInt()
                val maxPrice = param.maxPrice
                maxPriceValue = if (TextUtils.isEmpty(param.maxPrice) || maxPrice == null) null else maxPrice.toInt()
                if (minPriceValue != null && maxPriceValue != null) {
                    rentValue = "$minPriceValue-$maxPriceValue"
                    rentKey = "minPrice-maxPrice"
                } else {
                    rentValue = maxPriceValue.toString()
                    rentKey = "minPrice"
                }
            }
            // The stored price selects an option only when the renter set supplied no prices.
            if (param != null && prices.isEmpty()) { //渲染租金价格
                for (item in priceItems) {
                    if (TextUtils.equals(item.key, rentKey) && TextUtils.equals(item.value, rentValue)) {
                        item.isSelected = true
                    }
                }
            }
            // These writes are not wrapped in updatingPrice, so the text watchers can run on them.
            if (minPriceValue != null) {
                min_et!!.setText(minPriceValue.toString())
            }
            if (maxPriceValue != null) {
                max_et!!.setText(maxPriceValue.toString())
            }
            if (param != null) {
                // This local shadows the field of the same name, so the field is reached through
                // this@CustomRequireActivity below.
                val checkInTime = param.checkInTime
                if (checkInTime != null) {
                    if (checkInTimes.isEmpty()) { //渲染入住时间
                        for (item in checkInTimeItems) {
                            if (!TextUtils.isEmpty(item.value) && TextUtils.equals(item.value, checkInTime)) {
                                item.isSelected = true
                                this@CustomRequireActivity.checkInTime = item.value
                            }
                        }
                    }
                }
                // The title shows the name of the item whose value matches the field. If none
                // matches, the placeholder is kept.
                if (this@CustomRequireActivity.checkInTime != null) {
                    var name = "预计入住时间呢?"
                    for (item in checkInTimeItems) {
                        if (!TextUtils.isEmpty(item.value) && TextUtils.equals(item.value, this@CustomRequireActivity.checkInTime)) {
                            name = item.name
                        }
                    }
                    check_in_time_view!!.getTitleView().setText(name)
                }
            }
            // Stored rent, house and other choices are matched by value alone, and only when the
            // renter set gave none for that group.
            if (param != null && param.rentTypes != null) {
                if (rentTypes.isEmpty()) { //渲染出租类型
                    for (item in rentTypeItems) {
                        for (rentType in param.rentTypes!!) {
                            if (TextUtils.equals(item.value, rentType)) {
                                item.isSelected = true
                            }
                        }
                    }
                }
            }
            if (param != null && param.houseTypes != null) {
                if (houseTypes.isEmpty()) { //渲染住房要求
                    for (item in houseTypeItems) {
                        for (house in param.houseTypes!!) {
                            if (TextUtils.equals(item.value, house)) {
                                item.isSelected = true
                            }
                        }
                    }
                }
            }
            if (param != null && param.moreFilters != null) {
                if (moreFilters.isEmpty()) { //渲染其它要求
                    for (item in moreFilterItems) {
                        for (more in param.moreFilters!!) {
                            if (!TextUtils.isEmpty(item.value) && TextUtils.equals(item.value, more)) {
                                item.isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created lazily by getCheckInTimeDialog and reused for later taps.
     */
    private var checkInTimeDialog: FilterPickerDialog? = null //入住时间

    override fun onClick(view: View?) {
        // The location dialog opens only after a filter callback has created it, and never twice
        // at once.
        if (view == location_view) {
            if (locationDialog != null && !locationDialog!!.isShowing()) {
                locationDialog!!.show()
            }
        } else if (view == check_in_time_view) {
            // The picker opens only once check-in options have loaded.
            if (!checkInTimeItems.isEmpty()) {
                getCheckInTimeDialog().show()
            }
        } else if (view == btn_find) {
            // Ignores a second tap made in quick succession.
            if (AppUtil.isFastDoubleClick()) {
                return
            }
            GIOUtil.getIntance().addGIOEvent(this@CustomRequireActivity, "xuqiutianxie_chaxunjieguo", 1, GrowingIOEvent().keyValue("xuqiutianxie", "xuqiutianxie_chaxunjieguo").click().toJson())
            // Validation order: both prices present, min strictly below max, and max at most
            // 50000. For example, 3000 and 3000 fail the second check, and 1000 and 60000 fail the
            // third.
            val minPrice: String = min_et.text.toString().trim()
            val maxPrice: String = max_et.text.toString().trim()
            if (TextUtils.isEmpty(minPrice)) {
                ToastUtils.showShort("请输入最低价格")
                return
            }
            if (TextUtils.isEmpty(maxPrice)) {
                ToastUtils.showShort("请输入最高价格")
                return
            }
            val minPriceNum = Integer.valueOf(minPrice)
            val maxPriceNum = Integer.valueOf(maxPrice)
            if (minPriceNum >= maxPriceNum) {
                ToastUtils.showShort("最低价格必须小于最高价格")
                return
            }
            if (maxPriceNum > 50000) {
                ToastUtils.showShort("最高价格不能超过50000")
                return
            }
            // Starts from the stored parameter so that location fields set by the dialogs are
            // kept, or from a new one if nothing is stored. A selection list is taken from its
            // adapter only when that adapter returns a non-null list.
            val customRequireParam = CRequireConfiguration.getInstance().get() ?: CustomRequireParam()
            customRequireParam.cityId = GDMapUtil.cityCode.toString()
            customRequireParam.minPrice = minPriceNum.toString()
            customRequireParam.maxPrice = maxPriceNum.toString()
            if (rentTypeAdapter != null && rentTypeAdapter!!.getSelectedValues() != null) {
                customRequireParam.rentTypes = rentTypeAdapter!!.getSelectedValues()
            }
            if (houseTypeAdapter != null && houseTypeAdapter!!.getSelectedValues() != null) {
                customRequireParam.houseTypes = houseTypeAdapter!!.getSelectedValues()
            }
            if (moreFilterAdapter != null && moreFilterAdapter!!.getSelectedValues() != null) {
                customRequireParam.moreFilters = moreFilterAdapter!!.getSelectedValues()
            }
            if (checkInTime != null) {
                customRequireParam.checkInTime = checkInTime
            }
            // needRecommend is 1 only when the contact checkbox is ticked. onResume reads this
            // value back.
            customRequireParam.needRecommend = 0
            val check = findViewById<View>(R.id.check_contact_landlord) as CheckBox?
            if (check != null && check.isChecked) {
                customRequireParam.needRecommend = 1
            }
            // Location and rent type are checked only after the parameter has been filled. On
            // failure, the put below is skipped.
            if (TextUtils.isEmpty(customRequireParam.locationStr)) {
                ToastUtils.showShort("请选择居住位置")
                return
            }
            if (customRequireParam.rentTypes == null || customRequireParam.rentTypes!!.isEmpty()) {
                ToastUtils.showShort("请选择出租类型")
                return
            }
            CRequireConfiguration.getInstance().put(customRequireParam)
            // When logged in, the parameter is sent through the presenter, and
            // saveCustomRequireSuccess finishes the screen. When logged out, quick login is
            // required only if contact was requested.
            if (AppConfig.isLogin()) { //登录后直接提交
                presenter?.saveCustomRequire(customRequireParam)
            } else {
                val needRecommend = customRequireParam.needRecommend
                if (needRecommend != null && needRecommend == 1) { //勾选才需要登录
                    quickLoginUtil?.showQuickLoginDialog("留下你的联系方式", "", object : QuickLoginCallBack {
                        override fun loginSuccess(user: User) {
                            presenter?.saveCustomRequire(customRequireParam)
                        }

                        // A failed login leaves the user on the form with nothing sent.
                        override fun loginFail() {}
                    })
                } else {
                    // A logged-out user who asked for no contact skips the presenter. The same
                    // events and navigation as saveCustomRequireSuccess run on the locally stored
                    // parameter.
                    ToastUtils.showShort("提交成功")
                    EventBus.getDefault().post(RecLandLordHistoryEvent(TAG, true))
                    EventBus.getDefault().post(CustomRequireResultEvent(TAG, true, ""))
                    CustomRequireResultRouter.builder().build().navigate(this)
                    finish()
                }
            }
        }
    }

    /**
     * The first call builds the picker with the current value. Later calls only move its selection
     * to checkInTime, because the value may have changed through buildFilterItems since the picker
     * was built.
     */
    private fun getCheckInTimeDialog(): FilterPickerDialog {
        if (checkInTimeDialog == null) {
            // When the user confirms, the chosen item's name becomes the row title and its value
            // becomes checkInTime.
            checkInTimeDialog = FilterPickerDialog(this, checkInTimeItems, checkInTime) { dialog ->
                val dialog1 = checkInTimeDialog
                if (dialog1 != null) {
                    val filterItem = dialog1.getSelectedItem()
                    if (filterItem != null) {
                        check_in_time_view!!.getTitleView().setText(filterItem.name)
                        checkInTime = filterItem.value
                    }
                }
            }
        } else {
            checkInTimeDialog!!.setSelectedValue(checkInTime)
        }
        return checkInTimeDialog!!
    }

    /**
     * While logged in, this only stores the city options and stops. The lists are then built only
     * when one of the renter callbacks below runs, and those read filterItems.
     */
    override fun getFiterItemsSuccess(data: FilterItemsVo?) {
        filterItems = data
        if (AppConfig.isLogin()) {
            return
        }
        loadSuccess()
        // Without renter data, selections come only from the stored parameter.
        renterFilterItems = null
        buildFilterItems()
        convertLocation()
        // The dialog is built once from the first district/subway data. Later loads do not replace
        // it.
        if (locationDialog == null) {
            locationDialog = LocationSetDialog(this, filterItems?.districtSubway)
            locationDialog!!.setFilterActionListener(this)
        }
        // Pushes the rebuilt lists to the adapters. The rebuild must come first, because the lists
        // are filled in place.
        priceAdapter?.setNewData(priceItems)
        rentTypeAdapter?.setNewData(rentTypeItems)
        houseTypeAdapter?.setNewData(houseTypeItems)
        moreFilterAdapter?.setNewData(moreFilterItems)
    }

    /**
     * Only the city-option load shows the error state.
     */
    override fun getFiterItemsErro(msg: String) {
        loadErro()
    }

    /**
     * Rebuilds everything with renter data, so renter selections take priority over the stored
     * parameter.
     */
    override fun getRenterFiterItemsSuccess(data: FilterItemsVo?) {
        loadSuccess()
        renterFilterItems = data
        buildFilterItems()
        convertLocation()
        if (locationDialog == null) {
            locationDialog = LocationSetDialog(this, filterItems?.districtSubway)
            locationDialog!!.setFilterActionListener(this)
        }
        priceAdapter?.setNewData(priceItems)
        rentTypeAdapter?.setNewData(rentTypeItems)
        houseTypeAdapter?.setNewData(houseTypeItems)
        moreFilterAdapter?.setNewData(moreFilterItems)
    }

    /**
     * A failed renter load is not shown as an error. The form falls back to the city options and
     * the stored parameter, the same as the logged-out path.
     */
    override fun getRentFiterItemsErro(msg: String) {
        loadSuccess()
        renterFilterItems = null
        buildFilterItems()
        convertLocation()
        if (locationDialog == null) {
            locationDialog = LocationSetDialog(this, filterItems?.districtSubway)
            locationDialog!!.setFilterActionListener(this)
        }
        priceAdapter?.setNewData(priceItems)
        rentTypeAdapter?.setNewData(rentTypeItems)
        houseTypeAdapter?.setNewData(houseTypeItems)
        moreFilterAdapter?.setNewData(moreFilterItems)
    }

    /**
     * Notifies subscribers, opens the result screen and closes this one.
     */
    override fun saveCustomRequireSuccess() {
        ToastUtils.showShort("提交成功")
        EventBus.getDefault().post(RecLandLordHistoryEvent(TAG, true))
        EventBus.getDefault().post(CustomRequireResultEvent(TAG, true, ""))
        CustomRequireResultRouter.builder().build().navigate(this)
        finish()
    }

    /**
     * The layout must be set before init, because init and initView use the synthetic view
     * references.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_require)
        RouteTable.inject(this)
        quickLoginUtil = QuickLoginUtil(this)
        init()
    }

    /**
     * Releases the presenter, the location dialog's data and the quick-login subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.destroy()
        }
        if (locationDialog != null) {
            locationDialog!!.clearData()
        }
        if (quickLoginUtil != null) {
            quickLoginUtil!!.destroyBaseSubscriber()
        }
    }

    override fun setPresenter(presenter: CustomRequirePresenter?) {
        this.presenter = presenter
    }

    /**
     * Ticks the contact box unless the stored parameter explicitly has needRecommend 0, so it is
     * ticked when nothing is stored. A change of state here also fires the analytics listener set
     * in initView.
     */
    override fun onResume() {
        super.onResume()
        val param = CRequireConfiguration.getInstance().get()
        check_contact_landlord!!.isChecked = !(param != null && param.needRecommend == 0)
    }
}
