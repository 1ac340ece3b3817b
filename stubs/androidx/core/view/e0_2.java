// Facade: an R8-merged holder of the project's (not an androidx.core class), under its obfuscated
// name. As a holder, callers read its fields b and c (app/compliance and ads/config: b holds the
// consent request's continuation; di/activity: b and c hold JSON bridge bindings). In app/shadow,
// a copy of Lottie code, the same name stands for Lottie's value callback, which it hands to
// Lottie's ValueCallbackKeyframeAnimation, so the holder is also a real
// com.airbnb.lottie.value.LottieValueCallback.
package androidx.core.view;

import com.airbnb.lottie.value.LottieValueCallback;

public class e0_2 extends LottieValueCallback<Object> {
    public Object b;
    public Object c;
}
