package status;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Whether the game's activity is in the foreground, and who hears of it: MainActivity's pause step
 * clears {@link #inForeground} and calls {@link #refresh()}; its resume sets the flag (through
 * foreground.ForegroundState, a Kotlin view of this same flag) and tells the listeners.
 */
public final class ForegroundStatus {
    /** Whether the game's activity is resumed. */
    public static volatile boolean inForeground;

    private static final List<Function1<Boolean, Unit>> listeners = new CopyOnWriteArrayList<>();

    private ForegroundStatus() {
    }

    /** Adds a listener, called with {@link #inForeground} on each {@link #refresh()}. */
    public static void addListener(Function1<Boolean, Unit> listener) {
        listeners.add(listener);
    }

    /** Removes a listener added with {@link #addListener}. */
    public static void removeListener(Function1<Boolean, Unit> listener) {
        listeners.remove(listener);
    }

    /** Tells every listener whether the game is in the foreground now. */
    public static void refresh() {
        boolean foreground = inForeground;
        for (Function1<Boolean, Unit> listener : listeners) {
            listener.invoke(foreground);
        }
    }
}
