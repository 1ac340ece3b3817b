package app.navigation;

import kotlin.jvm.internal.Ref;

import androidx.lifecycle.f0_2;

import X2.D_2;
import X2.w_2;

import a3.m;

import callbacks.ResultPredicate;

import java.util.ArrayList;
import java.util.List;

import util.Lists;

public final class NavigationResultHolder {
    public final ArrayList pendingTasks = new ArrayList();
    public NavigationResult pendingResult;
    public D_2 navController;

    /**
     * Delivers only when both "Navigation.reqCode" and "Navigation.result" are stored. Both keys
     * are removed only if some entry set delivered during visitAll, so an unclaimed result stays
     * for a later call.
     */
    public static void deliverResult(f0_2 handle, List entries) {
        Integer requestCode = (Integer) handle.a("Navigation.reqCode");
        if (requestCode != null) {
            NavigationResult result = (NavigationResult) handle.a("Navigation.result");
            if (result != null) {
                Ref.BooleanRef delivered = new Ref.BooleanRef();
                Lists.visitAll(entries, new ResultPredicate(requestCode, 1, delivered, result));
                if (delivered.element) {
                    result.toString();
                    Object tmp = handle.a("Navigation.result");
                    if (tmp != null) {
                        handle.b("Navigation.result");
                        handle.b("Navigation.reqCode");
                    }
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException when navController is unset, and does nothing without a
     * current entry or handle. Removing the old result keeps a stale one from answering the new
     * code.
     */
    public final void setRequestCode(int code) {
        D_2 controller = this.navController;
        if (controller == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        m backState = controller.b;
        w_2 entryRef = backState.h();
        if (entryRef != null) {
            f0_2 storeHandle = (f0_2) entryRef.i.getValue();
            if (storeHandle != null) {
                storeHandle.c(Integer.valueOf(code), "Navigation.reqCode");
                storeHandle.b("Navigation.result");
            }
        }
    }
}
