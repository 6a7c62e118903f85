package com.brarato.yxr_baidu_map.utils

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {
/**
 * Uses the system display metrics. For example, 10dp at density 2 gives 20px.
 */
fun dpToPx(dp: Float): Float {
  return TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, // src dimension value is in dp
    dp,
    Resources.getSystem().displayMetrics
  )
}
}
