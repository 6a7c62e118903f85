/*
 * Implements the first page of a custom rental requirement flow, where the user picks a rent range
 * from a grid or types one, and picks a location through a dialog. onCreate registers with
 * EventBus and calls init, which creates the presenter, asks it for filter items for the current
 * city code and builds the views. The presenter calls back with the full filter set and, when
 * available, the renter's saved selection. Each path that continues runs applySelectedFilters,
 * then convertLocation, then creates the location dialog once. Selections are merged with the
 * CustomRequireParam kept in CRequireConfiguration, which this page reads, updates and passes on
 * when the find button moves to the next step. The isUpdatingPriceText flag lets the code write
 * the price fields without the text watchers clearing the grid selection.
 */
package com.oblabex.renter.custom.view.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.garmetor.android.aladdin.RouteTable
import com.garmetor.android.aladdin.annotation.Route
import com.garmetor.widget.mgitem.TextSpinnerForm
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout
import com.oblabex.renter.base.component.BaseActivity
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.utils.KeyboardUtils
import com.oblabex.renter.base.utils.ToastUtils
import com.oblabex.renter.common.model.FilterItem
import com.oblabex.renter.common.model.FilterItemsVo
import com.oblabex.renter.common.utils.GDMapUtil
import com.oblabex.renter.common.widget.CommonTitleBar
import com.oblabex.renter.common.widget.LocationPickerView
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.adapter.CustomRequireAdapter
import com.oblabex.renter.custom.contract.CustomRequirePresenter
import com.oblabex.renter.custom.contract.CustomRequireView
import com.oblabex.renter.custom.data.CRequireConfiguration
import com.oblabex.renter.custom.data.CustomRequireOneEvent
import com.oblabex.renter.custom.data.CustomRequireParam
import com.oblabex.renter.custom.presenter.CustomizationPresenterImpl
import com.oblabex.renter.renter_api.HomeRouteFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 定制选项页
 */
@Route("/custom/customrequireone")
class CustomRequireOneActivity : BaseActivity(), CustomRequireView, View.OnClickListener, LocationSetDialog.FilterActionListener {

    /**
     * Created in init and released in onDestroy; setPresenter can also replace it.
     */
    private var presenter: CustomRequirePresenter? = null
    /**
     * Built lazily by the first filter callback that continues past loading, and shown from
     * onClick only if it exists by then.
     */
    private var locationDialog: LocationSetDialog? = null

    /**
     * Full set of filter options for the city, from getFiterItemsSuccess; the price grid and the
     * location dialog are built from it.
     */
    private var filterItems: FilterItemsVo? = null
    /**
     * Options the renter selected earlier, from getRenterFiterItemsSuccess; it is set to null when
     * the user is not logged in or that load fails.
     */
    private var renterFilterItems: FilterItemsVo? = null

    private var adapter: CustomRequireAdapter? = null
    /**
     * Raised around every setText that the code makes on min_et or max_et, so the watchers in
     * initView can tell user typing from programmatic updates.
     */
    private var isUpdatingPriceText = false
    private val spanCount = 3

    /**
     * 根据选择的筛选项进行重置数据源
     */
    private val filterItemList: MutableList<FilterItem> = ArrayList()

