package app.shadow;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * The layer model a {@link ShadowDrawable} draws (Lottie's Layer, as the copy names it): the solid
 * colour, the width and height of its rectangle, and the layer's opacity animation (percent; null
 * for fully opaque).
 */
public final class ShadowSpec {
    public final int color;
    public final float width;
    public final float height;
    public final BaseKeyframeAnimation opacity;

    public ShadowSpec(int color, float width, float height, BaseKeyframeAnimation opacity) {
        this.color = color;
        this.width = width;
        this.height = height;
        this.opacity = opacity;
    }
}
