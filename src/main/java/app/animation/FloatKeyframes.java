/*
 * Keyframe set for plain floats: getKeyframes returns the inherited value cast to List, and each
 * createAnimation call builds a fresh FloatKeyframeAnimation from it, so a non-List value throws
 * ClassCastException.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class FloatKeyframes extends BaseKeyframes {
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new FloatKeyframeAnimation((List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public FloatKeyframes(int type, Object value) {
        super(type, value);
    }
}
