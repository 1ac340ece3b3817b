/*
 * Lottie layer that fills a rectangle of the configured width and height, using the ShadowSpec
 * color unless a COLOR value callback supplies one. Each drawLayer call rebuilds the paint from
 * the color, layer opacity and parent alpha. It then applies any shadow style and color filter,
 * maps the rectangle's corners through the draw matrix and fills the resulting path.
 */
package app.shadow;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.value.LottieValueCallback;

import i5.b_2;

public final class ShadowDrawable extends DrawableBase {
    public final RectF bounds = new RectF();
    public final ShadowSpec config;
    public ValueCallbackKeyframeAnimation colorValue;
    public ValueCallbackKeyframeAnimation filterValue;
    public final LPaint shadowPaint = new LPaint();
    /**
     * Scratch buffer for the four corners as x,y pairs, reused on every draw.
     */
    public final float[] points = new float[8];
    public final Path path = new Path();

    public ShadowDrawable(LottieDrawable layerContext, ShadowSpec shadowSpec) {
        super(layerContext, shadowSpec);
        this.config = shadowSpec;
        this.shadowPaint.setAlpha(0);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(shadowSpec.color);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) {
        super.getBounds(outBounds, matrix, applyParents);
        // Whatever the base class wrote into outBounds is replaced by the rectangle from 0,0 to
        // width,height, mapped through boundsMatrix.
        this.bounds.set(0.0f, 0.0f, this.config.width, this.config.height);
        boundsMatrix.mapRect(this.bounds);
        outBounds.set(this.bounds);
    }

    @Override
    public final void addValueCallback(Object property, LottieValueCallback callback) {
        super.addValueCallback(property, callback);
        // Properties are matched by identity; any property other than these two only reaches the
        // base class.
        if (property == LottieProperty.COLOR_FILTER) {
            this.filterValue = new ValueCallbackKeyframeAnimation(callback, null);
        } else if (property == LottieProperty.COLOR) {
            this.colorValue = new ValueCallbackKeyframeAnimation(callback, null);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha, b_2 shadowStyle) {
        int opacity;
        int alpha = Color.alpha(this.config.color);
        // Only the configured color's alpha is tested, so a zero-alpha ShadowSpec color draws
        // nothing even when a COLOR callback is set.
        if (alpha == 0) {
            return;
        }
        ValueCallbackKeyframeAnimation colorValue = this.colorValue;
        // A callback that returns null also falls back to the configured color.
        Integer color = colorValue == null ? null : (Integer) colorValue.getValue();
        LPaint shadowPaint = this.shadowPaint;
        if (color != null) {
            shadowPaint.setColor(color.intValue());
        } else {
            shadowPaint.setColor(this.config.color);
        }
        BaseKeyframeAnimation opacityAnimation = transform.opacity;
        if (opacityAnimation == null) {
            opacity = 100;
        } else {
            opacity = ((Integer) opacityAnimation.getValue()).intValue();
        }
        // Opacity is a percentage; it is combined with the color alpha and the parent alpha.
        int paintAlpha = (int) (alpha / 255.0f * opacity / 100.0f * (parentAlpha / 255.0f) * 255.0f);
        // This must follow setColor, which also sets alpha. Example: color alpha 255, opacity 50
        // and parent alpha 255 give 127.5, truncated to 127.
        shadowPaint.setAlpha(paintAlpha);
        if (shadowStyle != null) {
            if (Color.alpha(shadowStyle.d) > 0) {
                // Android removes the shadow layer when the radius is 0, so the radius is raised
                // to at least Float.MIN_VALUE.
                shadowPaint.setShadowLayer(Math.max(shadowStyle.a, Float.MIN_VALUE), shadowStyle.b, shadowStyle.c, shadowStyle.d);
            } else {
                shadowPaint.clearShadowLayer();
            }
        } else {
            shadowPaint.clearShadowLayer();
        }
        ValueCallbackKeyframeAnimation filterValue = this.filterValue;
        if (filterValue != null) {
            shadowPaint.setColorFilter((ColorFilter) filterValue.getValue());
        }
        // A fully transparent paint skips the path work, though the paint state above is still
        // updated.
        if (paintAlpha > 0) {
            float[] pts = this.points;
            pts[0] = 0.0f;
            pts[1] = 0.0f;
            float width = this.config.width;
            pts[2] = width;
            pts[3] = 0.0f;
            pts[4] = width;
            float height = this.config.height;
            pts[5] = height;
            pts[6] = 0.0f;
            pts[7] = height;
            // Mapping corners instead of a RectF keeps rotation and skew, so the filled shape can
            // be any quadrilateral.
            matrix.mapPoints(pts);
            Path path = this.path;
            path.reset();
            path.moveTo(pts[0], pts[1]);
            path.lineTo(pts[2], pts[3]);
            path.lineTo(pts[4], pts[5]);
            path.lineTo(pts[6], pts[7]);
            path.lineTo(pts[0], pts[1]);
            path.close();
            canvas.drawPath(path, shadowPaint);
        }
    }
}
