// Facade: Lottie's LottieDrawable under the obfuscated name app/shadow gives it; the same type as
// layer.LayerContext.
package W4;

public class w_2 extends layer.LayerContext {
}
