/*
 * Collects a renter's requirement (rent types, house types, other labels, check-in time and
 * whether landlords may contact them) and submits it. onCreate sets the layout, injects the route
 * arguments, creates the presenter and quick-login helper, builds the three grids in initView,
 * then runs bindFilterData. initFilterItems fills the four option lists from allFilterItemsVo and
 * flips each item's isSelected flag, taking selections first from selectedFilterItemsVo and
 * otherwise from the requirement stored in CRequireConfiguration. On submit, btn_find merges the
 * chosen values into that stored requirement and then saves it through the presenter, saves it
 * after a quick login, or goes straight to the result screen.
 */
package com.oblabex.renter.custom.view.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.GridLayoutManager

import com.garmetor.android.aladdin.RouteTable
import com.garmetor.android.aladdin.annotation.Arg
import com.garmetor.android.aladdin.annotation.Route
import com.oblabex.renter.base.component.BaseActivity
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.data.User
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.base.utils.GIOUtil
import com.oblabex.renter.base.utils.ToastUtils
import com.oblabex.renter.common.model.FilterItem
import com.oblabex.renter.common.model.FilterItemsVo
import com.oblabex.renter.common.model.GrowingIOEvent
import com.oblabex.renter.common.model.event.CityChangeEvent
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack
import com.oblabex.renter.common.quicklogin.QuickLoginUtil
import com.oblabex.renter.common.utils.GDMapUtil
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.adapter.CustomRequireAdapter
import com.oblabex.renter.custom.contract.CustomRequirePresenter
import com.oblabex.renter.custom.contract.CustomRequireView
import com.oblabex.renter.custom.data.CRequireConfiguration
import com.oblabex.renter.custom.data.CustomRequireOneEvent
import com.oblabex.renter.custom.data.CustomRequireParam
import com.oblabex.renter.custom.presenter.CustomizationPresenterImpl

import kotlinx.android.synthetic.main.activity_custom_require_two.*

import org.greenrobot.eventbus.EventBus

@Route("/custom/customrequiretwo")
class CustomRequireTwoActivity : BaseActivity(), CustomRequireView, View.OnClickListener {

    /**
     * Created in init, can be replaced through setPresenter, and destroyed in onDestroy;
     * saveCustomRequire on it leads to saveCustomRequireSuccess.
     */
    private var presenter: CustomRequirePresenter? = null
    private var rentTypeAdapter: CustomRequireAdapter? = null
    private var houseTypeAdapter: CustomRequireAdapter? = null
    private var otherRequireAdapter: CustomRequireAdapter? = null
    /**
     * Value string of the chosen check-in item. It is set from the route selection, the stored
     * requirement or the picker dialog, and it is read when the dialog reopens and at submit.
     */
    private var checkInTime: String? = null
    private var quickLoginUtil: QuickLoginUtil? = null
    /**
     * Built on first use and kept for later opens.
     */
    private var checkInTimeDialog: FilterPickerDialog? = null
    /**
     * Column count shared by all three grids.
     */
    private var spanCount = 3
    /**
     * These four lists are cleared and refilled by initFilterItems, which also sets each item's
     * isSelected flag in place.
     */
    private val rentTypeItems = mutableListOf<FilterItem>()
    private val houseTypeItems = arrayListOf<FilterItem>()
    private val otherRequireItems = arrayListOf<FilterItem>()
    private val checkInTimeItems = mutableListOf<FilterItem>()

    /**
     * Full set of options. When it is null, initFilterItems returns with all four lists empty.
     */
    @Arg("all_filter_items")
    var allFilterItemsVo: FilterItemsVo? = null

    /**
     * Options picked earlier. When a section has none, the stored requirement decides that
     * section's selection.
     */
    @Arg("select_filter_items")
    var selectedFilterItemsVo: FilterItemsVo? = null

