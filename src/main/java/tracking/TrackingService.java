package tracking;

import analytics.AnalyticsTracker;

/**
 * The analytics pipeline as the fragment stores name it (core.CoreComponentImpl.trackingServiceProvider):
 * analytics.AnalyticsTrackerImpl, the app graph's one.
 */
public interface TrackingService extends AnalyticsTracker {
}
