// Facade: Lottie's ValueCallbackKeyframeAnimation under the obfuscated name app/shadow gives it: the
// value a LottieValueCallback (androidx.core.view.e0_2) gives.
package Z4;

import androidx.core.view.e0_2;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;

public class u_2 extends ValueCallbackKeyframeAnimation<Object, Object> implements e_2 {
    public u_2(e0_2 callback, Object value) {
        super(callback, value);
    }
}
