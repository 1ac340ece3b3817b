// Facade: Lottie's BaseKeyframeAnimation under the obfuscated name app/shadow gives it; the same
// type as keyframe.BaseKeyframeAnimation, which the keyframe facades implement through this.
package Z4;

public interface e_2 extends keyframe.BaseKeyframeAnimation {
}
