/*
 * Path keyframe set whose createAnimation narrows its return type to FloatKeyframeAnimation;
 * SplitPathKeyframes combines two such animations into one split-dimension animation.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class PathKeyframes extends BaseKeyframes {
    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    @Override
    public final FloatKeyframeAnimation createAnimation() {
        return new FloatKeyframeAnimation((List) this.value);
    }

    public PathKeyframes(int type, Object value) {
        super(type, value);
    }
}
