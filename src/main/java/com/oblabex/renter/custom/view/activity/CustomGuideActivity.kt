/*
 * Routed screen that decides, before inflating anything, whether to show a guide or redirect
 * elsewhere. It reads the saved requirement configuration. If house types or extra filters are
 * saved, it opens the result screen. Otherwise it opens the requirement form when
 * AppUtil.isFirstDo reports false, and when it reports true it stores CustomGuide=1 in app_config
 * and shows the guide. Once laid out, the guide's banner is resized to a fixed ratio, and its
 * button leads to the requirement form.
 */
package com.oblabex.renter.custom.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.garmetor.android.aladdin.RouteTable
import com.garmetor.android.aladdin.annotation.Route
import com.oblabex.renter.base.component.BaseActivity
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.base.utils.SharedPreferencesUtil
import com.oblabex.renter.common.BaseApplication
import com.oblabex.renter.custom.R
import com.oblabex.renter.custom.data.CRequireConfiguration

@Route("/custom/customguide")
class CustomGuideActivity : BaseActivity() {
    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null configuration takes the same path as one with no house types and no filters.
        val param = CRequireConfiguration.getInstance().get()
        if (param != null) {
            // Any saved house type, or failing that any saved extra filter, counts as existing
            // requirements, so the result screen opens in place of the guide.
            if ((param.houseTypes.isNullOrEmpty())) {
                if (param.moreFilters.isNullOrEmpty()) {
                    if (!AppUtil.isFirstDo(BaseApplication.getContext(), "CustomGuide")) {
                        CustomRequireRouter.builder().build().navigate(this)
                        finish()
                    } else {
                        // Stores 1 under CustomGuide in app_config, then falls through to show the
                        // guide.
                        SharedPreferencesUtil.newInstance(BaseApplication.getContext()).setSharedPreferences(
                            "app_config"
                        ).putInt("CustomGuide", 1)
                    }
                } else {
                    CustomRequireResultRouter.builder().build().navigate(this);
                    finish();
                }

            } else {
                CustomRequireResultRouter.builder().build().navigate(this);
                finish();
            }

        } else {
            if (!AppUtil.isFirstDo(BaseApplication.getContext(), "CustomGuide")) {

                CustomRequireRouter.builder().build().navigate(this)
                finish()
            } else {
                SharedPreferencesUtil.newInstance(BaseApplication.getContext()).setSharedPreferences(
                    "app_config"
                ).putInt("CustomGuide", 1)
            }
        }



        setContentView(R.layout.activity_custom_guide)
        RouteTable.inject(this)
        context = this
        initToolBar("帮我找房", findViewById<View>(R.id.toolbar) as Toolbar)

        (findViewById<View>(R.id.iv_1) as ImageView).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                (findViewById<View>(R.id.iv_1) as ImageView).viewTreeObserver.removeOnPreDrawListener(this)
                // Width is only known after layout, so the height is set in the first pre-draw
                // pass, and removing the listener first makes this one-shot. Height keeps a
                // 380:750 ratio, e.g. a width of 1080 gives 547.
                var height = (findViewById<View>(R.id.iv_1) as ImageView).width
                (findViewById<View>(R.id.iv_1) as ImageView).layoutParams.height = (height * (380 / 750.0)).toInt()
                return true
            }
        })
        findViewById<View>(R.id.btn_consum)!!.setOnClickListener { v -> onConsumeClick(this, v) }
    }

    companion object {
        /**
         * Opens the requirement form using the context saved in onCreate, then closes the guide.
         */
        private fun onConsumeClick(activity: CustomGuideActivity, v: View) {
            CustomRequireRouter.builder().build().navigate(activity.context)
            activity.finish()
        }
    }

}
