// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_custom_require
// (the removed Gradle plugin generated them from the layout).
package kotlinx.android.synthetic.main.activity_custom_require

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmetor.widget.mgitem.TextSpinnerForm
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout
import com.oblabex.renter.common.widget.CommonTitleBar
import com.oblabex.renter.custom.R

/**
 * Only Activity receivers, and findViewById runs on every access; the plugin also covered Fragment
 * and View, and cached found views per activity.
 */
val Activity.status_layout: MGMultiStatusRelativeLayout get() = findViewById(R.id.status_layout)
val Activity.titlebar: CommonTitleBar get() = findViewById(R.id.titlebar)
val Activity.iv_top_ad: ImageView get() = findViewById(R.id.iv_top_ad)
val Activity.check_contact_landlord: CheckBox get() = findViewById(R.id.check_contact_landlord)
val Activity.location_view: TextSpinnerForm get() = findViewById(R.id.location_view)
val Activity.check_in_time_view: TextSpinnerForm get() = findViewById(R.id.check_in_time_view)
val Activity.rv_rent_price: RecyclerView get() = findViewById(R.id.rv_rent_price)
val Activity.rv_rent_type: RecyclerView get() = findViewById(R.id.rv_rent_type)
val Activity.rv_house_type: RecyclerView get() = findViewById(R.id.rv_house_type)
val Activity.rv_other_require: RecyclerView get() = findViewById(R.id.rv_other_require)
val Activity.min_et: EditText get() = findViewById(R.id.min_et)
val Activity.max_et: EditText get() = findViewById(R.id.max_et)
val Activity.btn_find: TextView get() = findViewById(R.id.btn_find)
