// Facade: androidx.navigation.NavController under its obfuscated name. NavHostFragment creates the
// real NavController, so this cannot be a subclass of it: it wraps the real one (built with
// new D_2(navController)) and hands calls on to it. a = navigate(resId, args); toString is the real
// controller's (callers put the controller in an error message). b = Navigation 2.8's internal
// NavControllerImpl (the facade a3.m over this controller).
package X2;

import android.os.Bundle;

import androidx.navigation.NavController;

public class D_2 {
    private final NavController controller;

    /** The controller's internals as Navigation 2.8 names them. */
    public final a3.m b;

    public D_2(NavController controller) {
        this.controller = controller;
        this.b = new a3.m(this, controller);
    }

    /** navigate(resId, args). */
    public final void a(int resId, Bundle args) {
        controller.navigate(resId, args);
    }

    @Override
    public String toString() {
        return controller.toString();
    }
}
