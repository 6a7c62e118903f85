/*
 * Shows a bottom dialog that wraps a LocationPickerView and passes the user's district, subway or
 * current-location choice to a FilterActionListener. The content view is inflated in init and
 * attached in onCreate. onCreate also sizes the window and then sets up the picker: it preselects
 * ids from the stored CRequireConfiguration parameter and gives it the DistrictSubwayVo. The
 * picker calls back into this dialog, which forwards each event unchanged. release drops the
 * listener, and clearData empties and forgets the district data.
 */
package com.oblabex.renter.custom.view.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.amap.api.maps.model.LatLng
import com.oblabex.renter.common.model.FilterItemsVo.DistrictSubwayVo
import com.oblabex.renter.common.widget.LocationPickerView
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.data.CRequireConfiguration
import com.oblabex.renter.custom.data.CustomRequireParam

class LocationSetDialog(mContext: Context, private var districtSubwayVo: DistrictSubwayVo?) : Dialog(mContext, R.style.location_picker_dialog), LocationPickerView.OnLocationSetListener {
    private var savedDistrictSubwayVo: DistrictSubwayVo? = null

    private val context: Context
    private val contentView: View
    private var locationPicker: LocationPickerView? = null

    private var filterActionListener: FilterActionListener? = null

    /**
     * Turns string ids into Ints in their original order, so a null or empty list gives an empty
     * list; a string that is not a number makes toInt throw NumberFormatException.
     */
    private fun parseIds(list: List<String>?): List<Int> {
        val ids = ArrayList<Int>()
        if (list?.isNotEmpty() == true) {
            for (id in list) {
                ids.add(id.toInt())
            }
        }
        return ids
    }

    private fun setupLocationPicker() {
        locationPicker = findViewById<LocationPickerView>(R.id.location_picker_view)
        // When no parameter is stored, an empty CustomRequireParam is used. Subway ids take
        // priority over district ids. For example, subwayIds ["3"] with stationIds ["12","15"]
        // gives selected([3], [12, 15], 1). Only when there are no subway ids are district and
        // area ids passed, with type 0. With neither, nothing is preselected.
        val customRequireParam = CRequireConfiguration.getInstance().get() ?: CustomRequireParam()
        if (customRequireParam.subwayIds?.isNotEmpty() == true) {
            locationPicker?.selected(parseIds(customRequireParam.subwayIds), parseIds(customRequireParam.stationIds), 1)
        } else {
            if (customRequireParam.districtIds?.isNotEmpty() == true) {
                locationPicker?.selected(parseIds(customRequireParam.districtIds), parseIds(customRequireParam.areaIds), 0)
            }
        }
        locationPicker?.setData(districtSubwayVo)
        locationPicker?.setOnLocationSetListener(this)
    }


    /**
     * Clears the lists in place, so any other holder of those same list objects sees them emptied
     * too. It then nulls the fields, so a later setupLocationPicker would hand the picker null
     * data.
     */
    fun clearData() {
        val districtSubwayVo = this.districtSubwayVo
        if (districtSubwayVo != null) {
            if (districtSubwayVo.districts != null) {
                districtSubwayVo.districts?.clear()
            }
            if (districtSubwayVo.subways != null) {
                districtSubwayVo.subways?.clear()
            }
            districtSubwayVo.districts = null
            districtSubwayVo.subways = null
        }
        this.districtSubwayVo = null
        val savedDistrictSubwayVo = this.savedDistrictSubwayVo
        if (savedDistrictSubwayVo != null) {
            if (savedDistrictSubwayVo.districts != null) {
                savedDistrictSubwayVo.districts?.clear()
            }
            if (savedDistrictSubwayVo.subways != null) {
                savedDistrictSubwayVo.subways?.clear()
            }
            savedDistrictSubwayVo.districts = null
            savedDistrictSubwayVo.subways = null
        }
        this.savedDistrictSubwayVo = null
    }

    fun setFilterActionListener(filterActionInterface: FilterActionListener) {
        filterActionListener = filterActionInterface
    }

    init {
        context = mContext
        // requestWindowFeature has to run before setContentView, which happens later in onCreate.
        contentView = View.inflate(context, R.layout.layout_location_set_dialog, null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)

        window?.setGravity(Gravity.BOTTOM) //底部显示

        val windowManager = window?.windowManager
        val display = windowManager?.defaultDisplay
        val lp = window?.attributes
        if (lp != null) {
            // The dialog takes half the display height; for example, 1920 px tall gives 960 px.
            // The window is also as wide as the screen and is anchored at the bottom.
            lp.height = display!!.height / 2
        }
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // Runs after setContentView, because findViewById inside it can only find the picker once
        // the content view is attached.
        setupLocationPicker()
    }

    /**
     * When no listener is set, or after release, the event is dropped.
     */
    override fun onCurrentSet(v: LocationPickerView?, currentLatLng: LatLng?, radius: Int, desc: String) {
        this.filterActionListener?.updateCurrentLocation(v, currentLatLng, radius, desc)
    }

    override fun onLocationSet(v: LocationPickerView?, firstIds: List<Int>?, secondIds: List<Int>?, type: Int, desc: String) {
        this.filterActionListener?.updateLocation(v, firstIds, secondIds, type, desc)
    }

    /** Closes the dialog and drops the listener, so a closing screen is not called back. */
    fun release() {
        filterActionListener = null
        if (isShowing) {
            dismiss()
        }
    }

    interface FilterActionListener {
        fun updateCurrentLocation(v: LocationPickerView?, currentLatLng: LatLng?, radius: Int, desc: String)
        fun updateLocation(v: LocationPickerView?, firstIds: List<Int>?, secondIds: List<Int>?, type: Int, desc: String)
    }
}
