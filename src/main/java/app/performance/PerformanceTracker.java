package app.performance;

/** performance.PerformanceTracker under the name that app/splash's Java code uses. */
public interface PerformanceTracker extends performance.PerformanceTracker {
}
