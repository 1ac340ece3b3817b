package logging;

import android.app.Activity;

/**
 * A receiver of the activity events that {@link AppLogger#listeners} hands on.
 */
public interface LifecycleListener {

    /** Called with an event, which may be null, and the activity it concerns. */
    void onActivityEvent(Object event, Activity activity);
}
