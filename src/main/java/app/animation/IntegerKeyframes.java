/*
 * Integer keyframe set: each createAnimation call builds a new IntegerKeyframeAnimation from the
 * stored value, and getKeyframes returns that same value, both after a raw cast to List.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class IntegerKeyframes extends BaseKeyframes {
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new IntegerKeyframeAnimation((List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public IntegerKeyframes(int type, Object value) {
        super(type, value);
    }
}
