/*
 * Text keyframe set: its stored value is returned by getKeyframes and turned into a new
 * TextKeyframeAnimation on each createAnimation call, both after a raw cast to List.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import values.BaseKeyframes;

import java.util.List;

public final class TextKeyframes extends BaseKeyframes {
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation((List) this.value);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public TextKeyframes(int type, Object value) {
        super(type, value);
    }
}
