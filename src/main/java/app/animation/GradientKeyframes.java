package app.animation;

import keyframe.BaseKeyframeAnimation;
import keyframe.GradientKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class GradientKeyframes extends BaseKeyframes {
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // The value must be a List; any other stored type fails with ClassCastException when the
        // animation is built.
        return new GradientKeyframeAnimation((List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public GradientKeyframes(int type, Object value) {
        super(type, value);
    }
}
