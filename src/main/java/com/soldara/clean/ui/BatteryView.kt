/*
 * All sizes come from the current width and height at draw time, so the gauge scales to any layout
 * size.
 */
package com.soldara.clean.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Battery gauge: an upright outline with a cap, filled from the bottom up to [level] percent.
 */
class BatteryView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var level = 0
        set(value) {
            // Clamped, so 120 draws full and -5 draws empty; invalidate schedules the redraw.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val stroke = width / 16f
        val capHeight = height / 12f
        val top = capHeight + stroke / 2
        val bottom = height - stroke / 2
        paint.style = Paint.Style.FILL
        paint.color = Color.DKGRAY
        canvas.drawRect(width / 3f, 0f, width * 2 / 3f, capHeight, paint)
        paint.color = Color.rgb(67, 160, 71)
        val inner = stroke * 1.5f
        // The fill rises from bottom - inner by level percent of bottom - top - 2 * inner; at 64 x
        // 120 that is stroke 4, cap 10, top 12, bottom 118, inner 6 and span 94, so level 50 fills
        // from 112 up to 65.
        canvas.drawRect(inner, bottom - inner - (bottom - top - 2 * inner) * level / 100f, width - inner, bottom - inner, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = Color.DKGRAY
        canvas.drawRect(stroke / 2, top, width - stroke / 2, bottom, paint)
    }
}
