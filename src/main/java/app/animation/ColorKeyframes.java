/*
 * Keyframe set for colors: its stored value, cast to a raw List, is returned by getKeyframes and
 * passed to a new ColorKeyframeAnimation on each createAnimation call.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class ColorKeyframes extends BaseKeyframes {
    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new ColorKeyframeAnimation((List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public ColorKeyframes(int type, Object value) {
        super(type, value);
    }
}
