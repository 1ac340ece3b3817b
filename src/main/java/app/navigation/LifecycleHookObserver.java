package app.navigation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlinx.coroutines.CancellableContinuation;

import androidx.fragment.app.O_2;
import androidx.lifecycle.D_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.u_2;

import app.billing3.BillingCore;
import app.view.DecorViewListener;

import e.n_2;

import kotlin.Unit;

import routing.ViewRef;

/**
 * kind fixes the target type: 0 ViewRef, 1 BillingCore, 2 CancellableContinuation, any other DecorViewListener. A
 * mismatched target throws ClassCastException when its callback runs. Only G, l and m act; C, Z
 * and o do nothing for any kind.
 */
public final class LifecycleHookObserver implements androidx.lifecycle.e_2 {
    public final int kind;
    public final Object target;

    public LifecycleHookObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void noOpAlpha(D_2 owner) {
        // empty
    }

    private final void noOpBravo(D_2 owner) {
    }

    private final void noOpCharlie(D_2 owner) {
    }

    private final void noOpDelta(D_2 owner) {
    }

    private final void noOpEcho(D_2 owner) {
    }

    private final void noOpFoxtrot(D_2 owner) {
    }

    private final void noOpGolf(D_2 owner) {
    }

    private final void noOpHotel(D_2 owner) {
    }

    private final void noOpIndia(D_2 owner) {
    }

    private final void noOpJuliett(D_2 owner) {
    }

    private final void noOpKilo(D_2 owner) {
    }

    private final void noOpLima(D_2 owner) {
    }

    private final void noOpMike(D_2 owner) {
    }

    private final void noOpNovember(D_2 owner) {
    }

    private final void noOpOscar(D_2 owner) {
    }

    private final void noOpPapa(D_2 owner) {
    }

    private final void noOpQuebec(D_2 owner) {
    }

    private final void noOpRomeo(D_2 owner) {
    }

    private final void noOpSierra(D_2 owner) {
    }

    private final void noOpTango(D_2 owner) {
    }

    @Override
    public final void C(D_2 owner) {
        int k = this.kind;
    }

    @Override
    public final void G(D_2 owner) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                Unit unit = Unit.INSTANCE;
                CancellableContinuation holder = (CancellableContinuation) this.target;
                // Only kind 2 reacts here, passing Unit to the holder.
                holder.resumeWith(unit);
                return;
            default:
                return;
        }
    }

    @Override
    public final void Z(D_2 owner) {
        int k = this.kind;
    }

    @Override
    public final void l(D_2 owner) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // Only kind 1 reacts here, running BillingCore's resume hook.
                BillingCore._access$onAppResume((BillingCore) this.target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void m(D_2 owner) {
        switch (this.kind) {
            case 0:
                ViewRef ref = (ViewRef) this.target;
                // Dropping the view lets the ViewRef stop holding it past this callback.
                ref.view = null;
                return;
            case 1:
            case 2:
                return;
            default:
                // Reached for every kind above 2.
                DecorViewListener listener = (DecorViewListener) this.target;
                Reference hostRef = (WeakReference) listener.host;
                n_2 activity = (O_2) hostRef.get();
                // If the activity is already gone, the lifecycle step is skipped.
                if (activity != null) {
                    Lifecycle lifecycle = activity.getLifecycle();
                    if (lifecycle != null) {
                        LifecycleHookObserver observer = (LifecycleHookObserver) listener.target;
                        lifecycle.removeObserver(observer);
                    }
                }
                // Always cleared, even when no activity was found.
                hostRef.clear();
                return;
        }
    }

    @Override
    public final void o(D_2 owner) {
        int k = this.kind;
    }
}
