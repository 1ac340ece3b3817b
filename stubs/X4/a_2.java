// Facade: Lottie's LPaint (com.airbnb.lottie.animation) under the obfuscated name app/shadow gives it.
package X4;

import com.airbnb.lottie.animation.LPaint;

public class a_2 extends LPaint {
}
