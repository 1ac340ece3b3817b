/*
 * Reapplies immersive full-screen each time the system-UI visibility changes, for example when
 * bars come back after a swipe. The kind field picks how holder is read. For kind 0 it takes a
 * ContentHolder's activity window and content frame through EdgeToEdgeHelper. For any other kind
 * it passes a DecorViewListener's host and target to EdgeToEdge.apply.
 */
package app.insets;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.EdgeToEdge;
import app.view.DecorViewListener;

public final class InsetsListener implements View.OnSystemUiVisibilityChangeListener {
    // 0: holder is a ContentHolder; any other kind: a DecorViewListener.
    public final int kind;
    public final Object holder;

    public InsetsListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        switch (kind) {
            case 0: {
                // The cast is only as sound as the kind given at construction; a mismatched holder
                // throws ClassCastException here.
                ContentHolder contentHolder = (ContentHolder) holder;
                Activity activity = contentHolder.activity;
                // Read at each call, not at construction, so a contentView assigned after this
                // listener was created is still used.
                FrameLayout contentView = contentHolder.contentView;
                Window window = activity.getWindow();
                EdgeToEdgeHelper.applyEdgeToEdge(window, contentView);
                return;
            }
            default: {
                DecorViewListener decorViewListener = (DecorViewListener) holder;
                // host must be a FragmentActivity and target a View, or these casts throw.
                FragmentActivity activity = (FragmentActivity) decorViewListener.host;
                View view = (View) decorViewListener.target;
                EdgeToEdge.apply(activity, view);
                return;
            }
        }
    }
}
