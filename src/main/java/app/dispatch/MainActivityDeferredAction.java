/*
 * Runnable that performs one of several deferred MainActivity actions, chosen by the caseIndex
 * fixed at construction: notifying lifecycle listeners, sending the user to the home screen, or
 * navigating the engine host to its home target. Any index other than 0 and 2 launches the home
 * screen.
 */
package app.dispatch;

import android.content.Intent;

import com.ixtenix.felis.MainActivity;

import java.util.Iterator;

import app.navigation.NavigationHost;
import logging.AppLogger;
import logging.LifecycleListener;
import navigation.EngineComponentFactory;
import navigation.NavigationTarget;

/**
 * Deferred actions for MainActivity.
 */
public final class MainActivityDeferredAction implements Runnable {

    public final MainActivity activity;
    public final int caseIndex;

    public MainActivityDeferredAction(MainActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                {
                    // The listener collection may be null, in which case nobody is notified;
                    // otherwise each listener receives a null event along with the activity.
                    Iterable<LifecycleListener> listeners = AppLogger.listeners;
                    if (listeners != null) {
                        Iterator<LifecycleListener> it = listeners.iterator();
                        while (it.hasNext()) {
                            it.next().onActivityEvent(null, activity);
                        }
                    }
                }
                break;
            case 1:
                // An ACTION_MAIN intent with CATEGORY_HOME opens the device launcher rather than a
                // screen of this app.
                activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
                break;
            case 2:
                ((NavigationHost) EngineComponentFactory.from(activity)).navigate(NavigationTarget.HOME, null);
                break;
            default:
                activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
                break;
        }
    }

}