    /**
     * Rebuilds the price grid in place. filterItemList is the same list instance the adapter was
     * built with, so it is cleared and refilled rather than replaced. Saved renter prices mark
     * matching grid items, and the stored min/max prices are copied into the two text fields.
     */
    private fun applySelectedFilters() {
        filterItemList.clear()
        val selectTemp: MutableList<FilterItem> = ArrayList()
        // 所有选择项
        val allFilterItemsVo = filterItems
        if (allFilterItemsVo != null) {
            // 填充全部的房租
            val allPriceItems = allFilterItemsVo.prices
            if (allPriceItems.isNullOrEmpty().not()) {
                for (item in allPriceItems) {
                    item.pattern = item.pattern
                    filterItemList.add(item)
                }
            }

            // 已经选择的
            val rentByDayItemsVo = renterFilterItems
            if (rentByDayItemsVo != null) {
                // 填充已经选中的租金
                val priceTemp = rentByDayItemsVo.prices
                if (priceTemp.isNullOrEmpty().not()) {
                    val item = rentByDayItemsVo.prices?.get(0)
                    // Only a range item such as "1000-3000" is parsed. The pair is written back to
                    // the stored configuration, so the block below reads it again and fills the
                    // text fields.
                    if (item != null && TextUtils.equals(item.key, "minPrice-maxPrice") && TextUtils.isEmpty(item.value).not() && item.value.contains("-")) {
                        // dropLastWhile removes a trailing empty part, so "1000-" becomes ["1000"]
                        // and the getOrNull(1) check below yields a null max; "-3000" becomes ["",
                        // "3000"] and gives a null min.
                        val priceArray = item.value.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val minPrice: Int? = if (TextUtils.isEmpty(priceArray[0]) || TextUtils.equals("null", priceArray[0])) null else priceArray[0].toInt()
                        val maxPrice: Int? = if (TextUtils.isEmpty(priceArray.getOrNull(1)) || TextUtils.equals("null", priceArray[1])) null else priceArray[1].toInt()
                        // The parsed range is stored only if a configuration object already
                        // exists; put is called with the same object after it is updated.
                        val p = CRequireConfiguration.instance.get()
                        if (p != null) {
                            p.minPrice = minPrice?.toString()
                            p.maxPrice = maxPrice?.toString()
                            CRequireConfiguration.instance.put(p)
                        }
                    }
                    // Every saved renter price item is kept for matching below, with its pattern
                    // reset to 0.
                    for (item in priceTemp) {
                        item.pattern = 0
                        selectTemp.add(item)
                    }
                }
            }

            // 标记已选中的租金项
            if (selectTemp.isNotEmpty()) {
                if (filterItemList.isNotEmpty()) {
                    for (item in filterItemList) {
                        for (item2 in selectTemp) {
                            // A grid item counts as selected only when both key and value equal a
                            // saved item, e.g. key "minPrice-maxPrice" and value "1000-3000".
                            if (TextUtils.equals(item.key, item2.key) && TextUtils.equals(item.value, item2.value)) {
                                item.isSelected = true
                            }
                        }
                    }

                }
            }


            // 从configuration 中取出上次存储的价格
            val p = CRequireConfiguration.instance.get()
            // Stored prices count only when they are non-empty and not the literal text "null",
            // which is what a null Int becomes after toString.
            if (p != null) {
                var minPrice1: Int? = null
                val maxPrice1: Int?
                if (TextUtils.isEmpty(p.minPrice).not() && TextUtils.equals("null", p.minPrice).not()) {
                    minPrice1 = p.minPrice?.toInt()
                }
                if (TextUtils.isEmpty(p.maxPrice).not() && TextUtils.equals("null", p.maxPrice).not()) {
                    maxPrice1 = p.maxPrice?.toInt()
                } else {
                    maxPrice1 = null
                }
                var keyStr: String
                var valueStr: String
                // With both bounds, e.g. min 1000 and max 3000, this gives key "minPrice-maxPrice"
                // and value "1000-3000", which can match a range item in the grid.
                if (minPrice1 != null && maxPrice1 != null) {
                    keyStr = "minPrice-maxPrice"
                    valueStr = minPrice1.toString() + "-" + maxPrice1.toString()
                } else {
                    keyStr = "minPrice"
                    valueStr = maxPrice1.toString()
                }
                // The stored range marks grid items only when no renter selection did, so a renter
                // selection takes priority.
                if (selectTemp.isEmpty()) {
                    if (!filterItemList.isEmpty()) {
                        filterItemList.forEach {
                            if (TextUtils.equals(it.key, keyStr) && TextUtils.equals(it.value, valueStr)) {
                                it.isSelected = true
                            }
                        }
                    }
                }
                // The flag stays raised while both fields are written, so setText does not clear
                // the grid selection that was just marked.
                isUpdatingPriceText = true
                if (minPrice1 != null) {
                    findViewById<EditText>(R.id.min_et).setText(minPrice1.toString())
                }
                if (maxPrice1 != null) {
                    findViewById<EditText>(R.id.max_et).setText(maxPrice1.toString())
                }
                isUpdatingPriceText = false
            }
        }

    }

