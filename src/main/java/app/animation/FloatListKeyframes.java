package app.animation;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class FloatListKeyframes extends BaseKeyframes {
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // This builds the same animation class as FloatKeyframes but passes 1 instead of 0, so
        // keep the two values distinct.
        return new FloatKeyframeAnimation(1, (List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public FloatListKeyframes(int type, Object value) {
        super(type, value);
    }
}
