// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_custom_result
// (the removed Gradle plugin generated them from the layout).
package kotlinx.android.synthetic.main.activity_custom_result

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout
import com.oblabex.renter.common.widget.CommonTitleBar
import com.oblabex.renter.custom.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Calls findViewById every access; the plugin's synthetics cache views per activity.
 */
val Activity.status_layout: MGMultiStatusRelativeLayout get() = findViewById(R.id.status_layout)
val Activity.titlebar: CommonTitleBar get() = findViewById(R.id.titlebar)
val Activity.swipe_refresh_layout: SmartRefreshLayout get() = findViewById(R.id.swipe_refresh_layout)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
