/*
 * Gradient keyframe set: the value given to the constructor is kept by the base class and, cast to
 * List, feeds a new GradientColorKeyframeAnimation each time createAnimation runs, while
 * getKeyframes returns it as is.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class GradientKeyframes extends BaseKeyframes {
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new GradientColorKeyframeAnimation((List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public GradientKeyframes(int type, Object value) {
        super(type, value);
    }
}
