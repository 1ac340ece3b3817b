// Facade: Lottie's ValueCallbackKeyframeAnimation under the obfuscated name app/shadow gives it: the
// value a LottieValueCallback gives.
package Z4;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;

public class u_2 extends ValueCallbackKeyframeAnimation<Object, Object> implements e_2 {
    public u_2(LottieValueCallback<Object> callback, Object value) {
        super(callback, value);
    }
}
