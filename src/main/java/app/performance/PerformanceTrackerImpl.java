package app.performance;

/**
 * performance.PerformanceTrackerImpl under the name that app/splash's Java code casts to; the last of
 * the chain, so the tracker that the app creates is of this class.
 */
public class PerformanceTrackerImpl extends tracking.PerformanceTrackerImpl implements PerformanceTracker {
}
