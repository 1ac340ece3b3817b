// Facade: Lottie's FloatKeyframeAnimation under the name app/animation's copies give it. The copies'
// compiled form merged three animatable values into one class told apart by [mode] (0 FloatKeyframes,
// 1 FloatListKeyframes, 2 ShapeKeyframes); each animates Float keyframes with the real animation.
package keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation implements Z4.e_2 {
    public final int mode;

    @SuppressWarnings("unchecked")
    public FloatKeyframeAnimation(int mode, List keyframes) {
        super(keyframes);
        this.mode = mode;
    }
}