    /**
     * Turns ids into their decimal strings for the configuration; null or empty input gives an
     * empty list.
     */
    private fun List<Int>?.toStringList(): List<String> {
        val temp: MutableList<String> = ArrayList()
        if (this != null && this.isNotEmpty()) {
            for (integer in this) {
                temp.add(integer.toString())
            }
        }
        return temp
    }

    /**
     * Sets up the title bar, the ad image height, the price grid with its adapter and the two
     * price fields, and routes clicks on the location view and the find button to onClick.
     */
    private fun initView() {
        findViewById<CommonTitleBar>(R.id.titlebar).setListener { view, action, msg ->
            if (action == 2) {
                finish()
            }
        }
        // Runs once before the first draw, when the real width is known, then removes itself so
        // later layouts keep the height.
        findViewById<ImageView>(R.id.iv_top_ad).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                findViewById<ImageView>(R.id.iv_top_ad).viewTreeObserver.removeOnPreDrawListener(this)
                val width: Double = findViewById<ImageView>(R.id.iv_top_ad).width.toDouble()
                // 按宽度等比设置广告图高度
                findViewById<ImageView>(R.id.iv_top_ad).layoutParams.height = (width * 0.18933333333333333).toInt()
                return true
            }
        })

        // Placeholder text, shown again whenever no location text is known.
        findViewById<TextSpinnerForm>(R.id.location_view).titleView.text = "你想住哪儿?"
        // price grid
        findViewById<RecyclerView>(R.id.rv_rent_price).layoutManager = GridLayoutManager(this, spanCount)
        // Turned off so the grid scrolls together with its parent instead of scrolling on its own.
        findViewById<RecyclerView>(R.id.rv_rent_price).isNestedScrollingEnabled = false
        // The adapter keeps the same list that applySelectedFilters later clears and refills.
        adapter = CustomRequireAdapter(this, filterItemList)
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_rent_price))
        adapter?.openLoadAnimation(3)
        adapter?.isFirstOnly(true)
        adapter?.setEnableLoadMore(false)
        adapter?.disableLoadMoreIfNotFullPage()
        // A tap on a grid item copies its range into the text fields through onPriceItemSelected.
        adapter?.listener = CustomRequireAdapter.OnFilterItemSelectedListener {
            onPriceItemSelected(it)
        }
        // 输入最低房租
        findViewById<EditText>(R.id.min_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Do Nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do Nothing
            }

            // Typing into the min field clears the grid selection, because a typed price no longer
            // matches a preset. Empty text and writes made with isUpdatingPriceText raised leave
            // the selection as it is.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s).not()) {
                    if (isUpdatingPriceText.not()) {
                        adapter?.clearSelection()
                    }
                }
            }

        })
        // 输入最高房租
        findViewById<EditText>(R.id.max_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Do Nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do Nothing
            }

            // Same rule as the min field: a user-typed max price clears the grid selection.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s).not()) {
                    if (isUpdatingPriceText.not()) {
                        adapter?.clearSelection()
                    }
                }
            }

        })

        findViewById<TextSpinnerForm>(R.id.location_view).setOnClickListener(this)
        findViewById<Button>(R.id.btn_find).setOnClickListener(this)
    }

    /**
     * Fills both price fields from a tapped grid item and hides the keyboard. Missing bounds
     * default to 0 and 50000; e.g. "-3000" gives 0 and 3000, "1000-" gives 1000 and 50000. Any
     * item that is not a range gives 0 and 50000.
     */
    private fun onPriceItemSelected(item: FilterItem?) {
        if (item != null) {
            isUpdatingPriceText = true
            if (TextUtils.equals(item.key, "minPrice-maxPrice") && TextUtils.isEmpty(item.value).not() && item.value.contains("-")) {
                // Split as in applySelectedFilters, so a trailing empty part is dropped before
                // indexing.
                val priceArray = item.value.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val minPrice = if (TextUtils.isEmpty(priceArray[0]) || TextUtils.equals("null", priceArray[0])) 0 else priceArray[0].toInt()
                val maxPrice = if (TextUtils.isEmpty(priceArray.getOrNull(1)) || TextUtils.equals("null", priceArray[1])) 50000 else priceArray[1].toInt()
                findViewById<EditText>(R.id.min_et).setText(minPrice.toString())
                findViewById<EditText>(R.id.max_et).setText(maxPrice.toString())
            } else {
                findViewById<EditText>(R.id.min_et).setText("0")
                findViewById<EditText>(R.id.max_et).setText("50000")
            }

            isUpdatingPriceText = false
            KeyboardUtils.hideSoftKeyboard(this)
        }
    }

    /**
     * Works out the location selection and its label from the renter's saved district/area and
     * subway/station choices. Stored ids fill any list left empty. The label goes on the location
     * view, and any non-empty lists and label are written back to the configuration. Nothing
     * happens until filterItems holds districtSubway data.
     */
    fun convertLocation() {
        if (filterItems != null) {
            val allItems = filterItems?.districtSubway;
            if (allItems != null) {
                val selListDistrict = ArrayList<String>()//当前已选择的区县列表
                val selListArea = ArrayList<String>()//当前已选择的商圈列表
                val selDistrict = HashMap<String, List<FilterItem>>()//当前已选择的区县map
                val selArea = HashMap<String, List<FilterItem>>()//当前已选择的商圈map
                val selListSubway = ArrayList<String>()//当前已选择的地铁线列表
                val selListStation = ArrayList<String>()//当前已选择的地铁站列表
                val selSubway = HashMap<String, List<FilterItem>>() //当前已选择的地铁线map
                val selStation = HashMap<String, List<FilterItem>>()//当前已选择的地铁站map

                val rentByTimeItems = renterFilterItems;
                if (rentByTimeItems != null) {
                    val rentDistricSub = rentByTimeItems.districtSubway;
                    if (rentDistricSub != null) {
                        //如果已选择
                        if (allItems.districts.isNullOrEmpty().not() && rentDistricSub.districts.isNullOrEmpty().not()) {
                            //1.遍历所有列表
                            for (districtItem in allItems.districts) {
                                //2.遍历已经选择的区县和商圈列表
                                for (districtRentItem in rentDistricSub.districts) {
                                    // A saved district is used only if it still appears in the
                                    // full list with the same key and value.
                                    if (TextUtils.equals(districtItem.key, districtRentItem.key) && TextUtils.equals(districtItem.value, districtRentItem.value)) {
                                        //3.匹配key值 找到当前所有区县选中项, 保存选中区县
                                        selListDistrict.add(districtRentItem.value)

                                        //4.区县和商圈要对应填充,当商圈有列表时保存。 否则自身保存
                                        //注意：要另一个map 获取区县名称也要保存
                                        if (districtRentItem.children.isNullOrEmpty().not()) {
                                            // selDistrict is keyed by the district value and
                                            // selArea by its display name; both hold the same
                                            // children, and the name-keyed map feeds the label
                                            // built below.
                                            selDistrict.put(districtRentItem.value, districtRentItem.children)
                                            selArea.put(districtRentItem.name, districtRentItem.children)
                                        } else {
                                            selDistrict.put(districtRentItem.value, ArrayList())
                                            selArea.put(districtRentItem.name, ArrayList())
                                        }
                                    }
                                }
                            }
                            // Area ids are the non-empty values of the children of every matched
                            // district.
                            if (selListDistrict.isNotEmpty() && selDistrict.isNotEmpty()) {
                                for (it in selDistrict) {
                                    for (item2 in it.value) {
                                        if (TextUtils.isEmpty(item2.value).not()) {
                                            selListArea.add(item2.value)
                                        }
                                    }
                                }

                            }
                        }
                        //地铁线地铁站列表
                        if (allItems.subways.isNullOrEmpty().not() && rentDistricSub.subways.isNullOrEmpty().not()) {
                            //1.遍历所有列表
                            for (subwayLevel1Item in allItems.subways) {
                                //2.遍历已经选择的地铁线和地铁站列表
                                for (subwayLevel1Item2 in rentDistricSub.subways) {
                                    // A saved subway line is used only if it still appears in the
                                    // full list with the same key and value.
                                    if (TextUtils.equals(subwayLevel1Item.key, subwayLevel1Item2.key) && TextUtils.equals(subwayLevel1Item.value, subwayLevel1Item2.value)) {
                                        //3.匹配key值 找到当前所有地铁线选中项, 保存选中地铁线
                                        selListSubway.add(subwayLevel1Item2.value)

                                        //4.地铁线和地铁站要对应填充,当地铁站有列表时保存。 否则自身保存
                                        //注意：要另一个map 获取地铁线名称也要保存
                                        if (subwayLevel1Item2.children.isNullOrEmpty().not()) {
                                            selSubway.put(subwayLevel1Item2.value, subwayLevel1Item2.children)
                                            selStation.put(subwayLevel1Item2.name, subwayLevel1Item2.children)
                                        } else {
                                            selSubway.put(subwayLevel1Item2.value, ArrayList())
                                            selStation.put(subwayLevel1Item2.name, ArrayList())
                                        }
                                    }
                                }
                            }
                            // Station ids are the non-empty values of the children of every
                            // matched subway line.
                            if (selListSubway.isNotEmpty() && selSubway.isNotEmpty()) {
                                for (it in selSubway) {
                                    for (item2 in it.value) {
                                        if (TextUtils.isEmpty(item2.value).not()) {
                                            selListStation.add(item2.value)
                                        }
                                    }
                                }

                            }
                        }

                    }
                }

                var localStr: String? = null
                // 再对selArea 或者 selStation的list进行遍历
                if (selArea.isNotEmpty()) {
                    selArea.forEach {
                        val key = it.key
                        var valueStr = ""
                        it.value.forEachIndexed { index, item2 ->
                            valueStr = valueStr + if (index == 0) item2.name else ("," + item2.name)
                        }
                        localStr = if (TextUtils.isEmpty(valueStr).not()) "$key:$valueStr" else key
                    }
                } else if (selStation.isNotEmpty()) {
                    selStation.forEach {
                        val key = it.key
                        var valueStr = ""
                        it.value.forEachIndexed { index, item2 ->
                            valueStr = valueStr + if (index == 0) item2.name else ("," + item2.name)
                        }
                        localStr = if (TextUtils.isEmpty(valueStr).not()) "$key:$valueStr" else key
                    }
                }
                //从configuration 中取出上次存储的locationStr
                val p = CRequireConfiguration.instance.get()
                if (p != null) {
                    // 如果所选均为空，且buffer数据不为空
                    val districtIdsBuff = p.districtIds
                    // Stored ids are used only when nothing was matched from the renter's
                    // selection; the same rule holds for areas, subways and stations below.
                    if (districtIdsBuff != null) {
                        if (selListDistrict.isEmpty() && districtIdsBuff.isNotEmpty()) {
                            selListDistrict.addAll(districtIdsBuff)
                        }
                    }
                }
                if (p != null) {
                    val areaIdsBuff = p.areaIds
                    if (areaIdsBuff != null) {
                        if (selListArea.isEmpty() && areaIdsBuff.isNotEmpty()) {
                            selListArea.addAll(areaIdsBuff)
                        }
                    }
                }
                if (p != null) {
                    val subwayIdsBuff = p.subwayIds
                    if (subwayIdsBuff != null) {
                        if (selListSubway.isEmpty() && subwayIdsBuff.isNotEmpty()) {
                            selListSubway.addAll(subwayIdsBuff)
                        }
                    }
                }
                if (p != null) {
                    val stationIdsBuff = p.stationIds
                    if (stationIdsBuff != null) {
                        if (selListStation.isEmpty() && stationIdsBuff.isNotEmpty()) {
                            selListStation.addAll(stationIdsBuff)
                        }
                    }
                }
                // A stored non-null location text replaces the label built from the renter's
                // selection.
                if (p != null) {
                    val localStrBuff = p.locationStr
                    if (localStrBuff != null) {
                        localStr = localStrBuff
                    }
                }
                if (TextUtils.isEmpty(localStr)) {
                    findViewById<TextSpinnerForm>(R.id.location_view).titleView.text = "你想住哪儿?"
                } else {
                    findViewById<TextSpinnerForm>(R.id.location_view).titleView.text = localStr
                }
                // Only non-empty lists and a non-empty label are written, so stored values are
                // never blanked here.
                if (selListDistrict.isNotEmpty() || selListArea.isNotEmpty() || selListSubway.isNotEmpty() || selListStation.isNotEmpty()) {
                    val p = CRequireConfiguration.instance.get()
                    if (p != null) {
                        if (selListDistrict.isNotEmpty()) {
                            p.districtIds = selListDistrict
                        }
                        if (selListArea.isNotEmpty()) {
                            p.areaIds = selListArea
                        }
                        if (selListSubway.isNotEmpty()) {
                            p.subwayIds = selListSubway
                        }
                        if (selListStation.isNotEmpty()) {
                            p.stationIds = selListStation
                        }
                        if (TextUtils.isEmpty(localStr).not()) {
                            p.locationStr = localStr
                        }
                        CRequireConfiguration.instance.put(p)
                    }
                }
            }
        }
    }


    override fun getContext(): Context {
        return this
    }

    /**
     * The filter request starts before the views are built; the callbacks that use the views come
     * later through the presenter.
     */
    override fun init() {
        presenter = CustomizationPresenterImpl(this)
        presenter?.loadFilterItems(GDMapUtil.cityCode.toString())
        initView()
    }

    override fun setPresenter(presenter: CustomRequirePresenter?) {
        this.presenter = presenter
    }

    /**
     * Stores the picked district and area ids as strings with no coordinates, shows desc as the
     * location text and closes the dialog if it is open.
     */
    override fun updateLocation(locationPickerView: LocationPickerView?, districtIds: List<Int>?, areaIds: List<Int>?, type: Int, desc: String) {
        CRequireConfiguration.instance.setLocation(districtIds.toStringList(), areaIds.toStringList(), null, type, desc)
        updateLocationText(type, desc)
        val dialog = locationDialog
        if (dialog != null) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Stores the current coordinates with no district or area ids, then updates the label and
     * closes the dialog the same way as updateLocation.
     */
    override fun updateCurrentLocation(locationPickerView: LocationPickerView?, latLng: LatLng?, type: Int, desc: String) {
        CRequireConfiguration.instance.setLocation(null, null, latLng, type, desc)
        updateLocationText(type, desc)
        val dialog = locationDialog
        if (dialog != null) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun saveCustomRequireSuccess() {
        // Do Nothing
    }

    fun loadErro() {
        findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).show(3)
    }

    override fun loadStart() {
        findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).show(1)
    }

    fun loadSuccess() {
        findViewById<MGMultiStatusRelativeLayout>(R.id.status_layout).showContent()
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
        locationDialog?.release()
        // Matches the register call in onCreate, so events stop reaching this page once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * A later step can post this event with isNeedFinish set to close this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CustomRequireOneEvent) {
        if (event.isNeedFinish) {
            finish()
        }

    }

    /**
     * An empty desc brings back the placeholder text instead of a blank title.
     */
    fun updateLocationText(type: Int, desc: String) {
        if (findViewById<TextSpinnerForm>(R.id.location_view) != null) {
            if (TextUtils.isEmpty(desc)) {
                findViewById<TextSpinnerForm>(R.id.location_view).titleView.text = "你想住哪儿?"
            } else {
                findViewById<TextSpinnerForm>(R.id.location_view).titleView.text = desc
            }
        }

    }

    /**
     * For a user who is not logged in there is no saved renter selection, so the page fills the
     * grid and location from the full list and the stored configuration only. For a logged-in user
     * this only stores the full list and waits for the renter callbacks.
     */
    override fun getFiterItemsSuccess(filterItemsVo: FilterItemsVo?) {
        filterItems = filterItemsVo
        if (!AppConfig.isLogin()) {
            loadSuccess()
            renterFilterItems = null
            applySelectedFilters()
            convertLocation()
            // The dialog is created once and built from the full district and subway data.
            if (locationDialog == null) {
                locationDialog = LocationSetDialog(this, filterItems?.districtSubway)
                locationDialog?.setFilterActionListener(this)
            }
        }
    }

    /**
     * Shows the error state of the status layout; the grid, location and dialog are not set up on
     * this path.
     */
    override fun getFiterItemsErro(msg: String) {
        loadErro()
    }

    override fun getRenterFiterItemsSuccess(filterItemsVo: FilterItemsVo?) {
        loadSuccess()
        renterFilterItems = filterItemsVo
        applySelectedFilters()
        convertLocation()
        if (locationDialog == null) {
            locationDialog = LocationSetDialog(this, filterItems?.districtSubway)
            locationDialog?.setFilterActionListener(this)
        }
    }

    /**
     * A failed renter load still shows content, using the full list and the stored configuration
     * alone.
     */
    override fun getRentFiterItemsErro(msg: String) {
        loadSuccess()
        renterFilterItems = null
        applySelectedFilters()
        convertLocation()
        if (locationDialog == null) {
            locationDialog = LocationSetDialog(this, filterItems?.districtSubway)
            locationDialog?.setFilterActionListener(this)
        }
    }

    /**
     * Navigates to home after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        HomeRouteFactory.newRequest().build().navigate(this)
    }

    /**
     * The location view opens the dialog if it exists and is not already showing. The find button
     * checks both prices and requires a stored location text before moving to the next step.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextSpinnerForm>(R.id.location_view)) {
            val dialog = locationDialog
            if (dialog != null) {
                if (dialog.isShowing.not()) {
                    dialog.show()
                }
            }
        }
        if (v == findViewById<Button>(R.id.btn_find)) {
            val minStr: String? = findViewById<EditText>(R.id.min_et).text.toString().trim()
            val maxStr: String? = findViewById<EditText>(R.id.max_et).text.toString().trim()
            if (TextUtils.isEmpty(minStr)) {
                ToastUtils.showShort("请输入最低价格")
                return
            }
            if (TextUtils.isEmpty(maxStr)) {
                ToastUtils.showShort("请输入最高价格")
                return
            }

            val minPrice = minStr!!.toInt()
            val maxPrice = maxStr!!.toInt()
            // Rejects an empty or reversed range; e.g. min 3000 with max 3000 is refused, as is
            // any max above 50000, e.g. 60000.
            if (minPrice >= maxPrice) {
                ToastUtils.showShort("最低价格必须小于最高价格")
                return
            }
            if (maxPrice > 50000) {
                ToastUtils.showShort("最高价格不能超过50000")
                return
            }
            // Starts from the stored configuration when there is one, so location ids and text
            // chosen earlier are kept with the new prices.
            var paramConfig = CustomRequireParam();
            val cr = CRequireConfiguration.instance.get()
            if (cr != null) {
                paramConfig = cr
            }
            paramConfig.cityId = GDMapUtil.cityCode.toString()
            paramConfig.minPrice = minPrice.toString()
            paramConfig.maxPrice = maxPrice.toString()
            CRequireConfiguration.instance.put(paramConfig)
            if (TextUtils.isEmpty(paramConfig?.locationStr).not()) {
                CRequireConfiguration.instance.put(paramConfig)
                // The next step receives both the full filter set and the renter's selection,
                // which may be null.
                CustomRequireTwoRouter.builder()
                        .setAllFilterItems(filterItems)
                        .setSelectedFilterItems(renterFilterItems)
                        .build().navigate(this)
            } else {
                ToastUtils.showShort("请选择居住位置")
            }
        }
    }

    fun baseLoadStart() {
    }

    fun baseLoadEnd() {
    }

    /**
     * The layout must be set before init, because init builds the views with findViewById; route
     * injection and EventBus registration happen before the presenter starts loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_require_one)
        RouteTable.inject(this)
        EventBus.getDefault().register(this)
        init()
    }
}
