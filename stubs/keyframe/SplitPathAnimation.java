// Facade: Lottie's SplitDimensionPathKeyframeAnimation under the name app/animation's copies give it:
// a point whose x and y come from two Float animations.
package keyframe;

import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public class SplitPathAnimation extends SplitDimensionPathKeyframeAnimation implements Z4.e_2 {
    @SuppressWarnings("unchecked")
    public SplitPathAnimation(BaseKeyframeAnimation x, BaseKeyframeAnimation y) {
        super((com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float>) (Object) x,
            (com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float>) (Object) y);
    }
}
