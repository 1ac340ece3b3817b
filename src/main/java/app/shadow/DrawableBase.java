package app.shadow;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import i5.b_2;

/**
 * A drawn layer (Lottie's BaseLayer, as the copies name it; Lottie's own can't be extended outside
 * its package): the drawable it belongs to, its model, the matrix its bounds are mapped through and
 * its transform's animations. Subclasses draw themselves in {@link #drawLayer}.
 */
public abstract class DrawableBase {
    /** The layer's transform: its opacity animation. */
    public static final class Transform {
        public final BaseKeyframeAnimation opacity;

        Transform(BaseKeyframeAnimation opacity) {
            this.opacity = opacity;
        }
    }

    public final LottieDrawable layerContext;
    public final ShadowSpec spec;
    public final Matrix boundsMatrix = new Matrix();
    public final Transform transform;

    protected DrawableBase(LottieDrawable layerContext, ShadowSpec spec) {
        this.layerContext = layerContext;
        this.spec = spec;
        this.transform = new Transform(spec.opacity);
    }

    /** Empties outBounds and takes matrix as the matrix the layer's bounds are mapped through. */
    public void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) {
        outBounds.set(0f, 0f, 0f, 0f);
        boundsMatrix.set(matrix);
    }

    /** Where a value callback for a property is set; the layer itself keeps none. */
    public void addValueCallback(Object property, LottieValueCallback callback) {
    }

    /** Draws the layer into canvas through matrix, at parentAlpha, with an optional drop shadow. */
    public abstract void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha, b_2 shadowStyle);
}
