/*
 * Holds a transform plus eleven keyframe references as a Lottie content model, all set once in the
 * constructor and exposed as public final fields, though toContent reads none of them. The
 * no-argument constructor leaves every reference null, so code reading any field must handle null.
 * Eight of the fields are declared as PathKeyframes, including those named for integer, color,
 * split-path, shape, scalar, opacity and text values, so only PathKeyframes instances can be
 * stored in them.
 */
package app.animation;

import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.Content;
import model.Transform;

public final class ShapeContent implements ContentModel {
    /**
     * Public mutable flag that starts false; nothing in this class changes or reads it.
     */
    public boolean initialized = false;
    public final Transform transform;
    public final Keyframes keyframes;
    public final GradientKeyframes gradientKeyframes;
    public final PathKeyframes pathKeyframes;
    public final FloatListKeyframes floatListKeyframes;
    public final PathKeyframes integerKeyframes;
    public final PathKeyframes colorKeyframes;
    public final PathKeyframes splitPathKeyframes;
    public final PathKeyframes shapeKeyframes;
    public final PathKeyframes scalarKeyframes;
    public final PathKeyframes opacityKeyframes;
    public final PathKeyframes textKeyframes;

    public ShapeContent() {
        // Passes null for all twelve constructor parameters, the transform first.
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public ShapeContent(Transform transform, Keyframes keyframes, GradientKeyframes gradientKeyframes, PathKeyframes pathKeyframes, FloatListKeyframes floatListKeyframes, PathKeyframes integerKeyframes, PathKeyframes colorKeyframes, PathKeyframes splitPathKeyframes, PathKeyframes shapeKeyframes, PathKeyframes scalarKeyframes, PathKeyframes opacityKeyframes, PathKeyframes textKeyframes) {
        this.transform = transform;
        this.keyframes = keyframes;
        this.gradientKeyframes = gradientKeyframes;
        this.pathKeyframes = pathKeyframes;
        this.floatListKeyframes = floatListKeyframes;
        this.integerKeyframes = integerKeyframes;
        this.colorKeyframes = colorKeyframes;
        this.splitPathKeyframes = splitPathKeyframes;
        this.shapeKeyframes = shapeKeyframes;
        this.scalarKeyframes = scalarKeyframes;
        this.opacityKeyframes = opacityKeyframes;
        this.textKeyframes = textKeyframes;
    }

    /**
     * Always returns null, so callers must cope with a missing Content. None of the fields
     * are read here.
     */
    @Override
    public final Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }
}
