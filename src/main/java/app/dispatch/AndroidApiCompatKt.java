/*
 * Thin static wrappers that construct Android framework objects (a route discovery preference
 * builder, inset animation bounds and an inset animation) and query historical process exit
 * reasons. Each wrapper passes its arguments through unchanged, and two methods are empty no-ops.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.media.RouteDiscoveryPreference;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

import com.google.common.collect.ImmutableList;

/**
 * API-level compatibility helpers.
 */
public abstract class AndroidApiCompatKt {

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(ImmutableList delegate) {
        // The list is passed as the preferred features, and false turns active scanning off.
        return new RouteDiscoveryPreference.Builder(delegate, false);
    }

    public static WindowInsetsAnimation.Bounds newBoundsFrom(
            Insets lowerImeBounds, Insets upperImeBounds) {
        return new WindowInsetsAnimation.Bounds(lowerImeBounds, upperImeBounds);
    }

    public static WindowInsetsAnimation newWindowInsetsAnimation(
            int typeMask, Interpolator imeInterpolator, long imeAnimationDuration) {
        return new WindowInsetsAnimation(typeMask, imeInterpolator, imeAnimationDuration);
    }

    public static void emptyStub() {}

    public static void emptyInit() {}

    public static List getHistoricalExitReasons(ActivityManager appInstance) {
        // A null package matches every package of the caller's UID, and zero for both pid and
        // maxNum turns those filters off, so every retained exit record is returned.
        return appInstance.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
