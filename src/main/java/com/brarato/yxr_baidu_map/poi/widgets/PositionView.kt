/*
 * Draws a location marker made of a translucent halo, a white ring and a solid dot, with the halo
 * and dot sharing one colour string. setBgColor rebuilds the paints and schedules a redraw through
 * postInvalidate, which may be called off the UI thread.
 */
package com.brarato.yxr_baidu_map.poi.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class PositionView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val dotPaint: Paint = Paint()

    private val ringPaint: Paint = Paint()

    private val haloPaint: Paint = Paint()

    /**
     * Must be a string Color.parseColor accepts, such as #RRGGBB, or rebuilding the paints throws.
     */
    private var bgColor = "#FF553F"

    init {
        updatePaints()
    }

    private fun updatePaints() {
        dotPaint.isAntiAlias = true
        dotPaint.color = Color.parseColor(bgColor)

        ringPaint.isAntiAlias = true
        ringPaint.color = Color.WHITE

        haloPaint.color = Color.parseColor(bgColor)
        // 0x33 is 51 of 255, so the halo is about 20% opaque.
        haloPaint.alpha = 0x33
        haloPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // All circles are centred at (40, 40) to fit the 80-pixel size. The halo of radius 40
        // fills it, and the white ring of radius 20 shows as a 6-pixel border around the dot of
        // radius 14.
        canvas?.drawCircle(40f, 40f, 40f, haloPaint)
        canvas?.drawCircle(40f, 40f, 20f, ringPaint)
        canvas?.drawCircle(40f, 40f, 14f, dotPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val px80 = 80

        // Only wrap_content dimensions become 80 pixels, and any other dimension keeps its spec
        // size. When neither dimension wraps, the measurement from super stands.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(px80, px80)
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(px80, heightSize)
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, px80)
        }
    }

    fun setBgColor(color: String) {
        bgColor = color
        updatePaints()
        postInvalidate()
    }
}
