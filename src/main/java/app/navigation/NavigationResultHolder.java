/*
 * Carries results between back-stack entries through SavedStateHandle keys. setRequestCode stores
 * a request code on the current entry and drops any old result. deliverResult later reads the code
 * and result from a handle and visits the given entries with a ResultPredicate. Both keys are
 * removed once delivered is set.
 */
package app.navigation;

import kotlin.jvm.internal.Ref;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;

import callbacks.ResultPredicate;

import java.util.ArrayList;
import java.util.List;

import util.Lists;

public final class NavigationResultHolder {
    public final ArrayList pendingTasks = new ArrayList();
    public NavigationResult pendingResult;
    /**
     * Must be set before setRequestCode is called; a null value there throws
     * IllegalArgumentException.
     */
    public NavController navController;

    public static void deliverResult(SavedStateHandle handle, List entries) {
        Integer requestCode = (Integer) handle.get("Navigation.reqCode");
        if (requestCode != null) {
            NavigationResult result = (NavigationResult) handle.get("Navigation.result");
            if (result != null) {
                Ref.BooleanRef delivered = new Ref.BooleanRef();
                // delivered is read after the visit. While it stays false, both keys remain, so
                // the result can be offered again on a later call.
                Lists.visitAll(entries, new ResultPredicate(requestCode, 1, delivered, result));
                if (delivered.element) {
                    result.toString();
                    Object storedResult = handle.get("Navigation.result");
                    // The keys are removed only if a result is still stored. If the result was
                    // removed during the visit, Navigation.reqCode stays in the handle.
                    if (storedResult != null) {
                        handle.remove("Navigation.result");
                        handle.remove("Navigation.reqCode");
                    }
                }
            }
        }
    }

    public final void setRequestCode(int code) {
        NavController controller = this.navController;
        if (controller == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        NavBackStackEntry entry = controller.getCurrentBackStackEntry();
        // With no current entry or no handle, the call does nothing and stores no code.
        if (entry != null) {
            SavedStateHandle handle = entry.getSavedStateHandle();
            if (handle != null) {
                handle.set("Navigation.reqCode", Integer.valueOf(code));
                // Drops any result left from an earlier request, so deliverResult will not pair it
                // with this new code.
                handle.remove("Navigation.result");
            }
        }
    }
}
