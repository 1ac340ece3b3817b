/*
 * Pairs two PathKeyframes so they can be used wherever a Keyframes is expected.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import java.util.List;

/**
 * Drives two path keyframe sets as one SplitDimensionPathKeyframeAnimation. It has no single keyframe list of its
 * own.
 */
public final class SplitPathKeyframes implements Keyframes {
    public final PathKeyframes first;
    public final PathKeyframes second;

    public SplitPathKeyframes(PathKeyframes first, PathKeyframes second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Each call builds new animations from first and then second; the constructor stores both
        // unchecked, so a null half throws NullPointerException here instead.
        return new SplitDimensionPathKeyframeAnimation(this.first.createAnimation(), this.second.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        // Code holding a Keyframes must not assume it can list keyframes: this always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both halves are; because of short-circuiting, second is not asked when
        // first is not static.
        return this.first.isStatic() && this.second.isStatic();
    }
}
