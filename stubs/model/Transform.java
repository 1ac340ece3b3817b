// Facade: the transform model app/animation's ShapeContent (Lottie's AnimatableTransform) is given
// first; the copies read nothing of it.
package model;

public interface Transform {
}
