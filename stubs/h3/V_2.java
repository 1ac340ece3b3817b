// Facade: an R8-merged class under its obfuscated name. In app/insets it is androidx.core's
// WindowInsetsControllerCompat.Impl (as androidx.core 1.13+ compiles it, with one subclass per API
// range taking a Window and a SoftwareKeyboardControllerCompat): the common supertype of the
// controllers, with the two calls callers make. The real Impl is package-private in androidx.core,
// so this cannot subclass it; the subclasses hand the calls on. In app/text the same name holds a
// static factory of Compose's paragraph (a).
package h3;

public abstract class V_2 {
    /** hide(types). */
    public abstract void A(int types);

    /**
     * A call without arguments on the controller after hiding the system bars; most likely
     * setSystemBarsBehavior(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) with the constant argument removed
     * by R8.
     */
    public abstract void R();

    /** Compose's paragraph from intrinsics, line limit, overflow and packed constraints (app/text). */
    public static androidx.compose.ui.text.Paragraph a(androidx.compose.ui.text.ParagraphIntrinsics intrinsics, int maxLines, int overflow, long constraints) {
        return app.text.ParagraphLayoutImplKt.ParagraphLayoutImpl(intrinsics, maxLines, overflow, constraints);
    }
}
