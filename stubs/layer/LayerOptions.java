// Facade: Lottie's LottieComposition under the name app/animation's copies give it.
package layer;

import com.airbnb.lottie.LottieComposition;

public class LayerOptions extends LottieComposition {
}
