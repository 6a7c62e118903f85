// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_custom_require_two
// (the removed Gradle plugin generated them from the layout).
package kotlinx.android.synthetic.main.activity_custom_require_two

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmetor.widget.mgitem.TextSpinnerForm
import com.oblabex.renter.common.widget.CommonTitleBar
import com.oblabex.renter.custom.R

/**
 * Calls findViewById on every access; the plugin's synthetic properties cache each view per
 * activity.
 */
val Activity.titlebar: CommonTitleBar get() = findViewById(R.id.titlebar)
val Activity.check_contact_landlord: CheckBox get() = findViewById(R.id.check_contact_landlord)
val Activity.check_in_time_view: TextSpinnerForm get() = findViewById(R.id.check_in_time_view)
val Activity.rv_rent_type: RecyclerView get() = findViewById(R.id.rv_rent_type)
val Activity.rv_house_type: RecyclerView get() = findViewById(R.id.rv_house_type)
val Activity.rv_other_require: RecyclerView get() = findViewById(R.id.rv_other_require)
val Activity.btn_find: TextView get() = findViewById(R.id.btn_find)
