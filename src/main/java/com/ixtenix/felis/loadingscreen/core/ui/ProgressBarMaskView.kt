/*
 * Clips a frame's children to the shape of a mask image. After the children draw, the mask is
 * painted over them in DST_IN mode, which keeps their pixels only where the mask is opaque.
 */
package com.ixtenix.felis.loadingscreen.core.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout

class ProgressBarMaskView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val maskBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.progress_bar_mask)

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        // A software layer gives this view its own buffer, so DST_IN affects only its children.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint)
    }
}
