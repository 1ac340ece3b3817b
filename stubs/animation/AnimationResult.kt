// Facade: Lottie's LottieResult of a composition, under the name the compiled code gives it.
package animation

typealias AnimationResult = com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
