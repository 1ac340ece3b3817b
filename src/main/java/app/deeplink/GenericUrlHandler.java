/*
 * Opens a URL by starting whichever installed app answers a view intent for it, logging rather
 * than throwing when none does; whether a URL is taken at all is left to UrlChecks.
 */
package app.deeplink;

import kotlin.jvm.functions.Function1;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import links.UrlChecks;
import logging.AppLogger;
import tracking.Tracker;

/** Opens a web link in the app that views it (a browser); a link no app takes is logged. */
public final class GenericUrlHandler implements UrlHandler {
    public final FragmentActivity activity;
    public final Tracker tracker;

    public GenericUrlHandler(FragmentActivity activity, Tracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void open(String url, String sceneParam, Function1 onClose) {
        try {
            // Uri.parse accepts any string without checking it, so a URL no app can view only
            // fails here, at startActivity.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Caught so that a link with no viewer is logged instead of crashing the activity.
            AppLogger.logException(e);
        }
    }

    @Override
    public boolean canHandle(String url) {
        return UrlChecks.isSupported(url);
    }
}
