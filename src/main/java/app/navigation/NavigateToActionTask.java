/*
 * A deferred navigation step by id on a NavigationHost. When invoked, it may mark the progress
 * dialog as shown and store popUpToId as a request code on the current back-stack entry. It then
 * calls navigate with actionId and args. The steps run in that order, so a request code is saved
 * before the entry is left.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import android.os.Bundle;

import app.progress.ProgressDialogHolder;

public final class NavigateToActionTask implements Function0 {
    public final int actionId;
    public final NavigationHost host;
    public final boolean clearOnNavigate;
    public final Integer popUpToId;
    /**
     * Passed unchanged to NavController.navigate together with actionId.
     */
    public final Bundle args;

    public NavigateToActionTask(int actionId, NavigationHost host, boolean clearOnNavigate, Integer popUpToId, Bundle args) {
        this.actionId = actionId;
        this.host = host;
        this.clearOnNavigate = clearOnNavigate;
        this.popUpToId = popUpToId;
        this.args = args;
    }

    @Override
    public final Object invoke() {
        ProgressDialogHolder progress = this.host.progressDialog;
        if (progress != null && this.clearOnNavigate) {
            progress.shown = true;
        }

        Number popUpTo = this.popUpToId;
        if (popUpTo != null) {
            int popId = popUpTo.intValue();
            // Goes through NavigationResultHolder.setRequestCode, which throws
            // IllegalArgumentException if that holder's own navController is unset.
            this.host.resultHolder.setRequestCode(popId);
        }

        NavController controller = host.navController;
        // An unset host navController throws here, after the dialog flag and request code have
        // already been applied.
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        controller.navigate(actionId, args);

        return Unit.INSTANCE;
    }
}
