// Facade: Lottie's GradientColorKeyframeAnimation under the name app/animation's copies give it; the real animation of
// GradientColor keyframes.
package keyframe;

import java.util.List;

public class GradientKeyframeAnimation extends com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation implements Z4.e_2 {
    @SuppressWarnings("unchecked")
    public GradientKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
