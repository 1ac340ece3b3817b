/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 treats target as a NavigationHost,
 * optionally marks its progress dialog as shown, stores payload as an optional request code, and
 * navigates to navigation_action. Any other kind hands target, flag and payload to
 * SdkInitializer's internal initialization with a continuation. When target or payload does not
 * match the kind, invoke throws ClassCastException.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

import androidx.navigation.NavController;

import com.ixtenix.felis.R;

import app.progress.ProgressDialogHolder;
import app.sdk.SdkInitializer;

public final class DualActionTask implements Function0 {
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this sets the progress holder's shown flag; for any other kind it is passed
     * straight to the initializer.
     */
    public final boolean flag;
    public final Object payload;

    public DualActionTask(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NavigationHost host = (NavigationHost) this.target;
                ProgressDialogHolder holder = host.progressDialog;
                if (holder != null && flag) {
                    holder.shown = true;
                }

                // For kind 0, payload must be an Integer or null. A non-null value is saved on the
                // current back-stack entry before navigating.
                Integer resultId = (Integer) this.payload;
                if (resultId != null) {
                    int code = resultId.intValue();
                    host.resultHolder.setRequestCode(code);
                }

                NavController controller = host.navController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // Navigates with no arguments. By this point the dialog flag and request code have
                // already been applied.
                controller.navigate(R.id.navigation_action, null);
                return Unit.INSTANCE;

            default:
                // Any kind other than 0 lands here, for example 1 or 7. payload must be the
                // continuation the initializer resumes.
                SdkInitializer._access$ensureInitializeSuccessInternal((SdkInitializer) this.target, this.flag, (CancellableContinuation) this.payload);
                return Unit.INSTANCE;
        }
    }
}
