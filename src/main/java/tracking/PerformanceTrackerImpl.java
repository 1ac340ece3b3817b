package tracking;

/** performance.PerformanceTrackerImpl under the name that app/dispatch's Java code casts to. */
public class PerformanceTrackerImpl extends performance.PerformanceTrackerImpl {
}
