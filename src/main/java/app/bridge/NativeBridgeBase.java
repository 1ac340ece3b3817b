package app.bridge;

/**
 * A part of the app that is loaded by its host before use: the host hands it its argument (the
 * application context, or the activity) once.
 *
 * Other names (sub-interfaces, for Java): loader.NativeBridgeBase, plugins.NativeBridgeBase,
 * component.NativeBridgeBase.
 */
public interface NativeBridgeBase {
    /** Loads this part with its host's argument. */
    void load(Object arg);
}
