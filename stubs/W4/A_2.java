// Facade: Lottie's LottieProperty under the obfuscated name app/shadow gives it.
package W4;

import android.graphics.ColorFilter;
import com.airbnb.lottie.LottieProperty;

public final class A_2 {
    private A_2() {}

    /** LottieProperty.COLOR_FILTER */
    public static final ColorFilter I = LottieProperty.COLOR_FILTER;
}
