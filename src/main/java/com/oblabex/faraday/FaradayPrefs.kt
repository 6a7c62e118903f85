/*
 * Context extensions for the "app" value in the private "app_pref" preferences, for reading the
 * saved city name and for opening the city picker.
 */
package com.oblabex.faraday

import android.content.Context
import android.content.Intent
import com.oblabex.renter.base.utils.SharedPreferencesUtil
import com.oblabex.renter.business.home.view.activity.CitySelectActivity

fun Context.getCurrentCityName(): String {
    // Falls back to "上海" when no cityName has been saved.
    return SharedPreferencesUtil.newInstance(this).setSharedPreferences("HomeData").getString("cityName", "上海")
}

fun Context.getAppName(): String? {
    return getSharedPreferences("app_pref", Context.MODE_PRIVATE)
        .getString("app", null)
}

fun Context.setAppName(name: String) {
    getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit().putString("app", name).apply()
}

fun Context.openCitySelect(): Map<String, Any?> {
    startActivity(Intent(this, CitySelectActivity::class.java))
    // Returns at once after starting the picker, so the result never carries the selected city.
    return emptyMap()
}
