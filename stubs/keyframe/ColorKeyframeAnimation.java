// Facade: Lottie's ColorKeyframeAnimation under the name app/animation's copies give it; the real animation of
// colour (Integer) keyframes.
package keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation implements Z4.e_2 {
    @SuppressWarnings("unchecked")
    public ColorKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
