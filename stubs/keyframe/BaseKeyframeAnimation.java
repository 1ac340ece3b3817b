// Facade: Lottie's BaseKeyframeAnimation (com.airbnb.lottie.animation.keyframe) under the name that
// app/animation's copies give it. Lottie's class can't be extended outside its package, so this is
// the interface each facade in this folder adds to the real Lottie animation it extends: the
// animation's progress and its value there. Also named Z4.e_2 (app/shadow).
package keyframe;

public interface BaseKeyframeAnimation {
    void setProgress(float progress);

    Object getValue();
}
