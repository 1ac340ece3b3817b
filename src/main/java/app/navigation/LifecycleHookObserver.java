/*
 * Adapts lifecycle events to several unrelated targets, so a single observer type can stand in for
 * each of them. The owner passed to each callback is never read, because every action works on
 * target alone.
 */
package app.navigation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlinx.coroutines.CancellableContinuation;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.billing3.BillingCore;
import app.view.DecorViewListener;

import androidx.activity.ComponentActivity;

import kotlin.Unit;

import routing.ViewRef;

/**
 * kind fixes the target type: 0 ViewRef, 1 BillingCore, 2 CancellableContinuation, any other DecorViewListener. A
 * mismatched target throws ClassCastException when its callback runs. Only onStart, onResume and onDestroy act; onPause,
 * onCreate and onStop do nothing for any kind.
 */
public final class LifecycleHookObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public LifecycleHookObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            // Resumes the suspended caller with Unit when the owner reaches the started state.
            // This lets a coroutine wait for an activity to start.
            case 2:
                Unit unit = Unit.INSTANCE;
                CancellableContinuation holder = (CancellableContinuation) this.target;
                holder.resumeWith(unit);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // Runs on every onResume, so BillingCore's resume hook fires each time the owner
                // returns to the foreground, not only the first time.
                BillingCore._access$onAppResume((BillingCore) this.target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                // Drops the held view when the owner is destroyed, so the ViewRef no longer keeps
                // it alive past that point.
                ViewRef ref = (ViewRef) this.target;
                ref.view = null;
                return;
            case 1:
            case 2:
                return;
            default:
                // The listener's host must be a WeakReference to a FragmentActivity, and its
                // target must be a LifecycleHookObserver. If the activity is still reachable, that
                // observer is removed from the activity's lifecycle.
                DecorViewListener listener = (DecorViewListener) this.target;
                Reference hostRef = (WeakReference) listener.host;
                ComponentActivity activity = (FragmentActivity) hostRef.get();
                if (activity != null) {
                    Lifecycle lifecycle = activity.getLifecycle();
                    if (lifecycle != null) {
                        LifecycleHookObserver observer = (LifecycleHookObserver) listener.target;
                        lifecycle.removeObserver(observer);
                    }
                }
                // The reference is cleared whether or not the activity was found, so later lookups
                // through this listener return null.
                hostRef.clear();
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
