/*
 * Draws text with an outline by running the TextView's draw twice: first as a stroke in
 * outlineColor and outlineWidth, then as a fill in the colour last passed to setTextColor.
 * Invalidation is silenced during the colour swap so those changes don't trigger another draw.
 */
package com.ixtenix.felis.loadingscreen.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint.Style.FILL
import android.graphics.Paint.Style.STROKE
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatTextView

class OutlineTextView(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    private var isDrawingOutline = false

    @ColorInt
    private var fillColor = Color.BLACK

    @ColorInt
    var outlineColor = Color.BLACK

    @Px
    var outlineWidth = 0f

    init {
        // Defaults are black and zero width, and the typed array is recycled once read.
        context
            .obtainStyledAttributes(attributeSet, R.styleable.OutlineTextView, 0, 0)
            .apply {
                outlineColor = getColor(R.styleable.OutlineTextView_outlineColor, Color.BLACK)
                outlineWidth = getDimension(R.styleable.OutlineTextView_outlineWidth, 0f)
            }.recycle()
    }

    override fun invalidate() {
        if (isDrawingOutline) {
            // Color changes made while drawing must not schedule another redraw
            return
        }
        super.invalidate()
    }

    @Suppress("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        isDrawingOutline = true
        paint.style = STROKE
        paint.strokeWidth = outlineWidth
        super.setTextColor(outlineColor)
        super.onDraw(canvas)
        paint.style = FILL
        paint.strokeWidth = 0f
        super.setTextColor(fillColor)
        isDrawingOutline = false
        super.onDraw(canvas)
    }

    @Suppress("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with the same stroke style and width that the outline pass uses.
        paint.style = STROKE
        paint.strokeWidth = outlineWidth
        super.setTextColor(outlineColor)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(color)
        fillColor = color
    }
}
