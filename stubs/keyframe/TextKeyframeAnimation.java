// Facade: Lottie's TextKeyframeAnimation under the name app/animation's copies give it; the real animation of
// DocumentData keyframes.
package keyframe;

import java.util.List;

public class TextKeyframeAnimation extends com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation implements Z4.e_2 {
    @SuppressWarnings("unchecked")
    public TextKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
