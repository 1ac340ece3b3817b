// Facade: the animation app/animation's PathKeyframes build, one dimension of a split path
// (SplitPathKeyframes pairs two of them as x and y): Lottie's FloatKeyframeAnimation over the Float
// keyframes, which Lottie's SplitDimensionPathKeyframeAnimation takes.
package keyframe;

import java.util.List;

public class PathKeyframeAnimation extends com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation implements Z4.e_2 {
    @SuppressWarnings("unchecked")
    public PathKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
