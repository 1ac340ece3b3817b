// Facade: Lottie's IntegerKeyframeAnimation under the name app/animation's copies give it; the real animation of
// Integer keyframes.
package keyframe;

import java.util.List;

public class IntegerKeyframeAnimation extends com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation implements Z4.e_2 {
    @SuppressWarnings("unchecked")
    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
