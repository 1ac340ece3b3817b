package app.animation;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class FloatKeyframes extends BaseKeyframes {
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // The first argument tells this apart from FloatListKeyframes (1) and ShapeKeyframes (2),
        // which build the same animation class.
        return new FloatKeyframeAnimation(0, (List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public FloatKeyframes(int type, Object value) {
        super(type, value);
    }
}
