package app.animation;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class ShapeKeyframes extends BaseKeyframes {
    @Override
    public BaseKeyframeAnimation createAnimation() {
        // Passes 2, the third mode of FloatKeyframeAnimation beside FloatKeyframes (0) and
        // FloatListKeyframes (1).
        return new FloatKeyframeAnimation(2, (List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public ShapeKeyframes(int type, Object value) {
        super(type, value);
    }
}
