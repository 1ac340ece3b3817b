// Facade: Navigation 2.8's internal NavControllerImpl (a3.m), the part of X2.D_2 that the
// navigation tasks and deep links use, over the NavController: a = the controller,
// c and j() = its graph, l() = the top graph (the graph itself here), h() = the current back-stack
// entry, n(destination, args, navOptions) = navigate to that destination. The graph is read when
// used: with none set, Navigation's getGraph throws IllegalStateException.
package a3;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import X2.D_2;
import X2.P_2;
import X2.T_2;
import X2.w_2;

public final class m {
    public final D_2 a;
    public final T_2 c;
    private final NavController controller;

    public m(D_2 owner, NavController controller) {
        this.a = owner;
        this.controller = controller;
        this.c = new T_2(controller);
    }

    /** The graph. */
    public T_2 j() {
        return c;
    }

    /** The graph at the top of the back stack. */
    public T_2 l() {
        return c;
    }

    /** The current back-stack entry; null when the back stack is empty. */
    public w_2 h() {
        NavBackStackEntry entry = controller.getCurrentBackStackEntry();
        return entry == null ? null : new w_2(entry);
    }

    /** Navigates to [destination] with [args]. */
    public void n(P_2 destination, Bundle args, Object navOptions) {
        controller.navigate(destination.destination.getId(), args, (NavOptions) navOptions);
    }
}
