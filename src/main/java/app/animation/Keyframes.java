/*
 * Contract for keyframe sets: expose the keyframes, build an animation, and report whether static.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface Keyframes {
    BaseKeyframeAnimation createAnimation();
    List getKeyframes();
    boolean isStatic();
}
