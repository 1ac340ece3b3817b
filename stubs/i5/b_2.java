// Facade: Lottie's drop shadow (com.airbnb.lottie.utils.DropShadow from Lottie 6.5; 6.4.1, the
// served version the app uses, has none) under the obfuscated name app/shadow gives it: blur
// radius a, offset b and c, colour d.
package i5;

public class b_2 {
    public final float a;
    public final float b;
    public final float c;
    public final int d;

    public b_2(float radius, float dx, float dy, int color) {
        a = radius;
        b = dx;
        c = dy;
        d = color;
    }
}
