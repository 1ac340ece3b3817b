// Facade: Lottie's LottieDrawable under the name app/animation's copies give it (also W4.w_2).
package layer;

import com.airbnb.lottie.LottieDrawable;

public class LayerContext extends LottieDrawable {
}