    /**
     * Works in two passes: the first builds the option lists and the second marks selections.
     * Because isSelected is only ever set to true here, an item that arrives already selected
     * stays selected.
     */
    private fun initFilterItems() {
        rentTypeItems.clear()
        houseTypeItems.clear()
        otherRequireItems.clear()
        checkInTimeItems.clear()
        val rentTypeItemsSelect = arrayListOf<FilterItem>()
        val houseTypeItemSelect = arrayListOf<FilterItem>()
        val otherItems = arrayListOf<FilterItem>()
        val timeItems = arrayListOf<FilterItem>()
        // apply returns its receiver, so the elvis return fires only when allFilterItemsVo is
        // null, which skips all marking and leaves the placeholder title.
        allFilterItemsVo?.apply {
            houseType?.apply {
                if (isNotEmpty()) {
                    // houseType holds groups whose children carry the options. Each child with key
                    // rentTypes or houseTypes takes its group's pattern and goes to the matching
                    // list; children with any other key are dropped.
                    forEach { filterItem ->
                        filterItem.children.forEach { item ->
                            if (TextUtils.equals(item.key, "rentTypes")) {
                                item.pattern = filterItem.pattern
                                rentTypeItems.add(item)
                            }
                            if (TextUtils.equals(item.key, "houseTypes")) {
                                item.pattern = filterItem.pattern
                                houseTypeItems.add(item)
                            }
                        }
                    }

                }
            }
            moreFilters?.apply {
                if (isNotEmpty()) {
                    forEach {
                        if (TextUtils.equals(it.key, "roomLabels")) {
                            // Every roomLabels item gets pattern 1 and every checkInTime item gets
                            // pattern 0, whatever they held before.
                            it.pattern = 1
                            otherRequireItems.add(it)
                        }
                    }
                }
            }
            checkInTimes?.apply {
                if (isNotEmpty()) {
                    forEach {
                        if (TextUtils.equals(it.key, "checkInTime")) {
                            it.pattern = 0
                            checkInTimeItems.add(it)
                        }
                    }
                }
            }
        } ?: return
        // Same walk over the selected options, but the results go into the local *Select lists,
        // which are used only for matching by key and value.
        selectedFilterItemsVo?.apply {
            houseType?.apply {
                if (isNotEmpty()) {
                    forEach { filterItem ->
                        filterItem.children.forEach { item ->
                            if (TextUtils.equals(item.key, "rentTypes")) {
                                item.pattern = filterItem.pattern
                                rentTypeItemsSelect.add(item)
                            }
                            if (TextUtils.equals(item.key, "houseTypes")) {
                                item.pattern = filterItem.pattern
                                houseTypeItemSelect.add(item)
                            }
                        }
                    }

                }
            }
            moreFilters?.apply {
                if (isNotEmpty()) {
                    forEach {
                        if (TextUtils.equals(it.key, "roomLabels")) {
                            it.pattern = 1
                            otherItems.add(it)
                        }
                    }
                }
            }
            checkInTimes?.apply {
                if (isNotEmpty()) {
                    // store the first selected check-in time in the saved requirement
                    this[0]?.let { firstTime ->
                        CRequireConfiguration.getInstance()?.get()?.apply {
                            // The value of the first entry is written into the stored requirement
                            // even if that entry's key is not checkInTime. It is saved only when a
                            // stored requirement already exists.
                            checkInTime = firstTime.value
                            CRequireConfiguration.getInstance()?.put(this)
                        }
                    }
                    forEach {
                        if (TextUtils.equals(it.key, "checkInTime")) {
                            it.pattern = 0
                            timeItems.add(it)
                        }
                    }
                }
            }
        }
        // An option is marked when any selected item has the same key and value; for example, a
        // rentTypes option with value "2" matches a selected rentTypes child with value "2".
        if (rentTypeItemsSelect.isNotEmpty()) {
            rentTypeItems.forEach {
                rentTypeItemsSelect.forEach { t ->
                    if (TextUtils.equals(it.key, t.key) && TextUtils.equals(it.value, t.value)) {
                        it.isSelected = true
                    }
                }
            }
        }
        if (houseTypeItemSelect.isNotEmpty()) {
            houseTypeItems.forEach {
                houseTypeItemSelect.forEach { t ->
                    if (TextUtils.equals(it.key, t.key) && TextUtils.equals(it.value, t.value)) {
                        it.isSelected = true
                    }
                }
            }
        }
        if (otherItems.isNotEmpty()) {
            otherRequireItems.forEach {
                otherItems.forEach { t ->
                    if (TextUtils.equals(it.key, t.key) && TextUtils.equals(it.value, t.value)) {
                        it.isSelected = true
                    }
                }
            }
        }
        if (timeItems.isNotEmpty()) {
            checkInTimeItems.forEach {
                timeItems.forEach { t ->
                    if (TextUtils.equals(it.key, t.key) && TextUtils.equals(it.value, t.value)) {
                        it.isSelected = true
                        // If several selected times match, the last match sets checkInTime.
                        checkInTime = it.value
                    }
                }
            }
        }
        // This is the fallback from the stored requirement. If getInstance or get returns null,
        // none of the steps below run, including the title update.
        CRequireConfiguration.getInstance()?.get()?.apply {
            // Inside apply this checkInTime is the stored requirement's field. It is used only
            // when the route selection gave no check-in time.
            if (checkInTime != null) {
                if (timeItems.isEmpty()) {
                    for (it in checkInTimeItems) {
                        if (!TextUtils.isEmpty(it.value) && TextUtils.equals(it.value, checkInTime)) {
                            it.isSelected = true
                            this@CustomRequireTwoActivity.checkInTime = it.value
                        }
                    }
                }
            }
            // The title stays the placeholder unless an option's value equals checkInTime; the
            // last matching option's name wins.
            this@CustomRequireTwoActivity.checkInTime?.apply {
                var title = "预计入住时间呢?"
                for (it in checkInTimeItems) {
                    if (!TextUtils.isEmpty(it.value) && TextUtils.equals(it.value, this)) {
                        title = it.name

                    }
                }
                check_in_time_view.titleView.text = title

            }
            // The stored rentTypes are plain value strings matched against each option's value;
            // stored ["1","3"] marks the options whose values are "1" and "3". This applies only
            // when the route arguments selected no rent type.
            rentTypes?.apply {
                if (rentTypeItemsSelect.isEmpty()) {
                    for (it in rentTypeItems) {
                        forEach { t ->
                            if (TextUtils.equals(it.value, t)) {
                                it.isSelected = true
                            }
                        }
                    }
                }
            }
            houseTypes?.apply {
                if (houseTypeItemSelect.isEmpty()) {
                    for (it in houseTypeItems) {
                        forEach { t ->
                            if (TextUtils.equals(it.value, t)) {
                                it.isSelected = true
                            }
                        }
                    }
                }
            }
            moreFilters?.apply {
                if (otherItems.isEmpty()) {
                    for (it in otherRequireItems) {
                        forEach { t ->
                            if (TextUtils.equals(it.value, t)) {
                                it.isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first call creates the dialog with the current options and selection. Later calls only
     * pass the current checkInTime back in, so a choice left after a dismiss is shown again.
     */
    private fun getCheckInTimeDialog(): FilterPickerDialog {
        if (checkInTimeDialog == null) {
            checkInTimeDialog = FilterPickerDialog(this, checkInTimeItems, checkInTime
            ) { onCheckInTimeDismiss(it) }
        } else {
            checkInTimeDialog?.setSelectedValue(checkInTime)
        }
        return checkInTimeDialog!!
    }

    /**
     * If the dialog has no selected item, the title and checkInTime stay as they were.
     */
    private fun onCheckInTimeDismiss(dialog: DialogInterface) {
        checkInTimeDialog?.selectedItem?.apply {
            check_in_time_view.titleView.text = name
            checkInTime = value

        }
    }

    /**
     * Must run after initView, because initFilterItems writes the check-in title and the adapters
     * must exist before setNewData.
     */
    private fun bindFilterData() {
        initFilterItems()
        houseTypeAdapter?.setNewData(houseTypeItems)
        otherRequireAdapter?.setNewData(otherRequireItems)
        check_contact_landlord.setOnCheckedChangeListener { buttonView, isChecked ->
            onContactLandlordChecked(buttonView, isChecked)
        }
    }

    /**
     * Only records an analytics event. The checked state itself is read from the view at submit
     * time.
     */
    private fun onContactLandlordChecked(buttonView: CompoundButton, isChecked: Boolean) {
        GIOUtil.getIntance().addGIOEvent(this, "xuqiutianxie_1_quxiaotuisong", 1, GrowingIOEvent().keyValue("xuqiutianxie_1","xuqiutianxie_1_quxiaotuisong").click().toJson())
    }

    private fun initView() {
        titlebar.setListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }
        check_in_time_view.titleView.text = "预计入住时间呢?"
        // The transparent drawable hides the default check mark. The box starts checked, so
        // needRecommend defaults to 1.
        check_contact_landlord.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
        check_contact_landlord.isChecked = true
        rv_rent_type.layoutManager = GridLayoutManager(this, spanCount)
        rv_rent_type.isNestedScrollingEnabled = false
        // Each grid's adapter starts on its own option list, and load-more is switched off because
        // each list comes in complete.
        rentTypeAdapter = CustomRequireAdapter(this@CustomRequireTwoActivity, rentTypeItems).apply {
            bindToRecyclerView(rv_rent_type)
            openLoadAnimation(3)
            isFirstOnly(true)
            setEnableLoadMore(false)
            disableLoadMoreIfNotFullPage()
        }
        rv_house_type.layoutManager = GridLayoutManager(this, spanCount)
        rv_house_type.isNestedScrollingEnabled = false
        houseTypeAdapter = CustomRequireAdapter(this@CustomRequireTwoActivity, houseTypeItems).apply {
            bindToRecyclerView(rv_house_type)
            openLoadAnimation(3)
            isFirstOnly(true)
            setEnableLoadMore(false)
            disableLoadMoreIfNotFullPage()
        }
        rv_other_require.layoutManager = GridLayoutManager(this, spanCount)
        rv_other_require.isNestedScrollingEnabled = false
        otherRequireAdapter = CustomRequireAdapter(this@CustomRequireTwoActivity, otherRequireItems).apply {
            bindToRecyclerView(rv_other_require)
            openLoadAnimation(3)
            isFirstOnly(true)
            setEnableLoadMore(false)
            disableLoadMoreIfNotFullPage()
        }
        check_in_time_view.setOnClickListener(this)
        btn_find.setOnClickListener(this)
    }

    /**
     * Called from onCreate before the views and data are set up.
     */
    override fun init() {
        presenter = CustomizationPresenterImpl(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            check_in_time_view -> {
                // With no check-in options the dialog never opens.
                if (checkInTimeItems.isNotEmpty()) {
                    getCheckInTimeDialog().show()
                }
            }
            btn_find -> {
                // A second tap in quick succession is ignored, so the requirement is not submitted
                // twice.
                if (AppUtil.isFastDoubleClick()) {
                    return
                }
                GIOUtil.getIntance().addGIOEvent(this, "xuqiutianxie_1_chaxunjieguo", 1, GrowingIOEvent().keyValue("xuqiutianxie_1","xuqiutianxie_1_chaxunjieguo").click().toJson())
                // Starting from the stored requirement keeps any fields this screen does not set;
                // a fresh CustomRequireParam is used when none is stored.
                val customRequireParam = CRequireConfiguration.getInstance()?.get()
                        ?: CustomRequireParam()
                customRequireParam.cityId = "${GDMapUtil.cityCode}"
                // A null selection from an adapter leaves the stored value in place rather than
                // clearing it.
                rentTypeAdapter?.getSelectedValues()?.apply { customRequireParam.rentTypes = this }
                houseTypeAdapter?.getSelectedValues()?.apply { customRequireParam.houseTypes = this }
                otherRequireAdapter?.getSelectedValues()?.apply { customRequireParam.moreFilters = this }
                checkInTime?.apply { customRequireParam.checkInTime = this }
                // 1 when the contact box is checked, otherwise 0.
                customRequireParam.needRecommend = 0
                if (check_contact_landlord?.isChecked == true) {
                    customRequireParam.needRecommend = 1
                }
                // A rent type is required. The check comes before the put below, so a rejected
                // submit stores nothing.
                if (customRequireParam.rentTypes.isNullOrEmpty()) {
                    ToastUtils.showShort("请选择出租类型")
                    return
                }
                // Stored before any save or login, so the stored requirement is updated even if
                // the later save fails or login is abandoned.
                CRequireConfiguration.getInstance()?.put(customRequireParam)
                // Logged-in users save directly. Guests who allow contact must log in first, and
                // other guests skip the server save.
                if (AppConfig.isLogin()) {
                    presenter?.saveCustomRequire(customRequireParam)
                } else {
                    if (customRequireParam.needRecommend == 1) {
                        // Only a successful login saves the requirement; on failure the screen
                        // stays open and nothing else happens.
                        quickLoginUtil?.showQuickLoginDialog("留下你的联系方式", "", object : QuickLoginCallBack {
                            override fun loginSuccess(user: User) {
                                presenter?.saveCustomRequire(customRequireParam)
                            }
                            override fun loginFail() {

                            }
                        })
                    } else {
                        // Same finishing steps as saveCustomRequireSuccess, but with no server
                        // save.
                        ToastUtils.showShort("提交成功")
                        EventBus.getDefault().post(CityChangeEvent(null, true))
                        EventBus.getDefault().post(CustomRequireOneEvent(TAG, true))
                        CustomRequireResultRouter.builder().build().navigate(this)
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_require_two)
        RouteTable.inject(this)
        // Created before init and initView so the submit path can use it.
        quickLoginUtil = QuickLoginUtil(this)
        init()
        initView()
        bindFilterData()
    }

    /**
     * Releases the presenter and the quick-login subscription when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
        quickLoginUtil?.destroyBaseSubscriber()
    }

    /**
     * Shows the base loading indicator; baseLoadEnd hides it again.
     */
    fun baseLoadStart() {
        loading(true)
    }

    fun baseLoadEnd() {
        cancelLoading()
    }

    override fun loadStart() {
    }

    fun loadSuccess() {

    }

    fun loadErro() {

    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override fun getContext(): Context {
        return this
    }

    override fun setPresenter(presenter: CustomRequirePresenter?) {
        this.presenter = presenter
    }

    /**
     * Filter results from the presenter change nothing here, since the options come only from the
     * route arguments.
     */
    override fun getFiterItemsSuccess(data: FilterItemsVo?) {

    }

    override fun getFiterItemsErro(msg: String) {

    }

    override fun getRenterFiterItemsSuccess(data: FilterItemsVo?) {

    }

    override fun getRentFiterItemsErro(msg: String) {

    }

    /**
     * Runs after the presenter saves. It posts the city and requirement events, opens the result
     * screen and finishes, so going back skips this screen.
     */
    override fun saveCustomRequireSuccess() {
        ToastUtils.showShort("提交成功")
        EventBus.getDefault().post(CityChangeEvent(null, true))
        EventBus.getDefault().post(CustomRequireOneEvent(TAG, true))
        CustomRequireResultRouter.builder().build().navigate(this)
        finish()
    }
}
